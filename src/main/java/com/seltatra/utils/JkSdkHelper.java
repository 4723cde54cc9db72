/*
 * Wraps JKSdk statically. Init stores the activity, starts the SDK and registers listeners that
 * turn SDK callbacks into NeatlyHelper messages to Unity, each tagged with a module name. The
 * remaining methods unpack fastjson payloads into the SDK's positional arguments or forward plain
 * calls. Init must precede ShowLogin, which uses the stored activity.
 */
package com.seltatra.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bradedex.track.JKSdk;
import com.bradedex.track.Listener.CancelAcountListener;
import com.bradedex.track.Listener.IsFirstRunListener;
import com.bradedex.track.Listener.LoaderListener;
import com.bradedex.track.Listener.LoginListener;
import com.bradedex.track.Listener.PayListener;

public class JkSdkHelper {
    private static Activity _activity;
    /**
     * Class.toString includes the "class " prefix, so the tag reads "class
     * com.seltatra.utils.JkSdkHelper".
     */
    private static String TAG = JkSdkHelper.class.toString();

    /**
     * JKSdk.init runs before JKSdk.onCreate, and the five listeners are registered only after
     * both.
     */
    public static void Init(Activity activity, Bundle bundle) {
        _activity = activity;
        JKSdk.init();
        JKSdk.onCreate(activity, bundle);
        SetLoaderListener();
        SetIsFirstRunListener();
        SetLoginListener();
        SetPayListener();
        SetCancelAccountListener();
    }

    public static void SetCancelAccountListener() {
        JKSdk.setCancelAcountListener(new CancelAcountListener() {
            @Override
            public void cleanAcount(String s) {
                // s is parsed as JSON object text by NeatlyHelper, which then adds the module key.
                NeatlyHelper.SendMessageToUnity("OnJKAccountDelete", s);
            }
        });
    }

    public static void CancelAccount() {
        JKSdk.cancelAccountData();
    }

    public static void SetLoaderListener() {
        JKSdk.setLoaderListener(new LoaderListener() {
            @Override
            public void onSuccess() {
                // Sends "{}" plus the module, giving {"module":"InitJKSuccess"}.
                NeatlyHelper.SendMessageToUnity("InitJKSuccess");
            }

            @Override
            public void onFail() {
                NeatlyHelper.SendMessageToUnity("InitJKFail");
            }
        });
    }

    public static void SetIsFirstRunListener() {
        JKSdk.setIsFirstRunListener(new IsFirstRunListener() {
            @Override
            public void onFirstRunNotify(boolean isFirstRun) {
            }
        });
    }

    public static void SetLoginListener() {
        JKSdk.setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onSuccess message : " + message);
                // The login message is forwarded as the JSON body, so it must be JSON object text.
                NeatlyHelper.SendMessageToUnity("LoginJKSuccess", message);
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onFail message : " + message);
                NeatlyHelper.SendMessageToUnity("LoginJKFail", message);
            }

            @Override
            public void onLogout(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onLogout message : " + message);
                // The logout code and message are logged but not sent; Unity receives only the
                // module name.
                NeatlyHelper.SendMessageToUnity("LogoutJKSuccess");
            }
        });
    }

    public static void SetPayListener() {
        JKSdk.setPayListener(new PayListener() {
            @Override
            public void onSuccess(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onSuccess message : " + message);
                // All four pay outcomes send only the module name, dropping code and message.
                NeatlyHelper.SendMessageToUnity("OnJKPurchaseSuccess");
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onFail message : " + message);
                NeatlyHelper.SendMessageToUnity("OnJKPurchaseFailed");
            }

            @Override
            public void onCancel(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onCancel message : " + message);
                NeatlyHelper.SendMessageToUnity("OnJKPurchaseCancelled");
            }

            @Override
            public void onProcessing(int code, String message) {
                Log.d(JkSdkHelper.TAG, "GameActivity--onProcessing message : " + message);
                NeatlyHelper.SendMessageToUnity("OnJKPurchasing");
            }
        });
    }

    /**
     * Unpacks the purchase keys into JKSdk.launchPay's positional arguments. fastjson's getInteger
     * returns null for a missing key, and unboxing that into int throws NullPointerException
     * before launchPay runs.
     */
    public static void Pay(JSONObject data) {
        String iapId = data.getString("iapId");
        String cpOrderId = data.getString("cpOrderId");
        String extraParams = data.getString("extraParams");
        int realCurrencyAmount = data.getInteger("realCurrencyAmount");
        String realCurrencyType = data.getString("realCurrencyType");
        int serverId = data.getInteger("serverId");
        String roleId = data.getString("roleId");
        String cpOpenId = data.getString("cpOpenId");
        String roleName = data.getString("roleName");
        int roleCreateTime = data.getInteger("roleCreateTime");
        int roleLevel = data.getInteger("roleLevel");
        int vipLevel = data.getInteger("vipLevel");
        String goodsName = data.getString("goodsName");
        JKSdk.launchPay(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId,
                roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    /**
     * Returns the SDK's config keys string unchanged.
     */
    public static String GetUserConfig() {
        return JKSdk.getConfigKeys();
    }

    public static boolean IsShowIDCardView() {
        return JKSdk.isShowIDCardView();
    }

    public static void ShowIDCardView() {
        JKSdk.showIDCardView();
    }

    /**
     * Uses the activity stored by Init; before Init it is null.
     */
    public static void ShowLogin() {
        JKSdk.showLogin(_activity);
    }

    public static void ShowPrivacyAgreement(String privacyName) {
        JKSdk.showPrivacyAgreement(privacyName);
    }

    public static void SetPermissionsManagement() {
        JKSdk.setPermissionsManagement();
    }

    /**
     * The long and boolean values are unboxed the same way, so a missing param3, param4, res or
     * isOnDemand throws NullPointerException before the event is added.
     */
    public static void AddEvent(JSONObject jsonData) {
        String eventId = jsonData.getString("eventId");
        String groupId = jsonData.getString("groupId");
        String param1 = jsonData.getString("param1");
        String param2 = jsonData.getString("param2");
        long param3 = jsonData.getLong("param3");
        long param4 = jsonData.getLong("param4");
        String param5 = jsonData.getString("param5");
        long res = jsonData.getLong("res");
        String data = jsonData.getString("data");
        boolean isOnDemand = jsonData.getBoolean("isOnDemand");
        JKSdk.o7AddEvent(eventId, groupId, param1, param2, param3, param4, param5, res, data, isOnDemand);
    }

    /**
     * eventId is read as an integer, unlike AddEvent, where it is a string.
     */
    public static void CustomEvent(JSONObject jsonData) {
        int eventId = jsonData.getInteger("eventId");
        String data = jsonData.getString("data");
        JKSdk.customizeEvent(eventId, data);
    }

    public static void Logout() {
        JKSdk.logout();
    }
}
