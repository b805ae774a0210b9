/*
 * Starts a local HTTP server that counts requests and answers each with 404. It then calls
 * FileUtils.downloadFile twice on the same URL. Both calls must fail with null and one onError
 * each. The second must make as many requests as the first, so the retry count of a failed
 * download does not carry over to the next one.
 */
package com.solvaria.tracklit.utils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void aDownloadThatRanOutOfRetriesLeavesTheNextOneItsRetries() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer missing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // -1 tells the server the response has no body.
        missing.createContext("/", ex -> { requests.incrementAndGet(); ex.sendResponseHeaders(404, -1); ex.close(); });
        missing.start();
        try {
            int[] errors = {0};
            FileUtils.DownloadListner listener = new FileUtils.DownloadListner() {
                public void onProgrss(int progress) { }
                public void onError() { errors[0]++; }
                public void onComplete(String filePath) { }
            };
            String url = "http://127.0.0.1:" + missing.getAddress().getPort() + "/db.sqlite";
            assertNull(FileUtils.downloadFile(url, listener));
            // first is how many attempts one failing call makes, retries included.
            int first = requests.get();
            assertNull(FileUtils.downloadFile(url, listener));
            // Equal counts mean the second call had all its retries again.
            assertEquals(2 * first, requests.get());
            assertEquals(2, errors[0]);
        } finally {
            // Stops the server in finally so a failed assertion does not leave it running.
            missing.stop(0);
        }
    }
}
