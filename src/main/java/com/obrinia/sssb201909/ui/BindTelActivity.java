/*
 * Links a phone number to the account whose id arrives in the "wxid" intent extra. The user enters
 * a phone number and a code, picks a region from a three-level province/city/district wheel, and
 * ticks the agreement checkbox. Sending a code validates the phone, then asks the presenter, which
 * replies through sendCodeFinish or sendCodeFail. Commit validates every input in turn, then
 * passes the stored picker selection to the presenter, which replies through bindFaild,
 * skipHomeActivity or skipEditPassActivity. The picker listener writes the selected beans that
 * commit later reads, so a region must be picked before commit can reach the presenter call.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.BindTelView;
import com.obrinia.sssb201909.presenter.BindTelPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class BindTelActivity extends BaseActivity implements BindTelView{

    /**
     * Intent extra key: initView reads the account id under it, and skipEditPassActivity writes
     * the id under it for EditPassActivity.
     */
    public final static String WXID = "wxid";

    @BindView(R.id.et_regist_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_regist_code)
    EditText mCodeEt;
    @BindView(R.id.btn_send_code)
    Button mSendCodeBtn;
    @BindView(R.id.region)
    TextView mRegionTv;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Created in initView with this activity as its view, so the presenter's results return
     * through the callback methods below.
     */
    BindTelPresenter mPresenter;

    /**
     * Built on the first region tap and reused afterwards, so the wheel config and listener are
     * set up only once.
     */
    private CityPickerView mPicker;
    /**
     * cProvince, cCity and cDistrict stay null until the user confirms a picker selection, and
     * each confirmation overwrites all three.
     */
    private ProvinceBean cProvince;
    private CityBean cCity;
    private DistrictBean cDistrict;

    /**
     * Null when the extra is absent. In that case clickBindTel returns without any message.
     */
    private String wxId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_tel;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Paints the placeholder view R.id.status opaque white (alpha 0xFF) behind the transparent
        // status bar, then switches the bar to light mode.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),getResources().getColor(R.color.white),0xFF);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        mPresenter = new BindTelPresenter(this);

        wxId = getIntent().getStringExtra(WXID);
    }

    @Override
    public void sendCodeFinish() {
        ToastUtils.showToast("验证码发送成功!");
        // The countdown on the send-code button starts only after a successful send. sendCodeFail
        // shows the message and leaves the button unchanged.
        countDown(60,mSendCodeBtn);
    }

    @Override
    public void sendCodeFail(String msg, int loadCode) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void bindFaild(String msg, int loadCode) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void skipHomeActivity() {
        skipActivity(HomeActivity.class);
        overridePendingTransitionStartFromRight();
        // Finishing removes the bind screen, so Back from HomeActivity does not return here.
        finish();
    }

    @Override
    public void skipEditPassActivity(String wxId) {
        // Unlike skipHomeActivity, this does not call finish, so this screen stays under
        // EditPassActivity. The id is forwarded under the same WXID key.
        startActivity(new Intent(this,EditPassActivity.class).putExtra(WXID,wxId));
    }

    @OnClick(R.id.btn_commit)
    public void clickBindTel(){
        // Without an account id there is nothing to bind to, so the tap is ignored silently.
        if(TextUtils.isEmpty(wxId)){
            return;
        }
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString();
        String region = mRegionTv.getText().toString();

        // The checks run in screen order (phone, 4-digit code, region, agreement), and each check
        // stops at the first failure. Each EditChecker call receives its own empty-input and
        // bad-format messages to show.
        if(!EditChecker.checkPhoneSoft(phone,"请输入手机号码!","请输入正确的手机号码!")){
            return;
        }

        if(!EditChecker.checkCode(code,4,"请输入验证码","验证码为4位数字")){
            return;
        }

        // A non-empty region label is taken as proof that the picker has been confirmed. The line
        // below reads names from cProvince, cCity and cDistrict directly.
        if(!EditChecker.checkEmpty(region,"请" +
                "选择注册地")){
            return;
        }

        if(!mCheckBox.isChecked()){
            ToastUtils.showToast("请同意注册协议和隐私政策!");
            return;
        }

        // Sends the names of the three region levels, plus the district id. addDisposable hands
        // the returned subscription to the base activity.
        addDisposable(mPresenter.bindTel(phone,wxId,code,cProvince.getName(),cCity.getName(),cDistrict.getName(),cDistrict.getId()));
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode(){
        String phone = mPhoneEt.getText().toString();
        // The send-code path uses the same phone check and messages as commit, so both paths
        // accept the same numbers.
        if(!EditChecker.checkPhoneSoft(phone,"请输入手机号码!","请输入正确的手机号码!")){
            return;
        }
        addDisposable(mPresenter.sendCode(phone));
    }

    @OnClick(R.id.agreement1)
    public void onclick1(View v){
        // The two agreement links open the same WebViewActivity and differ only in the page passed
        // under "web_url".
        startActivity(new Intent(this,WebViewActivity.class).putExtra("web_url","http://app.example:9092/sssb/html/set/about-legal.html"));
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.agreement2)
    public void onclick2(View v){
        startActivity(new Intent(this,WebViewActivity.class).putExtra("web_url","http://app.example:9092/sssb/html/set/about-app.html"));
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.region)
    public void onclickRegion(View v){
        // The keyboard is hidden first so that it does not cover the wheel dialog.
        hideInput();
        showRegionDialog();
    }

    public void showRegionDialog(){
        if(mPicker==null){
            mPicker = new CityPickerView();
            mPicker.init(this);
            // The PRO_CITY_DIS wheel type gives three wheels, which is why the listener receives a
            // province, a city and a district.
            CityConfig cityConfig = new CityConfig.Builder()
                    .title("选择城市")//标题
                    .titleTextSize(18)//标题文字大小
                    .titleTextColor("#585858")//标题文字颜色
                    .titleBackgroundColor("#E9E9E9")//标题栏背景色
                    .confirTextColor("#585858")//确认按钮字体颜色
                    .confirmText("确认")//确认按钮文字
                    .confirmTextSize(16)//确认按钮字体大小
                    .cancelTextColor("#585858")//取消按钮字体颜色
                    .cancelText("取消")//取消按钮文字
                    .cancelTextSize(16)//取消按钮文字大小
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级，显示省市区三级
                    .showBackground(true)//是否显示半透明背景
                    .visibleItemsCount(7)//显示item的数量
                    .province("重庆")//默认显示的省份
                    .city("渝中区")//默认显示省份下面的城市
                    .district("渝中区")//默认显示省市下面的区县数据
                    .provinceCyclic(true)//省份滚轮是否可以循环滚动
                    .cityCyclic(true)//城市滚轮是否可以循环滚动
                    .districtCyclic(true)//区县滚轮是否循环滚动
                    .drawShadows(false)//滚轮不显示模糊效果
                    .setLineColor("#03a9f4")//中间横线的颜色
                    .setLineHeigh(5)//中间横线的高度
                    .setShowGAT(true)
                    .build();

            mPicker.setConfig(cityConfig);

            // On confirm, the three beans are kept for commit and the label is updated. Cancel
            // only defers to the superclass and keeps any earlier selection.
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    super.onSelected(province, city, district);
                    cProvince = province;
                    cCity = city;
                    cDistrict = district;

                    mRegionTv.setText(getRegionTxt(province,city,district));
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
        mPicker.showCityPicker();
    }

    private String getRegionTxt(ProvinceBean p,CityBean c,DistrictBean d){
        // Joins the three names with no separator. For example, names "A", "B" and "C" give the
        // label "ABC".
        return p.getName()+c.getName()+d.getName();
    }
}
