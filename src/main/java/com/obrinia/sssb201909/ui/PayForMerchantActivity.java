/*
 * Collects the amount a user wants to pay a merchant and registers it with the server before the
 * next payment step. actionStart passes the merchant params as a JSON extra, and initView restores
 * them, shows the merchant name and fits the amount field with a two-decimal input filter. The
 * commit button checks the amount, stores it in amountTag and the params, and asks the presenter
 * for a scan-pay record. scanPaySuccess stamps the amount onto that record and opens
 * PayForMerchantActivity2, and the screen stays open until a scan-success PayEvent arrives over
 * EventBus.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditTextUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PayForMerchantView;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.PayForMerchantParams;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.helper.DecimalInputFilter;
import com.obrinia.sssb201909.presenter.PayForMerchantPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForMerchantActivity extends BaseActivity implements PayForMerchantView{

    /**
     * Key shared with initView; its value is the Gson JSON of the params.
     */
    public static String INTENT_PAY_PARAMS = "INTENT_PAY_PARAMS";
    public static void actionStart(Activity activity, PayForMerchantParams params){
        Intent intent = new Intent(activity, PayForMerchantActivity.class);
        intent.putExtra(INTENT_PAY_PARAMS,new Gson().toJson(params));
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

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAmount)
    EditText etAmount;

    PayForMerchantParams payParams;

    PayForMerchantPresenter mPresenter;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mPresenter=new PayForMerchantPresenter(this);

        // The params are restored from JSON and used for the title here, and later for the amount
        // and shop user id.
        payParams=new Gson().fromJson(getIntent().getStringExtra(INTENT_PAY_PARAMS),new TypeToken<PayForMerchantParams>(){}.getType());

        SpannableString ss = new SpannableString("输入付款金额");
        // The hint is built as a span sized at 15 dip (the true flag selects dip units), so its
        // size is set apart from the typed-text size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15,true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText("付款给商家 "+payParams.getMerName());
        etAmount.setHint(new SpannedString(ss));
        // This is the only filter on the field, built with setDecimalCount(2) for a money amount.
        etAmount.setFilters(new InputFilter[]{new DecimalInputFilter.Builder()
                .setDecimalCount(2)
                .build()});
    }

    /**
     * Holds the last amount sent to scanPay so scanPaySuccess can put the same number on the
     * returned entity.
     */
    float amountTag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_for_merchant;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnCommit)
    public void onclick(View view){
        attemptNext();
    }

    private void attemptNext() {
        float amount= EditTextUtils.getFloat(etAmount);
        // Any value that is not above zero is rejected with a toast, and no request is sent.
        if (amount<=0) {
            ToastUtils.showToast("请输入金额!");
            return;
        }
        amountTag=amount;
        // The amount is stored as String.valueOf(float), so 12.5f becomes "12.5" and 10f becomes
        // "10.0".
        payParams.setAmount(String.valueOf(amount));
        addDisposable(mPresenter.scanPay(String.valueOf(amount),String.valueOf(payParams.getShopUserId())));
    }

    @Override
    public void scanPaySuccess(ScanPayEntity scanPayEntity) {
        // Overwrites the money on the returned entity with the amount kept locally before passing
        // it on.
        scanPayEntity.setMoney(amountTag);
        PayForMerchantActivity2.actionStart(this,payParams,scanPayEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent payEvent){
        // Only scan-success events close this screen, so once a later screen reports the payment
        // done, going back does not return to amount entry.
        if (payEvent.getEventCode()==PayEvent.Pay_SCAN_SUCCESS) {
            finish();
        }
    }
}
