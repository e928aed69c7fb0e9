package com.obrinia.sssb201909;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does (README: "Start the app"), not part of the test run: the backend stand-in on
 * 127.0.0.1, App, then the launcher activity from the manifest; a first launch's consent dialog is accepted and the permissions it asks for are allowed. Each
 * screen it shows is written as a PNG into the folder named by -Dscreens (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File dir = new File(System.getProperty("screens", "target/screens"));
    private int shots;

    @Test
    public void start() throws Exception {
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
            TestBackend.await(() -> true);
            shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                View ok = dialog.findViewById(R.id.ok);
                if (ok != null) {
                    ok.performClick();
                }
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

    private void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
