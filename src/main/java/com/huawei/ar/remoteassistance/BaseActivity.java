/*
 * Base activity every screen extends. Each instance joins ActivityStack and EventBus in onCreate
 * and leaves both in onDestroy. It follows the default network and reposts its changes to the main
 * thread as onNetworkTypeChanged or onNetworkDisconnected. Presenter callbacks drive one reused
 * loading dialog (start shows it, onFinish dismisses it) and error toasts, which appear only while
 * the screen is resumed. Permission answers come from a lazily made PermissionRequester and fan
 * out through dispatchPermissionResult to empty hooks that a subclass overrides. The rest are
 * window, status-bar and soft-keyboard helpers.
 */
package com.huawei.ar.remoteassistance;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.AccountUtil;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;
import com.huawei.ar.remoteassistance.foundation.view.ActivityStack;
import com.huawei.ar.remoteassistance.foundation.view.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.CommonDialog;
import unnamed.PermissionRequester;

/**
 * Base of the app's screens: presenter callbacks (loading dialog, error toast), EventBus, network changes, runtime
 * permissions (answered through the callbacks below; a screen overrides the names it uses), window styles and
 * keyboard helpers. Every open screen is kept in ActivityStack.
 */
public class BaseActivity extends AppCompatActivity implements BaseView, CommonDialog.DialogClickListener {
    /**
     * Static, so one value is shared by all screens; volatile, so a write on one thread is seen by
     * reads on another.
     */
    private static volatile boolean dialogShowing;

    /**
     * Created on the first showDialog and reused for every later one; dismissed again in
     * onDestroy.
     */
    private AlertDialog loadingDialog;

    private PermissionRequester permissionRequester;

    /**
     * True only between onResume and onPause; showToastIfResumed reads it, so answers that arrive
     * while the screen is in the background show no toast.
     */
    private boolean resumed;

    /**
     * Kept so onDestroy unregisters the same instance; null when the connectivity service is
     * missing or after unregistering.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Network callbacks arrive on a system thread; this handler moves them to the main thread
     * before the UI hooks run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cancels the notification of a pending call from hwUid (posted with hwUid as its tag and id 0).
     */
    public static void removePendingNotification(String hwUid) {
        Context context = AppContext.getContext();
        // Returns without cancelling before AppContext holds a context, or when no uid is given.
        if (context == null || TextUtils.isEmpty(hwUid)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Tag and id together pick the notification, so only the one tagged hwUid with id 0 is
            // removed.
            manager.cancel(hwUid, 0);
        }
    }

    /**
     * Whether a screen shows a dialog that other popups must not cover.
     */
    public static void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    public static boolean isDialogShowing() {
        return dialogShowing;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.add(this);
        // EventBus throws when the same instance registers twice, so registering is skipped if it
        // already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registered once per screen here and unregistered in onDestroy.
        registerNetworkCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so a toast requested while the screen pauses is not shown.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the loading dialog does not outlive the activity's window.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        unregisterNetworkCallback();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    private void registerNetworkCallback() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                // onAvailable also fires right after registering when a default network already
                // exists, so a screen learns the current type at start.
                mainHandler.post(() -> onNetworkTypeChanged(NetworkTypeUtil.getNetworkType()));
            }

            @Override
            public void onLost(@NonNull Network network) {
                // Posted like onAvailable, so both hooks run in arrival order on the UI thread.
                mainHandler.post(() -> onNetworkDisconnected());
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    private void unregisterNetworkCallback() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        // Cleared so a repeated call unregisters nothing.
        networkCallback = null;
    }

    /**
     * A network is available; networkType as NetworkTypeUtil gives it.
     */
    public void onNetworkTypeChanged(int networkType) {
    }

    /**
     * The network is gone.
     */
    public void onNetworkDisconnected() {
    }

    /**
     * MAIN delivers on the UI thread whatever thread posted the event; every EventBusEvent goes
     * straight to onAuthen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        onAuthen(event);
    }

    /**
     * An event of the account or the call limits (EventBusEvent 10-13), for the screen to show.
     */
    public void onAuthen(EventBusEvent event) {
    }

    // Presenter callbacks

    @Override
    public void start(String requestId, String loadingText, boolean cancelable) {
        // An empty or null text means the request runs without a dialog.
        if (!TextUtils.isEmpty(loadingText)) {
            showDialog(loadingText, cancelable);
        }
    }

    @Override
    public void onSuccess(String requestId, Object data, Object extra) {
    }

    /**
     * A server error shows the generic message, any other the given one (or the generic one when it is empty),
     * when showToast is set.
     */
    @Override
    public void onFail(String requestId, String msg, int errCode, boolean isServerError, boolean showToast) {
        if (!showToast) {
            return;
        }
        // Example: isServerError false and msg "Timeout" shows "Timeout"; isServerError true, or
        // an empty msg, shows the server_mistake_toast string.
        String text = isServerError || TextUtils.isEmpty(msg) ? getString(R.string.server_mistake_toast) : msg;
        showToastIfResumed(text);
    }

