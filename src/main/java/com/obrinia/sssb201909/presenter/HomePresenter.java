/*
 * Drives the home screen's sharing and article loading for a HomeContract.View. Sharing takes two
 * calls: checkSharePermission asks PermissionModel for the needed permissions and, once they are
 * granted, tells the view to open its share board. The view then calls doShare with the chosen
 * platform index, which builds a web link from the baby id and code and sends it through the UMeng
 * ShareAction. artical fetches an Artical through BabyInfoModel while a loading dialog is shown.
 * Both models are created on first use and reused afterwards.
 */
package com.obrinia.sssb201909.presenter;

import android.app.Activity;
import android.content.Context;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.contract.HomeContract;
import com.obrinia.sssb201909.entity.Artical;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;

    /**
     * Created on the first checkSharePermission call and kept for later calls.
     */
    private PermissionModel mPermissionModel;

    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    /**
     * Only the grant path continues the share flow. A denial ends it with a toast whether or not
     * the never flag is set, and the board is not opened.
     */
    @Override
    public void checkSharePermission(Context mContext, String babyId, int code) {
        if (mPermissionModel == null){
            mPermissionModel = new PermissionModel();
        }

        mPermissionModel.checkSharePermission(mContext, new OnRequestPermissionsCallBack() {

            @Override
            public void onGrant() {

                // babyId and code pass through unchanged, so the view can hand them back to
                // doShare.
                mView.openShareBoard(babyId, code);

            }

            @Override
            public void onDenied(String permission, boolean never) {

                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");

            }

        });//检测分享权限申请
    }

    @Override
    public void doShare(Activity mContext, int whichPlatformIndex, String babyId, int code) {

        // The index maps by position: 0 is WeChat chat, 1 is WeChat moments and 2 is QQ. Any other
        // value makes the array lookup throw ArrayIndexOutOfBoundsException.
        SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

        SHARE_MEDIA shareMedia = shareMedias[whichPlatformIndex];

        sendShareRequest(mContext, babyId, shareMedia, code);

    }

    private void sendShareRequest(Activity context, String babyId, SHARE_MEDIA shareMedia, int code) {

        // AppHelper builds the shared link from the baby id and code. The title and description
        // set below travel with it as the share card text.
        UMWeb web = new UMWeb(AppHelper.getShareWebUrl(babyId, code));

        web.setTitle("身世识别分享");//标题

        web.setDescription("多一次分享,多一份希望");//描述

        new ShareAction(context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Only errors reach the user, as a toast. Start, success and cancel do
                    // nothing.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        ToastUtils.showToast("分享出了点小问题!");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    /**
     * Package-private and created by artical the first time it runs, like mPermissionModel.
     */
    BabyInfoModel mBabyInfoModel;

    /**
     * Returns the request's Disposable so the caller can cancel it. The loading dialog is hidden
     * on both success and failure, and a failure shows nothing else to the user.
     */
    public Disposable artical() {
        if (mBabyInfoModel == null) {
            mBabyInfoModel = new BabyInfoModel();
        }

        mView.showLoadingDialog("正在提交");

        return mBabyInfoModel.artical(new BaseResourceSubscriber<Artical>() {
            @Override
            public void onHttpOk(Artical artical, PageAction op) {

                mView.hideLoadingDialog();

                mView.articalSuccess(artical);
            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();
            }
        });
    }


}
