/*
 * A subclass passes its view in and gets mApiService from the shared static apiService builder.
 * Each request goes through addSubscription, which collects it so that detachView can cancel them
 * all together.
 */
package com.obvotor.nectar.ui.base;

import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.NetConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类: 持有 view 和 ApiService, 请求在 io 线程, 回调在主线程
 */
public class BasePresenter<V> {
    /**
     * The base URL the cached service was built for. It is compared with NetConstants.BASE_URL on
     * every call.
     */
    private static String sBaseUrl;
    private static ApiService sApiService;

    public V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
        // Read once: if BASE_URL changes later, this presenter keeps its old service while new
        // presenters get the rebuilt one.
        this.mApiService = apiService();
    }

    /**
     * 按 NetConstants.BASE_URL 建一次 Retrofit; 地址改了就重建
     */
    public static synchronized ApiService apiService() {
        // Runs under the class lock, so concurrent first calls build only one service.
        String baseUrl = NetConstants.BASE_URL;
        if (sApiService == null || !baseUrl.equals(sBaseUrl)) {
            final HttpUrl base = HttpUrl.parse(baseUrl);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    // 微信的绝对地址也走同一个设置: https://api.weixin.qq.com/sns/... -> BASE_URL/weixin/sns/...
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // HttpUrl.port() reports the scheme default when none is written, so https
                        // addresses without ports compare as 443. A request to any other host or
                        // port is sent to the base instead, and its query string is kept.
                        if (!url.host().equals(base.host()) || url.port() != base.port()) {
                            // Retrofit requires a base path ending in "/". With a base path of
                            // "/api/", an outside path "/sns/userinfo" becomes
                            // "/api/weixin/sns/userinfo".
                            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                                    .encodedPath(base.encodedPath() + "weixin" + url.encodedPath()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the service is built, so a failed build is tried again on the
            // next call.
            sBaseUrl = baseUrl;
        }
        return sApiService;
    }

    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        // Cancels every request still in flight, so no callback reaches a view that has gone.
        // Nothing is done if no request was ever added.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
