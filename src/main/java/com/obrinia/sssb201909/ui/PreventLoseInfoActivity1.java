/*
 * Runs a face photo step: the user taps the image to capture a face, the photo is uploaded, and
 * the commit button forwards the uploaded URL to PreventLoseInfoActivity2. Tapping the image asks
 * the presenter to check camera permission. The startScanFace view callback then opens
 * RlsbActivity for a result, and onActivityResult passes the returned path to the presenter's
 * upload. Upload success and failure come back through view callbacks, and commit goes ahead only
 * once a URL has been stored. The screen listens on EventBus and closes when a face palm payment
 * success event arrives.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit_disn.RlsbActivity;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PreventLoseView1;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.PreventLossInitEntity;
import com.obrinia.sssb201909.presenter.PreventLoseInfoPresenter1;
import com.obrinia.sssb201909.test.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreventLoseInfoActivity1 extends BaseActivity implements PreventLoseView1 {

    /**
     * Extra keys for the incoming baby id and price. The literals "babyId" and "price" used
     * elsewhere in this class have the same values.
     */
    public static final String BABY_ID = "babyId";
    public static final String PRICE = "price";
    private String mBabyId;

    /**
     * Null until the first successful upload. A later failed upload leaves the earlier value in
     * place, and commit does nothing while it is empty.
     */
    private String mCurrentFaceImgPath;
    private String price;

    /**
     * Request code that ties onActivityResult back to the RlsbActivity launch.
     */
    private final int RLSBACTIVITY_REQUESTCODE = 18;
    private PreventLoseInfoPresenter1 mPresenter;

    @BindView(R.id.iv_scan)
    ImageView mAvarIv = null;

    @BindView(R.id.btn_commit_avar)
    Button mAvarCommitBtn = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info1;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Must be registered before events can reach onPaySuccess; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new PreventLoseInfoPresenter1(this);
        mBabyId = getIntent().getStringExtra(BABY_ID);
        // getStringExtra returns null for an absent key; both values are forwarded unchanged on
        // commit.
        price = getIntent().getStringExtra("price");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initSuccess(PreventLossInitEntity preventLossInitEntity) {

    }

    @Override
    public void initFailed(String message, int code) {
        ToastUtils.showToast(message);
    }

    @Override
    public void uploadFaceImgSuccess(String filePath, String imgUrl) {
        mAvarIv.setImageDrawable(null);
        // Glide shows the local file at filePath, cropped to a circle, while the URL is the value
        // that gets kept.
        Glide.with(this).load(filePath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mAvarIv);
        mAvarCommitBtn.setBackgroundResource(R.drawable.blank_orange_circle);
        // Stores the uploaded URL, not the local file path. This URL is what the next step
        // receives as "faceImg", and the orange background marks the commit button as ready.
        mCurrentFaceImgPath = imgUrl;
    }

    @Override
    public void uploadFaceImgFailed(String filePath, String mesage) {
        // Shows the message and clears the preview image.
        ToastUtils.showToast(mesage);
        mAvarIv.setImageDrawable(null);
    }

    @OnClick(R.id.iv_scan)
    public void onclickScan() {
        // The presenter gets the activity for the permission check. Scanning starts from
        // startScanFace, not from here.
        mPresenter.checkCameraPermissionForScan(this);
    }

    @Override
    public void startScanFace() {
        Intent intent = new Intent(this, RlsbActivity.class);
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, RLSBACTIVITY_REQUESTCODE);
        overridePendingTransitionStartFromRight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RLSBACTIVITY_REQUESTCODE:
                // On RESULT_OK, a non-empty "path" extra starts the upload, and its subscription
                // goes to addDisposable. An empty path is ignored without a message, and any other
                // result code shows a toast.
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        addDisposable(mPresenter.upLoadFaceImg(this, path));
                    }

                } else {
                    ToastUtils.showToast("扫描失败");
                }
                break;
        }
    }

    @OnClick(R.id.btn_commit_avar)
    public void onclickFaceCommit(View v) {
        // Blocks the next step until uploadFaceImgSuccess has stored an image URL.
        if (TextUtils.isEmpty(mCurrentFaceImgPath)) {
            return;
        }
        Intent intent = new Intent(this, PreventLoseInfoActivity2.class)
                .putExtra("babyId", mBabyId)
                .putExtra("faceImg", mCurrentFaceImgPath)
                .putExtra("price", price);
        startActivity(intent);
        overridePendingTransitionStartFromRight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent payEvent){
        // Other event codes are ignored, and this screen stays open for them.
        if(payEvent.getEventCode() == PayEvent.Pay_FACE_PALM_SUCCESS){
            finish();
        }
    }
}
