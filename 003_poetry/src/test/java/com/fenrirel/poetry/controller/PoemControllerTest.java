/*
 * Integration tests for the poem provider endpoints: create, find by id, author id, partial name
 * and author name, update, and delete. Poems are created through the POST endpoint, and their ids
 * are then read back with JdbcTemplate. These calls send no token and still pass, unlike the
 * consumer tests. Each test's transaction is rolled back.
 */
package com.fenrirel.poetry.controller;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class PoemControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private ResultActions call(MockHttpServletRequestBuilder request, int code) throws Exception {
        return mvc.perform(request).andExpect(jsonPath("$.code").value(code));
    }

    /**
     * Posts a poem by author 90001 with giveLike null. It then takes the largest poem_id with that
     * name, so an older row with the same name does not get picked.
     */
    private long create(String name) throws Exception {
        call(post("/provider/creation/poem").contentType(APPLICATION_JSON).content("{\"poemName\":\"" + name
                + "\",\"poemUserId\":\"90001\",\"poemUser\":\"测试作者\",\"giveLike\":null}"), 200);
        return jdbc.queryForObject("select max(poem_id) from poem where poem_name = ?", Long.class, name);
    }

    @Test
    void tokenAnswer() throws Exception {
        // Called directly, without the interceptor setting msg, the token endpoint still answers
        // code 201 and message token异常.
        call(get("/do/login/token"), 201).andExpect(jsonPath("$.message").value("token异常"));
    }

    @Test
    void createSetsTimeAndZeroCounters() throws Exception {
        // giveLike was sent as null, yet give_like and collection are stored as 0 and time is
        // filled in, so create sets these values itself.
        Map<String, Object> row = jdbc.queryForMap("select * from poem where poem_id = ?", create("测试词"));
        assertNotNull(row.get("time"));
        assertEquals(0L, row.get("give_like"));
        assertEquals(0L, row.get("collection"));
    }

    @Test
    void findsByIdAuthorIdNamePartAndAuthorName() throws Exception {
        long id = create("测试水调歌头");
        call(get("/provider/fine/poem/poemId/" + id), 200).andExpect(jsonPath("$.data.poemName").value("测试水调歌头"));
        // Id 0 matches no poem and answers 400.
        call(get("/provider/fine/poem/poemId/0"), 400);
        // The id is cast to int because JsonPath reads small JSON numbers as Integer, and hasItem
        // compares with equals.
        call(get("/provider/fine/poem/userId/90001"), 200).andExpect(jsonPath("$.data[*].poemId", hasItem((int) id)));
        // The name is passed as a URI variable so the Chinese text is encoded. The fragment 水调
        // must find the longer name, so the search matches on part of the name.
        call(get("/provider/fine/poem/poemName/{name}", "水调"), 200)
                .andExpect(jsonPath("$.data[*].poemId", hasItem((int) id)));
        call(get("/provider/fine/poem/username/{name}", "测试作者"), 200)
                .andExpect(jsonPath("$.data[*].poemId", hasItem((int) id)));
    }

    @Test
    void updateChangesTheRowAndRefusesAnUnknownId() throws Exception {
        long id = create("测试旧名");
        call(post("/provider/update/poem").contentType(APPLICATION_JSON)
                .content("{\"poemId\":" + id + ",\"poemName\":\"测试新名\"}"), 200);
        assertEquals("测试新名", jdbc.queryForObject("select poem_name from poem where poem_id = ?", String.class, id));
        // poemId 0 updates no row, so the update answers 400 with its failure message.
        call(post("/provider/update/poem").contentType(APPLICATION_JSON).content("{\"poemId\":0,\"poemName\":\"无\"}"), 400)
                .andExpect(jsonPath("$.message").value("修改词失败！"));
    }

    @Test
    void deleteRemovesTheRowOnce() throws Exception {
        long id = create("测试删除");
        call(get("/provider/delete/poem/poemId/" + id), 200);
        // The second delete finds no row, so it fails with 400.
        call(get("/provider/delete/poem/poemId/" + id), 400).andExpect(jsonPath("$.message").value("删除失败！"));
    }
}
