// Working replacement for the xiaosu permission helper's invisible request screen (com.xiaosu.lib.permission):
// asks the system for the permissions PermissionCompat passed in, hands the answer to the waiting callback and
// finishes. Needs a manifest entry:
//   <activity android:name="com.xiaosu.lib.permission.PermissionActivity"
//       android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "xiaosu.permissions";
    static final String EXTRA_ID = "xiaosu.id";
    private static final int REQUEST_CODE = 0x7a51;

    private String[] permissions;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        if (permissions == null || PermissionCompat.allGranted(this, permissions)) {
            OnRequestPermissionsCallBack callBack = PermissionCompat.take(id);
            if (callBack != null) {
                callBack.onGrant();
            }
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnRequestPermissionsCallBack callBack = PermissionCompat.take(id);
        finish();
        if (callBack == null) {
            return;
        }
        // An interrupted request comes back empty: that counts as refused.
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callBack.onDenied(permissions[i], !shouldShowRequestPermissionRationale(permissions[i]));
                return;
            }
        }
        callBack.onGrant();
    }
}
