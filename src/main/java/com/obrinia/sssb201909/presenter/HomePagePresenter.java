/*
 * Serves the shop home page: it loads a shop's details for the current user and follows or
 * unfollows the shop. The cargo model is created lazily and shared by all three calls, and each
 * call returns its Disposable for cancellation. Only the follow and unfollow requests show a
 * loading dialog, and both of their callbacks hide it before reporting to the view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.HomePageView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ShopDetailEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

public class HomePagePresenter {
    private HomePageView mView;
    private CargoModel mCargoModel=null;


    public HomePagePresenter(HomePageView view) {
        mView=view;
    }

    /**
     * 加载详情
     * @param shopId
     */
    public Disposable getShopInfo(String shopId) {
        // No dialog is shown here, so the view gets only the result or failure callback.
        String userId = SpUtils.getUserId();
        if (mCargoModel==null){
            mCargoModel=new CargoModel();
        }
        Disposable disposable = mCargoModel.doShopDetailInfo(shopId, userId, new BaseResourceSubscriber<ShopDetailEntity>() {
            @Override
            public void onHttpOk(ShopDetailEntity data, PageAction pageAction) {
                mView.getShopInfo(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.getShopInfoFailed(error, errorCode);
            }
        });
        return disposable;
    }

    /**
     * 关注店铺
     */
    public Disposable addAttention(String shopId) {
        String userId = SpUtils.getUserId();
        String loginToken = SpUtils.getLoginToken();
        mView.showLoadingDialog("正在提交");
        if (mCargoModel==null){
            mCargoModel=new CargoModel();
        }
        // Following sends the login token, the shop id and the user id, while unfollowing sends
        // only the token and the shop id.
        Disposable disposable = mCargoModel.addAttention(loginToken, shopId, userId, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object data, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.addAttentionSuccess();
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.hideLoadingDialog();
                // Only the error message reaches the view here; the error code is dropped, unlike
                // the detail load, which passes both.
                mView.addAttentionFailed(error);
            }
        });
        return disposable;
    }

    /**
     * 取消关注店铺
     */
    public Disposable cancelAttention(String shopId) {
        String loginToken = SpUtils.getLoginToken();
        if (mCargoModel==null){
            mCargoModel=new CargoModel();
        }
        // The dialog is shown after the model is ensured, the reverse of addAttention. Either
        // order shows it before the request starts.
        mView.showLoadingDialog("正在提交");
        Disposable disposable = mCargoModel.cancelAttention(loginToken, shopId, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object data, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.cancelAttentionSuccess();
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.hideLoadingDialog();
                mView.cancelAttentionFailed(error);
            }
        });
        return disposable;
    }
}
