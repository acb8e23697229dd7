package com.bridevel.photo.selector.util;

import android.content.Context;
import android.os.Environment;

public class BrideVelCommonUtil {

    /**
     * Whether external storage is mounted.
     */
    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts. A read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's own root folder: its external files folder with an SD card, its internal one without.
     */
    public static String getRootFilePath(Context context) {
        // The folder returned depends on the current storage state, so it can change between
        // calls.
        if (hasSDCard()) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
