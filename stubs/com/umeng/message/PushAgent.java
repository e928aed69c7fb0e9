// Stand-in for UMeng push's PushAgent (com.umeng.umsdk:push): plain stand-in; register answers at once with a
// fixed device token (no push service is reached), onAppStart does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static final String DEVICE_TOKEN = "stub-umeng-device-token";

    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(DEVICE_TOKEN);
    }

    public void onAppStart() {
    }
}
