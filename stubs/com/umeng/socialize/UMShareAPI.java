// Stand-in for UMeng share's UMShareAPI (com.umeng.umsdk:share-core): plain stand-in for third-party sign-in.
// getPlatformInfo answers at once (onStart, then onComplete) with the account given by the system properties
// "sssb.umeng.uid", "sssb.umeng.name" and "sssb.umeng.iconurl" (map keys uid/name/iconurl); with no
// "sssb.umeng.uid" set it answers onError. onActivityResult has nothing to hand on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** UMeng's action code for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("sssb.umeng.uid");
        if (uid == null || uid.isEmpty()) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no account signed in (stand-in)"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", System.getProperty("sssb.umeng.name", ""));
        data.put("iconurl", System.getProperty("sssb.umeng.iconurl", ""));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
