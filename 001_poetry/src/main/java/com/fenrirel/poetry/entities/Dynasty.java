/*
 * Lombok data holder for one dynasty entry and its author.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Dynasty {
    /**
     * Numeric id here, while comment and like holders keep DynastyId as a String.
     */
    private Long dynastyId;
    private String dynastyName;
    private String dynastyUserId;
    private String dynastyUser;
    private String dynastyInformation;
    private Long giveLike;
    private Long collection;
    private String explain;
    private String time;
}
