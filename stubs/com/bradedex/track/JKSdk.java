// Stand-in for JKSdk, the account, payment and real-name SDK: every call is logged under tag JKSdk,
// and it answers as a signed-out, unpaid service. Only a test's own call on a stored listener may
// answer otherwise.
package com.bradedex.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.bradedex.track.Listener.CancelAcountListener;
import com.bradedex.track.Listener.IsFirstRunListener;
import com.bradedex.track.Listener.LoaderListener;
import com.bradedex.track.Listener.LoginListener;
import com.bradedex.track.Listener.PayListener;

import java.util.Arrays;

public class JKSdk {
    public static LoaderListener loaderListener;
    public static IsFirstRunListener isFirstRunListener;
    public static LoginListener loginListener;
    public static PayListener payListener;
    public static CancelAcountListener cancelAcountListener;
    /** What isShowIDCardView answers: the real-name check is due unless a test says otherwise. */
    public static boolean showIDCardView = true;

    private static void log(String name, Object... args) {
        Log.d("JKSdk", name + " " + Arrays.deepToString(args));
    }

    public static void init() {
        log("init");
    }

    public static void onCreate(Activity activity, Bundle bundle) {
        log("onCreate", activity, bundle);
    }

    public static void setLoaderListener(LoaderListener listener) {
        log("setLoaderListener", listener);
        loaderListener = listener;
        // Nothing to load here.
        listener.onSuccess();
    }

    public static void setIsFirstRunListener(IsFirstRunListener listener) {
        log("setIsFirstRunListener", listener);
        isFirstRunListener = listener;
    }

    public static void setLoginListener(LoginListener listener) {
        log("setLoginListener", listener);
        loginListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        log("setPayListener", listener);
        payListener = listener;
    }

    public static void setCancelAcountListener(CancelAcountListener listener) {
        log("setCancelAcountListener", listener);
        cancelAcountListener = listener;
    }

    public static void showLogin(Activity activity) {
        log("showLogin", activity);
        loginListener.onFail(-1, "{\"code\":-1,\"msg\":\"no account service\"}");
    }

    public static void logout() {
        log("logout");
        loginListener.onLogout(0, "{}");
    }

    public static void launchPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount,
                                 String realCurrencyType, int serverId, String roleId, String cpOpenId,
                                 String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        log("launchPay", iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId,
                cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        payListener.onFail(-1, "unpaid");
    }

    public static void cancelAccountData() {
        log("cancelAccountData");
        cancelAcountListener.cleanAcount("{}");
    }

    public static String getConfigKeys() {
        log("getConfigKeys");
        return "{}";
    }

    public static boolean isShowIDCardView() {
        log("isShowIDCardView");
        return showIDCardView;
    }

    public static void showIDCardView() {
        log("showIDCardView");
    }

    public static void showPrivacyAgreement(String name) {
        log("showPrivacyAgreement", name);
    }

    public static void setPermissionsManagement() {
        log("setPermissionsManagement");
    }

    public static void o7AddEvent(String eventId, String groupId, String param1, String param2, long param3,
                                  long param4, String param5, long res, String data, boolean isOnDemand) {
        log("o7AddEvent", eventId, groupId, param1, param2, param3, param4, param5, res, data, isOnDemand);
    }

    public static void customizeEvent(int eventId, String data) {
        log("customizeEvent", eventId, data);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity, outState);
    }

    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
        return true;
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        log("onKeyDown", activity, keyCode, event);
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }
}
