/*
 * Checks that OnlyStyleInfo wraps its argument as {"style": value}, and that the NLog helpers log
 * under the Util tag at error, debug and verbose priority.
 */
package com.seltatra.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void styleInfoAndLogHelpers() {
        assertEquals(JSONObject.parseObject("{\"style\":\"dark\"}"), Util.OnlyStyleInfo("dark"));
        Util.NLogE("e");
        Util.NLogD("d");
        Util.NLogV("v");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Util");
        // Indexes 0 to 2 assume these three are the only Util lines and that they come in call
        // order.
        assertEquals(Log.ERROR + " e", logs.get(0).type + " " + logs.get(0).msg);
        assertEquals(Log.DEBUG + " d", logs.get(1).type + " " + logs.get(1).msg);
        assertEquals(Log.VERBOSE + " v", logs.get(2).type + " " + logs.get(2).msg);
    }
}
