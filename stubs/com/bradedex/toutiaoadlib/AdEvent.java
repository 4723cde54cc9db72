// Stand-in for the Toutiao ad-attribution SDK: each call is only logged, with its arguments, under tag AdEvent.
package com.bradedex.toutiaoadlib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Arrays;

public class AdEvent {
    private static void log(String name, Object... args) {
        Log.d("AdEvent", name + " " + Arrays.toString(args));
    }

    public static void init(Application application) {
        log("init", application);
    }

    public static void setUserUniqueID(String userUniqueID) {
        log("setUserUniqueID", userUniqueID);
    }

    public static void register(String method) {
        log("register", method);
    }

    public static void purchase(String contentType, String contentName, String contentID, int contentNum,
                                String paymentChannel, String currencyType, boolean isSuccess, int currencyAmount,
                                String orderID) {
        log("purchase", contentType, contentName, contentID, contentNum, paymentChannel, currencyType, isSuccess,
                currencyAmount, orderID);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }
}
