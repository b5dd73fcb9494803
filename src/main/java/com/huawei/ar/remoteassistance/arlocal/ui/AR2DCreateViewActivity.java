/*
 * Runs the screen for creating a named 2D view from a photo and saving it to the shared view store
 * in AppSession. Tapping the image opens a picker popup, which asks for permissions; a granted
 * request starts the camera or the gallery, and that result goes to ClipImageActivity. The clipped
 * file path comes back as imagePath and enables the start-edit button once a name is also typed.
 * Start edit hands the image and name to Image2DActivity, and its result is stored as a full
 * ViewItem. Back or the left icon saves only the name and image, after checks that the name is new
 * and neither value is empty.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.view.PhotoPickPopup;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.imgeditor.image2d.Image2DParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.ImageCaptureUtils;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.PermissionRequester;
import unnamed.ViewItem;

/**
 * 2D视图编辑界面
 */
public class AR2DCreateViewActivity extends WhiteStatusBarActivity implements OnClickListener {
    private static final String LOG_TAG = "AR2DCreateViewActivity:";

    /**
     * Used as permission request codes only; onActivityResult matches the separate
     * ImageCaptureUtils codes instead.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private static final int REQUEST_PICK_PHOTO = 2;

    private static final int REQUEST_EDIT_IMAGE = 3;

    // FOR CHECK EDIT
    private static final int CHECK_FOR_EDIT = 1;

    // FOR CHECK SAVE
    private static final int CHECK_FOR_SAVE = 2;

    private static final String IMAGE_PATH_KEY = "image_path";

    private static final String CAMERA_URI_KEY = "camera_image_uri";

    private ImageView imageView;

    /**
     * Path returned by the clip screen; empty until a photo has been clipped, and every validation
     * treats empty as missing.
     */
    private String imagePath;

    private TextView titleText;

    private TextView startEditText;

    private EditText nameEdit;

    /**
     * Set when the camera is launched and read again when its result arrives, so it must survive
     * activity recreation in between.
     */
    private Uri cameraImageUri;

    private PermissionRequester permissionRequester;

    private PhotoPickPopup photoPopup = null;

