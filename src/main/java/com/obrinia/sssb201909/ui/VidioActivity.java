/*
 * Plays one video whose URL, title and description come from Intent extras under the key constants
 * below. A linked goods id from the same Intent controls whether the link view is visible and
 * whether tapping the description opens that goods page. All players are released on pause, and
 * the back key is offered to the player before the activity handles it.
 */
package com.obrinia.sssb201909.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.helper.WebViewHelper;

public class VidioActivity extends BaseActivity {

    @BindView(R.id.jzvd) JzvdStd mJzvdStd;
    @BindView(R.id.link) View link;
    @BindView(R.id.tv_describe) TextView mDiscribeTv;

    /**
     * Extra keys that callers must use when building the Intent for this activity.
     */
    public static final String VIDIO_URL = "vidio_url";
    public static final String VIDIO_TITLE = "vidio_title";
    public static final String VIDIO_DESCRIBE = "vidio_describe";
    public static final String VIDIO_BIND_GOODS_ID = "vidio_goods_id";
    String goodsId;

    @Override
    protected int getLayoutResId() {
        // Adds the translucent status bar flag as a side effect of supplying the layout.
        getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_vidio_play;
    }

    @Override
    protected void initView() {
        super.initView();
        String url = getIntent().getStringExtra(VIDIO_URL);
        String title = getIntent().getStringExtra(VIDIO_TITLE);
        String vidio_describe = getIntent().getStringExtra(VIDIO_DESCRIBE);
        goodsId = getIntent().getStringExtra(VIDIO_BIND_GOODS_ID);

        mDiscribeTv.setText(vidio_describe);

        // A missing or empty URL skips playback and shows an error toast instead.
        if (!TextUtils.isEmpty(url)) {
            mJzvdStd.setUp(url,
                    title, Jzvd.SCREEN_NORMAL);
            mJzvdStd.startVideo();
        } else {
            ToastUtils.showToast("视频地址错误!");
        }
        // A goods id of "0" counts as none; INVISIBLE hides the link but keeps its layout space.
        if(!TextUtils.isEmpty(goodsId) && !"0".equals(goodsId)){
            link.setVisibility(View.VISIBLE);
        } else {
            link.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.tv_describe)
    public void onclick(){
        // Uses the same goods id check as the link visibility, so without a linked item the tap
        // does nothing; otherwise it opens the goods details page with the user id and goods id.
        if(!TextUtils.isEmpty(goodsId) && !"0".equals(goodsId)){
            new WebViewHelper().setAddress("sssb/html/goods/goods-details.html")
                    .addParams("userId", SpUtils.getUserId())
                    .addParams("goodsId", goodsId)
                    .toActivity();
        }
    }
}
