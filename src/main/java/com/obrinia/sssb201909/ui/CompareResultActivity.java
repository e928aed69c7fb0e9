/*
 * Shows the stored comparison results in a FlipLayout list and opens a detail screen for the
 * tapped row. initView reads the saved list from AppDao once and pushes it as the first and only
 * page, with loading at the bottom turned off. The class also acts as a MyBabyContract.View.
 * Posted events start presenter requests that reload the baby list or switch the baby, and each
 * returned disposable is tracked with addDisposable. A successful switch re-posts the chosen
 * entity on the default EventBus and closes the screen.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.CompareAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.MyBabyContract;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.part.event.AddBabySuccessEvent;
import com.obrinia.sssb201909.part.event.RequestSwitchBabyEvent;
import com.obrinia.sssb201909.presenter.MyBabyPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.hint.CompareHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompareResultActivity extends BaseActivity implements MyBabyContract.View {

    @BindView(R.id.flip_layout)
    FlipLayout mFlipLayout = null;

    MyBabyPresenter mPresenter;
    CompareAdapter mAdapter;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        mPresenter = new MyBabyPresenter(this);
        List<CompareBabyEntity> list = AppDao.getCompareBabyList();
        mAdapter = new CompareAdapter(this);
        mFlipLayout.setParams(new FlipParams()
                .adapter(mAdapter)
                .hintView(new CompareHintView(this))
                .onitem((parent, view, position, id) -> {
                    // Taps on positions outside the adapter's list are ignored, so the
                    // get(position) call below cannot throw an index error.
                    if (position < 0 || position >= mAdapter.mList.size()) {
                        return;
                    }
                    // The detail screen receives the row's warning id under the "baby_id" key, not
                    // a separate baby id.
                    startActivity(new Intent(this, CompareBabyDetailActivity.class).putExtra("baby_id", mAdapter.mList.get(position).getBaby_warning_id()));
                })
        );
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(list)
                .isFirstPage(true)
                .canbottomLoad(false)
        );
    }

    @Override
    public void onGetBabyList(ArrayList<MyBabyEntity> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // A null result is replaced by an empty list, and then a placeholder entity with age -1 is
        // appended. The list sent to the adapter therefore always has at least one item. For
        // example, two babies become three rows.
        MyBabyEntity addNew = new MyBabyEntity();
        addNew.setAge(-1);
        data.add(addNew);
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(data)
                .refreshSuccess(true)
                .isFirstPage(true)
                .canbottomLoad(false)
        );
    }

    /**
     * Runs when an AddBabySuccessEvent arrives through an EventBus this activity is registered
     * with, and asks the presenter to reload the baby list.
     */
    @Subscribe
    public void onAddBabySuccess(AddBabySuccessEvent event) {
        addDisposable(mPresenter.getMybabyList());
    }

    @Subscribe
    public void onSwitchBaby(RequestSwitchBabyEvent event) {
        // Passes the event's entity to the presenter. The outcome is reported through
        // onSwitchBabySuccess or onSwitchBabyFailed.
        addDisposable(mPresenter.switchBaby(event.getEntity()));
    }

    @Override
    public void onDeleteBabyFailed(String msg, int type) {

    }

    @Override
    public void onDeleteBabySuccess() {

    }

    @Override
    public void onGetBabyListFailed(String msg, int type) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSwitchBabySuccess(MyBabyEntity entity) {
        // The entity is posted before finish, so subscribers get the new baby before this screen
        // slides out to the right.
        EventBus.getDefault().post(entity);
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void onSwitchBabyFailed(String msg, int type) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_compare;
    }
}
