/*
 * Lombok data holder linking one user to one dynasty entry, with a time string.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GLDynasty {
    private Long GiveLikeId;
    private  String UserId;
    private String DynastyId;
    private String time;
}
