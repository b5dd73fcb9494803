/*
 * Runs an AR marking screen. onCreate inflates the layout, wires the toolbar and the clear, back
 * and more buttons, and then asks for camera permission. Only when that permission is granted does
 * startAr create the ArSession on the surface view and load the marker assets. Edit results from
 * the session listener, the toolbar's revoke and restore, and the clear dialog all arrive as an
 * int. updateClearButton turns that int into the clear button's state and the toolbar's
 * revoke/restore state. Capturing asks for storage permission first, and awaitingPermission stays
 * true for the whole request so that onPause leaves the session running. Pause, resume and destroy
 * reach the session only after it exists.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.ui.FloatActionMenu;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.ArRenderer;
import unnamed.ArSession;
import unnamed.ArSessionListener;
import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.LogManager;
import unnamed.MarkerManager;
import unnamed.PermissionRequester;
import unnamed.RenderSettings;
import unnamed.ScreenUtils;
import unnamed.SourceType;
import unnamed.VideoSizeHelper;

/**
 * AR标注界面
 */
public class ARMarkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes tell the permission callbacks apart: 1 comes from shouldShowPopup for the
     * camera, and 2 comes from the toolbar's capture action for storage.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private static final int REQUEST_STORAGE_PERMISSION = 2;

    private static final String TAG = "ARMarkActivity";

    /**
     * AR会话
     */
    private ArSession arSession;

    /**
     * startAr binds the session to this view and makes it visible, and captureScreen copies its
     * pixels into a bitmap of the same size.
     */
    private HwAraSurfaceView surfaceView;

    /**
     * 更多菜单
     */
    private PopupWindow morePopup;

    /**
     * 是否已弹出更多菜单
     */
    private boolean popupShowing = false;

    /**
     * initViews disables this button, and only updateClearButton enables it again.
     */
    private ImageView clearButton;
    /**
     * 点云开关按钮
     */
    private ImageView pointSwitch;
    /**
     * 点云按钮标志
     */
    private boolean pointEnabled = false;

    /**
     * 提示图片
     */
    private ImageView modelHint;

    /**
     * 提示图片文字
     */
    private TextView modelHintText;

    /**
     * rootView
     */
    private View rootView;

    /**
     * 默认模型map
     */
    private static final Supplier<Map<String, String>> defaultModelMap = new Supplier<Map<String, String>>() {
        // Each call builds a new map from marker name to asset file, and startAr passes the
        // supplier to MarkerManager.loadAssets.
        @Override
        public Map<String, String> get() {
            Map<String, String> map = new HashMap<>();
            map.put("FLAG", "flag.obj");
            return map;
        }
    };

    /**
     * 工具栏
     */
    private ARMarkFloatActionMenu markMenu;

    /**
     * 形状
     */
    private List<String> markerNames = new ArrayList<>(1);

    /**
     * 权限申请助手
     */
    private PermissionRequester permissionHelper2;

    /**
     * 正在申请截图所需的存储权限
     */
    private boolean awaitingPermission = false;

    /**
     * 通用对话框
     */
    private CommonDialog confirmDialog;

    /**
     * The order of steps matters here. initViews looks views up through the activity, so it must
     * run after setContentView. The permission request comes last, so that the views and menu
     * listeners exist before its callback can reach startAr.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_ar_mark, null);
        modelHint = rootView.findViewById(R.id.model_hint);
        modelHintText = rootView.findViewById(R.id.model_hint_tv);
        setContentView(rootView);
        setChildrenView(rootView);
        initViews();
        shouldShowPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (arSession != null) {
            arSession.destroy();
        }
        // This runs even when no session was ever created, because markMenu is always set by
        // initViews.
        markMenu.applyColorAt(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a storage request for a capture is pending, so the system permission
        // dialog, which pauses the activity, does not pause the AR session.
        if (arSession != null && !awaitingPermission) {
            arSession.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the camera grant, arSession is still null, so resuming is skipped.
        if (arSession != null) {
            arSession.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(String method, Object current, Object other) {

    }

    /**
     * The helper is kept in a field because onCaptureClicked reuses it for the storage request.
     * Results come back through the onPermissions callbacks with code 1.
     */
    private void shouldShowPopup() {
        // 请求相机权限
        permissionHelper2 = getPermissionRequester();
        permissionHelper2.requestPermission(this, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
    }

    private void showClearDialog() {
        // Returns early if the dialog is already open, so repeated taps cannot stack dialogs.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        DialogConfig config = new DialogConfig();
        config.setContent(getString(R.string.clear_hint));
        config.setNegativeText(getString(R.string.common_dialog_cancel));
        config.setPositiveText(getString(R.string.clear_all));
        config.setNegativeColor(getColor(R.color.common_dialog_cancel));
        config.setPositiveColor(getColor(R.color.common_dialog_sure));
        // The dialog is built once and then reused by later clears.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
                @Override
                public void onPositive(View view) {
                    // clearAll returns the same kind of event code the session listener reports,
                    // so the clear button and revoke/restore state update right away.
                    updateClearButton(VideoSizeHelper.clearAll());
                }

                @Override
                public void onNegative(View view) {
                }
            }, config, false);
        }
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    private void captureScreen() {
        // Sized to the surface view so the copy covers the whole AR frame in 32-bit ARGB.
        final Bitmap arViewBitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The callback runs on the Handler of the calling thread. A copy result other than SUCCESS
        // shows no toast at all.
        PixelCopy.request(surfaceView, arViewBitmap, (copyResult) -> {
            if (copyResult == PixelCopy.SUCCESS) {
                // The account code is passed to saveBitmapAsJpeg. When it is empty, the user sees
                // a login prompt and nothing is saved.
                String accountId = AppSession.getInstance().getDataManager().getUserInfo().getAcctCd();
                if (TextUtils.isEmpty(accountId)) {
                    showToast(getString(R.string.mine_login));
                    return;
                }
                // The path returned by the save is checked with isFile to choose between the
                // success toast and the failure toast.
                if (FileUtils.isFile(FileUtils.saveBitmapAsJpeg(this, arViewBitmap, accountId))) {
                    showToast(getString(R.string.capture_success));
                } else {
                    showToast(getString(R.string.capture_failed));
                }
            }
        }, new Handler());
    }

    /**
     * Shown when the camera is refused. Its only button closes the screen, since startAr never
     * runs without the camera. The local variable hides the confirmDialog field.
     */
    private void showPermissionDeniedDialog() {
        DialogConfig confirmDialogConfig = new DialogConfig();
        confirmDialogConfig.setContent(getString(R.string.call_remind_per));
        confirmDialogConfig.setPositiveText(getString(R.string.minors_dialog_button));
        confirmDialogConfig.setPositiveColor(getColor(R.color.common_dialog_cancel));
        CommonDialog confirmDialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onPositive(View view) {
                finish();
            }

            @Override
            public void onNegative(View view) {
            }
        }, confirmDialogConfig, false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // 权限已申请
            startAr();
            // The hint hides only on this path, so it stays visible if the camera is never
            // granted.
            hideModelHintDelayed();
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // The flag is cleared before capturing, so a later onPause pauses the session again.
            awaitingPermission = false;
            captureScreen();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            showPermissionDeniedDialog();
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // A refused capture only resets the flag, and no dialog is shown.
            awaitingPermission = false;
        }
    }

    @Override
    public void onPermissionsNeverAskAgain(int requestCode, @NonNull List<String> perms, boolean showDialog) {
        // With showDialog true, the camera case closes the screen and the storage case only clears
        // the flag. Otherwise one PermissionDialog is shown per permission in perms.
        if (showDialog && requestCode == REQUEST_CAMERA_PERMISSION) {
            finish();
            return;
        }
        if (showDialog && requestCode == REQUEST_STORAGE_PERMISSION) {
            awaitingPermission = false;
            return;
        }
        // This flag is not reset inside the loop. Once CAMERA is seen, every later dialog in the
        // same call also gets true. A permission that is neither camera nor storage gets empty
        // title and content.
        boolean isPermission = false;
        for (String perm : perms) {
            String title = "";
            String content = "";
            if (Manifest.permission.CAMERA.equals(perm)) {
                isPermission = true;
                title = getString(R.string.permissions_camera);
                content = getString(R.string.permissions_camera_video);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                awaitingPermission = false;
                title = getString(R.string.permissions_storage);
                content = getString(R.string.permissions_capture);
            }
            PermissionDialog permissionDialog = new PermissionDialog(this, title, content, isPermission);
            permissionDialog.showDialog();
        }
    }

    /**
     * Creates and configures the session, shows the surface, and then loads the assets.
     * markerNames is refilled from the loaded names so onShapeSelected accepts only those.
     * VideoSizeHelper.reset runs last.
     */
    private void startAr() {
        arSession = ArSession.create(surfaceView, this);
        arSession.setTouchEnabled(true);
        arSession.setPointCloudVisible(false); // 默认不显示点云
        arSession.setRenderer(new ArRenderer());
        arSession.setListener(new ArSessionListener() {
            @Override
            public void onOperationChanged(int key, int action, int events) {
                // The session's events value drives the same clear and revoke/restore state as the
                // toolbar actions.
                updateClearButton(events);
            }

            @Override
            public void onTouch(MotionEvent event) {
                // 触摸屏幕时关闭工具栏
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    markMenu.hideOperations();
                }
            }
        });
        surfaceView.setVisibility(View.VISIBLE);
        MarkerManager.getInstance().setSourceType(SourceType.ASSET);
        try {
            MarkerManager.getInstance().loadAssets(defaultModelMap);
        } catch (IllegalArgumentException e) {
            // A bad asset map is logged and setup continues. markerNames then holds whatever
            // getAssetNames returns.
            LogManager.getInstance().error(TAG, e.getMessage());
        }
        markerNames.clear();
        markerNames.addAll(MarkerManager.getInstance().getAssetNames());
        VideoSizeHelper.reset();
    }

    private void initMorePopup() {
        View moreContent = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.popwindow_menu_more, null);
        morePopup = new PopupWindow(moreContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setElevation takes pixels, so 8.0f gives the popup a small shadow whatever the screen
        // density.
        morePopup.setElevation(8.0f);
        pointSwitch = moreContent.findViewById(R.id.tv_point);
        pointSwitch.setImageResource(R.drawable.selector_point_switch);
        pointSwitch.setClickable(true);
        // Starts unselected to match pointEnabled being false and the session's
        // setPointCloudVisible(false).
        pointSwitch.setSelected(false);
        pointSwitch.setOnClickListener(this);
    }

    private void initViews() {
        surfaceView = findViewById(R.id.surfaceview);
        markMenu = findViewById(R.id.fam_menu);
        clearButton = findViewById(R.id.iv_clear);
        initMorePopup();
        clearButton.setOnClickListener(this);
        // Stays disabled until an event reaches updateClearButton.
        clearButton.setEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        markMenu.attachView(rootView);
        markMenu.setOnMenuClickListener(new FloatActionMenu.MenuClickListener() {
            @Override
            public void onSwitchClicked() {
            }

            @Override
            public void onBackClicked(View views) {
            }

            @Override
            public void onFreezeClicked(View v) {
            }

            @Override
            public void onRevokeClicked() {
                updateClearButton(VideoSizeHelper.revoke());
            }

            @Override
            public void onRestoreClicked() {
                updateClearButton(VideoSizeHelper.restore());
            }

            @Override
            public void onShapeSelected(String shapeName) {
                // Names outside the loaded set are ignored. The selected shape goes to selectShape
                // with 0 as its second argument.
                if (markerNames.contains(shapeName)) {
                    VideoSizeHelper.selectShape(shapeName, 0);
                }
            }

            @Override
            public void onColorChanged(int color) {
                RenderSettings.setColorNormal(color);
            }

            @Override
            public void onStrokeChanged(float width) {
                RenderSettings.setOpacityNormal(width);
            }

            @Override
            public void onCaptureClicked(View v) {
                // The flag is set before the request, so the pause caused by the permission dialog
                // does not reach the session. Each storage branch of the three callbacks resets
                // it.
                awaitingPermission = true;
                permissionHelper2.requestPermission(ARMarkActivity.this, REQUEST_STORAGE_PERMISSION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    private void hideModelHintDelayed() {
        // 5秒后隐藏提示弹窗
        new Handler().postDelayed(() -> {
            if (modelHint != null) {
                modelHint.setVisibility(View.GONE);
                modelHintText.setVisibility(View.GONE);
            }
        }, 5000);
    }

    private void toggleMorePopup() {
        // popupShowing mirrors whether this method last showed or dismissed the popup. The popup
        // drops below the more button, shifted 140 dp left and 15 dp down.
        if (!popupShowing) {
            int offset = ScreenUtils.dpToPx(this, 140.0f);
            morePopup.showAsDropDown(findViewById(R.id.iv_more), -offset, ScreenUtils.dpToPx(this, 15.0f));
            popupShowing = true;
            return;
        }
        morePopup.dismiss();
        popupShowing = false;
    }

    private void updateClearButton(int events) {
        // Events 2 and 4 disable the clear button, and every other value enables it; for example,
        // 2 disables it and 1 enables it. The full value is still passed to the menu.
        if (events == 2 || events == 4) {
            clearButton.setImageResource(R.drawable.ic_clear_disable);
            clearButton.setEnabled(false);
        } else {
            clearButton.setImageResource(R.drawable.ic_clear_enable);
            clearButton.setEnabled(true);
        }
        markMenu.setRevokeRestoreState(events);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                //展开更多菜单
                toggleMorePopup();
                break;
            case R.id.tv_point:
                //点云开关切换
                if (arSession == null) {
                    break;
                }
                // The flag, the switch's selected state and the session's point cloud visibility
                // are flipped together so all three stay in step.
                pointEnabled = !pointEnabled;
                pointSwitch.setSelected(pointEnabled);
                arSession.setPointCloudVisible(pointEnabled);
                break;
            case R.id.iv_clear:
                showClearDialog();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}
