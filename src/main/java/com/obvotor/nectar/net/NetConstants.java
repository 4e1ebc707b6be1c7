/*
 * Holds the multipart form-data media type string and the "file" key as shared constants, and the
 * one setting of the server's base URL.
 */
package com.obvotor.nectar.net;

/**
 * 网络请求参数
 */
public class NetConstants {
    public static final String MULTIPART_TYPE = "multipart/form-data";
    public static final String FILE = "file";
    /**
     * 服务端地址: 默认本机, 系统属性 nectar.api 可改
     */
    public static String BASE_URL = System.getProperty("nectar.api", "http://127.0.0.1:8080/");
}
