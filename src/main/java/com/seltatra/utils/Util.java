/*
 * Logging wrappers tagged "Util" at error, debug and verbose levels, plus OnlyStyleInfo, which
 * builds a one-key JSON object.
 */
package com.seltatra.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class Util {
    /**
     * Wraps the value under "style"; for example, "dark" gives {"style":"dark"}.
     */
    public static JSONObject OnlyStyleInfo(String style) {
        JSONObject object = new JSONObject();
        try {
            object.put("style", style);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void NLogE(String msg) {
        Log.e("Util", msg);
    }

    public static void NLogD(String msg) {
        Log.d("Util", msg);
    }

    public static void NLogV(String msg) {
        Log.v("Util", msg);
    }
}
