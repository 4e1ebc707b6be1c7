/*
 * Reads the app's own versionCode through the context held by ContextHolder.
 */
package com.obvotor.nectar.utils;

import android.content.pm.PackageManager;

import com.vilyever.contextholder.ContextHolder;

/**
 * 当前版本号 (versionCode)
 */
public class VersionUtils {
    public static int getVersion() {
        try {
            return ContextHolder.getContext().getPackageManager()
                    .getPackageInfo(ContextHolder.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives 0 instead of an exception.
            return 0;
        }
    }
}
