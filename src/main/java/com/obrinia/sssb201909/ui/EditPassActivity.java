/*
 * Lets the user set a new login password for the account given by the wxid intent extra. Both
 * entries must be filled and equal before WxEditPassPresenter sends the password with that id. A
 * failure shows the presenter's message, and success moves to HomeActivity with a slide
 * transition.
 */
package com.obrinia.sssb201909.ui;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.EditPassView;
import com.obrinia.sssb201909.presenter.WxEditPassPresenter;
import com.obrinia.sssb201909.test.StatusBarUtils;

public class EditPassActivity extends BaseActivity implements EditPassView {

    public static final String WXID = "wxid"; // 键值

    @BindView(R.id.et_regist_set_pass)
    EditText mSetPassEt;

    @BindView(R.id.et_regist_confirm_pass)
    EditText mConfirmPassEt;

    private WxEditPassPresenter mPresenter = null;

    private String wxId;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // A fake status bar view is filled white at full alpha (255), so the light-mode icons stay
        // readable on it.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_pass;
    }

    @Override
    protected void initView() {
        mPresenter = new WxEditPassPresenter(this);
        wxId = getIntent().getStringExtra(WXID);
    }

    @OnClick(R.id.btn_commit)
    public void clicksCommit() {
        final String setPass = mSetPassEt.getText().toString();
        final String confirmPass = mConfirmPassEt.getText().toString();

        if (!EditChecker.checkEmpty(setPass, "请设置登录密码")) return;

        if (!EditChecker.checkEmpty(confirmPass, "请确认登录密码")) return;

        // Once the two entries match, sending confirmPass is the same as sending setPass.
        if (!EditChecker.checkSame(setPass, confirmPass, "两次密码输入不一致,请重新输入")) return;

        // The presenter is set in initView, so this check only stops a commit that comes before
        // initView has run.
        if (mPresenter != null)
            addDisposable(mPresenter.editPassCommit(confirmPass, wxId));
    }

    @Override
    public void editPassFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void skipHomeActivity() {
        skipActivity(HomeActivity.class);
        overridePendingTransitionStartFromRight();
    }
}
