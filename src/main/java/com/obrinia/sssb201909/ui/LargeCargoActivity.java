/*
 * Full-screen viewer for one product or post's media. initView reads the URL, description, goods
 * ID, moment ID, owner ID and media type from the intent, then either plays a video in a JzvdStd
 * player or loads an image with Glide. The delete button is shown only to the owner; after a
 * confirm dialog it asks LargeCargoPresenter to delete the moment, and on success an EventBus
 * event is posted and the screen closes. The link button opens the goods detail page in a web
 * view. Video is released in onPause, and back presses go to the player first.
 */
package com.obrinia.sssb201909.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.dialog.ElementDialog;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.LargeCargoView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.presenter.LargeCargoPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class LargeCargoActivity extends BaseActivity implements LargeCargoView {
    public static String CARGO_URLS = "CARGO_URLS";//(String) 资源url
    public static String CARGO_GOODS_ID = "CARGO_GOODS_ID";//(int) 商品id
    /**
     * Intent key for the media owner's user ID, which is compared with the logged-in user to
     * decide whether delete is shown.
     */
    public static String USER_ID = "userid";
    /**
     * Intent key for the moment ID that the delete request sends.
     */
    public static String MOMENT_ID = "MOMENTID";
    public static String CARGO_DESCRIBE = "CARGO_DESCRIBE";
    /**
     * The value "1" means video. Any other value, including a missing extra, is treated as an
     * image.
     */
    public static final String MEDIA_TYPE = "MEDIA_TYPE";
    @BindView(R.id.status)
    View mStatusBar;
    @BindView(R.id.iv_pic)
    ImageView mAvarIv = null;
    @BindView(R.id.tv_describe)
    TextView mDescribeTv = null;
    @BindView(R.id.delete)
    View mDeletev = null;
    @BindView(R.id.jzvd)
    JzvdStd mJzvd;
    private String url;
    @BindView(R.id.link)
    View link;
    private String goodsId;
    LargeCargoPresenter mLargeCargoPresenter;
    private String momentId;
    private String userid;
    private String describe;
    private String mediaType;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.black), 0xff);
    }

    @Override
    protected int getLayoutResId() {
        // Adds the translucent status flag to the window as part of supplying the layout ID.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_large_cargo;
    }

    @Override
    protected void initView() {
        super.initView();
        mLargeCargoPresenter = new LargeCargoPresenter(this);
        // The goods ID arrives as an int and is turned into text. A missing extra gives 0, which
        // becomes "0", and both this screen's checks treat "0" as "no goods".
        goodsId = getIntent().getIntExtra(CARGO_GOODS_ID, 0) + "";
        momentId = getIntent().getStringExtra(MOMENT_ID);
        url = getIntent().getStringExtra(CARGO_URLS);
        describe = getIntent().getStringExtra(CARGO_DESCRIBE);
        mDescribeTv.setText(describe);
        userid = getIntent().getStringExtra(USER_ID);
        mediaType = getIntent().getStringExtra(MEDIA_TYPE);
        String userId = SpUtils.getUserId();
        // Delete is visible only when a user ID is stored and equals the owner's ID. INVISIBLE
        // keeps its layout space.
        if (!TextUtils.isEmpty(userId) && userId.equals(userid)) {
            mDeletev.setVisibility(View.VISIBLE);
        } else {
            mDeletev.setVisibility(View.INVISIBLE);
        }
        // The link is shown only for a real goods ID: for example, 57 gives "57" and shows it,
        // while a missing extra gives "0" and hides it.
        if (TextUtils.isEmpty(goodsId) || "0".equals(goodsId)) {
            link.setVisibility(View.INVISIBLE);
        } else {
            link.setVisibility(View.VISIBLE);
        }
        if ("1".equals(mediaType)) {//视频
            mJzvd.setVisibility(View.VISIBLE);
            mAvarIv.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(url)) {
                LL.V("url=" + url);
                // Sets up the player with the URL and an empty title, then starts playback
                // immediately.
                mJzvd.setUp(url, "", 0);
                mJzvd.startVideo();
            } else {
                ToastUtils.showToast("视频地址错误!");
            }
        } else {//图片
            mJzvd.setVisibility(View.INVISIBLE);
            mAvarIv.setVisibility(View.VISIBLE);
            // With no image URL the image view stays empty.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Glide.with(this).load(url).transition(new DrawableTransitionOptions().crossFade()).into(mAvarIv);
        }
    }

    @OnClick(R.id.link)
    public void onclick(View view) {
        if (TextUtils.isEmpty(goodsId) || "0".equals(goodsId)) {
            return;
        }
        LL.V("goodsId=" + goodsId);
        String userId = SpUtils.getUserId();
        // Opens the goods detail page, passing the current user ID and this goods ID as
        // parameters.
        new WebViewHelper().setAddress("sssb/html/goods/goods-details.html")
                .addParams("userId", userId)
                .addParams("goodsId", goodsId)
                .toActivity();
    }

    @OnClick(R.id.delete)
    public void onclick() {
        // The dialog is built lazily on the first tap and reused afterwards.
        if (deleteDialog == null) {
            deleteDialog = new ElementDialog.Builder(this)
                    .cancelAble(false)
                    .raduis(3)
                    .widthRate(0.8F)
                    .title("温馨提示")
                    .titleHeight(50)
                    .titleTxtSize(16)
                    .titleTxtColor(getResources().getColor(R.color.app_orange))
                    .content("确定要删除此动态吗?")
                    .contentPadding(20, 10, 20, 25)
                    .contentGravity(Gravity.CENTER)
                    .addButton("取 消", getResources().getColor(R.color.black))
                    .addButton("确认", getResources().getColor(R.color.black))
                    .btnHeight(50)
                    .btnSpaceLineColor(getResources().getColor(R.color.app_gray_D7))
                    .addListner(index -> {
                        // Index 1 is the confirm button; index 0 only closes the dialog. Nothing
                        // is sent if the presenter is not yet created.
                        if (index == 1) {
                            if (mLargeCargoPresenter != null) {
                                mLargeCargoPresenter.deleteAttention(momentId);
                            }
                        }
                    }).build();
        }
        deleteDialog.show();
    }

    ElementDialog deleteDialog;

    @Override
    public void deleteAttentionFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void deleteAttentionSuccess(Object data) {
        // Announces the deletion to EventBus subscribers of BaseEvent, then closes the screen with
        // a slide-to-right transition.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.DELETE_ATTENTION_SUCCESS));
        finish();
        overridePendingTransitionFinishToRight();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases all Jzvd players whenever the screen leaves the foreground. Returning does not
        // restart playback, because startVideo runs only in initView.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, backPress returns true and the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
