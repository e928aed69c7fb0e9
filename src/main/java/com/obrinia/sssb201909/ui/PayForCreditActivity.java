/*
 * Shows the payment screen for a scanned merchant order and lets the user pay it in one of three
 * ways: the Alipay SDK, the WeChat pay SDK, or the in-app purse guarded by a pay password.
 * actionStart turns the merchant params, scan-pay entity and order entity into JSON extras, and
 * initView reads them back, fills in the amount and merchant name, and asks the presenter for the
 * purse balance. The commit button picks a presenter request from the selected index, and the
 * presenter answers through the PayForCreditView callbacks. Each success path ends in
 * onPaySuccess, which broadcasts a scan-success PayEvent, opens the success screen and finishes.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PayForCreditView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.PayForMerchantParams;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;
import com.obrinia.sssb201909.helper.ActivityAnimatorHelper;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.presenter.PayForCreditPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForCreditActivity extends BaseActivity implements PayForCreditView {

    /**
     * These extra keys are shared by actionStart, which writes them, and initView, which reads
     * them; each extra holds a Gson JSON string rather than a Parcelable.
     */
    private static String INTENT_MERCHANT_PARAMS = "INTENT_MERCHANT_PARAMS";
    private static String INTENT_SCAN_PAY_ENTITY = "INTENT_SCAN_PAY_ENTITY";
    private static String INTENT_ORDER_ENTITY = "INTENT_ORDER_ENTITY";
    /**
     * Each argument is serialized with Gson so initView can rebuild it by type; a null argument
     * comes back as null there, and the screen then closes.
     */
    public static void actionStart(Activity activity, PayForMerchantParams merchantParams, ScanPayEntity scanPayEntity, OrderEntity orderEntity){
        Intent intent = new Intent(activity, PayForCreditActivity.class);
        intent.putExtra(INTENT_MERCHANT_PARAMS,new Gson().toJson(merchantParams));
        intent.putExtra(INTENT_SCAN_PAY_ENTITY,new Gson().toJson(scanPayEntity));
        intent.putExtra(INTENT_ORDER_ENTITY,new Gson().toJson(orderEntity));
        activity.startActivity(intent);
        // The slide-in transition runs on the calling activity right after startActivity.
        ActivityAnimatorHelper.startFromRight(activity);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Paints the status placeholder view white at full alpha (255) so it stands in for the
        // status bar once the window is transparent, then switches light mode on over it.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.ivIndicatorAli)
    ImageView ivIndicatorAli;
    @BindView(R.id.ivIndicatorWx)
    ImageView ivIndicatorWx;
    @BindView(R.id.ivIndicatorPurse)
    ImageView ivIndicatorPurse;
    @BindView(R.id.tvRemainMoney)
    TextView tvRemainMoney;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;

    /**
     * Holds the indicators in the order Ali, Wx, Purse; a position in this array is the pay index
     * (0, 1 or 2) that uiShowChecked and the commit switch use.
     */
    ImageView[] mIndicators;
    /**
     * A value of -1 means no method has been chosen yet, and commit is refused while the index
     * stays negative.
     */
    int mCurrentPayIndex = -1;

    PayForCreditPresenter mPresenter;
    PayForMerchantParams payForMerchantParams;
    ScanPayEntity scanPayEntity;
    OrderEntity orderEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_for_credit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onWxPayNotify only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        mPresenter=new PayForCreditPresenter(this);

        mIndicators=new ImageView[]{ivIndicatorAli,ivIndicatorWx,ivIndicatorPurse};

        // Each extra is parsed back from JSON. If any of the three is null, the screen finishes
        // before touching the views, because later code dereferences all three without checks.
        payForMerchantParams=new Gson().fromJson(getIntent().getStringExtra(INTENT_MERCHANT_PARAMS),new TypeToken<PayForMerchantParams>(){}.getType());
        scanPayEntity=new Gson().fromJson(getIntent().getStringExtra(INTENT_SCAN_PAY_ENTITY),new TypeToken<ScanPayEntity>(){}.getType());
        orderEntity=new Gson().fromJson(getIntent().getStringExtra(INTENT_ORDER_ENTITY),new TypeToken<OrderEntity>(){}.getType());
        if (scanPayEntity==null||payForMerchantParams==null||orderEntity==null) {
            finish();
            return;
        }

        uiUpdateParams();
        // The balance request; getUserMoneySuccess fills tvRemainMoney when it returns.
        addDisposable(mPresenter.getUserMoney());
    }

    private void uiUpdateParams() {
        tvAmount.setText("¥"+scanPayEntity.getMoney());
        tvDescribe.setText("付款给商家 "+payForMerchantParams.getMerName());
    }

    private void uiShowChecked(int index){
        // Tapping the method that is already chosen does nothing. Otherwise only the tapped
        // indicator gets the checked image. For example, tapping Wx after Ali gives unchecked,
        // checked, unchecked and sets the index to 1.
        if (index==mCurrentPayIndex) return;
        for (int i = 0; i < mIndicators.length; i++) {
            if (index==i) {
                mIndicators[i].setImageResource(R.mipmap.ic_checked);
            }else {
                mIndicators[i].setImageResource(R.mipmap.ic_unchecked);
            }
        }
        mCurrentPayIndex=index;
    }
    @OnClick({R.id.layAli,R.id.layWx,R.id.layPurse})
    public void onclick(View view){
        // Maps each payment row to its position in mIndicators.
        switch (view.getId()){
            case R.id.layAli:
                uiShowChecked(0);
                break;
            case R.id.layWx:
                uiShowChecked(1);
                break;
            case R.id.layPurse:
                uiShowChecked(2);
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void checkPayPasswordSuccess() {
        // This is the only place pursePay is called, so a purse charge always follows
        // isSetPassword, the password dialog and a confirmed checkPayPassword.
        addDisposable(mPresenter.pursePay(orderEntity.getOrderId()));
    }

    @Override
    public void isSetPasswordSuccess() {
        // The dialog content is inflated anew each time, and etPassWord is kept in a field so the
        // positive-button listener reads the text typed into this instance.
        pwdContentView = View.inflate(mContext, R.layout.view_pwd_content, null);
        etPassWord = pwdContentView.findViewById(R.id.etPassword);
        new AlertDialog.Builder(PayForCreditActivity.this)
                .setTitle("支付密码")
                .setView(pwdContentView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input only shows a toast. The dialog still closes, as AlertDialog
                        // buttons dismiss by default, and no request is sent.
                        String tradePwd = etPassWord.getText().toString();
                        if (TextUtils.isEmpty(tradePwd)) {
                            ToastUtils.showToast("密码不能为空");
                        } else {
                            addDisposable(mPresenter.checkPayPassword(tradePwd));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void noPassword() {
        // When no pay password exists, this opens the web page for setting one, passing the
        // current user id; the purse payment is not resumed from here.
        new WebViewHelper()
                .setAddress("sssb/html/set/set-pay-pwd.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }

    View pwdContentView;

    EditText etPassWord;

    @OnClick(R.id.btnCommit)
    public void onclick(){
        // Committing is refused until a payment row has been tapped.
        if (mCurrentPayIndex<0) {
            ToastUtils.showToast("请选择支付方式!");
            return;
        }

        switch (mCurrentPayIndex){
            case 0:
                // Alipay and WeChat both first request a pre-order with the scan amount and the
                // order's transaction id. The matching PreSuccess callback then starts the SDK.
                addDisposable(mPresenter.aliPayPre(String.valueOf(scanPayEntity.getMoney()),orderEntity.getTransactionId(),"扫码支付"));
                break;
            case 1:
                addDisposable(mPresenter.wxPayPre(String.valueOf(scanPayEntity.getMoney()),orderEntity.getTransactionId(),"扫码支付"));
                break;
            case 2:
                attemptPursePay();
                break;
        }
    }

    private void attemptPursePay(){
        addDisposable(mPresenter.isSetPassword());
    }

    @Override
    public void aliPayPreSuccess(String data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // back through mHandler, which was created on the main thread, so onPaySuccess and the
        // toasts run there.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayForCreditActivity.this);
            Map<String, String> result = alipay.payV2(data, true);

            Message msg = new Message();
            msg.what = ALI_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tag that handleMessage matches to recognize the Alipay result message.
     */
    final int ALI_PAY_FLAG = 17;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    LL.V("result = " + map.toString());
                    // Only resultStatus is checked: "9000" leads to onPaySuccess, "6001" to a
                    // cancel toast, and any other value, including a missing key, to a failure
                    // toast.
                    String resultStatus = map.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        onPaySuccess();
                    } else if ("6001".equals(resultStatus)) {
                        ToastUtils.showToast("支付取消");
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void aliPayPreFailed(String msg) {

    }

    @Override
    public void getUserMoneySuccess(FundEntity entity) {
        // A null fund entity leaves the balance text unchanged.
        if (entity==null) return;
        tvRemainMoney.setText(entity.getTotalMoney());
    }

    @Override
    public void pursePaySuccess() {
        onPaySuccess();
    }

    @Override
    public void pursePayFailed(String msg) {

    }

    @Override
    public void wxPayPreSuccess(WxPayPreEntity wxPayPreEntity) {
        // Copies the pre-order fields one to one into a PayReq and sends it through the WeChat
        // API. This method does not wait for the outcome; onWxPayNotify handles the result events.
        if (wxPayPreEntity==null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        PayReq req = new PayReq();
        req.appId = wxPayPreEntity.getAppid();
        req.partnerId = wxPayPreEntity.getPartnerid();
        req.prepayId = wxPayPreEntity.getPrepayid();
        req.packageValue = wxPayPreEntity.getPackageValue();
        req.nonceStr = wxPayPreEntity.getNoncestr();
        req.timeStamp = wxPayPreEntity.getTimestamp();
        req.sign = wxPayPreEntity.getSign();
        api.sendReq(req);
    }

    @Override
    public void wxPayPreFailed(String msg, int code) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayNotify(PayEvent wxPayEvent){
        // Code 279 is handled as success and 281 shows a failure toast; any other event code is
        // ignored.
        switch (wxPayEvent.getEventCode()){
            case 279:
                onPaySuccess();
                break;
            case 281:
                ToastUtils.showToast("支付失败！");
                break;
        }
    }

    private void onPaySuccess(){
        // Posted before finishing so other registered screens, such as PayForMerchantActivity, can
        // close themselves; the success screen then opens with the scan entity.
        EventBus.getDefault().post(new PayEvent(PayEvent.Pay_SCAN_SUCCESS));
        PayScanSuccessActivity.actionStart(this,scanPayEntity);
        finish();
    }
}
