package com.obrinia.kit_disn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;

public class Helper {

    /**
     * Colours the status bar with color at the given alpha (0-255). A fake bar view, when given,
     * is sized to the status bar height and painted the same colour.
     */
    public static void setStatusBar(Activity activity, View fakeBar, int color, int alpha) {
        int barColor = (alpha << 24) | (color & 0x00ffffff);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barColor);
        if (fakeBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams params = fakeBar.getLayoutParams();
            if (params != null && id > 0) {
                params.height = activity.getResources().getDimensionPixelSize(id);
                fakeBar.setLayoutParams(params);
            }
            fakeBar.setBackgroundColor(barColor);
        }
    }

    /**
     * Compresses one NV21 preview frame of the camera to JPEG bytes, using out as the buffer. The
     * frame is turned into pixels here (ITU-R BT.601) and compressed with Bitmap, which works on
     * every host that draws bitmaps.
     */
    public static byte[] yuvImageCompress(byte[] data, Camera camera, ByteArrayOutputStream out) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            int uvp = width * height + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((0xff & data[j * width + i]) - 16, 0);
                if ((i & 1) == 0) {
                    v = (0xff & data[uvp++]) - 128;
                    u = (0xff & data[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int clamp(int value) {
        return Math.min(Math.max(value, 0), 262143);
    }
}
