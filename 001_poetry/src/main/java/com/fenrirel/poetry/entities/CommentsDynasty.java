/*
 * Lombok data holder for one comment on a dynasty entry.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommentsDynasty {
    private String CommentsId;
    private String DynastyId;
    private String userId;
    private String commentsInformation;
    private String time;
    /**
     * Holds full reply comments, not ids, so replies nest recursively.
     */
    private List<CommentsDynasty> replyCommentsId;

}
