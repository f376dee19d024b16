/*
 * Integration tests for attaching type numbers to poems and dynasties, seeing and deleting those
 * types, and searching by type page by page. The interceptor is also checked through the running
 * server: both a missing token and a token signed with another secret are forwarded to the token
 * answer. Test items are inserted with JdbcTemplate, and each test rolls back.
 */
package com.fenrirel.poetry.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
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
class CategoryControllerTest {
    /**
     * Signed with the interceptor's shared secret, so verification passes for the MockMvc calls.
     */
    private static final String TOKEN = JWT.create().withClaim("userId", "1")
            .sign(Algorithm.HMAC256(LoginHandlerInterceptor.SECRET));
    /**
     * The type number used by every add. The paged test expects a total of exactly 3, so no other
     * data may carry this type.
     */
    private static final int TYPE = 90001;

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
     * Builds the add URL from query parameters; for example, kind poem with id 7 gives
     * /consumer/add/poem/type?poemId=7&type=90001.
     */
    private String add(String kind, long id) {
        return "/consumer/add/" + kind + "/type?" + kind + "Id=" + id + "&type=" + TYPE;
    }

    /**
     * Upper-cases the first letter for the delete paths, so dynasty becomes Dynasty in
     * /consumer/delete/DynastyType/{id}.
     */
    private static String capital(String kind) {
        return kind.substring(0, 1).toUpperCase() + kind.substring(1);
    }

    @Test
    void missingOrBadTokenIsRefusedWithTheReason() {
        // MockMvc does not follow forwards, so this one goes through the running server
        Map<?, ?> missing = rest.getForObject("/consumer/see/poem/type?poemId=1", Map.class);
        assertEquals(Map.of("code", 201, "message", "token异常", "data", "没有token，请先登录！"), missing);
        HttpHeaders headers = new HttpHeaders();
        // The token is signed with a different secret, so the HMAC check throws and the reply
        // carries the failure text.
        headers.set("token", JWT.create().withClaim("userId", "1").sign(Algorithm.HMAC256("another-secret")));
        Map<?, ?> forged = rest.exchange("/consumer/see/poem/type?poemId=1", HttpMethod.GET,
                new HttpEntity<>(headers), Map.class).getBody();
        assertEquals(201, forged.get("code"));
        // Only the prefix is compared, because the rest of the text comes from the library's
        // exception message.
        assertTrue(forged.get("data").toString().startsWith("token校验失败"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void addOnceThenSeeTheType(String kind) throws Exception {
        long id = create(kind);
        call(add(kind, id), 200);
        // Adding the same item and type twice answers 400.
        call(add(kind, id), 400).andExpect(jsonPath("$.message").value("增加类型失败！"));
        call("/consumer/see/" + kind + "/type?" + kind + "Id=" + id, 200).andExpect(jsonPath("$.data[0]").value(TYPE));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void deleteTheTypesWithAndWithoutToken(String kind) throws Exception {
        long id = create(kind);
        call(add(kind, id), 200);
        // Swaps the type parameter to add a second type, 90002, so the following delete must
        // remove both types.
        call(add(kind, id).replace("type=" + TYPE, "type=" + (TYPE + 1)), 200);
        call("/consumer/delete/" + capital(kind) + "Type/" + id, 200);
        call("/consumer/see/" + kind + "/type?" + kind + "Id=" + id, 200).andExpect(jsonPath("$.data.length()").value(0));
        call(add(kind, id), 200);
        // Sent without a token and still answering 200, so the interceptor does not cover the do/
        // delete path. Under MockMvc, an intercepted request would be forwarded and would carry no
        // JSON code.
        mvc.perform(get("/consumer/do/delete/" + capital(kind) + "Type/" + id)).andExpect(jsonPath("$.code").value(200));
        call("/consumer/see/" + kind + "/type?" + kind + "Id=" + id, 200).andExpect(jsonPath("$.data.length()").value(0));
    }

    @ParameterizedTest
    @ValueSource(strings = {"poem", "dynasty"})
    void findByTypePaged(String kind) throws Exception {
        // Three items all get the same type, and the middle one is added inline since its id is
        // never checked.
        long first = create(kind);
        call(add(kind, first), 200);
        call(add(kind, create(kind)), 200);
        long third = create(kind);
        call(add(kind, third), 200);
        String url = "/consumer/do/fine/" + kind + "/type/" + TYPE;
        // Page 1 of size 2 holds two rows, led by the first created item, so results follow
        // insertion order.
        mvc.perform(get(url + "/1/2")).andExpect(jsonPath("$.data.rows.length()").value(2))
                .andExpect(jsonPath("$.data.rows[0]." + kind + "Id").value(first));
        // With 3 rows and a size of 2, page 2 holds only the remaining row, the third item, while
        // total stays 3.
        mvc.perform(get(url + "/2/2")).andExpect(jsonPath("$.data.page").value(2))
                .andExpect(jsonPath("$.data.size").value(2)).andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows.length()").value(1))
                .andExpect(jsonPath("$.data.rows[0]." + kind + "Id").value(third));
    }
}
