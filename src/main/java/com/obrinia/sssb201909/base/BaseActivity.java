/*
 * Base Activity that runs a fixed setup in onCreate and undoes it in onDestroy. onCreate registers
 * the activity with ActivityManager and reports app start to the Umeng push agent. It then
 * inflates getLayoutResId, calls onBeforeSetContentView, sets the content, binds views, calls
 * setStatusBar, wires an optional back view, and calls initView and then initData. Subscriptions
 * passed to addDisposable and the lazily built loading dialog last until onDestroy ends them. On
 * Android 8.0 a reflection check on the theme keeps translucent or floating activities from fixing
 * their orientation.
 */
package com.obrinia.sssb201909.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrinia.kit.dialog.LoadingDialog;
import com.obrinia.kit.utils.SharedPreferenceUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ActivityManager;
import com.obrinia.sssb201909.app.App;
import com.umeng.message.PushAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * Root of the inflated layout. It can be reached in onBeforeSetContentView before it is
     * attached to the window.
     */
    protected View mContentView;
    private Unbinder unBinder;
    private CompositeDisposable mCompositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 is handled, where the framework rejects a fixed orientation for translucent
        // or floating activities in super.onCreate. The manifest orientation is cleared before
        // that call, and the result of fixOrientation is ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if(isTranslucentOrFloating()){
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // Placed before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActivityManager.instance().addActivity(this);

        mContext = this;
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.onAppStart();
        mContentView = View.inflate(mContext, getLayoutResId(), null);
        onBeforeSetContentView(savedInstanceState);
        setContentView(mContentView);
        // Binding comes after setContentView because ButterKnife finds views by id in the window,
        // so initView can use bound fields.
        unBinder = ButterKnife.bind(this);

        setStatusBar();

        // The check keeps a container that addDisposable may already have built during
        // onBeforeSetContentView.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Only layouts that contain a view with id lmb_return get this back handler.
        View lmbReturnView = findViewById(R.id.lmb_return);
        if (lmbReturnView != null) {
            lmbReturnView.setOnClickListener(view -> {
                finish();
                // The transition is overridden right after finish, which is when it applies to the
                // closing animation. A code that matches no case keeps the system default.
                switch (toAppointFinishAnim()) {
                    case FINISH_ANIM_NONE:
                        overridePendingTransition(0, 0);
                        break;
                    case FINISH_ANIM_RIGHT:
                        overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
                        break;
                    case FINISH_ANIM_BOTTOM:
                        overridePendingTransition(R.anim.none, R.anim.finish_bottom_exit);
                        break;
                }
            });
        }

        initView();
        initData();
    }

    /**
     * Sets screenOrientation to unspecified on Activity's private mActivityInfo through
     * reflection. It prints the stack trace and returns false if the field can't be reached.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes every subscription but leaves the container reusable.
            mCompositeDisposable.clear();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Assumes onCreate reached the ButterKnife bind, since that is where unBinder is set.
        unBinder.unbind();
        ActivityManager.instance().removeActivity(this);
    }

    /**
     * Android 8.0 上透明或悬浮的 Activity 不设置屏幕方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The same API 26 check as in onCreate: for translucent or floating activities the request
        // is dropped silently.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if(isTranslucentOrFloating()){
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void logout(){
        SharedPreferenceUtils.instance(App.instance()).clear();
        ActivityManager.instance().finishAllActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RE_LOGIN",true);
    }

    protected void skipActivity(Class activity) {
        Intent intent = new Intent(BaseActivity.this, activity);
        this.startActivity(intent);
    }

    protected void overridePendingTransitionStartFromRight() {
        overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
    }

    protected void overridePendingTransitionStartFromBottom() {
        overridePendingTransition(R.anim.start_bottom_enter, R.anim.none);
    }

    protected void overridePendingTransitionFinishToBottom() {
        overridePendingTransition(R.anim.none, R.anim.finish_bottom_exit);
    }

    protected void overridePendingTransitionFinishToRight() {
        overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
    }

    /**
     * Counts down on tv once per second. For example, time 3 shows 3s, 2s, 1s, 0s and then
     * restores the label. interval ticks at once, take(time + 1) keeps ticks 0 to time, and map
     * turns tick n into time - n. Ticks are moved to the main thread before tv is touched, and
     * addDisposable lets onDestroy stop the count.
     */
    public void countDown(int time, TextView tv) {
        addDisposable(Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // Runs at subscribe time, so tv is disabled and ignores clicks before the
                    // first tick.
                    if (tv.isEnabled()) {
                        tv.setEnabled(false);
                    }
                    tv.setTextColor(getResources().getColor(R.color.app_orange));
                })
                .subscribe(
                        data -> {
                            tv.setText(String.valueOf(data) + "s");
                        },
                        throwable -> {
                        },
                        () -> {
                            // Completion comes after the 0s tick, and then tv is enabled again.
                            if (!tv.isEnabled()) {
                                tv.setEnabled(true);
                            }
                            tv.setText("发送验证码");
                            tv.setTextColor(getResources().getColor(R.color.app_orange));
                        }));
    }

    //loading
    private LoadingDialog mLoadingDialog = null;

    /**
     * Builds the dialog once and reuses it, showing new content on each call.
     */
    public void showLoadingDialog(String content) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show(content);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * @return true if activity is translucent or floating.
     */
    private boolean isTranslucentOrFloating() {
        // Stays false if any reflection step fails, so the activity is then treated as opaque.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The framework method is static, hence the null receiver. It judges the theme from
            // the resolved window attributes.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView gives null before the decor exists, so there is then no window token and
        // nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {

    }

    /**
     * 将Context传给子类使用
     */
    public Context getContext() {
        // Has the same signature as BaseView.getContext, as the two loading-dialog methods do.
        return this;
    }

    /**
     * 设置Activity的view
     */
    protected abstract int getLayoutResId();

    /**
     * onCreate中的view初始化
     */
    protected void initView() {
    }

    /**
     * onCreate中的view的数据填充处理
     */
    protected void initData() {
    }

    /**
     * 在setContentView执行之前的处理，可以获取界面的大小
     */
    protected void onBeforeSetContentView(Bundle savedInstanceState) {
    }

    /**
     * Codes that toAppointFinishAnim returns and that the back handler's switch matches.
     */
    protected final int FINISH_ANIM_NONE = 0x100;
    protected final int FINISH_ANIM_RIGHT = 0x110;
    protected final int FINISH_ANIM_BOTTOM = 0x112;

    /**
     * finish时的回退动画，默认不设置为右划
     */
    protected int toAppointFinishAnim() {
        // Subclasses return FINISH_ANIM_NONE or FINISH_ANIM_BOTTOM to change the back animation.
        return FINISH_ANIM_RIGHT;
    }

}
