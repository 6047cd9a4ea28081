/*
 * Sends CustomJsonObjectRequest and CustomJsonArrayRequest through a Volley queue to a LocalServer
 * with three routes. /echo returns the method, Content-Type and body it received, /list returns a
 * two-item array, and /fail answers 500. Each test adds requests, waits until the listener fires
 * and checks what arrived. setUp and tearDown give every test its own server and queue and stop
 * them afterward.
 */
package com.gardania.arakattalai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestsTest {

    private LocalServer server;
    private RequestQueue queue;

    @Before
    public void setUp() throws IOException {
        server = new LocalServer()
                .on("/echo", exchange -> {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    // The body is spliced in unquoted, so it must itself be JSON for the reply to
                    // parse; the request bodies sent here are JSON objects.
                    LocalServer.reply(exchange, 200, "{\"method\":\"" + exchange.getRequestMethod()
                            + "\",\"type\":\"" + type + "\",\"body\":" + body + "}");
                })
                .on("/list", exchange -> LocalServer.reply(exchange, 200, "[{\"id\":1},{\"id\":2}]"))
                .on("/fail", exchange -> LocalServer.reply(exchange, 500, "{\"error\":true}"));
        // Volley's default delivery posts results to the main looper, so listeners run on the main
        // thread under Robolectric's control.
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        queue.stop();
        server.close();
    }

    @Test
    public void objectRequestPostsJsonBodyAndParsesObjectReply() throws Exception {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        JSONObject body = new JSONObject().put("auth_key", "k").put("user_id", 7);
        queue.add(new CustomJsonObjectRequest(Request.Method.POST, server.url("/echo"), body, reply::set, e -> { }));
        LocalServer.waitOnMain(() -> reply.get() != null);

        assertEquals("POST", reply.get().getString("method"));
        // The echo shows the object request sends its body as JSON with a UTF-8 charset.
        assertEquals("application/json; charset=utf-8", reply.get().getString("type"));
        assertEquals("k", reply.get().getJSONObject("body").getString("auth_key"));
        assertEquals(7, reply.get().getJSONObject("body").getInt("user_id"));
    }

    @Test
    public void arrayRequestParsesArrayReply() throws Exception {
        AtomicReference<JSONArray> reply = new AtomicReference<>();
        // An empty JSONObject is posted as the body; the array request still gets its reply parsed
        // as a JSONArray.
        queue.add(new CustomJsonArrayRequest(Request.Method.POST, server.url("/list"), new JSONObject(), reply::set, e -> { }));
        LocalServer.waitOnMain(() -> reply.get() != null);

        assertEquals(2, reply.get().length());
        assertEquals(2, reply.get().getJSONObject(1).getInt("id"));
    }

    @Test
    public void httpErrorReachesErrorListener() throws Exception {
        List<VolleyError> errors = new ArrayList<>();
        queue.add(new CustomJsonObjectRequest(Request.Method.POST, server.url("/fail"), new JSONObject(), r -> { }, errors::add));
        queue.add(new CustomJsonArrayRequest(Request.Method.POST, server.url("/fail"), new JSONObject(), r -> { }, errors::add));
        // Both request kinds get the same 500 reply, and each error carries the network response
        // with its status code for callers to read.
        LocalServer.waitOnMain(() -> errors.size() == 2);

        assertEquals(2, errors.size());
        for (VolleyError error : errors) {
            assertNotNull(error.networkResponse);
            assertEquals(500, error.networkResponse.statusCode);
        }
    }
}
