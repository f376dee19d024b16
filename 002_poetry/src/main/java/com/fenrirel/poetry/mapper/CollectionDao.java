/*
 * Declares the MyBatis mapper the service layer uses for every collection read and write; each
 * @Param name is the name the mapped statement binds that argument to.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CollectionDao {

    /**
     * Removes the collection rows of every user for this poem.
     */
    void DeletePoemCollection(@Param("poemId") Long poemId);

    void DeleteDynastyCollection(@Param("dynastyId")Long dynastyId);

    /**
     * Returns how many rows already exist for this user and poem; the service inserts only when
     * the count is 0.
     */
    int SeeCollectionPoemExistence(@Param("userId") Long userId, @Param("poemId") Long poemId);
    /**
     * Returns the affected row count, and the service treats exactly 1 as success; time is a
     * string from TimeUtil.getTime().
     */
    int CollectionPoem(@Param("userId") Long userId,@Param("poemId") Long poemId,@Param("time") String time);

    int SeeCollectionDynastyExistence(@Param("userId") Long userId, @Param("dynastyId") Long dynastyId);
    int CollectionDynasty(@Param("userId") Long userId,@Param("dynastyId") Long dynastyId,@Param("time") String time);

    List<Poem> SeeCollectionPoem(@Param("userId") Long userId);

    List<Dynasty> SeeCollectionDynasty(@Param("userId") Long userId);

    /**
     * Counts the collection rows for one poem.
     */
    int SeeCollectionPoemNum(@Param("poemId") Long poemId);

    int SeeCollectionDynastyNum(@Param("dynastyId") Long dynastyId);

    int publicSeePoemCollection(@Param("userId") Long userId, @Param("poemId") Long poemId);

    int publicSeeDynastyCollection(@Param("userId") Long userId, @Param("dynastyId") Long dynastyId);

    void poemCollectionCancel( @Param("userId") Long userId, @Param("poemId") Long poemId);

    void dynastyCollectionCancel( @Param("userId") Long userId, @Param("dynastyId") Long dynastyId);

    /**
     * Stores result, the count just read, against poemId; the service calls it right after
     * SeeCollectionPoemNum.
     */
    void changeCollectionPoemNum(@Param("result") int result, @Param("poemId") Long poemId);

    void changeCollectionDynastyNum(@Param("result") int result, @Param("dynastyId") Long dynastyId);
}
