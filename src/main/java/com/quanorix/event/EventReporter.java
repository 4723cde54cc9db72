/*
 * Sends one analytics event as a signed JSON POST on a worker thread supplied by ConfigManager.
 * Common fields from configuration and package info come first. The caller's JSON fields are
 * merged over them, and then event_id, a client timestamp and a signature are added. The response
 * is ignored, and any exception only prints a stack trace, so a failed event is dropped.
 */
package com.quanorix.event;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.quanorix.http.HttpClient;
import com.quanorix.http.HttpRequest;
import com.quanorix.http.ResponseCallback;
import com.quanorix.utils.ConfigManager;
import com.quanorix.utils.SdkConstants;

import java.util.Iterator;

import org.json.JSONObject;

public class EventReporter {

    /**
     * data must be JSON object text. Its keys overwrite common fields of the same name, including
     * app_id, which feeds the signature.
     */
    public static void report(final Context context, final int eventId, final String data) {
        ConfigManager.runOnWorker(context,new Runnable() {
            @Override
            public void run() {

                JSONObject params = buildCommonParams(context);
                try {
                    JSONObject json = new JSONObject(data);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, json.get(key));
                    }

                    params.put("event_id", eventId);
                    // Seconds since the epoch, truncated; for example, 12345678 ms becomes 12345.
                    long eventTimeClient = System.currentTimeMillis() / 1000;
                    params.put("event_time_client", eventTimeClient);

                    String appKey = ConfigManager.get(SdkConstants.keyAppKey);
                    String appId = params.getString("app_id");
                    // The signed text is the app id followed by the timestamp, for example 12 and
                    // 345 give "12345", signed with the configured app key. If app_id is absent
                    // from params, getString throws and the event is dropped.
                    String signSource = appId + eventTimeClient;
                    String signature = HttpClient.sign(appKey, signSource);
                    params.put("signature", signature);

                    // The URL path takes the app and platform ids from ConfigManager, not from
                    // params, so values overridden by the caller's data do not change the
                    // endpoint.
                    String url = SdkConstants.baseUrl + "v2/events/" + ConfigManager.get(SdkConstants.keyAppId) + "/" + ConfigManager.get(SdkConstants.keyPlatformId);
                    HttpRequest request = new HttpRequest.Builder(url)
                            .body(params.toString())
                            .method("POST")
                            .build();
                    HttpClient.from(context).send(request, new ResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            // 忽略响应
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All puts share one try. The first failure, such as a missing or non-numeric id throwing
     * NumberFormatException, skips every later field, yet the partly filled object is still
     * returned. os is always 1.
     */
    private static JSONObject buildCommonParams(Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", Integer.parseInt(ConfigManager.get(SdkConstants.keyAppId)));
            body.put("platform_id", Integer.parseInt(ConfigManager.get(SdkConstants.keyPlatformId)));
            body.put("os", 1);
            body.put("channel_id", Integer.parseInt(ConfigManager.get(SdkConstants.keyChannelId)));
            body.put("distributor_id", Integer.parseInt(ConfigManager.get("distributor_id")));
            body.put("pkg_name", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.put("android_version_name", info.versionName);
            body.put("android_version_code", info.versionCode);
            body.put("sdk_version", "7.7.4");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
}
