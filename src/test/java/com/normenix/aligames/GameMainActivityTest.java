/*
 * Drives GameMainActivity under Robolectric and checks each bridge method by its visible effect:
 * the requested orientation, the clipboard, started intents, broadcasts, alarms and log lines
 * under the Unity and JKSdk tags read through Logs. ReStartGame is observed by turning System.exit
 * into an exception with a temporary SecurityManager.
 */
package com.normenix.aligames;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * Built and set up in the field initializer; JUnit creates a new instance per test, so each
     * test starts with a fresh, already resumed activity.
     */
    private final ActivityController<GameMainActivity> controller =
            Robolectric.buildActivity(GameMainActivity.class).setup();
    private final GameMainActivity activity = controller.get();

    @Test
    public void startsInPortraitWithTheUnityView() {
        // Portrait is requested during setup, and the Unity player view is the first child of the
        // content root.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void copyClipboardSetsThePrimaryClip() {
        // The value of the content key becomes the first item of the primary clip.
        activity.CopyClipboard(JSONObject.parseObject("{\"content\":\"invite-42\"}"));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        activity.OpenUrl(JSONObject.parseObject("{\"url\":\"https://example.org/news\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/news"), started.getData());
    }

    @Test
    @Config(qualifiers = "port")
    public void setOrientationFromPortrait() {
        // In a portrait configuration, asking for landscape requests it.
        activity.SetOrientation(JSONObject.parseObject("{\"isPortrait\":false}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The configuration is still portrait, so asking for portrait changes nothing.
        activity.SetOrientation(JSONObject.parseObject("{\"isPortrait\":true}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "land")
    public void setOrientationFromLandscape() {
        // Setup has already requested portrait, so clearing it first makes the later portrait
        // request visible; in a landscape configuration, asking for landscape leaves it unchanged.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.SetOrientation(JSONObject.parseObject("{\"isPortrait\":false}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        activity.SetOrientation(JSONObject.parseObject("{\"isPortrait\":true}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void getFreeDiskSpaceGivesTheAvailableBytes() {
        // Registers 1000 blocks in all, 300 free and 250 available; the expected value uses the
        // 250 available blocks, not the 300 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        assertEquals(250L * ShadowStatFs.BLOCK_SIZE, activity.GetFreeDiskSpace(new JSONObject()));
    }

    @Test
    public void saveImageToAlbumAsksTheMediaScannerEvenForAMissingFile() {
        String path = new File(activity.getCacheDir(), "missing.png").getPath();
        JSONObject json = new JSONObject();
        json.put("filePath", path);
        json.put("fileName", "missing.png");
        activity.SaveImageToAlbum(json);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, and it must be the scan request.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The path of the missing file is still passed as a file Uri, so the scan is requested
        // without checking that the file exists.
        assertEquals(Uri.fromFile(new File(path)), scan.getData());
    }

    @Test
    public void reStartGameSetsTheRelaunchAlarmThenExits() {
        SecurityManager old = System.getSecurityManager();
        // All permissions are allowed, so the old manager can be restored in finally. exit throws
        // with its status instead, which keeps the test JVM alive and shows that ReStartGame exits
        // with 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        long before = System.currentTimeMillis();
        try {
            activity.ReStartGame(new JSONObject());
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The alarm must fire about 100 ms after the call. With before at 5000 and the call made
        // at 5002, a trigger at 5102 falls inside the window from 5100 to the current time plus
        // 100.
        assertTrue(alarm.triggerAtTime >= before + 100 && alarm.triggerAtTime <= System.currentTimeMillis() + 100);
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backThatJKSdkLeavesIsReportedToUnity() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back produces one Unity line with the OnAndroidBack name and an empty payload after the
        // space.
        assertEquals("GameMain.OnAndroidBack ", Logs.last("Unity"));
        int sent = Logs.of("Unity").size();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Other keys add no Unity line.
        assertEquals(sent, Logs.of("Unity").size());
    }

    @Test
    public void lifecycleReachesJKSdk() {
        // Walks the activity through pause, state save, stop, restart and a new intent; setup has
        // already delivered onStart and onResume.
        controller.pause().saveInstanceState(new Bundle()).stop().restart().newIntent(new Intent());
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (String line : Logs.of("JKSdk")) {
            // Each JKSdk line starts with the callback name followed by a space, so the text
            // before the first space names the call.
            calls.add(line.substring(0, line.indexOf(' ')));
        }
        for (String call : new String[] {"onStart", "onResume", "onPause", "onSaveInstanceState", "onStop",
                "onRestart", "onNewIntent", "onRequestPermissionsResult", "onDestroy"}) {
            // Only presence is checked, not order or count.
            assertTrue(call, calls.contains(call));
        }
    }
}
