/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.other;

import android.content.Context;

import java.io.File;

/**
 * File locations.
 */
public class FileUtils {

    /**
     * The app's own data folder: its external files folder when there is one, else its internal
     * files folder. No permission is needed for either.
     */
    public static File getAppDataDir(Context context) {
        File folder = context.getExternalFilesDir(null);
        return folder != null ? folder : context.getFilesDir();
    }
}
