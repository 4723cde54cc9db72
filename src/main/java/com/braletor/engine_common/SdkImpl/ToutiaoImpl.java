/*
 * Wraps AdEvent reporting behind an on/off switch that is read once from the SdkConfig key
 * "open_toutiao". Only the value "0" turns it on. One shared instance is created lazily. Each
 * public method logs its name and then forwards its arguments to the matching AdEvent call only
 * when the switch is on. Otherwise it does nothing. The switch is fixed when the instance is
 * built, so the config must already hold the key before the first getInstance call.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;

import com.bradedex.toutiaoadlib.AdEvent;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

public class ToutiaoImpl {
    private boolean isOpenToutiao = false;//是否开启 头条sdk
    private static final String OPEN_TOUTIAO = "0";//是否开启 头条sdk：0开启

    private static ToutiaoImpl sToutiaoImpl;

    public ToutiaoImpl() {
        // Calling equals on the constant handles a null result, so a missing key gives false, and
        // so does any value other than "0", such as "1".
        isOpenToutiao = OPEN_TOUTIAO
                .equals(SdkConfig.getInstance().getKey("open_toutiao"));
        LogUtils.d("ToutiaoImpl--openToutiao : " + isOpenToutiao);
    }

    public static ToutiaoImpl getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building one.
        if (sToutiaoImpl == null) {
            synchronized (ToutiaoImpl.class) {
                if (sToutiaoImpl == null) {
                    sToutiaoImpl = new ToutiaoImpl();
                }
            }
        }
        return sToutiaoImpl;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        LogUtils.d("ToutiaoImpl--init");
        if (isOpenToutiao) {
            AdEvent.init(application);
        }
    }
    /**
     * Same as the Application overload, using the activity's own Application.
     */
    public void init(Activity activity) {
        LogUtils.d("ToutiaoImpl--init");
        if (isOpenToutiao) {
            AdEvent.init(activity.getApplication());
        }
    }

    public void setUserUniqueID(String userUniqueID) {
        LogUtils.d("ToutiaoImpl--setUserUniqueID");
        if (isOpenToutiao) {
            AdEvent.setUserUniqueID(userUniqueID);
        }
    }

    public void register(String method) {
        LogUtils.d("ToutiaoImpl--register");
        if (isOpenToutiao) {
            AdEvent.register(method);
        }
    }

    public void purchase(String contentType, String contentName, String contentID, int contentNum,
                         String paymentChannel, String currencyType, boolean isSuccess, int currencyAmount, String orderID) {
        LogUtils.d("ToutiaoImpl--purchase");
        if (isOpenToutiao) {
            AdEvent.purchase(contentType, contentName, contentID,
                    contentNum, paymentChannel, currencyType,
                    isSuccess, currencyAmount, orderID);
        }
    }

    /**
     * Meant to be paired with onPause from the host activity's matching lifecycle callbacks.
     */
    public void onResume(Activity activity) {
        LogUtils.d("ToutiaoImpl--onResume");
        if (isOpenToutiao) {
            AdEvent.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        LogUtils.d("ToutiaoImpl--onPause");
        if (isOpenToutiao) {
            AdEvent.onPause(activity);
        }
    }

}
