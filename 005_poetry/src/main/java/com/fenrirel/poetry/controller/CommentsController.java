/*
 * Exposes the comment operations on poems and dynasty entries as GET endpoints. Each one passes
 * its path variables straight to CommentsService and returns the CommonResult it produces; some
 * also log the input first. Poem and dynasty routes mirror each other: post a comment, post a
 * reply, delete one comment, list comments with their replies, list one comment's replies, and
 * delete every comment of one item. All input, including the comment text itself, travels in the
 * URL path.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.service.CommentsService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * Cross-origin requests are allowed on every mapping in this class, so browser pages served from
 * another origin can call these routes.
 */
@CrossOrigin
@RestController
public class CommentsController {
    private static final Logger log= LoggerFactory.getLogger(CommentsController.class);

    @Autowired
    private CommentsService commentsService;

    @GetMapping(value = "/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request){

        // Returns whatever msg request attribute is present, or null when none was set, always
        // under code 201; nothing in this class sets that attribute.
        Object msg=request.getAttribute("msg");
        return new CommonResult(201,"token异常",msg);

    }


    /**
     * The comment text must fit in a single path segment, so it cannot contain a slash; this
     * three-variable pattern is told apart from the reply route below only by its segment count.
     */
    @GetMapping(value = "/consumer/user/comments/poem/{userId}/{poemId}/{commentsInformation}")
    public CommonResult UserCommentsPoem(@PathVariable("userId")Long userId, @PathVariable("poemId") Long poemId, @PathVariable("commentsInformation") String commentsInformation) throws Exception{
        log.info("评论词 userId:"+userId+", poemId"+poemId+", commentsInformation"+commentsInformation);
        return commentsService.UserCommentsPoem(userId,poemId,commentsInformation);
    }/** 那个人，那首诗，评论的信息 **/

    @GetMapping(value = "/consumer/user/comments/dynasty/{userId}/{dynastyId}/{commentsInformation}")
    public CommonResult UserCommentsDynasty(@PathVariable("userId")Long userId, @PathVariable("dynastyId") Long dynastyId, @PathVariable("commentsInformation") String commentsInformation) throws Exception{
        log.info("评论词 userId:"+userId+", dynastyId"+dynastyId+",commentsInformation:"+commentsInformation);
        return commentsService.UserCommentsDynasty(userId,dynastyId,commentsInformation);
    }/** 那个人，那首诗，评论的信息 **/

    /**
     * One extra trailing segment, replyerId, turns a new comment into a reply; replyerId stays a
     * String while userId and poemId are converted to Long, so a non-numeric userId fails binding
     * but any replyerId is accepted.
     */
    @GetMapping(value = "/consumer/user/comments/poem/{userId}/{poemId}/{commentsInformation}/{replyerId}")
    public CommonResult UserReplyCommentsPoem(@PathVariable("userId")Long userId, @PathVariable("poemId") Long poemId, @PathVariable("commentsInformation") String commentsInformation,@PathVariable("replyerId") String replyerId) throws Exception{
        log.info("回复评论词 userId:"+userId+", poemId"+poemId+",commentsInformation:"+commentsInformation+", replyerId:"+replyerId);
        return commentsService.UserReplyCommentsPoem(userId,poemId,commentsInformation,replyerId);
    }/** 那个人，那首诗，评论的信息,回复的人 **/

    @GetMapping(value = "/consumer/user/comments/dynasty/{userId}/{dynastyId}/{commentsInformation}/{replyerId}")
    public CommonResult UserReplyCommentsDynasty(@PathVariable("userId")Long userId, @PathVariable("dynastyId") Long dynastyId, @PathVariable("commentsInformation") String commentsInformation,@PathVariable("replyerId") String replyerId) throws Exception{
        log.info("回复评论诗 userId:"+userId+", dynastyId"+dynastyId+",commentsInformation:"+commentsInformation+", replyerId:"+replyerId);
        log.info("commentsInformation"+commentsInformation);
        return commentsService.UserReplyCommentsDynasty(userId,dynastyId,commentsInformation,replyerId);
    }/** 那个人，那首诗，评论的信息,回复的人 **/

    /**
     * Removes one comment by its id, taken as a String; compare the /consumer/do/user/delete route
     * further down, which removes all comments of a poem.
     */
    @GetMapping(value = "/consumer/user/delete/comments/poem/{commentsId}")
    public CommonResult UserDeleteCommentsPoem(@PathVariable("commentsId") String commentsId) throws Exception{
        return commentsService.UserDeleteCommentsPoem(commentsId);
    }

    @GetMapping(value = "/consumer/user/delete/comments/dynasty/{commentsId}")
    public CommonResult UserDeleteCommentsDynasty(@PathVariable("commentsId") String commentsId) throws Exception{
        return commentsService.UserDeleteCommentsDynasty(commentsId);
    }

    /**
     * Returns the poem's comments with each one already carrying its replies, so a client needs no
     * extra call per comment.
     */
    @GetMapping(value = "/consumer/do/see/poem/comments/{poemId}")
    public CommonResult SeePoemComments(@PathVariable("poemId")Long poemId) throws Exception{
        return commentsService.SeePoemComments(poemId);
    }

    /**
     * Unlike most handlers here, this one and its dynasty twin declare no checked exception,
     * matching the service signatures they call.
     */
    @GetMapping(value = "/consumer/do/see/poem/comments/reply/{commentsId}")
    public CommonResult SeePoemCommentsReply(@PathVariable("commentsId")String commentsId) {
        return commentsService.SeePoemCommentsReply(commentsId);
    }

    @GetMapping(value = "/consumer/do/see/dynasty/comments/{dynastyId}")
    public CommonResult SeeDynastyComments(@PathVariable("dynastyId")Long dynastyId) throws Exception{
        return commentsService.SeeDynastyComments(dynastyId);
    }

    @GetMapping(value = "/consumer/do/see/dynasty/comments/reply/{commentsId}")
    public CommonResult SeeDynastyCommentsReply(@PathVariable("commentsId")String commentsId) {
        return commentsService.SeeDynastyCommentsReply(commentsId);
    }

    /**
     * Takes a poemId, not a comment id: the service clears the reply links and then every comment
     * recorded for that poem.
     */
    @GetMapping(value = "/consumer/do/user/delete/comments/poem/{poemId}")
    public CommonResult UserDoDeleteCommentsPoem(@PathVariable("poemId") Long poemId) throws Exception{
        return commentsService.UserDoDeleteCommentsPoem(poemId);
    }

    @GetMapping(value = "/consumer/do/user/delete/comments/dynasty/{dynastyId}")
    public CommonResult UserDoDeleteCommentsDynasty(@PathVariable("dynastyId") Long dynastyId) throws Exception{
        return commentsService.UserDoDeleteCommentsDynasty(dynastyId);
    }
}
