/*
 * Shows one shop's profile page. initView reads the shop owner's ID from the launching intent and
 * the current user's ID from SpUtils, builds a two-tab switcher over the product and post
 * fragments, and asks HomePagePresenter for the shop details. The presenter answers through the
 * HomePageView callbacks: getShopInfo fills the header and records isLike and mShopDetailEntity,
 * which the follow button and the call button then rely on. Following and unfollowing also go
 * through the presenter, and only their success callbacks change isLike before
 * refreshAttentionStatus redraws the button.
 */
package com.obrinia.sssb201909.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrinia.kit.dialog.ElementDialog;
import com.obrinia.kit.utils.CallUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.landscape.LandScape;
import com.obrinia.kit.view.landscape.LandScapeParams;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.HomePageView;
import com.obrinia.sssb201909.entity.ShopDetailEntity;
import com.obrinia.sssb201909.fragment.AllCargoFragment;
import com.obrinia.sssb201909.fragment.AllIcidentFragment;
import com.obrinia.sssb201909.part.FragmentHelper;
import com.obrinia.sssb201909.presenter.HomePagePresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

public class HomePageActivity extends BaseActivity implements HomePageView {
    /**
     * Intent extra key under which callers pass the shop owner's user ID; initView reads it as a
     * String.
     */
    public static String SHOP_USER_ID = "shopUserId";//intent

    HomePagePresenter mPresenter = null;

