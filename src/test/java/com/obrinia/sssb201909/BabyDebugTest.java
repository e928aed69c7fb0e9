package com.obrinia.sssb201909;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.obrinia.sssb201909.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabyDebugTest {
    @Test
    public void login() throws Exception {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("TOAST=" + ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT=" + shadowOf(login).peekNextStartedActivity());
        System.out.println("USER=" + com.obrinia.kit.utils.entity.SpUtils.getUserId());
    }
}
