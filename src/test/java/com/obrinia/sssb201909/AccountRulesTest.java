/*
 * Robolectric tests of the start-up and registration branches. Each test reuses AccountJobsTest's
 * setup and teardown through a held instance, and drives screens with the statically imported
 * helpers: open, next, openNext, awaitDialog, awaitToast, type and click. The tests check toasts,
 * dialogs, started intents and stored preferences. The version test changes the installed package
 * info and the server's data object in place, and puts the removed version entry back in a finally
 * block so the shared server data is whole again.
 */
package com.obrinia.sssb201909;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.ui.LoginActivity;
import com.obrinia.sssb201909.ui.RegistActivity;
import com.obrinia.sssb201909.ui.SplashActivity;
import com.obrinia.sssb201909.view.dialog.LaunchTipDialog;

import com.xiaosu.lib.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.obrinia.sssb201909.AccountJobsTest.*;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Branches and error paths the start and account jobs rest on: refusing the consent, the update dialogs of
 * the version check, and the checks of the registration form and of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private final AccountJobsTest jobs = new AccountJobsTest();

    @Before
    public void setUp() {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        jobs.tearDown();
    }

    /** Refusing the consent closes the app and keeps asking on the next launch. */
    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The consent dialog is found by its class, and clicking its cancel view is the refusal.
        Dialog tip = awaitDialog(LaunchTipDialog.class);
        tip.findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        // Refusing starts no next screen, so the flow stops instead of passing to login.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The default passed is also true, so this passes when the flag is still true or was never
        // written; either way the consent is asked again on the next launch.
        assertEquals(true, SpUtils.get("isFirstLaunch", true));
    }

    /** Refusing the location permission at start-up toasts where to set it and goes on. */
    @Test
    public void refusedLocationToastsAndGoesOn() {
        // Only fine location is denied, so the splash goes through the permission activity and
        // gets a mixed answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = splash();
        Intent ask = next(splash);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity system = open(PermissionActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(system).getLastRequestedPermission();
        // Popping the system permission screen's intent keeps it from being taken for the splash's
        // next screen later.
        shadowOf(system).getNextStartedActivity(); // the system's permission screen
        // Answers are built for each requested permission: location denied and every other one
        // granted, whatever list the permission activity asks for.
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.ACCESS_FINE_LOCATION.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // The result is delivered directly, as the system would do after the user answers.
        system.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        awaitToast("请在设置中配置定位权限,否则地图功能将无法使用");
        // Even after the denial, the splash still goes on to login.
        openNext(splash, LoginActivity.class);
    }

    /** An older installed version gets the update dialog: ignore goes on; a major update can only be taken or left; no version data goes on. */
    @Test
    public void olderVersionShowsUpdateDialogs() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The shadow package manager's info is mutable, and versionCode 0 makes the installed
        // build older than the one the server reports.
        info.versionCode = 0;
        SplashActivity splash = splash();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前已是最新版本", shadowOf(update).getMessage().toString());
        // With only the code lowered, the negative button ignores the update and the splash
        // continues.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        openNext(splash, LoginActivity.class);

        // Lowering versionName as well makes the update a major one, whose dialog offers only
        // update or exit.
        info.versionName = "0.9";
        // Without this reset, getLatestAlertDialog would still return the first dialog, and the
        // await below would pass before the second one shows.
        ShadowAlertDialog.reset();
        SplashActivity forced = splash();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Update opens a view intent on the apk address, and the same dialog's exit button is
        // clicked after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent browser = next(forced);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.toString(), browser.getDataString().endsWith("upload/sssb.apk"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(forced::isFinishing);
        assertNull(shadowOf(forced).peekNextStartedActivity());

        // The server's private data object is reached by reflection, and removing version makes
        // the server answer without version data.
        JsonObject data = ReflectionHelpers.getField(server, "data");
        JsonElement version = data.remove("version");   // the server answers without version data
        // The finally block puts the entry back even if login never opens, so later tests do not
        // meet a server without a version.
        try {
            openNext(splash(), LoginActivity.class);
        } finally {
            data.add("version", version);
        }
    }

    /** The registration form checks phone and code on the device; the server refuses a registered phone. */
    @Test
    public void registrationChecks() {
        LoginActivity login = loginScreen();
        click(login, R.id.btn_regist);
        RegistActivity regist = openNext(login, RegistActivity.class);
        // Ten digits is one short of a phone number, so the send-code check refuses it on the
        // device.
        type(regist, R.id.et_regist_phone, "1380000000");
        click(regist, R.id.btn_send_code);
        awaitToast("请输入正确的手机号码!");
        type(regist, R.id.et_regist_phone, USER);
        click(regist, R.id.btn_send_code);
        awaitToast("验证码发送成功!");
        // Three digits fail the four-digit code check, which runs before the region check.
        type(regist, R.id.et_regist_code, "123");
        click(regist, R.id.btn_commit);
        awaitToast("验证码为4位数字");
        // The real code is read from the server's record of the last code it sent to USER.
        type(regist, R.id.et_regist_code, server.lastCode(USER));
        type(regist, R.id.et_regist_set_pass, "abc123");
        type(regist, R.id.et_regist_confirm_pass, "abc123");
        click(regist, R.id.btn_commit);
        awaitToast("请选择注册地");
        pickRegion(regist);
        // With the agreement box ticked, every device check passes, and the server refuses because
        // USER is already registered.
        click(regist, R.id.checkbox);
        click(regist, R.id.btn_commit);
        awaitToast("该手机号已注册");
        // A refused registration leaves the form open.
        assertTrue(!regist.isFinishing());
    }
}
