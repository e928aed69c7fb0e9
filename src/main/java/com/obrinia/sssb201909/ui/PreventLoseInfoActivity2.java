/*
 * Runs the screen where the user picks two palm images for a baby, uploads them, and then pays for
 * the entry. Images come from a picker, are shown at once from their local paths, and are uploaded
 * one by one; each upload callback updates or removes the matching entry in palmPaths and redraws
 * both slots through showPaleImgs. Submitting checks the two images, then calls createOrder, and
 * createPalmFaceOrderSuccess sends the images with the returned order. onAddPalmFaceImgSuccess
 * opens PayActivity with the order and transaction ids, and the screen closes itself when a
 * PayEvent with the palm-payment success code arrives over EventBus.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PreventLoseView2;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.PreventLoseInfoPresenter2;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreventLoseInfoActivity2 extends BaseActivity implements PreventLoseView2, ImgHanlderView {

    private PreventLoseInfoPresenter2 mPresenter = null;
    @BindView(R.id.iv_pic1)
    ImageView mPalmIv1 = null;
    @BindView(R.id.iv_pic2)
    ImageView mPalmIv2 = null;
    @BindView(R.id.btn_commit_palm)
    Button mPalmCommitBtn = null;
    @BindView(R.id.ll_palm)
    View mPalmLL;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe = null;

    @BindView(R.id.delete_1)
    View mDeleteView1 = null;

    @BindView(R.id.delete_2)
    View mDeleteView2 = null;

    public final static String BABY_ID = "babyId";
    private String mBabyId;
    private String faceImg;
    public final static String FACE_IMG = "faceImg";
    public final static String PRICE = "price";
    private String price;

    /**
     * Sizes both view arrays and the picker request, and submission needs exactly this many
     * entries in palmPaths.
     */
    private final int PALM_MAX_NUM = 2;

    /**
     * Holds one entry per filled slot, in slot order: entry i is drawn into mImageViews[i]. An
     * entry whose http path is still empty is one whose upload has not finished.
     */
    private ArrayList<ImgTempEntity> palmPaths = new ArrayList<>();

    private ImageView[] mImageViews = null;
    private View[] mDeleteViews = null;

    private ImgHanlderPresenter mImgHanlderPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info2;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; without it onPaySuccess would
        // never be called and the screen would stay open after payment.
        EventBus.getDefault().register(this);
        mPresenter = new PreventLoseInfoPresenter2(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);

        // Index-aligned arrays let showPaleImgs treat slot i the same way for both the image and
        // its delete button.
        mImageViews = new ImageView[PALM_MAX_NUM];
        mImageViews[0] = mPalmIv1;
        mImageViews[1] = mPalmIv2;

        mDeleteViews = new View[PALM_MAX_NUM];
        mDeleteViews[0] = mDeleteView1;
        mDeleteViews[1] = mDeleteView2;
        mBabyId = getIntent().getStringExtra(BABY_ID);
        faceImg = getIntent().getStringExtra(FACE_IMG);
        price = getIntent().getStringExtra(PRICE);
        // If no price extra was passed, String.valueOf turns the null into the text "null" in the
        // description.
        setDescribeText(price);
    }


    private void setDescribeText(String price) {
        String text = String.format(getString(R.string.tip_record_), String.valueOf(price));
        SpannableString spannable = new SpannableString(text);
        // The formatted text must contain "(" before ")"; the red span runs from "(" up to, but
        // not including, ")".
        int positionStart = text.indexOf("(");
        int positionEnd = text.indexOf(")");

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4757")), positionStart, positionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescribe.setText(spannable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2})
    public void onclick(View v) {
        // Any view other than iv_pic1 counts as slot 1.
        int index = v.getId() == R.id.iv_pic1 ? 0 : 1;
        // A slot below the list size already shows an image, so the tap is ignored. With one
        // image, tapping pic1 (index 0) returns here, while tapping pic2 (index 1) goes on to the
        // permission check.
        if (index < palmPaths.size()) {
            //该位置已有图片
            return;
        }
        // The presenter checks the camera permission before startCameraForPic opens the picker.
        mPresenter.checkCameraPermissionForPic(this);
    }


    @OnClick({R.id.delete_1, R.id.delete_2})
    public void onclickDelete(View v) {
        int index = v.getId() == R.id.delete_1 ? 0 : 1;
        if (index < palmPaths.size()) {
            // Removing shifts later entries down: with two images, deleting slot 0 moves the
            // second image into slot 0 on the redraw.
            palmPaths.remove(index);
            showPaleImgs();
        }
    }

    @Override
    public void startCameraForPic() {

        // Asks only for the free slots: with one image already kept, 2 - 1 = 1 image is requested.
        int needSelectImgCount = PALM_MAX_NUM - palmPaths.size();
        if (needSelectImgCount < 1) {
            return;
        }

        mImgHanlderPresenter.requestSelectImg(this, needSelectImgCount, AppConstant.PICK_PHOTO_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker can return no intent, which leaves the list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == AppConstant.PICK_PHOTO_DATA) {
            ArrayList<String> imgPathArrayListFromIntent = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
            if (imgPathArrayListFromIntent != null && imgPathArrayListFromIntent.size() > 0) {
                for (String imgPath : imgPathArrayListFromIntent) {
                    // Each upload is added as a disposable so it is tied to this screen; its
                    // result comes back through uploadImgSuccess or uploadImgFailed with the local
                    // path.
                    addDisposable(mImgHanlderPresenter.upLoadImg(this, imgPath));
                }
                // Entries are added right after the uploads start, so the images show at once
                // while their http paths are still empty.
                palmPaths.addAll(mImgHanlderPresenter.getTempImgPaths(imgPathArrayListFromIntent));
                showPaleImgs();
            }
        }
    }

    @Override
    public void creatOrderFailed(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onAddPalmFaceImgSuccess(OrderEntity orderEntity) {
        LL.V("录入信息成功");
        startActivity(new Intent(this, PayActivity.class)
                .putExtra(PayActivity.PAY_DISCRIBE, "录入个人信息数据支付金额")
                .putExtra(PayActivity.PAY_PRICE, price)
                .putExtra(PayActivity.PAY_TRANSACTIONID, orderEntity.getTransactionId())
                .putExtra(PayActivity.PAY_BABY_ID, mBabyId)
                .putExtra(PayActivity.PAY_ORDER_ID, orderEntity.getOrderId())
                .putExtra(PayActivity.PAY_SUBJECT, "录入支付"));
        overridePendingTransitionStartFromRight();
    }

    @Override
    public void onAddPalmFaceImgFailed(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void uploadVidioSuccess(String localPath, String httpPath) {
    }

    @Override
    public void uploadVidioFailed(String localPath, String errorMsg) {
    }


    @Override
    public void createPalmFaceOrderSuccess(OrderEntity orderEntity) {
        // Second step of submit: once the order exists, the images are sent together with the face
        // image from the intent and that order.
        addDisposable(mPresenter.addPalmFaceImgs(mBabyId, palmPaths, faceImg, orderEntity));
    }

    @Override
    public void uploadImgSuccess(String localPath, String heepPath) {
        //上传成功。重置结果（网络路径与本地路径）
        mPresenter.resetPathToArray(localPath, heepPath, palmPaths);
        // Redrawing after the path is set makes the slot fully opaque and shows its delete button.
        showPaleImgs();
    }

    @Override
    public void uploadImgFailed(String localPath, String errorMsg) {
        // The failed image is removed from the list, which frees its slot so it can be picked
        // again.
        mPresenter.removePathFromArray(localPath, palmPaths);
        showPaleImgs();
    }

    private void showPaleImgs() {
        int imgNum = palmPaths.size();
        for (int i = 0; i < PALM_MAX_NUM; i++) {
            if (i < imgNum) {//本地有
                Glide.with(this)
                        .load(palmPaths.get(i).getLocalPath())
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(mImageViews[i]);

                // While the upload is pending the image is dimmed and cannot be deleted, so the
                // list is not shrunk under a running upload.
                if (TextUtils.isEmpty(palmPaths.get(i).getHttpPath())) {//尚未上传完成
                    mImageViews[i].setAlpha(0.5f);
                    mDeleteViews[i].setVisibility(View.GONE);
                } else {
                    mImageViews[i].setAlpha(1f);
                    mDeleteViews[i].setVisibility(View.VISIBLE);
                }
            } else {
                // Empty slots are cleared and reset to full opacity, so no image is left over
                // after a delete.
                mImageViews[i].setImageDrawable(null);
                mImageViews[i].setAlpha(1f);
                mDeleteViews[i].setVisibility(View.GONE);
            }
        }
        //显示提交按钮是否是激活状态
        if (mPresenter.canSubMitPalmImgs(palmPaths, PALM_MAX_NUM)) {
            mPalmCommitBtn.setBackgroundResource(R.drawable.blank_orange_circle);
        } else {
            mPalmCommitBtn.setBackgroundResource(R.drawable.blank_grayc6_cicle);
        }
    }


    @OnClick(R.id.btn_commit_palm)
    public void onclickPalmCommit(View v) {
        if (palmPaths == null) {
            return;
        }
        // Fewer than two images gets a toast; enough images that are not yet all acceptable to the
        // presenter just return with no message.
        if (palmPaths.size() < PALM_MAX_NUM) {
            ToastUtils.showToast("请添加两张宝贝手掌纹图!", Toast.LENGTH_LONG);
            return;
        }
        if (!mPresenter.canSubMitPalmImgs(palmPaths, PALM_MAX_NUM)) {//首先满足条件
            return;
        }
        // With no baby id from the intent, nothing is submitted and no message is shown.
        if (!TextUtils.isEmpty(mBabyId)) {
            addDisposable(mPresenter.createOrder(mBabyId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent event) {
        // Other pay event codes are ignored, so only a palm payment success closes this screen.
        if (event.getEventCode() == PayEvent.Pay_FACE_PALM_SUCCESS) {
            finish();
        }
    }

}
