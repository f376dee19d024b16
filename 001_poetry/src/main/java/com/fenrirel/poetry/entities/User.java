/*
 * Plain user record of id and name, with Lombok-generated accessors and constructors.
 */
package com.fenrirel.poetry.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class User {
    // 用户id
    private Long userId;
    // 用户名
    private String username;
}
