/*
 * Declares the MyBatis mapper whose SQL, bound through the @Param names, stores and reads poem and
 * dynasty comments and their reply links, and deletes them either per comment or per item.
 */
package com.fenrirel.poetry.mapper;

import com.fenrirel.poetry.entities.CommentsDynasty;
import com.fenrirel.poetry.entities.CommentsPoem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommentsDao {
    /**
     * The caller supplies both the comment id and the time string; nothing is generated at this
     * level.
     */
    void UserCommentsPoem(@Param("commentsId") Long commentsId,@Param("userId") Long userId,@Param("poemId") Long poemId,@Param("commentsInformation") String commentsInformation,@Param("time") String time);
    void UserCommentsDynasty(@Param("commentsId") Long commentsId,@Param("userId") Long userId,@Param("dynastyId") Long dynastyId,@Param("commentsInformation") String commentsInformation,@Param("time") String time);

    List<CommentsPoem> SeePoemComments(@Param("poemId") Long poemId);
    List<CommentsDynasty> SeeDynastyComments(@Param("dynastyId") Long dynastyId);

    /**
     * Links an already inserted comment, by its Long id, to the replyerId it answers.
     */
    void UserReplyCommentsPoem(@Param("commentsId") Long commentsId,@Param("replyerId") String replyerId);
    void UserReplyCommentsDynasty(@Param("commentsId") Long commentsId,@Param("replyerId") String replyerId);

    void UserDeleteCommentsPoem(@Param("commentsId") String commentsId);
    void UserDeleteCommentsDynasty(@Param("commentsId") String commentsId);

    /**
     * These relation deletes take the comment id as a String, and the service runs each one before
     * the matching comment delete.
     */
    void UserDeleteCommentsDynastyRelation(@Param("commentsId") String commentsId);
    void UserDeleteCommentsPoemRelation(@Param("commentsId") String commentsId);

    List<CommentsPoem> SeePoemCommentsReply(@Param("commentsId") String commentsId);
    List<CommentsDynasty> SeeDynastyCommentsReply(@Param("commentsId") String commentsId);

    /**
     * Reply-row deletes keyed by item id; the service calls each one before the comment delete for
     * the same item.
     */
    void UserDoDeleteCommentsPoemReply(@Param("poemId") Long poemId);
    void UserDoDeleteCommentsPoem(@Param("poemId") Long poemId);
    void UserDoDeleteCommentsDynastyReply(@Param("dynastyId") Long dynastyId);
    void UserDoDeleteCommentsDynasty(@Param("dynastyId") Long dynastyId);
}
