/*
 * Drives the dynasty endpoints end to end through MockMvc, checking both the JSON code and the
 * stored rows through JdbcTemplate. The class-level @Transactional rolls each test back. MockMvc
 * runs the controller on the test thread, so the service's transactions join the test's, and jdbc
 * sees the rows even though they are never kept.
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
class DynastyControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Performs the request and asserts the code inside the body, since failures still come back
     * with HTTP 200.
     */
    private ResultActions call(MockHttpServletRequestBuilder request, int code) throws Exception {
        return mvc.perform(request).andExpect(jsonPath("$.code").value(code));
    }

    /**
     * Creates a record through the endpoint and reads its id back from the table, because success
     * carries null data. max picks the newest row if the name already exists.
     */
    private long create(String name) throws Exception {
        call(post("/provider/creation/dynasty").contentType(APPLICATION_JSON).content("{\"dynastyName\":\"" + name
                + "\",\"dynastyUserId\":\"90001\",\"dynastyUser\":\"测试作者\",\"giveLike\":null}"), 200);
        return jdbc.queryForObject("select max(dynasty_id) from dynasty where dynasty_name = ?", Long.class, name);
    }

    @Test
    void tokenAnswer() throws Exception {
        call(get("/do/login/token"), 201).andExpect(jsonPath("$.message").value("token异常"));
    }

    @Test
    void createSetsTimeAndZeroCounters() throws Exception {
        // The request sends giveLike as null, yet the row must hold a time set by the service, and
        // 0 for give_like and collection, read back as Long.
        Map<String, Object> row = jdbc.queryForMap("select * from dynasty where dynasty_id = ?", create("测试诗"));
        assertNotNull(row.get("time"));
        assertEquals(0L, row.get("give_like"));
        assertEquals(0L, row.get("collection"));
    }

    @Test
    void findsByIdAuthorIdNamePartAndAuthorName() throws Exception {
        long id = create("测试静夜思");
        call(get("/provider/fine/dynasty/dynastyId/" + id), 200).andExpect(jsonPath("$.data.dynastyName").value("测试静夜思"));
        call(get("/provider/fine/dynasty/dynastyId/0"), 400);
        // json-path yields ids that fit as Integer, so the id is cast to int for hasItem to match.
        call(get("/provider/fine/dynasty/userId/90001"), 200).andExpect(jsonPath("$.data[*].dynastyId", hasItem((int) id)));
        // The fragment 夜思 must find 测试静夜思, so the name lookup matches part of a name. The URI
        // template encodes the Chinese text.
        call(get("/provider/fine/dynasty/dynastyName/{name}", "夜思"), 200)
                .andExpect(jsonPath("$.data[*].dynastyId", hasItem((int) id)));
        call(get("/provider/fine/dynasty/username/{name}", "测试作者"), 200)
                .andExpect(jsonPath("$.data[*].dynastyId", hasItem((int) id)));
    }

    @Test
    void updateChangesTheRowAndRefusesAnUnknownId() throws Exception {
        long id = create("测试旧名");
        call(post("/provider/update/dynasty").contentType(APPLICATION_JSON)
                .content("{\"dynastyId\":" + id + ",\"dynastyName\":\"测试新名\"}"), 200);
        assertEquals("测试新名", jdbc.queryForObject("select dynasty_name from dynasty where dynasty_id = ?", String.class, id));
        // Id 0 matches no row, so the update count is 0 and the answer is 400.
        call(post("/provider/update/dynasty").contentType(APPLICATION_JSON).content("{\"dynastyId\":0,\"dynastyName\":\"无\"}"), 400)
                .andExpect(jsonPath("$.message").value("修改诗失败！"));
    }

    @Test
    void deleteRemovesTheRowOnce() throws Exception {
        long id = create("测试删除");
        call(get("/provider/delete/dynasty/dynastyId/" + id), 200);
        // The second delete finds no row and gets 400.
        call(get("/provider/delete/dynasty/dynastyId/" + id), 400).andExpect(jsonPath("$.message").value("删除失败！"));
    }
}
