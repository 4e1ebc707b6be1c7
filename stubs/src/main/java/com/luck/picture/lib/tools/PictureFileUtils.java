// Stand-in for PictureSelector 2.x's PictureFileUtils (com.luck.picture.lib).
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * Deletes the picker's cached crops and compressed copies. The stand-in picker hands back the chosen
     * files themselves and writes no copies, so there is nothing to delete.
     */
    public static void deleteCacheDirFile(Context context) {
    }
}
