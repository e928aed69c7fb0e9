/*
 * Runs the splash screen: it waits for a two-second timer, an optional auto-login with stored
 * credentials, a permission request and an app version check, all started together. Each async
 * result arrives through a callback that sets its flags and then calls trySkip. trySkip moves on
 * only once every flag is set, to HomeActivity after a successful login or to LoginActivity
 * otherwise. On the first launch these steps wait until the launch tip dialog is accepted.
 */
package com.obrinia.sssb201909.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ActivityManager;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.SplashContract;
import com.obrinia.sssb201909.entity.AppVersion;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.helper.DialogHepler;
import com.obrinia.sssb201909.helper.VersionHelper;
import com.obrinia.sssb201909.presenter.SplashPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.dialog.LaunchTipDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity
        implements SplashContract.View {
    private final static int SPLASH_TIME = 2;//秒
    @BindView(R.id.iv_splash_content) ImageView mContentIv;

    /**
     * Each "To" flag records that one step has reported back, while isLoginSuccess and
     * isVersionAvailable hold the outcome; steps can finish in any order because trySkip reads all
     * of them.
     */
    private boolean isTimeTo = false;
    private boolean isLoginTo = false;
    private boolean isPermissionTo = false;
    private boolean isLoginSuccess = false;
    private boolean isVersionTo = false;
    private boolean isVersionAvailable = false;


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Leaves only SplashActivity on the activity stack, so the splash becomes the root of
        // whatever it later opens.
        ActivityManager.instance().finishAllActivityExceptOne(SplashActivity.class);
        // Defaults to true when the key was never stored, and only accepting the dialog (position
        // 1) writes false, so declining or only reading a linked page shows the dialog again next
        // launch.
        boolean isFirstLaunch = (boolean) SpUtils.get("isFirstLaunch", true);
        if(isFirstLaunch){
            LaunchTipDialog launchTipDialog = new LaunchTipDialog(this, new PositionAccepter() {
                @Override
                public void accept(int position) {
                    // Position 0 closes every activity, and positions 2 and 3 open a web page
                    // without starting the splash steps.
                    if(position == 0){
                        ActivityManager.instance().finishAllActivity();
                    }
                    if(position == 1){
                        SpUtils.put("isFirstLaunch", false);
                        startSplashTransaction();
                    }
                    if(position == 2){
                        startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("web_url", "http://service.example:9092/sssb/html/set/about-app.html"));
                        overridePendingTransitionStartFromRight();
                    }
                    if(position == 3){
                        startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("web_url", "http://service.example:9092/sssb/html/set/about-legal.html"));
                        overridePendingTransitionStartFromRight();
                    }
                }
            });
            launchTipDialog.show();
        }else{
            startSplashTransaction();
        }
    }

    /**
     * Starts the login, version, timer and permission steps together; a new presenter is created
     * on each call.
     */
    private void startSplashTransaction() {
        SplashPresenter presenter = new SplashPresenter(this);
        String phone = (String) SpUtils.get("phone", "");
        String pwd = (String) SpUtils.get("pwd", "");

        // Without both a stored phone and password no request is sent, so login counts as finished
        // and failed, which later routes to LoginActivity.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            addDisposable(presenter.login(phone, pwd));
        } else {
            isLoginTo = true;
            isLoginSuccess = false;
        }
        addDisposable(presenter.versionRequest());
        // Emits one item after SPLASH_TIME seconds on the main thread, so the splash shows at
        // least that long even if every other step finishes first; its disposable is tracked with
        // the others.
        Observable.just("a").delay(SPLASH_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String value) {
                        isTimeTo = true;
                        trySkip();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The outcome comes back through onGrantPermisson or onDeniedPermisson.
        presenter.requestSplashPermission(this);
    }

    /**
     * Does nothing until all five flags are true. For example, if the timer fires while login is
     * still pending it returns, and the later login callback calls it again and navigates.
     */
    private void trySkip() {
        if (isTimeTo && isLoginTo && isPermissionTo && isVersionTo && isVersionAvailable) {
            if (isLoginSuccess) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            overridePendingTransitionStartFromRight();
            finish();
        }
    }

    @Override
    public void loginSuccess(LoginEntity entity) {
        isLoginTo = true;
        isLoginSuccess = true;
        trySkip();
    }

    @Override
    public void loginFaild() {
        isLoginTo = true;
        isLoginSuccess = false;
        trySkip();
    }

    @Override
    public void onGrantPermisson() {
        isPermissionTo = true;
        trySkip();
    }

    @Override
    public void onDeniedPermisson(String permission, boolean neverAsk) {
        // A denial still counts as finished, so startup goes on without the permission; only a
        // fine location denial shows a toast.
        isPermissionTo = true;
        if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
            ToastUtils.showToast("请在设置中配置定位权限,否则地图功能将无法使用", Toast.LENGTH_LONG);
        }

        trySkip();
    }

    @Override
    public void getAppVersion(AppVersion appVersion) {
        if (appVersion == null) {
            // No version data: go on as when the check fails.
            getAppVersionFailed(null, 0);
            return;
        }
        isVersionTo = true;
        // When the installed version is not the newest, isVersionAvailable stays false and trySkip
        // holds until the user acts on an update dialog.
        boolean versionNewest = VersionHelper.isVersionNewest(this, appVersion);
        if(versionNewest){
            isVersionAvailable = true;
            trySkip();
        }else{
            isVersionAvailable = false;
            boolean forceUpdate = VersionHelper.isForceUpdate(this, appVersion);
            // In the forced dialog the first button closes every activity, and the second opens
            // the download URL while leaving isVersionAvailable false, so the splash never moves
            // on from here.
            if(forceUpdate){
                DialogHepler.getForceUpdateDialog(this, appVersion.getVer_memo(), (dialog, which) -> {
                    dialog.dismiss();
                    ActivityManager.instance().finishAllActivity();
                },  (dialog, which) -> {
                    VersionHelper.skipExplorer(SplashActivity.this, appVersion.getDownload_url());
                }).show();
            }else{
                // In the optional dialog the first button accepts the current version and lets
                // startup continue, and the second opens the download URL.
                DialogHepler.getUnForceUpdateDialog(this, appVersion.getVer_memo(), (dialog, which) -> {
                    isVersionAvailable = true;
                    trySkip();
                },  (dialog, which) -> {
                    VersionHelper.skipExplorer(SplashActivity.this, appVersion.getDownload_url());
                }).show();
            }
        }
    }

    @Override
    public void getAppVersionFailed(String msg, int code) {
        // A failed version check does not block startup: it is treated as finished with the
        // current version usable.
        isVersionTo = true;
        isVersionAvailable = true;
        trySkip();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
