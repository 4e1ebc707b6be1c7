// Stand-in for okhttputils (com.zhy.http.okhttp.request.RequestCall and its request builders), a library that
// no registry here serves: it builds an okhttp3 request (query parameters for a GET, a form body for a POST),
// runs it on okhttp3's threads and hands the result to the callback on the main thread; a reply outside
// 200-299 or a failure goes to onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request mRequest;

    private RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Unlike okhttputils, no onBefore or onAfter hook runs around the request; the callback only
     * ever receives onResponse or onError.
     */
    public <T> void execute(final Callback<T> callback) {
        final Call call = CLIENT.newCall(mRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback<?> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }

    public static class Builder {

        private final boolean mPost;
        private String mUrl;
        private final Map<String, String> mParams = new LinkedHashMap<>();
        private final Map<String, String> mHeaders = new LinkedHashMap<>();

        public Builder(boolean post) {
            mPost = post;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder addParams(String key, String val) {
            mParams.put(key, val);
            return this;
        }

        public Builder addHeader(String key, String val) {
            mHeaders.put(key, val);
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            if (mPost) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                request.url(mUrl).post(form.build());
            } else {
                HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                request.url(url.build());
            }
            return new RequestCall(request.build());
        }
    }
}
