package com.obrinia.sssb201909.fragment;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.ViewPagerAdapter;
import com.obrinia.sssb201909.contract.LoseWarningFragmentView;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.part.event.WarningPagerUpDownEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预警卡片翻页
 * The map with the endless pager of warning pages over it. Subclasses are registered with
 * EventBus for as long as their view lives.
 */
public abstract class ViewPagerFragment extends MapApiFragment implements LoseWarningFragmentView {

  @BindView(R.id.view_pager)
  ViewPager2 mViewPager;

  ViewPagerAdapter mAdapter;

  /**
   * Set before a refresh that follows a publish or a tap on the panel: the next list is shown from
   * its first page. Cleared once that list has been shown.
   */
  boolean isForPublishRefresh = false;

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    mAdapter = new ViewPagerAdapter(getActivity());
    mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    mViewPager.setAdapter(mAdapter);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onGetWarningList(ArrayList<LossChildEntity> data) {
    mAdapter.mList = data == null ? new ArrayList<>() : data;
    mAdapter.notifyDataSetChanged();
    if (mAdapter.mList.size() == 0) return;
    // The pager is endless; the first page is put near the middle, on a multiple of the list size,
    // so it can be paged both ways. With 3 warnings it is 1073741820, which shows entry 0.
    int first = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mAdapter.mList.size();
    if (isForPublishRefresh || mViewPager.getCurrentItem() == 0) {
      isForPublishRefresh = false;
      mViewPager.setCurrentItem(first, false);
    }
  }

  @Override
  public void onGetWarningListFailed(String errMsg, int errCode) {
    ToastUtils.showToast(errMsg);
  }

  /**
   * Posted by a page's up/down button with the pages' current state: a page that is down slides
   * the pager up and shows the titles; one that is up slides it back.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPagerUpDown(WarningPagerUpDownEvent event) {
    mAdapter.onPagerAnimation(event.isCurrentDown);
    float up = -getResources().getDimension(R.dimen.warning_pager_slide);
    mViewPager.animate().translationY(event.isCurrentDown ? up : 0).setDuration(300).start();
  }
}
