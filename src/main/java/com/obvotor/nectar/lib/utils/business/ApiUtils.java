/*
 * Wraps each string form parameter in an OkHttp multipart/form-data request body, keyed by the
 * same parameter name.
 */
package com.obvotor.nectar.lib.utils.business;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiUtils {

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> result = new HashMap<String, RequestBody>();
        for (String k : params.keySet()) {
            result.put(k, RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    params.get(k) == null ? "" : params.get(k)));
        }
        return result;
    }

}