    @Override
    public void onFinish(String requestId) {
        // Closes the dialog opened by start; does nothing when start showed none.
        dismissDialog();
    }

    // CommonDialog buttons

    @Override
    public void onPositive(View view) {
    }

    @Override
    public void onNegative(View view) {
    }

    // Runtime permissions

    public PermissionRequester getPermissionRequester() {
        // Made on first use and reused afterwards, so requests and their results go through one
        // instance.
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(this);
        }
        return permissionRequester;
    }

    /**
     * Second name for the same shared requester.
     */
    public PermissionRequester getPermissionHelper() {
        return getPermissionRequester();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the platform's handling, so the requester sees each result this screen
        // receives.
        getPermissionRequester().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reports a permission answer under every callback name the screens use: all granted; or some granted, then
     * the denied ones, either as may-be-asked-again or, when the system will not ask again, as permanent.
     */
    public void dispatchPermissionResult(int requestCode, List<String> granted, List<String> denied,
        boolean permanent) {
        // Granted then denied, gathered up front for the final onPermissionsChecked call.
        List<String> all = new ArrayList<>(granted);
        all.addAll(denied);
        // Example: granted [CAMERA] and denied [] calls both granted hooks; granted [CAMERA],
        // denied [RECORD_AUDIO] and permanent true calls onSomePermissionsGranted and then the
        // seven three-argument denial hooks.
        if (denied.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
            onPermissionGranted(requestCode, granted);
        } else {
            if (!granted.isEmpty()) {
                onSomePermissionsGranted(requestCode, granted);
            }
            if (permanent) {
                onPermissionsDenied(requestCode, denied, true);
                onPermissionsAlwaysDenied(requestCode, denied, true);
                onPermissionRejected(requestCode, denied, true);
                onPermissionsRejected(requestCode, denied, true);
                onPermissionsNeverAskAgain(requestCode, denied, true);
                onPermissionsPermanentlyDenied(requestCode, denied, true);
                onPermissionsRefused(requestCode, denied, true);
            } else {
                // A denial that may be asked again uses only the two-argument hooks, so overrides
                // of the three-argument ones see permanent denials alone.
                onPermissionsDenied(requestCode, denied);
                onPermissionDenied(requestCode, denied);
            }
        }
        // Runs last in every case; allGranted is true only when denied is empty.
        onPermissionsChecked(requestCode, all, denied.isEmpty());
    }

    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {
    }

    public void onSomePermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsAlwaysDenied(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionRejected(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsRejected(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsNeverAskAgain(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsPermanentlyDenied(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsRefused(int requestCode, @NonNull List<String> perms, boolean permanent) {
    }

    public void onPermissionsChecked(int requestCode, @NonNull List<String> perms, boolean allGranted) {
    }

    // Helpers

    public boolean isLoggedIn() {
        return AccountUtil.isLoggedIn();
    }

    public boolean isFastClick() {
        return ClickGuard.isFastClick();
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public void showToast(String msg) {
        // An empty or null text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastIfResumed(String msg) {
        if (resumed) {
            showToast(msg);
        }
    }

    /**
     * The loading dialog with msg; cancelable lets back close it.
     */
    public void showDialog(String msg, boolean cancelable) {
        // Showing a dialog on a finishing or destroyed activity can throw a window error, so the
        // call does nothing then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this);
        }
        // Text and cancelable are refreshed even while the dialog is up, so a second start changes
        // the message without showing it twice.
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress(String msg, boolean cancelable) {
        // Another name for showDialog.
        showDialog(msg, cancelable);
    }

    public void dismissProgress() {
        // Another name for dismissDialog.
        dismissDialog();
    }

    public void hideLoading() {
        // Another name for dismissDialog.
        dismissDialog();
    }

    /**
     * The screen's default window: white status bar with dark icons.
     */
    protected void initWindow() {
        setDefaultStatusBar();
    }

    /**
     * Full-screen window whose content runs under a transparent status bar with dark icons (consent screens).
     */
    protected void initWindowStyle() {
        setImmersiveLightStatusBar();
    }

    /**
     * Window of the screens built on a title bar layout.
     */
    protected void initBaseView() {
        // Screens with a title bar get the same default window.
        initWindow();
    }

    /**
     * The root layout keeps clear of the status bar.
     */
    protected void setChildrenView(View view) {
        if (view == null) {
            return;
        }
        // fitsSystemWindows pads the view by the status bar inset; requestApplyInsets makes the
        // change apply to a view that is already attached.
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }

    public void setDefaultStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        // Setting only the light flag replaces all earlier flags, so this also undoes the
        // full-screen layout of setImmersiveLightStatusBar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setImmersiveLightStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the status bar, LAYOUT_STABLE keeps the insets
        // steady, and LIGHT_STATUS_BAR makes the icons dark so they show on light content.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Hides the status bar (true) or shows it again (false).
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // FLAG_FULLSCREEN hides the status bar itself, unlike the layout flags above, which
            // only draw beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideInput(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // The window token tells the input method which window's keyboard to close.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Focus comes first because the input method only opens for the focused view;
            // SHOW_IMPLICIT means the request did not come from an explicit user action.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
