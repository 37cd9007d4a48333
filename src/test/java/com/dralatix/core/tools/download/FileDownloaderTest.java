/*
 * Robolectric test of FileDownloader against a JDK HttpServer on a free loopback port that serves
 * 100000 bytes at /map.png. The test registers on the shared QMEventBus and records each progress
 * and completion event in arrival order. awaitCompletion() runs main-thread posts until the last
 * recorded event is a completion. The tests check a successful download (progress first, a file
 * with the same bytes, a positive completion) and a missing path (only a failed completion with an
 * exception, and no file). In both cases the progress for the tag must read negative afterwards.
 */
package com.dralatix.core.tools.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    /**
     * Shared by all tests and mutated by the success test. Its length also sets the response's
     * Content-Length.
     */
    private static final byte[] CONTENT = new byte[100000];

    private final List<Object> events = new ArrayList<>();

    private final FileDownloader downloader = new FileDownloader();

    private HttpServer server;

    private String baseUrl;

    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps/map.png");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back into baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler. Any other path, such as /missing.png, gets the server's
        // 404 reply.
        server.createContext("/map.png", exchange -> {
            exchange.sendResponseHeaders(200, CONTENT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(CONTENT);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The bus is a process-wide instance. tearDown unregisters, so that a later test's object
        // does not receive this one's events.
        QMEventBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        QMEventBus.getInstance().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onProgress(QMOnFileDownloadProgressUpdateEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onComplete(QMOnFileDownloadCompleteEvent event) {
        events.add(event);
    }

    /** Delivers the main-thread posts until the download's completion arrives. */
    private QMOnFileDownloadCompleteEvent awaitCompletion() throws InterruptedException {
        // Each round runs the posted events first and then looks at the newest one, so a
        // completion is seen as soon as it is delivered. 500 rounds of 10 ms give up after about 5
        // s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!events.isEmpty() && events.get(events.size() - 1) instanceof QMOnFileDownloadCompleteEvent) {
                return (QMOnFileDownloadCompleteEvent) events.get(events.size() - 1);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no completion");
    }

    @Test
    public void downloadPostsProgressThenCompletionWithTheFileWritten() throws Exception {
        // With a non-zero last byte, a file of the right length whose end was never written fails
        // the byte comparison below.
        CONTENT[CONTENT.length - 1] = 7;
        downloader.downloadFile(baseUrl + "/map.png", file.getPath(), "map1");

        QMOnFileDownloadCompleteEvent complete = awaitCompletion();

        // A progress event, tagged with the download's tag, must come before the completion.
        assertTrue(events.get(0) instanceof QMOnFileDownloadProgressUpdateEvent);
        assertEquals("map1", ((QMOnFileDownloadProgressUpdateEvent) events.get(0)).tag);
        assertEquals("map1", complete.tag);
        assertTrue(complete.isSuccess);
        assertNull(complete.exception);
        assertArrayEquals(CONTENT, Files.readAllBytes(file.toPath()));
        // The test expects the progress for "map1" to read negative once the download has
        // finished.
        assertTrue(downloader.getDownloadFileProgress("map1") < 0);
    }

    @Test
    public void missingFilePostsCompletionWithItsException() throws Exception {
        downloader.downloadFile(baseUrl + "/missing.png", file.getPath(), "map2");

        QMOnFileDownloadCompleteEvent complete = awaitCompletion();

        // A single event means the failing request posted no progress, only its completion.
        assertEquals(1, events.size());
        assertFalse(complete.isSuccess);
        assertNotNull(complete.exception);
        assertFalse(file.exists());
        assertTrue(downloader.getDownloadFileProgress("map2") < 0);
    }
}
