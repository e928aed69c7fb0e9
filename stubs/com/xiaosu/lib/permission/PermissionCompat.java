// Working replacement for the xiaosu permission helper's entry point (com.xiaosu.lib.permission), over the
// platform's checkSelfPermission/requestPermissions:
//   PermissionCompat.create(context).permissions(...).callBack(cb).build().request();
// When every permission is already held, cb.onGrant() runs at once. Otherwise PermissionActivity is started to ask
// the system and hands the answer to cb.
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public class PermissionCompat {
    private static final SparseArray<OnRequestPermissionsCallBack> PENDING = new SparseArray<>();
    private static int sNextId = 1;

    private final Context context;
    private final String[] permissions;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionCompat(Builder builder) {
        context = builder.context;
        permissions = builder.permissions;
        callBack = builder.callBack;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public void request() {
        if (allGranted(context, permissions)) {
            callBack.onGrant();
            return;
        }
        int id;
        synchronized (PENDING) {
            id = sNextId++;
            PENDING.put(id, callBack);
        }
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionActivity.EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static OnRequestPermissionsCallBack take(int id) {
        synchronized (PENDING) {
            OnRequestPermissionsCallBack callBack = PENDING.get(id);
            PENDING.remove(id);
            return callBack;
        }
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private OnRequestPermissionsCallBack callBack;

        Builder(Context context) {
            this.context = context;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
