/*
 * Provides a shared local HTTP content server for tests. ensureRunning first probes the port. If
 * nothing answers and no child process is alive, it launches the Python script once, keeps the
 * process in a static field and registers a shutdown hook to destroy it. It then polls until the
 * server answers or gives up. answers() is a two-step probe: a TCP connect, then a GET of
 * token/gettoken that must return 200. The method is synchronized, so concurrent callers never
 * start two processes.
 */
package com.online_video;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Starts the content-server stand-in (stubs/server/server.py) on 127.0.0.1:8765 once per JVM when
 * nothing listens there yet, and waits until it answers.
 */
public final class TestServer {
    public static final int PORT = 8765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static Process process;

    private TestServer() {
    }

    public static synchronized void ensureRunning() {
        if (answers()) {
            return;
        }
        // A process that is alive but not answering yet is not restarted; the loop below just
        // waits for it.
        if (process == null || !process.isAlive()) {
            // The script path is resolved against the working directory, so tests must run from
            // the project root.
            File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
            try {
                process = new ProcessBuilder("python3", script.getPath(), String.valueOf(PORT))
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                        .redirectError(ProcessBuilder.Redirect.DISCARD)
                        .start();
            } catch (Exception e) {
                throw new IllegalStateException("cannot start " + script, e);
            }
            // The hook captures this local copy, so it destroys exactly the process started here.
            final Process started = process;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        }
        // The loop polls 100 times with 100 ms sleeps, roughly 10 s plus probe timeouts, before
        // failing.
        for (int i = 0; i < 100; i++) {
            if (answers()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then falls through to the failure below.
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new IllegalStateException("content server did not answer on " + BASE);
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // A 200 ms connect timeout keeps a dead port from stalling each poll.
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
        } catch (Exception e) {
            return false;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "token/gettoken").openConnection();
            c.setConnectTimeout(500);
            c.setReadTimeout(1000);
            int code = c.getResponseCode();
            c.disconnect();
            // Only a 200 counts as ready. Any other status, or any exception, means not yet.
            return code == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
