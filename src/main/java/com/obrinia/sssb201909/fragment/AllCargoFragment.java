/*
 * Shows a paged, pull-to-refresh list of ShopAllCargoEntity rows and opens a goods-detail web page
 * when a row is tapped. initView builds the presenter and adapter, configures the FlipLayout,
 * reads the shop id and asks the presenter for page 1. The presenter answers through getCargos or
 * getCargosFailed, which pass the rows or the failure on to the FlipLayout. getCargos also records
 * the page just loaded, so a footer pull asks for the next one. Every request's Disposable goes to
 * addDisposable.
 */
package com.obrinia.sssb201909.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.ShopCargoAdapter;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.AllCargoView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.presenter.AllCargoPresenter;
import com.obrinia.sssb201909.view.hint.MarketHintView;

import java.util.ArrayList;

public class AllCargoFragment extends BaseFragment implements AllCargoView {

    @BindView(R.id.flip)
    FlipLayout mFlipLayout;

    ShopCargoAdapter mAdapter;
    AllCargoPresenter mPresenter;

    /**
     * Read from SpUtils under the key shop_home_id, with an empty string as the default; every
     * list request sends it.
     */
    String shopid;

    /**
     * Last page number reported by getCargos. After page 3 arrives, for example, a footer refresh
     * asks for page 4.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new AllCargoPresenter(this);

        mAdapter = new ShopCargoAdapter(getActivity());

        mFlipLayout.setParams(new FlipParams()
                .adapter(mAdapter)
                .fence(new ClassicRefreshFence(getActivity()))
                .needFooter(true)
                .onitem(onitem)
                .fenceBackgroundColor(getResources().getColor(R.color.app_gray_f4))
                .hintView(new MarketHintView(getActivity())
                        .setBgColor(getResources().getColor(R.color.white)))
                .onRefresh(new RefreshListener() {
                    @Override
                    public void onHeadRefresh() {
                        // A head refresh always goes back to page 1, and getCargos then replaces
                        // mCurrentPage with the page it reports.
                        addDisposable(mPresenter.cargoList(1,shopid));
                    }

                    @Override
                    public void onFooterRefresh() {
                        addDisposable(mPresenter.cargoList(mCurrentPage + 1,shopid));
                    }
                })
                .showPrimaryLoadingView(true));
        // Read after setParams, but the refresh callbacks read this field each time they run, so
        // they use the value stored here.
        shopid= (String) SpUtils.get("shop_home_id","");
        addDisposable(mPresenter.cargoList(1,shopid));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_cargo;
    }

    @Override
    public void getCargos(ArrayList<ShopAllCargoEntity> list, PageAction action) {
        // A null action is treated as a first page by building a new PageAction flagged as first
        // page; whether bottom loading is allowed then depends on that object's default page
        // numbers.
        if(action==null){
            action=new PageAction();
            action.setFirstPage(true);
        }
        // Bottom loading stays on only while the current page is below the total: page 2 of 5
        // allows it, page 5 of 5 does not.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(list)
                .isFirstPage(action.getFirstPage())
                .canbottomLoad(action.getCurrentPage()<action.getTotalPage()));

        mCurrentPage = action.getCurrentPage();
    }

    @Override
    public void getCargosFailed(String msg, int statusCode) {
        ToastUtils.showToast(msg);
        // Passes no data and reports refreshSuccess(false), so the FlipLayout is told the request
        // failed; mCurrentPage is left as it was.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    /**
     * Reads mAdapter.mList only for a position inside it, then opens the goods-detail page through
     * WebViewHelper with the current user id and the tapped row's goods id.
     */
    AdapterView.OnItemClickListener onitem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position >= 0 && position < mAdapter.mList.size()) {
                new WebViewHelper()
                        .setAddress("sssb/html/goods/goods-details.html")
                        .addParams("userId", SpUtils.getUserId())
                        .addParams("goodsId", mAdapter.mList.get(position).getGoodsId())
                        .toActivity();
            }
        }
    };
}
