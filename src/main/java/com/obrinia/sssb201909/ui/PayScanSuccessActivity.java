/*
 * Shows a receipt for a scan payment: the original price, the points used with their cash value,
 * the amount paid and the points left. It reads a ScanPayEntity passed as a Gson JSON extra. When
 * points were used, it works out the remaining balance. The OK button only closes the screen.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PayScanSuccessActivity extends BaseActivity {

    /**
     * Private key, so only actionStart can build an Intent this screen understands.
     */
    private static String INTENT_SCAN_PAY_ENTITY = "INTENT_SCAN_PAY_ENTITY";

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvCredit)
    TextView tvCredit;

    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;

    @BindView(R.id.tvCreditAmount)
    TextView tvCreditAmount;




    ScanPayEntity scanPayEntity;

    /**
     * JSON-encodes the entity into the extra that initView reads back.
     */
    public static void actionStart(Activity activity, ScanPayEntity scanPayEntity) {
        Intent intent = new Intent(activity, PayScanSuccessActivity.class);
        intent.putExtra(INTENT_SCAN_PAY_ENTITY, new Gson().toJson(scanPayEntity));
        activity.startActivity(intent);
        ActivityAnimatorHelper.startFromRight(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_scan_success;
    }

    @Override
    protected void initView() {
        scanPayEntity = new Gson().fromJson(getIntent().getStringExtra(INTENT_SCAN_PAY_ENTITY), new TypeToken<ScanPayEntity>() {
        }.getType());

        // oldMoney is the price before any deduction; getMoney, shown below, is the amount
        // charged.
        tvAmount.setText(String.valueOf(scanPayEntity.getOldMoney()));
        // When points were not used, a fixed zero text is shown and the entity's deduction fields
        // are ignored.
        tvCredit.setText(scanPayEntity.isUseCredit() ? scanPayEntity.getDeductionIntegral() + "积分(抵用" + scanPayEntity.getDeductionMoney() + "元现金)" : "0积分(抵用0.00元现金)");
        tvPayAmount.setText(String.valueOf(scanPayEntity.getMoney()));

        // Defaults to the balance as received. When points were used, it becomes the balance minus
        // the deducted points: 500 and 120 give "380.0", because String.valueOf on a float keeps
        // the decimal. Both values must parse as numbers, or parseFloat throws.
        String nowIntegral = scanPayEntity.getUserIntegral();
        if (scanPayEntity.isUseCredit()) {
            float remainingIntegral = Float.parseFloat(scanPayEntity.getUserIntegral()) - Float.parseFloat(scanPayEntity.getDeductionIntegral());
            nowIntegral = String.valueOf(remainingIntegral);
        }
        tvCreditAmount.setText(nowIntegral);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @OnClick(R.id.btnOK)
    public void onclick(View v) {
        // Closes only this screen; nothing else is started.
        finish();
    }

}
