/*
 * Screen for editing an existing baby's record. It loads the record by the id passed in the
 * intent, fills the form, lets the user keep up to three photos, and saves the edited values
 * through EditChildPresenter. Photos live in imgPaths as entries with a local and a server path.
 * Picked images start uploading at once, and the upload callbacks hand the paths to the presenter
 * to update or drop entries. refreshImgs redraws the three photo slots from that list after every
 * change. Saving only proceeds when getImgHttpPath returns a non-empty string and every text field
 * is filled.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.TimeUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.EditChildView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.EditChildPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditBabyActivity extends BaseActivity implements EditChildView, ImgHanlderView {

    public static String BABY_ID = "babyId";

    @BindView(R.id.iv_girl_check)
    ImageView mGirlIv;

    @BindView(R.id.iv_boy_check)
    ImageView mBoyIv;

    @BindView(R.id.et_baby_birthday)
    TextView mBirthDayTv; // 宝贝生日

    @BindView(R.id.et_feature)
    EditText mFeatureEt; // 面部特征

    @BindView(R.id.et_name)
    EditText mNameEt; // 宝贝姓名

    @BindView(R.id.et_id_card)
    EditText mIdcardEt; // 宝贝身份证号

    @BindView(R.id.pick_photo)
    View mPickPhotoView;

    @BindView(R.id.iv_1)
    ImageView mIv1;

    @BindView(R.id.iv_2)
    ImageView mIv2;

    @BindView(R.id.iv_3)
    ImageView mIv3;

    @BindView(R.id.rl_1)
    View rl1;

    @BindView(R.id.rl_2)
    View rl2;

    @BindView(R.id.rl_3)
    View rl3;

    @BindView(R.id.iv_delete_1)
    View delet1;

    @BindView(R.id.iv_delete_2)
    View delet2;

    @BindView(R.id.iv_delete_3)
    View delet3;

    private EditChildPresenter mPresenter;

    private ImgHanlderPresenter mImgHanlderPresenter;

    /**
     * Order matters: entry i is drawn in slot i, and the delete buttons remove entries by that
     * same index.
     */
    private ArrayList<ImgTempEntity> imgPaths = new ArrayList<>(); // 存储所有待上传的图片path(因为可能存在单张图片上传失败情况)
    private ImageView[] mIvs;
    private View[] mRls;
    private View[] mDelet;

    /**
     * Only set through clickBoy and clickGirl, which also swap the two check icons to match.
     */
    private boolean isBoyTag = false;  // 是否是男孩标记 : TRUE->男,FALSE->女

    private String babyId;

    /**
     * Stays null until the baby record loads, and clickEditBirthday does nothing while it is null.
     */
    BabyInfoEntity target;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        babyId = getIntent().getStringExtra(BABY_ID);
        mPresenter = new EditChildPresenter(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);

        // The three arrays line up by index, so slot i always pairs mIvs[i], mRls[i] and
        // mDelet[i].
        mIvs = new ImageView[]{mIv1, mIv2, mIv3};
        mRls = new View[]{rl1, rl2, rl3};
        mDelet = new View[]{delet1, delet2, delet3};

        addDisposable(mPresenter.requestBabyInfo(babyId));
    }

    @OnClick(R.id.pick_photo)
    public void clickPickPhto() {
        // The picker opens only through startPickPhotoView, the view callback below, which calls
        // startPhoto.
        mPresenter.checkPermissionForCamera(this);
    }

    private void startPhoto() {
        // Requests only as many images as there are free slots. With one photo listed maxNum is 2;
        // with three it is 0, and nothing opens.
        int maxNum = 3 - imgPaths.size();
        if (maxNum < 1) return;
        mImgHanlderPresenter.requestSelectImg(this, maxNum, AppConstant.PICK_PHOTO_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result is dropped before the request code is even checked.
        if (resultCode == RESULT_CANCELED)
            return;

        if (data == null)
            return;

        switch (requestCode) {
            case AppConstant.PICK_PHOTO_DATA:
                if (resultCode != RESULT_OK)
                    return;

                // 获取本地图片路径
                ArrayList<String> imgPathArrayList = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
                if (imgPathArrayList == null || imgPathArrayList.size() <= 0) break;
                for (String imgPath : imgPathArrayList) {
                    // Each upload starts before the temp entries are added below. Its success or
                    // failure callback later receives this local path.
                    addDisposable(mImgHanlderPresenter.upLoadImg(this, imgPath)); // 上传图片
                }
                // New entries go after the current ones, so new photos fill the next free slots.
                imgPaths.addAll(mImgHanlderPresenter.getTempImgPaths(imgPathArrayList)); // 将所有图片添加到imgPath集合中
                refreshImgs(); // 刷新图片
                break;
        }
    }

    @OnClick({R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3})
    public void onclickDeleteImg(View view) {
        // Maps the clicked button to its slot: iv_delete_2 gives 1, and any id other than the
        // first two gives 2.
        int index = view.getId() == R.id.iv_delete_1 ? 0 : view.getId() == R.id.iv_delete_2 ? 1 : 2;
        // The size check ignores a tap on an empty slot. Removing an entry shifts the later photos
        // one slot to the left.
        if (imgPaths.size() > index) {
            imgPaths.remove(index);
            refreshImgs();
        }
    }

    /**
     * 刷新imgs数据
     */
    private void refreshImgs() {
        // The add button is hidden only when exactly three photos are listed.
        mPickPhotoView.setVisibility(imgPaths.size() == 3 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            if (i < imgPaths.size()) {
                Glide.with(this)
                        .load(imgPaths.get(i).getLocalPath())
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(mIvs[i]);
                mRls[i].setVisibility(View.VISIBLE);

                // 图片还未上传成功
                if (TextUtils.isEmpty(imgPaths.get(i).getHttpPath())) {
                    mRls[i].setAlpha(0.5f);
                    mDelet[i].setVisibility(View.GONE);
                } else {// 图片已上传成功
                    mRls[i].setAlpha(1.0f);
                    mDelet[i].setVisibility(View.VISIBLE);
                }
            } else {
                mIvs[i].setImageDrawable(null);
                mRls[i].setVisibility(View.GONE);
            }
        }// end for
    }

    @OnClick(R.id.boy)
    public void clickBoy() {
        isBoyTag = true;
        mBoyIv.setImageResource(R.mipmap.ic_boy_checked);
        mGirlIv.setImageResource(R.mipmap.ic_girl_normal);
    }

    @OnClick(R.id.girl)
    public void clickGirl() {
        isBoyTag = false;
        mBoyIv.setImageResource(R.mipmap.ic_boy_normal);
        mGirlIv.setImageResource(R.mipmap.ic_girl_checked);
    }

    private TimePickerView mPvTimeDialog;
    @OnClick(R.id.et_baby_birthday)
    public void clickEditBirthday() {
        if (target == null) return;
        // The dialog is built once and reused, so later taps only show it again.
        if (mPvTimeDialog == null) {
            Calendar cal = Calendar.getInstance();
            // The type flags show only year, month and day. The chosen date is written into the
            // birthday field via TimeUtils.dateToString.
            mPvTimeDialog = new TimePickerView.Builder(EditBabyActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mBirthDayTv.setText(TimeUtils.dateToString(date));
                }
            }).setDate(cal)
              .setType(new boolean[]{true, true, true, false, false, false})
              .setCancelText("取消")
              .setSubmitText("确定")
              .setContentSize(18)
              .setTitleSize(20)
              .setTitleText("宝贝生日")
              .setOutSideCancelable(false)
              .isCyclic(true)
              .isCenterLabel(false)
              .build();
        }
        mPvTimeDialog.show();
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        final String name = mNameEt.getText().toString();
        final String date = mBirthDayTv.getText().toString();
        final String idCard = mIdcardEt.getText().toString();
        final String feature = mFeatureEt.getText().toString();
        // The photo value is checked first, so with no usable photo none of the text fields are
        // looked at.
        final String httpPathStr = mPresenter.getImgHttpPath(imgPaths);
        final int sex = isBoyTag ? 0 : 1; // 如果是男孩就传入0,如果是女孩就传入1

        // Each check gets the prompt for its field. The first one that returns false ends the
        // method, and nothing is sent.
        if (!EditChecker.checkEmpty(httpPathStr, "请先上传宝宝图片!")) return;

        if (!EditChecker.checkEmpty(name, "请输入宝贝姓名!")) return;

        if (!EditChecker.checkEmpty(date, "请选择宝贝生日!")) return;

        if (!EditChecker.checkEmpty(idCard, "请输入宝贝身份证号!")) return;

        if (!EditChecker.checkEmpty(feature, "请输入宝贝面部特征!")) return;

        addDisposable(mPresenter.updateBaby(babyId, name, sex, date, idCard, feature, httpPathStr));
    }

    // -------------------接口回调--------------------

    @Override
    public void startPickPhotoView() {
        startPhoto();
    }

    @Override
    public void requestBabyInfoSuccess(BabyInfoEntity target) {
        if (target==null) return;
        this.target = target;
        // Sex 0 selects the boy, which matches the 0-for-boy value clickSave sends back.
        if (target.getSex()==0) {
            clickBoy();
        } else {
            clickGirl();
        }
        mNameEt.setText(target.getBabyName());
        mBirthDayTv.setText(target.getBirthTime());
        mFeatureEt.setText(target.getFaceFeatures());
        // A null or empty card number becomes an empty string.
        mIdcardEt.setText(TextUtils.isEmpty(target.getCardNumber()) ? "" : target.getCardNumber());
        ArrayList<String> splitePath = AppHelper.spliteImgsString(target.getImags());
        ArrayList<ImgTempEntity> newImgEntites = new ArrayList<>();
        if (splitePath != null && splitePath.size() > 0) {
            for (String s : splitePath) {
                // The same server path fills both constructor arguments of each entry.
                newImgEntites.add(new ImgTempEntity(s, s));
            }
        }
        imgPaths.addAll(newImgEntites);
        refreshImgs();
    }

    @Override
    public void requestBabyInfoFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateBabyInfoSuccess() {
        // The refresh event is posted before finishing, so subscribers can reload the baby's data.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.TO_REFRESH_BABY_INFO));
        ToastUtils.showToast("宝贝信息更新成功!");
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void updateBabyInfoFailed(String msg, int code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void uploadImgSuccess(String localUrl, String httpPath) {
        // Gives the presenter both paths and the list, then redraws so the slot reflects the
        // finished upload.
        mPresenter.resetPathToArray(localUrl, httpPath, imgPaths);
        refreshImgs();
    }

    @Override
    public void uploadImgFailed(String localPath, String msg) {
        // The presenter drops the entry for the failed local path, and the redraw frees its slot
        // for another pick.
        mPresenter.removePathFromArray(localPath, imgPaths);
        refreshImgs();
    }

    @Override
    public void uploadVidioSuccess(String path, String httpPath) {

    }

    @Override
    public void uploadVidioFailed(String path, String msg) {

    }

    // -------------------接口回调--------------------
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_child;
    }
}
