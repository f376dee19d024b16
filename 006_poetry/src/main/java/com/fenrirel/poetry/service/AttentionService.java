package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.User;

import java.util.List;

public interface AttentionService {
    /**
     * 用户添加关注
     * @param followers
     * @param byFollowers
     */
     boolean UserAttention(Long followers, Long byFollowers) throws Exception;

    /**
     * 点此取消关注
     * @param attentionId：关注表id
     */
     boolean UserUnfollow(Long attentionId);

    /**
     * 用户的关注列表
     * @param followers
     */
     List<User> UserFollowersList(Long followers);

    /**
     * 查看用户是否关注
     * @param followers
     * @param byFollowers
     */
     User SeeAttention(Long followers, Long byFollowers);

    CommonResult userCancelAttention(Long followers, Long byFollowers);
}
