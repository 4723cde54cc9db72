/*
 * Checks that FileHelper.loadFile reads an asset file, and reads a path that is not among the
 * assets from inside the main expansion zip. It also checks that copyFile replaces a target with
 * an entry's bytes, or returns false for a missing entry.
 */
package com.seltatra.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {
    @Test
    public void readsAssetsThenTheMainExpansionFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FileHelper.Init(app);
        // The result is compared with the source asset, read relative to the module directory the
        // tests run in.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/TrackSdkConfig.properties")),
                FileHelper.loadFile("TrackSdkConfig.properties"));

        byte[] level = "level one".getBytes(StandardCharsets.UTF_8);
        // Registers external storage before the expansion file is written under getObbDir.
        ShadowEnvironment.addExternalDir("sdcard");
        // Expansion files are named main.<version>.<package>.obb; this zip holds levels/1.bin.
        File obb = new File(app.getObbDir(), "main.19.com.bradedex.ezzzfx.aligames.obb");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry("levels/1.bin"));
            zip.write(level);
        }
        assertArrayEquals(level, FileHelper.loadFile("levels/1.bin"));

        File target = new File(app.getCacheDir(), "1.bin");
        Files.write(target.toPath(), "older and longer content".getBytes(StandardCharsets.UTF_8));
        assertTrue(FileHelper.copyFile("levels/1.bin", target.getPath()));
        // The longer old content is gone, so the target is truncated rather than written over in
        // place.
        assertArrayEquals(level, Files.readAllBytes(target.toPath()));

        File missing = new File(app.getCacheDir(), "none.bin");
        // A missing entry returns false without creating the target, and loadFile gives null for
        // it.
        assertFalse(FileHelper.copyFile("levels/none.bin", missing.getPath()));
        assertFalse(missing.exists());
        assertNull(FileHelper.loadFile("levels/none.bin"));
    }
}
