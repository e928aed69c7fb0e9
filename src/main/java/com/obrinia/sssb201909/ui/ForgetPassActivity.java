/*
 * Password-reset screen that checks the phone, code and both password entries on the device, then
 * passes requests to ForgetPassPresenter and reacts to its callbacks. initView builds the
 * presenter, and each request's Disposable goes to addDisposable. A sent code starts a countdown
 * of 60 on the send button. A successful reset posts a LoginEvent carrying the phone and closes
 * the screen with a slide to the right.
 */
package com.obrinia.sssb201909.ui;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.ForgetPassContract;
import com.obrinia.sssb201909.part.event.LoginEvent;
import com.obrinia.sssb201909.presenter.ForgetPassPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class ForgetPassActivity extends BaseActivity implements ForgetPassContract.View {

    private ForgetPassPresenter mForgetPassPresenter = null;

    @BindView(R.id.et_forget_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_forget_code)
    EditText mCodeEt;
    @BindView(R.id.et_forget_set_pass)
    EditText mSetPassEt;
    @BindView(R.id.et_forget_confirm_pass)
    EditText mConfirmPassEt;
    @BindView(R.id.btn_send_code)
    Button mSendCodeBtn;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Paints the view with id status white at full alpha 255, beneath the status bar that was
        // just made transparent.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),getResources().getColor(R.color.white),255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    protected void initView() {
        mForgetPassPresenter = new ForgetPassPresenter(this);
    }

    @OnClick(R.id.btn_ok)
    public void clickSubmit() {
        final String phone = mPhoneEt.getText().toString();
        final String code = mCodeEt.getText().toString();
        final String pass = mSetPassEt.getText().toString();
        final String confirmPass = mConfirmPassEt.getText().toString();
        // The checks run in order and the first failure returns, each EditChecker call getting its
        // own prompt strings; for example, an empty phone stops here before the code is examined.
        if (!EditChecker.checkPhoneSoft(phone, "请输入手机号码!", "请输入正确的手机号码!")) return;
        if (!EditChecker.checkCode(code, 4, "请输入验证码", "验证码为4位数字")) return;
        if (!EditChecker.checkEmpty(pass, "请设置登录密码")) return;
        if (!EditChecker.checkEmpty(confirmPass, "请确认登录密码")) return;
        if (!EditChecker.checkSame(pass, confirmPass, "两次密码输入不一致,请重新输入")) return;
        // Skips the request if initView has not built the presenter yet.
        if (mForgetPassPresenter != null) {
            // The two passwords are known to be equal at this point, so passing confirmPass sends
            // the same value as pass.
            addDisposable(mForgetPassPresenter.submit(phone, confirmPass, code));
        }
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        final String phone = mPhoneEt.getText().toString();
        if (!EditChecker.checkPhoneSoft(phone, "请输入手机号码!", "请输入正确的手机号码!")) return;
        if (mForgetPassPresenter != null) {
            addDisposable(mForgetPassPresenter.sendCode(phone));
        }
    }

    @Override
    public void commitSuccess(String phone) {
        ToastUtils.showToast("密码修改成功!");
        // Posted before finish so that any subscriber receives the phone of the account whose
        // password was reset.
        EventBus.getDefault().post(new LoginEvent(phone));
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void commitFaild(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showToast("验证码发送成功!");
        // Starts the base class countdown on the send button from 60 only after the presenter
        // reports success.
        countDown(60,mSendCodeBtn);
    }

    @Override
    public void sendCodeFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }
}
