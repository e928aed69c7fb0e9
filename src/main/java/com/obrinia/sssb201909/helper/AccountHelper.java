/*
 * Persists the logged-in user's profile, password and session values through SpUtils, and reads
 * back the shop flag.
 */
package com.obrinia.sssb201909.helper;

import android.text.TextUtils;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.entity.LoginEntity;

public class AccountHelper {

    public static void saveUserInfo(String pwd, LoginEntity entity) {
        // A null entity is ignored and nothing is written.
        if (entity == null) {
            return;
        }

        SpUtils.put("phone", entity.getUserName());
        SpUtils.put("isShop", entity.isShop());
        // Real-name status is derived here: any non-empty card number counts as verified.
        SpUtils.put("isRealName", !TextUtils.isEmpty(entity.getCardNumber()));//身份证不为空，则已实名

        // An explicit pwd wins, and an empty or null pwd falls back to the password carried in the
        // entity.
        if (TextUtils.isEmpty(pwd)) {
            SpUtils.put("pwd", entity.getPassWord());
        } else {
            SpUtils.put("pwd", pwd);
        }

        SpUtils.putUserId(entity.getUserId());
        SpUtils.putLoginToken(entity.getLoginToken());
    }

    public static void setIsShop(boolean isShop) {
        SpUtils.put("isShop", isShop);
    }

    public static boolean isShop() {
        // Reads the flag written by saveUserInfo or setIsShop, and gives false when it is absent.
        return (boolean) SpUtils.get("isShop", false);
    }

    public static void clearUserInfo() {
        SpUtils.clear();
    }

}
