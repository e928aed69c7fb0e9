/*
 * Shows nearby goods posts one goods tag at a time, in a two-column grid with pull-to-refresh and
 * footer paging. initView reads the stored position and the cached tags once. A tag choice, a head
 * pull and a footer pull all go through loadData, which asks RecommendPresenter for one page. The
 * presenter answers through the RecommendView callbacks: a page goes to the grid with its
 * first-page flag and its number is kept for the next footer load, while a failure shows a toast
 * and ends the refresh. Tapping a post opens it in LargeCargoActivity.
 */
package com.obrinia.sssb201909.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.kit.view.extra.core.GridParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.RecommendAdapter;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.RecommendView;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.presenter.RecommendPresenter;
import com.obrinia.sssb201909.ui.LargeCargoActivity;
import com.obrinia.sssb201909.view.footer.MarketFooterView;
import com.obrinia.sssb201909.view.hint.MarketHintView;
import com.obrinia.sssb201909.view.netmenu.NetMenu;
import com.obrinia.sssb201909.view.netmenu.NetMenuSetting;

import java.util.ArrayList;

/**
 * 附近推荐: goods posts of shops near the stored position, one goods tag at a time (the tags cached
 * in CargoTypeEntity), in a two-column grid paged by the footer.
 */
public class RecommendFragment extends BaseFragment implements RecommendView {

    @BindView(R.id.nm_tags)
    NetMenu mNetMenu;
    @BindView(R.id.gd_market_recommend)
    FlipGridLayout mFlipGridLayout;
    @BindView(R.id.footer)
    MarketFooterView mFooterView;

    RecommendPresenter mPresenter;
    RecommendAdapter mAdapter;
    /**
     * The menu listener uses the menu's own index straight into this array, so the menu text built
     * from it must keep the same order.
     */
    CargoTypeEntity[] mCargoTypes;

    /**
     * The chosen tag; 0 (no tags cached) asks for every tag.
     */
    private int mTagId = 0;
    /**
     * Page of the last list shown; it changes only when an answer arrives in getRecommendList.
     */
    private int mCurrentPage = 1;
    /**
     * Stays 0, like mLongitude, when no position is stored.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_market_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the menu is built, because building the menu already starts a load
        // through the presenter.
        mPresenter = new RecommendPresenter(this);
        mAdapter = new RecommendAdapter(getActivity());
        // No stored position sends (0,0), which the server answers with every shop.
        LocationEntity location = AppDao.getLocationFromDB();
        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        }
        mFlipGridLayout.setParams(new GridParams()
                .adapter(mAdapter)
                .fenceBackgroundColor(getResources().getColor(R.color.app_gray_F5))
                .fence(new ClassicRefreshFence(getActivity()))
                .fenceHeight(50)
                .numColumns(2)
                .selectorColor(R.color.item_btn_pressed)
                .needBounce(true)
                .footerView(mFooterView)
                .onitem(onitem)
                .hintView(new MarketHintView(getActivity())
                        .setBgColor(getResources().getColor(R.color.app_gray_F5)))
                .onRefresh(new RefreshListener() {
                    @Override
                    public void onHeadRefresh() {
                        loadData(1);
                    }

                    @Override
                    public void onFooterRefresh() {
                        // With page 2 shown, the footer asks for page 3; mCurrentPage itself moves
                        // only once that page arrives.
                        loadData(mCurrentPage + 1);
                    }
                })
                .showPrimaryLoadingView(true));

        // Read before the menu is built, since both the menu text and its listener use this array.
        mCargoTypes = AppDao.getCargoTypesFromDB();
        // The menu reports its first tag as soon as it is built, which loads page 1 of that tag.
        mNetMenu.set(new NetMenuSetting()
                .content(mPresenter.getStringData(mCargoTypes))
                .horizonSize(4)
                .height(40)
                .textSize(13)
                .normalTxtColor(getResources().getColor(R.color.black))
                .checkedTxtColor(getResources().getColor(R.color.app_orange))
                .normalBackgroundSrc(R.drawable.blank_market_tag_normal)
                .checkedBackgroundSrc(R.drawable.blank_market_tag_checked)
                .primaryIndex(0)
                .addListner(index -> {
                    mTagId = mCargoTypes[index].getTagId();
                    // A new tag always starts over at page 1.
                    loadData(1);
                }), getActivity());
        // Fewer than two tags build no menu: every tag is shown.
        if (mNetMenu.getCheckedIndex() < 0) {
            loadData(1);
        }
    }

    private void loadData(int page) {
        // Reads the tag and position fields at call time, so a tag chosen just before is already
        // used; the request's Disposable is handed to addDisposable.
        addDisposable(mPresenter.recommendList(mTagId, page, mLatitude, mLongitude));
    }

    @Override
    public void getRecommendList(ArrayList<CargoEntity> list, PageAction action) {
        // Footer loading stays on only while pages remain: on page 3 of 3, canbottomLoad is false.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(list)
                .isFirstPage(action.getFirstPage())
                .canbottomLoad(action.getCurrentPage() < action.getTotalPage()));
        mCurrentPage = action.getCurrentPage();
    }

    @Override
    public void getRecommendListFailed(String msg, int statusCode) {
        ToastUtils.showToast(msg);
        // Ends the running refresh as failed; mCurrentPage is left as it was, so the next footer
        // pull asks for the same page again.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    AdapterView.OnItemClickListener onitem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Skips positions outside the adapter's list, so only a real post opens the detail
            // screen.
            if (position >= 0 && position < mAdapter.mList.size()) {
                CargoEntity entity = mAdapter.mList.get(position);
                // Expects each post to have at least one media entry: only the first is passed as
                // the URL, and the ids and media type are passed as strings.
                startActivity(new Intent(getActivity(), LargeCargoActivity.class)
                        .putExtra(LargeCargoActivity.CARGO_DESCRIBE, entity.getContent())
                        .putExtra(LargeCargoActivity.CARGO_URLS, entity.getMedia().get(0))
                        .putExtra(LargeCargoActivity.CARGO_GOODS_ID, entity.getResourcesId())
                        .putExtra(LargeCargoActivity.MOMENT_ID, "" + entity.getId())
                        .putExtra(LargeCargoActivity.USER_ID, "" + entity.getUserId())
                        .putExtra(LargeCargoActivity.MEDIA_TYPE, "" + entity.getMediaType()));
            }
        }
    };
}
