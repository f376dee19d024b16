/*
 * Integration tests for likes on poems and dynasties. They cover liking once, checking, cancelling
 * by user pair or by like id, listing, counting, and deleting all likes of an item. Items are
 * inserted with JdbcTemplate, and results are checked in the give_like_ tables. Each test rolls
 * back.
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
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@Transactional
class GiveLikeControllerTest {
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

    private ResultActions call(String url, int code) throws Exception {
        return mvc.perform(get(url).header("token", TOKEN)).andExpect(jsonPath("$.code").value(code));
    }

    /**
     * Inserts a named row and returns its key via last_insert_id(), which reads from the same
     * transaction-bound connection.
     */
    private long create(String kind) {
        jdbc.update("insert into " + kind + " (" + kind + "_name) values ('测试')");
        return jdbc.queryForObject("select last_insert_id()", Long.class);
    }

    /**
     * Counts the likes of one item; for example, kind poem reads give_like_poem by poem_id.
     */
    private long count(String kind, long id) {
        return jdbc.queryForObject("select count(*) from give_like_" + kind + " where " + kind + "_id = ?", Long.class, id);
    }

    @Test
    void noTokenIsRefusedWithTheReason() {
        // MockMvc does not follow forwards, so this one goes through the running server
        assertEquals(Map.of("code", 201, "message", "token异常", "data", "没有token，请先登录！"),
                rest.getForObject("/consumer/see/poem/give/like/90001", Map.class));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void likeOnceThenSeeAndCancelByUser(String kind) throws Exception {
        long id = create(kind);
        call("/consumer/" + kind + "/give/like/90001/" + id, 200);
        // A duplicate like answers 214 rather than 400, with its own message.
        call("/consumer/" + kind + "/give/like/90001/" + id, 214).andExpect(jsonPath("$.message").value("此用户已经点赞！"));
        // The check answers 200 when the user has liked the item and 204 when not.
        call("/consumer/see/" + kind + "/give/like/90001/" + id, 200);
        call("/consumer/see/" + kind + "/give/like/90002/" + id, 204);
        call("/consumer/" + kind + "/give/like/cancel/90001/" + id, 200);
        call("/consumer/see/" + kind + "/give/like/90001/" + id, 204);
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void listLikesAndCancelByLikeId(String kind) throws Exception {
        long id = create(kind);
        call("/consumer/" + kind + "/give/like/90001/" + id, 200);
        // The item is newly created and has one like, so this query finds exactly one row.
        long giveLikeId = jdbc.queryForObject("select give_like_id from give_like_" + kind + " where " + kind + "_id = ?", Long.class, id);
        // The list returns userId and the kind id as strings, so the expected id goes through
        // String.valueOf.
        call("/consumer/see/" + kind + "/give/like/" + id, 200)
                .andExpect(jsonPath("$.data[0].giveLikeId").value(giveLikeId))
                .andExpect(jsonPath("$.data[0].userId").value("90001"))
                .andExpect(jsonPath("$.data[0]." + kind + "Id").value(String.valueOf(id)));
        // Cancelling by like id empties the item's list.
        call("/consumer/" + kind + "/give/like/cancel/" + giveLikeId, 200);
        call("/consumer/see/" + kind + "/give/like/" + id, 200).andExpect(jsonPath("$.data.length()").value(0));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void countIsAnsweredAndStored(String kind) throws Exception {
        long id = create(kind);
        call("/consumer/" + kind + "/give/like/90001/" + id, 200);
        call("/consumer/" + kind + "/give/like/90002/" + id, 200);
        // Two users like the item, so the count is 2, and the call also stores it in the item's
        // give_like column.
        call("/consumer/do/see/" + kind + "/give/like/num/" + id, 200).andExpect(jsonPath("$.data").value(2));
        assertEquals(2L, jdbc.queryForObject("select give_like from " + kind + " where " + kind + "_id = ?", Long.class, id));
    }

    @ParameterizedTest
    @ValueSource(strings = {"/consumer/delete/poem/givelike/", "/consumer/do/delete/poem/givelike/",
            "/consumer/delete/dynasty/givelike/", "/consumer/do/delete/dynasty/givelike/"})
    void deleteAllLikesOfOne(String path) throws Exception {
        // The kind is taken from the path, so one test covers both the plain and the do/ variants
        // for each table.
        String kind = path.contains("poem") ? "poem" : "dynasty";
        long id = create(kind);
        // The second item keeps its one like, which proves the delete is limited to the given id.
        long other = create(kind);
        call("/consumer/" + kind + "/give/like/90001/" + id, 200);
        call("/consumer/" + kind + "/give/like/90002/" + id, 200);
        call("/consumer/" + kind + "/give/like/90001/" + other, 200);
        call(path + id, 200);
        assertEquals(0, count(kind, id));
        assertEquals(1, count(kind, other));
    }
}
