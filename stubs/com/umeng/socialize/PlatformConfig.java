// Stand-in for UMeng share's PlatformConfig (com.umeng.umsdk:share-core): plain stand-in, the platform keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
