/*
 * Static helpers for media and share URLs: they turn a comma-separated image list into its first
 * entry or a list, derive a video thumbnail URL, and build share-page URLs tagged with the stored
 * user id.
 */
package com.obrinia.sssb201909.helper;

import android.text.TextUtils;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.test.LL;

import java.util.ArrayList;
import java.util.Arrays;

public class AppHelper {

    public static String generateVidioThumbPath(String videoPath) {
        // The thumbnail URL is the video path with a fixed query string appended; the path itself
        // is not checked or encoded.
        return videoPath + "?spm=a2c4g.11186623.2.4.bD66eH&x-oss-process=video/snapshot,t_0,h_0,f_jpg,w_0,m_fast";
    }

    /**
     * Returns null for null or empty input; "a.jpg" gives "a.jpg", and "a.jpg,b.jpg" gives
     * "a.jpg".
     */
    public static String getOneImgFromImgsString(String imagesString) {
        String result = null;
        if (!TextUtils.isEmpty(imagesString)) {
            if (!imagesString.contains(",")) {
                result = imagesString;
            } else {
                String[] split = imagesString.split(",");
                // This check matters because split drops trailing empty strings: ",,," splits to
                // an empty array, so the result stays null.
                if (split.length > 0) {
                    result = split[0];
                }
            }
        }
        return result;
    }

    public static ArrayList<String> spliteImgsString(String imagesString) {
        // Empty input yields null rather than an empty list; "a,b" yields [a, b].
        ArrayList<String> result = null;
        if (!TextUtils.isEmpty(imagesString)) {
            result = new ArrayList<>();
            String[] split = imagesString.split(",");
            result.addAll(Arrays.asList(split));
        }
        return result;
    }


    /**
     * 获取分享的web地址
     *
     * @param id       主键id
     * @param shareWho 1--babyId分享页，其他--babyWarningId分享页
     */
    public static String getShareWebUrl(String id, int shareWho) {
        String url = "";
        // Any shareWho other than 1 selects the warning page; both URLs append id and the stored
        // user id without encoding.
        if (shareWho == 1) {
            url = "http://server.example:9092/sssb/html/distinguish/join.html?babyId=" + id + "&userId=" + SpUtils.getUserId();
        } else {
            url = "http://server.example:9092/sssb/html/warn/warn-share.html?babyWarningId=" + id + "&userId=" + SpUtils.getUserId();
        }
        LL.V("getShareWebUrl=" + url);
        return url;
    }

}
