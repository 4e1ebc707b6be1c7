/*
 * Adapts an RxJava subscriber of BaseResultBean responses into the onSuccess and onFailure
 * callbacks that subclasses implement. onStart checks connectivity first and remembers the result
 * in isConnected; onError then reports errors only when that check passed, so an offline request
 * yields one failure message rather than two. onNext unwraps the bean by its success flag.
 */
package com.obvotor.nectar.net;

import android.text.TextUtils;

import com.obvotor.nectar.utils.L;
import com.obvotor.nectar.utils.NetUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 抽象网络返回处理
 */
public abstract class SubscriberCallBack<T> extends Subscriber<BaseResultBean<T>> {


    /**
     * Set false only by onStart when no network is found; never reset to true on this instance.
     */
    private boolean isConnected = true;

    @Override
    public void onStart() {
        super.onStart();
        if (!NetUtils.isConnected()) {
            onFailure("网络不给力，请检查网络！");
            isConnected = false;
        }
    }

    /**
     * 错误处理分成两种，一种是Retrofit封装的返回码异常，另一种是客户自定义的异常，
     * 用方法区分开不同的错误类型，根据错误类型来进行不同的错误反馈。
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        L.e(e.getMessage());
        if (isConnected) {
            //自己抛出的异常
            if (e instanceof ResultException) {
                // A ResultException with an empty message produces no callback at all.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    onFailure(e.getMessage());
                }
            } else {
                //判断是什么异常
                if (e instanceof ConnectException
                        || e instanceof SocketException
                        ) {
                    // Connection and socket failures, and unknown hosts below, all map to the same
                    // maintenance message.
                    onFailure("服务器维护，请稍后再试！");
                } else if (e instanceof UnknownHostException
                        ) {
                    onFailure("服务器维护，请稍后再试！");
                } else if (e instanceof SocketTimeoutException) {
                    onFailure("连接超时请重试！");
                } else {
                    // Every throwable that is not one of the network types above ends here,
                    // RuntimeExceptions such as a response that cannot be parsed included.
                    onFailure("未知错误！");
                }
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(final BaseResultBean<T> beanResultInfo) {
        if (beanResultInfo.isSuccess()) {

            // When data is an empty String, the server message is passed to onSuccess instead,
            // through an unchecked cast to T.
            if (beanResultInfo.getData() instanceof String) {
                if (TextUtils.isEmpty((String) beanResultInfo.getData())) {
                    onSuccess((T) beanResultInfo.getMessage());
                } else {
                    onSuccess(beanResultInfo.getData());
                }
            } else {
                onSuccess(beanResultInfo.getData());
            }
        } else {
            onFailure(beanResultInfo.getMessage());
        }
    }

    /**
     * 错误时的回调
     */
    protected abstract void onError();

    /**
     * 服务端的错误码，在里面区分错误码，并进行不同的处理
     *
     * @param msg 交给子类处理错误的方法
     */
    protected abstract void onFailure(String msg);

    /**
     * 显示返回的成功的json数据
     *
     * @param t json数据封装的实体类
     */
    protected abstract void onSuccess(T t);
}
