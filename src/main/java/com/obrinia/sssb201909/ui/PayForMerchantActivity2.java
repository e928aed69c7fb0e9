/*
 * Shows a payment confirmation for a merchant and creates the scan order. The caller passes the
 * merchant details and the scan-pay figures as Gson JSON extras. initView decodes them, fills the
 * labels and draws the points checkbox. The commit button asks the presenter to add an order, with
 * a pay method chosen by the checkbox. The presenter reports back through addScanOrderSuccess,
 * which recomputes the payable amount and hands everything to PayForCreditActivity. The screen
 * stays registered on EventBus for its whole life and closes itself when a scan payment success
 * event arrives.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PayForMerchantView2;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.PayForMerchantParams;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.presenter.PayForMerchantPresenter2;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForMerchantActivity2 extends BaseActivity implements PayForMerchantView2 {

    /**
     * Extra keys shared by actionStart and initView; both values are JSON strings, not
     * Parcelables.
     */
    public static String INTENT_PAY_PARAMS = "INTENT_PAY_PARAMS";
    public static String INTENT_MERCHANT_PARAMS = "INTENT_MERCHANT_PARAMS";
    PayForMerchantPresenter2 mPresenter;

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.tvTip3)
    TextView tvTip3;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRemain)
    TextView tvRemain;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    PayForMerchantParams merchantParams;
    ScanPayEntity payParams;

    /**
     * Whether points are applied. It starts true and is flipped by the layCheck row. It is read
     * when choosing payMethod on commit and read again in addScanOrderSuccess.
     */
    private boolean isCheckedCredit = true;

    /**
     * Serialises both objects with Gson so they can travel in the Intent, then plays the
     * slide-from-right transition on the calling activity after startActivity.
     */
    public static void actionStart(Activity activity, PayForMerchantParams params, ScanPayEntity scanPayEntity) {
        Intent intent = new Intent(activity, PayForMerchantActivity2.class);
        intent.putExtra(INTENT_MERCHANT_PARAMS, new Gson().toJson(params));
        intent.putExtra(INTENT_PAY_PARAMS, new Gson().toJson(scanPayEntity));
        activity.startActivity(intent);
        ActivityAnimatorHelper.startFromRight(activity);
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy; without this call onPaySuccess would never be invoked.
        EventBus.getDefault().register(this);
        mPresenter = new PayForMerchantPresenter2(this);
        // The TypeToken tells Gson the target type. Both decoded objects must exist before
        // uiSetParams reads them on the next line.
        merchantParams = new Gson().fromJson(getIntent().getStringExtra(INTENT_MERCHANT_PARAMS), new TypeToken<PayForMerchantParams>() {
        }.getType());
        payParams = new Gson().fromJson(getIntent().getStringExtra(INTENT_PAY_PARAMS), new TypeToken<ScanPayEntity>() {
        }.getType());
        uiSetParams(merchantParams, payParams);
        // Draws the initial checked icon, since isCheckedCredit starts as true.
        uiUpdateCredit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_for_merchant2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.btnCommit, R.id.layCheck})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btnCommit:   //付款
                // Pay method sent to the presenter: 1 when points deduction is checked, 0
                // otherwise.
                int payMethod = 0;
                if (isCheckedCredit) {
                    payMethod = 1;
                }
                // The returned subscription is registered with addDisposable from BaseActivity.
                // The result arrives later in addScanOrderSuccess.
                addDisposable(mPresenter.addScanOrder(merchantParams.getShopUserId(), merchantParams.getAmount(), payMethod));
                break;
            case R.id.layCheck://抵扣
                // Only the flag and the icon change here; nothing is sent until commit.
                isCheckedCredit = !isCheckedCredit;
                uiUpdateCredit();
                break;
        }
    }

    /**
     * Runs on the main thread; any event code other than the scan success code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent event) {
        if (event.getEventCode() == PayEvent.Pay_SCAN_SUCCESS) {
            finish();
        }
    }

    private void uiUpdateCredit() {
        ivCheck.setImageResource(isCheckedCredit ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
    }

    /**
     * Fills the labels from the decoded extras: the merchant name from params, and from payParams
     * the amount, the deductible points, their cash value and the user's point balance.
     */
    private void uiSetParams(PayForMerchantParams params, ScanPayEntity payParams) {
        tvTitle.setText("付款给商家 " + params.getMerName());
        tvAmount.setText(String.valueOf(payParams.getMoney()));
        tvTip2.setText(payParams.getDeductionIntegral() + "积分");
        tvTip3.setText("(可抵用" + payParams.getDeductionMoney() + "元现金)");
        tvRemain.setText(payParams.getUserIntegral() + "积分");
    }

    @Override
    public void addScanOrderSuccess(OrderEntity entity) {
        String oldMoney = entity.getOldPrice();//从后台返回的扫码价格是旧数值
        // Float.parseFloat throws NumberFormatException on a null or non-numeric value, and
        // nothing in this method catches it.
        float oldPrice = Float.parseFloat(oldMoney);
        float nowPrice;
        if (isCheckedCredit) {//如果积分抵扣了

            float payDeduction = Float.parseFloat(payParams.getDeductionMoney());
            // Subtracts the cash value of the deductible points. For example, 20.00 minus 3.333
            // gives 16.667.
            nowPrice = oldPrice - payDeduction;
        } else {
            nowPrice = oldPrice;
        }
        // Rounds to cents: 16.667 times 100 is 1666.7, Math.round gives 1667, and dividing by 100f
        // gives 16.67.
        payParams.setMoney(Math.round(nowPrice * 100) / 100f);//保留两位小数
        payParams.setUseCredit(isCheckedCredit);
        payParams.setOldMoney(oldPrice);
        // payParams was updated in place just above. The next screen therefore receives the final
        // charge, the points flag and the pre-deduction price together.
        PayForCreditActivity.actionStart(this, merchantParams, payParams, entity);

    }


}
