/*
 * Implements DynastyService directly on DynastyDao. Writes stamp the record's time and succeed
 * only when exactly one row changes, while lookups pass straight through. The write methods run in
 * transactions that roll back on any Exception, checked ones included, not just runtime errors.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.mapper.DynastyDao;
import com.fenrirel.poetry.service.DynastyService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DynastyServiceImpl implements DynastyService {
    @Resource
    private DynastyDao dynastyDao;

    /**
     * 创建诗 事务处理
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean CreationDynasty(Dynasty dynasty) throws Exception {
        // A null record returns false without touching the database, and the controller answers
        // 400.
        if (dynasty == null) {
            return false;
        }
        // Overwrites any time the caller sent with TimeUtil.getTime(), so the server sets the
        // stored time.
        dynasty.setTime(TimeUtil.getTime());
        return dynastyDao.CreationDynasty(dynasty) == 1;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean UpdateDynasty(Dynasty dynasty) throws Exception {
        if (dynasty == null) {
            return false;
        }
        // Update stamps the time too, replacing the value the caller sent.
        dynasty.setTime(TimeUtil.getTime());
        return dynastyDao.UpdateDynasty(dynasty) == 1;
    }

    /**
     * 根据用户id，查找其写的诗
     */
    @Override
    public List<Dynasty> fineDynastyByUserId(Long userId) {
        return dynastyDao.fineDynastyByUserId(userId);
    }

    @Override
    public Dynasty fineDynastyByDynastyId(Long dynastyId) {
        return dynastyDao.fineDynastyByDynastyId(dynastyId);
    }

    @Override
    public List<Dynasty> fineDynastyByDynastyName(String dynastyName) {
        return dynastyDao.fineDynastyByDynastyName(dynastyName);
    }

    @Override
    public List<Dynasty> fineDynastyByUserName(String username) {
        return dynastyDao.fineDynastyByUserName(username);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean DeleteDynasty(Long dynastyId) throws Exception {
        // Zero rows, as for an id already deleted, gives false.
        return dynastyDao.DeleteDynasty(dynastyId) == 1;
    }

}
