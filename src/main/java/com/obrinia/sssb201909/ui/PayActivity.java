/*
 * Lets the user pay an order, described by Intent extras, by one of four methods chosen by tapping
 * a row: Alipay, WeChat, wallet balance or voucher. initView reads the extras, preselects row 0
 * and asks the presenter for the balance and, for one subject, for the user info that decides
 * whether the voucher row is usable; results come back through the PayView callbacks. The commit
 * button dispatches on mCurrentPayIndex: Alipay and WeChat first fetch prepay data and then hand
 * it to their SDKs, while wallet and voucher first check for a pay password and prompt for it.
 * Each success route ends in onPaySuccess, which opens a result screen, posts events and finishes,
 * and the activity stays registered on EventBus from initView to onDestroy to hear WeChat results
 * and the close event.
 */
package com.obrinia.sssb201909.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PayView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.presenter.PayPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayView {

    @BindView(R.id.indcator1)
    ImageView indecator1;
    @BindView(R.id.indcator2)
    ImageView indecator2;
    @BindView(R.id.indcator3)
    ImageView indecator3;
    @BindView(R.id.indcator4)
    ImageView indecator4;

    @BindView(R.id.discribe)
    TextView mDiscribeTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.price)
    TextView mPriceTv;
    @BindView(R.id.tv_voucher_discribe)
    TextView mVoucherDiscribeTv;
    @BindView(R.id.item_dyq)
    View mVoucherItemView;

    /**
     * Intent extra keys used to start this screen; initView requires the description, price and
     * transaction id, and reads the baby id, order id and subject without checking them.
     */
    public static String PAY_DISCRIBE = "pay_discribe";
    public static String PAY_PRICE = "pay_price";
    public static String PAY_TRANSACTIONID = "pay_transactionId";
    public static String PAY_BABY_ID = "baby_id";
    public static String PAY_ORDER_ID = "order_id";
    public static String PAY_SUBJECT = "subject";

    String payDiscribe;
    String payPrice;
    String transactionId;
    String babyId;
    String orderId;
    String subject;
    PayPresenter mPresenter;
    ImageView[] mIndecator;

    /**
     * Chosen method: 0 Alipay, 1 WeChat, 2 wallet, 3 voucher, matching the order of mIndecator and
     * the commit switch; it stays -1 only if initView stops early, and then commit does nothing.
     */
    int mCurrentPayIndex = -1;
    /**
     * Message code that marks an Alipay result for mHandler; only aliPayPreSuccess sends it.
     */
    final int ALI_PAY_FLAG = 17;
    boolean isShowVoucherItem = true;
    private UserInfoEntity mUserInfoEntity;
    /**
     * Picks which voucher count getUserInfoSuccess reads: the hand count when true, the face count
     * when false.
     */
    private boolean isPalm = false;
    /**
     * Starts true but is overwritten in getUserInfoSuccess; the voucher row is blocked anyway
     * until mUserInfoEntity is set, so this starting value alone never lets the row be chosen.
     */
    private boolean canVoucherPay = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),
                getResources().getColor(R.color.white),
                255);
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Exact match on the subject string; a null subject gives false and hides the voucher row.
     */
    private boolean isNeedShowShowVoucherItem(String s) {
        return "录入支付".equals(s);
    }

    /**
     * Exact match that selects the goods result screen in onPaySuccess; a null subject gives
     * false.
     */
    private boolean isCargoPay(String s) {
        return "购买商品".equals(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the top of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        // Registration comes before the early return, so every path through initView leaves the
        // activity registered, matching the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mPresenter = new PayPresenter(this);

        payDiscribe = getIntent().getStringExtra(PAY_DISCRIBE);
        payPrice = getIntent().getStringExtra(PAY_PRICE);
        transactionId = getIntent().getStringExtra(PAY_TRANSACTIONID);
        babyId = getIntent().getStringExtra(PAY_BABY_ID);
        orderId = getIntent().getStringExtra(PAY_ORDER_ID);
        subject = getIntent().getStringExtra(PAY_SUBJECT);

        // A missing description, price or transaction id shows a toast and stops setup: no row is
        // checked and nothing is loaded, so the commit button stays inert while the screen stays
        // open.
        if (TextUtils.isEmpty(payDiscribe)
                || TextUtils.isEmpty(payPrice)
                || TextUtils.isEmpty(transactionId)) {
            ToastUtils.showToast("支付信息错误!");
            return;
        }

        mIndecator = new ImageView[]{indecator1, indecator2, indecator3, indecator4};
        // Alipay is preselected, so commit works without the user tapping a row first.
        uiShowChecked(0);
        // The price string goes into the rmb_ format resource as received; no number parsing
        // happens here.
        mPriceTv.setText(String.format(getString(R.string.rmb_), String.valueOf(payPrice)));
        mDiscribeTv.setText(payDiscribe);

        isShowVoucherItem = isNeedShowShowVoucherItem(subject);
        uiShowVoucherItem(isShowVoucherItem);

        // The balance is always fetched; user info only when the voucher row is shown, so for
        // other subjects mUserInfoEntity stays null and the voucher row can never be picked.
        addDisposable(mPresenter.getUserMoney());
        if (isShowVoucherItem) {
            addDisposable(mPresenter.getUserInfo());
        }

    }

    private void uiShowVoucherItem(boolean isShow) {
        mVoucherItemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Brings the Alipay result from the pay thread back to the thread that created the activity,
     * where the toasts and onPaySuccess run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                LL.V("result = " + result.toString());
                // Only resultStatus is read: "9000" goes to onPaySuccess, "6001" shows the cancel
                // toast, and any other value or a missing key shows the failure toast.
                String resultStatus = result.get("resultStatus");

                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                } else {
                    if ("6001".equals(resultStatus)) {
                        ToastUtils.showToast("支付取消");
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                }
            }
        }
    };

    /**
     * Types passed to isSetPassword; the same 1 and 2 come back in isSetPasswordSuccess and
     * checkPayPasswordSuccess to pick wallet or voucher payment.
     */
    final int PAY_FOR_PURSE = 1;
    final int PAY_FOR_VOL = 2;

    @Override
    public void wxPayPreFailed(String msg, int ec) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void aliPayPreSuccess(String orderInfo) {

        // payV2 blocks until the Alipay flow returns, so each commit starts a new thread and hands
        // the result map to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = ALI_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxPayPreSuccess(WxPayPreEntity entity) {

        // A null prepay entity ends silently, with no toast.
        if (entity == null) {
            return;
        }

        // The prepay fields are copied one to one into the request; no result is returned here,
        // and onWxPayNotify reacts to the PayEvent codes instead.
        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);

        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.sendReq(req);
    }

    /**
     * type is the value given to isSetPassword; any value other than 1 or 2 shows nothing. Each
     * call inflates a new dialog view and overwrites pwdContentView and etPassWord, so a listener
     * reads the field inflated last.
     */
    @Override
    public void isSetPasswordSuccess(int type) {

        if (type == 1) {
            pwdContentView = View.inflate(mContext, R.layout.view_pwd_content, null);
            etPassWord = pwdContentView.findViewById(R.id.etPassword);

            new AlertDialog.Builder(this)
                    .setTitle("支付密码")
                    .setView(pwdContentView)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String pwd = etPassWord.getText().toString();
                            // An empty entry only shows a toast; the dialog still closes, as
                            // positive buttons dismiss by default.
                            if (TextUtils.isEmpty(pwd)) {
                                ToastUtils.showToast("密码不能为空");
                            } else {
                                addDisposable(mPresenter.checkPayPassword(pwd, 1));
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();

        }
        // Voucher path: the password also goes to checkPayPassword exactly as typed.
        if (type == 2) {
            pwdContentView = View.inflate(mContext, R.layout.view_pwd_content, null);
            etPassWord = pwdContentView.findViewById(R.id.etPassword);

            new AlertDialog.Builder(this)
                    .setTitle("支付密码")
                    .setView(pwdContentView)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String pwd = etPassWord.getText().toString();
                            if (TextUtils.isEmpty(pwd)) {
                                ToastUtils.showToast("密码不能为空");
                            } else {
                                addDisposable(mPresenter.checkPayPassword(pwd, 2));
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();

        }

    }

    @Override
    public void noPassword() {
        // Opens the web page for setting a pay password with the stored user id and leaves this
        // screen open, so the user can commit again afterwards.
        new WebViewHelper()
                .setAddress("sssb/html/set/set-pay-pwd.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }

    @Override
    public void checkPayPasswordSuccess(int payType) {
        // Runs the payment matching the type the password was checked for; both send orderId,
        // which initView never checks.
        if (payType == 1) {
            addDisposable(mPresenter.pursePay(orderId));
        }
        if (payType == 2) {
            addDisposable(mPresenter.voucherPay(orderId));
        }
    }

    @Override
    public void getUserMoneySuccess(FundEntity entity) {
        if (entity == null) {
            return;
        }
        // The total is shown as the string received, without formatting.
        mMoneyTv.setText(entity.getTotalMoney());
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity entity) {
        // Stores the entity first; its being non-null is what lets the voucher row respond to
        // taps.
        mUserInfoEntity = entity;

        if (isPalm) {
            //掌纹
            int handVoucherNum = StringUtils.toInteger(entity.getHandVoucherNum());
            String discribe = handVoucherNum > 0 ?
                    "限用于掌纹识别支付一次" : "暂无掌纹支付抵用券";
            canVoucherPay = handVoucherNum > 0;
            mVoucherDiscribeTv.setText(discribe);
        } else {
            //面部
            int faceVoucherNum = StringUtils.toInteger(entity.getFaceVoucherNum());
            String discribe = faceVoucherNum > 0 ?
                    "限用于面部识别支付一次" : "暂无面部支付抵用券";
            canVoucherPay = faceVoucherNum > 0;
            mVoucherDiscribeTv.setText(discribe);
        }
    }

    @Override
    public void pursePaySuccess() {
        onPaySuccess();
    }

    @Override
    public void pursePayFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void voucherPaySuccess(Object data) {
        onPaySuccess();
    }

    @Override
    public void voucherPayFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void aliPayPreFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.commit)
    public void onclick() {

        // Nothing happens until a method is selected; indexes 0 and 1 fetch prepay data, 2 and 3
        // check for a pay password.
        if (mCurrentPayIndex < 0) {
            return;
        }

        switch (mCurrentPayIndex) {
            case 0:
                //支付宝
                addDisposable(mPresenter.aliPayPre(payPrice, transactionId, subject));
                break;
            case 1:
                //微信
                addDisposable(mPresenter.wxPayPre(payPrice, transactionId, subject));
                break;
            case 2:
                //钱包
                addDisposable(mPresenter.isSetPassword(PAY_FOR_PURSE));
                break;
            case 3:
                //抵用券
                addDisposable(mPresenter.isSetPassword(PAY_FOR_VOL));
                break;
        }

    }

    @OnClick({R.id.item_ali, R.id.item_wx, R.id.item_purse, R.id.item_dyq})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.item_ali:
                uiShowChecked(0);
                break;
            case R.id.item_wx:
                uiShowChecked(1);
                break;
            case R.id.item_purse:
                uiShowChecked(2);
                break;
            case R.id.item_dyq:
                // Before user info loads the tap is ignored silently; after it, an empty voucher
                // count gives a long toast instead of selecting the row.
                if (mUserInfoEntity == null) {
                    return;
                }
                if (!canVoucherPay) {
                    ToastUtils.showToast("还没有抵用券可以用于支付", Toast.LENGTH_LONG);
                    return;
                }
                uiShowChecked(3);
                break;
        }
    }

    private void uiShowChecked(int currentIndex) {
        // Re-tapping the current method redraws nothing. Otherwise exactly one indicator ends up
        // checked. Without pay information (initView returned early) there is nothing to check.
        if (currentIndex == mCurrentPayIndex || mIndecator == null) {
            return;
        }
        for (int i = 0; i < mIndecator.length; i++) {
            if (currentIndex == i) {
                mIndecator[i].setImageResource(R.mipmap.ic_checked);
            } else {
                mIndecator[i].setImageResource(R.mipmap.ic_unchecked);
            }
        }
        mCurrentPayIndex = currentIndex;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(BaseEvent event) {
        switch (event.getEventCode()) {
            case BaseEvent.PAY_OK_TO_HOME:

                // Finishes on PAY_OK_TO_HOME unless the activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }

                break;
        }
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayNotify(PayEvent event) {
        // Code 279 goes to onPaySuccess, 281 shows a failure toast, and any other code is ignored.
        switch (event.getEventCode()) {
            case 279:
                onPaySuccess();
                break;
            case 281:
                ToastUtils.showToast("支付失败！");
                break;
        }
    }

    /**
     * Goods purchases open the goods result screen and post the goods success event; every other
     * subject posts the face or palm success and baby refresh events before opening the baby
     * result screen with babyId. Both branches turn off the transition animation and finish this
     * activity.
     */
    private void onPaySuccess() {
        if (isCargoPay(subject)) {
            startActivity(new Intent(PayActivity.this, CargoPayResultActivity.class));
            overridePendingTransition(R.anim.none, R.anim.none);
            EventBus.getDefault().post(new PayEvent(PayEvent.Pay_SUCCESS_FOR_CARGO));
        } else {
            EventBus.getDefault().post(new PayEvent(PayEvent.Pay_FACE_PALM_SUCCESS));
            EventBus.getDefault().post(new BaseEvent(BaseEvent.TO_REFRESH_BABY_INFO));
            startActivity(new Intent(PayActivity.this, BabyGuardPayResultActivity.class)
                    .putExtra("baby_id", babyId));
            overridePendingTransition(R.anim.none, R.anim.none);
        }
        finish();
    }
    //对话框密码输入
    View pwdContentView;
    /**
     * Dialog view and its password field, replaced on each isSetPasswordSuccess call.
     */
    EditText etPassWord;

}
