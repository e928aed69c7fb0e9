/*
 * Screen that inflates activity_tt, binds its root LinearLayout through TestActivity_ViewBinding,
 * and makes the whole status bar translucent. The translucent call is made after the base class
 * has done its own status-bar setup.
 */
package com.obrinia.sssb201909.test;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    LinearLayout mLinearLayout;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTranslucentAll(this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ok).setOnClickListener(v -> {

        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tt;
    }
}
