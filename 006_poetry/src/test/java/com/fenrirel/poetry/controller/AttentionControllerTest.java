/*
 * Integration tests for following users: following, refusing duplicates and self-follows,
 * unfollowing by user pair or by attention id, and listing or checking followed users. MockMvc
 * calls carry a signed token, while the no-token case goes through the running server. All changes
 * roll back with the test transaction.
 */
package com.fenrirel.poetry.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.fenrirel.poetry.config.LoginHandlerInterceptor;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Users 90001 to 90003 are test users; the list test gives 90002 a user row.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@Transactional
class AttentionControllerTest {
    private static final String TOKEN = JWT.create().withClaim("userId", "1")
            .sign(Algorithm.HMAC256(LoginHandlerInterceptor.SECRET));

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private TestRestTemplate rest;

    /**
     * Sends a GET with the token header and asserts the JSON code.
     */
    private ResultActions call(String url, int code) throws Exception {
        return mvc.perform(get(url).header("token", TOKEN)).andExpect(jsonPath("$.code").value(code));
    }

    @Test
    void noTokenIsRefusedWithTheReason() {
        // MockMvc does not follow forwards, so this one goes through the running server
        assertEquals(Map.of("code", 201, "message", "token异常", "data", "没有token，请先登录！"),
                rest.getForObject("/consumer/user/followersList/90001", Map.class));
    }

    @Test
    void followOnceAndNeverOneself() throws Exception {
        call("/consumer/user/attention/90001/90002", 200);
        // Repeating the same pair fails, and following oneself fails with the same message.
        call("/consumer/user/attention/90001/90002", 400).andExpect(jsonPath("$.message").value("关注失败！"));
        call("/consumer/user/attention/90001/90001", 400).andExpect(jsonPath("$.message").value("关注失败！"));
    }

    @Test
    void unfollowByPair() throws Exception {
        call("/consumer/user/attention/90001/90002", 200);
        call("/consumer/user/cancel/attention/90001/90002", 200);
        // A second unfollow of the pair answers 404, not the 400 used by the other failures.
        call("/consumer/user/cancel/attention/90001/90002", 404).andExpect(jsonPath("$.message").value("删除失败！"));
    }

    @Test
    void unfollowByAttentionId() throws Exception {
        call("/consumer/user/attention/90001/90002", 200);
        // queryForObject needs exactly one row, so 90001 must follow no one else in the existing
        // data.
        Long attentionId = jdbc.queryForObject("select attention_id from attention where followers = 90001", Long.class);
        call("/consumer/user/unfollow/" + attentionId, 200);
        // Unfollowing the same id again finds nothing and answers 400.
        call("/consumer/user/unfollow/" + attentionId, 400);
    }

    @Test
    void listAndSeeFollowedUsers() throws Exception {
        // Gives 90002 a user row so the list can show its username.
        jdbc.update("insert into user (user_id, username) values (90002, '测试用户')");
        call("/consumer/user/attention/90001/90002", 200);
        call("/consumer/user/followersList/90001", 200)
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].username").value("测试用户"));
        // The check returns the followed user as data, with its id.
        call("/consumer/user/see/attention/90001/90002", 200)
                .andExpect(jsonPath("$.message").value("此用户已被关注！"))
                .andExpect(jsonPath("$.data.userId").value(90002));
        // 90003 is not followed, which gives 204.
        call("/consumer/user/see/attention/90001/90003", 204).andExpect(jsonPath("$.message").value("没有关注！"));
    }
}
