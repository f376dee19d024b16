/*
 * Implements comment handling on top of CommentsDao: writes insert a comment and, for replies,
 * link it to the comment it answers; reads attach replies to each comment; deletes remove link
 * rows before comment rows. Every method except the two reply readers runs in a transaction that
 * rolls back on any Exception, so a multi-step write either fully applies or leaves nothing. Each
 * successful write returns a CommonResult built with null data.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommentsDynasty;
import com.fenrirel.poetry.entities.CommentsPoem;
import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.mapper.CommentsDao;
import com.fenrirel.poetry.service.CommentsService;
import com.fenrirel.poetry.util.TimeUtil;

import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommentsServiceImpl implements CommentsService {

    private static final Logger log=LoggerFactory.getLogger(CommentsServiceImpl.class);

    /**
     * The only data access used here; every query and update in this class goes through this
     * mapper.
     */
    @Resource
    private CommentsDao commentsDao;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserCommentsPoem(Long userId, Long poemId, String commentsInformation) throws Exception {
        // The comment id is the high 64 bits of a random UUID, so it may be negative and carries
        // no order; distinct comments get distinct ids only by chance, with no database check at
        // this level.
        Long commentsId= UUID.randomUUID().getMostSignificantBits();
        commentsDao.UserCommentsPoem(commentsId,userId,poemId,commentsInformation, TimeUtil.getTime());
        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserCommentsDynasty(Long userId, Long dynastyId, String commentsInformation) throws Exception {
        Long commentsId=UUID.randomUUID().getMostSignificantBits();
        commentsDao.UserCommentsDynasty(commentsId,userId,dynastyId,commentsInformation,TimeUtil.getTime());
        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserReplyCommentsPoem(Long userId, Long poemID, String commentsInformation, String replyerId) throws Exception {
        // The reply is inserted as an ordinary poem comment first, and that same id is then linked
        // to replyerId; if the link insert throws, the rollback removes the comment as well.
        Long commentsId=UUID.randomUUID().getMostSignificantBits();
        commentsDao.UserCommentsPoem(commentsId,userId,poemID,commentsInformation,TimeUtil.getTime());
        commentsDao.UserReplyCommentsPoem(commentsId,replyerId);
        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserReplyCommentsDynasty(Long userId, Long dynastyId, String commentsInformation, String replyerId) throws Exception {
        Long commentsId=UUID.randomUUID().getMostSignificantBits();
        commentsDao.UserCommentsDynasty(commentsId,userId,dynastyId,commentsInformation,TimeUtil.getTime());
        log.info("加入评论成功："+commentsId+"replyerId"+replyerId);
        commentsDao.UserReplyCommentsDynasty(commentsId,replyerId);
        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult SeePoemComments(Long poemId) throws Exception {
        // A null list yields the no-comments message, while an empty list skips the loop and is
        // returned as empty data. Each comment costs one more query for its replies, so 10
        // comments mean 11 queries.
        List<CommentsPoem> result=commentsDao.SeePoemComments(poemId);
        if (result!=null){
            for (CommentsPoem o:result){
                o.setReplyCommentsId(commentsDao.SeePoemCommentsReply(o.getCommentsId()));
            }
            return new CommonResult(result);
        }
        return new CommonResult(200,"此词还没有评论！");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult SeeDynastyComments(Long dynastyId) throws Exception {
        // Same shape as the poem read: null gives the message, otherwise each comment is filled
        // with its replies before the list is returned.
        List<CommentsDynasty> result=commentsDao.SeeDynastyComments(dynastyId);
        if (result!=null){
            for (CommentsDynasty o:result){
                o.setReplyCommentsId(commentsDao.SeeDynastyCommentsReply(o.getCommentsId()));
            }
            return new CommonResult(result);
        }
        return new CommonResult(200,"此诗还没有评论！");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserDeleteCommentsPoem(String commentsId) throws Exception {
        // The reply relation for this id is removed before the comment row, and both deletes share
        // one transaction.
        commentsDao.UserDeleteCommentsPoemRelation(commentsId);
        commentsDao.UserDeleteCommentsPoem(commentsId);
        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserDeleteCommentsDynasty(String commentsId) throws Exception {
        // Dynasty mirror of the poem delete, keeping the same relation-first order.
        commentsDao.UserDeleteCommentsDynastyRelation(commentsId);
        commentsDao.UserDeleteCommentsDynasty(commentsId);
        return new CommonResult(null);
    }

    @Override
    public CommonResult SeePoemCommentsReply(String commentsId) {
        List<CommentsPoem> list=commentsDao.SeePoemCommentsReply(commentsId);
        if (list==null){
            return new CommonResult(200,"没有回复");
        }
        return new CommonResult(list);
    }

    @Override
    public CommonResult SeeDynastyCommentsReply(String commentsId) {
        List<CommentsDynasty> list=commentsDao.SeeDynastyCommentsReply(commentsId);
        if (list==null){
            return new CommonResult(200,"没有回复");
        }
        return new CommonResult(list);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserDoDeleteCommentsPoem(Long poemId) throws Exception {
        log.info("开始删除回复注册表");
        // Reply rows for the whole poem are cleared before its comment rows; the log lines only
        // mark the start and end of the two phases.
        commentsDao.UserDoDeleteCommentsPoemReply(poemId);
        log.info("结束删除回复注册表");

        log.info("开始删除评论表");
        commentsDao.UserDoDeleteCommentsPoem(poemId);
        log.info("结束删除评论表");

        return new CommonResult(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult UserDoDeleteCommentsDynasty(Long dynastyId) throws Exception {
        log.info("开始删除回复注册表");
        // Same two-phase order for a dynasty item, rolled back together if either delete throws.
        commentsDao.UserDoDeleteCommentsDynastyReply(dynastyId);
        log.info("结束删除回复注册表");

        log.info("开始删除评论表");
        commentsDao.UserDoDeleteCommentsDynasty(dynastyId);
        log.info("结束删除评论表");

        return new CommonResult(null);
    }


}
