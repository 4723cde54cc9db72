/*
 * Keeps one shared instance that holds the tracking configuration as a JSONObject and hands out
 * its app id, platform id and app key. The first build reads the asset file
 * TrackSdkConfig.properties, copies every entry into the JSON object and saves its text in the
 * "AppAllocation" preferences; later builds parse that saved text instead. init must run before
 * anything else, since it supplies the Context that both the preferences and the assets are read
 * through. The class also signs strings with HMAC-SHA1 and holds a permission list and a toast
 * message set by callers.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyAgreementToolSupport {
    private static final String                       TAG                   = "LogUtils_" + PrivacyAgreementToolSupport.class.getName();
    /**
     * Single instance created lazily by init and dropped by onDestory.
     */
    private static       PrivacyAgreementToolSupport  toolSupport            = null;
    /**
     * Replaced on every init call, even when the instance already exists.
     */
    private static       Context                      mContext               = null;
    private              SharedPreferences            mSharedPreferences;
    private              JSONObject                   trackSdkConfigJson;
    private              String[]                     permissions;
    private              String                       toastText              = "游戏缺少运行必须权限";

    /**
     * After this the next init builds a new instance, which finds the saved JSON text and so never
     * rereads the asset file.
     */
    public static void onDestory() {
        if (mContext != null) {
            mContext = null;
        }
        if (toolSupport != null) {
            toolSupport = null;
        }
    }

    private PrivacyAgreementToolSupport() {
        try {
            String cachedConfig = readingCache("TrackSdkConfig");
            // An empty string means nothing has been saved yet, so the asset file is the only
            // source on a first run.
            if (cachedConfig.equals("")) {
                trackSdkConfigJson = new JSONObject();
                readingConfiguration();
            } else {
                trackSdkConfigJson = new JSONObject(cachedConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static PrivacyAgreementToolSupport init(Context context) {
        mContext = context;
        // The second null check inside the lock stops two threads that both saw null from building
        // two instances.
        if (toolSupport == null) synchronized (PrivacyAgreementToolSupport.class) {
            if (toolSupport == null) {
                toolSupport = new PrivacyAgreementToolSupport();
            }
        }
        return toolSupport;
    }

    private void readingConfiguration() throws IOException, JSONException {
        InputStream is = mContext.getAssets()
                .open("TrackSdkConfig.properties");

        Properties properties = new Properties();
        properties.load(is);
        Set<Map.Entry<Object, Object>> set = properties.entrySet();
        for (Map.Entry<Object, Object> item : set) {
            // Keys and values are stored as strings, so the getters below read them with
            // getString.
            trackSdkConfigJson.put(item.getKey()
                    .toString(), item.getValue()
                    .toString());
        }

        // Once saved, edits to the asset file are not picked up while this saved copy exists.
        SaveCache("TrackSdkConfig", trackSdkConfigJson.toString());

        is.close();
    }

    private String readingCache(String Name) {
        if (mContext == null)
            return "";
        if (mSharedPreferences == null)
            mSharedPreferences = mContext.getSharedPreferences("AppAllocation", Context.MODE_PRIVATE);
        // Yields "" for a missing key, the value the constructor treats as no saved copy.
        return mSharedPreferences.getString(Name, "");
    }

    private void SaveCache(String Name, String Value) {
        if (mSharedPreferences == null)
            mSharedPreferences = mContext.getSharedPreferences("AppAllocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(Name, Value);
        // commit writes synchronously, so the text is stored before the constructor returns.
        editor.commit();
    }

    public String getAppid() {
        String value = "";
        try {

            // getString throws when the key is absent; the catch then leaves the result as "".
            value = trackSdkConfigJson.getString("app_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getPlatformId() {
        String value = "";
        try {

            value = trackSdkConfigJson.getString("platform_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getAppKey() {
        String value = "";
        try {

            value = trackSdkConfigJson.getString("app_key");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public String hmacSHA1(String key, String data) {

        String MAC_NAME = "HmacSHA1";
        String result;
        // Key and data are turned into bytes with the platform default charset, so non-ASCII text
        // signs differently if that charset differs.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), MAC_NAME);

        try {
            Mac mac = Mac.getInstance(MAC_NAME);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            // The 20-byte digest encodes to 28 Base64 characters; DEFAULT adds a trailing newline,
            // which trim removes.
            result = Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception e) {
            // Callers get null rather than an exception when the algorithm or key is rejected.
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        // Stores the given array itself, so later changes to it by the caller show through
        // getPermissions.
        this.permissions = permissions;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }
}
