/*
 * Collects a real name and an ID-card number, checks them with EditChecker, and sends them through
 * the presenter. On success it opens PublishWarningActivity if it was started with addType "1" and
 * a baby id, and otherwise opens ChoseLoseBabyActivity. It finishes itself in both cases.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.RealNameView;
import com.obrinia.sssb201909.presenter.RealNamePresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

public class RealNameActivity extends BaseActivity implements RealNameView {

    private RealNamePresenter mPresenter = null;
    @BindView(R.id.name)
    EditText mNameEt;
    @BindView(R.id.idcard)
    EditText mIdcardEt;
    private String addType;
    private String babyId;

    /**
     * Intent extra keys, read in initView and passed on to PublishWarningActivity.
     */
    public static final String TYPE = "addType";
    public static final String BABY_ID = "baby_id";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_real_name;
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
        mPresenter = new RealNamePresenter(this);
        // Both extras are null when the starter did not supply them, which leads to the
        // ChoseLoseBabyActivity branch.
        addType = getIntent().getStringExtra(TYPE);
        babyId = getIntent().getStringExtra(BABY_ID);
    }

    @OnClick(R.id.btn_commit)
    public void clicksCommit() {
        String name = mNameEt.getText().toString();
        String card = mIdcardEt.getText().toString();
        // Each check returns on its first failure; the strings are the messages given to
        // EditChecker.
        if (!EditChecker.checkEmpty(name , "请输入真实姓名"))
            return;
        if (!EditChecker.checkIdCard(card , "请输入身份证号" , "非法身份证号,请重新确认!"))
            return;
        // mPresenter is set in initView; the guard skips the request if it is still null.
        if (mPresenter != null){
            addDisposable(mPresenter.realName(name , card));
        }
    }

    @Override
    public void realNameSuccess() {
        ToastUtils.showToast("实名认证成功!");

        // "1".equals works even when addType is null, and both conditions must hold to forward the
        // baby id.
        if ("1".equals(addType) && !TextUtils.isEmpty(babyId)) {
            startActivity(new Intent(this, PublishWarningActivity.class)
                    .putExtra(BABY_ID, babyId)
                    .putExtra(TYPE, addType)
            );
            overridePendingTransitionStartFromRight();
            finish();
        } else {
            startActivity(new Intent(this, ChoseLoseBabyActivity.class));
            overridePendingTransitionStartFromRight();
            finish();
        }
    }

    @Override
    public void realNameFailed(String message) {
        // A failure only shows the message and leaves the form filled in for another try.
        ToastUtils.showToast(message);
    }
}
