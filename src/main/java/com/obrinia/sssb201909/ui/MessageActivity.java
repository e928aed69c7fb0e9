/*
 * Shows a message list filled with one hard-coded Message entry, and tapping any row opens
 * MessageDetailActivity. initView builds the adapter and gives it to the bound FlipLayout together
 * with the click handler. It then pushes the data through notifyRefresh as a single first page
 * with bottom loading turned off. setStatusBar makes the status bar transparent, with a white fake
 * bar and light-mode icons.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;

import butterknife.BindView;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.MessageAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.entity.Message;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.fll_message)
    FlipLayout               mFlipLayout;
    private MessageAdapter   mAdapter;
    ArrayList<Message>       mMessages = null;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Paints the view with id status white at alpha 255, which is fully opaque.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // 模拟数据
        mMessages = new ArrayList<>();
        mMessages.add(new Message("系统通知", "09:12"));
        mAdapter = new MessageAdapter(this);
        // setParams comes before notifyRefresh, and the refresh receives the same adapter the
        // layout was configured with.
        mFlipLayout.setParams(
                new FlipParams().adapter(mAdapter).onitem((parent, view, position, id) -> {
                    // The row position is not read, so every row opens the same detail screen.
                    startActivity(new Intent(this, MessageDetailActivity.class));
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
        return R.layout.activity_message;
    }

    @Override
    protected int toAppointFinishAnim() {
        // Returns BaseActivity's right-hand finish animation constant.
        return FINISH_ANIM_RIGHT;
    }
}
