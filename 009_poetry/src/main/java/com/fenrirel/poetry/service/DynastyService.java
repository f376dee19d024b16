/*
 * Contract for storing and looking up dynasty records, used by DynastyController. Writes report
 * success as a boolean, which the controller turns into code 200 or 400, and they may throw. A
 * null from a lookup is reported by the controller as 400.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.Dynasty;

import java.util.List;

public interface DynastyService {

    boolean CreationDynasty(Dynasty dynasty) throws Exception;

    boolean UpdateDynasty(Dynasty dynasty) throws Exception;

    /**
     * 通过作者id，查询其写的诗
     */
    List<Dynasty> fineDynastyByUserId(Long userId);

    /**
     * 通过诗的id(dynastyId)找到这首诗
     */
    Dynasty fineDynastyByDynastyId(Long dynastyId);

    /**
     * 模糊查询：通过诗的名字，去寻找诗
     */
    List<Dynasty> fineDynastyByDynastyName(String dynastyName);

    /**
     * 通过作者名字寻找诗
     */
    List<Dynasty> fineDynastyByUserName(String username);

    boolean DeleteDynasty(Long dynastyId) throws Exception;
}
