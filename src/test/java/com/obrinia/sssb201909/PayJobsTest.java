package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrinia.kit_disn.zxing.activity.CaptureActivity;
import com.obrinia.sssb201909.data.JavaScriptForWebViewInterface;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.presenter.PayPresenter;
import com.obrinia.sssb201909.ui.BabyGuardPayResultActivity;
import com.obrinia.sssb201909.ui.CargoPayResultActivity;
import com.obrinia.sssb201909.ui.CreditsPayActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.LoginActivity;
import com.obrinia.sssb201909.ui.PayActivity;
import com.obrinia.sssb201909.ui.PayForCreditActivity;
import com.obrinia.sssb201909.ui.PayForMerchantActivity;
import com.obrinia.sssb201909.ui.PayForMerchantActivity2;
import com.obrinia.sssb201909.ui.PayScanSuccessActivity;
import com.obrinia.sssb201909.ui.PaySuccessActivity;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity1;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity2;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs D1-D3 on the server stand-in, as user 13800000002 (pay password 654321). The payment providers end
 * unpaid: Alipay's stand-in answers "4000", WeChat (real SDK) has no app here; what WeChat would hand back is
 * delivered to WXPayEntryActivity through the SDK's own channel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaJobsTest.BrightFaceDetector.class)
public class PayJobsTest {

