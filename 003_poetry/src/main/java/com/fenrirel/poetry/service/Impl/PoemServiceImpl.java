/*
 * Implements PoemService by forwarding each call to PoemDao. Reads pass results through unchanged,
 * including null or empty lists. Each write first stamps the current time where a poem is
 * involved. It then runs inside a transaction that rolls back on any Exception, and turns the
 * affected-row count into true only when it is exactly 1.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.entities.User;
import com.fenrirel.poetry.mapper.PoemDao;
import com.fenrirel.poetry.service.PoemService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PoemServiceImpl implements PoemService {
    @Resource
    private PoemDao poemDao;

    /**
     * 说话
     */
    @Override
    public String test() {
        // This reads the static constant through the injected instance, so the value does not
        // depend on the mapper proxy.
        return poemDao.hello;
    }

    @Override
    public User getAllUser() {
        return poemDao.getAllUser();
    }

    /**
     * 创建词 事务处理
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean CreationPoem(Poem poem) throws Exception {
        // A null poem is rejected before any time is set or SQL is run.
        if (poem == null) {
            return false;
        }
        // Time is written onto the caller's object, replacing any time the client sent.
        poem.setTime(TimeUtil.getTime());
        int result = poemDao.CreationPoem(poem);
        // Zero or several affected rows yield false, but no exception is thrown, so the
        // transaction still commits.
        if (result == 1) {
            return true;
        }
        return false;

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean UpdatePoem(Poem poem) throws Exception {
        if (poem == null) {
            return false;
        }
        // Updates also reset the time, so the stored time reflects the last edit rather than the
        // creation.
        poem.setTime(TimeUtil.getTime());
        int result = poemDao.UpdatePoem(poem);
        if (result == 1) {
            return true;
        }
        return false;
    }

    /**
     * 根据用户id，查找其写的诗
     */
    @Override
    public List<Poem> finePoemByUserId(Long userId) {
        return poemDao.finePoemByUserId(userId);
    }

    @Override
    public Poem finePoemByPoemId(Long poemId) {
        return poemDao.finePoemByPoemId(poemId);
    }

    @Override
    public List<Poem> finePoemByPoemName(String poemName) {
        return poemDao.finePoemByPoemName(poemName);
    }

    @Override
    public List<Poem> finePoemByUserName(String username) {
        return poemDao.finePoemByUserName(username);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean DeletePoem(Long poemId) throws Exception {
        // poemId goes straight to the mapper, so a null id runs the delete with a null parameter,
        // and a count other than 1 returns false.
        int result = poemDao.DeletePoem(poemId);
        if (result == 1) {
            return true;
        }
        return false;
    }

}
