/*
 * Tests config's Maps link helpers. expandGoogleMapsUrlAsync is run against a local redirecting
 * server: it must follow absolute and relative Location headers, return links it cannot follow
 * unchanged, and call back on the main thread. normalizeMapsUrl is checked on several link shapes,
 * which it turns into a search URL or leaves as they are.
 */
package com.gardania.arakattalai.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.gardania.arakattalai.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MapsUrlTest {

    private static final String SEARCH = "https://www.google.com/maps/search/?api=1&query=";

    /**
     * Turns the asynchronous call into a blocking one: the callback records the result and whether
     * it ran on the main looper, while waitOnMain drains that looper until a result arrives.
     */
    private static String expand(String url) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicBoolean onMain = new AtomicBoolean();
        config.expandGoogleMapsUrlAsync(url, expanded -> {
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            result.set(expanded);
        });
        LocalServer.waitOnMain(() -> result.get() != null);
        assertTrue("callback on the main thread", onMain.get());
        return result.get();
    }

    @Test
    public void expandFollowsRedirectChainToFinalUrl() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.on("/maps/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/maps/abc")) {  // absolute Location
                    exchange.getResponseHeaders().add("Location", server.url("/maps/hop"));
                    LocalServer.reply(exchange, 302, "");
                } else if (path.equals("/maps/hop")) {  // relative Location
                    // This relative location is resolved against /maps/hop, giving /maps/place/...
                    // on the same host, which the final assertion expects.
                    exchange.getResponseHeaders().add("Location", "place/Big+Temple/@10.7828,79.1318,17z");
                    LocalServer.reply(exchange, 301, "");
                } else {
                    LocalServer.reply(exchange, 200, "<html>place</html>");
                }
            });
            assertEquals(server.url("/maps/place/Big+Temple/@10.7828,79.1318,17z"), expand(server.url("/maps/abc")));
        }
    }

    @Test
    public void linksThatCannotBeFollowedComeBackUnchanged() throws Exception {
        // The first link points at a port that refuses the connection, and the second is not a
        // URL; both must come back as given.
        assertEquals("http://127.0.0.1:1/x", expand("http://127.0.0.1:1/x"));
        assertEquals("not a url", expand("not a url"));
    }

    @Test
    public void normalizeMapsUrlShapes() {
        assertEquals(SEARCH + "10.7828,79.1318",
                config.normalizeMapsUrl("http://h/maps/place/Big+Temple/@10.7828,79.1318,17z"));
        assertEquals(SEARCH + "-12.5,-45.25", config.normalizeMapsUrl("https://www.google.com/maps/@-12.5,-45.25,15z"));
        // The q parameter is decoded, its space becomes +, and other parameters such as z are
        // dropped.
        assertEquals(SEARCH + "Big+Temple", config.normalizeMapsUrl("https://maps.google.com/?q=Big%20Temple&z=3"));
        // A URL already in search form, with an encoded comma, comes back with a plain comma.
        assertEquals(SEARCH + "10.1,78.5", config.normalizeMapsUrl(SEARCH + "10.1%2C78.5"));
        assertEquals("https://example.com/page", config.normalizeMapsUrl("https://example.com/page"));
    }
}
