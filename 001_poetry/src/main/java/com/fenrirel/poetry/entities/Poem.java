/*
 * Holds one poem record: its numeric id, title, the poster's id and name, text, like and
 * collection counts, an explain string, and the record time, which is kept as a string.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and the all-args constructor
 * takes the fields in declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Poem {
    /**
     * 诗词编号
     */
    private Long poemId;
    /**
     * 诗词名称
     */
    private String poemName;
    /**
     * 诗词用户，外键
     */
    private String poemUserId;
    /**
     * 诗词用户
     */
    private String poemUser;
    /**
     * 诗词信息
     */
    private String poemInformation;
    /**
     * 点赞数
     */
    private Long giveLike;
    /**
     * 收藏数
     */
    private Long collection;
    private String explain;
    /**
     * 记录时间
     */
    private String time;


}
