package com.callevia.adhifunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** DataSource's rules against a feed server that answers what each test gives it. */
public class DataSourceTest {
    private static HttpServer server;
    private static String body;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void pointAtClosedPort() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    private static String record(String imgurl, String title, String author, long minutesAgo, int comment) {
        return "{\"imgurl\":\"" + imgurl + "\",\"thmurl\":\"http://feeds.example/t.png\",\"title\":\"" + title
                + "\",\"author\":\"" + author + "\",\"time\":\""
                + Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(minutesAgo, ChronoUnit.MINUTES)
                + "\",\"comment\":" + comment + "}";
    }

    @Test
    public void recordsBecomeListItems() {
        String longTitle = "x".repeat(200);
        body = "{\"day\":3,\"page\":0,\"data\":["
                + "{\"imgurl\":\"http://feeds.example/a.png\",\"title\":\"no thumbnail\",\"author\":\"a\",\"comment\":1},"
                + "{\"imgurl\":\"http://feeds.example/a.png\",\"thmurl\":\"http://feeds.example/t.png\",\"title\":\"no time\",\"author\":\"a\",\"comment\":1},"
                + record("http://feeds.example/a.png", "short", "ann-42", 0, 7) + ","
                + record("http://feeds.example/b.jpg", longTitle, "bob", 5, 0) + ","
                + record("http://feeds.example/c.gif", "gif", "cy", 3 * 60 + 1, 0) + ","
                + record("https://youtu.be/abc", "clip", "dee", 2 * 24 * 60 + 1, 0) + "]}";
        DataSource.HiDataGroup group = new DataSource().GetGroupAsync(0, true, true);

        assertEquals(4, group.size());
        assertEquals(4, group.LastAdd);
        assertEquals(3, group.CurrentDay);
        DataSource.HiDataItem first = group.get(0);
        assertEquals("ann", first.Author);
        assertEquals("now", first.Time);
        assertEquals("Likes: 7", first.Likes);
        assertEquals("short", first.Content);
        assertEquals("http://feeds.example/a.png", first.MediaUrl);
        assertEquals("http://feeds.example/t.png", first.ThumbnailUrl);
        assertFalse(first.PlayBtn);
        assertEquals("bob", group.get(1).Author);
        assertEquals("5 minutes ago", group.get(1).Time);
        assertEquals(longTitle.substring(0, 128), group.get(1).Content);
        assertFalse(group.get(1).PlayBtn);
        assertEquals("3 hours ago", group.get(2).Time);
        assertTrue(group.get(2).PlayBtn);
        assertEquals("2 days ago", group.get(3).Time);
        assertTrue(group.get(3).PlayBtn);
    }

    @Test
    public void serverDownOrEmptyPageLeavesTheListAsItWas() throws Exception {
        body = "{\"day\":0,\"page\":0,\"data\":[" + record("http://feeds.example/a.png", "one", "ann", 1, 0) + "]}";
        DataSource source = new DataSource();
        DataSource.HiDataGroup group = source.GetGroupAsync(1, true, true);
        assertEquals(1, group.size());

        body = "{\"day\":0,\"page\":1,\"data\":[]}";
        source.GetGroupAsync(1, true, false);
        assertEquals(1, group.size());
        assertEquals(0, group.LastAdd);

        pointAtClosedPort();
        source.GetGroupAsync(1, true, true);
        assertEquals(1, group.size());
        assertEquals("one", group.get(0).Content);
        assertEquals(0, group.LastAdd);
    }

    @Test
    public void failedLoadKeepsItsPageAndIsNotThrottled() throws Exception {
        pointAtClosedPort();
        DataSource source = new DataSource();
        DataSource.HiDataGroup group = source.GetGroupAsync(0, true, false);
        assertEquals(0, group.CurrentPage);

        pointAtServer();
        body = "{\"day\":0,\"page\":0,\"data\":[" + record("http://feeds.example/a.png", "one", "ann", 1, 0) + "]}";
        source.GetGroupAsync(0, false, true);
        assertEquals(1, group.size());
    }
}
