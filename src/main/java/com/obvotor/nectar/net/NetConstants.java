/*
 * Holds the multipart form-data media type string and the "file" key as shared constants.
 */
package com.obvotor.nectar.net;

/**
 * 网络请求参数
 */
public class NetConstants {
    public static final String MULTIPART_TYPE = "multipart/form-data";
    public static final String FILE = "file";
}
