// Replacement for the expansion zip library's opener: finds the main (and patch) expansion files
// of this package in the obb directory.
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
            throws IOException {
        File main = obbFile(ctx, "main", mainVersion);
        File patch = patchVersion > 0 ? obbFile(ctx, "patch", patchVersion) : null;
        if (!main.exists() && (patch == null || !patch.exists())) {
            throw new IOException("no expansion file " + main);
        }
        return new ZipResourceFile(main, patch);
    }

    private static File obbFile(Context ctx, String kind, int version) {
        return new File(ctx.getObbDir(), kind + "." + version + "." + ctx.getPackageName() + ".obb");
    }
}
