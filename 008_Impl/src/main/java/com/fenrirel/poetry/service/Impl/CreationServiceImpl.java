/*
 * Acts as a facade that forwards create, update, lookup and type-paging requests for Poem and
 * Dynasty records to the matching injected services and hands back their CommonResult unchanged.
 * Each create, update and delete method runs under a Seata global transaction with rollbackFor
 * Exception, so an exception from any downstream service call rolls back the whole operation
 * across services. The lookup methods carry no transaction annotation. Deletes cascade in a fixed
 * order: type, collections, likes, comments, then the record itself.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.service.CategoryService;
import com.fenrirel.poetry.service.CollectionService;
import com.fenrirel.poetry.service.CommentsService;
import com.fenrirel.poetry.service.CreationService;
import com.fenrirel.poetry.service.DynastyService;
import com.fenrirel.poetry.service.GiveLikeService;
import com.fenrirel.poetry.service.PoemService;

import io.seata.spring.annotation.GlobalTransactional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CreationServiceImpl implements CreationService {
private static final Logger log = LoggerFactory.getLogger(CreationServiceImpl.class);

    @Resource
    private GiveLikeService giveLikeService;

    @Resource
    private CollectionService collectionService;

    @Resource
    private CategoryService categoryService;

    @Resource
    private PoemService poemService;

    @Resource
    private DynastyService dynastyService;

    @Resource
    private CommentsService commentsService;

    /**
     * A single delegated call still runs under the global transaction, so branch work done inside
     * poemService joins it and is rolled back on any Exception.
     */
    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult CreationPoem(Poem poem) {
        log.info("开始增词！！！！！");
        return poemService.CreationPoem(poem);

    }

    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult CreationDynasty(Dynasty dynasty) {
        log.info("开始增诗！！！！！");
        return dynastyService.CreationDynasty(dynasty);
    }

    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult UpdatePoem(Poem poem) {
        return poemService.UpdatePoem(poem);
    }

    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult UpdateDynasty(Dynasty dynasty) {
        return dynastyService.UpdateDynasty(dynasty);
    }

    /**
     * The read methods from here on only forward their argument and return the delegate's result
     * as-is, outside any global transaction.
     */
    @Override
    public CommonResult fineDynastyByUserId(Long userId) {
        return dynastyService.fineDynastyByUserId(userId);
    }

    @Override
    public CommonResult fineDynastyByDynastyId(Long dynastyId) {
        return dynastyService.fineDynastyByDynastyId(dynastyId);
    }

    @Override
    public CommonResult fineDynastyByDynastyName(String dynastyName) {
        return dynastyService.fineDynastyByDynastyName(dynastyName);
    }

    @Override
    public CommonResult finePoemByUserId(Long userId) {
        return poemService.finePoemByUserId(userId);
    }

    @Override
    public CommonResult finePoemByPoemId(Long poemId) {
        return poemService.finePoemByPoemId(poemId);
    }

    @Override
    public CommonResult finePoemByPoemName(String poemName) {
        return poemService.finePoemByPoemName(poemName);
    }

    @Override
    public CommonResult finePoemByUserName(String username) {
        return poemService.finePoemByUserName(username);
    }

    @Override
    public CommonResult fineDynastyByUserName(String username) {
        return dynastyService.fineDynastyByUserName(username);
    }

    /**
     * The four related-data deletions run before the poem itself, all in one global transaction.
     * An exception at any step rolls back the earlier steps. The CommonResult values returned by
     * the individual calls are not inspected.
     */
    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult DeletePoem(Long poemId) {
        //1.删除 诗词的类型
        log.info("开始删除，词的四季类型");
        categoryService.DeleteDoPoemType(poemId);
        log.info("结束删除，词的四季类型");

        //2.删除 诗词的收藏
        log.info("开始删除，词的收藏");
        collectionService.DeleteDoPoemCollection(poemId);
        log.info("结束删除，词的收藏");

        //3.删除 诗词的点赞
        log.info("开始删除，词的点赞");
        giveLikeService.DeleteDoPoemGive(poemId);
        log.info("结束删除，词的点赞");

        //4.删除 诗词的评论
        log.info("开始删除，词的评论");
        commentsService.UserDoDeleteCommentsPoem(poemId);
        log.info("结束删除，词的评论");

        //5.删除 诗词
        log.info("开始删除，词");
        // The poem row is removed last, after its type, collection, like and comment entries are
        // gone.
        poemService.DeletePoem(poemId);
        log.info("结束删除，词");
        // A result with a null payload is returned whenever every step completes without throwing.
        // A failure reaches the caller only as an exception.
        return new CommonResult(null);
    }

    /**
     * Follows the same five-step order as DeletePoem, using the dynasty variants of each service
     * call.
     */
    @Override
    @GlobalTransactional(rollbackFor = Exception.class)
    public CommonResult DeleteDynasty(Long dynastyId) {
        //1.删除 诗词的类型
        log.info("开始删除，诗的四季类型");
        categoryService.DeleteDoDynastyType(dynastyId);
        log.info("结束删除，诗的四季类型");

        //2.删除 诗词的收藏
        log.info("开始删除，诗的收藏");
        collectionService.DeleteDoDynastyCollection(dynastyId);
        log.info("结束删除，诗的收藏");

        //3.删除 诗词的点赞
        log.info("开始删除，诗的点赞");
        giveLikeService.DeleteDoDynastyGive(dynastyId);
        log.info("结束删除，诗的点赞");

        //4.删除 诗词的评论
        log.info("开始删除，诗的评论");
        commentsService.UserDoDeleteCommentsDynasty(dynastyId);
        log.info("结束删除，诗的评论");

        //5.删除 诗词
        log.info("开始删除，诗");
        dynastyService.DeleteDynasty(dynastyId);
        log.info("结束删除，诗");
        return new CommonResult(null);
    }

    /**
     * The type value, which may be null because it is boxed, and the page and size values are
     * passed to categoryService without checks.
     */
    @Override
    public CommonResult fineDynastyType(Integer type, int page, int size) {
        return categoryService.fineDynastyType(type, page, size);
    }

    @Override
    public CommonResult finePoemType(Integer type, int page, int size) {
        return categoryService.finePoemType(type, page, size);
    }
}
