/*
 * Lombok data holder whose fields match the page, size, rows and total that paged replies return.
 */
package com.fenrirel.poetry.util;

import lombok.Data;

import java.util.List;

/**
 * 分页结果：第几页、每页条数、本页数据、总条数
 */
@Data
public class Pager<T> {
    private int page;
    private int size;
    private List<T> rows;
    private long total;
}
