/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.obvotor.nectar.net;

/**
 * 服务端返回的错误信息
 */
public class ResultException extends RuntimeException {
    public ResultException(String message) {
        super(message);
    }
}
