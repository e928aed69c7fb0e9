/*
 * Load-more footer: a 44 dp grey label whose text follows the RefreshFooterInset calls. It shows
 * loading, then the idle prompt on success or a failure text, and a final no-more text from
 * onFinish.
 */
package com.obrinia.kit.view.extra.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer with a status text.
 */
public class ClassicFooterView extends BaseFooterView {

    private TextView mTv;

    public ClassicFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTv = new TextView(context);
        mTv.setTextColor(Color.GRAY);
        mTv.setTextSize(13);
        mTv.setGravity(Gravity.CENTER);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * context.getResources().getDisplayMetrics().density)));
        mTv.setText("上拉加载更多");
    }

    @Override
    public void onRefreshing() {
        mTv.setText("正在加载...");
    }

    @Override
    public void onRefreshed(boolean isSuccess) {
        // Success restores the idle prompt so the next pull-up can load again.
        mTv.setText(isSuccess ? "上拉加载更多" : "加载失败");
    }

    @Override
    public void onFinish() {
        mTv.setText("没有更多了");
    }
}
