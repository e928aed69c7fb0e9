/*
 * Serves a web page screen: it checks permissions before sharing or picking photos, and shares a
 * link with a title and description to one of three targets chosen by index. Permission checks go
 * through a permission model. A grant calls back into the view, which then opens the share board
 * or the photo picker, and a denial shows a toast. The actual share builds a web media object and
 * sends it through the share SDK, showing a toast only on error.
 */
package com.obrinia.sssb201909.presenter;

import android.app.Activity;
import android.content.Context;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.contract.WebView;
import com.obrinia.sssb201909.model.PermissionModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

public class WebViewPresenter {
    private WebView mView;
    private PermissionModel mPermissionModel;

    public WebViewPresenter(WebView view) {
        mView = view;
    }

    /**
     * Each call replaces any existing permission model with a new one, while the camera check
     * reuses one if present. The title, description and url are captured and handed to the view's
     * share board once permission is granted.
     */
    public void checkSharePermission(Context context, String title, String discribe, String url) {
        mPermissionModel = new PermissionModel();
        mPermissionModel.checkSharePermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.openShareBoard(title, discribe, url);
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * 权限申请，成功打开相机
     */
    public void checkPermissionForCamera(Context context) {
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.startPickPhotoView();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                // A camera denial shows the same share-settings message as the share check.
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * 进行实际的分享
     */
    public void doShare(Activity activity, int position, String title, String disrc, String url) {
        // position must be 0, 1 or 2, which map to WEIXIN, WEIXIN_CIRCLE and QQ in that order. Any
        // other value throws ArrayIndexOutOfBoundsException; for example, position 1 shares to
        // WEIXIN_CIRCLE.
        SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        SHARE_MEDIA shareMedia = shareMedias[position];

        sendShareRequest(activity, title, disrc, url, shareMedia);
    }

    /**
     * 统一管理分享请求
     */
    private void sendShareRequest(Activity activity, String title, String disrc, String url, SHARE_MEDIA medias) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(disrc);
        // The start, result and cancel callbacks are empty, so a successful or cancelled share
        // gives no feedback; only an error shows a toast.
        new ShareAction(activity)
                .setPlatform(medias)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        ToastUtils.showToast("分享出了点小问题!");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {

                    }
                }).share();
    }
}
