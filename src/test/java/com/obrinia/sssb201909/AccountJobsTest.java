/*
 * Runs the app's account jobs end to end under Robolectric, from first launch through login,
 * registration, password reset, WeChat sign-in, real-name check, the home shell, sharing, the mine
 * tab, the web bridge, logout, the push token and messages. Each test drives screens through
 * TestBackend helpers (open, openNext, next, type, click, awaitToast) and checks toasts, SpUtils
 * preferences and the intents the screens start. setUp gives every test a fresh StubServer, grants
 * runtime permissions and drops ActivityManager's static instance. tearDown clears the
 * sssb.umeng.* system properties that a6, a10 and a12 set to choose the WeChat sign-in identity
 * and the share outcome.
 */
package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.app.ActivityManager;
import com.obrinia.sssb201909.data.JavaScriptForWebViewInterface;
import com.obrinia.sssb201909.part.event.HomeIndexEvent;
import com.obrinia.sssb201909.part.event.ShareEvent;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.ui.BindTelActivity;
import com.obrinia.sssb201909.ui.ChoseLoseBabyActivity;
import com.obrinia.sssb201909.ui.DiscernActivity;
import com.obrinia.sssb201909.ui.EditPassActivity;
import com.obrinia.sssb201909.ui.ForgetPassActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.LoginActivity;
import com.obrinia.sssb201909.ui.MessageActivity;
import com.obrinia.sssb201909.ui.MessageDetailActivity;
import com.obrinia.sssb201909.ui.RealNameActivity;
import com.obrinia.sssb201909.ui.RegistActivity;
import com.obrinia.sssb201909.ui.SplashActivity;
import com.obrinia.sssb201909.ui.WebViewActivity;
import com.obrinia.sssb201909.view.dialog.ArticalDialog;
import com.obrinia.sssb201909.view.dialog.LaunchTipDialog;
import com.obrinia.sssb201909.view.dialog.ShareBoardDialog;
import com.obrinia.stub.server.StubServer;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs A1-A15 run from the app's start (App, SplashActivity) on the server stand-in. Seeded accounts:
 * 13800000002 (李妈妈, real-named, no shop), 13800000001 (a shop); new accounts are registered over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * USER and PWD log in as the seeded account; accounts from newUser() also take PWD, as a2 logs
     * one in with it.
     */
    static final String USER = "13800000002", PWD = "123456";
    /**
     * Reassigned in each setUp; tests read the verification code the server issued for a phone
     * with server.lastCode(tel).
     */
    static StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Granted before any screen opens, so their permission checks find these already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The screens of earlier tests are gone with their application: forget them.
        ReflectionHelpers.setStaticField(ActivityManager.class, "mInstance", null);
    }

    @After
    public void tearDown() {
        finish();
        // Cleared so a value set by one test cannot carry into the next; a leftover share "error"
        // would make every later share fail.
        System.clearProperty("sssb.umeng.uid");
        System.clearProperty("sssb.umeng.name");
        System.clearProperty("sssb.umeng.share");
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The newest showing dialog of this class (a late answer to an earlier test's screen may show another). */
    static Dialog shown(Class<? extends Dialog> c) {
        // reduce((a, b) -> b) keeps the last match in the shown list, which is the newest.
        // orElse(null) means no such dialog is showing, and splash() relies on that to skip the
        // consent click.
        return ShadowDialog.getShownDialogs().stream().filter(d -> c.isInstance(d) && d.isShowing()).reduce((a, b) -> b).orElse(null);
    }

    static Dialog awaitDialog(Class<? extends Dialog> c) {
        // Waits until a match is showing, then looks again, so a dialog that appeared during the
        // wait is the one returned.
        TestBackend.await(() -> shown(c) != null);
        return shown(c);
    }

    /** Launches the app's start screen; on a first launch accepts the consent dialog. */
    static SplashActivity splash() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Checked once with no wait. On a first launch LaunchTipDialog is up and accepting it
        // stores isFirstLaunch as false (see a1); on later launches it is absent.
        Dialog d = shown(LaunchTipDialog.class);
        if (d != null) {
            d.findViewById(R.id.ok).performClick();
        }
        return splash;
    }

    static LoginActivity loginScreen() {
        // Goes through the splash, so the start-up logic itself must choose LoginActivity when no
        // login is stored.
        return openNext(splash(), LoginActivity.class);
    }

    static View centreButton(HomeActivity home) {
        // The click goes to the icon's parent; in a7 and a8 this opens the PublishDialog.
        return (View) home.findViewById(R.id.kit_land_menu_item_center_iv).getParent();
    }

    static android.app.Fragment fragment(HomeActivity home, String tag) {
        // Returns null until a fragment with that tag has been added, which is why a8 tests
        // MarketFragment for null before isVisible.
        return home.getFragmentManager().findFragmentByTag(tag);
    }

    /** The rows a FlipLayout's list shows, as views of its adapter. */
    static List<View> rows(FlipLayout flip) {
        ListView lv = flip.getFlipableView();
        List<View> rows = new ArrayList<>();
        // The adapter's count includes header and footer views, so the loop skips both. With 1
        // header, 3 items and 1 footer the count is 5 and i runs 1..3, giving 3 rows.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter build each row afresh, whatever is on screen.
            rows.add(lv.getAdapter().getView(i, null, lv));
        }
        return rows;
    }

    /** Picks the city picker's first region (北京市北京市东城区 or what its list starts with). */
    static void pickRegion(Activity a) {
        click(a, R.id.region);
        // The picker is taken as the latest dialog, and its confirm button is found by its text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // An empty region field here would mean the pick did not reach the form.
        assertFalse(text(a, R.id.region).isEmpty());
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** A1: the consent dialog on a first launch; its two links open the pages; accept goes on to login. */
    @Test
    public void a1_firstLaunchConsent() {
        // Opened directly rather than through splash(), so the consent dialog stays up for the
        // checks below.
        SplashActivity splash = open(SplashActivity.class, null);
        Dialog tip = awaitDialog(LaunchTipDialog.class);
        TextView content = tip.findViewById(R.id.content);
        Spanned spanned = (Spanned) content.getText();
        // Every clickable span must be one of the two known links. The ternary yields false for
        // any other span text, so an unexpected link fails the assert.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            String words = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
            link.onClick(content);
            // The intent the link started carries the page address under WebViewActivity.URL.
            String url = next(splash).getStringExtra(WebViewActivity.URL);
            assertTrue(words + " " + url, words.equals("《隐私政策》") ? url.endsWith("set/about-app.html")
                    : words.equals("《用户协议》") && url.endsWith("set/about-legal.html"));
        }
        // Following the links leaves the dialog showing.
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.ok).performClick();
        assertFalse(tip.isShowing());
        // This flag is what keeps the dialog away on later launches, as a2 checks.
        assertEquals(false, SpUtils.get("isFirstLaunch", true));
        openNext(splash, LoginActivity.class);
        // After acceptance the splash hands over to login and finishes itself.
        assertTrue(splash.isFinishing());
    }

    /** A2: the next start logs in with the stored phone and password; a changed password leads to login. */
    @Test
    public void a2_startUpAutoLogin() throws Exception {
        // A fresh account, so the password change below leaves the seeded USER intact for other
        // tests.
        String tel = newUser();
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_phone, tel);
        type(login, R.id.et_login_pass, PWD);
        click(login, R.id.btn_login);
        openNext(login, HomeActivity.class);
        // A second start in the same test: no consent dialog, and the stored phone and password
        // lead straight home.
        SplashActivity again = open(SplashActivity.class, null);
        assertNull(shown(LaunchTipDialog.class));
        openNext(again, HomeActivity.class);
        assertTrue(again.isFinishing());

        // The password is changed over HTTP behind the app's back. sendMessages makes the server
        // issue a code, and lastCode feeds it to forgetPassword.
        post("app/user/register/sendMessages", "tel", tel);
        post("app/user/forgetPassword", "tel", tel, "password", "654321", "code", server.lastCode(tel));
        // The stored password no longer works, so the next start ends on login instead of home.
        openNext(open(SplashActivity.class, null), LoginActivity.class);
    }

    /** A3: a wrong password toasts the server's message and clears the field; the right one opens home. */
    @Test
    public void a3_loginWithPassword() {
        LoginActivity login = loginScreen();
        // Pressing login with empty fields hits the phone check first.
        click(login, R.id.btn_login);
        awaitToast("请输入手机号码");
        type(login, R.id.et_login_phone, USER);
        type(login, R.id.et_login_pass, "000000");
        click(login, R.id.btn_login);
        awaitToast("密码错误");
        // After a wrong password only the password field is cleared; the phone stays.
        assertEquals("", text(login, R.id.et_login_pass));
        assertEquals(USER, text(login, R.id.et_login_phone));
        type(login, R.id.et_login_pass, PWD);
        click(login, R.id.btn_login);
        openNext(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        // The seeded account's user id, which later page addresses carry as userId=1002.
        assertEquals("1002", SpUtils.getUserId());
        // a build that is not debuggable logs the request lines, never the password in a body
        assertTrue(ShadowLog.getLogsForTag("RetrofitLog").stream().anyMatch(l -> l.msg.contains("telLogin")));
        // The anyMatch above shows the tag did get request logs, so this check cannot pass just
        // because nothing was logged.
        assertFalse(ShadowLog.getLogsForTag("RetrofitLog").stream().anyMatch(l -> l.msg.contains(PWD)));
    }

    /** A4: register with the SMS code, a region and the agreement; back on login with the phone filled in. */
    @Test
    public void a4_register() {
        LoginActivity login = loginScreen();
        click(login, R.id.btn_regist);
        RegistActivity regist = openNext(login, RegistActivity.class);
        // An unused number with no account, unlike newUser().
        String tel = TestBackend.newPhone();
        type(regist, R.id.et_regist_phone, tel);
        click(regist, R.id.btn_send_code);
        awaitToast("验证码发送成功!");
        // The send button stays disabled after a code goes out.
        assertFalse(regist.findViewById(R.id.btn_send_code).isEnabled());
        type(regist, R.id.et_regist_code, server.lastCode(tel));
        type(regist, R.id.et_regist_set_pass, "abc123");
        type(regist, R.id.et_regist_confirm_pass, "abc123");
        pickRegion(regist);
        // Everything is valid except the agreement, so this commit isolates the agreement check.
        click(regist, R.id.btn_commit);
        awaitToast("请同意注册协议和隐私政策!");
        click(regist, R.id.checkbox);
        click(regist, R.id.btn_commit);
        awaitToast("注册成功!");
        assertTrue(regist.isFinishing());
        // Registration finishes its screen and hands the new phone back to the login screen.
        assertEquals(tel, text(login, R.id.et_login_phone));
        type(login, R.id.et_login_pass, "abc123");
        click(login, R.id.btn_login);
        openNext(login, HomeActivity.class);
    }

    /** A5: reset a forgotten password with the code sent to the phone; the new password logs in. */
    @Test
    public void a5_forgetPassword() throws Exception {
        String tel = newUser();
        LoginActivity login = loginScreen();
        click(login, R.id.btn_forget_pass);
        ForgetPassActivity forget = openNext(login, ForgetPassActivity.class);
        type(forget, R.id.et_forget_phone, tel);
        click(forget, R.id.btn_send_code);
        awaitToast("验证码发送成功!");
        type(forget, R.id.et_forget_code, server.lastCode(tel));
        type(forget, R.id.et_forget_set_pass, "newpass");
        // The confirmation differs by one letter, which triggers the mismatch toast before any
        // server call is checked.
        type(forget, R.id.et_forget_confirm_pass, "newpas");
        click(forget, R.id.btn_ok);
        awaitToast("两次密码输入不一致,请重新输入");
        type(forget, R.id.et_forget_confirm_pass, "newpass");
        click(forget, R.id.btn_ok);
        awaitToast("密码修改成功!");
        assertTrue(forget.isFinishing());
        // After the reset the login screen is back with the phone filled in.
        assertEquals(tel, text(login, R.id.et_login_phone));
        type(login, R.id.et_login_pass, "newpass");
        click(login, R.id.btn_login);
        openNext(login, HomeActivity.class);
    }

    /** A6: WeChat sign-in of a new account: bind a phone, set a password, then home; next time straight home. */
    @Test
    public void a6_weChatLogin() {
        // nanoTime makes a uid the server has never seen, so this is a new WeChat account that
        // needs binding.
        String uid = "wx" + System.nanoTime();
        System.setProperty("sssb.umeng.uid", uid);
        System.setProperty("sssb.umeng.name", "微信用户");
        LoginActivity login = loginScreen();
        click(login, R.id.wx_login);
        BindTelActivity bind = openNext(login, BindTelActivity.class);
        // The uid set in the property reaches the bind screen as its WXID extra.
        assertEquals(uid, bind.getIntent().getStringExtra(BindTelActivity.WXID));
        // Nothing else was started besides the bind screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        String tel = TestBackend.newPhone();
        type(bind, R.id.et_regist_phone, tel);
        click(bind, R.id.btn_send_code);
        awaitToast("验证码发送成功!");
        // Picks a code sure to differ from the real one: "1111" if the server issued "0000", else
        // "0000".
        type(bind, R.id.et_regist_code, "0000".equals(server.lastCode(tel)) ? "1111" : "0000");
        pickRegion(bind);
        click(bind, R.id.checkbox);
        click(bind, R.id.btn_commit);
        awaitToast("验证码错误");
        type(bind, R.id.et_regist_code, server.lastCode(tel));
        click(bind, R.id.btn_commit);
        // With the right code the flow asks for a password before going home.
        EditPassActivity edit = openNext(bind, EditPassActivity.class);
        type(edit, R.id.et_regist_set_pass, "wx1234");
        type(edit, R.id.et_regist_confirm_pass, "wx1234");
        click(edit, R.id.btn_commit);
        openNext(edit, HomeActivity.class);
        // Reaching home also finishes the login screen.
        assertTrue(login.isFinishing());
        assertEquals(tel, SpUtils.getString("phone"));

        // The same uid is now bound, so WeChat login skips binding and goes home.
        LoginActivity again = open(LoginActivity.class, null);
        click(again, R.id.wx_login);
        openNext(again, HomeActivity.class);
    }

    /** A7: publishing a warning asks for the real-name check first; a valid ID card passes it. */
    @Test
    public void a7_realName() throws Exception {
        // A fresh account has no real-name check yet, unlike USER.
        HomeActivity home = home(newUser());
        centreButton(home).performClick();
        awaitDialog(com.obrinia.sssb201909.view.dialog.PublishDialog.class).findViewById(R.id.ll_2).performClick();
        awaitToast("请先完成实名认证!");
        RealNameActivity real = openNext(home, RealNameActivity.class);
        type(real, R.id.name, "张三");
        // Only 13 characters, so it is rejected as an invalid ID number.
        type(real, R.id.idcard, "5001011990010");
        click(real, R.id.btn_commit);
        awaitToast("非法身份证号,请重新确认!");
        // An 18-character number ending in X, which passes.
        type(real, R.id.idcard, "50010119900101123X");
        click(real, R.id.btn_commit);
        awaitToast("实名认证成功!");
        assertEquals(true, SpUtils.get("isRealName", false));
        // After passing, the screen goes on to ChoseLoseBabyActivity and finishes.
        assertEquals(ChoseLoseBabyActivity.class.getName(), next(real).getComponent().getClassName());
        assertTrue(real.isFinishing());
    }

    /** A8: the home shell: tabs, the publish menu, events that switch tabs and open screens, back twice. */
    @Test
    public void a8_homeShell() {
        HomeActivity home = home(USER);
        // GuardFragment is the tab shown first.
        assertTrue(fragment(home, "GuardFragment").isVisible());
        // Tab index 3 is the mine tab.
        tab(home, 3);
        assertTrue(fragment(home, "MineFragment").isVisible());
        assertFalse(fragment(home, "GuardFragment").isVisible());
        EventBus.getDefault().post(new HomeIndexEvent(2));
        // Awaited with a null check, since MarketFragment may not exist until the switch has
        // happened.
        TestBackend.await(() -> fragment(home, "MarketFragment") != null && fragment(home, "MarketFragment").isVisible());

        centreButton(home).performClick();
        awaitDialog(com.obrinia.sssb201909.view.dialog.PublishDialog.class).findViewById(R.id.ll_1).performClick();
        // USER has no shop, so the ll_1 item is refused.
        awaitToast("您还不是商家!");
        centreButton(home).performClick();
        // After the second click the latest dialog is the newly shown publish menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_3).performClick();
        assertEquals(DiscernActivity.class.getName(), next(home).getComponent().getClassName());

        // Home starts the event's target with its extras; the "k" extra arrives on the started
        // intent.
        EventBus.getDefault().post(new SkipEventForHomeEvent().target(MessageActivity.class).putExtra("k", "v"));
        assertEquals("v", next(home).getStringExtra("k"));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns.
        awaitToast("再按一次退出");
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press straight after finishes home.
        assertTrue(home.isFinishing());
    }

    /** A8: with notifications off, home prompts to open the notification settings. */
    @Test
    public void a8_notificationPrompt() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before home opens, so home's check finds notifications off.
        shadowOf(nm).setNotificationsEnabled(false);
        HomeActivity home = home(USER);
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_go_set) != null));
        Dialog prompt = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_go_set) != null).findFirst().get();
        prompt.findViewById(R.id.tv_go_set).performClick();
        // Going to settings opens the app's notification settings and closes the prompt.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(home).getAction());
        assertFalse(prompt.isShowing());
    }

    /** A9: the article pop-up shows on home with its picture; tapping it opens its goods page. */
    @Test
    public void a9_articlePopup() {
        HomeActivity home = home(USER);
        Dialog article = awaitDialog(ArticalDialog.class);
        ImageView picture = article.findViewById(R.id.img);
        // The picture loads asynchronously; clicking before it is set would test an empty image.
        TestBackend.await(() -> picture.getDrawable() != null);
        picture.performClick();
        String url = next(home).getStringExtra(WebViewActivity.URL);
        // The goods page address carries the article's goods id and the logged-in user id.
        assertTrue(url, url.contains("sssb/html/goods/goods-details.html?") && url.contains("goodsId=2002")
                && url.contains("userId=1002"));
        article.findViewById(R.id.dismiss).performClick();
        assertFalse(article.isShowing());
    }

    /** A10: a posted ShareEvent opens the share board; a share that goes through closes it, one that fails says so. */
    @Test
    public void a10_share() {
        home(USER);
        EventBus.getDefault().post(new ShareEvent("77", ShareEvent.SHARE_CODE_INVITE));
        Dialog board = awaitDialog(ShareBoardDialog.class);
        board.findViewById(R.id.dialog_wxfriends_circle).performClick();
        // A successful share closes the board and shows no failure toast.
        assertFalse(board.isShowing());
        assertFalse(ShadowToast.showedToast("分享出了点小问题!"));

        // From here on shares fail, so the QQ share below must show the failure toast.
        System.setProperty("sssb.umeng.share", "error");
        EventBus.getDefault().post(new ShareEvent("5", ShareEvent.SHARE_BABY_WARNING));
        awaitDialog(ShareBoardDialog.class).findViewById(R.id.dialog_qqfriends).performClick();
        awaitToast("分享出了点小问题!");
    }

    /** A11: the mine tab shows the profile and the unread badge; its items open their pages. */
    @Test
    public void a11_mineTab() {
        HomeActivity home = home(USER);
        // Waits for a non-zero unread count, so the badge has something to show when the mine tab
        // opens.
        TestBackend.await(() -> (int) SpUtils.get("unread", 0) > 0);
        tab(home, 3);
        View mine = fragment(home, "MineFragment").getView();
        // Profile text arrives after a server call, hence the wait on the name before reading the
        // signature.
        TestBackend.await(() -> text(mine, R.id.name).equals("李妈妈"));
        assertEquals("签名:守护宝贝", text(mine, R.id.sign));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.unread).getVisibility());
        mine.findViewById(R.id.item_my_purse).performClick();
        // The purse page address carries the user id.
        assertTrue(next(home).getStringExtra(WebViewActivity.URL).endsWith("money/money.html?userId=1002"));
        mine.findViewById(R.id.item_home_page).performClick();
        awaitToast("您还不是商家!");
        // The shop-only item shows a toast and starts no screen.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    /** A12: a web page opened from the mine tab talks back through SssbInterface. */
    @Test
    public void a12_webPageBridge() {
        HomeActivity home = home(USER);
        tab(home, 3);
        View mine = fragment(home, "MineFragment").getView();
        mine.findViewById(R.id.btn_title_left).performClick();
        WebViewActivity web = openNext(home, WebViewActivity.class);
        WebView webView = web.findViewById(R.id.web);
        // The left title button loads the info page for the logged-in user.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("info/info.html?userId=1002"));
        // Calls below go straight to the bridge object the page would reach as SssbInterface.
        JavaScriptForWebViewInterface js = (JavaScriptForWebViewInterface) shadowOf(webView).getJavascriptInterface("SssbInterface");

        js.appClearUnreadNumber();
        // Clearing through the bridge hides the badge on the mine fragment's view, which is still
        // attached, and stores 0.
        TestBackend.await(() -> mine.findViewById(R.id.unread).getVisibility() == View.GONE);
        assertEquals(0, SpUtils.get("unread", -1));
        js.appDial("02368000001");
        // Dialing starts an intent whose data is the tel: address of the number.
        assertEquals("tel:02368000001", next(web).getDataString());
        js.appShare("标题", "描述", "http://x.example/p.html");
        // A share from a page opens the share board titled for inviting friends.
        Dialog board = awaitDialog(ShareBoardDialog.class);
        assertEquals("- 邀请好友 -", text(board.getWindow().getDecorView(), R.id.titletv));
        System.setProperty("sssb.umeng.share", "error");
        board.findViewById(R.id.dialog_wxfriends).performClick();
        awaitToast("分享出了点小问题!");
        // a link out of the app's pages opens outside, away from SssbInterface
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The outside address goes out as an intent, and the WebView keeps its current page.
        client.shouldOverrideUrlLoading(webView, "http://other.example/page.html");
        assertEquals("http://other.example/page.html", next(web).getDataString());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("info/info.html?userId=1002"));
        // startFunction closes the web page's screen.
        js.startFunction();
        assertTrue(web.isFinishing());
    }

    /** A13: log out from the settings page: login state cleared, login screen with the phone filled in. */
    @Test
    public void a13_logout() {
        HomeActivity home = home(USER);
        tab(home, 3);
        // The right title button opens the settings page.
        fragment(home, "MineFragment").getView().findViewById(R.id.lhome_title_right).performClick();
        WebViewActivity web = openNext(home, WebViewActivity.class);
        WebView webView = web.findViewById(R.id.web);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("set/set.html?userId=1002"));
        ((JavaScriptForWebViewInterface) shadowOf(webView).getJavascriptInterface("SssbInterface")).appLogout();
        assertEquals("", SpUtils.getUserId());
        assertTrue(home.isFinishing() && web.isFinishing());
        LoginActivity login = openNext(web, LoginActivity.class);
        assertEquals(USER, text(login, R.id.et_login_phone));
        // With the login cleared, a new start now ends on login.
        openNext(splash(), LoginActivity.class);
    }

    /** A14: the push device token is stored where the login screens read it. */
    @Test
    public void a14_pushToken() {
        // No login is needed: the push token is already stored under clientId.
        assertEquals(PushAgent.DEVICE_TOKEN, SpUtils.get("clientId", ""));
    }

    /** A15: the message list shows its row; tapping it opens the details with theirs. */
    @Test
    public void a15_messages() {
        // Opened directly; the list comes from the server's messages for the current session.
        MessageActivity list = open(MessageActivity.class, null);
        FlipLayout flip = list.findViewById(R.id.fll_message);
        List<View> rows = rows(flip);
        assertEquals(1, rows.size());
        assertEquals("系统通知", text(rows.get(0), R.id.tv_message_name));
        ListView lv = flip.getFlipableView();
        // The position passed is the header count, which is the first data row in ListView
        // positions.
        lv.performItemClick(rows.get(0), lv.getHeaderViewsCount(), 0);
        MessageDetailActivity detail = openNext(list, MessageDetailActivity.class);
        List<View> details = rows(detail.findViewById(R.id.fll_message_detail));
        // The opened message shows three detail rows, the first with its title and time.
        assertEquals(3, details.size());
        assertEquals("尊敬的守护爱心人：", text(details.get(0), R.id.tv_message_detail_title));
        assertEquals("2018-09-30 09:12", text(details.get(0), R.id.tv_message_detail_time));
    }
}