    static final String PHONE = "13800000002", PWD = "123456", PAY_PWD = "654321", USER = "1002";
    final List<Integer> payEvents = new ArrayList<>();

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
        MediaJobsTest.cameras();
    }

    @After
    public void tearDown() {
        clearEventBus();
    }

    /** Screens of a finished test stay registered on the process-wide EventBus; drop them. */
    static void clearEventBus() {
        EventBus bus = EventBus.getDefault();
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(bus, "subscriptionsByEventType")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(bus, "typesBySubscriber")).clear();
    }

    // ------------------------------------------------------------------------------------------ helpers

    static HomeActivity home() {
        return home(PHONE, PWD);
    }

    /** Logs in on LoginActivity; HomeActivity opens on the guard tab. */
    static HomeActivity home(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        return open(HomeActivity.class, next(login));
    }

    /** A new account registered on the stand-in (SMS code read from it); returns its phone, password 123456. */
    static String newUser() throws Exception {
        String tel = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        post("app/user/register/sendMessages", "tel", tel);
        post("app/user/register", "tel", tel, "password", "123456", "code", TestBackend.start().lastCode(tel),
                "province", "重庆市", "city", "重庆市", "county", "渝中区", "countyId", "500103");
        return tel;
    }

    static Intent next(Activity a) {
        try {
            TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " started nothing; last toast: "
                    + ShadowToast.getTextOfLatestToast(), e);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T openNext(Activity from, Class<T> c) {
        Intent i = next(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestBackend.await(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the pay password into the dialog the screen shows and confirms it. */
    static void payPassword(String pwd) {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowDialog.reset();
    }

    static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** A form POST to the stand-in, as the app sends it; returns "result". */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sssb.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject o = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o.has("result") && o.get("result").isJsonObject() ? o.getAsJsonObject("result") : o;
        }
    }

    static double wallet() throws Exception {
        return post("app/moneyInfo/getUserMoney", "userId", USER).get("totalMoney").getAsDouble();
    }

    /** The JS bridge of a web page opened from the market tab's cart button. */
    static JavaScriptForWebViewInterface cartPage(HomeActivity home, WebViewActivity[] page) {
        ViewGroup land = home.findViewById(R.id.ml_home_land);
        for (int i = 0; i < land.getChildCount(); i++) {
            if (Integer.valueOf(2).equals(land.getChildAt(i).getTag(com.obrinia.kit.R.id.TAG_POSITION))) land.getChildAt(i).performClick();
        }
        TestBackend.await(() -> home.findViewById(R.id.shop_car) != null);
        home.findViewById(R.id.shop_car).performClick();
        page[0] = openNext(home, WebViewActivity.class);
        WebView web = page[0].findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sssb/html/cart/cart.html?userId=" + USER));
        return (JavaScriptForWebViewInterface) shadowOf(web).getJavascriptInterface("SssbInterface");
    }

    /** What the WeChat app hands back after a payment, sent through the SDK's channel to WXPayEntryActivity. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, back);
        assertTrue(entry.isFinishing());
    }

    static File picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void clickText(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (text.contentEquals(v.getText())) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                c.performClick();
                TestBackend.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static <T> List<T> all(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    /** Tries Alipay (preselected) and WeChat on a checkout screen: both end unpaid and the screen says so. */
    static void providersEndUnpaid(Activity pay, int commit, int aliRow, int wechatRow) {
        click(pay, aliRow);
        click(pay, commit);
        awaitToast("支付失败");
        click(pay, wechatRow);
        ShadowDialog.reset();
        click(pay, commit);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        awaitToast("支付失败！");
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    static byte[] qrFrame(String text) throws Exception {
        int w = 640, h = 480;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[y * w + x] = (byte) (x >= 170 && x < 470 && y >= 90 && y < 390 && m.get(x - 170, y - 90) ? 10 : 240);
            }
        }
        return nv21;
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** D1 from the web page bridge: Alipay and WeChat end unpaid, a wrong password is refused, the wallet pays. */
    @Test
    public void d1PayGoodsFromWebPage() throws Exception {
        HomeActivity home = home();
        WebViewActivity[] page = new WebViewActivity[1];
        JavaScriptForWebViewInterface bridge = cartPage(home, page);
        JsonObject order = post("app/orderInfo/addScanOrder", "userId", USER, "shopUserId", "1001", "money", "12.50",
                "payType", "0");
        bridge.callAppPay("纯棉儿童T恤", "12.50", order.get("transactionId").getAsString(), order.get("orderId").getAsString());
        PayActivity pay = openNext(page[0], PayActivity.class);
        assertEquals("¥12.50", text(pay, R.id.price));
        assertEquals(View.GONE, pay.findViewById(R.id.item_dyq).getVisibility());
        TestBackend.await(() -> text(pay, R.id.tv_money).length() > 0);
        double before = wallet();

        providersEndUnpaid(pay, R.id.commit, R.id.item_ali, R.id.item_wx);
        click(pay, R.id.item_purse);
        click(pay, R.id.commit);
        payPassword("000000");
        awaitToast("支付密码错误!");
        click(pay, R.id.commit);
        payPassword(PAY_PWD);
        assertEquals(CargoPayResultActivity.class.getName(), next(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertTrue(page[0].isFinishing());
        assertEquals(before - 12.5, wallet(), 0.001);
    }

    /** D1 from B6 (the shop account, one new baby): face capture, two palms, then the wallet pays the order. */
    @Test
    public void d1PayProtectionFromGuardTab() throws Exception {
        String uid = post("app/user/telLogin", "tel", "13800000001", "password", PWD).get("userId").getAsString();
        String name = "护" + System.nanoTime() % 100000;
        post("baby/addBaby", "userId", uid, "babyName", name, "birthTime", "2020-01-01", "sex", "1", "relationChild", "1");
        String babyId = post("baby/listBaby", "userId", uid).toString()
                .replaceAll(".*\"babyId\":(\\d+),\"babyName\":\"" + name + "\".*", "$1");
        post("baby/updateByStatue", "userId", uid, "babyId", babyId); // the current baby, as MyBabyActivity makes it
        HomeActivity home = home("13800000001", PWD);
        TestBackend.await(() -> name.equals(text(home, R.id.tv_name)) && "去开启".equals(text(home, R.id.btn_open_prevent_lose)));
        click(home, R.id.btn_open_prevent_lose);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启保护");
        PreventLoseInfoActivity1 face = openNext(home, PreventLoseInfoActivity1.class);
        click(face, R.id.iv_scan);
        MediaJobsTest.capture(face, next(face), MediaJobsTest.FACE, MediaJobsTest.FACE, MediaJobsTest.FACE);
        TestBackend.await(() -> {
            face.findViewById(R.id.btn_commit_avar).performClick();
            return shadowOf(face).peekNextStartedActivity() != null;
        });
        PreventLoseInfoActivity2 palms = openNext(face, PreventLoseInfoActivity2.class);
        click(palms, R.id.iv_pic1);
        Intent data = new Intent().setData(Uri.fromFile(picture("p1.png", Color.RED)));
        data.setClipData(ClipData.newRawUri("images", data.getData()));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture("p2.png", Color.BLUE))));
        shadowOf(palms).getNextStartedActivity();
        shadowOf(palms).receiveResult(shadowOf(palms).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        TestBackend.await(() -> palms.findViewById(R.id.delete_2).getVisibility() == View.VISIBLE);
        click(palms, R.id.btn_commit_palm);

        PayActivity pay = openNext(palms, PayActivity.class);
        TestBackend.await(() -> "暂无面部支付抵用券".equals(text(pay, R.id.tv_voucher_discribe)));
        click(pay, R.id.item_dyq);
        assertEquals("还没有抵用券可以用于支付", ShadowToast.getTextOfLatestToast());
        double before = post("app/moneyInfo/getUserMoney", "userId", uid).get("totalMoney").getAsDouble();
        click(pay, R.id.item_purse);
        click(pay, R.id.commit);
        payPassword("123456");
        Intent result = next(pay);
        assertEquals(BabyGuardPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(face.isFinishing() && palms.isFinishing());
        assertEquals(before - 10, post("app/moneyInfo/getUserMoney", "userId", uid).get("totalMoney").getAsDouble(), 0.001);
        TestBackend.await(() -> "去发布".equals(text(home, R.id.btn_open_prevent_lose)));
        open(BabyGuardPayResultActivity.class, result);
    }

    /** D2: a credits order from the web page bridge, paid with credits. */
    @Test
    public void d2PayWithCredits() throws Exception {
        HomeActivity home = home();
        WebViewActivity[] page = new WebViewActivity[1];
        JavaScriptForWebViewInterface bridge = cartPage(home, page);
        JsonObject order = post("app/orderInfo/addScanOrder", "userId", USER, "shopUserId", "1001", "money", "5",
                "payType", "0");
        String orderId = order.get("orderId").getAsString();
        bridge.callAppCreditsPay("积分兑换", "5", order.get("transactionId").getAsString(), orderId);
        CreditsPayActivity credits = openNext(page[0], CreditsPayActivity.class);
        assertEquals("5", text(credits, R.id.tvPrice));
        TestBackend.await(() -> text(credits, R.id.tvRemain).startsWith("积分余额:"));
        long before = Long.parseLong(text(credits, R.id.tvRemain).substring(5));
        click(credits, R.id.btnCommit);
        payPassword("111111");
        awaitToast("支付密码错误!");
        click(credits, R.id.btnCommit);
        payPassword(PAY_PWD);
        Intent done = next(credits);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(orderId, done.getStringExtra(PaySuccessActivity.INTENT_ORDER_ID));
        assertEquals(before - 5, post("app/moneyInfo/getUserMoney", "userId", USER, "type", "integral")
                .get("totalMoney").getAsLong());
        PaySuccessActivity success = open(PaySuccessActivity.class, done);
        click(success, R.id.btnOk);
        assertTrue(success.isFinishing());
    }

    /** D3: scan a shop's code on the guard tab, enter an amount, use credits, pay the rest from the wallet. */
    @Test
    public void d3PayMerchantByQrCode() throws Exception {
        HomeActivity home = home();
        TestBackend.await(() -> home.findViewById(R.id.zxing) != null);
        home.findViewById(R.id.zxing).performClick();
        TestBackend.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        CaptureActivity capture = open(CaptureActivity.class, req.intent);
        Camera camera = ReflectionHelpers.getField(capture.findViewById(R.id.camera), "mCamera");
        shadowOf(camera).invokePreviewCallback(qrFrame("sssb-shop-1001"));
        TestBackend.await(capture::isFinishing);
        shadowOf(home).receiveResult(req.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        PayForMerchantActivity step1 = openNext(home, PayForMerchantActivity.class);
        assertEquals("付款给商家 小蜜蜂童装店", text(step1, R.id.tvTitle));
        ((EditText) step1.findViewById(R.id.etAmount)).setText("10.22");
        click(step1, R.id.btnCommit);
        PayForMerchantActivity2 step2 = openNext(step1, PayForMerchantActivity2.class);
        assertEquals("(可抵用1.02元现金)", text(step2, R.id.tvTip3));
        click(step2, R.id.btnCommit);
        // 10.22 - 1.02 in float is 9.200001: the amount goes on with two decimals at most
        PayForCreditActivity step3 = openNext(step2, PayForCreditActivity.class);
        assertEquals("¥9.2", text(step3, R.id.tvAmount));
        click(step3, R.id.btnCommit);
        awaitToast("请选择支付方式!");
        providersEndUnpaid(step3, R.id.btnCommit, R.id.layAli, R.id.layWx);
        double before = wallet();
        click(step3, R.id.layPurse);
        click(step3, R.id.btnCommit);
        payPassword(PAY_PWD);
        PayScanSuccessActivity done = openNext(step3, PayScanSuccessActivity.class);
        assertEquals("9.2", text(done, R.id.tvPayAmount));
        assertEquals("10.22", text(done, R.id.tvAmount));
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        assertEquals(before - 9.2, wallet(), 0.001);
    }

    // ------------------------------------------------------------------------------------------ rules

    /** Checkout without the order's price refuses to start; a merchant amount of 0 is refused; 2 decimals at most. */
    @Test
    public void badPayInputIsRefused() {
        home();
        PayActivity pay = open(PayActivity.class, new Intent().putExtra(PayActivity.PAY_DISCRIBE, "x")
                .putExtra(PayActivity.PAY_TRANSACTIONID, "T1"));
        assertEquals("支付信息错误!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.reset();
        click(pay, R.id.commit);
        assertNull(ShadowDialog.getLatestDialog());

        PayForMerchantActivity step1 = open(PayForMerchantActivity.class, new Intent().putExtra(
                PayForMerchantActivity.INTENT_PAY_PARAMS, "{\"merName\":\"店\",\"shopUserId\":1001}"));
        EditText amount = step1.findViewById(R.id.etAmount);
        amount.setText("0");
        click(step1, R.id.btnCommit);
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        amount.setText("12.34");
        amount.getText().append("5");
        assertEquals("12.34", amount.getText().toString());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /** The face voucher pays a protection order; its pay password goes as typed, as on the wallet path. */
    @Test
    public void voucherPaysWithPasswordAsTyped() throws Exception {
        home();
        post("baby/addBaby", "userId", USER, "babyName", "小宝", "birthTime", "2020-01-01", "sex", "1",
                "relationChild", "1");
        String babyId = post("baby/listBaby", "userId", USER).toString().replaceAll(".*\"babyId\":(\\d+).*", "$1");
        JsonObject order = post("app/orderInfo/addOther", "userId", USER, "babyId", babyId);
        // the Intent PreventLoseInfoActivity2 builds once the palms are stored
        PayActivity pay = open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.PAY_DISCRIBE, "录入个人信息数据支付金额").putExtra(PayActivity.PAY_PRICE, "10.00")
                .putExtra(PayActivity.PAY_TRANSACTIONID, order.get("transactionId").getAsString())
                .putExtra(PayActivity.PAY_BABY_ID, babyId).putExtra(PayActivity.PAY_ORDER_ID,
                        order.get("orderId").getAsString()).putExtra(PayActivity.PAY_SUBJECT, "录入支付"));
        TestBackend.await(() -> text(pay, R.id.tv_voucher_discribe).equals("限用于面部识别支付一次"));
        List<String> sent = new ArrayList<>();
        ReflectionHelpers.setField(pay, "mPresenter", new PayPresenter(pay) {
            @Override
            public Disposable checkPayPassword(String payPassword, int tag) {
                sent.add(payPassword);
                return super.checkPayPassword(payPassword, tag);
            }
        });
        click(pay, R.id.item_dyq);
        click(pay, R.id.commit);
        payPassword(PAY_PWD);
        Intent result = next(pay);
        assertEquals(BabyGuardPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(babyId, result.getStringExtra("baby_id"));
        assertEquals(Arrays.asList(PAY_PWD), sent);
        assertTrue(payEvents.contains(PayEvent.Pay_FACE_PALM_SUCCESS));
    }

    /** WeChat's "paid" answer, the only one that counts, opens the result screen; other answers do not. */
    @Test
    public void wechatAnswerDecidesPaid() {
        wechatAnswers(BaseResp.ErrCode.ERR_COMM);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals(Arrays.asList(PayEvent.Pay_WX_ERRO, PayEvent.Pay_WX_SUCCESS), payEvents);
        WXPayEntryActivity notFromWechat = open(WXPayEntryActivity.class, new Intent());
        assertTrue(notFromWechat.isFinishing());
        assertEquals(2, payEvents.size());
        assertFalse(payEvents.contains(PayEvent.Pay_WX_CANCEL));
    }
}
