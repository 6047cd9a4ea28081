/*
 * Test helper around the JDK HttpServer. The constructor binds loopback on a free port and starts
 * serving, on registers a handler for a path prefix, url builds addresses from the port actually
 * bound, and close stops the server, so tests use it with try-with-resources. waitOnMain
 * repeatedly drains Robolectric's paused main looper, so callbacks posted from background threads
 * run while a test waits.
 */
package com.gardania.arakattalai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** A local HTTP server on 127.0.0.1 for tests, and a bounded wait on the main looper. */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the OS choose a free port, so repeated or parallel tests do not collide; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public LocalServer on(String path, HttpHandler handler) {
        server.createContext(path, handler);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body, which suits empty redirect replies; a
        // length of 0 would mean chunked encoding instead.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitOnMain(BooleanSupplier done) throws InterruptedException {
        // On timeout the method returns quietly, so callers assert the condition themselves
        // afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Robolectric runs main-looper messages only when the looper is idled, so without this
            // step, callbacks posted to the main thread would never run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
