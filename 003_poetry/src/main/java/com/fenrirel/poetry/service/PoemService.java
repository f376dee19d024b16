/*
 * Contract between the controller and persistence. Writes report success as a boolean and may
 * throw a checked Exception. Reads return the poem or a list of poems for the controller to test
 * against null.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.entities.User;

import java.util.List;

public interface PoemService {

    String test();

    User getAllUser();

    /**
     * Implementations return false for a null poem rather than throwing.
     */
    boolean CreationPoem(Poem poem) throws Exception;

    boolean UpdatePoem(Poem poem) throws Exception;

    /**
     * 通过作者id，查询其写的词
     */
    List<Poem> finePoemByUserId(Long userId);

    /**
     * 通过词的id(poemId)找到这首词
     */
    Poem finePoemByPoemId(Long poemId);

    /**
     * 模糊查询：通过词的名字，去寻找词
     */
    List<Poem> finePoemByPoemName(String poemName);

    /**
     * 通过作者名字寻找词
     */
    List<Poem> finePoemByUserName(String username);

    /**
     * True means the implementation saw exactly one row removed.
     */
    boolean DeletePoem( Long poemId) throws Exception;
}
