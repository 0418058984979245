/*
 * Runs a JDK HttpServer on the loopback address at a port the system picks. For each request it
 * queues a line holding the method and URI, then answers 200 with the body given to the
 * constructor. A test opens it in try-with-resources, builds an address with url, makes a request
 * and takes the line with next, which waits up to the given time. close stops the server with no
 * grace period.
 */
package com.qq.e.comm.plugin.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A loopback HTTP server for the tests: records each request's method and URI, answers 200 with a body. */
public class LoopbackServer implements AutoCloseable {
    /**
     * Unbounded and thread-safe: the server's handler thread adds, the test thread polls.
     */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public LoopbackServer(final String body) throws IOException {
        // Port 0 lets the system choose a free port, which url reads back later.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request, or null when none comes within the wait. */
    public String next(long millis) throws InterruptedException {
        return requests.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
