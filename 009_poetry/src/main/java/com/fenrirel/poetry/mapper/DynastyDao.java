/*
 * MyBatis mapper for the dynasty table: the framework binds statements to these methods, and each
 * @Param name is how a statement refers to its argument. The int results are affected row counts,
 * which DynastyServiceImpl compares with 1.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.Dynasty;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DynastyDao {

    int CreationDynasty(Dynasty dynasty);

    int UpdateDynasty(Dynasty dynasty);

    List<Dynasty> fineDynastyByUserId(@Param(value = "userId") Long userId);

    Dynasty fineDynastyByDynastyId(@Param(value = "dynastyId") Long dynastyId);

    List<Dynasty> fineDynastyByDynastyName(@Param(value = "dynastyName") String dynastyName);

    List<Dynasty> fineDynastyByUserName(@Param(value = "username") String username);

    int DeleteDynasty(@Param(value = "dynastyId") Long dynastyId);
}
