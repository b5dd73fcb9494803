package com.huawei.ar.remoteassistance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.ar.remoteassistance.common.service.HuaweiPushService;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.support.api.sns.json.SnsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import stubs.conference.ConferenceServer;
import stubs.signalling.SignallingServer;
import unnamed.ArRenderManager;
import unnamed.HwArRenderManager;
import unnamed.HwAraRenderManager;
import unnamed.SiteManager;
import unnamed.SystemContext;

/**
 * The start command (README): starts the server replacements, launches the app's launcher activity as Android
 * would, follows every activity it starts, and for each screen prints its visible texts and saves a PNG under
 * target/screens/. -Dstart names what the user does, in order, comma-separated: a view id name to tap
 * (privacy_positive_button), "text:Some text" to tap the view showing that text, or "back". Permission prompts
 * are answered "allow". Host part only: no checks, no app logic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private final List<Object> answered = new ArrayList<>();

    private int shots;

    private BackendServer backend;

    private int toasts;

    private ClipData lastClip;

    /** The AR view whose GL surface the host has created. */
    private ArRenderManager arSurface;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = BackendServer.launch(0);
        SignallingServer signalling = SignallingServer.launch(0);
        ConferenceServer conference = new ConferenceServer();
        conference.start();
        HttpClient2.getInstance().getClient().setBaseUrl(backend.baseUrl());
        AppConfig.setSnsHttpBase(backend.snsBaseUrl());
        SiteManager.getInstance().setUrls(conference.baseUrl(), conference.wsUrl());
        SystemContext.init(signalling.appContext(app));
        signalling.setFriends(uid -> {
            List<String> friends = new ArrayList<>();
            backend.state.accountsByUid.values().stream().filter(a -> a.hwUid.equals(uid)).findFirst()
                .ifPresent(me -> backend.state.friendsOf(me.acctCd).keySet().forEach(cd -> {
                    if (backend.state.byCode(cd) != null) {
                        friends.add(backend.state.byCode(cd).hwUid);
                    }
                }));
            return friends;
        });
        System.out.println("backend " + backend.baseUrl() + ", signalling port " + signalling.getPort()
            + ", conference " + conference.baseUrl());
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitCatcher());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
            open(launcher);
            String steps = System.getProperty("start", "");
            for (String step : steps.split(",")) {
                if (!step.trim().isEmpty() && !act(step.trim())) {
                    break;
                }
            }
        } finally {
            System.setSecurityManager(previous);
            backend.stop();
            signalling.stop();
            conference.stop();
        }
    }

    /**
     * Another person, on their own phone: "account:uid;name[;phone[;email]]" signs that HUAWEI ID in at the backend (its
     * code is printed) and, given a phone number, puts it in the HMS social kit's directory; "accept:uid" shows that
     * account's friend requests and accepts them, through the backend's actions (the pushes this sends to the app's
     * device are delivered).
     */
    private void otherUser(String step) throws Exception {
        String[] args = step.substring(step.indexOf(':') + 1).split(";");
        BackendState.Account account = backend.state.syncAccount(args[0],
            step.startsWith("account:") ? args[1] : backend.state.accountsByUid.get(args[0]).nickName, "");
        if (step.startsWith("account:")) {
            if (args.length > 2) {
                backend.state.phones.put(account.hwUid, args[2]);
                // the HMS social kit finds that HUAWEI ID by its phone number (and email)
                SnsClient.registerUser(account.hwUid, account.nickName, args[2], args.length > 3 ? args[3] : null);
            }
            System.out.println("  account " + account.nickName + ": code " + account.acctCd);
            return;
        }
        String token = backend.state.issueTokens(account)[0];
        JsonObject records = JsonParser.parseString(post(token, "action_get_add_records", "{}")).getAsJsonObject();
        System.out.println("  " + account.nickName + "'s requests: " + records.get("data"));
        for (JsonElement record : records.getAsJsonArray("data")) {
            String from = record.getAsJsonObject().get("friendCd").getAsString();
            System.out.println("  accept " + from + ": " + post(token, "action_accept_friend", "{\"friendCd\":\"" + from + "\"}"));
        }
        // The push service hands the pushes sent to this device's token to the app.
        for (String pushToken : backend.state.pushTokens.values()) {
            for (String data : backend.state.takePushes(pushToken)) {
                Bundle bundle = new Bundle();
                bundle.putString("data", data);
                Robolectric.buildService(HuaweiPushService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
            }
        }
    }

    private String post(String token, String action, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "contact/" + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Does one user step on the current screen; false once the app has ended. */
    private boolean act(String step) throws Exception {
        Activity current = current();
        if (current == null) {
            return false;
        }
        System.out.println("> " + step);
        try {
            if ("back".equals(step)) {
                current.onBackPressed();
            } else if (step.startsWith("ar:")) {
                arStep(step.substring(3));
            } else if (step.startsWith("account:") || step.startsWith("accept:")) {
                otherUser(step);
            } else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split(";", 2);
                EditText box = current.findViewById(current.getResources().getIdentifier(idText[0], "id",
                    current.getPackageName()));
                box.setText(idText[1]);
                box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            } else {
                View view = step.startsWith("text:") ? findText(current.getWindow().getDecorView(), step.substring(5))
                    : current.findViewById(current.getResources().getIdentifier(step, "id", current.getPackageName()));
                if (view == null && !step.startsWith("text:")) {
                    view = inDialogOrPopup(current.getResources().getIdentifier(step, "id", current.getPackageName()));
                }
                if (view == null) {
                    System.out.println("  (no " + step + " on this screen)");
                    return true;
                }
                view.performClick();
            }
            settle();
            follow();
        } catch (AppExit exit) {
            System.out.println("== the app exited");
            return false;
        }
        return true;
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        settle();
        follow();
    }

    /** Opens what the app started, closes what it finished, shows the screen in front. */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component == null) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    System.out.println("  opens outside the app: " + next.getAction() + " " + next.getData());
                }
                continue;
            }
            try {
                Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("  opens " + component.getClassName() + ", which is not in the build");
                continue;
            }
            open(next);
            return;
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                screens.remove(controller);
            }
        }
        Activity current = current();
        if (current == null) {
            System.out.println("== no screen left: the app has ended");
            return;
        }
        show(current);
        if (answerPermissions(current)) {
            follow();
        }
    }

    private boolean answerPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("  permissions asked and allowed: " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return true;
    }

    private Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    private void show(Activity activity) throws Exception {
        reportToastAndClipboard();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + texts);
        ArRenderManager ar = ArRenderManager.instance;
        if (ar != null && ar.activity == activity) {
            // what the AR view draws with GL, which a screenshot here cannot show
            System.out.println("   [AR view: " + ar.placedNodes.size() + " markers, " + ar.strokes.size() + " strokes]");
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file.getPath());
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints a toast the step showed and what it put on the clipboard. */
    private void reportToastAndClipboard() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip != lastClip) {
            lastClip = clip;
            System.out.println("  clipboard: " + clip.getItemAt(0).getText());
        }
    }

    /** A view of the dialog or popup window in front of the screen, if one is showing. */
    private static View inDialogOrPopup(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    /**
     * The AR view's GL thread, which Robolectric has not, and the user's hands on the device: "ar:frame" draws a
     * frame, "ar:move:x;y;z" moves the AR engine stand-in's camera (metres, so every hit point moves with it) and
     * draws, "ar:tap:x;y" taps the AR view at that pixel and draws.
     */
    private void arStep(String step) {
        ArRenderManager manager = ArRenderManager.instance;
        if (manager == null || manager.surfaceView == null) {
            System.out.println("  (no AR view on this screen)");
            return;
        }
        if (manager != arSurface) {
            arSurface = manager;
            manager.onSurfaceCreated(null, null);
            manager.onSurfaceChanged(null, manager.surfaceView.getWidth(), manager.surfaceView.getHeight());
        }
        String[] values = step.contains(":") ? step.substring(step.indexOf(':') + 1).split(";") : new String[0];
        if (step.startsWith("move:")) {
            float x = Float.parseFloat(values[0]);
            float y = Float.parseFloat(values[1]);
            float z = Float.parseFloat(values[2]);
            if (manager instanceof HwArRenderManager) {
                ((HwArRenderManager) manager).session.setCameraPosition(x, y, z);
            } else {
                ((HwAraRenderManager) manager).session.setCameraPosition(x, y, z);
            }
        } else if (step.startsWith("tap:")) {
            float x = Float.parseFloat(values[0]);
            float y = Float.parseFloat(values[1]);
            long down = SystemClock.uptimeMillis();
            manager.surfaceView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            manager.surfaceView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        }
        manager.onDrawFrame(null);
    }

    /** Lets the app's work on other threads (network) come back to the main thread, as a user would wait. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app called System.exit: the process ends there. */
    private static final class AppExit extends SecurityException {
    }

    /** Turns System.exit into AppExit, so the host sees the app end instead of the JVM stopping. */
    private static final class ExitCatcher extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new AppExit();
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
