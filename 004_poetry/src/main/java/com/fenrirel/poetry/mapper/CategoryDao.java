/*
 * MyBatis mapper for the type tags of poems and dynasties. Each @Param name is what the bound SQL
 * statement refers to, and the insert and delete methods return affected row counts.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CategoryDao {

    int AddPoemType(@Param("poemId") Long poemId, @Param("type") Integer type);
    int AddDynastyType(@Param("dynastyId") Long dynastyId, @Param("type") Integer type);
    int DeletePoemType(@Param("poemId") Long poemId);
    int DeleteDynastyType(@Param("dynastyId") Long dynastyId);
    /**
     * Returns null when no row matches the id and type pair, which the service treats as not yet
     * present.
     */
    Integer SeePoemTypeExistence(@Param("poemId") Long poemId, @Param("type") Integer type);
    Integer SeeDynastyTypeExistence(@Param("dynastyId") Long dynastyId, @Param("type") Integer type);
    List<Integer> SeeDynastyType(@Param("dynastyId") Long dynastyId);
    List<Integer> SeePoemType(@Param("poemId") Long poemId);
    /**
     * params carries the keys page, holding a row offset rather than a page number, and size, both
     * built by CategoryServiceImpl.
     */
    List<Dynasty> fineDynastyType(@Param("type") Integer type, @Param("params") Map<String, Object> params);
    List<Poem> finePoemType(@Param("type") Integer type, @Param("params") Map<String, Object> params);
    long dynastyCount(@Param("type") Integer type);
    long poemCount(@Param("type") Integer type);
}
