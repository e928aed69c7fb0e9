// Stand-in for UMeng share's ShareAction (com.umeng.umsdk:share-core): plain stand-in, no platform app is reached.
// share() reports at once to the listener: onStart, then the outcome named by the system property
// "sssb.umeng.share" ("error" -> onError, "cancel" -> onCancel, unset or anything else -> onResult).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String outcome = System.getProperty("sssb.umeng.share", "");
        if ("error".equals(outcome)) {
            listener.onError(platform, new IllegalStateException("share failed (stand-in)"));
        } else if ("cancel".equals(outcome)) {
            listener.onCancel(platform);
        } else {
            listener.onResult(platform);
        }
    }
}
