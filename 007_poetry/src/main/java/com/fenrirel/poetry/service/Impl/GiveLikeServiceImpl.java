/*
 * A Spring service that records, removes, counts and checks user likes on poems and dynasties,
 * passing each request to GiveLikeDao. The count methods read the like list and then write its
 * size back through the DAO inside one transaction. The check methods turn the DAO's match count
 * into a 200 or 204 CommonResult. The delete methods return true whenever the DAO call does not
 * throw, and any exception rolls the transaction back.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.GLDynasty;
import com.fenrirel.poetry.entities.GLPoem;
import com.fenrirel.poetry.mapper.GiveLikeDao;
import com.fenrirel.poetry.service.GiveLikeService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiveLikeServiceImpl implements GiveLikeService {

    @Resource
    private GiveLikeDao giveLikeDao;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean DeletePoemGive(Long poemId) throws Exception {
        giveLikeDao.DeletePoemGive(poemId);
        return true;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean DeleteDynastyGive(Long dynastyId) throws Exception {
        giveLikeDao.DeleteDynastyGive(dynastyId);
        return true;
    }

    @Override
    public CommonResult SeePoemGiveLike(Long poemId){
        List<GLPoem> result = giveLikeDao.SeePoemGiveLike(poemId);
        // Only a null list takes the 204 branch, so an empty list is returned as a normal result.
        if (result!= null){
            return new CommonResult(result);
        }else {
            return new CommonResult(204,"此词没有被点赞!");
        }
    }

    @Override
    public CommonResult SeeDynastyGiveLike(Long dynastyId) {
        List<GLDynasty> result = giveLikeDao.SeeDynastyGiveLike(dynastyId);
        if (result != null){
            return new CommonResult(result );
        }else {
            return new CommonResult(204,"此词没有被点赞!");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult SeePoemGiveLikeNum(Long poemId) {
        List<GLPoem> result = giveLikeDao.SeePoemGiveLike(poemId);
        int size = result.size();
        // The stored counter is overwritten with the number of rows just read. For example, 3
        // likes lead to changePoemGiveLikeNum(3, poemId) and a result of 3, and both steps share
        // one transaction.
        giveLikeDao.changePoemGiveLikeNum(size,poemId);
        return new CommonResult(size);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult SeeDynastyGiveLikeNum(Long dynastyId) {
        List<GLDynasty> result = giveLikeDao.SeeDynastyGiveLike(dynastyId);
        int size = result.size();
        giveLikeDao.changeDynastyGiveLikeNum(size,dynastyId);
        return new CommonResult(size);
    }

    @Override
    public void PoemGiveLike(Long userId, Long poemId){
        // The like is stored with the time from TimeUtil.getTime() taken at the moment of the
        // call.
        giveLikeDao.PoemGiveLike(userId,poemId, TimeUtil.getTime());
    }

    @Override
    public void DynastyGiveLike(Long userId,Long dynastyId){
        giveLikeDao.DynastyGiveLike(userId,dynastyId,TimeUtil.getTime());
    }

    @Override
    public void PoemGiveLikeCancel(Long giveLikeId) {
        // This removes a like by its own record id, while poemGiveLikeCancelByUserId removes it by
        // user and poem.
        giveLikeDao.PoemGiveLikeCancel(giveLikeId);
    }

    @Override
    public void DynastyGiveLikeCancel(Long giveLikeId) {
        giveLikeDao.DynastyGiveLikeCancel(giveLikeId);
    }

    @Override
    public CommonResult publicSeeDynastyGiveLike(Long userId,Long dynastyId){
        int result = giveLikeDao.publicSeeDynastyGiveLike(userId,dynastyId);
        // Any count other than exactly 1 is reported as not liked, so both 0 and 2 give 204.
        if (result != 1){
            return new CommonResult<>(204,"用户没有点赞！");
        }else {
            return new CommonResult<>(200,"用户已点赞！");
        }
    }

    @Override
    public CommonResult publicSeePoemGiveLike(Long userId,Long poemId) {
        int result = giveLikeDao.publicSeePoemGiveLike(userId,poemId);
        if (result != 1){
            return new CommonResult<>(204,"用户没有点赞！");
        }else {
            return new CommonResult<>(200,"用户已点赞！");
        }
    }

    @Override
    public CommonResult dynastyGiveLikeCancelByUserId(Long userId,Long dynastyId) {
        giveLikeDao.dynastyGiveLikeCancelByUserId(userId,dynastyId);
        // The result wraps null whatever the DAO call affected.
        return new CommonResult(null);
    }

    @Override
    public CommonResult poemGiveLikeCancelByUserId(Long userId, Long poemId) {
        giveLikeDao.poemGiveLikeCancelByUserId(userId,poemId);
        return new CommonResult(null);
    }
}
