/*
 * Declares the consumer-side operations on poems and dynasties, each returning a CommonResult. The
 * methods match those of the PoemService and DynastyService clients, plus the two paged type
 * lookups of CategoryService. CreationControllerTest shows each create, update and lookup reaching
 * one matching remote call, while deletes first run the category, collection, give-like and
 * comment steps.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;

public interface CreationService {
    CommonResult CreationPoem(Poem poem);

    CommonResult CreationDynasty(Dynasty dynasty);

    CommonResult UpdatePoem(Poem poem);

    CommonResult UpdateDynasty(Dynasty dynasty);

    CommonResult fineDynastyByUserId(Long userId);

    CommonResult fineDynastyByDynastyId(Long dynastyId);

    CommonResult fineDynastyByDynastyName(String dynastyName);

    CommonResult finePoemByUserId(Long userId);

    CommonResult finePoemByPoemId(Long poemId);

    CommonResult finePoemByPoemName(String poemName);

    CommonResult finePoemByUserName(String username);

    CommonResult fineDynastyByUserName(String username);

    CommonResult DeletePoem(Long poemId);

    CommonResult DeleteDynasty(Long dynastyId);

    CommonResult fineDynastyType(Integer type, int page, int size);

    CommonResult finePoemType(Integer type, int page, int size);
}
