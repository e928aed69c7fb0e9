/*
 * Holds shared constants: Manifest permission groups, activity request codes, an intent extra key,
 * and the ids, keys and secrets that App passes to the share, push and analytics SDKs during
 * startup.
 */
package com.obrinia.sssb201909.app;

import android.Manifest;

public final class AppConstant {

    /**
     * Camera access plus external storage read and write, gathered into a single array of three
     * permission names.
     */
    public static String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static String[] SHARE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static String[] SPLASH_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * The two codes differ by one: 0x5521 is 21793 and 0x5522 is 21794, both below 65536, the
     * 16-bit limit androidx FragmentActivity puts on request codes.
     */
    public static final int PICK_PHOTO_DATA = 0x5521;
    public static final int PICK_VIDIO_DATA = 0x5522;

    public static String INTENT_IMG_LIST_SELECT = "intent_img_list_select";

    /**
     * App passes this id both to PlatformConfig.setWeixin and to IWXAPI.registerApp, so the two
     * registrations always use the same value.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static String PARTNER_ID = "YOUR_WX_PARTNER_ID";

    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";


    public final static  String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    public final static String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public final static  String XIAOMI_APP_SECRET = "YOUR_XIAOMI_APP_SECRET";

    public final static String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public final static String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public final static String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public final static String UM_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";


    public static  String APP_OBRINIA_ID = "YOUR_APP_ID";


    public static int SPLASH_TIME = 2;

}
