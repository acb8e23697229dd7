/*
 * Returns BrideVelCommonUtil's root file path for the context; both outcomes of the SD card check
 * lead to that same call.
 */
package com.bridevel.photo.selector.util;

import android.content.Context;

public class BrideVelFileManager {

    public static String getSaveFilePath(Context context){
        if (BrideVelCommonUtil.hasSDCard()) {
            return BrideVelCommonUtil.getRootFilePath(context);
        } else {
            return BrideVelCommonUtil.getRootFilePath(context);
        }
    }
}
