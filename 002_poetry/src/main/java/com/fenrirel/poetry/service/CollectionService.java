/*
 * Defines the collection operations the controller calls. Some return booleans, which the
 * controller turns into responses; others return CommonResult values, which it passes through
 * unchanged.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;

import java.util.List;

public interface CollectionService {
    /**
     * Declared to throw Exception, which the transactional implementation rolls back on.
     */
    boolean DeletePoemCollection(Long poemId) throws Exception;

    boolean DeleteDynastyCollection(Long dynastyId) throws Exception;

    boolean CollectionPoem(Long userId, Long poemId);

    boolean CollectionDynasty(Long userId, Long dynastyId);

    List<Poem> SeeCollectionPoem(Long userId);

    List<Dynasty> SeeCollectionDynasty(Long userId);

    /**
     * Returns the count and, in the implementation, also stores it back.
     */
    CommonResult SeeCollectionPoemNum(Long poemId);

    CommonResult SeeCollectionDynastyNum(Long dynastyId);

    CommonResult publicSeePoemCollection(Long userId, Long poemId);

    CommonResult publicSeeDynastyCollection(Long userId, Long dynastyId);

    CommonResult poemCollectionCancel( Long userId, Long poemId);

    CommonResult dynastyCollectionCancel( Long userId, Long dynastyId);
}
