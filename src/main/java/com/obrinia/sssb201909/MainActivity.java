/*
 * Screen that adds nothing of its own to BaseActivity's creation and supplies activity_rlsb as its
 * layout through getLayoutResId.
 */
package com.obrinia.sssb201909;

import android.os.Bundle;

import com.obrinia.sssb201909.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rlsb;
    }
}
