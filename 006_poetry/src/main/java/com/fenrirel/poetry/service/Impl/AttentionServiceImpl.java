/*
 * Implements the follow rules on top of AttentionDao and turns row counts into booleans or
 * CommonResult replies. Adding a follow rejects a self-follow and an existing follow, then inserts
 * with the current time, all inside one transaction. Lookups pass the mapper's results through
 * untouched.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.User;
import com.fenrirel.poetry.mapper.AttentionDao;
import com.fenrirel.poetry.service.AttentionService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AttentionServiceImpl implements AttentionService {
    @Resource
    private AttentionDao attentionDao;

    /**
     * rollbackFor widens rollback to checked exceptions too; by default only unchecked ones would
     * undo the insert.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean UserAttention(Long followers, Long byFollowers) throws Exception {
        // 两个用户id相同则直接返回
        if (followers.equals(byFollowers)) {
            return false;
        }
        // 已经关注过则直接返回
        User result1 = attentionDao.SeeAttention(followers, byFollowers);
        // A row already found for this pair returns false before any insert, so this path adds no
        // duplicate pair.
        if (result1 != null) {
            return false;
        }
        int result = attentionDao.UserAttention(followers, byFollowers, TimeUtil.getTime());
        // 添加成功返回TRUE，添加失败返回FALSE；
        if (result == 1) {
            return true;
        }
        return false;

    }

    @Override
    public boolean UserUnfollow(Long attentionId) {
        int result = attentionDao.UserUnfollow(attentionId);
        // 取消成功返回TRUE，取消失败返回FALSE；
        if (result == 1) {
            return true;
        }
        return false;
    }

    @Override
    public List<User> UserFollowersList(Long followers) {
        return attentionDao.UserFollowersList(followers);
    }

    @Override
    public User SeeAttention(Long followers, Long byFollowers) {
        return attentionDao.SeeAttention(followers, byFollowers);
    }

    @Override
    public CommonResult userCancelAttention(Long followers, Long byFollowers) {
        int result = attentionDao.userCancelAttention(followers, byFollowers);
        if (result != 1) {
            return new CommonResult(404, "删除失败！");
        }
        return new CommonResult(null);
    }
}
