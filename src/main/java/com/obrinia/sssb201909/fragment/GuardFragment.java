package com.obrinia.sssb201909.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.obrinia.kit.dialog.ElementDialog;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit_disn.zxing.activity.CaptureActivity;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.ImageAdapter;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.GuardFragmentView;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.PayForMerchantParams;
import com.obrinia.sssb201909.entity.ShopInfoEntity;
import com.obrinia.sssb201909.entity.SystemMsgInfo;
import com.obrinia.sssb201909.entity.VidioEntity;
import com.obrinia.sssb201909.entity.VideoInfoTbl;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.VidioModel;
import com.obrinia.sssb201909.part.event.ShareEvent;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.presenter.GuardFragmentPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.ui.AddChildActivity;
import com.obrinia.sssb201909.ui.BabyInfomationActivity;
import com.obrinia.sssb201909.ui.MoreVidioActivity;
import com.obrinia.sssb201909.ui.MyBabyActivity;
import com.obrinia.sssb201909.ui.PayForMerchantActivity;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity1;
import com.obrinia.sssb201909.ui.PublishWarningActivity;
import com.obrinia.sssb201909.ui.VidioActivity;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;
import com.obrinia.sssb201909.view.other.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardFragment extends BaseFragment implements GuardFragmentView {

    @BindView(R.id.iv1)
    ImageView mAvarIv1;
    @BindView(R.id.iv2)
    ImageView mAvarIv2;
    @BindView(R.id.iv3)
    ImageView mAvarIv3;
    private ImageView[] mAvarIvs;

    @BindView(R.id.avatar)
    ImageView mAvarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.ll_no_bind_baby)
    View mNoBindBabyView;
    @BindView(R.id.ll_bind_baby)
    View mBindBabyView;
    @BindView(R.id.btn_open_prevent_lose)
    Button mStatusBtn;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.unread)
    TextView mUnreadTv;

    GuardFragmentPresenter mPresenter;

    private ElementDialog mPreventLoseAlertDialog = null;

    private ArrayList<MyBabyEntity> mBabyList;
    private ArrayList<VidioEntity> mVidioList = null;

    private MyBabyEntity mCurrentBaby;
    @BindView(R.id.txt)
    VerticalTextview verticalTextview;

    @Override
    protected void initView(Bundle bundle) {
        mPresenter = new GuardFragmentPresenter(this);
        mAvarIvs = new ImageView[]{mAvarIv1, mAvarIv2, mAvarIv3};
        EventBus.getDefault().register(this);
        refreshData();
        getVidioList();
        mPresenter.startLocation(getActivity());
        addDisposable(mPresenter.cacheProductType());
        addDisposable(mPresenter.getUnreadSystemMsgNumber());

        ArrayList<String> arrayList=new ArrayList<>();
        arrayList.add("快去绑定家人共同监护孩子日常安全");
        verticalTextview.setTextList(arrayList);//设置集合轮播数据
        verticalTextview.setText(14, 5, Color.parseColor("#000000"));//设置属性
        verticalTextview.setTextStillTime(4000);//设置停留时长间隔
        verticalTextview.setAnimTime(450);//设置进入和退出的时间间隔
        verticalTextview.startAutoScroll();//开始轮播

    }

    private void initBanner() {
        if (mVidioList == null || mVidioList.size() == 0) {
            mVidioList = new ArrayList<>();
            VidioEntity vidioEntity = new VidioEntity();
            vidioEntity.setVideoInfoTbl(new VideoInfoTbl());
            mVidioList.add(vidioEntity);
        }
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < mVidioList.size(); i++) {
            if (TextUtils.isEmpty(mVidioList.get(i).getVideoInfoTbl().getVideo())) {
                imageUrls.add("");
            } else {
                String coverPath = AppHelper.generateVidioThumbPath(mVidioList.get(i).getVideoInfoTbl().getVideo());
                imageUrls.add(coverPath);
            }
        }
        banner.setAdapter(new ImageAdapter(imageUrls, getActivity()));
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        banner.setUserInputEnabled(true);
        banner.setIndicatorSelectedColorRes(R.color.indicator_color);
        banner.setIndicatorNormalColorRes(R.color.split_line_color);
        banner.setIndicatorGravity(IndicatorConfig.Direction.LEFT);
        banner.setIndicatorSpace(BannerUtils.dp2px(10));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30), 0, 0, BannerUtils.dp2px(6)));
        banner.setIndicatorWidth(10, 20);
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(Object data, int position) {
                if (mVidioList != null && mVidioList.size() > position) {
                    if (TextUtils.isEmpty(mVidioList.get(position).getVideoInfoTbl().getVideo())) return;
                    VidioEntity vidioEntity = mVidioList.get(position);
                    EventBus.getDefault().post(new SkipEventForHomeEvent()
                            .target(VidioActivity.class)
                            .putExtra("vidio_url", vidioEntity.getVideoInfoTbl().getVideo())
                            .putExtra("vidio_title", vidioEntity.getVideoInfoTbl().getTitle())
                            .putExtra("vidio_goods_id", vidioEntity.getVideoInfoTbl().getGoods_id())
                            .putExtra("vidio_describe", vidioEntity.getVideoInfoTbl().getGoods_name()));
                }
            }

            public void onBannerChanged(int position) {

            }
        });
        banner.start();
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3})
    public void onclick(View v) {
        if (mCurrentBaby == null) return;
        int position = 0;
        switch (v.getId()) {
            case R.id.iv1:
                position = 0;
                break;
            case R.id.iv2:
                position = 1;
                break;
            case R.id.iv3:
                position = 2;
                break;
        }
        ArrayList<String> imgArr = mCurrentBaby.getImg();
        startActivity(new Intent(getActivity(), ImageBrowseActivity.class).putExtra("images", imgArr).putExtra("curr_position", position));
    }

    private void refreshData() {
        addDisposable(mPresenter.requestBabyList());
    }

    @Override
    protected void setFakeStatusParams(View fakeStatusBar) {
        super.setFakeStatusParams(fakeStatusBar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 低版本
            StatusBarUtils.setFakeStatusParams(fakeStatusBar, getResources().getColor(R.color.black), 40);
        } else {
            // 高版本
            StatusBarUtils.setFakeStatusParams(fakeStatusBar, getResources().getColor(R.color.white), 255);
        }
    }

    @OnClick(R.id.lhome_title_left)
    public void clickAddChild() {
        skipToAddChildActivity();
    }

    @OnClick(R.id.lhome_title_right)
    public void clickASystemMessage() {
        new WebViewHelper()
                .setAddress("sssb/html/info/info.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }

    @OnClick(R.id.ll_my_baby)
    public void clickSwitchBaby() {
        EventBus.getDefault().post(new SkipEventForHomeEvent().target(MyBabyActivity.class));
    }

    @OnClick(R.id.lmb_more_vidio)
    public void clickMoreVideo() {
        EventBus.getDefault().post(new SkipEventForHomeEvent().target(MoreVidioActivity.class));
    }

    @OnClick(R.id.ll_baby_info)
    public void clickBabyInfo() {
        if (mCurrentBaby == null) return;
        EventBus.getDefault().post(new SkipEventForHomeEvent()
                .target(BabyInfomationActivity.class)
                .putExtra("babyId", "" + mCurrentBaby.getBabyId()));
    }

    @OnClick(R.id.btn_add_baby)
    public void clickAddBaby() {
        skipToAddChildActivity();
    }

    private void skipToAddChildActivity() {
        EventBus.getDefault().post(new SkipEventForHomeEvent().target(AddChildActivity.class));
    }

    @OnClick(R.id.btn_open_prevent_lose)
    public void clickPreventLose() {
        if (mCurrentBaby == null) return;
        int protectRecordStatus = mPresenter.getStatus(mCurrentBaby);
        // 已发布
        if (protectRecordStatus == 1) {
            return;
        }
        // 待开启
        if (protectRecordStatus == 0) {
            if (mPreventLoseAlertDialog == null) {
                mPreventLoseAlertDialog = new ElementDialog.Builder(getActivity()).cancelAble(false).raduis(3)
                        .widthRate(0.9f)
                        .title("儿童防丢服务")
                        .titleHeight(50)
                        .titleTxtSize(18)
                        .isTitleBold(true)
                        .titleTxtColor(getResources().getColor(R.color.app_orange))
                        .titleImg(R.mipmap.ic_shouhuert, 2, 19, 5)
                        .content("录入儿童手掌信息，面部信息\n一次录入，终身守护。")
                        .contentPadding(20, 10, 20, 25)
                        .contentGravity(Gravity.CENTER)
                        .addButton("暂不开启", getResources().getColor(R.color.black))
                        .addButton("开启保护", getResources().getColor(R.color.app_orange))
                        .btnHeight(50)
                        .btnSpaceLineColor(getResources().getColor(R.color.app_gray_D7))
                        .addListner(index -> {
                            if (index == 1) {
                                EventBus.getDefault()
                                        .post(new SkipEventForHomeEvent()
                                                .target(PreventLoseInfoActivity1.class)
                                                .putExtra("babyId", "" + mCurrentBaby.getBabyId())
                                                .putExtra("price", mCurrentBaby.getEnteringPrice()));
                            }
                        }).build();
            }
            mPreventLoseAlertDialog.show();
        }
        // 待发布
        if (protectRecordStatus == 2) {
            EventBus.getDefault().post(new SkipEventForHomeEvent()
                    .putExtra("baby_id", "" + mCurrentBaby.getBabyId())
                    .target(PublishWarningActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyInfoChanged(BaseEvent event) {
        if (event.getEventCode() == BaseEvent.TO_REFRESH_BABY_INFO) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedBaby(MyBabyEntity currentBaby) {
        LL.V("onCheckedBaby -- MyBabyEntity");
        uiShowBindBaby(currentBaby);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBabySuccess(BaseEvent event) {
        if (BaseEvent.ADD_BABY_SUCCESS == event.getEventCode()) {
            refreshData();
        }
        if (event.getEventCode() == BaseEvent.CLEAR_UNREAD_NUMBER) {
            mUnreadTv.setText("");
            mUnreadTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetBabyList(ArrayList<MyBabyEntity> bablyList) {
        mBabyList = bablyList;
        initViewForBaby();
    }

    private void initViewForBaby() {
        // 未绑定
        if (mBabyList == null || mBabyList.size() == 0) {
            mNoBindBabyView.setVisibility(View.VISIBLE);
            mBindBabyView.setVisibility(View.GONE);
            mNameTv.setText("未添加");
            // 已绑定
        } else {
            mBindBabyView.setVisibility(View.VISIBLE);
            mNoBindBabyView.setVisibility(View.INVISIBLE);
            uiShowBindBaby(mPresenter.getCurrentBaby(mBabyList));
        }
    }

    private void uiShowBindBaby(MyBabyEntity currentBaby) {
        if (currentBaby == null) return;
        mCurrentBaby = currentBaby;
        mNoBindBabyView.setVisibility(View.INVISIBLE);
        mBindBabyView.setVisibility(View.VISIBLE);
        SpUtils.put("babyId", mCurrentBaby.getBabyId());
        for (int i = 0; i < 3; i++) {
            mAvarIvs[i].setVisibility(View.INVISIBLE);
        }
        if (currentBaby.getImg() != null) {
            for (int i = 0; i < currentBaby.getImg().size(); i++) {
                mAvarIvs[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(currentBaby.getImg().get(i)).into(mAvarIvs[i]);
            }
        }
        String avarUrl = mPresenter.getBabyAvatar(currentBaby.getImg());
        Glide.with(this).load(avarUrl).into(mAvarIv);
        mNameTv.setText(currentBaby.getBabyName());
        int status = mPresenter.getStatus(currentBaby);
        if (status == 0) {
            mStatusBtn.setText("去开启");
        }
        if (status == 1) {
            mStatusBtn.setText("已发布");
        }
        if (status == 2) {
            mStatusBtn.setText("去发布");
        }
    }

    private void getVidioList() {
        addDisposable(new VidioModel().getVidioList(1, 8, new BaseResourceSubscriber<ArrayList<VidioEntity>>() {
            @Override
            public void onHttpOk(ArrayList<VidioEntity> result, PageAction pageAction) {
                mVidioList = result;
                initBanner();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        }));
    }

    @Override
    public void onGetBabyListFailed(String errMsg, int code) {
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onGetLocation(AMapLocation amapLocation) {
        addDisposable(mPresenter.uploadLocation(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getCity()));
    }

    @Override
    public void onGetUnreadMsgInfo(SystemMsgInfo systemMsgInfo) {
        if (systemMsgInfo == null) return;
        int sysNum = systemMsgInfo.getSysMsg();
        if (sysNum > 0) {
            SpUtils.put("unread", sysNum);
            mUnreadTv.setVisibility(View.VISIBLE);
            mUnreadTv.setText("" + sysNum);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guard;
    }

    @Override
    public void showLoadingDialog(String str) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onGetVidio(VidioEntity vidio) {

    }

    @Override
    public void onGetVidioFailed(String errMsg) {

    }

    @OnClick(R.id.invite)
    public void onclick() {
        if (mCurrentBaby == null) return;
        EventBus.getDefault().post(new ShareEvent("" + mCurrentBaby.getBabyId(),1));
    }

    final int REQ_QR = 0x100;

    @OnClick(R.id.zxing)
    public void onclickQr(View v) {
        mPresenter.checkPermissionForQr(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;
        if (requestCode == REQ_QR) {
            String content = data.getStringExtra(CaptureActivity.QR_SCAN_RESULT);
            LL.V("扫码: " + content);
            if (TextUtils.isEmpty(content) || !content.startsWith("sssb")) {
                ToastUtils.showToast("请扫描身世识别商家码!");
                return;
            }
            LL.V(content);
            addDisposable(mPresenter.findShopByTransactionId(content));
        }
    }

    @Override
    public void qrPermissionGrant() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQ_QR);
    }

    @Override
    public void findShopSuccess(ShopInfoEntity shopInfoEntity) {
        PayForMerchantParams params = new PayForMerchantParams()
                .setMerName(shopInfoEntity.getShopName())
                .setShopUserId(shopInfoEntity.getUserId());
        PayForMerchantActivity.actionStart(getActivity(), params);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
