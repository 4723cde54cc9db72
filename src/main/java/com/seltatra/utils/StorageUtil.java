/*
 * Reports the free space of the internal data partition.
 */
package com.seltatra.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    /**
     * Free bytes of the internal storage.
     */
    public static long readSystem() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks times block size: 250 blocks of 4096 bytes give 1,024,000.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
