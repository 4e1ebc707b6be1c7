// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), a sign-in and share service that is not rebuilt here:
// login and shareToQQ start QqStandInActivity for a result, where a person answers OK or Cancel, and the
// result comes back through onActivityResultData / handleResultData as a JSON response (login gives an openid).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    static final String EXTRA_RESPONSE = "qq_response";
    static final String EXTRA_ERROR_CODE = "qq_error_code";
    static final String EXTRA_ERROR_MESSAGE = "qq_error_message";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, QqStandInActivity.class)
                .putExtra("appId", appId).putExtra("scope", scope), REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, QqStandInActivity.class)
                .putExtra("appId", appId).putExtras(params), REQUEST_QQ_SHARE);
    }

    /** Hands a login or share result to the listener; returns false for any other request. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    /** Reports the answer that data holds, once: a second call on the same Intent reports nothing. */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (data == null || !data.hasExtra(EXTRA_RESPONSE) && !data.hasExtra(EXTRA_ERROR_CODE)) {
            return;
        }
        String response = data.getStringExtra(EXTRA_RESPONSE);
        int errorCode = data.getIntExtra(EXTRA_ERROR_CODE, 0);
        String errorMessage = data.getStringExtra(EXTRA_ERROR_MESSAGE);
        data.removeExtra(EXTRA_RESPONSE);
        data.removeExtra(EXTRA_ERROR_CODE);
        if (response == null) {
            listener.onError(new UiError(errorCode, errorMessage, null));
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
    }
}
