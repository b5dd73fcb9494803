package com.huawei.ar.remoteassistance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.ar.remoteassistance.common.service.HuaweiPushService;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.ar.remoteassistance.track.ArRenderer;
import com.huawei.hms.hmsscankit.ScanCamera;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.support.api.sns.json.SnsClient;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * are answered "allow". The steps come at a person's pace: about a second passes between two, on a device that has
 * been up a while. -Dbrand names the phone's maker (HUAWEI: a Huawei phone). Host part only: no checks, no app logic.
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
    private Object arSurface;

    /** The first screen opened; its shadow reads what the app asks Android to start. */
    private Activity launcherScreen;

    /** Screens opened for a result, each with the screen that asked for it. */
    private final Map<Activity, Activity> requesters = new HashMap<>();

    /** Screens behind another one, stopped as Android stops them. */
    private final Set<Activity> stopped = new HashSet<>();

    /** The picture the next request for one is answered with ("picture:..."); null: the user goes back. */
    private Bitmap picture;

    private int pictures;

    private SignallingServer signalling;

    /** Other people's phones signed in to the signalling server, by uid. */
    private final Map<String, OtherPhone> peers = new HashMap<>();

    private ConferenceServer conference;

    /** The network the device had before "network:off", with its state, and whether the app was on signalling. */
    private Network network;

    private NetworkInfo networkInfo;

    private boolean signalledBeforeOff;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String brand = System.getProperty("brand", "");
        if (!brand.isEmpty()) {
            ShadowBuild.setBrand(brand);
            ShadowBuild.setManufacturer(brand);
        }
        // the phone has been on for a while, and has an address book
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        Robolectric.setupContentProvider(AppTestSupport.AddressBook.class, ContactsContract.AUTHORITY);
        backend = BackendServer.launch(0);
        signalling = SignallingServer.launch(0);
        conference = new ConferenceServer();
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
            open(launcher, null);
            String steps = System.getProperty("start", "");
            for (String step : steps.split(",")) {
                if (!step.trim().isEmpty() && !act(step.trim())) {
                    break;
                }
            }
            peers.values().forEach(OtherPhone::report);
        } finally {
            System.setSecurityManager(previous);
            for (OtherPhone peer : peers.values()) {
                peer.close();
            }
            backend.stop();
            signalling.stop();
            conference.stop();
        }
    }

    /**
     * Another person, on their own phone: "account:uid;name[;phone[;email]]" signs that HUAWEI ID in at the backend (its
     * code is printed) and, given a phone number, puts it in the HMS social kit's directory; "accept:uid" shows that
     * account's friend requests and accepts them, "request:uid" sends the app's user a friend request from it, through
     * the backend's actions (the pushes this sends to the app's device are delivered); "online:uid" opens that
     * account's app, which signs in to the signalling server (OtherPhone: it calls, answers, marks... as the other
     * person's steps "call:uid;help|ask", "answer:uid" and the others OtherPhone names), "offline:uid" closes it.
     * "release:VERSION[;forced]": the app's maker puts a newer version code at the backend's update check.
     */
    private void otherUser(String step) throws Exception {
        String[] args = step.substring(step.indexOf(':') + 1).split(";");
        if (step.startsWith("online:")) {
            peers.put(args[0], OtherPhone.signIn(signalling.getPort(), args[0], HuaweiIdAuthService.TEST_UID, conference));
            return;
        }
        if (step.startsWith("offline:")) {
            peers.remove(args[0]).closeBlocking();
            return;
        }
        if (step.startsWith("release:")) {
            backend.state.latestVersion = Integer.parseInt(args[0]);
            backend.state.forcedUpdate = args.length > 1 && "forced".equals(args[1]);
            return;
        }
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
        if (step.startsWith("request:")) {
            String myCode = backend.state.accountsByUid.get(HuaweiIdAuthService.TEST_UID).acctCd;
            System.out.println("  request to " + myCode + ": "
                + post(token, "action_add_contact", "{\"friendCd\":\"" + myCode + "\"}"));
            deliverPushes();
            return;
        }
        JsonObject records = JsonParser.parseString(post(token, "action_get_add_records", "{}")).getAsJsonObject();
        System.out.println("  " + account.nickName + "'s requests: " + records.get("data"));
        for (JsonElement record : records.getAsJsonArray("data")) {
            String from = record.getAsJsonObject().get("friendCd").getAsString();
            System.out.println("  accept " + from + ": " + post(token, "action_accept_friend", "{\"friendCd\":\"" + from + "\"}"));
        }
        deliverPushes();
    }

    /** The push service hands the pushes sent to this device's token to the app. */
    private void deliverPushes() {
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
        // a person's pace: about a second passes since the last step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity current = current();
        if (current == null) {
            return false;
        }
        System.out.println("> " + step);
        peers.values().forEach(OtherPhone::report);
        String arg = step.substring(step.indexOf(':') + 1);
        try {
            if ("back".equals(step)) {
                // the back key goes to the dialog in front, if one shows
                Dialog dialog = frontDialog(current);
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    current.onBackPressed();
                }
            } else if (step.startsWith("ar:")) {
                arStep(arg);
            } else if (step.matches("(call|answer|decline|hangup|giveup|switch|mark):.*")) {
                peers.get(arg.split(";")[0]).act(step);
            } else if (step.matches("(account|accept|request|release|online|offline):.*")) {
                otherUser(step);
            } else if (step.startsWith("wait:")) {
                for (int second = 0; second < Integer.parseInt(arg); second++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(20);
                }
            } else if (step.startsWith("picture:")) {
                String[] size = arg.split(";");
                picture = arg.startsWith("qr:") ? qrCode(arg.substring(3), 400)
                    : drawPicture(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            } else if (step.startsWith("qr:")) {
                // the scanner's camera sees a QR code of that text
                ScanCamera.deliverFrame(qrCode(arg, 400));
            } else if (step.startsWith("addressbook:")) {
                AppTestSupport.AddressBook.PEOPLE.add(arg.split(";", 2));
            } else if ("signout".equals(step)) {
                // the HUAWEI ID is removed from the phone, and the system says so
                HuaweiIdAuthService.setAccountPresent(false);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT")
                    .putExtra("userId", HuaweiIdAuthService.TEST_UID));
            } else if (step.startsWith("network:")) {
                network("on".equals(arg));
            } else if (step.startsWith("drag:")) {
                String[] args = arg.split(";");
                View view = find(current, args[0]);
                if (view != null) {
                    AppTestSupport.drag(view, Float.parseFloat(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]),
                        Float.parseFloat(args[4]));
                }
            } else {
                boolean typing = step.startsWith("type:");
                boolean holding = step.startsWith("hold:");
                String[] idText = arg.split(";", 2);
                View view = find(current, typing ? idText[0] : holding ? arg : step);
                if (view == null) {
                    return true;
                }
                if (typing) {
                    ((EditText) view).setText(idText[1]);
                    ((EditText) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else if (holding) {
                    touched(view, true).performLongClick();
                } else if ((view = touched(view, false)).getParent() instanceof AdapterView) {
                    // a row of a list: the list takes the tap
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            }
            settle();
            follow();
        } catch (AppExit exit) {
            System.out.println("== the app exited");
            return false;
        }
        return true;
    }

    /**
     * The view a step names: a view id name, or "text:Some text" for the view showing that text; the dialog or popup
     * in front is looked at first.
     */
    private static View find(Activity current, String target) {
        int id = current.getResources().getIdentifier(target, "id", current.getPackageName());
        View view = null;
        for (View window : new View[] {inFront(current), current.getWindow().getDecorView()}) {
            if (view == null && window != null) {
                view = target.startsWith("text:") ? findText(window, target.substring(5)) : window.findViewById(id);
            }
        }
        if (view == null) {
            System.out.println("  (no " + target + " on this screen)");
        }
        return view;
    }

    /** What a finger on the view reaches: the view, or the clickable (long-clickable) view or list row around it. */
    private static View touched(View view, boolean longPress) {
        View handler = view;
        while (!(longPress ? handler.isLongClickable() : handler.isClickable()) && handler.getParent() instanceof View
            && !(handler.getParent() instanceof AdapterView)) {
            handler = (View) handler.getParent();
        }
        boolean reached = longPress ? handler.isLongClickable()
            : handler.isClickable() || handler.getParent() instanceof AdapterView;
        return reached ? handler : view;
    }

    /**
     * The phone loses or finds its network: the connections it had are gone, the connectivity state changes, the
     * network callbacks and CONNECTIVITY_ACTION tell the app; then who is connected to the signalling server.
     */
    private void network(boolean on) throws InterruptedException {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        if (!on && networkInfo == null) {
            network = manager.getActiveNetwork();
            networkInfo = manager.getActiveNetworkInfo();
            shadow.setActiveNetworkInfo(null);
            signalledBeforeOff = false;
            for (WebSocket connection : signalling.getConnections()) {
                if (thisPhoneOnSignalling().contains(connection.<String>getAttachment())) {
                    connection.closeConnection(1006, "network lost");
                    signalledBeforeOff = true;
                }
            }
            shadow.getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        } else if (on && networkInfo != null) {
            shadow.setActiveNetworkInfo(networkInfo);
            networkInfo = null;
            shadow.getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the phone stays on the screen while the app reconnects (its retry waits ten seconds)
        List<String> users = thisPhoneOnSignalling();
        for (int second = 0; on && signalledBeforeOff && users.isEmpty() && second < 15; second++) {
            settle();
            users = thisPhoneOnSignalling();
        }
        System.out.println("  signalling server: this phone " + (users.isEmpty() ? "not connected" : "connected as "
            + users));
    }

    /** The users of this phone's connections to the signalling server (the other phones' aside). */
    private List<String> thisPhoneOnSignalling() {
        List<String> users = new ArrayList<>();
        signalling.getConnections().forEach(connection -> users.add(connection.getAttachment()));
        users.removeAll(peers.keySet());
        return users;
    }

    /** A picture of plain shapes in a few colours, as a camera or gallery would give one. */
    private static Bitmap drawPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
        canvas.drawRect(width * 0.1f, height * 0.1f, width * 0.55f, height * 0.5f, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(width * 0.7f, height * 0.65f, Math.min(width, height) * 0.2f, paint);
        paint.setColor(Color.rgb(0x2E, 0x9D, 0x45));
        canvas.drawRect(width * 0.15f, height * 0.75f, width * 0.45f, height * 0.9f, paint);
        return bitmap;
    }

    /** A QR code of the text, drawn with ZXing. */
    private static Bitmap qrCode(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Another app was asked for a picture (the camera with its output file, the gallery, a file picker): it answers
     * with the picture given before, written where the camera request says or handed as a content Uri as a gallery
     * does; without one the user comes back with none.
     */
    private void answerPictureRequest(ActivityController<? extends Activity> requester, Intent request)
        throws Exception {
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction());
        // the other app comes in front, then goes back to the app with its answer
        requester.pause().stop().restart();
        if (picture == null) {
            System.out.println("  " + request.getAction() + ": no picture given, the user comes back without one");
            shadowOf(requester.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
            requester.resume();
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "picture-" + (++pictures) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = null;
        Uri uri = camera ? request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
            : Uri.parse("content://media/external/images/media/" + (1000 + pictures));
        AppTestSupport.galleryContent(uri, file);
        System.out.println("  " + request.getAction() + " answered with " + file.getPath() + " as " + uri);
        shadowOf(requester.get()).receiveResult(request, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
        requester.resume();
    }

    private void open(Intent intent, Activity requester) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (bringToFront(intent, type)) {
            settle();
            follow();
            return;
        }
        ActivityController<? extends Activity> behind = front();
        if (behind != null && (behind.get().isFinishing() || stopped.contains(behind.get()))) {
            behind = null;
        }
        if (behind != null) {
            behind.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (behind != null) {
            behind.stop();
            stopped.add(behind.get());
        }
        screens.add(controller);
        if (launcherScreen == null) {
            launcherScreen = controller.get();
        }
        if (requester != null) {
            requesters.put(controller.get(), requester);
        }
        settle();
        follow();
    }

    /**
     * As Android does for a singleTask screen that is open, or a singleTop one in front (by its manifest or the
     * intent's flag): the screens above it close, and it gets the intent (onNewIntent) instead of a new instance.
     */
    private boolean bringToFront(Intent intent, Class<? extends Activity> type) throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0)
            .launchMode;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP
            || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int index = screens.size() - 1;
        while (index >= 0 && (screens.get(index).get().getClass() != type || screens.get(index).get().isFinishing())) {
            index--;
        }
        if (index < 0 || !(mode == ActivityInfo.LAUNCH_SINGLE_TASK || singleTop && index == screens.size() - 1)) {
            return false;
        }
        ActivityController<? extends Activity> existing = screens.get(index);
        while (front() != existing) {
            ActivityController<? extends Activity> above = screens.remove(screens.size() - 1);
            requesters.remove(above.get());
            if (!stopped.remove(above.get())) {
                above.pause().stop();
            }
            above.destroy();
        }
        if (stopped.remove(existing.get())) {
            existing.restart();
        } else {
            existing.pause();
        }
        existing.newIntent(intent);
        existing.resume();
        return true;
    }

    /**
     * Opens what the app started, answers what it asked of other apps, closes what it finished (handing its result
     * to the screen that asked for it), shows the screen in front.
     */
    private void follow() throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(launcherScreen).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            ComponentName component = intent.getComponent();
            if (component == null) {
                String action = intent.getAction();
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
                    || Intent.ACTION_GET_CONTENT.equals(action)) {
                    answerPictureRequest(front(), intent);
                    settle();
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
                    System.out.println("  opens outside the app: " + action + " " + intent.getData());
                }
                continue;
            }
            try {
                Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("  opens " + component.getClassName() + ", which is not in the build");
                continue;
            }
            open(intent, next.requestCode >= 0 ? current() : null);
            return;
        }
        // a screen that came back or got a result may start others: followed again
        boolean cameBack = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            Activity screen = controller.get();
            if (!screen.isFinishing()) {
                continue;
            }
            boolean wasFront = controller == front();
            boolean wasStopped = stopped.remove(screen);
            screens.remove(controller);
            if (!wasStopped) {
                controller.pause();
            }
            // the screen behind comes back: started, handed the result it asked for, resumed
            ActivityController<? extends Activity> back = wasFront ? front() : null;
            if (back != null && !stopped.remove(back.get())) {
                back = null;
            }
            if (back != null) {
                back.restart();
            }
            Activity requester = requesters.remove(screen);
            if (requester != null && !requester.isFinishing()) {
                shadowOf(requester).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
                cameBack = true;
            }
            if (back != null) {
                back.resume();
            }
            if (!wasStopped) {
                controller.stop();
            }
            controller.destroy();
            cameBack |= back != null;
        }
        if (cameBack) {
            settle();
            follow();
            return;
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

    private ActivityController<? extends Activity> front() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    private void show(Activity activity) throws Exception {
        reportToastAndClipboard();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        View front = inFront(activity);
        if (front != null) {
            texts.append("\n   [in front:]");
            collectTexts(front, texts);
        }
        System.out.println("== " + name + texts);
        ArRenderManager ar = ArRenderManager.instance;
        if (ar != null && ar.activity == activity) {
            // what the AR view draws with GL, which a screenshot here cannot show
            System.out.println("   [AR view (" + ar.getClass().getSimpleName() + "): " + ar.placedNodes.size() + " markers, "
                + ar.strokes.size() + " strokes]");
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (front != null && front.getWidth() > 0) {
                // the dialog or popup over the screen, dimmed behind it
                canvas.drawColor(0x66000000);
                canvas.translate((root.getWidth() - front.getWidth()) / 2f, (root.getHeight() - front.getHeight()) / 2f);
                front.draw(canvas);
            }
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
            return view;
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

    /** The dialog or popup window showing in front of the screen (Android removes a closed screen's), or null. */
    private static View inFront(Activity screen) {
        Dialog dialog = frontDialog(screen);
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ownedBy(popup.getContentView().getContext(), screen)
            ? popup.getContentView() : null;
    }

    /** The screen's dialog that shows, or null. */
    private static Dialog frontDialog(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), screen) ? dialog : null;
    }

    /** Whether a window made with the context belongs to the screen (or to no screen). */
    private static boolean ownedBy(Context context, Activity screen) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen || !(context instanceof Activity);
    }

    /**
     * The AR view's GL thread, which Robolectric has not, and the user's hands on the device: "ar:frame" draws a
     * frame, "ar:move:x;y;z" moves the AR engine stand-in's camera (metres, so every hit point moves with it) and
     * draws, "ar:tap:x;y" taps the AR view at that pixel and draws. On the 2D tracking screen "ar:frame" draws its
     * view (track.ArRenderer) and tells what it found.
     */
    private void arStep(String step) {
        ArRenderManager manager = ArRenderManager.instance;
        if (manager == null || manager.surfaceView == null || manager.activity != current()) {
            GLSurfaceView view = findGlView(current().getWindow().getDecorView());
            Object renderer = view == null ? null : ReflectionHelpers.getField(view, "mRenderer");
            if (!(renderer instanceof ArRenderer)) {
                System.out.println("  (no AR view on this screen)");
                return;
            }
            ArRenderer tracking = (ArRenderer) renderer;
            if (tracking != arSurface) {
                arSurface = tracking;
                tracking.onSurfaceCreated(null, null);
                tracking.onSurfaceChanged(null, view.getWidth(), view.getHeight());
            }
            tracking.onDrawFrame(null);
            Object found = ReflectionHelpers.callInstanceMethod(tracking, "getTrackedImage");
            System.out.println(found == null ? "  2D tracking: the picture is not in view"
                : "  2D tracking: found \"" + ReflectionHelpers.callInstanceMethod(found, "getName")
                    + "\", overlay drawn at " + Arrays.toString(
                        (float[]) ReflectionHelpers.callInstanceMethod(tracking, "getOverlayMatrix")));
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

    private static GLSurfaceView findGlView(View view) {
        if (view instanceof GLSurfaceView) {
            return (GLSurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GLSurfaceView found = findGlView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
