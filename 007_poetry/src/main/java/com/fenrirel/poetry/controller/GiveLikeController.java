/*
 * Exposes HTTP GET endpoints to like, unlike, check and count likes on two kinds of items, poems
 * and dynasty entries. Each handler logs its arguments and hands the work to the injected
 * GiveLikeService. The like handlers first call the matching check handler on this same object.
 * When that check returns code 200 they refuse with code 214, so code 200 from a check has to mean
 * the like already exists. The delete handlers turn a false service result into code 400. Apart
 * from the logger and the service reference, the controller keeps no state between requests.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.service.GiveLikeService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
public class GiveLikeController {

    private static final Logger log = LoggerFactory.getLogger(GiveLikeController.class);
    //再次调用service接口
    @Autowired
    private GiveLikeService giveLikeService;

    /**
     * 校验token 异常
     * @return
     */
    @GetMapping("/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request) {
        // Returns code 201 with whatever an earlier step stored under the request attribute msg.
        // By the servlet API this is null when nothing was set.
        Object msg = request.getAttribute("msg");
        return new CommonResult<>(201,"token异常", msg);
    }

    /**
     * 点赞
     * @param userId
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/poem/give/like/{userId}/{poemId}")
    public CommonResult PoemGiveLike(@PathVariable("userId") Long userId, @PathVariable("poemId") Long poemId){
        log.info("进入词点赞后台 userId："+userId+",poemId:"+poemId);
        // Calls the check handler directly rather than through its route, so its log line is
        // written too. For example, if the user has already liked the poem and the check returns
        // 200, the response is 214 and the service is never asked to insert. Any other code lets
        // the like go ahead.
        if(200 == publicSeePoemGiveLike(userId, poemId).getCode()){
            return new CommonResult(214,"此用户已经点赞！", null);
        }
        giveLikeService.PoemGiveLike(userId,poemId);
        return new CommonResult(null);
    }
    /**
     * 点赞
     * @param userId
     * @param dynastyId
     * @return
     */
    @GetMapping("/consumer/dynasty/give/like/{userId}/{dynastyId}")
    public CommonResult DynastyGiveLike(@PathVariable("userId") Long userId,@PathVariable("dynastyId") Long dynastyId){
        log.info("进入诗点赞后台 userId："+userId+",dynastyId:"+dynastyId);
        // Guards against a duplicate in the same way as the poem like: a check result of 200 stops
        // the request with code 214 before any insert.
        if(200 == publicSeeDynastyGiveLike(userId, dynastyId).getCode()){
            return new CommonResult(214,"此用户已经点赞！", null);
        }
        giveLikeService.DynastyGiveLike(userId,dynastyId);
        return new CommonResult(null);
    }

    /**
     * 取消诗点赞
     * @param dynastyId
     * @param userId
     * @return
     */
    @GetMapping("/consumer/dynasty/give/like/cancel/{userId}/{dynastyId}")
    public CommonResult dynastyGiveLikeCancelByUserId(@PathVariable("userId") Long userId, @PathVariable("dynastyId") Long dynastyId){
        log.info("进入取消诗点赞，userId："+userId+" dynastyId:"+ dynastyId);
        // Passes the service's CommonResult back unchanged, so the service decides the response
        // code for a cancel by user and item.
        return giveLikeService.dynastyGiveLikeCancelByUserId(userId,dynastyId);
    }

    /**
     * 取消词点赞
     * @param userId
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/poem/give/like/cancel/{userId}/{poemId}")
    public CommonResult poemGiveLikeCancelByUserId(@PathVariable("userId") Long userId, @PathVariable("poemId") Long poemId){
        log.info("进入取消词点赞，userId："+userId+" poemId:"+ poemId);
        return giveLikeService.poemGiveLikeCancelByUserId(userId,poemId);
    }
    /**
     * 取消点赞
     * @param giveLikeId
     * @return
     */
    @GetMapping("/consumer/poem/give/like/cancel/{giveLikeId}")
    public CommonResult PoemGiveLikeCancel(@PathVariable("giveLikeId") Long giveLikeId){
        log.info("取消词点赞 giveLikeId:"+giveLikeId);
        // Cancels by the id of the like record rather than by user and item. The service returns
        // nothing, so this handler answers with the plain result unless the call throws.
        giveLikeService.PoemGiveLikeCancel(giveLikeId);
        return new CommonResult(null);
    }
    /**
     * 取消点赞
     * @param giveLikeId
     * @return
     */
    @GetMapping("/consumer/dynasty/give/like/cancel/{giveLikeId}")
    public CommonResult DynastyGiveLikeCancel(@PathVariable("giveLikeId") Long giveLikeId){
        log.info("取消诗点赞 giveLikeId:"+giveLikeId);
        giveLikeService.DynastyGiveLikeCancel(giveLikeId);
        return new CommonResult(null);
    }

    /**
     * The dynasty like handler also calls this method directly. Changing the code it returns for
     * an existing like changes that handler's duplicate guard.
     */
    @GetMapping("/consumer/see/dynasty/give/like/{userId}/{dynastyId}")
    public CommonResult publicSeeDynastyGiveLike(@PathVariable("userId") Long userId, @PathVariable("dynastyId") Long dynastyId){
        log.info("查看用户是否已经给诗点赞 userId:"+userId+",dynastyId:" + dynastyId);
        return giveLikeService.publicSeeDynastyGiveLike(userId, dynastyId);
    }

    /**
     * The poem like handler also relies on this result, so code 200 must keep meaning the like
     * already exists.
     */
    @GetMapping("/consumer/see/poem/give/like/{userId}/{poemId}")
    public CommonResult publicSeePoemGiveLike(@PathVariable("userId") Long userId,@PathVariable("poemId") Long poemId){
        log.info("查看用户是否已经给词点赞 userId:"+userId+",poemId:" + poemId);
        return giveLikeService.publicSeePoemGiveLike(userId,poemId);
    }



    /**
     * 查看词点赞
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/see/poem/give/like/{poemId}")
    public CommonResult SeePoemGiveLike(@PathVariable("poemId") Long poemId){
        log.info("查看诗点赞 poemId:"+ poemId);
        // Returns the service's result for the poem's likes as it stands, without wrapping it.
        return giveLikeService.SeePoemGiveLike(poemId);
    }

    /**
     * 查看诗点赞
     * @param dynastyId
     * @return
     */
    @GetMapping("/consumer/see/dynasty/give/like/{dynastyId}")
    public CommonResult SeeDynastyGiveLike(@PathVariable("dynastyId") Long dynastyId){
        log.info("查看诗点赞 dynastyId:" + dynastyId);
        return giveLikeService.SeeDynastyGiveLike(dynastyId);
    }

    /**
     * 查看词点赞数
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/do/see/poem/give/like/num/{poemId}")
    public CommonResult SeePoemGiveLikeNum(@PathVariable("poemId") Long poemId){
        log.info("查看词点赞数 poemId:"+ poemId);
        // The count is produced by the service, which builds the whole response.
        return giveLikeService.SeePoemGiveLikeNum(poemId);
    }

    /**
     * 查看诗点赞数
     * @param dynastyId
     * @return
     */
    @GetMapping("/consumer/do/see/dynasty/give/like/num/{dynastyId}")
    public CommonResult SeeDynastyGiveLikeNum(@PathVariable("dynastyId") Long dynastyId){
        log.info("查看诗点赞 dynastyId:" + dynastyId);
        return giveLikeService.SeeDynastyGiveLikeNum(dynastyId);
    }

    /**
     * 删除词点赞
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/delete/poem/givelike/{poemId}")
    public CommonResult DeletePoemGive(@PathVariable("poemId")Long poemId)throws Exception{
        log.info("删除点赞ByPoem poemId:"+ poemId);
        // A false result becomes code 400. An exception is not caught here, because the method
        // declares throws Exception, so it propagates out of the handler.
        boolean result = giveLikeService.DeletePoemGive(poemId);
        if(!result){
            return new CommonResult(400,"删除点赞ByPoem失败");
        }
        return new CommonResult(null);
    }
    /**
     * 删除词点赞
     * @param poemId
     * @return
     */
    @GetMapping("/consumer/do/delete/poem/givelike/{poemId}")
    public CommonResult DeleteDoPoemGive(@PathVariable("poemId")Long poemId)throws Exception{
        log.info("删除点赞ByPoem poemId:"+ poemId);
        boolean result = giveLikeService.DeletePoemGive(poemId);
        if(!result){
            return new CommonResult(400,"删除点赞ByPoem失败");
        }
        return new CommonResult(null);
    }

    /**
     * 删除诗点赞
     * @param dynastyId
     * @return
     */
    @GetMapping("/consumer/delete/dynasty/givelike/{dynastyId}")
    public CommonResult DeleteDynastyGive(@PathVariable("dynastyId")Long dynastyId)throws Exception{
        log.info("删除点赞ByDynasty dynastyId:"+ dynastyId);
        // Removes the dynasty entry's likes through the service. False gives code 400, and
        // exceptions propagate as in the poem variant.
        boolean result = giveLikeService.DeleteDynastyGive(dynastyId);
        if(!result){
            return new CommonResult(400,"删除点赞ByPoem失败");
        }
        return new CommonResult(null);
    }
    /**
     * 删除诗点赞
     * @param dynastyId
     * @return
     */
    @GetMapping("/consumer/do/delete/dynasty/givelike/{dynastyId}")
    public CommonResult DeleteDoDynastyGive(@PathVariable("dynastyId")Long dynastyId)throws Exception{
        log.info("删除点赞ByDynasty dynastyId:"+ dynastyId);
        boolean result = giveLikeService.DeleteDynastyGive(dynastyId);
        if(!result){
            return new CommonResult(400,"删除点赞ByPoem失败");
        }
        return new CommonResult(null);
    }

}
