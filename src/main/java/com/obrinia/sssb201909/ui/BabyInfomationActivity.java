/*
 * Shows one baby's profile and keeps it current. initView creates the presenter, reads the baby
 * id, registers for EventBus and asks the presenter to load; the presenter replies through
 * requestBabyInfoSuccess or requestBabyInfoFailed. A successful load fills the text fields and up
 * to three pictures and keeps the entity for picture clicks. A TO_REFRESH_BABY_INFO event repeats
 * the same request with the stored id, and the edit button passes that id to EditBabyActivity.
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
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ConfigeInfo;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.BabyInfoContract;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.presenter.BabyInfomationPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyInfomationActivity extends BaseActivity implements BabyInfoContract.View {

    public static final String INTENT_ID = "babyId";

    @BindView(R.id.iv1) ImageView mIv1;
    @BindView(R.id.iv2) ImageView mIv2;
    @BindView(R.id.iv3) ImageView mIv3;
    @BindView(R.id.iv_sex) ImageView mSexIv;
    @BindView(R.id.tv_sex) TextView mSexTv;
    @BindView(R.id.tv_name) TextView mNameTv;
    @BindView(R.id.tv_birth) TextView mBirthTv;
    @BindView(R.id.tv_feature) TextView mFeatureTv;
    @BindView(R.id.tv_idcard) TextView mIdcardTv;
    @BindView(R.id.tv_relation) TextView mRelationTv;

    /**
     * Puts the three picture views in slot order so that image i can be placed by index.
     */
    private ImageView[] mIvs;

    private BabyInfoEntity mCurrentBaby;
    BabyInfomationPresenter mPresenter;
    String babyId;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_infomation;
    }

    @Override
    protected void initView() {
        mPresenter = new BabyInfomationPresenter(this);
        babyId = getIntent().getStringExtra(INTENT_ID);
        // With no id nothing loads: mIvs stays null and this object is not registered for events.
        if(TextUtils.isEmpty(babyId)) return;

        mIvs = new ImageView[]{
                mIv1, mIv2, mIv3
        };

        EventBus.getDefault().register(this);
        // The request's handle goes to addDisposable, which belongs to the base class.
        addDisposable(mPresenter.requestBabyInfo(babyId));
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3})
    public void onclickImg(View imv) {
        // Clicks before the first successful load are ignored, because there are no image URLs
        // yet.
        if(mCurrentBaby == null) return;
        int index = 0;
        switch (imv.getId()) {
            case R.id.iv1:
                index = 0;
                break;
            case R.id.iv2:
                index = 1;
                break;
            case R.id.iv3:
                index = 2;
                break;
        }
        // The image string is split again on each click, and index tells the browser which picture
        // to open first, e.g. tapping iv2 opens position 1.
        ArrayList<String> attach = AppHelper.spliteImgsString(mCurrentBaby.getImags());
        startActivity(new Intent(this, ImageBrowseActivity.class)
                .putExtra("images", attach)
                .putExtra("curr_position", index));
        overridePendingTransitionStartFromRight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestBabyInfoSuccess(BabyInfoEntity entity) {
        // A null result leaves the screen and the stored entity unchanged.
        if(entity == null) return;
        mCurrentBaby = entity;
        // Sex 0 shows the boy icon and text; any other value shows the girl ones.
        mSexIv.setImageResource(entity.getSex() == 0 ? R.mipmap.ic_boy_checked : R.mipmap.ic_girl_checked);
        mSexTv.setText(entity.getSex() == 0 ? "小王子" : "小公主");
        mNameTv.setText(entity.getBabyName());
        mBirthTv.setText(entity.getBirthTime());
        mFeatureTv.setText(entity.getFaceFeatures());
        mIdcardTv.setText(TextUtils.isEmpty(entity.getCardNumber()) ? "" : entity.getCardNumber());
        ArrayList<String> attach = AppHelper.spliteImgsString(entity.getImags());

        // All three slots are cleared first, so a refresh with fewer pictures does not leave old
        // ones showing.
        for(int i = 0; i < 3; i++){
            mIvs[i].setImageDrawable(null);
        }

        if(attach != null && attach.size() > 0) {
            // The i-th URL goes into the i-th slot.
            for(int i = 0; i < attach.size(); i++){
                Glide.with(this).load(attach.get(i)).into(mIvs[i]);
            }
        }
        // relationChild counts from 1 while the lookup counts from 0, e.g. 1 looks up index 0. If
        // the lookup is empty, the view keeps whatever visibility it had before.
        String relation = ConfigeInfo.getRelationShipByIndex(entity.getRelationChild()-1);
        if(!TextUtils.isEmpty(relation)) {
            mRelationTv.setVisibility(View.VISIBLE);
            mRelationTv.setText(relation);
        }
    }

    @Override
    public void requestBabyInfoFailed(String err, int code) {
        ToastUtils.showToast(err);
    }

    @OnClick(R.id.edit)
    public void onclick(View v) {
        startActivity(new Intent(this, EditBabyActivity.class)
                .putExtra(EditBabyActivity.BABY_ID, babyId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefresh(BaseEvent event) {
        // This subscriber receives every BaseEvent, so all codes except the refresh code are
        // dropped.
        if(event.getEventCode() != BaseEvent.TO_REFRESH_BABY_INFO) return;
        addDisposable(mPresenter.requestBabyInfo(babyId));
    }
}
