/*
 * MyBatis mapper whose methods are bound by name to SQL statements. @Param names the placeholders
 * each query uses. The int-returning writes give affected-row counts, which the service checks
 * against 1.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.entities.User;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PoemDao {

    /**
     * Interface fields are implicitly public static final, so this is a constant; the service's
     * test() returns it.
     */
    String hello = "hello world!";

    User getAllUser();

    int CreationPoem(Poem poem);

    int UpdatePoem(Poem poem);

    List<Poem> finePoemByUserId(@Param(value = "userId") Long userId);

    Poem finePoemByPoemId(@Param(value = "poemId") Long poemId);

    List<Poem> finePoemByPoemName(@Param(value = "poemName") String poemName);

    List<Poem> finePoemByUserName(@Param(value = "username") String username);

    int DeletePoem( @Param(value="poemId")Long poemId);
}
