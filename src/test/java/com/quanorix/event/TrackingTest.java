/*
 * Tests EventReporter against a real HttpServer on a free local port, with SdkConstants.baseUrl
 * pointed at it for each test and restored afterwards. The handler holds each request until the
 * test counts down reportReturned, so a recorded flag shows whether report had already returned to
 * its caller. The handler queues the method with the path, the body and that flag for next. The
 * last test checks PrivacyAgreementToolSupport's config values, their cache in shared preferences
 * and its HMAC.
 */
package com.quanorix.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.quanorix.utils.SdkConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** EventReporter against a local tracking server, and PrivacyAgreementToolSupport's config and signing. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    private final CountDownLatch reportReturned = new CountDownLatch(1);
    /**
     * Kept so that stopServer can restore this shared static after the test changes it.
     */
    private final String oldBaseUrl = SdkConstants.baseUrl;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // If report waited for the reply, the test could not count down until the reply was
            // sent, so this wait would time out after 5 seconds and record false.
            boolean callerWentOn = awaitQuietly(reportReturned);
            received.add(new String[] {exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    body, String.valueOf(callerWentOn)});
            // Length -1 sends a 200 reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        SdkConstants.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        SdkConstants.baseUrl = oldBaseUrl;
        server.stop(0);
    }

    private static boolean awaitQuietly(CountDownLatch latch) {
        try {
            return latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Mirrors HttpClient.sign; the basic encoder of java.util.Base64 also adds no line breaks.
     */
    private static String hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes()));
    }

    private String[] next() throws InterruptedException {
        // Waits longer than the handler's 5 seconds, so a request held until its timeout is still
        // collected.
        String[] request = received.poll(10, TimeUnit.SECONDS);
        assertTrue("no request reached the server", request != null);
        return request;
    }

    @Test
    public void reportPostsTheSignedEventWithoutBlockingTheCaller() throws Exception {
        EventReporter.report(app, 7, "{\"level\":3,\"event_id\":99}");
        reportReturned.countDown();
        String[] request = next();
        // The path carries app_id 1001 and platform_id 2 from the config.
        assertEquals("POST /v2/events/1001/2", request[0]);
        assertEquals("the caller waited for the post", "true", request[2]);
        JSONObject body = JSONObject.parseObject(request[1]);
        long time = body.getLongValue("event_time_client");
        // Config values are merged with the keys of the data, and the event id argument 7 replaces
        // the data's event_id 99.
        JSONObject expected = JSONObject.parseObject("{\"app_id\":1001,\"platform_id\":2,\"channel_id\":3,"
                + "\"distributor_id\":4,\"os\":1,\"pkg_name\":\"com.bradedex.ezzzfx.aligames\","
                + "\"android_version_name\":\"1.0.5\",\"android_version_code\":19,\"sdk_version\":\"7.7.4\","
                + "\"level\":3,\"event_id\":7}");
        // The client time varies, so it is copied from the body. The signature is HMAC-SHA1 under
        // the app key over app_id followed by that time, such as 1001 then 1700000000.
        expected.put("event_time_client", body.get("event_time_client"));
        expected.put("signature", hmacSha1("track-app-key", "1001" + time));
        assertEquals(expected, body);
        // The time is in seconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 60);
    }

    @Test
    public void dataAppIdIsSignedAndBadDataPostsNothing() throws Exception {
        // Counted down first, so the handler answers each request at once.
        reportReturned.countDown();
        EventReporter.report(app, 8, "not json");
        EventReporter.report(app, 9, "{\"app_id\":55}");
        // The first request that arrives is for event 9, so the unparsable data posted nothing
        // before it.
        String[] request = next();
        assertEquals("POST /v2/events/1001/2", request[0]);
        JSONObject body = JSONObject.parseObject(request[1]);
        assertEquals(9, body.getIntValue("event_id"));
        // The data's app_id 55 replaces the config value in the body and in the signature, while
        // the path keeps 1001.
        assertEquals(55, body.getIntValue("app_id"));
        assertEquals(hmacSha1("track-app-key", "55" + body.getLongValue("event_time_client")),
                body.getString("signature"));
    }

    @Test
    public void privacyToolReadsCachesAndSigns() throws Exception {
        // Clears the held instance so that init reads the configuration afresh.
        PrivacyAgreementToolSupport.onDestory();
        PrivacyAgreementToolSupport tool = PrivacyAgreementToolSupport.init(app);
        assertEquals("1001", tool.getAppid());
        assertEquals("2", tool.getPlatformId());
        assertEquals("track-app-key", tool.getAppKey());
        // init caches the config as JSON under TrackSdkConfig in the AppAllocation preferences.
        SharedPreferences prefs = app.getSharedPreferences("AppAllocation", Context.MODE_PRIVATE);
        assertEquals("1001", JSONObject.parseObject(prefs.getString("TrackSdkConfig", "")).getString("app_id"));
        assertEquals(hmacSha1("k3y", "10011700000000"), tool.hmacSHA1("k3y", "10011700000000"));

        PrivacyAgreementToolSupport.onDestory();
        // commit writes synchronously, so the next init takes its values from this cached JSON.
        prefs.edit().putString("TrackSdkConfig", "{\"app_id\":\"77\",\"platform_id\":\"8\"}").commit();
        tool = PrivacyAgreementToolSupport.init(app);
        assertEquals("77", tool.getAppid());
        assertEquals("8", tool.getPlatformId());
        // The cached JSON has no app key, so getAppKey gives the empty string.
        assertEquals("", tool.getAppKey());
        PrivacyAgreementToolSupport.onDestory();
    }
}
