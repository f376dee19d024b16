/*
 * Exposes the collection REST endpoints, all over GET, with every id taken from the URL path,
 * logged, and passed to CollectionService. Poems and dynasty records get matching endpoints: add,
 * cancel, list a user's collected items, count how often an item is collected, check one user's
 * status, and delete every collection of an item. When the service returns a boolean, the
 * controller turns false into a 400 CommonResult. When the service returns a CommonResult, the
 * controller passes it through unchanged. @CrossOrigin lets browser pages from other origins call
 * these endpoints.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.service.CollectionService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class CollectionController {
    private static final Logger log = LoggerFactory.getLogger(CollectionController.class);
    /**
     * Injected by field; every endpoint except doLoginToken does its work through this service.
     */
    @Autowired
    private CollectionService collectionService;

    @GetMapping("/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request){
        // getAttribute yields null when nothing set msg earlier in this request, so the 201
        // response may carry null data.
        Object msg = request.getAttribute("msg");
        return new CommonResult(201, "token异常",msg);
    }

    /**
     * 收藏 词
     * */
    @GetMapping("/consumer/collection/poem/{userId}/{poemId}")
    public CommonResult CollectionPoem(@PathVariable("userId") Long userId,@PathVariable("poemId") Long poemId){
        log.info("收藏词"+" userId:"+userId+",poemId:"+poemId);

        // The service returns false when this user already has the poem collected, or when the
        // insert did not add exactly one row; both cases become the same 400 response.
        boolean result = collectionService.CollectionPoem(userId,poemId);
        if (result == false){
            return new CommonResult(400,"收藏失败！");
        }
        // Success carries no data, only a CommonResult built from null.
        return new CommonResult(null);
    }

    /**
     * 收藏 诗
     * */
    @GetMapping("/consumer/collection/dynasty/{userId}/{dynastyId}")
    public CommonResult CollectionDynasty(@PathVariable("userId") Long userId,@PathVariable("dynastyId") Long dynastyId){
        log.info("收藏诗 userId:"+userId+",dynastyId:"+dynastyId);
        // Same rules as CollectionPoem: a duplicate or an insert that does not add one row gives
        // 400.
        boolean result = collectionService.CollectionDynasty(userId,dynastyId);
        if (result == false){
            return new CommonResult(400,"收藏失败！");
        }
        return new CommonResult(null);
    }

    /**
     * 将 词 收藏取消
     * */
    @GetMapping("/consumer/collection/poem/cancel/{userId}/{poemId}")
    public CommonResult poemCollectionCancel(@PathVariable("userId") Long userId,@PathVariable("poemId") Long poemId){
        log.info("进入取消点赞："+"userId"+userId+" poemId"+poemId);
        // The service reports success whether or not a matching row existed, so cancelling twice
        // still succeeds.
        return collectionService.poemCollectionCancel(userId,poemId);
    }

    /**
     * 将 诗 收藏取消
     * */
    @GetMapping("/consumer/collection/dynasty/cancel/{userId}/{dynastyId}")
    public CommonResult dynastyCollectionCancel(@PathVariable("userId") Long userId,@PathVariable("dynastyId") Long dynastyId){
        log.info("进入取消点赞："+"userId"+userId+" dynastyId"+dynastyId);
        return collectionService.dynastyCollectionCancel(userId,dynastyId);
    }

    /**
     * 查看 用户已收藏的 词
     * */
    @GetMapping("/consumer/see/collection/poem/{userId}")
    public CommonResult SeeCollectionPoem(@PathVariable("userId") Long userId){
        log.info("查看已收藏的诗 userId:"+userId);
        // A null list yields code 200 with only a message; any non-null list, including an empty
        // one, is returned as the data.
        List<Poem> result = collectionService.SeeCollectionPoem(userId);
        if (result == null){
            return new CommonResult(200,"查看已收藏的诗");
        }
        return new CommonResult(result);
    }

    /**
     * 查看 用户已收藏的 诗
     * */
    @GetMapping("/consumer/see/collection/dynasty/{userId}")
    public CommonResult SeeCollectionDynasty(@PathVariable("userId") Long userId){
        log.info("查看已收藏的诗 userId:"+userId);
        List<Dynasty> result = collectionService.SeeCollectionDynasty(userId);
        if (result == null){
            return new CommonResult(200,"查看已收藏的诗");
        }
        return new CommonResult(result);
    }

    /**
     * 查看 词被收藏的数量
     * */
    @GetMapping("/consumer/do/see/collection/poem/num/{poemId}")
    public CommonResult SeeCollectionPoemNum(@PathVariable("poemId") Long poemId){
        log.info("查看词被收藏的数量 poemId:"+poemId);
        // The service also writes the counted number back for this poem, so this read changes
        // stored data.
        return collectionService.SeeCollectionPoemNum(poemId);
    }

    /**
     * 查看 诗被收藏的数量
     * */
    @GetMapping("/consumer/do/see/collection/dynasty/num/{dynastyId}")
    public CommonResult SeeCollectionDynastyNum(@PathVariable("dynastyId") Long dynastyId){
        log.info("查看 诗被收藏的数量 dynastyId:"+dynastyId);
        // Has the same write-back side effect as the poem count.
        return collectionService.SeeCollectionDynastyNum(dynastyId);
    }

    /**
     * 查看 词 是否被用户收藏
     * */
    @GetMapping("/consumer/see/poem/collection/{userId}/{poemId}")
    public CommonResult publicSeePoemCollection(@PathVariable("userId") Long userId,@PathVariable("poemId") Long poemId){
        log.info("/查看 诗是否被用户收藏 userId:"+userId+",poemId:"+poemId);
        // The service returns 200 when exactly one matching row exists and 204 otherwise; that
        // result is passed through.
        return collectionService.publicSeePoemCollection(userId,poemId);
    }

    /**
     * 查看 诗 是否被用户收藏
     * */
    @GetMapping("/consumer/see/dynasty/collection/{userId}/{dynastyId}")
    public CommonResult publicSeeDynastyCollection(@PathVariable("userId") Long userId,@PathVariable("dynastyId") Long dynastyId){
        log.info("/查看 诗 是否被用户收藏 userId:"+userId+",dynastyId:"+dynastyId);
        return collectionService.publicSeeDynastyCollection(userId,dynastyId);
    }

    /**
     * 删除 词的 所有收藏
     * */
    @GetMapping("/consumer/delete/poem/collection/{poemId}")
    public CommonResult DeletePoemCollection(@PathVariable("poemId") Long poemId) throws Exception {
        log.info("删除收藏词 poemId:"+poemId);
        // The implementation returns true after any delete that does not throw; a thrown exception
        // propagates out of this method instead.
        boolean result = collectionService.DeletePoemCollection(poemId);
        if (result == false){
            return new CommonResult(400,"删除收藏失败");
        }
        return new CommonResult(null);
    }

    /**
     * 删除 词的 所有收藏
     * */
    @GetMapping("/consumer/do/delete/poem/collection/{poemId}")
    public CommonResult DeleteDoPoemCollection(@PathVariable("poemId") Long poemId) throws Exception {
        // This second path runs the same service call as DeletePoemCollection and behaves the
        // same.
        log.info("删除收藏词 poemId:"+poemId);
        boolean result = collectionService.DeletePoemCollection(poemId);
        if (result == false){
            return new CommonResult(400,"删除收藏失败");
        }
        return new CommonResult(null);
    }

    /**
     * 删除 诗的 所有收藏
     * */
    @GetMapping("/consumer/delete/dynasty/collection/{dynastyId}")
    public CommonResult DeleteDynastyCollection(@PathVariable("dynastyId") Long dynastyId) throws Exception {
        log.info("删除收藏诗 dynastyId:"+dynastyId);
        boolean result = collectionService.DeleteDynastyCollection(dynastyId);
        if (result == false){
            return new CommonResult(400,"删除收藏失败");
        }
        return new CommonResult(null);
    }

    /**
     * 删除 诗的 所有收藏
     * */
    @GetMapping("/consumer/do/delete/dynasty/collection/{dynastyId}")
    public CommonResult DeleteDoDynastyCollection(@PathVariable("dynastyId") Long dynastyId) throws Exception {
        log.info("删除收藏诗 dynastyId:"+dynastyId);
        // This second path runs the same service call as DeleteDynastyCollection and behaves the
        // same.
        boolean result = collectionService.DeleteDynastyCollection(dynastyId);
        if (result == false){
            return new CommonResult(400,"删除收藏失败");
        }
        return new CommonResult(null);
    }
}
