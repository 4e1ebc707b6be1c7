/*
 * Measures and clears Glide's image cache. The size is summed recursively over Glide's default
 * internal disk cache folder and formatted as B, KB or MB. Clearing empties Glide's memory cache
 * and deletes that folder with all its contents. One lazily created instance is shared through
 * getInstance.
 */
package com.obvotor.nectar.img;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存: 大小和清除
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    /**
     * Synchronized so two threads calling at once still get the same instance.
     */
    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存和磁盘缓存 (在主线程调用)
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        // Deletes the files directly on disk, so the cache folder itself is removed along with its
        // contents.
        deleteFolder(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
    }

    public String getCacheSize(Context context) {
        return formatSize(folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
    }

    private long folderSize(File file) {
        // A missing file or folder counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, and that case is treated
        // as empty.
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private void deleteFolder(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolder(f);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory.
        file.delete();
    }

    private static String formatSize(long size) {
        // For example, 500 gives 500B, 2048 gives 2.00KB and 3145728 gives 3.00MB. Locale.US keeps
        // the decimal separator a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }
}
