/*
 * Lists the user's children in a FlipLayout so that one can be picked for a missing-child warning.
 * The presenter loads the list, and onGetBabyList appends a blank entry at the end, which the item
 * click treats as "add a child". Clicking any other entry checks its status with getStatus and
 * opens PublishWarningActivity only for status 2. The activity listens on EventBus from initView
 * until onDestroy, and it closes when a warning is published successfully.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.ChoseLoseBabyAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.ChoseBabyView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.presenter.ChoseBabyPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 失踪宝贝
 */
public class ChoseLoseBabyActivity extends BaseActivity implements ChoseBabyView{

    ArrayList<MyBabyEntity> data;


    /**
     * Bound by ChoseLoseBabyActivity_ViewBinding before initView runs, since initView configures
     * it right away.
     */
    @BindView(R.id.fl_chose_baby)
    FlipLayout mFlipLayout = null;

    /**
     * The click handler reads rows from mAdapter.mList, so positions refer to the list last
     * delivered through notifyRefresh.
     */
    ChoseLoseBabyAdapter mAdapter;

    ChoseBabyPresenter mChoseLoseBabyPresenter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chose_lose_baby;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),getResources().getColor(R.color.white),0xFF);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int toAppointFinishAnim() {
        // finish animation flags
        return FINISH_ANIM_RIGHT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        mChoseLoseBabyPresenter = new ChoseBabyPresenter(this);
        data = new ArrayList<>();
        mAdapter = new ChoseLoseBabyAdapter(this);

        mFlipLayout.setParams(new FlipParams().adapter(mAdapter).onitem((parent,view,position,id)->{

            // The last row is the blank entry appended in onGetBabyList, so it opens
            // AddChildActivity instead of being read as a child.
            if(position == mAdapter.mList.size() - 1){
                skipActivity(AddChildActivity.class);
                overridePendingTransitionStartFromRight();
            }else {
                MyBabyEntity entity = mAdapter.mList.get(position);
                int status = getStatus(entity);
                // For status 0 and status 1, the handler shows a message and opens nothing. Only
                // status 2 reaches PublishWarningActivity.
                if (status == 0) {
                    ToastUtils.showToast("请先开启防丢服务!");
                    return;
                }
                if (status == 1) {
                    ToastUtils.showToast("已经发布过预警啦!");
                    return;
                }
                // The baby id is sent as a String extra by concatenating it with "".
                startActivity(new Intent(this,PublishWarningActivity.class).putExtra("baby_id",entity.getBabyId()+""));
                overridePendingTransitionStartFromRight();
            }
        }));
        mChoseLoseBabyPresenter.getMybabyList();
    }

    /**
     * Maps the two entity flags to 0, 1 or 2. An enteringStatus other than 1 gives 0. An
     * enteringStatus of 1 gives 1 when hasWarning is 1, and 2 otherwise. For example,
     * enteringStatus 1 with hasWarning 0 gives 2.
     */
    public int getStatus(MyBabyEntity entity){

        LL.V("getStatus   getEnteringStatus="+entity.getEnteringStatus());
        LL.V("getStatus   getHasWarning="+entity.getHasWarning());
        int status = 0;
        if(entity.getEnteringStatus()==1){
            status = entity.getHasWarning()==1?1:2;
        }
        return status;
    }

    @Override
    public void onGetBabyList(ArrayList<MyBabyEntity> list) {
        // The placeholder has age -1 and is appended to the list the presenter passed in. That
        // list therefore always has at least one row, even when empty, and its last row is the
        // "add" entry.
        MyBabyEntity addNew = new MyBabyEntity();
        addNew.setAge(-1);

        list.add(addNew);

        // The whole list is delivered as a first page with bottom loading disabled, so there is no
        // paging.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                                            .data(list)
                                            .refreshSuccess(true)
                                            .isFirstPage(true)
                                                .canbottomLoad(false));
    }

    @Override
    public void onGetBabyListFailed(String msg, int loadCode) {
        ToastUtils.showToast(msg);
        // On failure no data is passed, so the refresh is only reported as unsuccessful.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event){

        switch (event.getEventCode()){
            // Other event codes are ignored. A successful publish closes this chooser, because its
            // purpose is done.
            case BaseEvent.PUBLISH_WARNING_SUCCESS:
                finish();
                break;
        }
    }
}
