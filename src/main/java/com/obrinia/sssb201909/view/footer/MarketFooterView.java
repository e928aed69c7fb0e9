/*
 * Footer shown while a list loads more items. onRefreshing makes it visible, starts the image's
 * frame animation and shows loading text. onRefreshed stops the animation and shows a completed or
 * failed text, and onFinish reuses the successful path. Both methods cast the image's drawable, so
 * it must be an AnimationDrawable or null.
 */
package com.obrinia.sssb201909.view.footer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinia.kit.view.extra.footer.BaseFooterView;
import com.obrinia.sssb201909.R;

public class MarketFooterView extends BaseFooterView {

    private ImageView mIv;
    private TextView mTv;
    private View mParent;

    public MarketFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same match-parent params size both this footer and the inflated child added below.
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(l);
        View v = View.inflate(context, R.layout.view_market_footer, null);
        mIv = v.findViewById(R.id.iv);
        mTv = v.findViewById(R.id.tv);
        mParent = v.findViewById(R.id.parent);
        addView(v, l);
    }

    @Override
    public void onRefreshing() {
        setVisibility(View.VISIBLE);
        // A null drawable skips the animation, and the isRunning check leaves an animation that is
        // already running as it is.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIv.getDrawable();
        if (animationDrawable != null) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
        mTv.setText("正在加载..");
    }

    @Override
    public void onRefreshed(boolean hasNext) {
        // hasNext is false when the load failed: the animation stops either way.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIv.getDrawable();
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        // clearAnimation removes any view Animation, which is separate from the drawable's frames
        // stopped above.
        mIv.clearAnimation();
        mTv.setText(hasNext ? "加载完成" : "加载失败");
    }

    @Override
    public void onFinish() {
        // Treated as a successful load, so the completed text is shown.
        onRefreshed(true);
    }
}
