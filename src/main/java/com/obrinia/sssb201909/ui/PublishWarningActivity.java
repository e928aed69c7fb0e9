/*
 * Runs the form for reporting a lost baby: it loads the baby's name, sex, age and first photo,
 * lets the user pick the loss time, checks the time, place, phone and details fields, and sends
 * them with the baby id and add type. On success it posts several EventBus events for other
 * screens, then after one second posts one more, hides the loading dialog and closes.
 */
package com.obrinia.sssb201909.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.TimeUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PublishWarningView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.helper.AppHelper;
import com.obrinia.sssb201909.part.event.HomeIndexEvent;
import com.obrinia.sssb201909.presenter.PublishWarningPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublishWarningActivity extends BaseActivity implements PublishWarningView {


    public static final String BABY_ID = "baby_id";
    private String babyId;
    private PublishWarningPresenter mPresenter = null;

    @BindView(R.id.iv_avar)
    ImageView mAvar = null;
    @BindView(R.id.tv_lose_time)
    TextView mLoseTimeTv = null;
    @BindView(R.id.place)
    EditText mLosePlaceEt = null;
    @BindView(R.id.phone)
    EditText mPhoneEt = null;
    @BindView(R.id.et_details)
    EditText mLoseDetail = null;

    @BindView(R.id.tv_name)
    TextView mNameTv = null;
    @BindView(R.id.tv_sex)
    TextView mSexTv = null;
    @BindView(R.id.tv_age)
    TextView mAgeTv = null;

    public static final String TYPE = "addType";
    private String addType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_warning;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        babyId = getIntent().getStringExtra(BABY_ID);
        // A missing or empty add type falls back to "0" before it is sent with the report.
        addType = getIntent().getStringExtra(TYPE);
        if (TextUtils.isEmpty(addType)) {
            addType = "0";
        }
        mPresenter = new PublishWarningPresenter(this);
        // Appending "" turns a missing id into the text "null" for this request, while
        // publishWarning gets the raw id.
        addDisposable(mPresenter.requestBabyInfo(babyId + ""));
    }

    @OnClick(R.id.btn_reswitch)
    public void clickReSwitch() {
        finish();
        overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
    }

    TimePickerView pvTime;

    @OnClick(R.id.tv_lose_time)
    public void clickEditLoseTime() {

        // The picker is built once on first tap and reused; its callback writes the chosen date
        // into mLoseTimeTv, which onclick later reads back.
        if (pvTime == null) {
            // The type flags show year, month, day, hour and minute but no seconds, matching the
            // formatter used in the callback.
            pvTime = new TimePickerView.Builder(PublishWarningActivity.this,
                    (date, v) -> mLoseTimeTv.setText(TimeUtils.dateToStringYYYYMMDDHHMM(date)))
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(18)
                    .setTitleText("走失时间")
                    .setOutSideCancelable(false)
                    .isCyclic(true)
                    .isCenterLabel(false)
                    .build();
        }
        pvTime.show();
    }

    @OnClick(R.id.commit)
    public void onclick() {
        String loseTime = mLoseTimeTv.getText().toString();
        String LoseDetail = mLoseDetail.getText().toString();
        String place = mLosePlaceEt.getText().toString();
        String phone = mPhoneEt.getText().toString();

        // Checks run in order time, place, phone, details; the first one that returns false stops
        // the submission, so only one problem is reported at a time.
        if (!EditChecker.checkEmpty(loseTime, "请填写丢失时间!")) {
            return;
        }
        if (!EditChecker.checkEmpty(place, "请填写丢失地点!")) {
            return;
        }
        if (!EditChecker.checkPhoneSoft(phone, "请输入手机号码!", "请输入正确的手机号码!")) {
            return;
        }
        if (!EditChecker.checkEmpty(LoseDetail, "请填写丢失详情!")) {
            return;
        }

        // addType is the value fixed in initView, "0" when the intent gave none.
        addDisposable(mPresenter.publishWarning(babyId, LoseDetail, place, loseTime, phone,addType));
    }

    @Override
    public void publishSuccess() {
        // Three events are posted at once so other screens can refresh before this one closes.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.PUBLISH_WARNING_SUCCESS));
        EventBus.getDefault().post(new HomeIndexEvent(1));
        EventBus.getDefault().post(new BaseEvent(BaseEvent.TO_REFRESH_BABY_INFO));
        //延时一秒后再发通知并关闭页面
        mAvar.postDelayed(() -> {
            // Runs on the main thread through the avatar view's handler, one second after the
            // three events above.
            EventBus.getDefault().post(new BaseEvent(BaseEvent.PUBLISH_SHOW_WARNING_GIFS));
            hideLoadingDialog();
            finish();
            overridePendingTransitionFinishToRight();
        }, 1000);

    }

    @Override
    public void publishFailed(String errorMessage, int errorCode) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void requestBabyInfoSuccess(BabyInfoEntity entity) {
        int sex = entity.getSex();
        int age = entity.getAge();
        ArrayList<String> imgs = AppHelper.spliteImgsString(entity.getImags());
        String avarPath = null;
        if (imgs != null && imgs.size() > 0) {
            // Only the first image from the split string is used as the avatar; with none, null is
            // handed to Glide.
            avarPath = imgs.get(0);
        }
        mNameTv.setText(entity.getBabyName());
        // Sex 0 gets the first label; any other value gets the second.
        mSexTv.setText(sex == 0 ? "小王子" : "小公主");
        mAgeTv.setText(age + "岁");
        Glide.with(this)
                .load(avarPath)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(RequestOptions.circleCropTransform())
                .into(mAvar);
    }

    @Override
    public void requestBabyInfoFailed(String errorMessage, int errorCode) {

    }
}
