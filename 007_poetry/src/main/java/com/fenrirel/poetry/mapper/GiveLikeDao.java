/*
 * Declares the MyBatis mapper operations for poem and dynasty likes. Each @Param name is the
 * placeholder its mapped SQL statement binds, so renaming a parameter breaks that binding. Every
 * method takes only ids, a count or a time string, and only the see and check methods return data.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.GLDynasty;
import com.fenrirel.poetry.entities.GLPoem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GiveLikeDao {

    void DeletePoemGive(@Param("poemId") Long poemId);

    void DeleteDynastyGive(@Param("dynastyId") Long dynastyId);

    List<GLPoem> SeePoemGiveLike(@Param("poemId") Long poemId);

    List<GLDynasty> SeeDynastyGiveLike(@Param("dynastyId") Long dynastyId);

    /**
     * The time is passed as a String, so the caller formats it before insert.
     */
    void PoemGiveLike(@Param("userId") Long userId, @Param("poemId") Long poemId, @Param("time") String time);

    void DynastyGiveLike(@Param("userId") Long userId, @Param("dynastyId") Long dynastyId, @Param("time")String time);

    void PoemGiveLikeCancel(@Param("giveLikeId") Long giveLikeId);

    void DynastyGiveLikeCancel(@Param("giveLikeId") Long giveLikeId);

    /**
     * Returns an int instead of a result envelope. The service turns it into the CommonResult
     * whose code the controller compares with 200.
     */
    int publicSeeDynastyGiveLike(@Param("userId") Long userId, @Param("dynastyId") Long dynastyId);

    int publicSeePoemGiveLike(@Param("userId") Long userId,@Param("poemId") Long poemId);

    void poemGiveLikeCancelByUserId(@Param("userId") Long userId,@Param("poemId") Long poemId);

    void dynastyGiveLikeCancelByUserId(@Param("userId") Long userId, @Param("dynastyId") Long dynastyId);

    void changeDynastyGiveLikeNum(@Param("size") int size,@Param("dynastyId") Long dynastyId);

    void changePoemGiveLikeNum(@Param("size") int size,@Param("poemId") Long poemId);
}
