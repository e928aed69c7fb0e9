package com.obrinia.sssb201909;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrinia.kit_disn.RlsbActivity;
import com.obrinia.kit_disn.zxing.activity.CaptureActivity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.LoginActivity;
import com.obrinia.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: one StubServer per Robolectric class loader on a free port of 127.0.0.1, with the
 * system property "sssb.server" pointing the app at it. Call start() before the app starts. Unless "sssb.stub.data"
 * names other data, it loads the seed data as shipped with the account 13800000002 funded (money, credits, one face
 * and one palm voucher) for the payment tests; the shop 13800000001 stays as shipped. Below: the steps the tests share.
 */
public class TestBackend {
    private static final Random RANDOM = new Random();
    private static StubServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static synchronized StubServer start() {
        // ButterKnife's click debounce is a static flag that a test ending right after a click leaves off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            if (System.getProperty("sssb.stub.data") == null) System.setProperty("sssb.stub.data", fundedSeed());
            server = StubServer.start(0);
        }
        // Each Robolectric class loader has its own server: point the app at this one.
        System.setProperty("sssb.server", server.url());
        return server;
    }

    private static String fundedSeed() {
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement u : data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (!"13800000002".equals(user.get("tel").getAsString())) continue;
                user.addProperty("money", 500);
                user.addProperty("credits", 2000);
                user.addProperty("faceVoucherNum", 1);
                user.addProperty("handVoucherNum", 1);
            }
            File funded = new File("target/server-data-funded.json");
            Files.write(funded.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            return funded.getPath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until cond holds; fails after about 60 s (counted in 20 ms sleeps, as Robolectric's clock stands still). */
    public static void await(BooleanSupplier cond) {
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (i >= 3000) Assert.fail("TestBackend.await: condition not met within 60 s");
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------------------------------ the server

    /** A form POST to the stand-in, as the app sends it; fails unless it answers code 200; returns "result". */
    static JsonElement result(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject o = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o.get("result");
        }
    }

    /** The same POST; its "result" when that is an object, else an empty object. */
    static JsonObject post(String path, String... kv) throws Exception {
        JsonElement r = result(path, kv);
        return r != null && r.isJsonObject() ? r.getAsJsonObject() : new JsonObject();
    }

    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** A new account registered with the SMS code the stand-in sent; returns its phone, password 123456. */
    static String newUser() throws Exception {
        String tel = newPhone();
        post("app/user/register/sendMessages", "tel", tel);
        post("app/user/register", "tel", tel, "password", "123456", "code", server.lastCode(tel),
                "province", "重庆市", "city", "重庆市", "county", "渝中区", "countyId", "500103");
        return tel;
    }

    static String userId(String tel) throws Exception {
        return post("app/user/telLogin", "tel", tel, "password", "123456").get("userId").getAsString();
    }

    // ------------------------------------------------------------------------------------------ the screens

    /** Logs in on LoginActivity (password 123456) and opens the HomeActivity it starts, on the guard tab. */
    static HomeActivity home(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pass, "123456");
        click(login, R.id.btn_login);
        return openNext(login, HomeActivity.class);
    }

    /** Taps a home tab: 0 guard, 1 warnings, 2 market, 3 mine. */
    static void tab(HomeActivity home, int index) {
        ViewGroup land = home.findViewById(R.id.ml_home_land);
        for (int i = 0; i < land.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(land.getChildAt(i).getTag(R.id.TAG_POSITION))) land.getChildAt(i).performClick();
        }
        await(() -> true);
    }

    /** The next activity started (by any screen), once one is. */
    static Intent next(Activity a) {
        try {
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " started nothing; last toast: "
                    + ShadowToast.getTextOfLatestToast(), e);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts a screen (with the intent, or none); finish() destroys it after the test. */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> controller = Robolectric.buildActivity(c, i);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Opens the next started activity, which must be c. */
    static <T extends Activity> T openNext(Activity from, Class<T> c) {
        Intent i = next(from);
        assertEquals(i.toString(), c.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        return open(c, i);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        await(() -> true);
    }

    /** Clicks the view showing this text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        await(() -> true);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static <T> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        TextView t = root == null ? null : root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** Waits until a toast with this text was shown (later toasts of screens behind may cover it). */
    static void awaitToast(String t) {
        try {
            await(() -> ShadowToast.showedToast(t));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + t + "\"; latest: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /**
     * After a test: its screens are destroyed, so that their late answers don't reach the next test's screens, and
     * what stays registered on the process-wide EventBus is dropped.
     */
    static void finish() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        opened.clear();
        EventBus bus = EventBus.getDefault();
        ((Map<?, ?>) ReflectionHelpers.getField(bus, "subscriptionsByEventType")).clear();
        ((Map<?, ?>) ReflectionHelpers.getField(bus, "typesBySubscriber")).clear();
    }

    /** A picture file for the pickers: a small PNG of one random colour, so no two match. */
    static File picture(String name) throws Exception {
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
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), png.toByteArray());
        return f;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------------------------------ the camera

    static final int W = 640, H = 480;

    /** The luminance of an NV21 preview frame at each point. */
    interface Luma {
        int at(int x, int y);
    }

    static byte[] frame(Luma luma) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) nv21[y * W + x] = (byte) luma.at(x, y);
        return nv21;
    }

    /** A face-like bright area in the middle of a dark frame, and a dark frame. */
    static final byte[] FACE = frame((x, y) -> Math.abs(x - W / 2) < 120 && Math.abs(y - H / 2) < 150 ? 220 : 30);
    static final byte[] NO_FACE = frame((x, y) -> 30);

    static byte[] qrFrame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        return frame((x, y) -> x >= 170 && x < 470 && y >= 90 && y < 390 && m.get(x - 170, y - 90) ? 10 : 240);
    }

    /** Hands a preview frame to the screen's camera, as the camera does when the user points it. */
    static void feed(Activity a, byte[] data) {
        Camera camera = ReflectionHelpers.getField(a.findViewById(R.id.camera), "mCamera");
        shadowOf(camera).invokePreviewCallback(data);
    }

    /** Runs the scanner started by the guard tab's scan button on one frame and gives its answer back to the tab. */
    static void scan(HomeActivity home, byte[] frame) {
        await(() -> home.findViewById(R.id.zxing) != null);
        home.findViewById(R.id.zxing).performClick();
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        shadowOf(home).getNextStartedActivity();
        CaptureActivity capture = open(CaptureActivity.class, req.intent);
        feed(capture, frame);
        await(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    /** Runs RlsbActivity, started by the screen, on the frames; returns its result intent (null when none). */
    static Intent capture(Activity from, Intent started, byte[]... frames) {
        RlsbActivity rlsb = open(RlsbActivity.class, started);
        for (int n = 0; n < frames.length; n++) {
            if (n > 0) sleep(2050); // the screen looks at one frame every 2 s of real time
            feed(rlsb, frames[n]);
            await(() -> true);
        }
        for (int i = 0; i < 50 && !rlsb.isFinishing(); i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!rlsb.isFinishing()) {
            assertEquals("未检测到面部信息,请聚焦脸部", text(rlsb, R.id.tv_status));
            rlsb.findViewById(R.id.lmb_return).performClick();
        }
        shadowOf(from).receiveResult(started, shadowOf(rlsb).getResultCode(), shadowOf(rlsb).getResultIntent());
        return shadowOf(rlsb).getResultCode() == Activity.RESULT_OK ? shadowOf(rlsb).getResultIntent() : null;
    }
}
