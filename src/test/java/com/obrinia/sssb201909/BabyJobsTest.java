package com.obrinia.sssb201909;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinia.kit_disn.RlsbActivity;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.fragment.GuardFragment;
import com.obrinia.sssb201909.fragment.LoseWarningFragment;
import com.obrinia.sssb201909.ui.AddChildActivity;
import com.obrinia.sssb201909.ui.BabyInfomationActivity;
import com.obrinia.sssb201909.ui.ChoseLoseBabyActivity;
import com.obrinia.sssb201909.ui.CompareBabyDetailActivity;
import com.obrinia.sssb201909.ui.CompareResultActivity;
import com.obrinia.sssb201909.ui.DiscernActivity;
import com.obrinia.sssb201909.ui.EditBabyActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.LoginActivity;
import com.obrinia.sssb201909.ui.MyBabyActivity;
import com.obrinia.sssb201909.ui.PayActivity;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity1;
import com.obrinia.sssb201909.ui.PreventLoseInfoActivity2;
import com.obrinia.sssb201909.ui.PublishWarningActivity;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;
import com.obrinia.sssb201909.view.other.VerticalTextview;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Jobs B1-B11 (babies, protection, lost-child warnings, face/palm comparison), each run from the
 * login screen and the home guard tab against the backend stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyJobsTest {

    /** The seeded parent with a pay password, a wallet and real-name data (stubs/server-data.json). */
    private static final String PARENT = "13800000002", PARENT_PAY = "654321";
    private static final Random RANDOM = new Random();

    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        System.setProperty("sssb.location", "29.5591,106.5216,重庆市,500100");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Destroyed so their EventBus registrations do not answer the next test's events.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    // ------------------------------------------------------------------------------ the jobs

    @Test
    public void b1_addBabyWithPhotoBirthdayAndRelation() throws Exception {
        String tel = newUser();
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        click(guard.getView(), R.id.lhome_title_left);
        AddChildActivity add = open(home, AddChildActivity.class);

        click(add, R.id.pick_photo);
        pickImages(add, image("b1.png"));
        TestBackend.await(() -> add.findViewById(R.id.iv_delete_1).getVisibility() == View.VISIBLE);
        type(add, R.id.et_name, "小明");
        click(add, R.id.et_baby_birthday);
        pickDate(2020, 5, 1);
        assertEquals("2020-05-01", text(add, R.id.et_baby_birthday));
        type(add, R.id.et_id_card, "500101202005010011");
        type(add, R.id.et_feature, "左眉有痣");
        click(add, R.id.boy);
        clickText(add.findViewById(R.id.nm_add_child_relationships), "妈妈");
        click(add, R.id.btn_save);

        TestBackend.await(add::isFinishing);
        assertEquals("添加宝贝成功!", ShadowToast.getTextOfLatestToast());
        JsonObject baby = babies(tel).get(0).getAsJsonObject();
        JsonObject info = post("baby/findBabyById", "userId", userId(tel), "babyId", baby.get("babyId").getAsString());
        assertEquals("小明", info.get("babyName").getAsString());
        assertEquals(2, info.get("relationChild").getAsInt());
        assertEquals(0, info.get("sex").getAsInt());
        assertTrue(info.get("imags").getAsString().startsWith(System.getProperty("sssb.server") + "upload/"));
        // BaseEvent(20) reloads the guard tab.
        TestBackend.await(() -> "小明".equals(text(guard.getView(), R.id.tv_name)));
    }

    @Test
    public void b2_viewBabyProfileAndItsPhotos() throws Exception {
        String tel = newUser();
        addBaby(tel, "小红", 1, 3, upload(image("b2.png")));
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        TestBackend.await(() -> "小红".equals(text(guard.getView(), R.id.tv_name)));
        click(guard.getView(), R.id.ll_baby_info);
        BabyInfomationActivity info = open(home, BabyInfomationActivity.class);

        TestBackend.await(() -> "小红".equals(text(info, R.id.tv_name)));
        assertEquals("小公主", text(info, R.id.tv_sex));
        assertEquals("爷爷", text(info, R.id.tv_relation));
        click(info, R.id.iv1);
        Intent browse = started(info, ImageBrowseActivity.class);
        assertEquals(1, ((List<?>) browse.getSerializableExtra("images")).size());
    }

    @Test
    public void b3_editBaby() throws Exception {
        String tel = newUser();
        int id = addBaby(tel, "小刚", 0, 1, upload(image("b3.png")));
        BabyInfomationActivity info = start(BabyInfomationActivity.class,
                new Intent().putExtra("babyId", "" + id), tel);
        TestBackend.await(() -> "小刚".equals(text(info, R.id.tv_name)));
        click(info, R.id.edit);
        EditBabyActivity edit = open(info, EditBabyActivity.class);

        TestBackend.await(() -> "小刚".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "小强");
        click(edit, R.id.girl);
        click(edit, R.id.btn_save);

        TestBackend.await(edit::isFinishing);
        assertEquals("宝贝信息更新成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved = post("baby/findBabyById", "userId", userId(tel), "babyId", "" + id);
        assertEquals("小强", saved.get("babyName").getAsString());
        assertEquals(1, saved.get("sex").getAsInt());
        // BaseEvent(33) reloads the profile.
        TestBackend.await(() -> "小强".equals(text(info, R.id.tv_name)));
    }

    @Test
    public void b4_listBabiesAndSwitchTheCurrentOne() throws Exception {
        String tel = newUser();
        addBaby(tel, "老大", 0, 1, upload(image("b4a.png")));
        int second = addBaby(tel, "老二", 1, 1, upload(image("b4b.png")));
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        TestBackend.await(() -> "老大".equals(text(guard.getView(), R.id.tv_name)));
        click(guard.getView(), R.id.ll_my_baby);
        MyBabyActivity list = open(home, MyBabyActivity.class);

        ListView rows = list(list.findViewById(R.id.flip_layout));
        TestBackend.await(() -> count(rows) == 3);
        assertEquals("当前孩子", text(row(rows, 0), R.id.tv_status));
        assertEquals("切换TA", text(row(rows, 1), R.id.tv_status));
        assertEquals("添加宝贝", text(row(rows, 2), R.id.tv_status));
        clickRow(rows, 1);

        TestBackend.await(list::isFinishing);
        TestBackend.await(() -> "老二".equals(text(guard.getView(), R.id.tv_name)));
        for (JsonElement b : babies(tel)) {
            JsonObject o = b.getAsJsonObject();
            assertEquals(o.get("babyId").getAsInt() == second ? 0 : 1, o.get("status").getAsInt());
        }
    }

    @Test
    public void b5_deleteBabyByLongPress() throws Exception {
        String tel = newUser();
        addBaby(tel, "甲", 0, 1, upload(image("b5a.png")));
        addBaby(tel, "乙", 1, 1, upload(image("b5b.png")));
        MyBabyActivity list = start(MyBabyActivity.class, new Intent(), tel);
        ListView rows = list(list.findViewById(R.id.flip_layout));
        TestBackend.await(() -> count(rows) == 3);

        longClickRow(rows, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");

        TestBackend.await(() -> count(rows) == 2);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        JsonArray left = babies(tel);
        assertEquals(1, left.size());
        assertEquals("乙", left.get(0).getAsJsonObject().get("babyName").getAsString());
        // The remaining baby becomes the current one.
        assertEquals(0, left.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void b6_turnOnProtectionWithFaceAndTwoPalms() throws Exception {
        String tel = newUser();
        int id = addBaby(tel, "小安", 0, 1, upload(image("b6.png")));
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        TestBackend.await(() -> "去开启".equals(text(guard.getView(), R.id.btn_open_prevent_lose)));
        click(guard.getView(), R.id.btn_open_prevent_lose);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启保护");
        PreventLoseInfoActivity1 face = open(home, PreventLoseInfoActivity1.class);

        click(face, R.id.iv_scan);
        faceScan(face, image("b6face.png"));
        TestBackend.await(() -> uploaded(face));
        click(face, R.id.btn_commit_avar);
        PreventLoseInfoActivity2 palms = open(face, PreventLoseInfoActivity2.class);
        assertTrue(palms.getIntent().getStringExtra("faceImg").startsWith(System.getProperty("sssb.server")));

        click(palms, R.id.iv_pic1);
        pickImages(palms, image("b6p1.png"), image("b6p2.png"));
        TestBackend.await(() -> palms.findViewById(R.id.delete_2).getVisibility() == View.VISIBLE);
        click(palms, R.id.btn_commit_palm);

        Intent pay = started(palms, PayActivity.class);
        assertEquals("10.00", pay.getStringExtra(PayActivity.PAY_PRICE));
        assertEquals("" + id, pay.getStringExtra(PayActivity.PAY_BABY_ID));
        assertNotNull(pay.getStringExtra(PayActivity.PAY_TRANSACTIONID));
        JsonObject stored = post("baby/findFaceAndHead", "babyId", "" + id);
        assertEquals(2, stored.getAsJsonObject("handEntity").get("handImgs").getAsString().split(",").length);
        assertNotNull(stored.getAsJsonObject("faceEntity").get("faceImgs").getAsString());
    }

    @Test
    public void b7_publishLostChildWarning() throws Exception {
        String name = "走失" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(image("b7.png")));
        HomeActivity home = login(PARENT);
        guard(home);
        publishMenu(home, R.id.ll_2);
        ChoseLoseBabyActivity chose = open(home, ChoseLoseBabyActivity.class);
        ListView rows = list(chose.findViewById(R.id.fl_chose_baby));
        TestBackend.await(() -> count(rows) > 1);
        clickRow(rows, rowOf(rows, name));
        PublishWarningActivity publish = open(chose, PublishWarningActivity.class);

        TestBackend.await(() -> name.equals(text(publish, R.id.tv_name)));
        click(publish, R.id.tv_lose_time);
        pickDate(2026, 12, 1);
        type(publish, R.id.place, "解放碑");
        type(publish, R.id.phone, "13800000002");
        type(publish, R.id.et_details, "穿红色外套");
        click(publish, R.id.commit);

        // HomeIndexEvent(1) switches home to the warnings tab; BaseEvent(17) closes the chooser.
        TestBackend.await(() -> warningFor(id) != null && chose.isFinishing()
                && tabShown(home, LoseWarningFragment.class));
        JsonObject w = warningFor(id);
        assertEquals("解放碑", w.get("lost_place").getAsString());
        assertEquals("穿红色外套", w.get("lost_details").getAsString());
        assertTrue(w.get("lost_time").getAsString().startsWith("2026-12-01 "));
        assertEquals("106.5216", w.get("longitude").getAsString());
        // A second later BaseEvent(19) plays the warning GIF on that tab; five seconds on it fades and the list reloads.
        LoseWarningFragment warnings = fragment(home, LoseWarningFragment.class);
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return warnings.getView().findViewById(R.id.fl_gif).getVisibility() == View.VISIBLE;
        });
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "预警发布成功!".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(View.GONE, warnings.getView().findViewById(R.id.fl_gif).getVisibility());
    }

    @Test
    public void b8_browseWarningsOnTheMap() throws Exception {
        String name = "预警" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(image("b8.png")));
        publishWarning(id);
        HomeActivity home = login(PARENT);
        guard(home);
        tab(home, 1);
        LoseWarningFragment warnings = fragment(home, LoseWarningFragment.class);
        ViewPager2 pager = warnings.getView().findViewById(R.id.view_pager);
        TestBackend.await(() -> page(pager) != null && name.equals(text(page(pager), R.id.tv_name)));

        assertEquals("重庆市", text(warnings.getView(), R.id.tv_city));
        assertEquals("寻找中", text(page(pager), R.id.tv_status));
        assertEquals(View.GONE, page(pager).findViewById(R.id.tv_title).getVisibility());
        click(page(pager), R.id.lmb_up_down);
        TestBackend.await(() -> page(pager).findViewById(R.id.tv_title).getVisibility() == View.VISIBLE);
        click(page(pager), R.id.tv_phone);
        assertEquals("tel:13800000002", dialed(home).getDataString());
        click(page(pager), R.id.tv_discern);
        started(home, DiscernActivity.class);
    }

    @Test
    public void b9_compareFaceAndPalm_matchAndNoMatch() throws Exception {
        File face = image("b9face.png");
        String name = "比对" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(face));
        publishWarning(id);
        HomeActivity home = login(PARENT);

        CompareResultActivity found = compare(home, face);
        List<CompareBabyEntity> rows = AppDao.getCompareBabyList();
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0).getBaby_name());
        assertEquals("" + warningFor(id).get("baby_warning_id").getAsInt(), rows.get(0).getBaby_warning_id());
        assertEquals(name, text(row(list(found.findViewById(R.id.flip_layout)), 0), R.id.tv_name));

        CompareResultActivity none = compare(home, image("b9other.png"));
        assertEquals(0, SQLite.select().from(CompareBabyEntity.class).queryList().size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv).getVisibility());
    }

    @Test
    public void b10_matchedChildDetailsAndCallTheParent() throws Exception {
        File face = image("b10face.png");
        String name = "详情" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(face));
        publishWarning(id);
        HomeActivity home = login(PARENT);
        CompareResultActivity result = compare(home, face);
        clickRow(list(result.findViewById(R.id.flip_layout)), 0);
        CompareBabyDetailActivity detail = open(result, CompareBabyDetailActivity.class);

        TestBackend.await(() -> name.equals(text(detail, R.id.tv_name)));
        assertEquals("解放碑", text(detail, R.id.tv_address));
        assertEquals("穿红色外套", text(detail, R.id.tv_detail));
        click(detail, R.id.btn_phone);
        assertEquals("tel:13800000002", dialed(detail).getDataString());
    }

    @Test
    public void b11_guardTabShowsBabyVideosLocationTagsUnreadAndNotice() throws Exception {
        String tel = newUser();
        addBaby(tel, "守护宝", 0, 1, upload(image("b11.png")));
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        View v = guard.getView();

        TestBackend.await(() -> "守护宝".equals(text(v, R.id.tv_name)) && AppDao.getLocationFromDB() != null
                && SQLite.select().from(CargoTypeEntity.class).queryList().size() > 0);
        assertEquals("去开启", text(v, R.id.btn_open_prevent_lose));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_bind_baby).getVisibility());
        LocationEntity location = AppDao.getLocationFromDB();
        assertEquals("重庆市", location.getCity());
        assertEquals(106.5216, location.getLongitude(), 1e-9);
        assertEquals(3, SQLite.select().from(CargoTypeEntity.class).queryList().size());
        Banner<?, ?> banner = v.findViewById(R.id.banner);
        TestBackend.await(() -> banner.getAdapter() != null && banner.getRealCount() > 1);
        VerticalTextview notice = v.findViewById(R.id.txt);
        assertEquals("快去绑定家人共同监护孩子日常安全", ((TextView) notice.getCurrentView()).getText().toString());
        // The unread badge shows only when the server counts unread messages.
        int sysMsg = post("app/msgInfo/map", "userId", userId(tel)).get("sysMsg").getAsInt();
        assertEquals(sysMsg > 0 ? View.VISIBLE : View.GONE, v.findViewById(R.id.unread).getVisibility());
    }

    // ------------------------------------------------------------------------------ rules and error paths

    @Test
    public void rules_protectionButtonFollowsEnteringAndWarningState() throws Exception {
        String name = "状态" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(image("r1.png")));
        String parentId = userId(PARENT);
        String current = currentBaby(PARENT);
        post("baby/updateByStatue", "userId", parentId, "babyId", "" + id);
        try {
            HomeActivity home = login(PARENT);
            GuardFragment guard = guard(home);
            // Protection on, no warning: "去发布" opens the publish screen for this baby.
            TestBackend.await(() -> name.equals(text(guard.getView(), R.id.tv_name)));
            assertEquals("去发布", text(guard.getView(), R.id.btn_open_prevent_lose));
            click(guard.getView(), R.id.btn_open_prevent_lose);
            Intent publish = started(home, PublishWarningActivity.class);
            assertEquals("" + id, publish.getStringExtra("baby_id"));
            // A warning out: "已发布", and the button does nothing.
            publishWarning(id);
            EventBus.getDefault().post(new BaseEvent(33));
            TestBackend.await(() -> "已发布".equals(text(guard.getView(), R.id.btn_open_prevent_lose)));
            drain(home);
            click(guard.getView(), R.id.btn_open_prevent_lose);
            assertNull(shadowOf(home).getNextStartedActivity());
            // The chooser refuses that baby too.
            ChoseLoseBabyActivity chose = start(ChoseLoseBabyActivity.class, new Intent(), null);
            ListView rows = list(chose.findViewById(R.id.fl_chose_baby));
            TestBackend.await(() -> count(rows) > 1);
            drain(chose);
            clickRow(rows, rowOf(rows, name));
            assertEquals("已经发布过预警啦!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(chose).getNextStartedActivity());
        } finally {
            if (current != null) post("baby/updateByStatue", "userId", parentId, "babyId", current);
        }
    }

    @Test
    public void rules_inputChecksStopSubmitsInOrder() throws Exception {
        String tel = newUser();
        guard(login(tel));
        // Add baby: the photo check comes first.
        AddChildActivity add = start(AddChildActivity.class, new Intent(), null);
        type(add, R.id.et_name, "小明");
        click(add, R.id.btn_save);
        assertEquals("请先上传宝贝图片!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, babies(tel).size());
        // Compare: the face comes first, then the palm.
        DiscernActivity discern = start(DiscernActivity.class, new Intent(), null);
        click(discern, R.id.dis_commit);
        assertEquals("请先录入脸部信息！", ShadowToast.getTextOfLatestToast());
        click(discern, R.id.iv_discern_face);
        faceScan(discern, image("r2face.png"));
        TestBackend.await(() -> uploaded(discern));
        click(discern, R.id.dis_commit);
        assertEquals("请上传掌纹图像！", ShadowToast.getTextOfLatestToast());
        // Palm photos: two are needed before an order is made.
        PreventLoseInfoActivity2 palms = start(PreventLoseInfoActivity2.class,
                new Intent().putExtra("babyId", "1").putExtra("price", "10.00"), null);
        click(palms, R.id.btn_commit_palm);
        assertEquals("请添加两张宝贝手掌纹图!", ShadowToast.getTextOfLatestToast());
        // The price hint colours the bracketed part that tip_record_ holds.
        Spanned tip = (Spanned) ((TextView) palms.findViewById(R.id.tvDescribe)).getText();
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("(需支付10.00元", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
    }

    @Test
    public void rules_guardTabWithoutVideosOrBabyStillShows() throws Exception {
        String tel = newUser();
        HomeActivity home = login(tel);
        GuardFragment guard = guard(home);
        Banner<?, ?> banner = guard.getView().findViewById(R.id.banner);
        TestBackend.await(() -> banner.getAdapter() != null);
        // An empty video list gets one placeholder page instead of failing.
        Field videos = GuardFragment.class.getDeclaredField("mVidioList");
        videos.setAccessible(true);
        videos.set(guard, null);
        Method initBanner = GuardFragment.class.getDeclaredMethod("initBanner");
        initBanner.setAccessible(true);
        initBanner.invoke(guard);
        assertEquals(1, banner.getRealCount());
        // No baby: the add panel shows, and its button opens the add screen.
        assertEquals(View.VISIBLE, guard.getView().findViewById(R.id.ll_no_bind_baby).getVisibility());
        click(guard.getView(), R.id.btn_add_baby);
        started(home, AddChildActivity.class);
        // A relation outside the list leaves the profile's relation hidden.
        int id = addBaby(tel, "无关系", 0, 0, upload(image("r3.png")));
        BabyInfomationActivity info = start(BabyInfomationActivity.class, new Intent().putExtra("babyId", "" + id), null);
        TestBackend.await(() -> "无关系".equals(text(info, R.id.tv_name)));
        assertEquals(View.GONE, info.findViewById(R.id.tv_relation).getVisibility());
    }

    // ------------------------------------------------------------------------------ screens

    /** Logs in through LoginActivity and opens the home screen it starts. */
    private HomeActivity login(String tel) {
        LoginActivity login = track(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        type(login, R.id.et_login_phone, tel);
        type(login, R.id.et_login_pass, "123456");
        click(login, R.id.btn_login);
        return open(login, HomeActivity.class);
    }

    /** Starts a screen directly; with tel the user logs in first through the login screen. */
    private <T extends Activity> T start(Class<T> cls, Intent intent, String tel) {
        if (tel != null) login(tel);
        intent.setClass(app, cls);
        return track(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** Waits for cls to be started (by from or a screen it opened) and opens it with that intent. */
    private <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = started(from, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
        return track(Robolectric.buildActivity(cls, next)).setup().get();
    }

    /**
     * The next started activity that matches, skipping the others (started activities are recorded
     * app-wide, so the picker and capture requests answered elsewhere are still queued).
     */
    private static Intent started(Activity a, java.util.function.Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        try {
            TestBackend.await(() -> {
                for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    if (which.test(i)) found[0] = i;
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("not started; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return found[0];
    }

    private static Intent started(Activity a, Class<?> cls) {
        return started(a, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    /** Forgets the activities started so far. */
    private static void drain(Activity a) {
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null);
    }

    private static Intent dialed(Activity a) {
        return started(a, i -> Intent.ACTION_DIAL.equals(i.getAction()));
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        started.add(c);
        return c;
    }

    private static GuardFragment guard(HomeActivity home) {
        TestBackend.await(() -> tabShown(home, GuardFragment.class));
        return fragment(home, GuardFragment.class);
    }

    @SuppressWarnings("deprecation")
    private static <F extends android.app.Fragment> F fragment(Activity home, Class<F> cls) {
        return cls.cast(home.getFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    @SuppressWarnings("deprecation")
    private static boolean tabShown(Activity home, Class<? extends android.app.Fragment> cls) {
        android.app.Fragment f = fragment(home, cls);
        return f != null && f.getView() != null && !f.isHidden();
    }

    /** Taps a home tab (the publish button sits between tabs 1 and 2). */
    private static void tab(HomeActivity home, int index) {
        ViewGroup land = home.findViewById(R.id.ml_home_land);
        land.getChildAt(index < 2 ? index : index + 1).performClick();
        TestBackend.await(() -> tabShown(home, index == 1 ? LoseWarningFragment.class : GuardFragment.class));
    }

    /** Opens the home publish menu and taps one of its rows. */
    private static void publishMenu(HomeActivity home, int row) {
        ((ViewGroup) home.findViewById(R.id.ml_home_land)).getChildAt(2).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
    }

    /** The comparison from the home publish menu: face scan, one palm, sex, compare. */
    private CompareResultActivity compare(HomeActivity home, File face) throws Exception {
        guard(home);
        TestBackend.await(() -> AppDao.getLocationFromDB() != null);
        publishMenu(home, R.id.ll_3);
        DiscernActivity discern = open(home, DiscernActivity.class);
        click(discern, R.id.iv_discern_face);
        faceScan(discern, face);
        TestBackend.await(() -> uploaded(discern));
        click(discern, R.id.iv_pic1);
        pickImages(discern, image("palm" + RANDOM.nextInt(100000) + ".png"));
        TestBackend.await(() -> discern.findViewById(R.id.delete_1).getVisibility() == View.VISIBLE);
        click(discern, R.id.male);
        click(discern, R.id.dis_commit);
        // The result screen opens half a second after the results are stored.
        Intent[] result = new Intent[1];
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent i; result[0] == null && (i = shadowOf(discern).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && CompareResultActivity.class.getName().equals(i.getComponent().getClassName())) result[0] = i;
            }
            return result[0] != null;
        });
        return track(Robolectric.buildActivity(CompareResultActivity.class, result[0])).setup().get();
    }

    /** Whether this screen holds an uploaded face picture. */
    private static boolean uploaded(Activity a) {
        try {
            Field f = a.getClass().getDeclaredField(a instanceof DiscernActivity ? "facePath" : "mCurrentFaceImgPath");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the pending system picker with these files. */
    private static void pickImages(Activity a, File... files) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /** Answers the pending face capture (kit_disn RlsbActivity) with the saved picture's path. */
    private static void faceScan(Activity a, File picture) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RlsbActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
    }

    /** Sets the shown date picker's year, month and day wheels and submits it. */
    private static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(year);
        ((NumberPicker) root.findViewWithTag("month")).setValue(month);
        ((NumberPicker) root.findViewWithTag("day")).setValue(day);
        root.findViewWithTag("submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(View flipLayout) {
        ViewGroup g = (ViewGroup) flipLayout;
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            if (g.getChildAt(i) instanceof ListView) return (ListView) g.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    private static int count(ListView rows) {
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount() - rows.getHeaderViewsCount()
                - rows.getFooterViewsCount();
    }

    private static View row(ListView rows, int position) {
        int p = position + rows.getHeaderViewsCount();
        return rows.getAdapter().getView(p, null, rows);
    }

    private static void clickRow(ListView rows, int position) {
        int p = position + rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(p, null, rows), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longClickRow(ListView rows, int position) {
        int p = position + rows.getHeaderViewsCount();
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(p, null, rows), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowOf(ListView rows, String name) {
        for (int i = 0; i < count(rows); i++) {
            if (name.equals(text(row(rows, i), R.id.tv_name))) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /** The page the warning pager shows now. */
    private static View page(ViewPager2 pager) {
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return h == null ? null : h.itemView;
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView t = root == null ? null : root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** A picture file for the pickers: a small PNG of one random colour, so no two match. */
    private File image(String name) throws Exception {
        int side = 48, rgb = RANDOM.nextInt(0x1000000);
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            rows.write(0);
            for (int x = 0; x < side; x++) rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2).array());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            rows.writeTo(z);
        }
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), png.toByteArray());
        return f;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes("US-ASCII"));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------------------ backend seeding

    /** Registers a new user (password 123456) with an SMS code and returns the phone. */
    private static String newUser() throws Exception {
        String tel = "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
        post("app/user/register/sendMessages", "tel", tel);
        post("app/user/register", "tel", tel, "password", "123456", "code", TestBackend.start().lastCode(tel),
                "province", "重庆市", "city", "重庆市", "county", "渝中区", "countyId", "500103");
        return tel;
    }

    private static String userId(String tel) throws Exception {
        return post("app/user/telLogin", "tel", tel, "password", "123456").get("userId").getAsString();
    }

    private static JsonArray babies(String tel) throws Exception {
        return call("baby/listBaby", "userId", userId(tel)).getAsJsonArray();
    }

    private static String currentBaby(String tel) throws Exception {
        for (JsonElement b : babies(tel)) {
            if (b.getAsJsonObject().get("status").getAsInt() == 0) return b.getAsJsonObject().get("babyId").getAsString();
        }
        return null;
    }

    private static int addBaby(String tel, String name, int sex, int relation, String imags) throws Exception {
        post("baby/addBaby", "userId", userId(tel), "babyName", name, "birthTime", "2019-03-04",
                "cardNumber", "500101201903040011", "faceFeatures", "圆脸", "relationChild", "" + relation,
                "imags", imags, "sex", "" + sex);
        int id = -1;
        for (JsonElement b : babies(tel)) {
            JsonObject o = b.getAsJsonObject();
            if (name.equals(o.get("babyName").getAsString())) id = o.get("babyId").getAsInt();
        }
        return id;
    }

    /** A baby of the seeded parent with protection on (face and palms stored, entering order paid). */
    private static int protectedBaby(String name, String photo) throws Exception {
        String uid = userId(PARENT);
        int id = addBaby(PARENT, name, 0, 2, photo);
        JsonObject order = post("app/orderInfo/addOther", "userId", uid, "babyId", "" + id);
        post("baby/addImg", "babyId", "" + id, "faceImg", photo, "handImg", photo + "," + photo,
                "transationId", order.get("transactionId").getAsString());
        call("app/user/checkPayPassword", "userId", uid, "payPassword", PARENT_PAY);
        post("app/orderInfo/payOrder", "userId", uid, "orderId", order.get("orderId").getAsString());
        return id;
    }

    private static void publishWarning(int babyId) throws Exception {
        post("babyWarning/addBabyWarning", "babyId", "" + babyId, "userId", userId(PARENT), "lostTime",
                "2026-12-01 10:00", "lostPlace", "解放碑", "lostDetails", "穿红色外套",
                "parentTelephone", "13800000002", "addType", "0");
    }

    private static JsonObject warningFor(int babyId) {
        try {
            for (JsonElement w : call("babyWarning/listBabyWarning").getAsJsonArray()) {
                if (w.getAsJsonObject().get("baby_id").getAsString().equals("" + babyId)) return w.getAsJsonObject();
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Uploads the picture as the app sends it (through the Luban stand-in) and returns its address. */
    private String upload(File picture) throws Exception {
        byte[] bytes = Files.readAllBytes(top.zibin.luban.Luban.with(app).get(picture.getPath()).toPath());
        String boundary = "----baby" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sssb.server") + "uploadCt/uploadImg")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n");
            out.write(bytes);
            out.writeBytes("\r\n--" + boundary + "--\r\n");
        }
        return result(c).getAsJsonObject().get("imgSrc").getAsString();
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        JsonElement r = call(path, kv);
        return r != null && r.isJsonObject() ? r.getAsJsonObject() : new JsonObject();
    }

    /** A form POST to the stand-in; fails unless it answers code 200; returns the result. */
    private static JsonElement call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sssb.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return result(c);
    }

    private static JsonElement result(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        JsonObject envelope = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
        return envelope.get("result");
    }
}
