/*
 * Runs an AR distance measurement screen: onCreate inflates the layout, wires click handlers and
 * asks for camera permission, and only the grant callback builds the measure helper, which feeds
 * distance updates into the on-screen label. Tracking-found and tracking-lost callbacks flip
 * isAwaitingStart, which updateMeasureViews reads to swap the placement hint for the measure,
 * remeasure and capture controls. Lengths are stored as centimetres in distance, and the selected
 * unit only changes how they are formatted. Capturing first asks for storage permission, and
 * isCaptureRequested keeps onPause from pausing the helper while that prompt is up.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.MeasureHelper;
import unnamed.MeasureListener;
import unnamed.MeasureRenderer;
import unnamed.PermissionRequester;
import unnamed.ScreenUtils;

/**
 * AR测量
 */
public class ARMeasureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ARMarkActivity";

    /**
     * Request code matched in the permission callbacks; a grant for it is the only path to
     * startMeasuring.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Request code for the capture flow; a grant for it triggers captureScreen.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    private static final String UNIT_CM = "cm";

    private static final String UNIT_INCH = "inch";

    private static final String DECIMAL_PATTERN = "0.00";

    /**
     * Divisor applied to the stored centimetre value when inches are selected, e.g. 25.4 cm shows
     * as 10.00 inch.
     */
    private static final float CM_PER_INCH = 2.54f;

    /**
     * Appended after the unit on the label, e.g. "12.50cm >"; tapping the label opens the distance
     * dialog.
     */
    private static final String ARROW_SUFFIX = " >";

    private View rootView;

    private MeasureHelper measureHelper;

    /**
     * Last length from onDistanceChanged, always kept in centimetres; setUnit and
     * showDistanceDialog reformat it from here.
     */
    private float distance = 0.0f;

    /**
     * Stays true until tracking is found, and becomes true again on tracking loss;
     * updateMeasureViews chooses between the hint and the controls from it.
     */
    private boolean isAwaitingStart = true;

    /**
     * Read by toggleSettingMenu to decide between showing and dismissing the popup.
     */
    private boolean isSettingMenuShown;

    /**
     * Display unit, either UNIT_CM or UNIT_INCH; it only changes formatting, never the stored
     * distance.
     */
    private String unit = UNIT_CM;

    private ImageView modelHintImage;

    private TextView modelHintText;

    private ImageView remeasureButton;

    private TextView distanceText;

    private HwAraSurfaceView surfaceView;

    private RelativeLayout distanceLayout;

    private CommonDialog dialog;

    private PopupWindow settingPopup;

    private LinearLayout inchLayout;

    private LinearLayout cmLayout;

    private ImageView inchIcon;

    private ImageView cmIcon;

    /**
     * Set in requestCameraPermission and reused by the capture click for the storage request.
     */
    private PermissionRequester permissionRequester;

    // 暂停测量
    private boolean isMeasurePaused;

    //点击截图时有请求权限操作，此时不能够重置截图及销毁，待授权流程走完后再根据行为操作
    private boolean isCaptureRequested = false;

    /**
     * The answer comes back through onPermissionsGranted, onPermissionsDenied or
     * onPermissionsPermanentlyDenied with REQUEST_CAMERA_PERMISSION.
     */
    private void requestCameraPermission(){
        permissionRequester = getPermissionRequester();
        permissionRequester.requestPermission(this, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
    }

    /**
     * Copies the surface's current frame into a bitmap of the same size; PixelCopy reports back
     * asynchronously on a Handler bound to the calling thread's looper.
     */
    private void captureScreen() {
        final Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(surfaceView, bitmap,
                (copyResult) -> {
                    // If the copy does not succeed, the callback does nothing and shows no toast.
                    if (copyResult == PixelCopy.SUCCESS) {
                        // The account code from the session is passed to saveCapture; when it is
                        // empty, a login toast is shown and nothing is saved.
                        String companyId = AppSession.getInstance().getUserData().getUserInfo().getAcctCd();
                        if (TextUtils.isEmpty(companyId)) {
                            showToast(getString(R.string.mine_login));
                            return;
                        }
                        // The distance overlay is an ordinary view drawn over the surface, so it
                        // is painted onto the copied frame here to put the measurement in the
                        // saved image.
                        Canvas canvas = new Canvas(bitmap);
                        distanceLayout.draw(canvas);
                        // Success is judged by whether the path returned by saveCapture exists on
                        // disk.
                        if (FileUtils.isFileExist(FileUtils.saveCapture(this, bitmap, companyId))) {
                             showToast(getString(R.string.capture_success));
                        } else {
                            showToast(getString(R.string.capture_failed));
                        }
                    }
                },
                new Handler());
    }

    /**
     * Shown when camera permission is denied; its single button finishes the activity, and
     * touching outside cannot dismiss it.
     */
    private void showMinorsDialog() {
        final DialogConfig config = new DialogConfig();
        config.setPositiveButtonColor(getColor(R.color.common_dialog_cancel));
        config.setMessage(getString(R.string.call_remind_per));
        config.setPositiveText(getString(R.string.minors_dialog_button));
        final CommonDialog confirmDialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onPositive(View view) {
                finish();
            }

            @Override
            public void onNegative(View view) {
            }
        }, config, false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Builds the helper bound to the surface, hides plane and point-cloud rendering and registers
     * the listener. It is called only on camera grant, so measureHelper stays null before that,
     * and the lifecycle methods check for null.
     */
    private void startMeasuring() {
        measureHelper = MeasureHelper.create(surfaceView, this);
        measureHelper.setShowPlane(false);
        measureHelper.setShowPointCloud(false);
        measureHelper.setRenderer(new MeasureRenderer());
        measureHelper.setMeasureEnabled(true);
        measureHelper.setMeasureListener(new MeasureListener() {
            @Override
            public void onMeasureDone(float length) {
                return;
            }

            @Override
            public void onDistanceChanged(float length) {
                // The label hidden by a remeasure reappears on the first new length.
                if (distanceText.getVisibility() == View.GONE) {
                    distanceText.setVisibility(View.VISIBLE);
                }
                updateDistanceText(length);
            }

            @Override
            public void onTrackingLost() {
                // Repeated losses are ignored, so the views are re-laid out only when the state
                // actually changes.
                if (isAwaitingStart) {
                    return;
                }
                isAwaitingStart = true;
                updateMeasureViews();
            }

            @Override
            public void onMeasureCleared() {
                return;
            }

            @Override
            public void onTrackingFound() {
                if (isAwaitingStart) {
                    isAwaitingStart = false;
                    updateMeasureViews();
                }
            }
        });
        // The surface becomes visible only after the helper is attached to it.
        surfaceView.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the unit popup with its inch and cm rows; their clicks go to onClick as rl_inch and
     * rl_cm. The layout is inflated with no parent, so the popup's WRAP_CONTENT decides its size.
     */
    private void initSettingMenu(){
        View contentView = LayoutInflater.from(AppContext.getContext()).
                inflate(R.layout.popwindow_menu_measure_setting, null);
        settingPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置阴影
        settingPopup.setElevation(8);
        inchLayout=contentView.findViewById(R.id.rl_inch);
        cmLayout=contentView.findViewById(R.id.rl_cm);
        inchIcon=contentView.findViewById(R.id.iv_inch);
        cmIcon=contentView.findViewById(R.id.iv_cm);
        inchLayout.setOnClickListener(this);
        cmLayout.setOnClickListener(this);
    }

    private void initViews() {
        surfaceView = findViewById(R.id.surfaceview);
        distanceLayout = findViewById(R.id.rl_distance);
        distanceText = findViewById(R.id.tv_distance);
        modelHintImage = findViewById(R.id.model_hint);
        modelHintText = findViewById(R.id.model_hint_tv);
        remeasureButton = findViewById(R.id.iv_remeasure);
        distanceText.setOnClickListener(this);
        remeasureButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.iv_measure).setOnClickListener(this);
        findViewById(R.id.iv_capture).setOnClickListener(this);
        initSettingMenu();
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps do not stack dialogs. The
     * message is distance in the current unit, e.g. 30.48 cm in inches gives "12.00 inch".
     */
    private void showDistanceDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final DialogConfig config = new DialogConfig();
        config.setTitle(getString(R.string.local_distance));
        DecimalFormat df = new DecimalFormat(DECIMAL_PATTERN);
        final String copyText;
        if (unit.equals(UNIT_INCH)) {
            copyText = df.format(distance / CM_PER_INCH);
        } else {
            copyText = df.format(distance);
        }
        config.setMessage(copyText + " " + unit);
        config.setMessageTextSize(28);
        config.setNegativeText(getString(R.string.common_dialog_cancel));
        config.setPositiveText(getString(R.string.local_distance_copy));
        config.setNegativeButtonColor(getColor(R.color.common_dialog_cancel));
        config.setPositiveButtonColor(getColor(R.color.common_dialog_cancel));
        dialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onPositive(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text has no space between number and unit, e.g. "12.00inch", unlike
                // the dialog message.
                ClipData clip = ClipData.newPlainText("Label", copyText + unit);
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.local_distance_copy_success));
            }

            @Override
            public void onNegative(View view) {
            }
        }, config, false);
        dialog.setCanceledOnTouchOutside(false);
        // 窗口居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
    /**
     * Opens the popup below the setting icon, shifted 140dp left and 10dp down, or dismisses it
     * when the flag says it is showing.
     */
    private void toggleSettingMenu(){
        if(!isSettingMenuShown){
            int offsetX = ScreenUtils.dp2px(this, 140.0f);
            int offSetY = ScreenUtils.dp2px(this, 10.0f);
            settingPopup.showAsDropDown(findViewById(R.id.iv_setting), -offsetX, offSetY);
            isSettingMenuShown=true;

        }else {
            settingPopup.dismiss();
            isSettingMenuShown=false;
        }
    }

    /**
     * While awaiting a start, the hint is shown and the remeasure, measure, capture and add-start
     * views are hidden. Otherwise the hint is hidden, the three buttons are shown, and
     * tv_add_start reappears only if measuring is not paused.
     */
    private void updateMeasureViews() {
        if (isAwaitingStart) {
            modelHintText.setVisibility(View.VISIBLE);
            modelHintImage.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_remeasure).setVisibility(View.GONE);
            findViewById(R.id.iv_measure).setVisibility(View.GONE);
            findViewById(R.id.iv_capture).setVisibility(View.GONE);
            findViewById(R.id.tv_add_start).setVisibility(View.GONE);
        } else {
            modelHintText.setVisibility(View.GONE);
            modelHintImage.setVisibility(View.GONE);
            findViewById(R.id.iv_remeasure).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_measure).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_capture).setVisibility(View.VISIBLE);
            if (!isMeasurePaused) {
                findViewById(R.id.tv_add_start).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any value other than UNIT_CM selects the inch icon. The stored centimetre distance is then
     * reformatted so the label switches unit at once.
     */
    private void setUnit(String mUnit){
        unit=mUnit;
        if(mUnit.equals(UNIT_CM)){
            cmIcon.setImageResource(R.drawable.measure_select);
            inchIcon.setImageResource(R.drawable.measure_unselect);
        }else{
            inchIcon.setImageResource(R.drawable.measure_select);
            cmIcon.setImageResource(R.drawable.measure_unselect);

        }
        updateDistanceText(distance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears the helper's measurement and the pause flag; the label stays hidden until the
            // next onDistanceChanged.
            case R.id.iv_remeasure:
                remeasureButton.setImageResource(R.drawable.remeasure_disable);
                measureHelper.reset();
                isMeasurePaused = false;
                findViewById(R.id.tv_add_start).setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.GONE);
                break;
            case R.id.tv_distance:
                showDistanceDialog();
                break;
            case R.id.iv_setting:
               toggleSettingMenu();
                break;
            case R.id.rl_inch:
                setUnit(UNIT_INCH);
                break;
            case R.id.rl_cm:
                setUnit(UNIT_CM);
                break;
            // The flag is set before requesting, so the onPause caused by the system permission
            // prompt does not pause the helper.
            case R.id.iv_capture:  //截图
                //申请存储权限
                isCaptureRequested = true;
                permissionRequester.requestPermission(this, REQUEST_STORAGE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // Flips the pause flag in step with the helper's toggleMeasure; tv_add_start is shown
            // only while not paused.
            case R.id.iv_measure:
                remeasureButton.setImageResource(R.drawable.remeasure_enable);
                isMeasurePaused = !isMeasurePaused;
                if (isMeasurePaused) {
                    findViewById(R.id.tv_add_start).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.tv_add_start).setVisibility(View.VISIBLE);
                }
                measureHelper.toggleMeasure();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Keeps the screen on while measuring.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_ar_measure, null);
        setContentView(rootView);
        setChildrenView(rootView);
        initViews();
        // The camera request comes last because its grant runs startMeasuring, which needs
        // surfaceView and the label views from initViews.
        requestCameraPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (measureHelper != null) {
            measureHelper.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a capture permission request is pending, so the AR session keeps running
        // under the prompt.
        if (measureHelper != null && !isCaptureRequested) {
            measureHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (measureHelper != null) {
            measureHelper.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(String path, Object obj, Object obj2) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The pending flag is cleared before capturing so later pauses work normally again.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            isCaptureRequested = false;
            captureScreen();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            startMeasuring();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denied camera permission leads to the dialog that closes the screen; a denied storage
        // permission only ends the pending capture.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            showMinorsDialog();
        }else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            isCaptureRequested=false;
        }
    }

    /**
     * Stores the length as the centimetre value, then formats it with two decimals, e.g. 12.7 in
     * inches gives "5.00inch >".
     */
    private void updateDistanceText(float length) {
        distance = length;
        DecimalFormat df = new DecimalFormat(DECIMAL_PATTERN);
        if (unit.equals(UNIT_CM)) {
            distanceText.setText(df.format(length) + unit + ARROW_SUFFIX);
        } else {
            distanceText.setText(df.format(length / CM_PER_INCH) + unit + ARROW_SUFFIX);
        }
    }


    /**
     * If every permission is marked never-ask, a camera request finishes the activity and a
     * storage request just clears the capture flag. Otherwise one PermissionDialog is shown for
     * each listed permission, with its title and text chosen by permission; only camera passes
     * true as the last argument. Any other permission gets empty strings.
     */
    @Override
    public void onPermissionsPermanentlyDenied(int requestCode, @NonNull List<String> perms, boolean isAllNeverAsk) {
        //判断请求的权限当前为永久拒绝
        if (isAllNeverAsk && requestCode == REQUEST_CAMERA_PERMISSION) {
            finish();
            return;
        }else if (isAllNeverAsk && requestCode == REQUEST_STORAGE_PERMISSION) {
            isCaptureRequested = false;
            return;
        }
        for (String perm : perms) {
            boolean mNeverAskAgain = false;
            String permTitle="";
            String content="";
            if (Manifest.permission.CAMERA.equals(perm)) {
                mNeverAskAgain = true;
                permTitle=getString(R.string.permissions_camera_video);
                content=getString(R.string.permissions_camera);
            }else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                isCaptureRequested = false;
                permTitle=getString(R.string.permissions_capture);
                content=getString(R.string.permissions_storage);
            }
            PermissionDialog dialog = new PermissionDialog(this, content, permTitle, mNeverAskAgain);
            dialog.show2();
        }
    }
}
