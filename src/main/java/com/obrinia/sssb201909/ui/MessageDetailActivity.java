/*
 * Shows a message detail list built from three hard-coded MessageDetail entries of three strings
 * each. Setup runs in the same order as the message list. The adapter goes to the FlipLayout
 * first, then notifyRefresh delivers all three items as one first page with bottom loading off.
 * Row taps reach an empty handler and do nothing. The status bar gets the same transparent, white,
 * light-mode treatment.
 */
package com.obrinia.sssb201909.ui;

import butterknife.BindView;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.MessageDetailAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.entity.MessageDetail;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.fll_message_detail)
    FlipLayout mFlipLayout;
    private MessageDetailAdapter mAdapter;
    ArrayList<MessageDetail> mMessages = null;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Nothing is read from the launching Intent, so the list is always the same three entries
        // whichever row was tapped.
        mMessages = new ArrayList<>();
        mMessages.add(new MessageDetail("系统消息系统消息系统消息系统消息系统消息系统消息系统消息","2018-09-30 09:12","尊敬的守护爱心人："));
        mMessages.add(new MessageDetail("系统消息1系统消息1系统消息1系统消息1系统消息1系统消息1","2018-09-30 09:12","尊敬的守护爱心人："));
        mMessages.add(new MessageDetail("系统消息2系统消息2系统消息2系统消息2系统消息2系统消息2系统消息2系统消息2","2018-09-30 09:12","尊敬的守护爱心人："));
        mAdapter = new MessageDetailAdapter(this);
        mFlipLayout.setParams(
                new FlipParams().adapter(mAdapter).onitem((parent, view, position, id) -> {
                })
        );
        // 填充完类之后需要刷新一次，将属性传递进去
        mFlipLayout.notifyRefresh(
                new RefreshParams(mAdapter)
                        .isFirstPage(true)
                        .canbottomLoad(false)
                        .refreshSuccess(true)
                        .data(mMessages));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int toAppointFinishAnim() {
        // Returns BaseActivity's right-hand finish animation constant.
        return FINISH_ANIM_RIGHT;
    }
}
