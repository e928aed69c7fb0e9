/*
 * Shows the cached city and the baby warning list, which LoseWarningPresenter requests, and plays
 * a warning GIF overlay after a publish event. initView creates the presenter, makes the first
 * request and loads the dismiss animation. A PUBLISH_SHOW_WARNING_GIFS event shows the overlay and
 * starts a timer of GIF_GURATION seconds. When the timer fires, the GIF is stopped and cleared,
 * the fade animation starts and the list is requested again; the animation's end then hides the
 * overlay and shows a success toast. Each request goes through addDisposable.
 */
package com.obrinia.sssb201909.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.presenter.LoseWarningPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图，预警列表
 */
public class LoseWarningFragment extends ViewPagerFragment {

  @BindView(R.id.tv_city)
  TextView mCityTv;
  @BindView(R.id.gif)
  ImageView mGifIv;
  @BindView(R.id.fl_gif)
  View mGifFrameLayout;
  /**
   * This stays null until initView() runs. onclick and the timer callback both dereference it, so
   * they depend on initView having run first.
   */
  LoseWarningPresenter mPresenter = null;
  /**GIF动画持续五秒钟**/
  final int GIF_GURATION = 5;
  /**
   * Loaded once in initView and reused by every timer. The overlay is hidden only when its end
   * callback fires.
   */
  Animation anim;

  @OnClick(R.id.topanel)
  public void onclick(View view) {
    // This is the same set-the-flag-then-request sequence the timer uses after a publish.
    isForPublishRefresh = true;
    addDisposable(mPresenter.requestBabyWarningList());
  }

  @Override
  protected void setFakeStatusParams(View view) {
    super.setFakeStatusParams(view);
    // Before API 23 (M) the fake status bar gets black with 20, and from M on it gets white with
    // 0. Both values are passed as they stand to StatusBarUtils.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.black), 20);
    }
    else {
      StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.white), 0);
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_lose_warning;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // The presenter must exist before the first request on the next line.
    mPresenter = new LoseWarningPresenter(this);
    addDisposable(mPresenter.requestBabyWarningList());
    anim = AnimationUtils.loadAnimation(getActivity(), R.anim.dismiss);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The overlay stays visible until the fade finishes, and only then is it removed from the
        // layout and the toast shown.
        mGifFrameLayout.setVisibility(View.GONE);
        ToastUtils.showToast("预警发布成功!");
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override
  void setCacheLocationToUI(LocationEntity locationInfo) {
    // A null cached location shows the placeholder text. A location whose city is empty or null
    // leaves the current text unchanged.
    if (locationInfo != null) {
      String city = locationInfo.getCity();
      if (!TextUtils.isEmpty(city)) {
        mCityTv.setText(city);
      }
    }
    else {
      mCityTv.setText("定位中");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void attemptShowWarningGif(BaseEvent baseEvent) {
    // Events with any other code are ignored. Each matching event starts its own timer, and that
    // timer is never disposed or passed to addDisposable.
    if (baseEvent.getEventCode() == BaseEvent.PUBLISH_SHOW_WARNING_GIFS) {
      mGifFrameLayout.setVisibility(View.VISIBLE);
      Glide.with(getActivity())
              .asGif()
              .load(R.drawable.gif_warning)
              .into(mGifIv);
      // The timer emits once, after 5 seconds. observeOn moves onNext to the main thread, which
      // the view calls in it require.
      Observable.timer(GIF_GURATION, TimeUnit.SECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Long tick) {
                  // Null once an earlier event's timer has already cleared the image.
                  GifDrawable gifDrawable = (GifDrawable) mGifIv.getDrawable();
                  //回收gif资源
                  if (gifDrawable != null && gifDrawable.isRunning()) {
                    gifDrawable.stop();
                  }
                  // Clearing the image releases the GIF. It is also why a later overlapping timer
                  // can read a null drawable.
                  mGifIv.setImageDrawable(null);
                  // The overlay is not hidden here: the animation listener set in initView hides
                  // it when the fade ends.
                  mGifFrameLayout.startAnimation(anim);
                  isForPublishRefresh = true;
                  addDisposable(mPresenter.requestBabyWarningList());
                }

                // Timer errors are ignored, so nothing here reports a failed dismiss.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
              });
    }
  }

  /**
   * Empty overrides, so this fragment shows no loading dialog for presenter requests.
   */
  @Override
  public void showLoadingDialog(String tip) {

  }

  @Override
  public void hideLoadingDialog() {

  }
}
