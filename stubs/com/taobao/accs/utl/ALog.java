// Stand-in for the ACCS channel's log switch com.taobao.accs.utl.ALog (UMeng push's accs library): plain stand-in.
package com.taobao.accs.utl;

public class ALog {
    public static boolean isUseTlog = false;
}
