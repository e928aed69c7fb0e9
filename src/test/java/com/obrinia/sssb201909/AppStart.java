package com.obrinia.sssb201909;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does (README: "Start the app"), not part of the test run: the backend stand-in on
 * 127.0.0.1 with the seed data as shipped, App, then the launcher activity from the manifest; a first launch's consent
 * dialog is accepted and the permissions it asks for are allowed; on the login screen the user logs in with a seeded
 * account (-Dphone, -Dpassword; default 13800000002, 123456). Each screen it shows, each tab of the home screen and
 * its dialogs are written as PNGs into the folder named by -Dscreens (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File dir = new File(System.getProperty("screens", "target/screens"));
    private int shots;

    @Test
    public void start() throws Exception {
        System.setProperty("sssb.stub.data", "stubs/server-data.json"); // the seed data as shipped
        TestBackend.start();
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; screen < 4 && intent != null && intent.getComponent() != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                View ok = dialog.findViewById(R.id.ok);
                if (ok != null) {
                    ok.performClick();
                }
            }
            if (activity instanceof LoginActivity) {
                TestBackend.type(activity, R.id.et_login_phone, System.getProperty("phone", "13800000002"));
                TestBackend.type(activity, R.id.et_login_pass, System.getProperty("password", "123456"));
                activity.findViewById(R.id.btn_login).performClick();
            }
            for (int tab = 1; tab < 4 && activity instanceof HomeActivity; tab++) {
                TestBackend.tab((HomeActivity) activity, tab);
                settle();
                shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-tab" + tab);
            }
            long end = System.currentTimeMillis() + 8000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                TestBackend.await(() -> true);
                Thread.sleep(100);
                next = shadowOf(activity).getNextStartedActivity();
            }
            intent = next;
        }
        System.out.println("Screens written to " + dir.getAbsolutePath());
    }

    /** Lets the screen's requests and picture loads finish, in real time. */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            TestBackend.await(() -> true);
            Thread.sleep(100);
        }
    }

    private void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap)); // the first frame starts the pictures' cross-fades; the second is drawn after them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
