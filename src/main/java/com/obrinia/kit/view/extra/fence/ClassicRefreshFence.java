/*
 * Pull-to-refresh header: a 30 dp CeyeAct and a grey 13 sp label, centred in a 50 dp band at the
 * top. Each state method swaps the label, and the loading states also start or stop the CeyeAct.
 * The fence keeps no state of its own, so it shows whatever the last call set.
 */
package com.obrinia.kit.view.extra.fence;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.widgt.CeyeAct;

/**
 * Fence with the eye progress and a status text.
 */
public class ClassicRefreshFence extends BaseFence {

    private CeyeAct mCeye;
    private TextView mTv;

    public ClassicRefreshFence(Context context) {
        super(context);
        // dp sizes become pixels through the display density: at density 3, 30 dp is 90 px and 50
        // dp is 150 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        mCeye = new CeyeAct(context);
        content.addView(mCeye, new LinearLayout.LayoutParams((int) (30 * density), (int) (30 * density)));
        mTv = new TextView(context);
        mTv.setTextColor(Color.GRAY);
        mTv.setTextSize(13);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = (int) (8 * density);
        content.addView(mTv, tvParams);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density), Gravity.TOP));
        // Starts idle, with loading stopped and the pull-down prompt shown.
        setInit();
    }

    @Override
    public void setInit() {
        mCeye.stopLoading();
        mTv.setText("下拉刷新");
    }

    @Override
    public void onDownRate(float currentRate) {
        // The rate is capped at 1, so pulling past the full distance, e.g. 1.4, shows as full.
        mCeye.setRate(Math.min(currentRate, 1f));
    }

    @Override
    public void setReleaseToRefresh() {
        mTv.setText("释放立即刷新");
    }

    @Override
    public void setRefreshing() {
        mCeye.startLoading();
        mTv.setText("正在刷新...");
    }

    @Override
    public void setDownToRefresh() {
        // The same prompt as setInit, but the CeyeAct is left as it is.
        mTv.setText("下拉刷新");
    }

    @Override
    public void setRefreshSuccess() {
        mCeye.stopLoading();
        mTv.setText("刷新成功");
    }

    @Override
    public void setRefreshFail() {
        mCeye.stopLoading();
        mTv.setText("刷新失败");
    }
}
