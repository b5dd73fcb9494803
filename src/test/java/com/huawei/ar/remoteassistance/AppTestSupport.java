package com.huawei.ar.remoteassistance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Test support: the backend replacement for the app, waiting for the app's network work, EventBus events; the phone's
 * address book, its gallery's pictures, a finger drawn across a view.
 */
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

    /** The gallery's picture at the uri is the file. */
    public static void galleryContent(Uri uri, File file) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A finger drawn across the view from one point to another (pixels in the view). */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The phone's address book (ContactsContract.AUTHORITY): the name and phone number of each person in PEOPLE. */
    public static class AddressBook extends ContentProvider {
        public static final List<String[]> PEOPLE = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            for (String[] person : PEOPLE) {
                cursor.addRow(new Object[] {person[1], person[0]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