    private CommonDialog confirmDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, before initView, lets the reloaded image and the pending camera file
        // reappear after the process is recreated while the camera app is in front.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IMAGE_PATH_KEY);
            cameraImageUri = savedInstanceState.getParcelable(CAMERA_URI_KEY);
        }
        setContentView(R.layout.activity_2d_create_view);
        setChildrenView(findViewById(R.id.parent_layout));
        initView();
        permissionRequester = getPermissionRequester();
    }

    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        if (outState != null) {
            // The image path and the pending camera URI are written to the saved state.
            outState.putString(IMAGE_PATH_KEY, imagePath);
            outState.putParcelable(CAMERA_URI_KEY, cameraImageUri);
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        nameEdit = findViewById(R.id.et_view_name);
        // Every text edit re-evaluates the button background, so it tracks the name live without a
        // separate validation pass.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateStartButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        startEditText = findViewById(R.id.tv_start_edit);
        imageView = findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        // With imagePath still null on first launch, the edit_bg placeholder is what appears.
        ImageLoader.loadImage(this, imagePath, R.drawable.edit_bg, imageView, 12);
        titleText = findViewById(R.id.tv_left);
        titleText.setText(R.string.create_edit);
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.setContent(getString(R.string.editor_create_dialog_content));
        dialogConfig.setNegativeText(getString(R.string.common_dialog_cancel));
        dialogConfig.setPositiveText(getString(R.string.common_dialog_sure));
        dialogConfig.setNegativeTextColor(getColor(R.color.common_dialog_cancel));
        dialogConfig.setPositiveTextColor(getColor(R.color.common_dialog_cancel));
        // Positive leaves the screen without saving anything, and negative keeps the user here to
        // finish the name or image.
        confirmDialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onNegative(View view) {
                confirmDialog.dismiss();
            }

            @Override
            public void onPositive(View view) {
                finish();
            }
        }, dialogConfig, false);
        confirmDialog.setCanceledOnTouchOutside(false);
    }

    private boolean hasWindowToken() {
        // peekDecorView returns null instead of creating the decor view, so this check is harmless
        // before the window exists.
        View view = getWindow().peekDecorView();
        return view != null && view.getWindowToken() != null;
    }

    private void updateStartButtonState() {
        // 需要同时满足名称和图片不为空
        if (!TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(imagePath)) {
            startEditText.setBackground(getDrawable(R.drawable.btn_agree_bg));
        } else {
            startEditText.setBackground(getDrawable(R.drawable.btn_blue_61));
        }
    }

    private void saveViewItem() {
        List<ViewItem> viewItemList = AppSession.getInstance().getViewStore().getViewItems();
        ViewItem viewItem = new ViewItem();
        Date currentTime = new Date(System.currentTimeMillis());
        // Only the day is recorded, with no time of day, in the device's default locale.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        viewItem.setCreateTime(time);
        viewItem.setImagePath(imagePath);
        viewItem.setName(nameEdit.getText().toString());
        // Inserting at index 0 puts the newest view first; the list is written back so the store
        // holds the change.
        viewItemList.add(0, viewItem);
        AppSession.getInstance().getViewStore().setViewItems(viewItemList);
    }

    private void showPhotoPopup() {
        // The popup is built once and reused, so its click handler keeps its reference to this
        // activity for the screen's lifetime.
        if (photoPopup == null) {
            photoPopup = new PhotoPickPopup(this, true, v -> {
                switch (v.getId()) {
                    case R.id.take_photo_button:
                        permissionRequester.requestPermissions(this, REQUEST_TAKE_PHOTO, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case R.id.pick_photo_button:
                        permissionRequester
                                .requestPermissions(this, REQUEST_PICK_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    default:
                        // Clicks on any other popup view return early and leave the popup open.
                        return;
                }
                photoPopup.dismiss();
            });
        }
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(findViewById(R.id.pop_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    private boolean validateInput(int thisTime) {
        if (thisTime == CHECK_FOR_EDIT) {
            // CHECK FOR EDIT
            if (TextUtils.isEmpty(imagePath)) {
                Toast.makeText(this, getResources().getString(R.string.editor_select_a_pic), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.editor_empty_name), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // CHECK FOR SAVE
            if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(nameEdit.getText().toString())) {
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                return false;
            }
        }
        // Exact, case-sensitive match against the untrimmed text; for example, "Pump" blocks
        // "Pump" but not "pump" or "Pump ".
        for (ViewItem item : AppSession.getInstance().getViewStore().getViewItems()) {
            if (item.getName().equals(nameEdit.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.editor_same_name), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard and popup first so a confirm dialog or toast is not hidden behind
        // them.
        if (hasWindowToken()) {
            hideInput(nameEdit);
        }
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        }
        // When the name or image is missing, validateInput shows the discard dialog instead of
        // finishing, so back never exits silently.
        if (validateInput(2)) {
            saveViewItem();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps inside the fast-click window are ignored, which stops double saves or two
        // editor launches.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                if (validateInput(2)) {
                    saveViewItem();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.iv_image:
                if (hasWindowToken()) {
                    hideInput(view);
                    // The popup is delayed 100 ms after the keyboard is asked to hide, so it is
                    // shown once the keyboard is out of the way.
                    view.postDelayed(this::showPhotoPopup, 100L);
                } else {
                    showPhotoPopup();
                }
                break;
            case R.id.tv_start_edit:
                if (!validateInput(1)) {
                    return;
                }
                Image2DParams params = new Image2DParams();
                params.createMode = true;
                // Source and output point at the same clipped file, and the trimmed name is passed
                // for display in the editor.
                params.sourcePath = params.outputPath = imagePath;
                params.paintWidth = 6f;
                // Opaque red in Android's ARGB int format.
                params.paintColor = 0xffff0000;
                params.showViewName = true;
                params.viewName = nameEdit.getText().toString().trim();
                Image2DActivity.startForResult(this, params, REQUEST_EDIT_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // drop the file prepared for a cancelled camera capture
            if (cameraImageUri != null && requestCode == ImageCaptureUtils.REQUEST_TAKE_PHOTO) {
                try {
                    getContentResolver().delete(cameraImageUri, null, null);
                } catch (SecurityException e) {
                    // A SecurityException means the file could not be deleted here; it is logged
                    // and the screen carries on.
                    LogManager.getInstance().warn(LOG_TAG, "file has deleted");
                }
            }
            return;
        }
        switch (requestCode) {
            // photo taken with the camera
            case ImageCaptureUtils.REQUEST_TAKE_PHOTO:
                Intent intentCamera = new Intent(this, ClipImageActivity.class);
                // The camera result carries no data of its own, so the URI saved before launch is
                // what gets forwarded for clipping.
                intentCamera.putExtra("path", cameraImageUri);
                // The clip screen's result is expected back under request code 10003, handled
                // below.
                com.huawei.secure.android.common.intent.b.b(this, intentCamera, 10003);
                break;
            // photo picked from the gallery
            case ImageCaptureUtils.REQUEST_PICK_PHOTO:
                if (data == null) {
                    return;
                }
                Intent intentGallery = new Intent(this, ClipImageActivity.class);
                intentGallery.putExtra("path", data.getData());
                com.huawei.secure.android.common.intent.b.b(this, intentGallery, 10003);
                break;
            // cropped image
            case 10003:
                if (data == null) {
                    return;
                }
                // An empty or absent path returns early after clearing imagePath, so the old
                // preview stays but the start button is not refreshed.
                imagePath = data.getStringExtra("KEY_IMAGE_PATH");
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                ImageLoader.loadImage(this, imagePath, R.drawable.edit_bg, imageView, 12);
                updateStartButtonState();
                break;
            case REQUEST_EDIT_IMAGE:
                handleEditResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The returned URI is kept so a cancelled capture can be deleted and a successful one
            // forwarded.
            cameraImageUri = ImageCaptureUtils.takePhoto(this);
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            ImageCaptureUtils.pickPhoto(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms, boolean forever) {
        // A permanently denied request shows no dialog here.
        if (forever) {
            return;
        }
        // Each denied permission gets its own dialog, so denying both camera and storage on a
        // photo request shows two.
        for (String permission : perms) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                String permissionTitle = getString(R.string.permissions_camera);
                String permissionContent = getString(R.string.permissions_camera_edit);
                PermissionDialog permissionDialog = new PermissionDialog(this, permissionTitle, permissionContent, false);
                permissionDialog.showDialog();
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                String permissionTitle = getString(R.string.permissions_storage);
                // Write storage is only requested together with the camera, so it reuses the
                // camera explanation text.
                String permissionContent = getString(R.string.permissions_camera_edit);
                PermissionDialog permissionDialog = new PermissionDialog(this, permissionTitle, permissionContent, false);
                permissionDialog.showDialog();
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                String permissionTitle = getString(R.string.permissions_storage);
                String permissionContent = getString(R.string.permissions_read_edit);
                PermissionDialog permissionDialog = new PermissionDialog(this, permissionTitle, permissionContent, false);
                permissionDialog.showDialog();
            }
        }
    }

    private void handleEditResult(Intent data) {
        if (data == null) {
            return;
        }
        String editImagePath = data.getStringExtra("key_edit_image_path");
        String scanImagePath = data.getStringExtra("key_scan_image_path");
        // Both paths are required; if either is missing the screen stays open and nothing is
        // stored.
        if (TextUtils.isEmpty(editImagePath) || TextUtils.isEmpty(scanImagePath)) {
            return;
        }
        // Unlike saveViewItem, this runs no duplicate-name check here, because validateInput
        // already passed before the editor was launched.
        List<ViewItem> viewItemList = AppSession.getInstance().getViewStore().getViewItems();
        ViewItem viewItem = new ViewItem();
        viewItem.setEditImagePath(editImagePath);
        viewItem.setScanImagePath(scanImagePath);
        viewItem.setImagePath(imagePath);
        viewItem.setName(nameEdit.getText().toString());
        Date currentTime = new Date(System.currentTimeMillis());
        String time = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        viewItem.setCreateTime(time);
        viewItemList.add(0, viewItem);
        AppSession.getInstance().getViewStore().setViewItems(viewItemList);
        // RESULT_OK tells the caller that a new view was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSomePermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onSuccess(String filePath, Object data, Object data2) {
        /* nothing to do */
    }
}
