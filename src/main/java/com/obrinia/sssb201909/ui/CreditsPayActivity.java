/*
 * Pays an order with credits. Callers start the screen through actionStart, which serializes
 * PayParams to JSON in the intent. initView parses it back, shows the price and asks the presenter
 * for the credit balance. Pressing commit first checks whether a pay password exists. If it does,
 * a dialog collects the password for the presenter to verify, and on success the order is paid and
 * the success screen opens. If it does not, a web page for setting one opens. The failure
 * callbacks for balance, password check and payment do nothing.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.CreditsPayView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.PayParams;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.presenter.CreditsPayPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CreditsPayActivity extends BaseActivity implements CreditsPayView {

    public static String INTENT_PAY_PARAMS = "INTENT_PAY_PARAMS";

    @BindView(R.id.tvRemain)
    TextView tvRemain;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.btnCommit)
    Button btnCommit;


    CreditsPayPresenter mPresenter;
    PayParams payParams;
    View pwdContentView;
    EditText etPassWord;

    public static void actionStart(Activity activity, PayParams payParams) {
        Intent intent = new Intent(activity, CreditsPayActivity.class);
        // The whole PayParams travels as one JSON string extra and is read back with Gson in
        // initView.
        String json = new Gson().toJson(payParams);
        intent.putExtra(INTENT_PAY_PARAMS, json);
        activity.startActivity(intent);
        ActivityAnimatorHelper.startFromRight(activity);
    }
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 0xff);
        StatusBarUtils.setLightMode(this);
    }
    @Override
    protected void initView() {
        mPresenter = new CreditsPayPresenter(this);
        Type type = new TypeToken<PayParams>() {
        }.getType();
        // If the extra is absent, Gson returns null for the null string. In that case payParams
        // stays unset and the price text keeps its layout value.
        PayParams paramsTemp = new Gson().fromJson(getIntent().getStringExtra(INTENT_PAY_PARAMS), type);
        if (paramsTemp != null) {
            payParams = paramsTemp;
            tvPrice.setText(paramsTemp.getPayPrice());
        }
        addDisposable(mPresenter.creditsRemain());
    }

    @OnClick(R.id.btnCommit)
    public void onclick(View v) {
        // Commit only asks whether a password exists. The presenter answers through
        // isSetPasswordSuccess or noPassword.
        addDisposable(mPresenter.isSetPassword());
    }

    @Override
    public void creditsRemainSuccess(FundEntity fundEntity) {
        if (fundEntity == null) return;
        tvRemain.setText("积分余额:" + fundEntity.getTotalMoney());
    }

    @Override
    public void creditsRemainFailed(String msg) {

    }

    @Override
    public void creditsPaySuccess(Object data) {
        PaySuccessActivity.actionStart(this,payParams.getOrderId());
        finish();
    }

    @Override
    public void creditsPayFailed(String errMsg) {

    }

    @Override
    public void checkPayPasswordSuccess() {
        // The pay request is sent only after the password check succeeds, and it uses the order id
        // parsed in initView.
        addDisposable(mPresenter.creditsPay(payParams.getOrderId()));
    }

    @Override
    public void checkPayPasswordFailed() {

    }

    @Override
    public void isSetPasswordSuccess() {
        // A new content view and EditText are inflated each time, so every dialog starts with an
        // empty field.
        pwdContentView = View.inflate(mContext, R.layout.view_pwd_content, null);
        etPassWord = pwdContentView.findViewById(R.id.etPassword);
        new AlertDialog.Builder(this).setTitle("支付密码").setView(pwdContentView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = etPassWord.getText().toString();
                // An empty password shows a toast and sends nothing. The dialog still closes,
                // because an AlertDialog's positive button dismisses it by default.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码不能为空");
                } else {
                    addDisposable(mPresenter.checkPayPassword(password));
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void noPassword() {
        // Opens the web page for setting a pay password, with the stored user id passed as the
        // userId parameter.
        new WebViewHelper().setAddress("sssb/html/set/set-pay-pwd.html").addParams("userId", SpUtils.getUserId()).toActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credits_pay;
    }
}
