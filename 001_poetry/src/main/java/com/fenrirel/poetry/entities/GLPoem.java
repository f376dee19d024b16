/*
 * Same shape as the dynasty like holder, but linking a user to a poem.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GLPoem {
    private Long GiveLikeId;
    private String UserId;
    private String PoemId;
    private String time;
}
