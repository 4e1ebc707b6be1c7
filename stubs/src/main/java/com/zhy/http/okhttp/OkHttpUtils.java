// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), a library that no registry here serves. Written
// from its callers (RewardUtils, AccountSecurityAct): a GET with query parameters or a form POST with headers,
// sent by okhttp3 and answered on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

public class OkHttpUtils {

    public static RequestCall.Builder get() {
        return new RequestCall.Builder(false);
    }

    public static RequestCall.Builder post() {
        return new RequestCall.Builder(true);
    }
}
