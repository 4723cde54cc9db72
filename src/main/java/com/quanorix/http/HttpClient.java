/*
 * Runs one HTTP exchange with HttpURLConnection on the calling thread. send writes an optional
 * UTF-8 JSON body, reads the reply from the normal or the error stream, and passes its text to the
 * ResponseCallback before disconnecting. HttpRequest supplies the URL, method and body, and sign
 * gives the Base64 HMAC-SHA1 used to sign request data.
 */
package com.quanorix.http;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends a request on the calling thread and hands the reply text to the callback.
 */
public class HttpClient {
    private HttpClient() {
    }

    public static HttpClient from(Context context) {
        return new HttpClient();
    }

    public void send(HttpRequest request, ResponseCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            // Only a non-null body turns on output and the JSON content type; without one, nothing
            // is written.
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes from 400 up read the error stream, so error bodies reach the callback too;
            // when that stream is null, the callback gets an empty string.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                for (int len; (len = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, len);
                }
                in.close();
            }
            callback.onResponse(reply.toString("UTF-8"));
        } finally {
            // Runs even when connecting or reading throws; the IOException then reaches the caller
            // and the callback is not called.
            connection.disconnect();
        }
    }

    /**
     * HMAC-SHA1 of data under key, in Base64 without line breaks.
     */
    public static String sign(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(data.getBytes()), Base64.NO_WRAP);
    }
}
