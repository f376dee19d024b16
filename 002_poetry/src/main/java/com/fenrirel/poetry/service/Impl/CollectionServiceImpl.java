/*
 * Implements the collection rules on top of CollectionDao, with one DAO call or a check-then-write
 * pair per method. Adding a collection first counts the existing rows for the user and item, and
 * inserts a row stamped with the current time only when none exist. Counting an item's collections
 * also writes that count back through the DAO. The status check treats exactly one row as
 * collected. Deletes and cancels report success whenever the DAO call does not throw.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.mapper.CollectionDao;
import com.fenrirel.poetry.service.CollectionService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CollectionServiceImpl implements CollectionService {
    @Resource
    private CollectionDao collectionDao;

    /**
     * 删除 词的 所有收藏
     * */
    @Override
    @Transactional(rollbackFor=Exception.class)
    public boolean DeletePoemCollection(Long poemId) throws Exception {
        // The transaction rolls back for any Exception, not only runtime ones; the method returns
        // true unless the DAO call throws.
        collectionDao.DeletePoemCollection(poemId);
        return true;
    }

    /**
     * 删除 诗的 所有收藏
     * */
    @Override
    @Transactional(rollbackFor=Exception.class)
    public boolean DeleteDynastyCollection(Long dynastyId) throws Exception {
        collectionDao.DeleteDynastyCollection(dynastyId);
        return true;
    }


    /**
     * 收藏词
     * */
    @Override

    public boolean CollectionPoem(Long userId, Long poemId) {

        int result = collectionDao.SeeCollectionPoemExistence(userId,poemId);
        // Any non-zero count means the pair is already collected, so a repeat collect is refused
        // before inserting.
        if (result != 0){
            return false;
        }
        int result1 = collectionDao.CollectionPoem(userId,poemId,TimeUtil.getTime());
        // Only exactly one affected row counts as success; 0 rows returns false.
        if (result1 == 1){
            return true;
        }
        return false;
    }

    /**
     * 收藏诗
     * */
    @Override
    public boolean CollectionDynasty(Long userId, Long dynastyId) {
        int result = collectionDao.SeeCollectionDynastyExistence(userId,dynastyId);
        if (result != 0){
            return false;
        }
        // Mirrors CollectionPoem: the existence check runs first, then the insert stamped with
        // TimeUtil.getTime().
        int result1 = collectionDao.CollectionDynasty(userId,dynastyId,TimeUtil.getTime());
        if (result1 == 1){
            return true;
        }
        return false;
    }

    /**
     * 查看 用户已收藏的 词
     * */
    @Override
    public List<Poem> SeeCollectionPoem(Long userId) {
        return collectionDao.SeeCollectionPoem(userId);
    }

    /**
     * 查看 用户已收藏的 诗
     * */
    @Override
    public List<Dynasty> SeeCollectionDynasty(Long userId) {
        return collectionDao.SeeCollectionDynasty(userId);
    }

    /**
     * 查看 词 被收藏的 数量
     * */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult SeeCollectionPoemNum(Long poemId) {
        // Example: with 3 collection rows for poem 7, result is 3, changeCollectionPoemNum(3, 7)
        // stores it, and CommonResult(3) is returned; the transaction makes the count and the
        // write-back commit or roll back together.
        int result = collectionDao.SeeCollectionPoemNum(poemId);

        collectionDao.changeCollectionPoemNum(result,poemId);

        return new CommonResult(result);
    }

    /**
     * 查看 诗 被收藏的 数量
     * */
    @Override
    public CommonResult SeeCollectionDynastyNum(Long dynastyId) {
        // Carries no @Transactional, so the count and the write-back run as separate operations.
        int result = collectionDao.SeeCollectionDynastyNum(dynastyId);

        collectionDao.changeCollectionDynastyNum(result,dynastyId);

        return new CommonResult(result);
    }

    /**
     * 查看 词 是否被用户收藏
     * */
    @Override
    public CommonResult publicSeePoemCollection(Long userId, Long poemId) {
        int result = collectionDao.publicSeePoemCollection(userId,poemId);
        // Any count other than 1 reads as not collected: 0 gives 204, and so would 2 duplicate
        // rows.
        if ( result != 1){
            return new CommonResult(204,"没有收藏！");
        }
        return new CommonResult(200,"已收藏！");
    }

    /**
     * 查看 诗 是否被用户收藏
     * */
    @Override
    public CommonResult publicSeeDynastyCollection(Long userId, Long dynastyId) {
        int result = collectionDao.publicSeeDynastyCollection(userId,dynastyId);
        if ( result != 1){
            return new CommonResult(204,"没有收藏！");
        }
        return new CommonResult(200,"已收藏！");
    }

    /**
     * 将 词从 收藏取消
     * */
    @Override
    public CommonResult poemCollectionCancel( Long userId, Long poemId) {
        // The DAO call returns nothing, so success is reported whether or not a row was removed.
        collectionDao.poemCollectionCancel(userId,poemId);
        return new CommonResult(null);
    }

    /**
     * 将 诗从 收藏取消
     * */
    @Override
    public CommonResult dynastyCollectionCancel( Long userId, Long dynastyId) {
        collectionDao.dynastyCollectionCancel(userId,dynastyId);
        return new CommonResult(null);
    }
}
