/*
 * Starts gallery picking for images or video and uploads the chosen files, reporting upload
 * results to an ImgHanlderView. Picking goes through PictureSelectorHelper with a request code.
 * The chosen files come back later in the activity result, where getImgPathArrayListFromIntent
 * turns them into real file paths. Those paths can be wrapped as ImgTempEntity objects or passed
 * to the upload methods. One UploadModle is created on the first upload and reused after that.
 * Single-image and video results reach the view together with the original local path. Each upload
 * returns a Disposable that the caller can use to cancel it.
 */
package com.obrinia.sssb201909.imgpick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrinia.kit.utils.ArrayUtils;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.UploadImgEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.UploadModle;
import com.obrinia.sssb201909.test.LL;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ImgHanlderPresenter {

    /**
     * Set once by the constructor; the single-image and video upload callbacks call it directly.
     */
    private ImgHanlderView mView;
    /**
     * Created on first use by whichever upload method runs first, then shared, so all uploads from
     * one presenter go through the same model instance.
     */
    private UploadModle mUploadModle;

    public ImgHanlderPresenter(ImgHanlderView view) {
        this.mView = view;
    }


    /**
     * 照相机
     *
     * @param activity
     * @param maxNum
     */
    public void requestSelectImg(Activity activity, int maxNum, int code) {
        // Nothing is returned here; the picked images arrive later in the activity's result for
        // the same code and are read with getImgPathArrayListFromIntent.
        PictureSelectorHelper.startPickPhoto(activity, maxNum, code);
    }


    /**
     * 照相机-视频
     *
     * @param activity
     */
    public void requestSelectVidio(Activity activity, int code) {
        // The helper configures the picker with a limit of one item, so the result list read
        // afterwards holds at most one path.
        PictureSelectorHelper.startPickVidio(activity, code);
    }


    /**
     * 上传图片（一张）
     *
     * @param context
     * @param path
     * @return
     */
    public Disposable upLoadImg(Context context, String path) {
        if (mUploadModle == null)
            mUploadModle = new UploadModle();
        return mUploadModle.uploadImg(context, path, new BaseResourceSubscriber<UploadImgEntity>() {
            @Override
            public void onHttpOk(UploadImgEntity data, PageAction action) {
                LL.V("上传成功!  " + data.getImgSrc());
                // The local path is passed back with the returned image address so the view can
                // match the result to the file it picked.
                mView.uploadImgSuccess(path, data.getImgSrc());
            }

            @Override
            public void onHttpFail(String msgResult, int code) {
                LL.V("上传失败!");
                mView.uploadImgFailed(path, msgResult);
            }
        });
    }

    /**
     * 上传视频
     *
     * @return
     */
    public Disposable upLoadVidio(String path) {
        if (mUploadModle == null)
            mUploadModle = new UploadModle();
        return mUploadModle.uploadVidio(path, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String data, PageAction action) {
                LL.V("上传成功!  " + data);
                // As with images, the original path comes back with the server's string so the
                // view knows which video finished.
                mView.uploadVidioSuccess(path, data);
            }

            @Override
            public void onHttpFail(String msgResult, int code) {
                LL.V("上传失败!");
                mView.uploadVidioFailed(path, msgResult);
            }
        });
    }


    /**
     * 上传图片（多张）
     *
     * @param context
     * @param paths
     * @return
     */
    public Disposable upLoadImgs(Context context, ArrayList<String> paths) {
        // Null or empty input returns null instead of a Disposable, so callers must check before
        // disposing.
        if (paths == null || paths.size() == 0)
            return null;
        String[] pathArray = ArrayUtils.stringListToArray(paths);

        if (mUploadModle == null)
            mUploadModle = new UploadModle();
        // Outcomes of the batch are only logged; no ImgHanlderView method is called for it.
        return mUploadModle.uploadImgs(context, pathArray, new BaseResourceSubscriber<UploadImgEntity>() {
            @Override
            public void onHttpOk(UploadImgEntity data, PageAction action) {
                LL.V("上传成功!  " + data.getImgSrc());
            }

            @Override
            public void onHttpFail(String msgResult, int code) {
                LL.V("上传失败!");
            }
        });

    }


    /**
     * 图片单张 转为ImgTempEntity<br>
     * 单选模式  取第一张<br>
     * 多选模式  取第一张
     *
     * @param realPaths
     * @return
     */
    public ImgTempEntity getTempImgPath(ArrayList<String> realPaths) {
        if (realPaths == null || realPaths.size() == 0)
            return null;
        // Only the first path is used: for the list [a, b] the result wraps a, with null as the
        // second constructor argument.
        return new ImgTempEntity(realPaths.get(0), null);
    }

    /**
     * 图片多张 转为ImgTempEntity<br>
     * 多选模式
     *
     * @param realPaths
     * @return
     */
    public ArrayList<ImgTempEntity> getTempImgPaths(ArrayList<String> realPaths) {
        // Always returns a list, empty when the input is null or empty, otherwise one entity per
        // path in the same order.
        ArrayList<ImgTempEntity> tempImgEntitys = new ArrayList<>();
        if (realPaths != null && realPaths.size() > 0) {
            for (int i = 0; i < realPaths.size(); i++) {
                tempImgEntitys.add(new ImgTempEntity(realPaths.get(i), null));
            }
        }
        return tempImgEntitys;
    }


    public ArrayList<String> getImgPathArrayListFromIntent(Context context, Intent data) {

        // Returns null when the intent is null or carries no picker result; otherwise it returns
        // one resolved real path per picked item, in the picker's order.
        return PictureSelectorHelper.getImgPathArrayListFromIntent(context, data);

    }


}
