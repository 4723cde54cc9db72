/*
 * Each test sets up a fresh GameMainActivity and calls its bridge methods with JSON arguments. It
 * reads the calls that JKSdk recorded under the JKSdk log tag, and it drives JKSdk's answers by
 * invoking its static listener fields directly. Messages to Unity are read back as the JSON after
 * the OnNativeCallBack prefix on the last Unity log line, and are compared as parsed objects.
 */
package com.normenix.aligames;

import com.alibaba.fastjson.JSONObject;
import com.bradedex.track.JKSdk;
import com.seltatra.utils.JkSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Unity's requests to JKSdk through the game activity, and JKSdk's answers back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class JkSdkBridgeTest {
    /**
     * Setting up the activity registers its JKSdk listeners and reports InitJKSuccess before any
     * test body runs.
     */
    private final GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();

    private static JSONObject lastToUnity() {
        String line = Logs.last("Unity");
        String prefix = "GameMain.OnNativeCallBack ";
        // If the prefix is missing, the line itself is shown as the failure message.
        assertTrue(line, line.startsWith(prefix));
        return JSONObject.parseObject(line.substring(prefix.length()));
    }

    private static void assertToUnity(String expected) {
        // Both sides are parsed, so key order in the expected text does not matter.
        assertEquals(JSONObject.parseObject(expected), lastToUnity());
    }

    @Test
    public void initRegistersTheListenersAndReportsTheLoader() {
        List<String> calls = Logs.of("JKSdk");
        for (String set : new String[] {"setLoaderListener", "setIsFirstRunListener", "setLoginListener",
                "setPayListener", "setCancelAcountListener"}) {
            assertTrue(set, calls.stream().anyMatch(line -> line.startsWith(set + " ")));
        }
        assertTrue(Logs.of("Unity").contains("GameMain.OnNativeCallBack {\"module\":\"InitJKSuccess\"}"));
        // A loader failure that arrives after init is forwarded as InitJKFail.
        JKSdk.loaderListener.onFail();
        assertToUnity("{\"module\":\"InitJKFail\"}");
    }

    @Test
    public void loginAnswersReachUnity() {
        activity.LoginJK(new JSONObject());
        assertEquals("showLogin [" + activity + "]", Logs.last("JKSdk"));
        // Right after LoginJK, the last Unity message is LoginJKFail; removing its module key must
        // still leave other keys.
        JSONObject refused = lastToUnity();
        assertEquals("LoginJKFail", refused.remove("module"));
        assertFalse(refused.isEmpty());
        // Success forwards the listener's JSON text with a module key added; the code argument is
        // not part of the message.
        JKSdk.loginListener.onSuccess(0, "{\"uid\":\"42\"}");
        assertToUnity("{\"uid\":\"42\",\"module\":\"LoginJKSuccess\"}");
        // Logout sends only the module and drops the data it was given.
        JKSdk.loginListener.onLogout(0, "{\"uid\":\"42\"}");
        assertToUnity("{\"module\":\"LogoutJKSuccess\"}");
    }

    @Test
    public void logoutCallsJKSdk() {
        activity.LogoutJK(new JSONObject());
        assertTrue(Logs.of("JKSdk").contains("logout []"));
    }

    @Test
    public void payPassesTheOrderAndReportsEachOutcome() {
        JSONObject order = JSONObject.parseObject("{\"iapId\":\"gem60\",\"cpOrderId\":\"o-1\",\"extraParams\":\"x\","
                + "\"realCurrencyAmount\":600,\"realCurrencyType\":\"CNY\",\"serverId\":3,\"roleId\":\"r9\","
                + "\"cpOpenId\":\"op7\",\"roleName\":\"Hero\",\"roleCreateTime\":1700000000,\"roleLevel\":12,"
                + "\"vipLevel\":2,\"goodsName\":\"Gems\"}");
        activity.JKPay(order);
        // All thirteen order values go to launchPay in this fixed order.
        assertEquals("launchPay [gem60, o-1, x, 600, CNY, 3, r9, op7, Hero, 1700000000, 12, 2, Gems]",
                Logs.last("JKSdk"));
        // Right after the call, Unity has been told that the purchase failed. Each later listener
        // outcome sends its own module, and neither the code nor the message is forwarded.
        assertToUnity("{\"module\":\"OnJKPurchaseFailed\"}");
        JKSdk.payListener.onSuccess(0, "paid");
        assertToUnity("{\"module\":\"OnJKPurchaseSuccess\"}");
        JKSdk.payListener.onCancel(1, "cancelled");
        assertToUnity("{\"module\":\"OnJKPurchaseCancelled\"}");
        JKSdk.payListener.onProcessing(2, "pending");
        assertToUnity("{\"module\":\"OnJKPurchasing\"}");

        order.remove("vipLevel");
        int calls = Logs.of("JKSdk").size();
        try {
            // Without vipLevel, the call throws NullPointerException before launchPay, so the
            // JKSdk log keeps its size.
            activity.JKPay(order);
            fail("a missing integer key must fail");
        } catch (NullPointerException expected) {
            assertEquals(calls, Logs.of("JKSdk").size());
        }
    }

    @Test
    public void accountDeleteReachesUnityWithTheSdkKeys() {
        activity.JKAccountDelete(new JSONObject());
        assertTrue(Logs.of("JKSdk").contains("cancelAccountData []"));
        assertToUnity("{\"module\":\"OnJKAccountDelete\"}");
        // The clean-account answer forwards its JSON with the same module added.
        JKSdk.cancelAcountListener.cleanAcount("{\"uid\":\"42\"}");
        assertToUnity("{\"uid\":\"42\",\"module\":\"OnJKAccountDelete\"}");
    }

    @Test
    public void eventsPassTheirValues() {
        activity.JKAddEvent(JSONObject.parseObject("{\"eventId\":\"level\",\"groupId\":\"g\",\"param1\":\"a\","
                + "\"param2\":\"b\",\"param3\":3,\"param4\":4,\"param5\":\"c\",\"res\":5,\"data\":\"d\","
                + "\"isOnDemand\":true}"));
        // o7AddEvent gets the ten values in this order, with the numeric ones as numbers.
        assertEquals("o7AddEvent [level, g, a, b, 3, 4, c, 5, d, true]", Logs.last("JKSdk"));
        activity.JKCustomEvent(JSONObject.parseObject("{\"eventId\":17,\"data\":\"{}\"}"));
        assertEquals("customizeEvent [17, {}]", Logs.last("JKSdk"));
    }

    @Test
    public void checkIDCardShowsTheViewOnlyWhenJKSdkAsks() {
        activity.CheckIDCard(new JSONObject());
        assertEquals("showIDCardView []", Logs.last("JKSdk"));
        // With the flag false, the last call is the check itself, so the view is not shown.
        JKSdk.showIDCardView = false;
        try {
            activity.CheckIDCard(new JSONObject());
            assertEquals("isShowIDCardView []", Logs.last("JKSdk"));
        } finally {
            // Restored in finally so that later tests see the flag true again.
            JKSdk.showIDCardView = true;
        }
    }

    @Test
    public void privacyAndPermissionsReachJKSdk() {
        activity.JKShowPrivacyAgreement(JSONObject.parseObject("{\"name\":\"user_agreement\"}"));
        assertEquals("showPrivacyAgreement [user_agreement]", Logs.last("JKSdk"));
        activity.JKSetPermissionsManagement(new JSONObject());
        assertEquals("setPermissionsManagement []", Logs.last("JKSdk"));
    }

    @Test
    public void userConfigIsJKSdkConfigText() {
        assertEquals("{}", JkSdkHelper.GetUserConfig());
        // GetUserConfig is static and returns JKSdk's config text, here {}, after calling
        // getConfigKeys.
        assertEquals("getConfigKeys []", Logs.last("JKSdk"));
    }
}
