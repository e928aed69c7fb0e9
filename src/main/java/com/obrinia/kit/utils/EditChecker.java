package com.obrinia.kit.utils;

import android.text.TextUtils;

/**
 * 输入校验：通过返回 true，否则吐司提示并返回 false
 */
public class EditChecker {

    public static boolean checkEmpty(String value, String emptyHint) {
        if (TextUtils.isEmpty(value) || value.trim().length() == 0) {
            ToastUtils.showToast(emptyHint);
            return false;
        }
        return true;
    }

    // 宽松校验：1 开头的 11 位数字
    public static boolean checkPhoneSoft(String phone, String emptyHint, String errorHint) {
        if (!checkEmpty(phone, emptyHint)) return false;
        if (!phone.trim().matches("1\\d{10}")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    public static boolean checkCode(String code, int length, String emptyHint, String errorHint) {
        if (!checkEmpty(code, emptyHint)) return false;
        if (!code.trim().matches("\\d{" + length + "}")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    public static boolean checkSame(String first, String second, String errorHint) {
        if (first == null || !first.equals(second)) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    // 18 位身份证：17 位数字加校验位（数字或 X）
    public static boolean checkIdCard(String card, String emptyHint, String errorHint) {
        if (!checkEmpty(card, emptyHint)) return false;
        String id = card.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }
}
