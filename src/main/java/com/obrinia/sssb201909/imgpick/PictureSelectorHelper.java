package com.obrinia.sssb201909.imgpick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrinia.kit.utils.entity.UriUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.model.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器工具类
 */

public class PictureSelectorHelper {


    /**
     * 获取返回到界面上的图片地址列表(ArrayList<String>)
     *
     * @param data
     * @return
     */
    public static ArrayList<String> getImgPathArrayListFromIntent(Context context, Intent data){

        // Returns null, not an empty list, when there is no result intent or the picker returned
        // no media list.
        if(data == null)
            return null;

        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        if (localMedias == null)
            return null;

        ArrayList<String> strings = new ArrayList<>();
        // Picker order is kept. Each entry is run through UriUtils, so a content path comes back
        // as whatever that utility resolves.
        for (LocalMedia localMedia : localMedias) {
            String realPath = UriUtils.getRealPathFromContentPath(context, localMedia.getPath());
            strings.add(realPath);
        }
        return strings;
    }


    /**
     * 开启 图片选择
     * @param activity
     * @param maxNum    选择图片的最大数量
     * @param code      结果跳转请求参数
     */
    public static void startPickPhoto(Activity activity, int maxNum, int code){
        // Images only, up to maxNum, shown four per row, with a camera entry. The request code
        // comes back to the activity's result handler.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true) // 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false

                .forResult(code, R.anim.start_bottom_enter, R.anim.none
                );
    }


    /**
     * 开启 视频选择
     * @param activity
     */
    public static void startPickVidio(Activity activity, int code){
        // Capped at one item, which matches upLoadVidio taking a single path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true) // 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false

                .compress(true)// 是否压缩 true or false

                .forResult(code, R.anim.start_bottom_enter, R.anim.none
                );
    }



}
