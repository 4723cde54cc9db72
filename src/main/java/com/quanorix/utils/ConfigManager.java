/*
 * Runs tasks one at a time on a single background thread, loading TrackSdkConfig.properties from
 * the app assets before each task until a load succeeds. get then reads the shared values and
 * gives the empty string for any missing key.
 */
package com.quanorix.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Values of TrackSdkConfig.properties, loaded once from the assets on the one worker thread.
 */
public class ConfigManager {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Properties config = new Properties();
    /**
     * Set only after a successful load, so a failed read is tried again before the next task.
     */
    private static boolean loaded;

    public static void runOnWorker(final Context context, final Runnable task) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Loading first means each task sees the config, since the single worker runs
                // tasks in submission order.
                load(context);
                task.run();
            }
        });
    }

    private static void load(Context context) {
        if (loaded) {
            return;
        }
        try (InputStream is = context.getAssets().open("TrackSdkConfig.properties")) {
            config.load(is);
            loaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String get(String key) {
        return config.getProperty(key, "");
    }
}
