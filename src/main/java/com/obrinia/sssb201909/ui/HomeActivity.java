/*
 * Main screen hosting four fragments behind a bottom menu bar with a centre add button. initView
 * registers the activity with EventBus, builds the presenter, the fragment switcher and the menu,
 * requests an article and checks notification permission; onDestroy unregisters it. Menu taps and
 * HomeIndexEvent both switch the fragment and set light status-bar mode for tabs 0 to 2 and dark
 * mode for tab 3. Other events open activities, start sharing or change tab, and the presenter
 * answers through articalSuccess and openShareBoard.
 */
package com.obrinia.sssb201909.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.land.MenuItem;
import com.obrinia.kit.view.land.MenuLand;
import com.obrinia.kit.view.land.MenuLandSetting;
import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ActivityManager;
import com.obrinia.sssb201909.base.HomeBaseActivity;
import com.obrinia.sssb201909.contract.HomeContract;
import com.obrinia.sssb201909.entity.Artical;
import com.obrinia.sssb201909.fragment.GuardFragment;
import com.obrinia.sssb201909.fragment.LoseWarningFragment;
import com.obrinia.sssb201909.fragment.MarketFragment;
import com.obrinia.sssb201909.fragment.MineFragment;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.part.FragmentHelper;
import com.obrinia.sssb201909.part.event.HomeIndexEvent;
import com.obrinia.sssb201909.part.event.ShareEvent;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.presenter.HomePresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.dialog.ArticalDialog;
import com.obrinia.sssb201909.view.dialog.PublishDialog;
import com.obrinia.sssb201909.view.dialog.ShareBoardDialog;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends HomeBaseActivity implements HomeContract.View {

    /**
     * Bottom menu bar whose item indexes 0 to 3 match the fragment order added in initView.
     */
    @BindView(R.id.ml_home_land)
    MenuLand mLand = null;

    private FragmentHelper mFragmentHelper = null;
    private HomePresenter mHomePresenter = null;

    private PublishDialog mPublishDialog = null;
    private ShareBoardDialog mShareBoardDialog = null;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is zero until the
     * first press, so that first press always shows the hint.
     */
    private long backClickTime;

    /**
     * The publish dialog is built on the first tap of the centre button and reused after that,
     * always with the same accepter.
     */
    private View.OnClickListener onClickCenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPublishDialog == null) {
                mPublishDialog = new PublishDialog(HomeActivity.this, accepter);
            }
            mPublishDialog.show();
        }
    };

    /**
     * Handles the publish dialog's choice. 2 opens DiscernActivity. 1 opens ChoseLoseBabyActivity
     * only when the stored isRealName flag is true, and otherwise sends the user to
     * RealNameActivity. 0 opens PubulishIcidentActivity only when AccountHelper.isShop is true.
     * Other positions do nothing.
     */
    PositionAccepter accepter = (int position) -> {
        if (position == 2) {
            startActivity(new Intent(this, DiscernActivity.class));
            overridePendingTransitionStartFromRight();
        }

        if (position == 1) {
            // The default of false means a missing key counts as not verified.
            boolean isChecked = (boolean) SpUtils.get("isRealName", false);
            if (isChecked) {
                startActivity(new Intent(this, ChoseLoseBabyActivity.class));
                overridePendingTransitionStartFromRight();
            } else {
                ToastUtils.showToast("请先完成实名认证!");
                startActivity(new Intent(this, RealNameActivity.class));
                overridePendingTransitionStartFromRight();
            }
        }

        if (position == 0) {
            //判断是否为商家
            if (AccountHelper.isShop()) {
                startActivity(new Intent(this,PubulishIcidentActivity.class));
                overridePendingTransitionStartFromRight();
            } else {
                ToastUtils.showToast("您还不是商家!");
            }

        }
    };
    /**
     * Called on each menu tap: it switches to the fragment at the same index, then on API 23 and
     * up sets light status-bar mode for tabs 0 to 2 and dark mode for tab 3.
     */
    private PositionAccepter mLandAccepter = (int position) -> {
        mFragmentHelper.switchFragment(position);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (position == 0 || position == 1 || position == 2) {
                StatusBarUtils.setLightMode(this);
            } else if (position == 3) {
                StatusBarUtils.setDarkMode(this);
            }
        }
    };

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it EventBus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to UMShareAPI so that share flows started from this screen
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty, so presenter calls to show or hide loading display nothing on this screen.
     */
    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    protected void initView() {
        // Lets content draw behind the status bar, which setStatusBar made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The @Subscribe methods below receive events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mHomePresenter = new HomePresenter(this);
        // The order of the fragments sets the indexes used by switchFragment: 0 GuardFragment, 1
        // LoseWarningFragment, 2 MarketFragment, 3 MineFragment.
        mFragmentHelper = new FragmentHelper.Builder()
                .attachFragmentManager(getFragmentManager())
                .attachFrameLayoutId(R.id.fl_home_content)
                .addFragment(GuardFragment.class)
                .addFragment(LoseWarningFragment.class)
                .addFragment(MarketFragment.class)
                .addFragment(MineFragment.class)
                .build();
        // Four menu entries in the same order as the fragments, each with a normal and a checked
        // icon; the centre button opens the publish dialog and item taps report their index to
        // mLandAccepter.
        mLand.set(new MenuLandSetting()
                .addMenu(new MenuItem("守护", R.mipmap.home_land_guard_normal, R.mipmap.home_land_guard_checked))
                .addMenu(new MenuItem("丢失预警", R.mipmap.home_land_warning_normal, R.mipmap.home_land_warning_checked))
                .addMenu(new MenuItem("周边商铺", R.mipmap.home_land_market_normal, R.mipmap.home_land_market_checked))
                .addMenu(new MenuItem("我的", R.mipmap.home_land_mine_normal, R.mipmap.home_land_mine_checked))
                .backGroundColor(getResources().getColor(R.color.white))
                .checkedTxtColor(getResources().getColor(R.color.app_orange))
                .normalTxtColor(getResources().getColor(R.color.app_gray_64))
                .height(50)
                .addCenterBtn(R.mipmap.home_land_center_add, onClickCenter)
                .imgWidth(23)
                .imgHeight(23)
                .textSize(12)
                .addListner(mLandAccepter));

        //获取文章
        addDisposable(mHomePresenter.artical());

        //判断通知是否被允许
        checkNotificationEnabled();
    }

    /**
     * Logs the result and shows the settings prompt only when notifications are off.
     */
    private void checkNotificationEnabled() {
        boolean enable = isNotificationEnabled(this);
        LL.V("is notification enabled: " + enable);

        if (!enable) {
            goSetting();
        }
    }

    /**
     * The dialog's content view is replaced after show(), and its buttons are looked up only after
     * that, because the custom layout is not in the window before setContentView.
     */
    private void goSetting() {
        View goSettingView = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting,
                null);
        final AlertDialog goSettingDialog = new AlertDialog.Builder(this).create();

        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // dismiss it.
        goSettingDialog.setCancelable(false);
        goSettingDialog.show();
        Window window = goSettingDialog.getWindow();
        if (window != null) {
            window.setContentView(goSettingView);
        }

        goSettingDialog.findViewById(R.id.tv_go_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // The API 21 to 25 branch passes the package and uid under the keys
                    // app_package and app_uid rather than EXTRA_APP_PACKAGE.
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    //其他低版本，跳转到该APP的应用详情设置页
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                // Settings is started with a new-task flag, so the user leaves to the system
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                goSettingDialog.dismiss();
            }
        });

        goSettingDialog.findViewById(R.id.tv_cancel).setOnClickListener(new
                                                                                     View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                             goSettingDialog.dismiss();
                                                                                         }
                                                                                     });
    }

    /**
     * 判断通知是否被允许
     *
     * @param context 上下文
     * @return true 是允许
     */
    public boolean isNotificationEnabled(Context context) {
        // Reports the app-wide notification switch for the given context's package.
        return NotificationManagerCompat
                .from(context).areNotificationsEnabled();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * 由SkipEventForHomeEvent事件开启活动
     *
     * @param skipEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forActivitySkip(SkipEventForHomeEvent skipEvent) {
        //创建意图对象
        Intent intent = new Intent(this, skipEvent.getTarget());
        //将map中的数据存放进去
        if (skipEvent.getParams() != null) {
            // Each map entry becomes an intent extra under the same key; a null map adds none.
            for (String key : skipEvent.getParams().keySet()) {
                intent.putExtra(key, skipEvent.getParams().get(key));
            }
        }
        //开启活动
        startActivity(intent);
        //处理过场动画
        if (skipEvent.getMode() != 0) {
            // Mode 0 keeps the default transition, and any value other than the two known modes
            // does the same.
            if (skipEvent.getMode() == SkipEventForHomeEvent.ACTIVITY_START_MODE_BOTTOM) {
                overridePendingTransitionStartFromBottom();
            }
            if (skipEvent.getMode() == SkipEventForHomeEvent.ACTIVITY_START_MODE_RIGHT) {
                overridePendingTransitionStartFromRight();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickShare(ShareEvent shareEvent) {
        // Passes the baby id and code to the presenter's permission check; the share board itself
        // is shown through the openShareBoard view callback.
        mHomePresenter.checkSharePermission(this, shareEvent.getBabyId(), shareEvent.getCode());
    }

    @Override
    public void openShareBoard(String babyId, int code) {
        // A new dialog is made on each call, and the chosen platform is sent with the same babyId
        // and code to doShare.
        mShareBoardDialog = new ShareBoardDialog(this, platform -> {
            mHomePresenter.doShare(this, platform, babyId, code);
        });
        mShareBoardDialog.show();
    }

    @Override
    public void articalSuccess(Artical artical) {
        // Shows the dialog only when the article has a non-empty head image. The dialog is created
        // on the first such call and reused afterwards, still holding that first article.
        if (artical !=null && !TextUtils.isEmpty(artical.getHeadImg())) {
            if (mArticalDialog == null) {
                mArticalDialog = new ArticalDialog(this, artical);
            }
            mArticalDialog.show();
        }
    }

    ArticalDialog mArticalDialog = null;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarning(HomeIndexEvent event) {
        // Waits 200 ms, then on the main thread sets the menu index without firing mLandAccepter,
        // switches the fragment with the extra true flag and sets status-bar mode just as a menu
        // tap would.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // These null checks cover a delay that ends after the menu or the helper
                        // has already been cleared.
                        if (mLand != null) {
                            mLand.setCurrentIndexWithoutCallback(event.index);
                        }
                        if (mFragmentHelper != null) {
                            mFragmentHelper.switchFragment(event.index, true);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (event.index == 0 || event.index == 1 || event.index == 2) {
                                StatusBarUtils.setLightMode(HomeActivity.this);
                            } else if (event.index == 3) {
                                StatusBarUtils.setDarkMode(HomeActivity.this);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Home key is answered by starting the launcher's home intent and consuming the event.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms close every activity through ActivityManager. For
            // example, presses at 10000 and 11500 differ by 1500, so the second one exits; presses
            // at 10000 and 12500 only show the hint again and reset the time.
            long currentTime = System.currentTimeMillis();
            if (currentTime - backClickTime <= 2 * 1000) {
                ActivityManager.instance().finishAllActivity();
            } else {
                backClickTime = currentTime;
                ToastUtils.showToast("再按一次退出");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
