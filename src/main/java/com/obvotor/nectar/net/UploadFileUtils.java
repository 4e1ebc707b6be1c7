/*
 * Wraps local files as multipart form parts for OkHttp uploads, one part per file, under the field
 * name NetConstants.FILE and carrying the file's own name.
 */
package com.obvotor.nectar.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件: 每个文件打成一个名为 "file" 的 multipart 部分
 */
public class UploadFileUtils {

    public static MultipartBody.Part packFile(File file) {
        // OkHttp reads the file when the request body is written, not here, so the file must still
        // exist when the request is sent.
        RequestBody body = RequestBody.create(MediaType.parse(NetConstants.MULTIPART_TYPE), file);
        return MultipartBody.Part.createFormData(NetConstants.FILE, file.getName(), body);
    }

    public static List<MultipartBody.Part> packFiles(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Parts keep the list's order. An empty list gives an empty result, and a null list
        // throws.
        for (File file : files) {
            parts.add(packFile(file));
        }
        return parts;
    }
}
