/*
 * Market tab. initView builds a FragmentHelper on the child fragment manager that hosts
 * AttentionFragment and RecommendFragment in fl_market_content, and shows the first. It then
 * configures a two-label LandScape indicator whose selection, through mLandAceept, switches the
 * child fragment by index. It also shows the cached city. The search button posts a navigation
 * event for SearchActivity, and the cart button opens a web page carrying the user id.
 */
package com.obrinia.sssb201909.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.landscape.LandScape;
import com.obrinia.kit.view.landscape.LandScapeParams;
import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.part.FragmentHelper;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.ui.SearchActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 市场
 */
public class MarketFragment extends BaseFragment {

  @BindView(R.id.ls_indicator)
  LandScape mLandScape = null;
  @BindView(R.id.address)
  TextView mAddressTv = null;
  FragmentHelper mFragmentHelper;

  /**
   * The position equals the order of the addFragment calls: 0 is AttentionFragment and 1 is
   * RecommendFragment, matching the two labels. mFragmentHelper is built in initView before this
   * listener is installed.
   */
  PositionAccepter mLandAceept = new PositionAccepter() {
    @Override
    public void accept(int position) {
      mFragmentHelper.switchFragment(position);
    }
  };

  @Override
  protected void setFakeStatusParams(View status) {
    super.setFakeStatusParams(status);
    // Before API 23 (M) the fake status bar gets black with 40, and from M on it gets white with
    // 255. Both values are passed to StatusBarUtils as they stand.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      StatusBarUtils.setFakeStatusParams(status, getResources().getColor(R.color.black), 40);
    }
    else {
      StatusBarUtils.setFakeStatusParams(status, getResources().getColor(R.color.white), 255);
    }
  }

  @OnClick(R.id.lmb_serch)
  public void clickSerch() {
    // The fragment only posts the event; the subscriber to SkipEventForHomeEvent does the actual
    // navigation.
    EventBus.getDefault().post(new SkipEventForHomeEvent().target(SearchActivity.class));
  }

  @OnClick(R.id.shop_car)
  public void onclick() {
    // The stored user id is sent to the cart page as its userId parameter.
    String userId = SpUtils.getUserId();
    new WebViewHelper()
            .setAddress("sssb/html/cart/cart.html")
            .addParams("userId",userId)
            .toActivity();
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_market;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    //子页面切换
    mFragmentHelper = new FragmentHelper.Builder()
            .attachFragmentManager(getChildFragmentManager())
            .attachFrameLayoutId(R.id.fl_market_content)
            .addFragment(AttentionFragment.class)
            .addFragment(RecommendFragment.class)
            .build();
    //默认加载显示第一个
    mFragmentHelper.switchFragment(0);
    // primaryIndex(0) matches the switchFragment(0) call above, so the indicator and the content
    // start on the same tab.
    mLandScape.setParams(new LandScapeParams()
            .checkedTxtColor(getResources().getColor(R.color.app_orange))
            .uncheckedTxtColor(getResources().getColor(R.color.black))
            .barColor(getResources().getColor(R.color.app_orange))
            .barRate(0.95f)
            .primaryIndex(0)
            .barHeight(1.5f)
            .data(new String[]{"关注","附近推荐"})
            .listner(mLandAceept)
    );

    //定位信息
    LocationEntity locationInfo = AppDao.getLocationFromDB();
    // A null cached location shows the placeholder text. A location whose city is empty or null
    // leaves the address text unchanged.
    if(locationInfo != null){
      String city = locationInfo.getCity();
      if(!TextUtils.isEmpty(city)){
        mAddressTv.setText(city);
      }
    }else{
      mAddressTv.setText("暂无");
    }
  }
}
