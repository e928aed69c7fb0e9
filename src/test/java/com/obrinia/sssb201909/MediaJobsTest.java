package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit_disn.RlsbActivity;
import com.obrinia.kit_disn.zxing.activity.CaptureActivity;
import com.obrinia.sssb201909.test.TestActivity;
import com.obrinia.sssb201909.ui.DiscernActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.MoreVidioActivity;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity1;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity2;
import com.obrinia.sssb201909.ui.VidioActivity;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs E1-E4 and E6: videos, image browsing, face capture, QR scanning, the remaining screens. The camera is
 * Robolectric's; the test feeds its preview frames (NV21, 640x480). Face finding is the host's part: the
 * shadow below sees a face where the middle of the picture is bright.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaJobsTest.BrightFaceDetector.class)
public class MediaJobsTest {

    static final int W = 640, H = 480;

    @Implements(FaceDetector.class)
    public static class BrightFaceDetector {
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            return ((c >> 8) & 0xff) > 128 ? 1 : 0;
        }
    }

    @Before
    public void setUp() {
        TestBackend.start();
        cameras();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The host's device: a back camera (id 0) and a front camera (id 1). */
    static void cameras() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void tearDown() {
        PayJobsTest.clearEventBus();
    }

    // ------------------------------------------------------------------------------------------ helpers

    static HomeActivity home(String phone) {
        HomeActivity home = PayJobsTest.home(phone, "123456");
        TestBackend.await(() -> home.findViewById(R.id.zxing) != null);
        return home;
    }

    static Intent next(Activity a) {
        return PayJobsTest.next(a);
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return PayJobsTest.open(c, i);
    }

    /** An NV21 frame: luminance from the function, neutral colour. */
    interface Luma {
        int at(int x, int y);
    }

    static byte[] frame(Luma luma) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) nv21[y * W + x] = (byte) luma.at(x, y);
        return nv21;
    }

    static byte[] qrFrame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        return frame((x, y) -> x >= 170 && x < 470 && y >= 90 && y < 390 && m.get(x - 170, y - 90) ? 10 : 240);
    }

    static final byte[] FACE = frame((x, y) -> Math.abs(x - W / 2) < 120 && Math.abs(y - H / 2) < 150 ? 220 : 30);
    static final byte[] NO_FACE = frame((x, y) -> 30);

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a preview frame to the screen's camera, as the camera does. */
    static void feed(Activity a, byte[] data) {
        Camera camera = ReflectionHelpers.getField(a.findViewById(R.id.camera), "mCamera");
        shadowOf(camera).invokePreviewCallback(data);
    }

    static <T> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = findFirst(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user pushes the list up at its bottom, which asks for the next page. */
    static void pushUpAtBottom(android.widget.ListView list) {
        list.setSelection(list.getCount() - 1);
        TestBackend.await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        int x = list.getWidth() / 2, y = list.getHeight() - 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16,
                    android.view.MotionEvent.ACTION_MOVE, x, y - i * 15, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** Runs the scanner started by the guard tab on one frame and gives its answer back to the tab. */
    static void scan(HomeActivity home, byte[] frame) {
        home.findViewById(R.id.zxing).performClick();
        ShadowActivity.IntentForResult req = null;
        for (int i = 0; i < 100 && req == null; i++) {
            TestBackend.await(() -> true);
            req = shadowOf(home).getNextStartedActivityForResult();
        }
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        shadowOf(home).getNextStartedActivity();
        CaptureActivity capture = open(CaptureActivity.class, req.intent);
        feed(capture, frame);
        TestBackend.await(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    /** Runs RlsbActivity, started by the screen, on the frames; returns its result intent (null when none). */
    static Intent capture(Activity from, Intent started, byte[]... frames) {
        RlsbActivity rlsb = open(RlsbActivity.class, started);
        for (int n = 0; n < frames.length; n++) {
            if (n > 0) sleep(2050); // the screen looks at one frame every 2 s of real time
            feed(rlsb, frames[n]);
            TestBackend.await(() -> true);
        }
        for (int i = 0; i < 50 && !rlsb.isFinishing(); i++) {
            sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!rlsb.isFinishing()) {
            assertEquals("未检测到面部信息,请聚焦脸部", ((TextView) rlsb.findViewById(R.id.tv_status)).getText().toString());
            rlsb.findViewById(R.id.lmb_return).performClick();
        }
        shadowOf(from).receiveResult(started, shadowOf(rlsb).getResultCode(), shadowOf(rlsb).getResultIntent());
        return shadowOf(rlsb).getResultCode() == Activity.RESULT_OK ? shadowOf(rlsb).getResultIntent() : null;
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** A new account with one baby whose three photos are on the stand-in; returns its phone. */
    static String userWithBaby() throws Exception {
        String tel = PayJobsTest.newUser();
        String userId = PayJobsTest.post("app/user/telLogin", "tel", tel, "password", "123456").get("userId").getAsString();
        String up = System.getProperty("sssb.server") + "upload/";
        PayJobsTest.post("baby/addBaby", "userId", userId, "babyName", "小宝", "birthTime", "2020-01-01", "sex", "1",
                "relationChild", "1", "imags", up + "a.png," + up + "b.png," + up + "c.png");
        return tel;
    }

    /** E1: a video from the guard tab's banner, and from the more-videos list after its second page. */
    @Test
    public void e1VideosFromBannerAndList() {
        HomeActivity home = home("13800000002");
        androidx.recyclerview.widget.RecyclerView pages = findFirst(home.findViewById(R.id.banner),
                androidx.recyclerview.widget.RecyclerView.class);
        TestBackend.await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        VidioActivity video = open(VidioActivity.class, next(home));
        assertTrue(video.getIntent().getStringExtra("vidio_url").endsWith(".mp4"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.link).getVisibility());

        home.findViewById(R.id.lmb_more_vidio).performClick();
        MoreVidioActivity more = open(MoreVidioActivity.class, next(home));
        android.widget.ListView list = ReflectionHelpers.getField(more.findViewById(R.id.flip), "mContentView");
        List<?> rows = ReflectionHelpers.<com.obrinia.kit.view.extra.base.BaseListAdapter<?>>getField(more, "mAdapter").mList;
        TestBackend.await(() -> rows.size() == 10);
        pushUpAtBottom(list);
        TestBackend.await(() -> rows.size() > 10);
        int last = rows.size() - 1;
        list.performItemClick(null, list.getHeaderViewsCount() + last, 0);
        Intent play = next(more);
        assertEquals(VidioActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("vidio_url").endsWith(".mp4"));
    }

    /** E2: the guard tab's baby photos full screen: three pages, a swipe to the next, a tap closes. */
    @Test
    public void e2BrowseBabyPhotos() throws Exception {
        HomeActivity home = home(userWithBaby());
        TestBackend.await(() -> home.findViewById(R.id.ll_bind_baby).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv2).performClick();
        ImageBrowseActivity browse = open(ImageBrowseActivity.class, next(home));
        ViewPager pager = browse.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        long t = android.os.SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2, x = pager.getWidth() * 3 / 4;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x - i * pager.getWidth() / 20f, y, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP,
                x - pager.getWidth() / 2f, y, 0));
        TestBackend.await(() -> pager.getCurrentItem() == 2);
        View photo = null;
        for (androidx.fragment.app.Fragment f : browse.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getString("url").endsWith("c.png")) photo = f.getView().findViewById(R.id.photoView);
        }
        photo.performClick();
        assertTrue(browse.isFinishing());
    }

    /** E3: a frame with a face gives the saved photo to PreventLoseInfoActivity1 and DiscernActivity; none without. */
    @Test
    public void e3FaceCaptureForProtectionAndCompare() throws Exception {
        HomeActivity home = home(userWithBaby());
        TestBackend.await(() -> "去开启".equals(((TextView) home.findViewById(R.id.btn_open_prevent_lose)).getText().toString()));
        home.findViewById(R.id.btn_open_prevent_lose).performClick();
        PayJobsTest.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启保护");
        PreventLoseInfoActivity1 info1 = open(PreventLoseInfoActivity1.class, next(home));
        info1.findViewById(R.id.iv_scan).performClick();
        assertNull(capture(info1, next(info1), NO_FACE));
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());

        info1.findViewById(R.id.iv_scan).performClick();
        Intent result = capture(info1, next(info1), FACE, FACE, FACE);
        assertNotNull(result);
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
        TestBackend.await(() -> {
            info1.findViewById(R.id.btn_commit_avar).performClick();
            return shadowOf(info1).peekNextStartedActivity() != null;
        });
        Intent step2 = shadowOf(info1).getNextStartedActivity();
        assertEquals(PreventLoseInfoActivity2.class.getName(), step2.getComponent().getClassName());
        assertTrue(step2.getStringExtra("faceImg").startsWith(System.getProperty("sssb.server") + "upload/"));

        // the centre button's publish menu, third entry: compare
        View center = home.findViewById(com.obrinia.kit.R.id.kit_land_menu_item_center_iv);
        while (!center.isClickable()) center = (View) center.getParent();
        center.performClick();
        TestBackend.await(() -> true);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_3).performClick();
        TestBackend.await(() -> true);
        DiscernActivity discern = open(DiscernActivity.class, next(home));
        discern.findViewById(R.id.iv_discern_face).performClick();
        assertNotNull(capture(discern, next(discern), FACE, FACE, FACE));
    }

    /** E4: the guard tab's scan reads a QR code from a preview frame and gets its text; not a shop's: refused. */
    @Test
    public void e4ScanQrFromGuardTab() throws Exception {
        HomeActivity home = home("13800000002");
        scan(home, qrFrame("http://example.com/not-a-shop"));
        assertEquals("请扫描身世识别商家码!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** E6: the leftover screens open. */
    @Test
    public void e6MainAndTestScreensOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.camera));
        main.findViewById(R.id.lmb_return).performClick();
        assertTrue(main.isFinishing());
        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        t.findViewById(R.id.ok).performClick();
        assertFalse(t.isFinishing());
    }

    // ------------------------------------------------------------------------------------------ rules

    /** A browser opened with no "images" (ViewPagerAdapter passes null on purpose) shows nothing and stays up. */
    @Test
    public void browserWithoutImagesShowsNoPages() {
        ImageBrowseActivity browse = open(ImageBrowseActivity.class, new Intent().putExtra("images", (ArrayList<String>) null));
        assertEquals(0, ((ViewPager) browse.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertFalse(browse.isFinishing());
    }

    /** A tap on the load-more footer row of the video list opens nothing. */
    @Test
    public void videoFooterRowTapIsIgnored() {
        home("13800000002");
        MoreVidioActivity more = Robolectric.buildActivity(MoreVidioActivity.class).setup().get();
        FlipLayout flip = more.findViewById(R.id.flip);
        android.widget.ListView list = ReflectionHelpers.getField(flip, "mContentView");
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int rows = ReflectionHelpers.<com.obrinia.kit.view.extra.base.BaseListAdapter<?>>getField(more, "mAdapter").mList.size();
        list.performItemClick(null, list.getHeaderViewsCount() + rows, 0);
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    /** The scanner uses the back camera; its back button answers RESULT_CANCELED; leaving releases the camera. */
    @Test
    public void scannerBackCancels() {
        org.robolectric.android.controller.ActivityController<CaptureActivity> c =
                Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = c.get();
        Camera camera = ReflectionHelpers.getField(capture.findViewById(R.id.camera), "mCamera");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        capture.findViewById(R.id.lmb_return).performClick();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        c.pause();
        assertTrue(shadowOf(camera).isReleased());
    }
}
