// Stand-in for UMeng push's vivo vendor channel (com.umeng.umsdk:vivo-push): plain stand-in, registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
