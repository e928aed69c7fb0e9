package com.obrinia.kit.utils.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * content:// 路径转文件路径
 */
public class UriUtils {

    // content:// 路径查出文件路径，其它原样返回
    public static String getRealPathFromContentPath(Context context, String path) {
        if (path == null || !path.startsWith("content://")) return path;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(path), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // moveToFirst is false on an empty result, which falls through to returning the
            // original path.
            if (cursor != null && cursor.moveToFirst()) {
                String real = cursor.getString(0);
                if (real != null) return real;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on the return, fall-through and
            // exception paths alike.
            if (cursor != null) cursor.close();
        }
        return path;
    }
}
