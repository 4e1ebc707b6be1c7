// Stand-in for the old Weibo SDK's WbSdk (com.sina.weibo.sdk), a share service that is not rebuilt here.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    /** The real SDK readies itself with the app key here; the stand-in needs nothing. */
    public static void install(Context context, AuthInfo authInfo) {
    }
}
