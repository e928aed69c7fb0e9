package com.obrinia.sssb201909.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Turns a picked file's path into the Uri a web page's file chooser expects.
 */
public class UriUtils {

    /**
     * A path that is already a content: or file: address is parsed as it is; a plain path becomes
     * a file: Uri. Null for an empty path.
     */
    public static Uri pathToUri(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