    @BindView(R.id.ls_indicator)
    LandScape mLandScape = null;
    @BindView(R.id.iv_avar)
    ImageView mAvarIv;
    @BindView(R.id.tv_shopname)
    TextView mShopNameTv;
    @BindView(R.id.tv_buy_num)
    TextView mBuyNumberTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.attention)
    TextView mAttentionTv;
    /**
     * Holds the tab fragments in the order they are added, so tab index 0 maps to AllCargoFragment
     * and index 1 to AllIcidentFragment.
     */
    FragmentHelper mFragmentHelper;//片段切换

    /**
     * Whether the current user follows this shop. It is set from the loaded details and changed
     * afterwards only by the two attention success callbacks, not by the click itself.
     */
    private boolean isLike = false;
    /**
     * Stays null until details load, and onclick ignores the call button while it is null.
     */
    private ShopDetailEntity mShopDetailEntity;
    String shopUserId;
    String userId;

    @Override
    protected void initView() {
        // The current user's ID, compared with shopUserId to hide the follow button on the user's
        // own shop.
        userId = SpUtils.getUserId();
        shopUserId = getIntent().getStringExtra(SHOP_USER_ID);
        mPresenter = new HomePagePresenter(this);
        // Persists the viewed shop's ID under the "shop_home_id" key in SpUtils.
        SpUtils.put("shop_home_id", shopUserId);
        //切换片段
        mFragmentHelper = new FragmentHelper.Builder()
                .attachFragmentManager(getFragmentManager())
                .attachFrameLayoutId(R.id.frame)
                .addFragment(AllCargoFragment.class)
                .addFragment(AllIcidentFragment.class)
                .build();
        // The label order must match the fragment order above, because the listener passes the
        // tapped index straight to switchFragment: label 0 shows products and label 1 shows posts.
        mLandScape.setParams(new LandScapeParams()
                .checkedTxtColor(getResources().getColor(R.color.app_orange))
                .uncheckedTxtColor(getResources().getColor(R.color.black))
                .barColor(getResources().getColor(R.color.app_orange))
                .barRate(0.32F)
                .landHeight(35)
                .bootomSpace(3)
                .primaryIndex(0)
                .barHeight(2.2F)
                .data(new String[]{"全部商品", "全部动态"})
                .listner(index -> mFragmentHelper.switchFragment(index)));
        // Shows the first fragment at start, matching primaryIndex(0) on the indicator.
        mFragmentHelper.switchFragment(0);
        // The request's Disposable is handed to the base activity's addDisposable, and the reply
        // arrives at getShopInfo or getShopInfoFailed.
        addDisposable(mPresenter.getShopInfo(shopUserId));
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 0xff);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void getShopInfo(ShopDetailEntity entity) {
        // On a null entity the header keeps its layout values and isLike stays false.
        if (entity == null) {
            return;
        }
        uiShopInfo(entity);
    }

    private void uiShopInfo(ShopDetailEntity entity) {
        isLike = entity.isLike();
        mPhoneTv.setText(entity.getTel());
        mAddressTv.setText(entity.getAddress());
        // The buy count is shown as the number followed by a suffix, e.g. 12 becomes "12人次购买".
        mBuyNumberTv.setText(entity.getBuyNum() + "人次购买");
        mShopNameTv.setText(entity.getShopName());
        Glide.with(this).load(entity.getShopImg()).into(mAvarIv);
        this.mShopDetailEntity = entity;
        // With no shop ID the follow button is left as laid out, because refreshAttentionStatus
        // calls equals on shopUserId.
        if (TextUtils.isEmpty(shopUserId)) {
            return;
        }
        refreshAttentionStatus();
    }

    private void refreshAttentionStatus() {
        // On the user's own shop the button is hidden. Otherwise it shows the grey "unfollow"
        // style when isLike is true and the orange "follow shop" style when it is false.
        if (shopUserId.equals(userId)) {
            mAttentionTv.setVisibility(View.GONE);
        } else {
            mAttentionTv.setVisibility(View.VISIBLE);
            if (isLike) {
                mAttentionTv.setText("取消关注");
                mAttentionTv.setTextColor(getResources().getColor(R.color.app_gray_BF));
                mAttentionTv.setBackgroundResource(R.drawable.blank_graydd_circle);
            } else {
                mAttentionTv.setText("关注商铺");
                mAttentionTv.setTextColor(getResources().getColor(R.color.app_orange));
                mAttentionTv.setBackgroundResource(R.drawable.blank_orangeline_circle);
            }
        }
    }

    @OnClick(R.id.attention)
    public void onclickAttention() {//关注或取消关注商铺
        // Applies the same guard as uiShopInfo: with no shop ID, or on the user's own shop, a tap
        // does nothing.
        if (TextUtils.isEmpty(shopUserId) || shopUserId.equals(userId)) {
            return;
        }
        // Unfollowing asks for confirmation first, while following goes straight to the presenter.
        if (isLike) {//取消关注
            // The dialog is built lazily on the first unfollow attempt and reused on later taps.
            if (cancelDialog == null) {
                cancelDialog = new ElementDialog.Builder(this)
                        .cancelAble(false)
                        .raduis(3)
                        .widthRate(0.8F)
                        .title("温馨提示")
                        .titleHeight(50)
                        .titleTxtSize(16)
                        .titleTxtColor(getResources().getColor(R.color.app_orange))
                        .content("确定要取消关注此商铺吗?")
                        .contentPadding(20, 10, 20, 25)
                        .contentGravity(Gravity.CENTER)
                        .addButton("取 消", getResources().getColor(R.color.black))
                        .addButton("取消关注", getResources().getColor(R.color.black))
                        .btnHeight(50)
                        .btnSpaceLineColor(getResources().getColor(R.color.app_gray_D7))
                        .addListner(index -> {
                            // Buttons are indexed in the order they were added. Index 0 is the
                            // plain cancel, which only closes the dialog, and index 1 confirms the
                            // unfollow.
                            if (index == 1) {
                                requestCancelAttention();
                            }
                        }).build();
            }
            cancelDialog.show();
        } else {//关注
            requestAddAttention();
        }
    }

    ElementDialog cancelDialog = null;

    private void requestCancelAttention() {//取消关注
        // The result comes back through cancelAttentionSuccess or cancelAttentionFailed.
        mPresenter.cancelAttention(shopUserId);
    }

    private void requestAddAttention() {//添加关注
        // The result comes back through addAttentionSuccess or addAttentionFailed.
        mPresenter.addAttention(shopUserId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void getShopInfoFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void addAttentionSuccess() {
        // isLike must be set before the refresh so the button switches to the grey unfollow style.
        isLike = true;
        ToastUtils.showToast("关注成功!");
        refreshAttentionStatus();
    }

    @Override
    public void addAttentionFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void cancelAttentionSuccess() {
        // Cleared before the refresh so the button returns to the orange follow style.
        isLike = false;
        ToastUtils.showToast("取消关注成功!");
        refreshAttentionStatus();
    }

    @Override
    public void cancelAttentionFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.call_shoper)
    public void onclick() {
        // Taps are ignored until the shop details have loaded, since the phone number comes from
        // them.
        if (mShopDetailEntity == null) {
            return;
        }
        CallUtils.callPhonePanel(mShopDetailEntity.getTel(), this);
    }
}
