/*
 * Declares the MyBatis mapper for the follow relation, whose statements are bound to each method
 * by name and whose parameters are bound by their @Param names. Insert and delete methods return
 * affected-row counts, which the service compares against 1, while lookups return User rows or
 * null.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.User;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AttentionDao {
    /**
     * 用户添加关注
     * @param followers
     * @param byFollowers
     * @param time
     */
  int UserAttention(@Param("followers") Long followers,
                    @Param("byFollowers") Long byFollowers,
                    @Param("time")String time);

    /**
     * 点此取消关注
     * @param attentionId
     */
  int UserUnfollow(@Param("attentionId") Long attentionId);

    /**
     * 用户关注列表
     * @param followers
     */
  List<User> UserFollowersList(@Param("followers") Long followers);

    /**
     * 查看用户是否关注
     * @param followers
     * @param byFollowers
     */
  User SeeAttention(@Param("followers")Long followers, @Param("byFollowers")Long byFollowers);

    /**
     * Deletes by user pair rather than by relation id and returns the number of rows removed.
     */
    int userCancelAttention(@Param("followers") Long followers, @Param("byFollowers")Long byFollowers);
}
