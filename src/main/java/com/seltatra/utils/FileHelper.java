/*
 * Reads bundled files by relative path, first from the APK assets and, if that fails, from the
 * main APK expansion zip. loadFile returns the whole content as bytes, and copyFile writes it to a
 * filesystem path. All state is static: Init must set the context before any read, the expansion
 * zip is opened lazily and then cached for later calls, and loadFile reads through one shared 1 KB
 * buffer.
 */
package com.seltatra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
    private static Context _context;
    /**
     * Opened on the first assets miss. It stays null if opening throws, so the next miss tries
     * again.
     */
    private static ZipResourceFile ms_expansionFile;
    /**
     * Reused by every readtextbytes call instead of allocating per read.
     */
    private static byte[] _buff = new byte[1024];

    public static void Init(Context context) {
        _context = context;
    }

    // Opens the file from the assets, falling back to the main APK expansion file
    private static InputStream LoadFileStream(String path) {
        InputStream inputStream;
        try {
            inputStream = _context.getAssets().open(path);
        } catch (Exception e) {
            try {
                // The main expansion file is located by the app's versionCode as the main version
                // and 0 as the patch version. Any exception in this branch ends with a null
                // stream.
                if (ms_expansionFile == null) {
                    PackageManager pm = _context.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(_context.getPackageName(), 0);
                    ms_expansionFile = APKExpansionSupport.getAPKExpansionZipFile(_context, info.versionCode, 0);
                }
                inputStream = ms_expansionFile.getInputStream(path);
            } catch (Exception e1) {
                inputStream = null;
                // Logs e, the assets failure, rather than e1, the expansion failure.
                Util.NLogV("LoadFileStream Failed: " + e.getMessage());
            }
        }
        return inputStream;
    }

    /**
     * Repeats LoadFileStream's lookup inline and then drains the stream into a byte array.
     */
    public static byte[] loadFile(String path) {
        InputStream inputStream;
        try {
            inputStream = _context.getAssets().open(path);
        } catch (Exception e) {
            try {
                if (ms_expansionFile == null) {
                    PackageManager pm = _context.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(_context.getPackageName(), 0);
                    ms_expansionFile = APKExpansionSupport.getAPKExpansionZipFile(_context, info.versionCode, 0);
                }
                inputStream = ms_expansionFile.getInputStream(path);
            } catch (Exception e1) {
                inputStream = null;
                Util.NLogV("LoadFileStream Failed: " + e.getMessage());
            }
        }
        // Null when the path was found in neither assets nor the expansion file.
        return inputStream == null ? null : readtextbytes(inputStream);
    }

    /**
     * Reads 1 KB chunks until read returns -1; for example, 2500 bytes arrive as 1024, 1024 and
     * 452. An IOException is swallowed, returning whatever was read so far and leaving the input
     * stream open.
     */
    private static byte[] readtextbytes(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                int len = inputStream.read(_buff);
                if (len == -1) {
                    break;
                }
                outputStream.write(_buff, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
        }
        return outputStream.toByteArray();
    }

    /**
     * Returns true only when the source was found and copied completely. It returns false when the
     * source is missing or any IOException occurs, including createNewFile failing because the
     * parent directory does not exist. An existing target is deleted and recreated.
     * try-with-resources accepts the null stream, so a missing source just skips to false.
     */
    public static boolean copyFile(String fromFile, String toFile) {
        try (InputStream inputStream = LoadFileStream(fromFile)) {
            if (inputStream != null) {
                File file = new File(toFile);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                }
                return true;
            }
        } catch (IOException e) {
            Util.NLogV("CopyFileTo Failed:" + e.getMessage());
        }
        return false;
    }
}
