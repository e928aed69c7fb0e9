package com.obrinia.kit.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

  /**
   * MD5加密
   *
   * @param text 文本
   */
  public static String md5(String text) {
    // Null or empty text is returned as it is, not hashed. The result is 32 lowercase hex
    // characters.
    String strAsc;
    if (TextUtils.isEmpty(text)) {
      strAsc = text;
    } else {
      StringBuilder sb = new StringBuilder();
      try {
        MessageDigest algorithm = MessageDigest.getInstance("MD5");
        byte[] md = algorithm.digest(text.getBytes(StandardCharsets.UTF_8));
        for (byte b : md) {
          // The mask gives 0..255, and values below 16 get a leading "0" so each byte becomes
          // exactly two hex digits.
          int one = b & 0xff;
          if (one < 16) {
            sb.append("0");
          }
          sb.append(Integer.toHexString(one));
        }
        strAsc = sb.toString();
      } catch (NoSuchAlgorithmException e) {
        // If MD5 isn't available, the input is returned unchanged.
        strAsc = text;
        e.printStackTrace();
      }
    }

    return strAsc;
  }

  //16位加密
  public static String md5Decode16(String md5Hex) {
    md5Hex = md5(md5Hex);
    // The 16-character form is hex characters 8 to 23 of the 32-character hash, that is, bytes 4
    // to 11. Null or empty text comes back from md5 unchanged, and so it is returned here.
    return TextUtils.isEmpty(md5Hex) ? md5Hex : md5Hex.substring(8, 24);
  }
}
