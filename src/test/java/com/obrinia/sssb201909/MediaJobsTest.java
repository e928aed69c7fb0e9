package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.Surface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit_disn.zxing.activity.CaptureActivity;
import com.obrinia.sssb201909.test.TestActivity;
import com.obrinia.sssb201909.ui.DiscernActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.MoreVidioActivity;
import com.obrinia.sssb201909.ui.VidioActivity;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs E1-E4 and E6: videos, image browsing, face capture, QR scanning, the remaining screens. The cameras and the
 * face finder are the host's stand-ins (stubs/com/obrinia/stub/host); the test feeds preview frames (NV21, 640x480)
 * as the camera would when the user points it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        finish();
    }

    // ------------------------------------------------------------------------------------------ helpers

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

    // ------------------------------------------------------------------------------------------ jobs

    /** A new account with one baby whose three photos are on the stand-in; returns its phone. */
    static String userWithBaby() throws Exception {
        String tel = newUser();
        String up = System.getProperty("sssb.server") + "upload/";
        post("baby/addBaby", "userId", userId(tel), "babyName", "小宝", "birthTime", "2020-01-01", "sex", "1",
                "relationChild", "1", "imags", up + "a.png," + up + "b.png," + up + "c.png");
        return tel;
    }

    static HomeActivity guardTab(String phone) {
        HomeActivity home = home(phone);
        TestBackend.await(() -> home.findViewById(R.id.zxing) != null);
        return home;
    }

    /** E1: a video from the guard tab's banner, and from the more-videos list after its second page. */
    @Test
    public void e1VideosFromBannerAndList() {
        HomeActivity home = guardTab("13800000002");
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
        HomeActivity home = guardTab(userWithBaby());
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

    /** E3: DiscernActivity's face scan: a dark frame keeps the capture screen asking; a face returns the saved photo. */
    @Test
    public void e3FaceCaptureForCompare() throws Exception {
        HomeActivity home = guardTab("13800000002");
        // the centre button's publish menu, third entry: compare
        View center = home.findViewById(com.obrinia.kit.R.id.kit_land_menu_item_center_iv);
        while (!center.isClickable()) center = (View) center.getParent();
        center.performClick();
        TestBackend.await(() -> true);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_3).performClick();
        DiscernActivity discern = openNext(home, DiscernActivity.class);
        discern.findViewById(R.id.iv_discern_face).performClick();
        assertNull(capture(discern, next(discern), NO_FACE));

        discern.findViewById(R.id.iv_discern_face).performClick();
        Intent result = capture(discern, next(discern), FACE, FACE, FACE);
        assertNotNull(result);
        assertTrue(result.getStringExtra("path").endsWith(".jpg"));
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
        TestBackend.await(() -> ReflectionHelpers.getField(discern, "facePath") != null);

        // held sideways the preview needs no turn: the frame itself is saved
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        discern.findViewById(R.id.iv_discern_face).performClick();
        assertNotNull(capture(discern, next(discern), FACE, FACE, FACE));
    }

    /** E4: the guard tab's scan reads a QR code from a preview frame and gets its text; not a shop's: refused. */
    @Test
    public void e4ScanQrFromGuardTab() throws Exception {
        HomeActivity home = guardTab("13800000002");
        scan(home, qrFrame("http://example.com/not-a-shop"));
        assertEquals("请扫描身世识别商家码!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** E6: the leftover screens open. */
    @Test
    public void e6MainAndTestScreensOpen() {
        MainActivity main = open(MainActivity.class, null);
        assertNotNull(main.findViewById(R.id.camera));
        main.findViewById(R.id.lmb_return).performClick();
        assertTrue(main.isFinishing());
        TestActivity t = open(TestActivity.class, null);
        assertNotNull(t.findViewById(R.id.ok));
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
        guardTab("13800000002");
        MoreVidioActivity more = open(MoreVidioActivity.class, null);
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
