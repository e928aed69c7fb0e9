// Stand-in for the xiaosu permission helper's callback (com.xiaosu.lib.permission).
package com.xiaosu.lib.permission;

public interface OnRequestPermissionsCallBack {
    /** Every requested permission is held. */
    void onGrant();

    /** permission is the first one refused; neverAsk is true when the system will not ask for it again. */
    void onDenied(String permission, boolean neverAsk);
}
