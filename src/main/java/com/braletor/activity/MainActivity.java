/*
 * Reads the string under the manifest meta-data key "game_activity_full_path", launches the
 * activity of that class name inside this package, and then closes itself. When the package lookup
 * fails, it only logs and stays open.
 */
package com.braletor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class MainActivity extends Activity {
    private String TAG = "LogUtils";
    public static final String GAME_ACTIVITY_FULL_PATH = "game_activity_full_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data, so this check
            // keeps that case from throwing.
            String activityClass = appInfo.metaData == null ? null : appInfo.metaData.getString(GAME_ACTIVITY_FULL_PATH);
            Log.d(TAG, "activityClass : " + activityClass);
            // A missing or empty value starts nothing and leaves this screen open.
            if (!TextUtils.isEmpty(activityClass)) {
                Intent intent = new Intent();
                // With SINGLE_TOP, an instance of the target already at the top of the task is
                // reused rather than stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName(this.getPackageName(), activityClass);
                startActivity(intent);
                // Finishing here drops this launcher screen from the back stack, so Back does not
                // return to it.
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "MainActivity error : " + e.getCause());
            e.printStackTrace();
        }
    }
}
