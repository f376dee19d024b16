/*
 * Contract used by CategoryController. Add and delete report success as a boolean, lookups return
 * raw type lists, and searches return a ready CommonResult holding a Pager.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

import java.util.List;

public interface CategoryService {
    boolean AddPoemType(Long poemId, Integer type) throws Exception;
    boolean AddDynastyType(Long dynastyId, Integer type) throws Exception;
    boolean DeletePoemType(Long poemId) throws Exception;
    boolean DeleteDynastyType(Long dynastyId) throws Exception;
    List<Integer> SeeDynastyType(Long dynastyId);
    List<Integer> SeePoemType(Long poemId);
    CommonResult fineDynastyType(Integer type, int page, int size);
    CommonResult finePoemType(Integer type, int page, int size);
}
