/*
 * Defines the comment operations that the controller calls and CommentsServiceImpl implements,
 * every one returning a CommonResult for the client.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

public interface CommentsService {
    CommonResult UserCommentsPoem(Long userId, Long poemId, String commentsInformation) throws Exception;
    CommonResult UserCommentsDynasty(Long userId,Long dynastyId,String commentsInformation) throws Exception;
    /**
     * A reply is a full comment plus a link to replyerId, so it takes the same item and text
     * parameters as a plain comment.
     */
    CommonResult UserReplyCommentsPoem(Long userId,Long poemID,String commentsInformation,String replyerId) throws Exception;
    CommonResult UserReplyCommentsDynasty(Long userId,Long dynastyId,String commentsInformation,String replyerId) throws Exception;

    CommonResult SeePoemComments(Long poemId) throws Exception;
    CommonResult SeeDynastyComments(Long dynastyId) throws Exception;

    CommonResult UserDeleteCommentsPoem(String commentsId) throws Exception;
    CommonResult UserDeleteCommentsDynasty(String commentsId) throws Exception;

    /**
     * The two reply readers throw no checked exception, unlike the other methods.
     */
    CommonResult SeePoemCommentsReply(String commentsId);
    CommonResult SeeDynastyCommentsReply(String commentsId);

    CommonResult UserDoDeleteCommentsPoem(Long poemId) throws Exception;
    CommonResult UserDoDeleteCommentsDynasty(Long dynastyId) throws Exception;
}
