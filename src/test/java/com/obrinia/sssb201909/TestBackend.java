package com.obrinia.sssb201909;

import android.os.Looper;

import com.obrinia.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Assert;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for tests: one StubServer per Robolectric class loader on a free port of
 * 127.0.0.1, with the system property "sssb.server" pointing the app at it. Call start() before the app starts.
 */
public class TestBackend {
    private static StubServer server;

    public static synchronized StubServer start() {
        // ButterKnife's click debounce is a static flag that a test ending right after a click leaves off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start(0);
        }
        // Each Robolectric class loader has its own server: point the app at this one.
        System.setProperty("sssb.server", server.url());
        return server;
    }

    /** Idles the main looper until cond holds; fails after about 30 s (counted in 20 ms sleeps, as Robolectric's clock stands still). */
    public static void await(BooleanSupplier cond) {
        for (int i = 0; ; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (i >= 1500) Assert.fail("TestBackend.await: condition not met within 30 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Assert.fail("interrupted");
            }
        }
    }
}
