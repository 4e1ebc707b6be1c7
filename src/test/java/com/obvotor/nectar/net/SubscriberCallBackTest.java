/*
 * Feeds Gson-parsed BaseResultBean envelopes and thrown errors straight into SubscriberCallBack
 * and records which hooks fire and with what text. deliver mirrors an Rx subscription by calling
 * onStart before onNext, and each error goes to onError(Throwable) on a fresh callback.
 */
package com.obvotor.nectar.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The envelope rules that every presenter's callback rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriberCallBackTest {
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test and every callback made in it appends here.
     */
    private final List<String> calls = new ArrayList<>();

    private <T> SubscriberCallBack<T> callBack() {
        return new SubscriberCallBack<T>() {
            @Override
            protected void onError() {
            }

            @Override
            protected void onFailure(String msg) {
                calls.add("failure:" + msg);
            }

            @Override
            protected void onSuccess(T response) {
                calls.add("success:" + response);
            }
        };
    }

    private <T> void deliver(String json, TypeToken<BaseResultBean<T>> type) {
        SubscriberCallBack<T> callBack = callBack();
        callBack.onStart();
        callBack.onNext(new Gson().<BaseResultBean<T>>fromJson(json, type.getType()));
    }

    @Test
    public void envelopeIsUnwrappedBySuccessFlag() {
        deliver("{\"success\":true,\"message\":\"ok\",\"data\":[\"a\",\"b\"]}", new TypeToken<BaseResultBean<List<String>>>() { });
        // With an empty data string the success message itself reaches onSuccess, while the
        // non-empty "12" on the next line is passed on as the data.
        deliver("{\"success\":true,\"message\":\"点赞成功\",\"data\":\"\"}", new TypeToken<BaseResultBean<String>>() { });
        deliver("{\"success\":true,\"message\":\"ok\",\"data\":\"12\"}", new TypeToken<BaseResultBean<String>>() { });
        // A false flag goes to onFailure with the server's message.
        deliver("{\"success\":false,\"message\":\"密码错误\",\"data\":\"\"}", new TypeToken<BaseResultBean<String>>() { });
        assertEquals(List.of("success:[a, b]", "success:点赞成功", "success:12", "failure:密码错误"), calls);
    }

    @Test
    public void errorsMapToMessages() {
        callBack().onError(new ConnectException("refused"));
        callBack().onError(new SocketTimeoutException());
        callBack().onError(new IOException("other"));
        callBack().onError(new ResultException("服务端错误"));
        callBack().onError(new ResultException(""));
        // Six errors but five expected entries: an exception that is neither an IOException nor a
        // ResultException reaches no onFailure, and a blank ResultException message falls back to
        // the same text as an unknown IOException.
        callBack().onError(new IllegalStateException("parse"));
        assertEquals(List.of("failure:服务器维护，请稍后再试！", "failure:连接超时请重试！", "failure:未知错误！",
                "failure:服务端错误", "failure:未知错误！"), calls);
    }
}
