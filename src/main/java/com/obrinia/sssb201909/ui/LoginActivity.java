/*
 * Login screen. It offers phone and password login, which passes checked input to LoginPresenter,
 * plus entry points for WeChat login, registration and password recovery. The presenter reports
 * back through LoginContract.View: a successful login opens HomeActivity and closes this screen, a
 * failure shows a toast and clears the password, and WeChat user info leads either to a server
 * login or to BindTelActivity. Between initView and onDestroy the activity also listens on
 * EventBus, refilling the phone field from a LoginEvent and closing when a login success event
 * arrives.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.LoginContract;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.helper.EventHelper;
import com.obrinia.sssb201909.part.event.LoginEvent;
import com.obrinia.sssb201909.presenter.LoginPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Optional intent extra used to prefill the phone field.
     */
    public static final String INTENT_PHONE = "intent_phone";
    @BindView(R.id.et_login_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_login_pass)
    EditText mPassEt;

    private LoginPresenter mLoginPresenter = null;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 0xff);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. Both subscriber methods run on the main
        // thread because they touch views.
        EventBus.getDefault().register(this);
        mLoginPresenter = new LoginPresenter(this);
        String intentPhone = getIntent().getStringExtra(INTENT_PHONE);
        if (!TextUtils.isEmpty(intentPhone)) {
            mPhoneEt.setText(intentPhone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLoginParams(LoginEvent loginEvent) {
        // Null events and events with an empty phone are ignored, so the current field text is
        // kept.
        if (loginEvent == null) {
            return;
        }
        if (!TextUtils.isEmpty(loginEvent.phone)) {
            mPhoneEt.setText(loginEvent.phone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(BaseEvent event) {
        if (event == null) {
            return;
        }
        // Every BaseEvent reaches this method, but only EVENT_LOGIN_SUCCESS closes the screen;
        // other codes are ignored.
        if (event.getEventCode() == EventHelper.EVENT_LOGIN_SUCCESS) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        String phone = mPhoneEt.getText().toString();
        String pass = mPassEt.getText().toString();
        // Each check stops the login when it returns false, with the prompt for that field. The
        // phone is checked first, so the password is checked only once a phone has been entered.
        if (!EditChecker.checkEmpty(phone, "请输入手机号码")) {
            return;
        }
        if (!EditChecker.checkEmpty(pass, "请输入密码")) {
            return;
        }
        addDisposable(mLoginPresenter.login(phone, pass));
    }

    @Override
    public void loginSuccess(LoginEntity user) {
        skipActivity(HomeActivity.class);
        overridePendingTransitionStartFromRight();
        finish();
    }

    @Override
    public void loginFaild(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // Only the password is cleared after a failed login; the phone number stays for the next
        // try.
        mPassEt.setText("");
    }

    @Override
    public void onGetWxInfo(String nickname, String headImg, String openid) {
        // Forwards the WeChat profile to the presenter. The outcome is reported through
        // wxLoginFaild, skipBindTelActivity or skipHomeActivity.
        addDisposable(mLoginPresenter.doWxLogin(nickname, headImg, openid));
    }

    @Override
    public void wxLoginFaild(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void skipBindTelActivity(String wxid) {
        // Passes the WeChat ID under the "wxid" key. Unlike the home paths, this screen stays open
        // underneath.
        startActivity(new Intent(this, BindTelActivity.class).putExtra("wxid", wxid));
        overridePendingTransitionStartFromRight();
    }

    @Override
    public void skipHomeActivity() {
        skipActivity(HomeActivity.class);
        overridePendingTransitionStartFromRight();
        finish();
    }


    @OnClick(R.id.btn_regist)
    public void clickRegist() {
        skipActivity(RegistActivity.class);
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.btn_forget_pass)
    public void clickForgetPass() {
        skipActivity(ForgetPassActivity.class);
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.wx_login)
    public void clickWxLogin() {
        // Starts the WeChat authorization flow through the presenter; the profile comes back
        // through onGetWxInfo.
        mLoginPresenter.requestWxLogin(this);
    }

}
