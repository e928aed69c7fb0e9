/*
 * Lists the user's babies and lets the user switch to one, delete one or add one, with
 * MyBabyPresenter making the requests. initView registers with EventBus, sets up tap and
 * long-press handlers, then asks for the list; results return through the MyBabyContract.View
 * callbacks. Every list shown ends with an extra entry flagged forAdd that acts as the add button.
 * A successful switch posts the chosen baby and closes the screen. A successful delete reloads the
 * list and posts TO_REFRESH_BABY_INFO.
 */
package com.obrinia.sssb201909.ui;

import butterknife.BindView;

import com.obrinia.kit.dialog.BottomListDialog;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.MyBabyAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.MyBabyContract;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.part.event.RequestSwitchBabyEvent;
import com.obrinia.sssb201909.presenter.MyBabyPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBabyActivity extends BaseActivity implements MyBabyContract.View {

    @BindView(R.id.flip_layout)
    FlipLayout         mFlipLayout = null;
    MyBabyAdapter      mAdapter;
    BottomListDialog   mBottomListDialog;
    MyBabyPresenter    mPresenter;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView; without it the bus would keep the
        // destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registration happens before any request, so events posted while the list loads are
        // received.
        EventBus.getDefault().register(this);
        mPresenter = new MyBabyPresenter(this);
        mAdapter = new MyBabyAdapter(this);
        mFlipLayout.setParams(new FlipParams()
                .adapter(mAdapter)
                .onitem((p, v, position, id) -> {
                    // The forAdd entry opens the add screen instead of sending a switch request.
                    if(mAdapter.mList.get(position).isForAdd()){
                        skipActivity(AddChildActivity.class);
                        overridePendingTransitionStartFromRight();
                        return;
                    }
                    // Entries with status 0 are ignored on tap, and no switch request is sent for
                    // them.
                    if (mAdapter.mList.get(position).getStatus() == 0) {
                        return;
                    }
                    // The result arrives later in onSwitchBabySuccess or onSwitchBabyFailed.
                    addDisposable(mPresenter.switchBaby(mAdapter.mList.get(position)));
                })
                .onitemLong((p, v, i, id) -> {
                    // the last entry is the "add" item and cannot be deleted
                    if (i>=0&&i < mAdapter.mList.size()-1&&!mAdapter.mList.get(i).isForAdd()) {
                        mBottomListDialog = new BottomListDialog.Builder(this)
                                .accepter(index -> {
                                    // The dialog offers a single option, so only index 0 leads to
                                    // a delete.
                                    if (index == 0) {
                                        doDelete(mAdapter.mList.get(i));
                                    }
                                })
                                .cancelable(false)
                                .cancelTxt("取消")
                                .content(new String[] {"删除"})
                                .raduis(5)
                                .build();
                        mBottomListDialog.show();
                    }
                    // Returns false to report the long press as not consumed.
                    return false;
                })
        );

        // Loads the list, which arrives in onGetBabyList or onGetBabyListFailed.
        addDisposable(mPresenter.getMybabyList());
    }

    private void doDelete(MyBabyEntity entity) {
        mPresenter.deleteBaby(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final BaseEvent event) {
        switch (event.getEventCode()) {
            case BaseEvent.SKIP_TO_ADDBABYACTIVITY:
                skipToAddBabyActivity();
                break;
            default:
                break;
        }
    }

    private void skipToAddBabyActivity() {
        skipActivity(AddChildActivity.class);
        overridePendingTransitionStartFromRight();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mybaby;
    }

    // mvp
    @Override
    public void onGetBabyList(ArrayList<MyBabyEntity> data) {
        // A null list is treated as empty, so the screen still shows the add entry on its own.
        if (data == null) data = new ArrayList<>();
        MyBabyEntity forAdd = new MyBabyEntity();
        forAdd.setForAdd(true);
        // The add entry is appended last, and the long-press check against size()-1 relies on that
        // position.
        data.add(forAdd);
        // Data is always shown as one first page with bottom loading off, so this screen has no
        // paging.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .data(data)
                .refreshSuccess(true)
                .isFirstPage(true)
                .canbottomLoad(false)
        );
    }

    @Override
    public void onGetBabyListFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSwitchBabySuccess(MyBabyEntity baby) {
        // The chosen entity itself is posted on the bus before the screen closes.
        EventBus.getDefault().post(baby);
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void onSwitchBabyFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDeleteBabySuccess() {
        ToastUtils.showToast("删除成功!");
        // The list reloads so the deleted entry disappears, and TO_REFRESH_BABY_INFO is then
        // posted for other screens.
        addDisposable(mPresenter.getMybabyList());
        EventBus.getDefault().post(new BaseEvent(BaseEvent.TO_REFRESH_BABY_INFO));
    }

    @Override
    public void onDeleteBabyFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    // 添加了宝宝
    @Subscribe
    public void onAddBabySuccess(final BaseEvent event) {
        // Other codes are ignored here, because each BaseEvent also reaches event(), which handles
        // SKIP_TO_ADDBABYACTIVITY.
        if (event.getEventCode() == BaseEvent.ADD_BABY_SUCCESS) {
            addDisposable(mPresenter.getMybabyList());
        }
    }

    @Subscribe
    public void onSwitchBaby(final RequestSwitchBabyEvent event) {
        // A requested switch uses the same presenter call as a tap, so success also closes this
        // screen.
        addDisposable(mPresenter.switchBaby(event.getEntity()));
    }
}
