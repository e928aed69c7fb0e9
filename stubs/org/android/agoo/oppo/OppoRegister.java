// Stand-in for UMeng push's OPPO vendor channel (com.umeng.umsdk:oppo-push): plain stand-in, registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
