/*
 * Submits a scan order for a merchant through a PayModel and reports the result to
 * PayForMerchantView2. The loading dialog is shown before the request and closed in both outcomes.
 * Success passes the OrderEntity to the view, while failure only shows the server message as a
 * toast.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.contract.PayForMerchantView2;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.PayModel;

import io.reactivex.disposables.Disposable;

public class PayForMerchantPresenter2 {

    // ---------- Object --------------
    private PayForMerchantView2 mView;

    // ---------- Modle ---------------
    private PayModel mPayModel;

    public PayForMerchantPresenter2(PayForMerchantView2 view) {
        this.mView = view;
    }

    /**
     * 商家扫码下单,并未支付
     *
     * @param merchantId 商家id
     * @param money      金额
     * @return Disposable
     */
    public Disposable addScanOrder(long merchantId, String money, int payType) {
        // The model is built on the first call and reused by later ones.
        if (mPayModel == null) mPayModel = new PayModel();

        mView.showLoadingDialog("正在提交");
        // merchantId is sent as its decimal string, so 1024 becomes "1024"; money and payType go
        // through unchanged.
        return mPayModel.addScanOrder(String.valueOf(merchantId), money, payType, new BaseResourceSubscriber<OrderEntity>() {
            @Override
            public void onHttpOk(OrderEntity ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.addScanOrderSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

}
