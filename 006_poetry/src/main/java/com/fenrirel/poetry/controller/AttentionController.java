/*
 * Exposes the follow relation between users as GET endpoints that take user or relation ids from
 * the path and delegate to AttentionService. The service's boolean, null or object results become
 * CommonResult replies: 400 on failure, 204 when no follow exists, otherwise the data. Cancelling
 * by user pair returns the service's own CommonResult unchanged. One extra endpoint reports a
 * token error read from a request attribute.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.User;
import com.fenrirel.poetry.service.AttentionService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class AttentionController {
    private static final Logger log = LoggerFactory.getLogger(AttentionController.class);

    @Resource
    private AttentionService attentionService;

//token 异常时的提示接口
@GetMapping(value = "/do/login/token")
public CommonResult doLoginToken( HttpServletRequest request){
    //读取请求中携带的出错原因
    Object msg =request.getAttribute("msg");
    // The reason is null when no "msg" attribute was set on the request, and code 201 is returned
    // either way.
    return new CommonResult(201,"token异常",msg);
}

    /**
     * 用户添加关注
     * @param followers
     * @param byFollowers
     */
    @GetMapping(value = "/consumer/user/attention/{followers}/{byFollowers}")
    public CommonResult UserAttention(@PathVariable("followers") Long followers,
                                      @PathVariable("byFollowers") Long  byFollowers ) throws Exception {
        log.info("进入用户关注后台 followers："+followers+",byFollowers:"+byFollowers);
        boolean result = attentionService.UserAttention(followers,byFollowers);
        // False covers a self-follow, an already existing follow and a failed insert alike, so the
        // client gets the same 400 for each.
        if (!result){
            return new CommonResult(400,"关注失败！");
        }
        return new CommonResult(null);
    }

    /**
     * 用户取消关注
     * @param followers
     * @param byFollowers
     */

@GetMapping(value = "/consumer/user/cancel/attention/{followers}/{byFollowers}")
public CommonResult userCancelAttention(@PathVariable("followers") Long followers,
                                        @PathVariable("byFollowers") Long  byFollowers){
    log.info("进入用户取消关注后台 followers："+followers+",byFollowers:"+byFollowers);
   // Unlike the other endpoints, status and message come straight from the service: 404 when the
   // delete by user pair did not touch exactly one row.
   return attentionService.userCancelAttention(followers, byFollowers);
}





    /**
     *点击取消关注
     * @param attentionId：关注表id
     */
    @GetMapping(value = "/consumer/user/unfollow/{attentionId}")
    public CommonResult UserUnfollow(@PathVariable("attentionId") Long attentionId){
        log.info("进入用户关注后台 attentionId："+attentionId);
        boolean result = attentionService.UserUnfollow(attentionId);
        if (!result){
            return new CommonResult(400,"取消关注失败！");
        }
        return new CommonResult(null);
    }

    /**
     * 查看用户关注列表
     * @param followers
     */
    @GetMapping(value = "/consumer/user/followersList/{followers}")
    public CommonResult UserFollowersList(@PathVariable("followers") Long followers){
        log.info("查看关注列表 followers："+followers);
        List<User> result = attentionService.UserFollowersList(followers);
        // MyBatis returns an empty list when there are no rows, so a user following nobody gets a
        // success reply with an empty list.
        if (result == null){
            return new CommonResult(400,"查看关注列表失败！");
        }
        return new CommonResult(result);
    }

    /**
     * 查看是否关注
     * @param followers
     * @param byFollowers
     */
    @GetMapping(value = "/consumer/user/see/attention/{followers}/{byFollowers}")
    public CommonResult SeeAttention( @PathVariable("followers") Long followers,
                                      @PathVariable("byFollowers") Long byFollowers){
        log.info("进入查看是否关注后台 followers："+followers+",byFollowers:"+byFollowers);
        User result = attentionService.SeeAttention(followers,byFollowers);
        if (result == null){
            // 204 with a message is the normal answer for not following, not an error.
            return new CommonResult(204,"没有关注！");
        }
        return new CommonResult(200,"此用户已被关注！",result);
    }
}
