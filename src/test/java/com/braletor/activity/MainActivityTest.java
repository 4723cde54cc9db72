/*
 * Checks two cases. Launching MainActivity starts GameMainActivity in the app package and
 * finishes. An empty GAME_ACTIVITY_FULL_PATH metadata value makes it start nothing and stay open.
 */
package com.braletor.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheGameActivityAndFinishes() {
        // setup runs the whole create, start and resume sequence, so a start made during creation
        // is already recorded.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bradedex.ezzzfx.aligames", next.getComponent().getPackageName());
        assertEquals("com.normenix.aligames.GameMainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyValueStartsNothingAndStaysOpen() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The metadata must change before the activity is built; Robolectric gives each test a new
        // application, so the other test keeps the default value.
        shadowOf(pm).getInternalMutablePackageInfo("com.bradedex.ezzzfx.aligames")
                .applicationInfo.metaData.putString(MainActivity.GAME_ACTIVITY_FULL_PATH, "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
