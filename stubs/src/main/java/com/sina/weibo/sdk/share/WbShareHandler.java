// Stand-in for the old Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share), a share service that is not rebuilt
// here: shareMessage hands the message to WbShareStandInActivity, which answers by starting the sharing activity
// again (its onNewIntent), and doResultIntent reports that answer to the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    static final String EXTRA_RESULT = "weibo_share_result";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(activity, WbShareStandInActivity.class)
                .putExtra("caller", activity.getComponentName());
        if (message.textObject != null) {
            intent.putExtra("text", message.textObject.text);
        }
        if (message.imageObject != null) {
            intent.putExtra("image", message.imageObject.imageData);
        }
        activity.startActivity(intent);
    }

    /** Reports the answer that intent carries; an intent without one is left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        int result = intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL);
        if (result == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (result == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
