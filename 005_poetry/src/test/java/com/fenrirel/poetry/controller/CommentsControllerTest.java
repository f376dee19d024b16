/*
 * Integration tests for comments and replies on poems and dynasties: posting, listing with nested
 * replies, and deleting one comment or all comments of an item. A reply is an ordinary comment
 * plus a reply_ row linking its id to the comment it answers. Comment text travels in the path as
 * a URI variable, which checks that Chinese survives encoding. Each test rolls back.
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
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every job runs for 词 (poem) and 诗 (dynasty): kind is the table and the path word.
 * Comments are made on ids of the 90000s, which no poem or dynasty of the test data uses.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@Transactional
class CommentsControllerTest {
    /**
     * Signed with the interceptor's shared secret, so every MockMvc call passes verification.
     */
    private static final String TOKEN = JWT.create().withClaim("userId", "1")
            .sign(Algorithm.HMAC256(LoginHandlerInterceptor.SECRET));

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private TestRestTemplate rest;

    /**
     * Always expects code 200, and fills any URI template placeholders in the URL from vars.
     */
    private ResultActions call(String url, Object... vars) throws Exception {
        return mvc.perform(get(url, vars).header("token", TOKEN)).andExpect(jsonPath("$.code").value(200));
    }

    /**
     * Posts a comment by user 90001, appending the replied-to id as an extra path segment when one
     * is given. It then reads the new comments_id by item and text as a String. Texts must be
     * unique per item within a test, or queryForObject finds several rows and throws.
     */
    private String comment(String kind, long id, String text, String... replyTo) throws Exception {
        call("/consumer/user/comments/" + kind + "/90001/" + id + "/{text}" + (replyTo.length > 0 ? "/" + replyTo[0] : ""), text);
        return jdbc.queryForObject("select comments_id from comments_" + kind + " where " + kind
                + "_id = ? and comments_information = ?", String.class, id, text);
    }

    /**
     * Puts select count(*) in front of a from-clause and binds args in order.
     */
    private long count(String sql, Object... args) {
        return jdbc.queryForObject("select count(*) " + sql, Long.class, args);
    }

    @Test
    void noTokenIsRefusedWithTheReason() {
        // MockMvc does not follow forwards, so this one goes through the running server
        assertEquals(Map.of("code", 201, "message", "token异常", "data", "没有token，请先登录！"),
                rest.getForObject("/consumer/user/delete/comments/poem/90001", Map.class));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void commentAndReplyAreSeenWithChineseIntact(String kind) throws Exception {
        String first = comment(kind, 90001, "明月几时有？");
        String reply = comment(kind, 90001, "把酒问青天", first);
        // The link row stores the reply as comments_id and the answered comment as replyer_id.
        assertEquals(1, count("from reply_" + kind + " where comments_id = ? and replyer_id = ?", reply, first));
        // Both comments are listed at the top level, and the answered comment also carries the
        // reply's text inside replyCommentsId.
        call("/consumer/do/see/" + kind + "/comments/90001")
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[?(@.commentsId == '" + first + "')].replyCommentsId[0].commentsInformation")
                        .value("把酒问青天"));
        // The reply list of the first comment holds exactly the one reply.
        call("/consumer/do/see/" + kind + "/comments/reply/" + first)
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].commentsId").value(reply));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void deleteOneCommentWithItsReplyLinks(String kind) throws Exception {
        String first = comment(kind, 90001, "第一条");
        String reply = comment(kind, 90001, "回复", first);
        // A third comment answers the reply, so the reply has links on both sides before it is
        // deleted.
        comment(kind, 90001, "再回复", reply);
        call("/consumer/user/delete/comments/" + kind + "/" + reply);
        assertEquals(0, count("from comments_" + kind + " where comments_id = ?", reply));
        // Links where the reply stands on either side are gone.
        assertEquals(0, count("from reply_" + kind + " where comments_id = ? or replyer_id = ?", reply, reply));
        // The first and third comments remain, two of the three, so deleting one comment does not
        // remove the rest of its thread.
        assertEquals(2, count("from comments_" + kind + " where " + kind + "_id = 90001"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void deleteAllCommentsOfOne(String kind) throws Exception {
        String first = comment(kind, 90001, "第一条");
        comment(kind, 90001, "回复", first);
        String other = comment(kind, 90002, "别的");
        comment(kind, 90002, "别的回复", other);
        // Deletes the comments of item 90001 only. Item 90002 keeps both of its comments and its
        // link.
        call("/consumer/do/user/delete/comments/" + kind + "/90001");
        assertEquals(0, count("from comments_" + kind + " where " + kind + "_id = 90001"));
        // The link of the deleted reply is removed along with the comments.
        assertEquals(0, count("from reply_" + kind + " where replyer_id = ?", first));
        assertEquals(1, count("from reply_" + kind + " where replyer_id = ?", other));
        assertEquals(2, count("from comments_" + kind + " where " + kind + "_id = 90002"));
    }
}
