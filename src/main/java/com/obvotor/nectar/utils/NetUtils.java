/*
 * Reports whether the device has an active network connection, using the app context held by
 * ContextHolder.
 */
package com.obvotor.nectar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vilyever.contextholder.ContextHolder;

/**
 * 网络状态
 */
public class NetUtils {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
