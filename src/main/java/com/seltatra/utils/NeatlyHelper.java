/*
 * Sends messages to the Unity object "GameMain". OnNativeCallBack receives a JSON object carrying
 * a "module" field, and OnAndroidBack receives an empty string.
 */
package com.seltatra.utils;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

public class NeatlyHelper {
    /**
     * Parses json, then sets module, overwriting any module key already present. For example,
     * ("LoginJKSuccess", "{\"uid\":1}") sends an object with uid 1 and module LoginJKSuccess.
     */
    public static void SendMessageToUnity(String module, String json) {
        JSONObject object = JSONObject.parseObject(json);
        object.put("module", module);
        Util.NLogD(object.toString());
        UnityPlayer.UnitySendMessage("GameMain", "OnNativeCallBack", object.toString());
    }

    /**
     * Adds module to the caller's own object, so the caller sees the change.
     */
    public static void SendMessageToUnity(String module, JSONObject json) {
        json.put("module", module);
        Util.NLogD(json.toString());
        UnityPlayer.UnitySendMessage("GameMain", "OnNativeCallBack", json.toString());
    }

    public static void SendMessageToUnity(String module) {
        SendMessageToUnity(module, "{}");
    }

    public static void SendBackClick() {
        UnityPlayer.UnitySendMessage("GameMain", "OnAndroidBack", "");
    }
}
