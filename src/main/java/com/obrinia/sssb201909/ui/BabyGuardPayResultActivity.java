/*
 * Shows the outcome screen after a payment and says which enrolment, face or palm print, is still
 * missing, based on a numeric tag passed in the launching Intent. initView stores the tag and baby
 * id in fields and sets the text and button label, so it must run before any click handler reads
 * them. The "next" button and the publish dialog do not open the follow-up screens themselves:
 * they post EventBus events (PayEvent or BaseEvent) for other subscribers to act on, then finish
 * this activity, apart from one dialog path that starts an activity directly.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.dialog.ElementDialog;
import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class BabyGuardPayResultActivity extends BaseActivity {

    /**
     * Extra key for the tag, a number sent as text: 0 means both enrolled, 1 means palm missing, 2
     * means face missing.
     */
    public static final String INFO_TAG = "info_tag";
    public static final String BABY_ID = "baby_id";

    @BindView(R.id.next) Button mNextBtn;
    @BindView(R.id.publish) Button mPublishBtn;
    @BindView(R.id.discribe) TextView mDiscribeTv;
    String tag;
    String babyId;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        // Both values are read once here and reused by every later click, including the dialog
        // listener.
        tag = getIntent().getStringExtra(INFO_TAG);
        babyId = getIntent().getStringExtra(BABY_ID);
        LL.V("BabyGuardPayResultActivity babyId=" + babyId);
        // Any tag other than 0, 1 or 2 matches no case and leaves the layout's default text and
        // button.
        switch (StringUtils.toInteger(tag)){
            case 0:
                mDiscribeTv.setText("面部掌纹都已录取,快去体验吧");
                // INVISIBLE rather than GONE, so the button keeps its space in the layout.
                mNextBtn.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mDiscribeTv.setText("掌纹还未录取，双重录取，提高识别率");
                mNextBtn.setText("录取掌纹");
                break;
            case 2:
                mDiscribeTv.setText("面部还未录取，双重录取，提高识别率");
                mNextBtn.setText("录取面部");
                break;
        }
        LL.V("mBabyId=" + babyId);
    }

    @OnClick(R.id.next)
    public void onclickNext() {
        // Uses the same tag mapping as initView: 1 asks for palm enrolment and 2 for face
        // enrolment. Tag 0, where the button is hidden, and any other value post nothing.
        switch (StringUtils.toInteger(tag)){
            case 1://掌纹
                EventBus.getDefault().post(new PayEvent(PayEvent.Pay_SUCCESS_TO_EDIT_PALM));
                break;
            case 2://面部
                EventBus.getDefault().post(new PayEvent(PayEvent.Pay_SUCCESS_TO_EDIT_FACE));
                break;
        }
        // The screen closes in every case, including when no event was posted.
        finish();
    }

    /**
     * Built on the first publish click and kept, so later clicks show the same dialog instead of
     * building a new one.
     */
    ElementDialog mPublishAlertDialog;
    @OnClick(R.id.publish)
    public void onclick(View view) {
        if(mPublishAlertDialog == null) {
            mPublishAlertDialog = new ElementDialog.Builder(this)
                    .cancelAble(false)
                    .raduis(5)
                    .widthRate(0.90f)
                    .title("提示")
                    .titleHeight(40)
                    .titleTxtSize(16)
                    .isTitleBold(true)
                    .titleTxtColor(getResources().getColor(R.color.app_orange))
                    .content(getResources().getString(R.string.publish_tip))
                    .contentPadding(20, 10, 20, 25)
                    .contentGravity(Gravity.CENTER)
                    .addButton("暂不体验", getResources().getColor(R.color.black))
                    .addButton("去体验", getResources().getColor(R.color.app_orange))
                    .btnHeight(46)
                    .btnSpaceLineColor(getResources().getColor(R.color.app_gray_D7))
                    .addListner(pos -> {
                            // Both buttons post the same BaseEvent(PAY_OK_TO_HOME) first. The left
                            // button then only closes this screen.
                            if(pos == 0) {
                                EventBus.getDefault().post(new BaseEvent(BaseEvent.PAY_OK_TO_HOME));
                                finish();
                            }
                            if(pos == 1) {//发布
                                EventBus.getDefault().post(new BaseEvent(BaseEvent.PAY_OK_TO_HOME));
                                // The stored flag comes back as an Object and is cast to boolean;
                                // with nothing stored, the default false sends the user to
                                // real-name verification.
                                if((boolean)SpUtils.get("isRealName",false)){
                                    startActivity(new Intent(this,
                                            PublishWarningActivity.class).putExtra("baby_id",babyId).putExtra("addType","1"));
                                    overridePendingTransitionStartFromRight();
                                    // Only the verified path finishes here. On the path below,
                                    // this screen stays on the back stack for the user to return
                                    // to.
                                    finish();
                                }else{
                                    ToastUtils.showToast("请先完成实名认证!");
                                    startActivity(new Intent(this,
                                            RealNameActivity.class).putExtra("baby_id",babyId).putExtra("addType","1"));
                                    overridePendingTransitionStartFromRight();
                                }
                            }
                    }).build();
        }
        mPublishAlertDialog.show();
    }
}
