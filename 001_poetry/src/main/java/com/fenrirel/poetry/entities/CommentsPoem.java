/*
 * Lombok data holder for one poem comment; replies are stored as whole nested comment objects, so
 * the generated toString and equals walk the full reply tree.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommentsPoem {
    // 评论id
    private String CommentsId;
    // 诗词id
    private String poemId;
    // 用户id
    private String userId;
    // 评论内容
    private String commentsInformation;
    // 评论时间
    private String time;
    // 回复评论列表id
    private List<CommentsPoem> replyCommentsId;

}
