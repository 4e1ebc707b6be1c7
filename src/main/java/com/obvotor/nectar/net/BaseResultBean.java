/*
 * Generic read-only envelope around a response. T is the payload type, and data stays null when no
 * payload is present.
 */
package com.obvotor.nectar.net;

/**
 * 服务端返回的统一外壳: {"success": .., "message": .., "data": ..}
 */
public class BaseResultBean<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
