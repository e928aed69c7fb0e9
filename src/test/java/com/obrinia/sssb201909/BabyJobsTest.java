/*
 * Robolectric tests that walk each baby job through real screens against a local HTTP backend
 * whose base address is in the sssb.server property. Tests seed data by posting straight to the
 * endpoints the app uses, then check the outcome on screen and by reading it back from the server.
 * The helpers fall into three groups. Screen helpers open activities, take started intents from
 * the queue and answer pickers, face captures and date dialogs. List and pager helpers read rows
 * from adapters. Seeding helpers add babies, pay for protection, publish warnings and upload
 * pictures. Started activities are queued app-wide, so helpers consume them in order and drain
 * skips stale ones. Most tests make a fresh user through newUser so their babies stay apart.
 */
package com.obrinia.sssb201909;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import org.robolectric.annotation.GraphicsMode;
import java.util.Scanner;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Jobs B1-B11 (babies, protection, lost-child warnings, face/palm comparison), each run from the
 * login screen and the home guard tab against the backend stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyJobsTest {

    /** The seeded parent with a pay password, a wallet and real-name data (funded in the tests' seed data). */
    private static final String PARENT = "13800000002", PARENT_PAY = "654321";
    /**
     * Random suffixes keep baby names unique among tests that share the seeded parent, because
     * rowOf and warningFor find their rows by name or id.
     */
    private static final Random RANDOM = new Random();

    /**
     * Set in setUp and used as the context for screen intents and for the Luban compression in
     * upload.
     */
    private Application app;

    @Before
    public void setUp() {
        // The backend starts before any screen, so the requests the app makes on start have a
        // server.
        TestBackend.start();
        // The fixed location is latitude, longitude, city and area code. The city and the
        // longitude 106.5216 are what b7, b8 and b11 later check.
        System.setProperty("sssb.location", "29.5591,106.5216,重庆市,500100");
        app = RuntimeEnvironment.getApplication();
        // These are granted up front, so no screen stops on a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Hands cleanup to TestBackend.finish after every test, including failed ones.
        finish();
    }

    // ------------------------------------------------------------------------------ the jobs

    @Test
    public void b1_addBabyWithPhotoBirthdayAndRelation() throws Exception {
        String tel = newUser();
        HomeActivity home = home(tel);
        GuardFragment guard = guard(home);
        // The left button of the guard tab's title is the entry to the add-baby screen.
        click(guard.getView(), R.id.lhome_title_left);
        AddChildActivity add = openStarted(home, AddChildActivity.class);

        click(add, R.id.pick_photo);
        // The photo button's pending picker request is answered with the file, and the first
        // delete icon turning visible shows the photo was accepted.
        pickImages(add, picture("b1.png"));
        TestBackend.await(() -> add.findViewById(R.id.iv_delete_1).getVisibility() == View.VISIBLE);
        type(add, R.id.et_name, "小明");
        click(add, R.id.et_baby_birthday);
        // The month is passed as the wheel shows it, so (2020, 5, 1) must read back as 2020-05-01.
        pickDate(2020, 5, 1);
        assertEquals("2020-05-01", text(add, R.id.et_baby_birthday));
        type(add, R.id.et_id_card, "500101202005010011");
        type(add, R.id.et_feature, "左眉有痣");
        click(add, R.id.boy);
        // The relation is chosen by its visible label, and this one is stored as relationChild 2.
        clickText(add.findViewById(R.id.nm_add_child_relationships), "妈妈");
        click(add, R.id.btn_save);

        TestBackend.await(add::isFinishing);
        assertEquals("添加宝贝成功!", ShadowToast.getTextOfLatestToast());
        // A new user has only this baby, so the first listed entry is it.
        JsonObject baby = babies(tel).get(0).getAsJsonObject();
        JsonObject info = post("baby/findBabyById", "userId", userId(tel), "babyId", baby.get("babyId").getAsString());
        assertEquals("小明", info.get("babyName").getAsString());
        assertEquals(2, info.get("relationChild").getAsInt());
        assertEquals(0, info.get("sex").getAsInt());
        // The stored photo address must lie under the server's upload path, which shows the
        // picture was uploaded and not kept as a local path.
        assertTrue(info.get("imags").getAsString().startsWith(System.getProperty("sssb.server") + "upload/"));
        // BaseEvent(20) reloads the guard tab.
        TestBackend.await(() -> "小明".equals(text(guard.getView(), R.id.tv_name)));
    }

    @Test
    public void b2_viewBabyProfileAndItsPhotos() throws Exception {
        String tel = newUser();
        // Seeded through the API with sex 1 and relation 3, so the profile must show the labels
        // for those two values.
        addBaby(tel, "小红", 1, 3, upload(picture("b2.png")));
        HomeActivity home = home(tel);
        GuardFragment guard = guard(home);
        TestBackend.await(() -> "小红".equals(text(guard.getView(), R.id.tv_name)));
        click(guard.getView(), R.id.ll_baby_info);
        BabyInfomationActivity info = openStarted(home, BabyInfomationActivity.class);

        TestBackend.await(() -> "小红".equals(text(info, R.id.tv_name)));
        assertEquals("小公主", text(info, R.id.tv_sex));
        assertEquals("爷爷", text(info, R.id.tv_relation));
        click(info, R.id.iv1);
        Intent browse = started(info, ImageBrowseActivity.class);
        // The browse screen gets the photo list as a serializable extra, and one uploaded picture
        // gives one entry.
        assertEquals(1, ((List<?>) browse.getSerializableExtra("images")).size());
    }

    @Test
    public void b3_editBaby() throws Exception {
        String tel = newUser();
        int id = addBaby(tel, "小刚", 0, 1, upload(picture("b3.png")));
        // Opened directly with the id as a string extra, and passing tel logs in first.
        BabyInfomationActivity info = screen(BabyInfomationActivity.class,
                new Intent().putExtra("babyId", "" + id), tel);
        TestBackend.await(() -> "小刚".equals(text(info, R.id.tv_name)));
        click(info, R.id.edit);
        EditBabyActivity edit = openStarted(info, EditBabyActivity.class);

        // The edit screen loads the baby on its own, so its name field is awaited before it is
        // typed over.
        TestBackend.await(() -> "小刚".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "小强");
        click(edit, R.id.girl);
        click(edit, R.id.btn_save);

        TestBackend.await(edit::isFinishing);
        assertEquals("宝贝信息更新成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved = post("baby/findBabyById", "userId", userId(tel), "babyId", "" + id);
        assertEquals("小强", saved.get("babyName").getAsString());
        // Choosing girl saves sex as 1.
        assertEquals(1, saved.get("sex").getAsInt());
        // BaseEvent(33) reloads the profile.
        TestBackend.await(() -> "小强".equals(text(info, R.id.tv_name)));
    }

    @Test
    public void b4_listBabiesAndSwitchTheCurrentOne() throws Exception {
        String tel = newUser();
        addBaby(tel, "老大", 0, 1, upload(picture("b4a.png")));
        // Only the second baby's id is kept, for the status check at the end.
        int second = addBaby(tel, "老二", 1, 1, upload(picture("b4b.png")));
        HomeActivity home = home(tel);
        GuardFragment guard = guard(home);
        TestBackend.await(() -> "老大".equals(text(guard.getView(), R.id.tv_name)));
        click(guard.getView(), R.id.ll_my_baby);
        MyBabyActivity list = openStarted(home, MyBabyActivity.class);

        ListView rows = list(list.findViewById(R.id.flip_layout));
        // Three rows means two babies plus the trailing add row. The first baby added is the
        // current one, and the other offers switching.
        TestBackend.await(() -> count(rows) == 3);
        assertEquals("当前孩子", text(row(rows, 0), R.id.tv_status));
        assertEquals("切换TA", text(row(rows, 1), R.id.tv_status));
        assertEquals("添加宝贝", text(row(rows, 2), R.id.tv_status));
        clickRow(rows, 1);

        TestBackend.await(list::isFinishing);
        TestBackend.await(() -> "老二".equals(text(guard.getView(), R.id.tv_name)));
        for (JsonElement b : babies(tel)) {
            JsonObject o = b.getAsJsonObject();
            // Status 0 marks the current baby and 1 every other, so only the switched-to baby may
            // hold 0.
            assertEquals(o.get("babyId").getAsInt() == second ? 0 : 1, o.get("status").getAsInt());
        }
    }

    @Test
    public void b5_deleteBabyByLongPress() throws Exception {
        String tel = newUser();
        addBaby(tel, "甲", 0, 1, upload(picture("b5a.png")));
        addBaby(tel, "乙", 1, 1, upload(picture("b5b.png")));
        MyBabyActivity list = screen(MyBabyActivity.class, new Intent(), tel);
        ListView rows = list(list.findViewById(R.id.flip_layout));
        TestBackend.await(() -> count(rows) == 3);

        // The long-press listener is called on the first row, and its dialog's delete entry is
        // then clicked by its text.
        longClickRow(rows, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");

        TestBackend.await(() -> count(rows) == 2);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // Deleting the first baby leaves only the second on the server.
        JsonArray left = babies(tel);
        assertEquals(1, left.size());
        assertEquals("乙", left.get(0).getAsJsonObject().get("babyName").getAsString());
        // The remaining baby becomes the current one.
        assertEquals(0, left.get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** B6 as the shop account (as shipped: no money) with a new current baby: face, palms, then the wallet refuses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void b6_turnOnProtectionWithFaceAndTwoPalms() throws Exception {
        // The random name keeps reruns from matching babies left by earlier runs on this shared
        // account.
        String shop = "13800000001", name = "护" + RANDOM.nextInt(100000);
        int id = addBaby(shop, name, 0, 1, upload(picture("b6.png")));
        post("baby/updateByStatue", "userId", userId(shop), "babyId", "" + id); // the current baby, as MyBabyActivity makes it
        HomeActivity home = home(shop);
        GuardFragment guard = guard(home);
        // The wait is for both the baby's name and the button in its off state, so the click meets
        // the right state.
        TestBackend.await(() -> name.equals(text(guard.getView(), R.id.tv_name))
                && "去开启".equals(text(guard.getView(), R.id.btn_open_prevent_lose)));
        click(guard.getView(), R.id.btn_open_prevent_lose);
        // The dialog's confirm entry is what starts the face screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启保护");
        PreventLoseInfoActivity1 face = openStarted(home, PreventLoseInfoActivity1.class);

        click(face, R.id.iv_scan);
        // The scan button must start RlsbActivity, and capture answers that request.
        assertNotNull(capture(face, started(face, RlsbActivity.class), FACE, FACE, FACE));
        // The face screen stores the picture's path in a private field only after its upload, and
        // uploaded reads that field.
        TestBackend.await(() -> uploaded(face));
        click(face, R.id.btn_commit_avar);
        PreventLoseInfoActivity2 palms = openStarted(face, PreventLoseInfoActivity2.class);
        // The face image handed to the palm screen is already a server address, not a local file.
        assertTrue(palms.getIntent().getStringExtra("faceImg").startsWith(System.getProperty("sssb.server")));

        click(palms, R.id.iv_pic1);
        // Both palms come from one pick: the first as the intent data, and both in its ClipData.
        pickImages(palms, picture("b6p1.png"), picture("b6p2.png"));
        TestBackend.await(() -> palms.findViewById(R.id.delete_2).getVisibility() == View.VISIBLE);
        click(palms, R.id.btn_commit_palm);

        PayActivity pay = openStarted(palms, PayActivity.class);
        // The entry fee and the baby id both reach the pay screen as strings.
        assertEquals("10.00", pay.getIntent().getStringExtra(PayActivity.PAY_PRICE));
        assertEquals("" + id, pay.getIntent().getStringExtra(PayActivity.PAY_BABY_ID));
        JsonObject stored = post("baby/findFaceAndHead", "babyId", "" + id);
        // The palm images are stored comma-joined, so two addresses split into two.
        assertEquals(2, stored.getAsJsonObject("handEntity").get("handImgs").getAsString().split(",").length);
        assertNotNull(stored.getAsJsonObject("faceEntity").get("faceImgs").getAsString());
        click(pay, R.id.item_purse);
        click(pay, R.id.commit);
        // The pay password is entered through PayJobsTest's helper, and the wallet then refuses
        // for lack of balance.
        PayJobsTest.payPassword("123456");
        awaitToast("余额不足");
        assertFalse(pay.isFinishing());
        // faceStatus stays 0 after the failed payment, so protection remains off.
        assertEquals(0, post("baby/findFaceAndHead", "babyId", "" + id).getAsJsonObject("faceEntity").get("faceStatus").getAsInt());
    }

    @Test
    public void b7_publishLostChildWarning() throws Exception {
        String name = "走失" + RANDOM.nextInt(100000);
        // The baby belongs to the seeded parent, already paid for, so the chooser lists it as
        // eligible.
        int id = protectedBaby(name, upload(picture("b7.png")));
        HomeActivity home = home(PARENT);
        guard(home);
        // The second row of the publish menu opens the lost-child chooser.
        publishMenu(home, R.id.ll_2);
        ChoseLoseBabyActivity chose = openStarted(home, ChoseLoseBabyActivity.class);
        ListView rows = list(chose.findViewById(R.id.fl_chose_baby));
        // The wait is until the list holds more than one row before it is searched by name.
        TestBackend.await(() -> count(rows) > 1);
        clickRow(rows, rowOf(rows, name));
        PublishWarningActivity publish = openStarted(chose, PublishWarningActivity.class);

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
        // The server returns snake_case fields. lost_time gets a time added after the picked date,
        // so only its date prefix is checked. The longitude is the one set in sssb.location.
        JsonObject w = warningFor(id);
        assertEquals("解放碑", w.get("lost_place").getAsString());
        assertEquals("穿红色外套", w.get("lost_details").getAsString());
        assertTrue(w.get("lost_time").getAsString().startsWith("2026-12-01 "));
        assertEquals("106.5216", w.get("longitude").getAsString());
        // A second later BaseEvent(19) plays the warning GIF on that tab; five seconds on it fades and the list reloads.
        LoseWarningFragment warnings = fragment(home, LoseWarningFragment.class);
        // Idling the main looper in 200 ms steps moves posted delays forward, so the GIF's delayed
        // start comes within the await.
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return warnings.getView().findViewById(R.id.fl_gif).getVisibility() == View.VISIBLE;
        });
        // A real pause, so the extra event below lands while the first timer is still running.
        TestBackend.sleep(2000);
        EventBus.getDefault().post(new BaseEvent(19));  // a second publish within the five seconds
        for (int times = 0; times < 2; times++) {       // each one's timer ends with the fade and its toast
            // The reset makes sure the second wait does not pass on the first timer's toast.
            ShadowToast.reset();
            TestBackend.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return "预警发布成功!".equals(ShadowToast.getTextOfLatestToast());
            });
        }
        // Once both timers have ended, the GIF is hidden again.
        assertEquals(View.GONE, warnings.getView().findViewById(R.id.fl_gif).getVisibility());
    }

    @Test
    public void b8_browseWarningsOnTheMap() throws Exception {
        String name = "预警" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(picture("b8.png")));
        // The warning is seeded through the API, so the map tab has something to show.
        publishWarning(id);
        HomeActivity home = home(PARENT);
        guard(home);
        // Tab 1 is the warnings tab.
        tab(home, 1);
        TestBackend.await(() -> tabShown(home, LoseWarningFragment.class));
        LoseWarningFragment warnings = fragment(home, LoseWarningFragment.class);
        ViewPager2 pager = warnings.getView().findViewById(R.id.view_pager);
        // page stays null until the pager has laid out a holder for its current item.
        TestBackend.await(() -> page(pager) != null && name.equals(text(page(pager), R.id.tv_name)));

        assertEquals("重庆市", text(warnings.getView(), R.id.tv_city));
        assertEquals("寻找中", text(page(pager), R.id.tv_status));
        assertEquals(View.GONE, page(pager).findViewById(R.id.tv_title).getVisibility());
        // The up-down toggle is what reveals the page's title.
        click(page(pager), R.id.lmb_up_down);
        TestBackend.await(() -> page(pager).findViewById(R.id.tv_title).getVisibility() == View.VISIBLE);
        click(page(pager), R.id.tv_phone);
        assertEquals("tel:13800000002", dialed(home).getDataString());
        click(page(pager), R.id.tv_discern);
        // The discern button must start the comparison screen, and started fails the test if it
        // does not.
        started(home, DiscernActivity.class);
        // the list comes back empty: the page still shown points at no warning, and its buttons do nothing
        warnings.onGetWarningList(new ArrayList<>());
        // The pager rebinds after the empty list, and the test waits until a page is laid out
        // again.
        TestBackend.await(() -> page(pager) != null);
        click(page(pager), R.id.tv_share);
        click(page(pager), R.id.tv_phone);
        // nor does a page the pager makes while the list is empty
        RecyclerView.ViewHolder made = pager.getAdapter().createViewHolder((RecyclerView) pager.getChildAt(0), 0);
        pager.getAdapter().bindViewHolder(made, 0);
        for (int button : new int[]{R.id.iv_avar, R.id.tv_share, R.id.tv_phone}) click(made.itemView, button);
        // Peeking leaves the queue as it is, and any intent started by the clicks above would show
        // here.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void b9_compareFaceAndPalm_matchAndNoMatch() throws Exception {
        File face = picture("b9face.png");
        String name = "比对" + RANDOM.nextInt(100000);
        // The same file serves as the protected baby's face and as the scanned face, so the
        // comparison finds this baby. A different picture finds nothing.
        int id = protectedBaby(name, upload(face));
        publishWarning(id);
        HomeActivity home = home(PARENT);

        CompareResultActivity found = compare(home, face);
        // Comparison results are also stored on the device, which is read through AppDao.
        List<CompareBabyEntity> rows = AppDao.getCompareBabyList();
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0).getBaby_name());
        // The stored warning id is a string, while the server's is a number, so it is compared as
        // a string.
        assertEquals("" + warningFor(id).get("baby_warning_id").getAsInt(), rows.get(0).getBaby_warning_id());
        assertEquals(name, text(row(list(found.findViewById(R.id.flip_layout)), 0), R.id.tv_name));

        CompareResultActivity none = compare(home, picture("b9other.png"));
        // After the unmatched comparison, the device table holds no rows and the empty-state view
        // is shown.
        assertEquals(0, SQLite.select().from(CompareBabyEntity.class).queryList().size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv).getVisibility());
    }

    @Test
    public void b10_matchedChildDetailsAndCallTheParent() throws Exception {
        File face = picture("b10face.png");
        String name = "详情" + RANDOM.nextInt(100000);
        int id = protectedBaby(name, upload(face));
        publishWarning(id);
        HomeActivity home = home(PARENT);
        CompareResultActivity result = compare(home, face);
        // Row 0 is the single match set up above.
        clickRow(list(result.findViewById(R.id.flip_layout)), 0);
        CompareBabyDetailActivity detail = openStarted(result, CompareBabyDetailActivity.class);

        TestBackend.await(() -> name.equals(text(detail, R.id.tv_name)));
        // The address and details are the values publishWarning seeds.
        assertEquals("解放碑", text(detail, R.id.tv_address));
        assertEquals("穿红色外套", text(detail, R.id.tv_detail));
        click(detail, R.id.btn_phone);
        assertEquals("tel:13800000002", dialed(detail).getDataString());
    }

    @Test
    public void b11_guardTabShowsBabyVideosLocationTagsUnreadAndNotice() throws Exception {
        String tel = newUser();
        addBaby(tel, "守护宝", 0, 1, upload(picture("b11.png")));
        HomeActivity home = home(tel);
        GuardFragment guard = guard(home);
        View v = guard.getView();

        // The wait covers three separate loads: the baby's name, a stored location and the cargo
        // types saved to the device database.
        TestBackend.await(() -> "守护宝".equals(text(v, R.id.tv_name)) && AppDao.getLocationFromDB() != null
                && SQLite.select().from(CargoTypeEntity.class).queryList().size() > 0);
        assertEquals("去开启", text(v, R.id.btn_open_prevent_lose));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_bind_baby).getVisibility());
        LocationEntity location = AppDao.getLocationFromDB();
        assertEquals("重庆市", location.getCity());
        assertEquals(106.5216, location.getLongitude(), 1e-9);
        // The seed data holds three cargo types, and all three are stored.
        assertEquals(3, SQLite.select().from(CargoTypeEntity.class).queryList().size());
        Banner<?, ?> banner = v.findViewById(R.id.banner);
        // The banner counts as loaded only once it has an adapter and more than one real item.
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
        int id = protectedBaby(name, upload(picture("r1.png")));
        String parentId = userId(PARENT);
        // The seeded parent is shared, so its current baby is saved here and restored in finally.
        String current = currentBaby(PARENT);
        post("baby/updateByStatue", "userId", parentId, "babyId", "" + id);
        try {
            HomeActivity home = home(PARENT);
            GuardFragment guard = guard(home);
            // Protection on, no warning: "去发布" opens the publish screen for this baby.
            TestBackend.await(() -> name.equals(text(guard.getView(), R.id.tv_name)));
            // With protection on and no warning, the button offers publishing.
            assertEquals("去发布", text(guard.getView(), R.id.btn_open_prevent_lose));
            click(guard.getView(), R.id.btn_open_prevent_lose);
            Intent publish = started(home, PublishWarningActivity.class);
            assertEquals("" + id, publish.getStringExtra("baby_id"));
            // A warning out: "已发布", and the button does nothing.
            publishWarning(id);
            // The warning was published outside the app, so this event makes the guard tab reload
            // its state.
            EventBus.getDefault().post(new BaseEvent(33));
            TestBackend.await(() -> "已发布".equals(text(guard.getView(), R.id.btn_open_prevent_lose)));
            // Intents started so far are drained, so the null check below sees only what the click
            // started.
            drain(home);
            click(guard.getView(), R.id.btn_open_prevent_lose);
            assertNull(shadowOf(home).getNextStartedActivity());
            // The chooser refuses that baby too.
            ChoseLoseBabyActivity chose = screen(ChoseLoseBabyActivity.class, new Intent(), null);
            ListView rows = list(chose.findViewById(R.id.fl_chose_baby));
            TestBackend.await(() -> count(rows) > 1);
            drain(chose);
            clickRow(rows, rowOf(rows, name));
            assertEquals("已经发布过预警啦!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(chose).getNextStartedActivity());
        } finally {
            // current is null when the parent had no current baby, and then nothing is restored.
            if (current != null) post("baby/updateByStatue", "userId", parentId, "babyId", current);
        }
    }

    @Test
    public void rules_inputChecksStopSubmitsInOrder() throws Exception {
        String tel = newUser();
        // Logs the new user in and waits for the guard tab, so the screens opened directly below
        // run logged in.
        guard(home(tel));
        // Add baby: the photo check comes first.
        AddChildActivity add = screen(AddChildActivity.class, new Intent(), null);
        type(add, R.id.et_name, "小明");
        click(add, R.id.btn_save);
        assertEquals("请先上传宝贝图片!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, babies(tel).size());
        // Compare: the face comes first, then the palm.
        DiscernActivity discern = screen(DiscernActivity.class, new Intent(), null);
        click(discern, R.id.dis_commit);
        assertEquals("请先录入脸部信息！", ShadowToast.getTextOfLatestToast());
        click(discern, R.id.iv_discern_face);
        faceScan(discern, picture("r2face.png"));
        TestBackend.await(() -> uploaded(discern));
        click(discern, R.id.dis_commit);
        assertEquals("请上传掌纹图像！", ShadowToast.getTextOfLatestToast());
        // Palm photos: two are needed before an order is made.
        PreventLoseInfoActivity2 palms = screen(PreventLoseInfoActivity2.class,
                new Intent().putExtra("babyId", "1").putExtra("price", "10.00"), null);
        click(palms, R.id.btn_commit_palm);
        assertEquals("请添加两张宝贝手掌纹图!", ShadowToast.getTextOfLatestToast());
        // The price hint colours the bracketed part that tip_record_ holds.
        Spanned tip = (Spanned) ((TextView) palms.findViewById(R.id.tvDescribe)).getText();
        // The first colour span is taken, and it must run from the bracket up to the price.
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("(需支付10.00元", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
    }

    @Test
    public void rules_guardTabWithoutBabyStillShows() throws Exception {
        String tel = newUser();
        HomeActivity home = home(tel);
        GuardFragment guard = guard(home);
        // No baby: the add panel shows, and its button opens the add screen.
        assertEquals(View.VISIBLE, guard.getView().findViewById(R.id.ll_no_bind_baby).getVisibility());
        click(guard.getView(), R.id.btn_add_baby);
        started(home, AddChildActivity.class);
        // A relation outside the list leaves the profile's relation hidden.
        int id = addBaby(tel, "无关系", 0, 0, upload(picture("r3.png")));
        BabyInfomationActivity info = screen(BabyInfomationActivity.class, new Intent().putExtra("babyId", "" + id), null);
        TestBackend.await(() -> "无关系".equals(text(info, R.id.tv_name)));
        assertEquals(View.GONE, info.findViewById(R.id.tv_relation).getVisibility());
    }

    // ------------------------------------------------------------------------------ screens

    /** Starts a screen directly; with tel the user logs in first through the login screen. */
    private <T extends Activity> T screen(Class<T> cls, Intent intent, String tel) {
        // Logging in through the home screen sets up the session the directly opened screen needs.
        if (tel != null) home(tel);
        // setClass fills in the component, so the caller's extras go to this class.
        intent.setClass(app, cls);
        return open(cls, intent);
    }

    /** Waits for cls to be started (by from or a screen it opened) and opens it with that intent. */
    private static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
        // Taking the queued intent keeps its extras, so the opened screen sees what the caller
        // actually sent.
        return open(cls, started(from, cls));
    }

    /**
     * The next started activity that matches, skipping the others (started activities are recorded
     * app-wide, so the picker and capture requests answered elsewhere are still queued).
     */
    private static Intent started(Activity a, java.util.function.Predicate<Intent> which) {
        // A one-element array lets the lambda record its find, because captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        try {
            TestBackend.await(() -> {
                // Each intent that does not match is taken and dropped. The loop stops at the
                // first match or an empty queue, and await then polls again.
                for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    if (which.test(i)) found[0] = i;
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // Adds the latest toast to the failure, so any refusal the app showed appears in the
            // test report.
            throw new AssertionError("not started; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return found[0];
    }

    private static Intent started(Activity a, Class<?> cls) {
        // The match is by component class name. Intents without a component, such as implicit
        // ones, never match.
        return started(a, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    /** Forgets the activities started so far. */
    private static void drain(Activity a) {
        Intent i;
        do {
            // Empties the queue, and with nothing started it makes a single call.
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null);
    }

    private static Intent dialed(Activity a) {
        // Dial intents carry no component, so they are matched by their action.
        return started(a, i -> Intent.ACTION_DIAL.equals(i.getAction()));
    }

    private static GuardFragment guard(HomeActivity home) {
        // The tab counts only when its fragment exists, has a view and is not hidden.
        TestBackend.await(() -> tabShown(home, GuardFragment.class));
        return fragment(home, GuardFragment.class);
    }

    @SuppressWarnings("deprecation")
    private static <F extends android.app.Fragment> F fragment(Activity home, Class<F> cls) {
        // The fragment tag is the class's simple name. The cast returns null when no fragment has
        // that tag.
        return cls.cast(home.getFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    @SuppressWarnings("deprecation")
    private static boolean tabShown(Activity home, Class<? extends android.app.Fragment> cls) {
        android.app.Fragment f = fragment(home, cls);
        return f != null && f.getView() != null && !f.isHidden();
    }

    /** Opens the home publish menu and taps one of its rows. */
    private static void publishMenu(HomeActivity home, int row) {
        ((ViewGroup) home.findViewById(R.id.ml_home_land)).getChildAt(2).performClick();
        // The third child of the home bar opens the menu dialog, and the row id picks the entry.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
    }

    /** The comparison from the home publish menu: face scan, one palm, sex, compare. */
    private static CompareResultActivity compare(HomeActivity home, File face) throws Exception {
        guard(home);
        // Waits for the guard tab and a stored location before the menu is used.
        TestBackend.await(() -> AppDao.getLocationFromDB() != null);
        publishMenu(home, R.id.ll_3);
        DiscernActivity discern = openStarted(home, DiscernActivity.class);
        click(discern, R.id.iv_discern_face);
        faceScan(discern, face);
        TestBackend.await(() -> uploaded(discern));
        click(discern, R.id.iv_pic1);
        // Each call uses a new palm file name.
        pickImages(discern, picture("palm" + RANDOM.nextInt(100000) + ".png"));
        TestBackend.await(() -> discern.findViewById(R.id.delete_1).getVisibility() == View.VISIBLE);
        click(discern, R.id.male);
        click(discern, R.id.dis_commit);
        // The result screen opens half a second after the results are stored.
        Intent[] result = new Intent[1];
        TestBackend.await(() -> {
            // Idling 100 ms on each poll moves the main looper past the half-second delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent i; result[0] == null && (i = shadowOf(discern).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && CompareResultActivity.class.getName().equals(i.getComponent().getClassName())) result[0] = i;
            }
            return result[0] != null;
        });
        return open(CompareResultActivity.class, result[0]);
    }

    /** Whether this screen holds an uploaded face picture. */
    private static boolean uploaded(Activity a) {
        try {
            // The comparison screen keeps its face path in facePath, and the protection screen in
            // mCurrentFaceImgPath. A screen without that field fails the test.
            Field f = a.getClass().getDeclaredField(a instanceof DiscernActivity ? "facePath" : "mCurrentFaceImgPath");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the pending system picker with these files. */
    private static void pickImages(Activity a, File... files) {
        // Takes the oldest pending startActivityForResult request, so pickers must be answered in
        // the order they were opened.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        // One file sets only the data URI. Two or more also set ClipData holding all of them: for
        // two files, data is the first and the clip is first then second.
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        // RESULT_OK with that data is delivered to the activity as if the picker had returned.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /** Answers the pending face capture (kit_disn RlsbActivity) with the saved picture's path. */
    private static void faceScan(Activity a, File picture) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // Fails unless the pending request was for the face capture activity.
        assertEquals(RlsbActivity.class.getName(), asked.getComponent().getClassName());
        // The face capture's answer carries only a file path, under the extra name path.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
    }

    /** Sets the shown date picker's year, month and day wheels (its first three) and submits it. */
    private static void pickDate(int year, int month, int day) {
        // The latest dialog is taken as the date picker, and its wheels are collected in view-tree
        // order.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        // Values are set straight on the wheels, so the month is the one the wheel shows: 5 means
        // May.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        clickText(root, "确定");
    }

    private static void wheels(View v, List<NumberPicker> found) {
        // Depth-first walk, so wheels come back in layout order.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
        }
    }

    private static ListView list(View flipLayout) {
        ViewGroup g = (ViewGroup) flipLayout;
        // The search runs from the last child back, so the topmost list in the flip layout is the
        // one returned.
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            if (g.getChildAt(i) instanceof ListView) return (ListView) g.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    private static int count(ListView rows) {
        // Returns -1 before an adapter exists, so awaits that compare against a row count keep
        // waiting. Headers and footers are subtracted: an adapter count of 5 with one header and
        // one footer gives 3.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount() - rows.getHeaderViewsCount()
                - rows.getFooterViewsCount();
    }

    private static View row(ListView rows, int position) {
        // Positions are given in data terms and shifted past headers, so position 0 with one
        // header is adapter position 1.
        int p = position + rows.getHeaderViewsCount();
        // getView with no recycled view builds a fresh row, so reading it does not depend on what
        // is on screen.
        return rows.getAdapter().getView(p, null, rows);
    }

    private static void clickRow(ListView rows, int position) {
        int p = position + rows.getHeaderViewsCount();
        // The shifted position is passed as both position and id. The looper is idled so work
        // posted by the listener runs before the caller checks.
        rows.performItemClick(rows.getAdapter().getView(p, null, rows), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longClickRow(ListView rows, int position) {
        int p = position + rows.getHeaderViewsCount();
        // The listener is called directly with the same shifted position, and the looper is idled
        // as in clickRow.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(p, null, rows), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowOf(ListView rows, String name) {
        // A linear search by the row's name, which fails the test if the name is absent.
        for (int i = 0; i < count(rows); i++) {
            if (name.equals(text(row(rows, i), R.id.tv_name))) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /** The page the warning pager shows now. */
    private static View page(ViewPager2 pager) {
        // ViewPager2's first child is its RecyclerView. A null holder means the current page is
        // not laid out yet.
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return h == null ? null : h.itemView;
    }

    // ------------------------------------------------------------------------------ backend seeding

    private static JsonArray babies(String tel) throws Exception {
        // result gives the endpoint's payload, here the user's array of babies.
        return result("baby/listBaby", "userId", userId(tel)).getAsJsonArray();
    }

    private static String currentBaby(String tel) throws Exception {
        // Status 0 marks the current baby. Returns null when no baby is current, including when
        // there are none.
        for (JsonElement b : babies(tel)) {
            if (b.getAsJsonObject().get("status").getAsInt() == 0) return b.getAsJsonObject().get("babyId").getAsString();
        }
        return null;
    }

    private static int addBaby(String tel, String name, int sex, int relation, String imags) throws Exception {
        // The birth date, id card and features are fixed, and only the name, sex, relation and
        // images vary.
        post("baby/addBaby", "userId", userId(tel), "babyName", name, "birthTime", "2019-03-04",
                "cardNumber", "500101201903040011", "faceFeatures", "圆脸", "relationChild", "" + relation,
                "imags", imags, "sex", "" + sex);
        // The id is looked up afterwards by name, and the last match wins, so names must be unique
        // for the user. Returns -1 when no baby has that name.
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
        // The steps run in order: create the entry order, attach the face and palm images to its
        // transaction, check the pay password, then pay the order.
        JsonObject order = post("app/orderInfo/addOther", "userId", uid, "babyId", "" + id);
        // The photo is repeated, comma-joined, to give the two palm images.
        post("baby/addImg", "babyId", "" + id, "faceImg", photo, "handImg", photo + "," + photo,
                "transationId", order.get("transactionId").getAsString());
        // The pay password check comes before payOrder.
        result("app/user/checkPayPassword", "userId", uid, "payPassword", PARENT_PAY);
        post("app/orderInfo/payOrder", "userId", uid, "orderId", order.get("orderId").getAsString());
        return id;
    }

    private static void publishWarning(int babyId) throws Exception {
        // The place, details and phone seeded here are what b10 later reads on the detail screen.
        post("babyWarning/addBabyWarning", "babyId", "" + babyId, "userId", userId(PARENT), "lostTime",
                "2026-12-01 10:00", "lostPlace", "解放碑", "lostDetails", "穿红色外套",
                "parentTelephone", "13800000002", "addType", "0");
    }

    private static JsonObject warningFor(int babyId) {
        try {
            // baby_id is compared as a string, so numeric and string ids both match. Returns null
            // until a warning exists, which the awaits poll on.
            for (JsonElement w : result("babyWarning/listBabyWarning").getAsJsonArray()) {
                if (w.getAsJsonObject().get("baby_id").getAsString().equals("" + babyId)) return w.getAsJsonObject();
            }
            return null;
        } catch (Exception e) {
            // Checked exceptions become assertion errors, so the method can be used inside await
            // lambdas.
            throw new AssertionError(e);
        }
    }

    /** Uploads the picture as the app sends it (through the Luban stand-in) and returns its address. */
    private String upload(File picture) throws Exception {
        // The picture goes through Luban compression first, and the resulting file's bytes are
        // sent.
        byte[] bytes = Files.readAllBytes(top.zibin.luban.Luban.with(app).get(picture.getPath()).toPath());
        // The nanoTime suffix gives each upload its own boundary.
        String boundary = "----baby" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sssb.server") + "uploadCt/uploadImg")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The multipart body is built by hand: one file part, then the closing boundary with its
        // trailing dashes.
        try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n");
            out.write(bytes);
            out.writeBytes("\r\n--" + boundary + "--\r\n");
        }
        // The \A delimiter reads the whole response as one token, and the address is at
        // result.imgSrc.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonObject("result").get("imgSrc").getAsString();
        }
    }


}
