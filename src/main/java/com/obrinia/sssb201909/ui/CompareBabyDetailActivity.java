/*
 * Shows the details of a missing child whose id arrives in the "baby_id" extra. initView asks the
 * presenter for the record. The success callback stores it and fills the first photo, name, sex
 * and age badge, time, place and features. The avatar and phone buttons act only after that record
 * is stored: the avatar opens every photo in ImageBrowseActivity, and the phone button opens a
 * call panel for the parent's number. A failed load only shows a toast, so both buttons stay
 * inactive.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.utils.CallUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.CompareDetailView;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.presenter.CompareDetailPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;

import java.util.ArrayList;

public class CompareBabyDetailActivity extends BaseActivity implements CompareDetailView{

    /**
     * Intent extra key under which initView expects the child id as a String.
     */
    public static final String BABY_ID = "baby_id";

    @BindView(R.id.iv_avar)
    ImageView mAvarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_detail)
    TextView mDetailTv;
    @BindView(R.id.tv_describe)
    TextView mDiscribeTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.tv_feature)
    TextView mFeatureTv;

    CompareDetailPresenter mPresenter;

    String babyId;

    /**
     * Stays null until warningBabyDetailSuccess stores a non-null record. The click handlers test
     * it to decide whether to act.
     */
    LossChildEntity mLossChildEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_detail;
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),getResources().getColor(R.color.white),0xFF);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        mPresenter = new CompareDetailPresenter(this);


        babyId = getIntent().getStringExtra(BABY_ID);

        // The request starts at once. Its result arrives in warningBabyDetailSuccess or in
        // warningBabyDetailFailed.
        addDisposable(mPresenter.warningBabyDetail(babyId));
    }

    @Override
    public void warningBabyDetailSuccess(LossChildEntity mLossChildEntity) {

        // A null record leaves the screen untouched and mLossChildEntity unset, so both buttons
        // stay inactive.
        if(mLossChildEntity==null){
            return;
        }

        this.mLossChildEntity = mLossChildEntity;

        // Only the first image of the comma-separated list is shown here. The full list is opened
        // on avatar click.
        Glide.with(this)
                .load(getImgPath(mLossChildEntity.getImags()))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mAvarIv);
        mNameTv.setText(mLossChildEntity.getBaby_name());
        mDetailTv.setText(mLossChildEntity.getLost_details());

        // A sex of 0 selects the blue badge and its label. Any other value selects the orange one.
        // Age is appended in both cases.
        if(mLossChildEntity.getSex()==0){
            mDiscribeTv.setText("小王子 "+mLossChildEntity.getAge()+"岁");
            mDiscribeTv.setBackgroundResource(R.drawable.blank_blue_circle);
        }else{
            mDiscribeTv.setText("小公主 "+mLossChildEntity.getAge()+"岁");
            mDiscribeTv.setBackgroundResource(R.drawable.blank_orange_light_circle);
        }
        // The badge is made visible only after its text and background are set.
        mDiscribeTv.setVisibility(View.VISIBLE);

        mTimeTv.setText(mLossChildEntity.getLost_time());
        mAddressTv.setText(mLossChildEntity.getLost_place());
        mFeatureTv.setText(mLossChildEntity.getFace_features());
    }

    /**
     * Returns the first comma-separated entry, or null when the input is null or empty. For
     * example, "a.jpg,b.jpg" gives "a.jpg". The string "," splits into zero parts, because
     * String.split drops trailing empty strings, so the length check returns null.
     */
    private String getImgPath(String imgs){
        if(!TextUtils.isEmpty(imgs)) {
            String[] arr = imgs.split(",");
            if (arr.length > 0) {
                return arr[0];
            }
        }
        return null;
    }

    @Override
    public void warningBabyDetailFailed(String msg, int loadCode) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.iv_avar)
    public void onclickAvatar(View v){

        // Before the record has loaded, or after a failed load, the tap does nothing.
        if(mLossChildEntity==null)return;

        // Every image is passed to the browser, which opens at position 0, the same image shown in
        // the avatar.
        ArrayList<String> urls = AppHelper.spliteImgsString(mLossChildEntity.getImags());

        startActivity(new Intent(this, ImageBrowseActivity.class)
                .putExtra("images",urls)
                .putExtra("curr_position",0));
        overridePendingTransitionStartFromRight();
    }

    @OnClick(R.id.btn_phone)
    public void onclick(View v){
        if(mLossChildEntity==null)return;
        // CallUtils opens the call panel for the parent telephone from the loaded record.
        CallUtils.callPhonePanel(mLossChildEntity.getParent_telephone(),this);
    }
}
