/*
 * Runs once per process start, before any activity is created, to set up shared services that
 * other code can then use.
 */
package com.obvotor.nectar;

import android.app.Application;

import com.obvotor.nectar.db.DbApp;
import com.umeng.commonsdk.UMConfigure;
import com.vilyever.contextholder.ContextHolder;

/**
 * 应用入口: 全局上下文, 数据库, 友盟统计
 */
public class NectarApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Hands this application instance to the holder before the database and Umeng calls below
        // run.
        ContextHolder.init(this);
        DbApp.getInstance().init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
