package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

/**
 * Defines the like operations the controller calls for poems and dynasty entries. The query, check
 * and cancel-by-user methods return ready CommonResult envelopes, while the like and cancel-by-id
 * methods return nothing.
 */
public interface GiveLikeService {

    /**
     * Reports success as a boolean. The controller maps false to code 400 and lets any exception
     * pass through.
     */
    boolean DeletePoemGive(Long poemId)throws Exception;

    boolean DeleteDynastyGive(Long dynastyId)throws Exception;

    CommonResult SeePoemGiveLike(Long poemId);

    CommonResult SeeDynastyGiveLike(Long dynastyId);

    CommonResult SeePoemGiveLikeNum(Long poemId);

    CommonResult SeeDynastyGiveLikeNum(Long dynastyId);

    void PoemGiveLike(Long userId, Long poemId);

    void DynastyGiveLike(Long userId, Long dynastyId);

    void PoemGiveLikeCancel(Long giveLikeId);

    void DynastyGiveLikeCancel(Long giveLikeId);

    /**
     * The controller reads code 200 from both check methods as already liked, so implementations
     * must keep that meaning.
     */
    CommonResult publicSeeDynastyGiveLike(Long userId, Long dynastyId);

    CommonResult publicSeePoemGiveLike(Long userId,Long poemId);

    CommonResult dynastyGiveLikeCancelByUserId(Long userId,Long dynastyId);

    CommonResult poemGiveLikeCancelByUserId(Long userId,Long poemId);
}
