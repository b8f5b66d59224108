package com.torbedor.iReader.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.net.HttpChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.replacement.ReplacementServer;

/**
 * The setting that points the app at the replacement of its servers (stubs/server): a request of
 * the app's socket client to one of its hosts reaches the replacement with path and query kept,
 * and the common params that the code adds; other hosts stand.
 */
@RunWith(RobolectricTestRunner.class)
public class HostSwitchTest {

    @Test
    public void appHostsGoToTheReplacement() throws Exception {
        String base = ReplacementServer.start();
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        HttpChannel channel = new HttpChannel((request, event, data) -> {
            if (event == 0 || event == 5) {
                answers.add(event == 5 ? data : "failed: " + data);
            }
        });
        String url = URL.addCommonParams(URL.STORE_BOOK_DETAIL + "?book_id=1003");
        channel.get(url);
        JSONObject body = new JSONObject((String) answers.poll(20, TimeUnit.SECONDS)).getJSONObject("body");
        assertEquals("Garden of Small Hours", body.getString("name"));
        assertTrue(URL.toServer(url).startsWith(base + "/store/book/detail?book_id=1003&usr="));
        assertTrue(URL.toServer(url).contains("&session="));
        assertEquals("https://www.google.com/search?q=x", URL.toServer("https://www.google.com/search?q=x"));
    }
}
