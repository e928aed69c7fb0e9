/*
 * Registration screen that collects a phone number, an SMS code, a password typed twice, a region
 * picked on a province/city/district wheel and agreement consent, then hands them to
 * RegistPresenter. Each click handler validates its inputs first and stops at the first failed
 * check; the disposable the presenter returns is passed to addDisposable. The presenter answers
 * through the RegistContract.View callbacks here: a sent code starts the send button's countdown,
 * and a successful registration posts a LoginEvent and closes the screen. The picker's selection
 * callback fills the three region fields that clickRegist later reads.
 */
package com.obrinia.sssb201909.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.dialog.LoadingDialog;
import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.RegistContract;
import com.obrinia.sssb201909.part.event.LoginEvent;
import com.obrinia.sssb201909.presenter.RegistPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends BaseActivity implements RegistContract.View {



    @BindView(R.id.et_regist_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_regist_code)
    EditText mCodeEt;
    @BindView(R.id.et_regist_set_pass)
    EditText mSetPassEt;
    @BindView(R.id.et_regist_confirm_pass)
    EditText mConfirmPassEt;
    @BindView(R.id.btn_send_code)
    Button mSendCodeBtn;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.region)
    TextView mRegionTv;
    /**
     * Created in initView; the click handlers check it for null so a tap before setup does
     * nothing.
     */
    private RegistPresenter mRegistPresenter = null;
    /**
     * Built lazily on the first region tap and then reused, so its data, config and listener are
     * set up only once.
     */
    private CityPickerView mPicker;
    /**
     * These three are set together only in the picker's onSelected callback. clickRegist reads
     * them after checking that the region text, which that same callback fills, is not empty.
     */
    private ProvinceBean cProvince;
    private CityBean cCity;
    private DistrictBean cDistrict;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white),
                255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // The presenter is given this view so it can call the callbacks below.
        mRegistPresenter = new RegistPresenter(this);
    }

    @Override
    public void registSuccess(String uid) {
        ToastUtils.showToast("注册成功!");
        // The event is posted before finish, so subscribers get the new uid even though this
        // screen is closing.
        EventBus.getDefault().post(new LoginEvent(uid));
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void sendCodeFinish() {
        ToastUtils.showToast("验证码发送成功!");
        // The countdown only starts once sending is confirmed; sendCodeFail just shows the
        // message, so the button stays usable for another try.
        countDown(60, mSendCodeBtn);
    }

    @Override
    public void sendCodeFail(String msg, int code) {
        // The error code is ignored; only the server's message is shown.
        ToastUtils.showToast(msg);
    }

    @Override
    public void registFaild(String msg, int code) {
        ToastUtils.showToast(msg);
    }


    @OnClick(R.id.btn_commit)
    public void clickRegist() {
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString();
        String pass1 = mSetPassEt.getText().toString();
        String pass2 = mConfirmPassEt.getText().toString();
        String region = mRegionTv.getText().toString();

        if (!EditChecker.checkPhoneSoft(phone, "请输入手机号码!", "请输入正确的手机号码!")) {
            return;
        }
        if (!EditChecker.checkCode(code, 4, "请输入验证码", "验证码为4位数字")) {
            return;
        }
        if (!EditChecker.checkEmpty(pass1, "请设置登录密码")) {
            return;
        }
        if (!EditChecker.checkEmpty(pass2, "请确认登录密码")) {
            return;
        }
        if (!EditChecker.checkSame(pass1, pass2, "两次密码输入不一致,请重新输入")) {
            return;
        }
        if (!EditChecker.checkEmpty(region, "请选择注册地")) {
            return;
        }

        if (!mCheckBox.isChecked()) {
            ToastUtils.showToast("请同意注册协议和隐私政策!");
            return;
        }

        if (mRegistPresenter != null) {
            // pass2 is sent as the password, which checkSame has already made equal to pass1. The
            // region goes as the picker beans' names plus the district id, not as the displayed
            // text.
            addDisposable(mRegistPresenter.regist(phone, pass2, code, cProvince.getName(),
                    cCity.getName(), cDistrict.getName(), cDistrict.getId()));
        }
    }


    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        // Sending a code needs only a valid phone number; none of the other fields are checked.
        String phone = mPhoneEt.getText().toString();
        if (!EditChecker.checkPhoneSoft(phone, "请输入手机号码!", "请输入正确的手机号码!")) {
            return;
        }

        if (mRegistPresenter != null) {
            addDisposable(mRegistPresenter.sendCode(phone));
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // An empty or null message is passed on as null.
        mLoadingDialog.show(TextUtils.isEmpty(msg) ? null : msg);
    }

    @Override
    public void hideLoadingDialog() {
        // Relies on showLoadingDialog having created the dialog first.
        mLoadingDialog.dismiss();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_regist;
    }


    /**
     * 跳转到协议
     */
    @OnClick(R.id.agreement1)
    public void onclick1(View view) {
        // Opens the agreement page in WebViewActivity, passing its address in the "web_url" extra,
        // then plays the slide-in-from-right transition.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("web_url", "http://docs.example:9092/app/html/set/about-legal.html"));
        overridePendingTransitionStartFromRight();
    }


    /**
     * 跳转到隐私政策
     */
    @OnClick(R.id.agreement2)
    public void onclick2(View view) {
        // Same as onclick1, but opens the privacy policy page.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("web_url", "http://docs.example:9092/app/html/set/about-app.html"));
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.region)
    public void onclickRegion(View view) {
        // The soft keyboard is hidden before the picker is shown.
        hideInput();
        showRegionDialog();
    }

    public void showRegionDialog() {
        if (mPicker == null) {
            mPicker = new CityPickerView();

            //预先加载仿iOS滚轮实现的全部数据
            mPicker.init(this);

            // Sets up three linked wheels (province, city, district), each cyclic and showing 7
            // items, with the title and button styles given here.
            CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                    .titleTextSize(18)
                    .titleTextColor("#585858")
                    .titleBackgroundColor("#E9E9E9")
                    .confirTextColor("#585858")
                    .confirmText("确认")
                    .confirmTextSize(16)
                    .cancelTextColor("#585858")
                    .cancelText("取消")
                    .cancelTextSize(16)
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                    .showBackground(true)
                    .visibleItemsCount(7)
                    .provinceCyclic(true)
                    .cityCyclic(true)
                    .districtCyclic(true)
                    .drawShadows(false)
                    .setLineColor("#03a9f4")
                    .setLineHeigh(5)
                    .setShowGAT(true)
                    .build();
            mPicker.setConfig(cityConfig);

            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    super.onSelected(province, city, district);
                    // Logs the three ids joined by dashes, for example 11-1101-110101.
                    Log.v("ly", province.getId() + "-" + city.getId() + "-" + district.getId());
                    cProvince = province;
                    cCity = city;
                    cDistrict = district;
                    // Shows the chosen names in the region field; this fills the text that
                    // clickRegist checks for emptiness.
                    mRegionTv.setText(getRegionTxt(province, city, district));
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
        // Runs on every tap, after the first-time setup above.
        mPicker.showCityPicker();
    }

    private String getRegionTxt(ProvinceBean province, CityBean city, DistrictBean district) {
        // Joins the names with no separator; for example, province A, city B and district C give
        // "ABC".
        StringBuffer sb = new StringBuffer();
        sb.append(province.getName()).append(city.getName()).append(district.getName());
        return sb.toString();
    }
}
