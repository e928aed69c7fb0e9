// Stand-in for UMeng push's Huawei vendor channel (com.umeng.umsdk:huawei-push): plain stand-in, registers nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
