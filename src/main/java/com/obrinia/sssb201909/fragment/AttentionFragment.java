/*
 * Shows a paged, two-column, pull-to-refresh grid of CargoEntity items loaded by
 * AttentionPresenter.attentionList, which takes only a page number, and opens LargeCargoActivity
 * for a tapped item. initView registers with EventBus, builds the presenter and adapter,
 * configures the FlipGridLayout and requests page 1. Results arrive through getAttentionList or
 * getAttentionListFailed. A DELETE_ATTENTION_SUCCESS event reloads page 1. The EventBus
 * registration made in initView is removed in onDestroy.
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
import com.obrinia.sssb201909.adapter.AttentionAdapter;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.AttentionView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.presenter.AttentionPresenter;
import com.obrinia.sssb201909.ui.LargeCargoActivity;
import com.obrinia.sssb201909.view.hint.MarketHintView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseFragment implements AttentionView{


    @BindView(R.id.gd_market_attention)
    FlipGridLayout mFlipGridLayout;


    AttentionPresenter mPresenter;
    AttentionAdapter mAdapter;

    /**
     * Page last reported by getAttentionList; a footer refresh asks for this plus one.
     */
    private int mCurrentPage = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before the first request, so a delete event posted from then on reloads the
        // list.
        EventBus.getDefault().register(this);
        mPresenter = new AttentionPresenter(this);
        mAdapter = new AttentionAdapter(getActivity());
        // selectorColor receives the resource id R.color.item_btn_pressed as it stands, while the
        // other colors here are first resolved through getResources().getColor.
        mFlipGridLayout.setParams(new GridParams()
        .adapter(mAdapter)
        .fenceBackgroundColor(getResources().getColor(R.color.app_gray_F5))
        .fence(new ClassicRefreshFence(getActivity()))
        .fenceHeight(50)
        .numColumns(2)
        .selectorColor(R.color.item_btn_pressed)
        .needBounce(true)
        .onitem(onitem)
        .hintView(new MarketHintView(getActivity())
                .setBgColor(getResources().getColor(R.color.app_gray_F5)))
        .onRefresh(new RefreshListener() {
            @Override
            public void onHeadRefresh() {
                // A head refresh restarts at page 1.
                addDisposable(mPresenter.attentionList(1));
            }

            @Override
            public void onFooterRefresh() {
                // Asks for the page after the last one loaded; for example, after page 2 it
                // requests page 3.
                addDisposable(mPresenter.attentionList(mCurrentPage + 1));
            }
        })
        .showPrimaryLoadingView(true));

        addDisposable(mPresenter.attentionList(1));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_market_attention;
    }

    @Override
    public void getAttentionList(ArrayList<CargoEntity> list, PageAction action) {
        // Expects a non-null action, whose page fields are read directly. Bottom loading stays on
        // only while the current page is below the total, e.g. 2 of 4 allows it and 4 of 4 does
        // not.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(list)
                .isFirstPage(action.getFirstPage())
                .canbottomLoad(action.getCurrentPage()<action.getTotalPage()));

        // Keeps the page just loaded so that the next footer pull continues from it.
        mCurrentPage = action.getCurrentPage();
    }

    @Override
    public void getAttentionListFailed(String msg, int statusCode) {
        ToastUtils.showToast(msg);
        // Reports refreshSuccess(false) without data; mCurrentPage stays as it was, so the next
        // footer pull asks for the same page again.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    /**
     * EventBus calls this on the main thread for every BaseEvent posted while the fragment is
     * registered; only DELETE_ATTENTION_SUCCESS acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlEvent(BaseEvent event) {
        // list refresh event
        if(event.getEventCode()==BaseEvent.DELETE_ATTENTION_SUCCESS){
            // Reloads from page 1, so the grid is rebuilt from the first page.
            addDisposable(mPresenter.attentionList(1));
        }
    }
    AdapterView.OnItemClickListener onitem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside mAdapter.mList are ignored before any entity is read.
            if(position>=0&&position<mAdapter.mList.size()){
                    CargoEntity entity=mAdapter.mList.get(position);
                       // Media types 2 and 1 both open LargeCargoActivity with the same extras,
                       // and any other type does nothing. The first media entry must exist, or
                       // get(0) throws.
                       if (entity.getMediaType()==2){
                        startActivity(new Intent(getActivity(),LargeCargoActivity.class)
                        .putExtra(LargeCargoActivity.CARGO_DESCRIBE,entity.getContent())
                        .putExtra(LargeCargoActivity.CARGO_URLS,entity.getMedia().get(0))
                        .putExtra(LargeCargoActivity.CARGO_GOODS_ID,entity.getResourcesId())
                        .putExtra(LargeCargoActivity.MOMENT_ID,""+entity.getId())
                        .putExtra(LargeCargoActivity.USER_ID,""+entity.getUserId())
                        .putExtra(LargeCargoActivity.MEDIA_TYPE,""+entity.getMediaType()));

                    }
                     if (entity.getMediaType()==1){
                        startActivity(new Intent(getActivity(),LargeCargoActivity.class)
                        .putExtra(LargeCargoActivity.CARGO_DESCRIBE,entity.getContent())
                        .putExtra(LargeCargoActivity.CARGO_URLS,entity.getMedia().get(0))
                        .putExtra(LargeCargoActivity.CARGO_GOODS_ID,entity.getResourcesId())
                        .putExtra(LargeCargoActivity.MOMENT_ID,""+entity.getId())
                        .putExtra(LargeCargoActivity.USER_ID,""+entity.getUserId())
                        .putExtra(LargeCargoActivity.MEDIA_TYPE,""+entity.getMediaType()));
                    }

            }
        }
    };


}
