// Replacement for the expansion zip library's reader: entries of the patch file win over the main file's.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final List<ZipFile> zips = new ArrayList<>();

    ZipResourceFile(File main, File patch) throws IOException {
        if (patch != null && patch.exists()) {
            zips.add(new ZipFile(patch));
        }
        if (main.exists()) {
            zips.add(new ZipFile(main));
        }
    }

    public InputStream getInputStream(String path) throws IOException {
        for (ZipFile zip : zips) {
            ZipEntry entry = zip.getEntry(path);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }
}
