/*
 * Form screen for registering a child: the user picks a relationship from a NetMenu grid, a
 * gender, a birthday, a name, an ID number, facial features and up to three photos, then saves.
 * Picking starts with AddChildPresenter's camera permission check. Results arrive in
 * onActivityResult, where ImgHanlderPresenter uploads each path and the path is appended to
 * imgPaths as a temporary entry. Upload callbacks patch or drop that entry through
 * AddChildPresenter. refreshImgs is the single place that maps imgPaths onto the three image
 * slots, so the slot arrays from initView must exist before it runs.
 */
package com.obrinia.sssb201909.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.obrinia.sssb201909.app.ConfigeInfo;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.AddChildContract;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.AddChildPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.netmenu.NetMenu;
import com.obrinia.sssb201909.view.netmenu.NetMenuSetting;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddChildActivity extends BaseActivity implements AddChildContract.View, ImgHanlderView {

    @BindView(R.id.nm_add_child_relationships)
    NetMenu mNetMenu;

    @BindView(R.id.iv_girl_check)
    ImageView mGirlIv;
    @BindView(R.id.iv_boy_check)
    ImageView mBoyIv;
    @BindView(R.id.et_baby_birthday)
    TextView mBirthDayTv;
    @BindView(R.id.et_feature)
    EditText mFeatureEt;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_id_card)
    EditText mIdcardEt;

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

    private ImgHanlderPresenter mImgHanlderPresenter;

    /**
     * Picked images in slot order, capped at three by startPhoto; entry i is drawn in mIvs[i], and
     * an entry whose http path is empty is treated as still uploading.
     */
    private ArrayList<ImgTempEntity> imgPaths = new ArrayList<>();
    /**
     * False means girl: clickSave turns this into gender code 0 for boy and 1 for girl, so girl is
     * submitted unless clickBoy was tapped.
     */
    private boolean isBoyTag = false;
    private AddChildPresenter mPresenter;
    private TimePickerView mPvTimeDialog;
    /**
     * Per-slot views indexed 0 to 2 in the same order as imgPaths; filled in initView from the
     * bound fields and read by refreshImgs by slot index.
     */
    private ImageView[] mIvs;
    private View[] mRls;
    private View[] mDelet;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new AddChildPresenter(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);

        // Relationship choices come from ConfigeInfo, four per row, with the first preselected;
        // clickSave sends the checked index plus one as the relationship type.
        mNetMenu.set(new NetMenuSetting().content(ConfigeInfo.getRelationShipArray())
                .height(40)
                .horizonSize(4)
                .primaryIndex(0)
                .normalTxtColor(getResources().getColor(R.color.black))
                .checkedTxtColor(getResources().getColor(R.color.white))
                .normalBackgroundSrc(R.drawable.blank_grayline_c8)
                .checkedBackgroundSrc(R.drawable.blank_orange_circle)
                .textSize(14), AddChildActivity.this);
        mIvs = new ImageView[]{mIv1, mIv2, mIv3};
        mRls = new View[]{rl1, rl2, rl3};
        mDelet = new View[]{delet1, delet2, delet3};
    }

    @OnClick(R.id.pick_photo)
    public void clickPickPhto() {
        // Does not open the picker itself: the presenter runs the camera permission check, and the
        // contract callback startPickPhotoView is what opens it.
        mPresenter.checkPermissionForCamera(this);
    }

    private void startPhoto() {
        // Only free slots may be requested: with one image held, maxSize is 3 - 1 = 2; with three
        // held it is 0 and nothing opens.
        int maxSize = 3 - imgPaths.size();
        if (maxSize < 1) {
            return;
        }
        mImgHanlderPresenter.requestSelectImg(this, maxSize, AppConstant.PICK_PHOTO_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent leaves imgPaths unchanged.
        if (resultCode == RESULT_CANCELED)
            return;
        if (data == null)
            return;
        if (requestCode == AppConstant.PICK_PHOTO_DATA) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> paths = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
                if (paths == null || paths.size() <= 0) {
                    return;
                }
                for (String path : paths) {
                    // Each upload is started by local path and its disposable is handed to
                    // addDisposable; the later success or failure callback passes that same path
                    // back to the presenter.
                    addDisposable(mImgHanlderPresenter.upLoadImg(this, path));
                }
                // Temporary entries go after the existing ones, so new photos fill the next free
                // slots and show dimmed while their http path is empty.
                imgPaths.addAll(mImgHanlderPresenter.getTempImgPaths(paths));

                refreshImgs();
            }
        }
    }

    @OnClick({R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3})
    public void onclickDeleteImg(View view) {
        int index;
        // The clicked delete icon's id picks the slot; any id other than the first two maps to
        // slot 2.
        if (view.getId() == R.id.iv_delete_1) {
            index = 0;
        } else if (view.getId() == R.id.iv_delete_2) {
            index = 1;
        } else {
            index = 2;
        }
        // Removal shifts later entries down. For example, deleting slot 0 of three moves the
        // others into slots 0 and 1, and refreshImgs then hides slot 2. An index past the end of
        // the list is ignored.
        if (imgPaths.size() > index) {
            imgPaths.remove(index);
            refreshImgs();
        }
    }

    private void refreshImgs() {
        // The picker entry is hidden only when all three slots are full.
        mPickPhotoView.setVisibility(imgPaths.size() == 3 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            if (i < imgPaths.size()) {
                Glide.with(this).load(imgPaths.get(i).getLocalPath()).
                        transition(new DrawableTransitionOptions().crossFade()).
                        into(mIvs[i]);

                mRls[i].setVisibility(View.VISIBLE);
                // Images still uploading are dimmed and cannot be deleted yet
                if (TextUtils.isEmpty(imgPaths.get(i).getHttpPath())) {
                    mRls[i].setAlpha(0.5f);
                    mDelet[i].setVisibility(View.GONE);
                } else {
                    mRls[i].setAlpha(1.0f);
                    mDelet[i].setVisibility(View.VISIBLE);
                }
            } else {
                // Unused slots have their image cleared as well as hidden, so a removed photo does
                // not linger in the view.
                mIvs[i].setImageDrawable(null);
                mRls[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void uploadImgSuccess(String path, String httpPath) {
        // Success stores the server path on the entry, which removes the dimming and shows its
        // delete icon on refresh; failure removes the entry and frees its slot.
        mPresenter.resetPathToArray(path, httpPath, imgPaths);
        refreshImgs();
    }

    @Override
    public void uploadImgFailed(String path, String msg) {
        mPresenter.removePathFromArray(path, imgPaths);
        refreshImgs();
    }

    @Override
    public void uploadVidioSuccess(String path, String httpPath) {

    }

    @Override
    public void uploadVidioFailed(String path, String msg) {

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

    @Override
    protected void hideInput() {
        // peekDecorView returns null before the window's decor exists; in that case there is no
        // window token and the keyboard is left alone.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.et_baby_birthday)
    public void clickEditBirthday() {
        hideInput();
        // Built on the first tap only and reused on every later tap.
        if (mPvTimeDialog == null) {
            // The flags enable only the year, month and day wheels, with hours, minutes and
            // seconds off. The wheels wrap around, and outside taps do not dismiss the picker. A
            // chosen date is written to mBirthDayTv through TimeUtils.dateToString.
            mPvTimeDialog = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mBirthDayTv.setText(TimeUtils.dateToString(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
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
        String babyName = mNameEt.getText().toString();
        String babyBirthDay = mBirthDayTv.getText().toString();
        String babyIdCard = mIdcardEt.getText().toString();
        String babyFeature = mFeatureEt.getText().toString();
        String imgPath = mPresenter.getImgHttpPath(imgPaths);
        int babyGender = isBoyTag ? 0 : 1;
        // Index 0, the preselected choice, is sent as type 1.
        int type = mNetMenu.getCheckedIndex() + 1;

        // Checks run in this order and the first empty value stops the save, so a missing image is
        // reported before any text field.
        if (!EditChecker.checkEmpty(imgPath, "请先上传宝贝图片!"))
            return;
        if (!EditChecker.checkEmpty(babyName, "请输入宝贝姓名!"))
            return;
        if (!EditChecker.checkEmpty(babyBirthDay, "请选择宝贝生日!"))
            return;
        if (!EditChecker.checkEmpty(babyIdCard, "请输入宝贝身份证号!"))
            return;
        if (!EditChecker.checkEmpty(babyFeature, "请输入宝贝面部特征!"))
            return;
        addDisposable(mPresenter.addBabyCommit(this, babyName, babyBirthDay, babyIdCard, babyFeature, type, babyGender, imgPath));
    }

    @Override
    public void startPickPhotoView() {
        startPhoto();
    }

    @Override
    public void addBabySuccess() {
        ToastUtils.showToast("添加宝贝成功!");
        // Announces the new child on the default EventBus before closing, then plays the
        // right-side transition.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.ADD_BABY_SUCCESS));
        finish();
        overridePendingTransitionStartFromRight();
    }

    @Override
    public void addBabyFailed(String errMsg, int errCode) {
        ToastUtils.showToast(errMsg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_child;
    }

    @Override
    protected int toAppointFinishAnim() {
        return FINISH_ANIM_RIGHT;
    }

}
