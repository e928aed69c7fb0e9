/*
 * Shows the cargo payment result. Its only action opens the order page in a web view for the
 * stored user id and closes this screen.
 */
package com.obrinia.sssb201909.ui;

import butterknife.OnClick;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.test.StatusBarUtils;

public class CargoPayResultActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_cargo_result;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),getResources().getColor(R.color.white),0xFF);
        StatusBarUtils.setLightMode(this);
    }

    @OnClick(R.id.order)
    public void onclick(){
        // WebViewHelper receives a relative page path and the userId parameter. Finishing
        // afterwards keeps Back from the order page away from this result screen.
        new WebViewHelper().setAddress("sssb/html/order/order.html").addParams("userId", SpUtils.getUserId()).toActivity();
        finish();
    }
}
