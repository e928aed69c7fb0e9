package com.obrinia.sssb201909.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.obrinia.sssb201909.entity.AppVersion;

/**
 * Compares the installed app with the version server's answer and opens the download address.
 */
public class VersionHelper {

    /**
     * True when the installed versionCode is at least the server's ver_code.
     */
    public static boolean isVersionNewest(Context context, AppVersion appVersion) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionCode >= appVersion.getVer_code();
    }

    /**
     * An update is forced when the server's ver_name has a higher major number (before the first
     * dot) than the installed versionName, e.g. "2.0" over "1.3"; a minor update can be ignored.
     */
    public static boolean isForceUpdate(Context context, AppVersion appVersion) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return false;
        }
        return majorOf(appVersion.getVer_name()) > majorOf(info.versionName);
    }

    /**
     * Opens url in the browser.
     */
    public static void skipExplorer(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int majorOf(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        }
        try {
            return Integer.parseInt(versionName.split("\\.")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
