/*
 * Runs the consumer controller against one local HTTP server that answers for all six remote
 * services, so every Feign call is recorded and its order can be checked. otherServices starts
 * that server and points each service name at it through simple discovery properties. The static
 * call log and failing path are shared by all tests, and clearCalls resets both before each test.
 */
package com.fenrirel.poetry.controller;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The other services are played by one HTTP server that records each call as "METHOD path body"
 * and answers 200 with the path it was called on as data, or 500 on the path in failing.
 */
@SpringBootTest
@AutoConfigureMockMvc
class CreationControllerTest {
    /**
     * The server's handler thread writes here and the test thread reads, hence a copy-on-write
     * list. Entries are trimmed, so a GET with no body reads as just "GET /path".
     */
    private static final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Path that gets a 500 instead of a 200. It is volatile so the handler thread sees what the
     * test set; null means nothing fails.
     */
    private static volatile String failing;

    @Autowired
    private MockMvc mvc;

    @DynamicPropertySource
    static void otherServices(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, which the property suppliers read later through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            calls.add((exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).trim());
            // Echoing the path as data lets the tests check that the controller hands back the
            // remote result it received.
            byte[] answer = ("{\"code\":200,\"message\":\"ok\",\"data\":\"" + path + "\"}").getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // A 500 carries the same JSON body; the status alone makes the Feign call fail.
            exchange.sendResponseHeaders(path.equals(failing) ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        for (String name : List.of("poetry-poem-provider", "poetry-dynasty-provider", "poetry-category",
                "poetry-collection", "poetry-givelike", "poetry-comments")) {
            // Every service name maps to the same server, so only the recorded path shows which
            // client was used.
            registry.add("spring.cloud.discovery.client.simple.instances." + name + "[0].uri",
                    () -> "http://localhost:" + server.getAddress().getPort());
        }
    }

    @BeforeEach
    void clearCalls() {
        calls.clear();
        failing = null;
    }

    @Test
    void deleteCallsTheFiveServicesInOrder() throws Exception {
        mvc.perform(get("/consumer/delete/poem/7")).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/consumer/delete/dynasty/8")).andExpect(jsonPath("$.code").value(200));
        // Expected order for each work: type, collection, give-like, comments, and the provider
        // delete last.
        assertEquals(List.of("GET /consumer/do/delete/PoemType/7", "GET /consumer/do/delete/poem/collection/7",
                "GET /consumer/do/delete/poem/givelike/7", "GET /consumer/do/user/delete/comments/poem/7",
                "GET /provider/delete/poem/poemId/7",
                "GET /consumer/do/delete/DynastyType/8", "GET /consumer/do/delete/dynasty/collection/8",
                "GET /consumer/do/delete/dynasty/givelike/8", "GET /consumer/do/user/delete/comments/dynasty/8",
                "GET /provider/delete/dynasty/dynastyId/8"), calls);
    }

    @Test
    void aFailingStepStopsTheDeleteBeforeThePoem() {
        failing = "/consumer/do/delete/poem/givelike/7";
        // The Feign error from the 500 must surface as an exception from perform, not as a JSON
        // answer.
        assertThrows(Exception.class, () -> mvc.perform(get("/consumer/delete/poem/7")));
        // Nothing after the failing give-like call runs, so the comments service and the provider
        // delete are never reached.
        assertEquals(List.of("GET /consumer/do/delete/PoemType/7", "GET /consumer/do/delete/poem/collection/7",
                "GET /consumer/do/delete/poem/givelike/7"), calls);
    }

    @ParameterizedTest
    @CsvSource({"/consumer/creation/poem, /provider/creation/poem, poemName",
            "/consumer/update/poem, /provider/update/poem, poemName",
            "/consumer/creation/dynasty, /provider/creation/dynasty, dynastyName",
            "/consumer/update/dynasty, /provider/update/dynasty, dynastyName"})
    void createAndUpdateForwardTheBody(String path, String providerPath, String nameField) throws Exception {
        // For example, the body {"poemName":"明月"} must come back with data equal to the provider
        // path the server echoed.
        mvc.perform(post(path).contentType(APPLICATION_JSON).content("{\"" + nameField + "\":\"明月\"}"))
                .andExpect(jsonPath("$.data").value(providerPath));
        assertEquals(1, calls.size());
        // The body is re-serialized from the entity before forwarding, so only its start and the
        // name field are checked, not the exact text.
        assertTrue(calls.get(0).startsWith("POST " + providerPath + " {"));
        assertTrue(calls.get(0).contains("\"" + nameField + "\":\"明月\""));
    }

    @ParameterizedTest
    @CsvSource({"/consumer/fine/poem/userId/3, /provider/fine/poem/userId/3",
            "/consumer/fine/poem/poemId/3, /provider/fine/poem/poemId/3",
            "/consumer/fine/poem/poemName/明月, /provider/fine/poem/poemName/明月",
            "/consumer/fine/poem/username/苏轼, /provider/fine/poem/username/苏轼",
            "/consumer/fine/dynasty/userId/3, /provider/fine/dynasty/userId/3",
            "/consumer/fine/dynasty/dynastyId/3, /provider/fine/dynasty/dynastyId/3",
            "/consumer/fine/dynasty/dynastyName/明月, /provider/fine/dynasty/dynastyName/明月",
            "/consumer/fine/dynasty/username/李白, /provider/fine/dynasty/username/李白",
            "/consumer/fine/poem/type/2/3/4, /consumer/do/fine/poem/type/2/3/4",
            "/consumer/fine/dynasty/type/2/3/4, /consumer/do/fine/dynasty/type/2/3/4"})
    void findsAskTheRightService(String path, String servicePath) throws Exception {
        // Feign encodes path variables and the server's getPath decodes them, so the Chinese
        // segments compare equal to the text in the CSV rows.
        mvc.perform(get(path)).andExpect(jsonPath("$.data").value(servicePath));
        // Each lookup makes exactly one remote call. A type lookup such as 2/3/4 goes to the
        // category service's /consumer/do/fine path with the same three segments.
        assertEquals(List.of("GET " + servicePath), calls);
    }
}
