/*
 * Drives the app's payment screens end to end under Robolectric against TestBackend, logged in as
 * PHONE. The helpers open the market tab's cart web page and take its JS bridge, type the pay
 * password into the screen's dialog, read the wallet through post, and deliver a WeChat payment
 * answer to WXPayEntryActivity. Each job starts from a bridge call, a scanned QR frame or a
 * hand-built Intent, then walks the checkout screens with click and openNext. It checks the next
 * started Intent and the balances on the backend before and after. payEvents, filled through the
 * EventBus registration made in setUp, is the only state the tests share with the app.
 */
package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obrinia.sssb201909.data.JavaScriptForWebViewInterface;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.presenter.PayPresenter;
import com.obrinia.sssb201909.ui.BabyGuardPayResultActivity;
import com.obrinia.sssb201909.ui.CargoPayResultActivity;
import com.obrinia.sssb201909.ui.CreditsPayActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.PayActivity;
import com.obrinia.sssb201909.ui.PayForCreditActivity;
import com.obrinia.sssb201909.ui.PayForMerchantActivity;
import com.obrinia.sssb201909.ui.PayForMerchantActivity2;
import com.obrinia.sssb201909.ui.PayScanSuccessActivity;
import com.obrinia.sssb201909.ui.PaySuccessActivity;
import com.obrinia.sssb201909.ui.WebViewActivity;
import com.obrinia.sssb201909.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs D1-D3 on the server stand-in, as user 13800000002 (pay password 654321, funded in the tests' copy of the
 * seed data). The payment providers end unpaid: Alipay's stand-in answers "4000", WeChat (real SDK) has no app here;
 * what WeChat would hand back is delivered to WXPayEntryActivity through the SDK's own channel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayJobsTest {

    /**
     * USER is the backend id of PHONE's account; every post sends it as userId, and cartPage
     * expects it in the cart page's URL.
     */
    static final String PHONE = "13800000002", PAY_PWD = "654321", USER = "1002";
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time and holds only
     * that test's events.
     */
    final List<Integer> payEvents = new ArrayList<>();

    /**
     * Receives PayEvent only because setUp registers this instance with the default EventBus;
     * voucherPaysWithPasswordAsTyped checks the recorded codes.
     */
    @Subscribe
    public void onPayEvent(PayEvent e) {
        payEvents.add(e.getEventCode());
    }

    @Before
    public void setUp() {
        TestBackend.start();
        EventBus.getDefault().register(this);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        finish();
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** Types the pay password into the dialog the screen shows and confirms it. */
    static void payPassword(String pwd) {
        // Requires isShowing so a dialog left from an earlier step, already dismissed, is not
        // taken for the password prompt.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing the record makes the next payPassword call wait for a freshly shown dialog
        // rather than reuse this one.
        ShadowDialog.reset();
    }

    static double wallet() throws Exception {
        // Without a type parameter this reads the cash wallet; the credit checks pass type
        // integral to the same endpoint.
        return post("app/moneyInfo/getUserMoney", "userId", USER).get("totalMoney").getAsDouble();
    }

    /** The JS bridge of a web page opened from the market tab's cart button. */
    static JavaScriptForWebViewInterface cartPage(HomeActivity home, WebViewActivity[] page) {
        // Tab index 2 is the market tab; its shop_car button only exists once the tab has built,
        // hence the wait.
        tab(home, 2);
        TestBackend.await(() -> home.findViewById(R.id.shop_car) != null);
        home.findViewById(R.id.shop_car).performClick();
        page[0] = openNext(home, WebViewActivity.class);
        WebView web = page[0].findViewById(R.id.web);
        // Checks that the page was opened for USER, so bridge calls below act for the same account
        // the balances are read for.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sssb/html/cart/cart.html?userId=" + USER));
        // The bridge object is fetched by the name the WebView registered it under; tests call its
        // methods directly, as page script would.
        return (JavaScriptForWebViewInterface) shadowOf(web).getJavascriptInterface("SssbInterface");
    }

    /** What the WeChat app hands back after a payment, sent through the SDK's channel to WXPayEntryActivity. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes errCode into the Bundle, so the receiving activity gets the code from
        // the extras.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send only starts an activity; Robolectric launches nothing, so the started
        // Intent is taken from the application shadow and opened by hand.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, back);
        // Handling the answer ends with the entry activity finishing itself.
        assertTrue(entry.isFinishing());
    }

    /** Tries Alipay (preselected) and WeChat on a checkout screen: both end unpaid and the screen says so. */
    static void providersEndUnpaid(Activity pay, int commit, int aliRow, int wechatRow) {
        click(pay, aliRow);
        click(pay, commit);
        // The Alipay attempt fails right away with a failure toast.
        awaitToast("支付失败");
        click(pay, wechatRow);
        // Reset so the wait below sees only a dialog raised by the WeChat attempt.
        ShadowDialog.reset();
        click(pay, commit);
        // The WeChat attempt shows a dialog that is already dismissed and no toast; the failure
        // toast only comes after the simulated cancel answer below.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        awaitToast("支付失败！");
        // Neither provider led to a result screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** D1 from the web page bridge: Alipay and WeChat end unpaid, a wrong password is refused, the wallet pays. */
    @Test
    public void d1PayGoodsFromWebPage() throws Exception {
        HomeActivity home = home(PHONE);
        WebViewActivity[] page = new WebViewActivity[1];
        JavaScriptForWebViewInterface bridge = cartPage(home, page);
        // The order is created on the backend first so the bridge call carries its real
        // transactionId and orderId.
        JsonObject order = post("app/orderInfo/addScanOrder", "userId", USER, "shopUserId", "1001", "money", "12.50",
                "payType", "0");
        bridge.callAppPay("纯棉儿童T恤", "12.50", order.get("transactionId").getAsString(), order.get("orderId").getAsString());
        PayActivity pay = openNext(page[0], PayActivity.class);
        assertEquals("¥12.50", text(pay, R.id.price));
        // The item_dyq row stays hidden for a plain goods order; the voucher test shows the case
        // where it is used.
        assertEquals(View.GONE, pay.findViewById(R.id.item_dyq).getVisibility());
        // Waiting for tv_money ensures the screen has loaded the balance before the payment
        // attempts begin.
        TestBackend.await(() -> text(pay, R.id.tv_money).length() > 0);
        // Read before the provider attempts; since they end unpaid, only the wallet payment below
        // may change it.
        double before = wallet();

        providersEndUnpaid(pay, R.id.commit, R.id.item_ali, R.id.item_wx);
        click(pay, R.id.item_purse);
        click(pay, R.id.commit);
        // A wrong password brings the error toast and leaves the screen up, so commit is pressed
        // again for a second dialog.
        payPassword("000000");
        awaitToast("支付密码错误!");
        click(pay, R.id.commit);
        payPassword(PAY_PWD);
        assertEquals(CargoPayResultActivity.class.getName(), next(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // A wallet payment finishes the checkout and also the web page it came from.
        assertTrue(page[0].isFinishing());
        // 12.5 leaves the wallet; the 0.001 tolerance absorbs double rounding of the returned
        // amount.
        assertEquals(before - 12.5, wallet(), 0.001);
    }

    /** D2: a credits order from the web page bridge, paid with credits. */
    @Test
    public void d2PayWithCredits() throws Exception {
        HomeActivity home = home(PHONE);
        WebViewActivity[] page = new WebViewActivity[1];
        JavaScriptForWebViewInterface bridge = cartPage(home, page);
        JsonObject order = post("app/orderInfo/addScanOrder", "userId", USER, "shopUserId", "1001", "money", "5",
                "payType", "0");
        String orderId = order.get("orderId").getAsString();
        bridge.callAppCreditsPay("积分兑换", "5", order.get("transactionId").getAsString(), orderId);
        CreditsPayActivity credits = openNext(page[0], CreditsPayActivity.class);
        assertEquals("5", text(credits, R.id.tvPrice));
        TestBackend.await(() -> text(credits, R.id.tvRemain).startsWith("积分余额:"));
        // substring(5) skips the five-character label awaited above, so a text with 120 after the
        // label gives before = 120.
        long before = Long.parseLong(text(credits, R.id.tvRemain).substring(5));
        click(credits, R.id.btnCommit);
        payPassword("111111");
        awaitToast("支付密码错误!");
        click(credits, R.id.btnCommit);
        payPassword(PAY_PWD);
        Intent done = next(credits);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(orderId, done.getStringExtra(PaySuccessActivity.INTENT_ORDER_ID));
        // Credits are read with type integral; exactly the order's 5 are gone.
        assertEquals(before - 5, post("app/moneyInfo/getUserMoney", "userId", USER, "type", "integral")
                .get("totalMoney").getAsLong());
        PaySuccessActivity success = open(PaySuccessActivity.class, done);
        click(success, R.id.btnOk);
        assertTrue(success.isFinishing());
    }

    /** D3: scan a shop's code on the guard tab, enter an amount, use credits, pay the rest from the wallet. */
    @Test
    public void d3PayMerchantByQrCode() throws Exception {
        HomeActivity home = home(PHONE);
        // The QR text's 1001 is the same shopUserId the other merchant tests use, whose name the
        // title below shows.
        scan(home, qrFrame("sssb-shop-1001"));

        PayForMerchantActivity step1 = openNext(home, PayForMerchantActivity.class);
        assertEquals("付款给商家 小蜜蜂童装店", text(step1, R.id.tvTitle));
        ((EditText) step1.findViewById(R.id.etAmount)).setText("10.22");
        click(step1, R.id.btnCommit);
        PayForMerchantActivity2 step2 = openNext(step1, PayForMerchantActivity2.class);
        // For the amount 10.22 the screen offers a deduction of 1.02.
        assertEquals("(可抵用1.02元现金)", text(step2, R.id.tvTip3));
        click(step2, R.id.btnCommit);
        // 10.22 - 1.02 in float is 9.200001: the amount goes on with two decimals at most
        PayForCreditActivity step3 = openNext(step2, PayForCreditActivity.class);
        assertEquals("¥9.2", text(step3, R.id.tvAmount));
        click(step3, R.id.btnCommit);
        // Committing before a method is chosen is refused with a toast and no dialog.
        awaitToast("请选择支付方式!");
        providersEndUnpaid(step3, R.id.btnCommit, R.id.layAli, R.id.layWx);
        // Read after the failed attempts, just before the wallet pays.
        double before = wallet();
        click(step3, R.id.layPurse);
        click(step3, R.id.btnCommit);
        payPassword(PAY_PWD);
        PayScanSuccessActivity done = openNext(step3, PayScanSuccessActivity.class);
        assertEquals("9.2", text(done, R.id.tvPayAmount));
        // The success screen shows both the paid 9.2 and the entered 10.22.
        assertEquals("10.22", text(done, R.id.tvAmount));
        // Success finishes all three steps of the merchant flow.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        // Only the part left after the deduction, 9.2, leaves the wallet.
        assertEquals(before - 9.2, wallet(), 0.001);
    }

    // ------------------------------------------------------------------------------------------ rules

    /** Checkout without the order's price refuses to start; a merchant amount of 0 is refused; 2 decimals at most. */
    @Test
    public void badPayInputIsRefused() {
        home(PHONE);
        // The Intent has no PAY_PRICE, which makes the screen show the error toast on start.
        PayActivity pay = open(PayActivity.class, new Intent().putExtra(PayActivity.PAY_DISCRIBE, "x")
                .putExtra(PayActivity.PAY_TRANSACTIONID, "T1"));
        assertEquals("支付信息错误!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.reset();
        click(pay, R.id.commit);
        // With the price missing, commit raises no password dialog.
        assertNull(ShadowDialog.getLatestDialog());

        PayForMerchantActivity step1 = open(PayForMerchantActivity.class, new Intent().putExtra(
                PayForMerchantActivity.INTENT_PAY_PARAMS, "{\"merName\":\"店\",\"shopUserId\":1001}"));
        EditText amount = step1.findViewById(R.id.etAmount);
        amount.setText("0");
        click(step1, R.id.btnCommit);
        // An amount of 0 is refused like an empty one.
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        amount.setText("12.34");
        amount.getText().append("5");
        // A third decimal typed after 12.34 is dropped, so the text keeps at most two decimals.
        assertEquals("12.34", amount.getText().toString());
        amount.getText().insert(0, "9");                // the integer part may still grow
        assertEquals("912.34", amount.getText().toString());
        // Neither the 0 amount nor the edits started the next step.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /** The face voucher pays a protection order; its pay password goes as typed, as on the wallet path. */
    @Test
    public void voucherPaysWithPasswordAsTyped() throws Exception {
        home(PHONE);
        post("baby/addBaby", "userId", USER, "babyName", "小宝", "birthTime", "2020-01-01", "sex", "1",
                "relationChild", "1");
        // The greedy pattern keeps the digits after the last babyId key in the listed JSON text.
        String babyId = result("baby/listBaby", "userId", USER).toString().replaceAll(".*\"babyId\":(\\d+).*", "$1");
        JsonObject order = post("app/orderInfo/addOther", "userId", USER, "babyId", babyId);
        // the Intent PreventLoseInfoActivity2 builds once the palms are stored
        PayActivity pay = open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.PAY_DISCRIBE, "录入个人信息数据支付金额").putExtra(PayActivity.PAY_PRICE, "10.00")
                .putExtra(PayActivity.PAY_TRANSACTIONID, order.get("transactionId").getAsString())
                .putExtra(PayActivity.PAY_BABY_ID, babyId).putExtra(PayActivity.PAY_ORDER_ID,
                        order.get("orderId").getAsString()).putExtra(PayActivity.PAY_SUBJECT, "录入支付"));
        // Waiting for the voucher description ensures the voucher has loaded before the row is
        // picked.
        TestBackend.await(() -> text(pay, R.id.tv_voucher_discribe).equals("限用于面部识别支付一次"));
        List<String> sent = new ArrayList<>();
        // The replacement presenter records every password passed to checkPayPassword and then
        // runs the normal check, so the test sees the exact string sent.
        ReflectionHelpers.setField(pay, "mPresenter", new PayPresenter(pay) {
            @Override
            public Disposable checkPayPassword(String payPassword, int tag) {
                sent.add(payPassword);
                return super.checkPayPassword(payPassword, tag);
            }
        });
        // Choosing the item_dyq row pays with the voucher instead of a provider or the wallet.
        click(pay, R.id.item_dyq);
        click(pay, R.id.commit);
        payPassword(PAY_PWD);
        Intent result = next(pay);
        assertEquals(BabyGuardPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(babyId, result.getStringExtra("baby_id"));
        // One check ran, with the password exactly as typed.
        assertEquals(Arrays.asList(PAY_PWD), sent);
        // A successful voucher payment posts Pay_FACE_PALM_SUCCESS on the EventBus.
        assertTrue(payEvents.contains(PayEvent.Pay_FACE_PALM_SUCCESS));
    }

    /** A merchant payment with the credits deduction switched off: the wallet pays it all and no deduction shows. */
    @Test
    public void merchantPayWithoutCreditsShowsNoDeduction() throws Exception {
        home(PHONE);
        // The credit balance is read first so the end can show it is untouched.
        long credits = post("app/moneyInfo/getUserMoney", "userId", USER, "type", "integral").get("totalMoney").getAsLong();
        PayForMerchantActivity step1 = open(PayForMerchantActivity.class, new Intent().putExtra(
                PayForMerchantActivity.INTENT_PAY_PARAMS, "{\"merName\":\"小蜜蜂童装店\",\"shopUserId\":1001}"));
        type(step1, R.id.etAmount, "25");
        click(step1, R.id.btnCommit);
        PayForMerchantActivity2 step2 = openNext(step1, PayForMerchantActivity2.class);
        // Tapping layCheck switches the credits deduction off.
        click(step2, R.id.layCheck);
        click(step2, R.id.btnCommit);
        PayForCreditActivity step3 = openNext(step2, PayForCreditActivity.class);
        click(step3, R.id.layPurse);
        click(step3, R.id.btnCommit);
        payPassword(PAY_PWD);
        PayScanSuccessActivity done = openNext(step3, PayScanSuccessActivity.class);
        // The full 25 is paid, shown as 25.0.
        assertEquals("25.0", text(done, R.id.tvPayAmount));
        assertEquals("0积分(抵用0.00元现金)", text(done, R.id.tvCredit));
        // With the deduction off, no credits were spent.
        assertEquals(credits, post("app/moneyInfo/getUserMoney", "userId", USER, "type", "integral").get("totalMoney").getAsLong());
    }
}
