/*
 * Calls ToutiaoImpl's init, user, register, purchase and lifecycle methods once each. It expects
 * each call to appear, in call order, as one AdEvent log line made of the method name and its
 * bracketed arguments.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.normenix.aligames.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoImplTest {
    @Test
    public void everyCallReachesAdEventWhenOpenToutiaoIsZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ToutiaoImpl toutiao = ToutiaoImpl.getInstance();
        toutiao.init(activity.getApplication());
        // Both init overloads are expected to log the application, so the activity form reports
        // activity.getApplication().
        toutiao.init(activity);
        toutiao.setUserUniqueID("u42");
        toutiao.register("phone");
        toutiao.purchase("gem", "Gems", "g60", 1, "alipay", "CNY", false, 6, "o-1");
        toutiao.onResume(activity);
        toutiao.onPause(activity);
        String app = activity.getApplication().toString();
        // Arguments are joined as in Arrays.toString, with numbers and booleans as plain text.
        assertEquals(Arrays.asList("init [" + app + "]", "init [" + app + "]", "setUserUniqueID [u42]",
                "register [phone]", "purchase [gem, Gems, g60, 1, alipay, CNY, false, 6, o-1]",
                "onResume [" + activity + "]", "onPause [" + activity + "]"), Logs.of("AdEvent"));
    }
}
