package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.contract.PayForMerchantView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.PayModel;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for PayForMerchantView. It pays a merchant using a scanned QR code.
 */
public class PayForMerchantPresenter {

    private PayForMerchantView mView;

    public PayForMerchantPresenter(PayForMerchantView view) {
        mView = view;
    }

    private PayModel mPayModel;

    /**
     * The money and the shop user id go to the server as given. A failure only shows the server
     * message as a toast; the view gets no failure callback.
     */
    public Disposable scanPay(String money, String shopUserId){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在提交");

        return mPayModel.scanPay(money, shopUserId, new BaseResourceSubscriber<ScanPayEntity>() {
            @Override
            public void onHttpOk(ScanPayEntity scanPayEntity, PageAction op) {

                mView.hideLoadingDialog();

                mView.scanPaySuccess(scanPayEntity);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                ToastUtils.showToast(msg);

            }
        });

    }

}
