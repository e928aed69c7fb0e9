/*
 * Search screen that takes a keyword from the edit box or from a history tag and shows paged
 * results in a two-column grid with pull-to-refresh and load-more. Every search goes through
 * searchByTxt, which records the key and asks SearchPresenter for one page. The results come back
 * through getSearchResult or getSearchResultFailed, which update the grid via RefreshParams.
 * mCurrentKey and mCurrentPage remember the last query, so the footer loads the next page of the
 * same key. The activity registers with EventBus in initView and unregisters in onDestroy; an
 * attention-deleted event re-runs the search from the edit box.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.kit.view.extra.core.GridParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.AttentionAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.SearchView;
import com.obrinia.sssb201909.data.TransHelper;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.presenter.SearchPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.hint.SearchHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements SearchView {


    private SearchPresenter mPresenter;
    private AttentionAdapter mAdapter = null;

    /**
     * The page number from the latest result; it starts at 1 before any search.
     */
    int mCurrentPage = 1;
    @BindView(R.id.et_search)
    EditText mEditText;
    @BindView(R.id.flip)
    FlipGridLayout mFlipGridLayout;
    /**
     * Shown as the grid's hint view, listing past search keys as tappable tags.
     */
    BaseHintView mSearchHintView;
    /**
     * The key of the most recent request, which may have come from a tag or from the edit box; the
     * footer's load-more uses it.
     */
    String mCurrentKey;
    /**
     * Stays false until the first search makes the grid visible.
     */
    boolean isGideShown = false;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white),
                255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_market_search;
    }


    @OnClick(R.id.btn_search)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String key = mEditText.getText().toString();
                if (!EditChecker.checkEmpty(key, "请输入搜索内容!")) {
                    return;
                }
                showLoadingDialog("搜索中");
                searchByEdit();
                AppDao.addSearchRecordToDB(key);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so handlEvent stops receiving events once the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // Registration has to come before any event can reach handlEvent.
        EventBus.getDefault().register(this);
        mPresenter = new SearchPresenter(this);

        // The tag list is built once here. Keys saved later by onclick go only to the database, so
        // they do not show up until this screen is created again.
        List<String> txtData = TransHelper.getHistoryArray(AppDao.quearyHistoryRecods());

        mSearchHintView = new SearchHintView(this)
                .setTxtData(txtData)
                .setOnTagClickListener((view, position, parent) -> {
                    // A tag tap copies the key into the edit box, so later head refreshes search
                    // the same text. It then asks for page 1 and switches the hint view to its
                    // loading state.
                    mEditText.setText(txtData.get(position));
                    searchByTxt(txtData.get(position), 1);
                    mSearchHintView.showLoadingView();
                    return false;
                }).setBgColor(getResources().getColor(R.color.app_gray_F5));
        mAdapter = new AttentionAdapter(this);
        // Two columns, a classic refresh header 50 high, and bounce enabled; taps, refreshes and
        // the hint view are all wired here.
        mFlipGridLayout.setParams(new GridParams()
                .adapter(mAdapter)
                .fenceBackgroundColor(getResources().getColor(R.color.app_gray_F5))
                .fence(new ClassicRefreshFence(this))
                .fenceHeight(50)
                .numColumns(2)
                .selectorColor(R.color.item_btn_pressed)
                .needBounce(true)
                .onitem((parent, view, position, id) -> {
                    // Taps outside the adapter's list are ignored.
                    if (position >= 0 && position < mAdapter.mList.size()) {
                        CargoEntity cargoEntity = mAdapter.mList.get(position);
                        // Only media types 1 and 2 open the detail screen, both with identical
                        // extras. Any other type does nothing. Only the first media entry is
                        // passed.
                        if (cargoEntity.getMediaType() == 2) {
                            // Ids are turned into strings with + "", and only the first media
                            // entry is sent as the URL.
                            startActivity(new Intent(this, LargeCargoActivity.class)
                                    .putExtra(LargeCargoActivity.CARGO_DESCRIBE, cargoEntity.getContent())
                                    .putExtra(LargeCargoActivity.CARGO_URLS, cargoEntity.getMedia().get(0))
                                    .putExtra(LargeCargoActivity.CARGO_GOODS_ID, cargoEntity.getResourcesId())
                                    .putExtra(LargeCargoActivity.MOMENT_ID, cargoEntity.getId() + "")
                                    .putExtra(LargeCargoActivity.USER_ID, cargoEntity.getUserId() + "")
                                    .putExtra("MEDIA_TYPE", cargoEntity.getMediaType() + ""));
                        }
                        if (cargoEntity.getMediaType() == 1) {
                            startActivity(new Intent(this, LargeCargoActivity.class)
                                    .putExtra(LargeCargoActivity.CARGO_DESCRIBE, cargoEntity.getContent())
                                    .putExtra(LargeCargoActivity.CARGO_URLS, cargoEntity.getMedia().get(0))
                                    .putExtra(LargeCargoActivity.CARGO_GOODS_ID, cargoEntity.getResourcesId())
                                    .putExtra(LargeCargoActivity.MOMENT_ID, cargoEntity.getId() + "")
                                    .putExtra(LargeCargoActivity.USER_ID, cargoEntity.getUserId() + "")
                                    .putExtra("MEDIA_TYPE", cargoEntity.getMediaType() + ""));
                        }
                    }
                })
                .hintView(mSearchHintView)
                .onRefresh(new RefreshListener() {
                    @Override
                    public void onHeadRefresh() {
                        // A pull-down starts again from page 1 using the current edit box text.
                        searchByEdit();
                    }

                    @Override
                    public void onFooterRefresh() {
                        // Asks for the page after the last one returned; for example, if page 2
                        // was the latest, page 3 of the same key is requested.
                        searchByTxt(mCurrentKey, mCurrentPage + 1);
                    }
                }));
        // The grid stays hidden until searchByTxt first reveals it.
        mFlipGridLayout.getFlipableView().setVisibility(View.GONE);
    }

    private void searchByEdit() {
        String key = mEditText.getText().toString();
        if (!EditChecker.checkEmpty(key, "请输入搜索内容!")) {
            return;
        }
        searchByTxt(key, 1);
    }

    private void searchByTxt(String key, int pageIndex) {
        // The grid is revealed only on the first search; after that, the flag skips this step.
        if (!isGideShown) {
            isGideShown = true;
            mFlipGridLayout.getFlipableView().setVisibility(View.VISIBLE);
        }

        mCurrentKey = key;

        // The request's disposable goes to addDisposable.
        addDisposable(mPresenter.doSearch(key, pageIndex));
    }

    /**
     * 搜索到结果
     */
    @Override
    public void getSearchResult(ArrayList<CargoEntity> result, PageAction pageAction) {
        mCurrentPage = pageAction.getCurrentPage();

        // Load-more stays on only while pages remain; for example, page 3 of 3 turns it off. The
        // first-page flag from the response tells the grid whether to replace the list or add to
        // it.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(result)
                .isFirstPage(pageAction.getFirstPage())
                .canbottomLoad(pageAction.getCurrentPage() < pageAction.getTotalPage()));
        mCurrentPage = pageAction.getCurrentPage();
    }

    /**
     * 搜索失败
     */
    @Override
    public void getSearchResultFailed(String msg, int code) {
        ToastUtils.showToast(msg);
        // Tells the grid the refresh did not succeed, so its refresh state ends even though no
        // data came back.
        mFlipGridLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlEvent(BaseEvent event) {
        switch (event.getEventCode()) {
            // 刷新搜索结果
            case BaseEvent.DELETE_ATTENTION_SUCCESS:
                searchByEdit();
                break;
        }
    }
}
