/*
 * Shows a payment success screen. Its OK button opens an order page in a web view, passing the
 * stored user id, and then closes this screen.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.test.StatusBarUtils;

public class PaySuccessActivity extends BaseActivity {


    /**
     * Key under which actionStart stores the order id.
     */
    public static String INTENT_ORDER_ID = "INTENT_ORDER_ID";


    /**
     * The slide animation is applied to the calling activity right after startActivity.
     */
    public static void actionStart(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(INTENT_ORDER_ID, orderId);
        activity.startActivity(intent);
        ActivityAnimatorHelper.startFromRight(activity);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @OnClick(R.id.btnOk)
    public void onclick(View v) {
        // The helper is given a relative page path and a userId parameter taken from SpUtils
        // before toActivity is called.
        new WebViewHelper().setAddress("sssb/html/order/order.html")
                .addParams("userId", SpUtils.getUserId()).toActivity();
        // finish runs after toActivity, so this screen is gone once the order page opens.
        finish();
    }


}
