// Stand-in for the UMeng common SDK's UMConfigure (com.umeng.umsdk:common): plain stand-in, init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
