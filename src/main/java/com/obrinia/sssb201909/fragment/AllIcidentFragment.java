/*
 * Shows a paged, two-column, pull-to-refresh grid of CargoEntity items for the shop id stored
 * under shop_home_id, and opens LargeCargoActivity for a tapped item. initView registers with
 * EventBus, builds the presenter and adapter, reads the shop id, configures the FlipGridLayout and
 * requests page 1 through doShopAllIcident. Results come back through getShopIcidentList or
 * getShopIcidentListFailed. A DELETE_ATTENTION_SUCCESS event reloads page 1. The EventBus
 * registration made in initView is removed in onDestroy.
 */
package com.obrinia.sssb201909.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.kit.view.extra.core.GridParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.AttentionAdapter;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.AllIcidentView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.presenter.AllIcidentPresenter;
import com.obrinia.sssb201909.ui.LargeCargoActivity;
import com.obrinia.sssb201909.view.hint.MarketHintView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllIcidentFragment extends BaseFragment implements AllIcidentView {


    @BindView(R.id.gd_all_icident)
    FlipGridLayout mFlipGridLayout;

    AllIcidentPresenter mPresenter;
    AttentionAdapter mAdapter;

    /**
     * Read from SpUtils under shop_home_id with an empty string as default, and sent with every
     * page request, including the reload done on events.
     */
    String shopid;

    /**
     * Page last reported by getShopIcidentList; the footer refresh asks for one more than this.
     */
    private int mCurrentPage = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; after this, handlEvent gets no more events, and
        // the fragment is not left registered with EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration happens on every initView call, so each one must be matched by the
        // unregister in onDestroy before initView runs again on this instance.
        EventBus.getDefault().register(this);
        mPresenter = new AllIcidentPresenter(this);
        mAdapter = new AttentionAdapter(getActivity());
        // Read before setParams and before the first request, so every request sees the stored id.
        shopid= (String) SpUtils.get("shop_home_id","");
        mFlipGridLayout.setParams(new GridParams()
        .adapter(mAdapter)
        .fence(new ClassicRefreshFence(getActivity()))
        .fenceHeight(50)
        .hintView(new MarketHintView(getActivity())
                .setBgColor(getResources().getColor(R.color.app_gray_f4)))
        .fenceBackgroundColor(getResources().getColor(R.color.app_gray_f4))
        .numColumns(2)
        .needBounce(false)
        .onitem(onitem)
        .onRefresh(new RefreshListener() {
            @Override
            public void onHeadRefresh() {
                // A head refresh restarts at page 1 for the same shop id.
                addDisposable(mPresenter.doShopAllIcident(1,shopid));
            }

            @Override
            public void onFooterRefresh() {
                // Requests the page after the last one loaded; getShopIcidentList then updates
                // mCurrentPage, e.g. from 2 to 3.
                addDisposable(mPresenter.doShopAllIcident(mCurrentPage + 1,shopid));
            }
        })
        .showPrimaryLoadingView(true));

        addDisposable(mPresenter.doShopAllIcident(1,shopid));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_icident;
    }

    @Override
    public void getShopIcidentList(ArrayList<CargoEntity> list, PageAction action) {
        // Expects a non-null action, since its page fields are read directly. Bottom loading stays
        // on only while the current page is below the total, e.g. 1 of 3 allows it and 3 of 3 does
        // not.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(list)
                .isFirstPage(action.getFirstPage())
                .canbottomLoad(action.getCurrentPage()<action.getTotalPage()));

        // Keeps the page just loaded; after a head refresh this is 1, so the next footer pull asks
        // for page 2.
        mCurrentPage = action.getCurrentPage();
    }

    @Override
    public void getShopIcidentListFailed(String msg, int statusCode) {
        ToastUtils.showToast(msg);
        // Reports refreshSuccess(false) without data, and leaves mCurrentPage unchanged, so the
        // next footer pull asks for the same page again.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    /**
     * EventBus calls this on the main thread for each BaseEvent posted while the fragment is
     * registered; any other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlEvent(BaseEvent event) {
        // list refresh event
        if(event.getEventCode()==BaseEvent.DELETE_ATTENTION_SUCCESS){
            // Reloads from page 1, so the grid is rebuilt from the first page rather than keeping
            // the pages loaded before.
            addDisposable(mPresenter.doShopAllIcident(1,shopid));
        }
    }
    AdapterView.OnItemClickListener onitem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            // Positions outside mAdapter.mList are ignored before any entity is read.
            if(position>=0&&position<mAdapter.mList.size()){
                CargoEntity entity=mAdapter.mList.get(position);
                // Media types 2 and 1 both open LargeCargoActivity with the same extras, and any
                // other type does nothing. The first media entry must exist, or get(0) throws. The
                // ids and the media type are sent as strings.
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
