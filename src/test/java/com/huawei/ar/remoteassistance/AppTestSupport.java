package com.huawei.ar.remoteassistance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test support: the backend replacement for the app, waiting for the app's network work, EventBus events. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** A backend replacement on a free port, the app's HTTP client pointed at it. */
    public static BackendServer backend() throws IOException {
        BackendServer backend = BackendServer.launch(0);
        HttpClient2.getInstance().getClient().setBaseUrl(backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds (work on other threads: up to 5 s). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        until(what, 5000, condition);
    }

    /** Runs the main looper until the condition holds, failing with what after millis. */
    public static void until(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Every event posted on the EventBus while registered. */
    public static class Events {
        public final List<Object> posted = new CopyOnWriteArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }

        public boolean has(int type) {
            return posted.stream().anyMatch(e -> e instanceof com.huawei.ar.remoteassistance.common.entity.EventBusEvent
                && ((com.huawei.ar.remoteassistance.common.entity.EventBusEvent) e).getType() == type);
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
