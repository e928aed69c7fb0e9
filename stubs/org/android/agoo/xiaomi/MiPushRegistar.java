// Stand-in for UMeng push's Xiaomi vendor channel (com.umeng.umsdk:xiaomi-push): plain stand-in, registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String xiaomiId, String xiaomiKey) {
    }
}
