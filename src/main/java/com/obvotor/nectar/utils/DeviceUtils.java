/*
 * Returns the system's ANDROID_ID, or falls back to an id stored in SPUtils under "device_id" and
 * creates that id when it is first needed.
 */
package com.obvotor.nectar.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识: ANDROID_ID, 没有则生成一个并保存
 */
public class DeviceUtils {
    public static String getUniqDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getInstance().getString("device_id");
            if (TextUtils.isEmpty(id)) {
                // A UUID with its dashes removed is 32 hex characters; saving it makes later calls
                // return the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.getInstance().put("device_id", id);
            }
        }
        return id;
    }
}
