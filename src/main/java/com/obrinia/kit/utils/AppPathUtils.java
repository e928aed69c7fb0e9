/*
 * Returns the app's cache directory path. It prefers the external one when external storage is
 * mounted and falls back to internal storage.
 */
package com.obrinia.kit.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 路径 工具函数
 */
public class AppPathUtils {
  public static String getAppCachePath(Context context) {
    // app cache 路径
    String cachePath = null;
    // 首先获取外部存储的APP缓存目录，如果获取到了那么就返回外部存储上的缓存路径
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      File externalFile = context.getExternalCacheDir();
      if (externalFile != null) {
        cachePath = externalFile.getAbsolutePath();
      }
    }
    // 如果上面没有获取到，那么就在去查询内部存储中去查询
    if (TextUtils.isEmpty(cachePath)) {
      File cacheFile = context.getCacheDir();
      if (cacheFile != null) {
        cachePath = cacheFile.getAbsolutePath();
      }
    }
    // Null only if neither directory could be obtained.
    return cachePath;
  }
}
