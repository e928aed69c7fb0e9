/*
 * Gathers a face photo, one palm-print image and a sex choice, then submits them for comparison.
 * Tapping the palm slot checks camera permission and opens a picker, and each picked image is
 * uploaded; palmPath holds the local path and, once the upload is done, the remote one. Tapping
 * the face area checks permission and starts RlsbActivity, whose returned photo is uploaded into
 * facePath. Commit checks all inputs before calling compare. On success the results are saved
 * through AppDao and CompareResultActivity, which reads them back, opens after 500 ms.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit_disn.RlsbActivity;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.DiscernContract;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.DiscernPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.dialog.CompareDialog;

import java.util.ArrayList;

public class DiscernActivity extends BaseActivity implements DiscernContract.View, ImgHanlderView {

    @BindView(R.id.delete_1)
    View mDeleteView1 = null;
    @BindView(R.id.iv_pic1)
    ImageView mFingerPrintIv = null;

    @BindView(R.id.iv_discern_face)
    ImageView mAvarIv = null;

    DiscernPresenter mPresenter = null;
    ImgHanlderPresenter mImgHanlderPresenter = null;
    /**
     * The picker may return at most this many images, which matches the single palm slot.
     */
    private final int MAX_PIC = 1;

    private ImgTempEntity palmPath;

    /**
     * -1 means no choice yet, 0 male and 1 female, as set by clickSex and checked on commit.
     */
    int sex = -1;

    @BindView(R.id.sex1)
    ImageView sexiv1;
    @BindView(R.id.sex2)
    ImageView sexiv2;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 0xff);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discern;
    }

    @Override
    protected void initView() {
        mPresenter = new DiscernPresenter(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);
    }

    @OnClick(R.id.iv_pic1)
    public void onclick(View view) {
        // Only one palm image is held, so taps on the slot are ignored until the current image is
        // deleted.
        if (palmPath != null) return;
        mPresenter.checkCameraPermission(this);
    }

    @OnClick(R.id.delete_1)
    public void onclickDelete(View view) {
        if (palmPath == null) return;
        palmPath = null;
        refreshPaleImgs();
    }

    @Override
    public void startCameraForPic() {
        mImgHanlderPresenter.requestSelectImg(this, MAX_PIC, AppConstant.PICK_PHOTO_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null intent is ignored for both request codes. This means the
        // scan-failure toast below appears only for results that are neither cancelled nor OK.
        if (resultCode == RESULT_CANCELED || data == null) return;
        if (requestCode == AppConstant.PICK_PHOTO_DATA) {
            ArrayList<String> paths = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
            for (String s : paths) {
                // Each path gets its own upload, and the outcome comes back through
                // uploadImgSuccess or uploadImgFailed.
                addDisposable(mImgHanlderPresenter.upLoadImg(this, s));
            }
            // palmPath is set before any upload finishes, so the picked image shows at once in the
            // dimmed pending state.
            palmPath = mImgHanlderPresenter.getTempImgPath(paths);
            refreshPaleImgs();
        }
        // This is a separate if rather than an else, and each branch runs only for its own request
        // code.
        if (requestCode == REQESTCODE_RLSB) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("path");
                if (TextUtils.isEmpty(path)) return;
                addDisposable(mPresenter.upLoadFaceImg(this, path));
            } else {
                ToastUtils.showToast("扫描失败");
            }
        }
    }

    @Override
    public void uploadImgSuccess(String path, String httpPath) {//掌纹
        // The returned remote path is stored on whatever palmPath is current. The path argument is
        // not compared against it.
        if (palmPath != null) {
            palmPath.setHttpPath(httpPath);
        }

        refreshPaleImgs();
    }

    @Override
    public void uploadImgFailed(String path, String msg) {
        // A failed upload drops the palm image, so the user must pick it again.
        palmPath = null;
        refreshPaleImgs();
    }

    private void refreshPaleImgs() {
        if (palmPath != null) {
            Glide.with(this).load(palmPath.getLocalPath()).transition(new DrawableTransitionOptions().crossFade()).into(mFingerPrintIv);
            // Without a remote path the image is half transparent and cannot be deleted. The
            // delete button appears only after the upload succeeds.
            if (TextUtils.isEmpty(palmPath.getHttpPath())) {
                mFingerPrintIv.setAlpha(0.5f);
                mDeleteView1.setVisibility(View.GONE);
            } else {
                mFingerPrintIv.setAlpha(1f);
                mDeleteView1.setVisibility(View.VISIBLE);
            }
        } else {
            mFingerPrintIv.setImageDrawable(null);
            mFingerPrintIv.setAlpha(1f);
            mDeleteView1.setVisibility(View.GONE);
        }
    }

    private void refreshSex() {
        if (sex == -1) {
            sexiv1.setImageResource(R.mipmap.ic_unchecked);
            sexiv2.setImageResource(R.mipmap.ic_unchecked);
        } else if (sex == 0) {
            sexiv1.setImageResource(R.mipmap.ic_checked);
            sexiv2.setImageResource(R.mipmap.ic_unchecked);
        } else {
            sexiv1.setImageResource(R.mipmap.ic_unchecked);
            sexiv2.setImageResource(R.mipmap.ic_checked);
        }
    }

    @OnClick({R.id.male, R.id.female})
    public void clickSex(View view) {
        if (view.getId() == R.id.male) {
            sex = 0;
            refreshSex();
        }
        if (view.getId() == R.id.female) {
            sex = 1;
            refreshSex();
        }
    }

    /**
     * Request code for the face scan started in startFaceSacn and matched in onActivityResult.
     */
    private final int REQESTCODE_RLSB = 25;

    @OnClick(R.id.iv_discern_face)
    public void onclickScanFace() {
        mPresenter.checkCameraPermissionForFace(this);
    }

    @Override
    public void startFaceSacn() {
        startActivityForResult(new Intent(this, RlsbActivity.class), REQESTCODE_RLSB);
    }

    @Override
    public void uploadVidioSuccess(String path, String httpPath) {
    }

    @Override
    public void uploadVidioFailed(String path, String msg) {
    }

    private String facePath;

    @Override
    public void uploadFaceImgSuccess(String path, String httpPath) {
        // The remote path, not the local one, is kept. Commit requires it and passes it to
        // compare.
        facePath = httpPath;
        Glide.with(this).load(httpPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvarIv);
    }

    @Override
    public void uploadFaceImgFailed(String path, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void compareSuccess(ArrayList<CompareBabyEntity> data) {
        // Results are saved before the screen changes, because CompareResultActivity loads them
        // from AppDao in its initView.
        AppDao.saveCompareResult(data);
       new Handler().postDelayed(()->{
           skipActivity(CompareResultActivity.class);
           overridePendingTransitionStartFromRight();
       },500);
    }

    CompareDialog mCompareDialog;

    @Override
    public void showComparingDialog() {
        // The dialog is created on first use and reused, so repeated show and hide calls work on
        // the same instance.
        if (mCompareDialog == null) {
            mCompareDialog = new CompareDialog(this);
        }
        mCompareDialog.show();
    }

    @Override
    public void hideComparingDialog() {
        if (mCompareDialog != null) {
            mCompareDialog.dismiss();
        }
    }

    @Override
    public void compareFailed(String msg, int type) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.dis_commit)
    public void clickCommit(View view) {
        // The checks run in order (face, palm picked, palm uploaded, sex), and only the first
        // failing check shows its toast. For example, a palm image still uploading gives the wait
        // message even if no sex is chosen.
        if (TextUtils.isEmpty(facePath)) {
            ToastUtils.showToast("请先录入脸部信息！");
            return;
        }
        if (palmPath == null) {
            ToastUtils.showToast("请上传掌纹图像！");
            refreshPaleImgs();
            return;
        }
        if (TextUtils.isEmpty(palmPath.getHttpPath())) {
            ToastUtils.showToast("图片正在上传,请稍后！");
            return;
        }
        if (sex == -1) {
            ToastUtils.showToast("请选择性别！");
            return;
        }
        addDisposable(mPresenter.compare(facePath, palmPath, sex));
    }

}
