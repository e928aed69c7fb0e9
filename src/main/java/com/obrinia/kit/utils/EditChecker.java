/*
 * Validates form input strings. On failure each check shows its hint through ToastUtils and
 * returns false, so callers can chain checks with && and stop at the first bad field. The format
 * checks run checkEmpty first and then test the trimmed value.
 */
package com.obrinia.kit.utils;

import android.text.TextUtils;

/**
 * 输入校验：通过返回 true，否则吐司提示并返回 false
 */
public class EditChecker {

    public static boolean checkEmpty(String value, String emptyHint) {
        // Whitespace-only input counts as empty, so "   " fails here.
        if (TextUtils.isEmpty(value) || value.trim().length() == 0) {
            ToastUtils.showToast(emptyHint);
            return false;
        }
        return true;
    }

    // 宽松校验：1 开头的 11 位数字
    public static boolean checkPhoneSoft(String phone, String emptyHint, String errorHint) {
        if (!checkEmpty(phone, emptyHint)) return false;
        // matches needs the whole string to fit: "13800138000" passes, "+8613800138000" fails.
        if (!phone.trim().matches("1\\d{10}")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    public static boolean checkCode(String code, int length, String emptyHint, String errorHint) {
        if (!checkEmpty(code, emptyHint)) return false;
        // The length builds the pattern, e.g. 6 gives \d{6}, so "12345" fails.
        if (!code.trim().matches("\\d{" + length + "}")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    public static boolean checkSame(String first, String second, String errorHint) {
        // Compares untrimmed strings; a null first always fails, even when second is null too.
        if (first == null || !first.equals(second)) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }

    // 身份证号：15 位数字，或 17 位数字加一位数字或 X
    public static boolean checkIdCard(String card, String emptyHint, String errorHint) {
        if (!checkEmpty(card, emptyHint)) return false;
        if (!card.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
            ToastUtils.showToast(errorHint);
            return false;
        }
        return true;
    }
}
