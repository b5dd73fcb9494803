/*
 * Lists the saved 2D edits from the session data store and routes the user to create, re-edit,
 * delete or track them. The list is read again from the store on every resume, which also switches
 * between the empty layout and the add button. Tapping a row either offers to reopen the image
 * editor, when the row lacks an image path, or requests the camera permission; only a granted
 * camera request leads on to the AR Engine check and then the track screen. Editor results that
 * carry a name, edit path and scan path update the matching edit, move it to the top of the list
 * and save it.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.hiar.AREnginesApk;
import com.huawei.imgeditor.image2d.Image2DParams;
import com.huawei.secure.android.common.intent.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.PermissionRequester;
import unnamed.ScreenUtils;
import unnamed.ViewItem;
import unnamed.ViewItemAdapter;

/**
 * multi edit list page for 2d illustrations
 */
public class AR2DEditListActivity extends WhiteStatusBarActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {
    /**
     * Request code for the create screen; when that screen returns RESULT_OK, onActivityResult
     * only scrolls to the top and returns before reading any extras.
     */
    private static final int REQUEST_CREATE_EDIT = 0;

    /**
     * Request code given to the image editor from both the row menu and the missing-path dialog;
     * onActivityResult does not test it, so any result carrying the three extras is handled.
     */
    private static final int REQUEST_IMAGE_EDIT = 1;

    /**
     * Camera permission request code; the granted and denied callbacks act only when they receive
     * this value.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private ListView editListView;

    private ViewItemAdapter listAdapter;

    /**
     * Row last tapped; startTrackActivity and the missing-path dialog read its name and paths
     * after the permission or dialog step, so it must stay set until then.
     */
    private ViewItem selectedItem;

    private TextView newEditText;

    private TextView newEditHintText;

    private ImageView addImage;

    private RelativeLayout addEditLayout;

    private LinearLayout emptyLayout;

    private TextView titleText;

    /**
     * Dialog most recently built by onItemClick or confirmDelete; both negative handlers dismiss
     * through this field, so a newer dialog replaces the reference.
     */
    private CommonDialog dialog = null;

    private PermissionRequester permissionRequester;

    /**
     * Row menu built once in onCreate and reused for every row; showItemMenu binds new edit and
     * delete handlers each time it shows the menu.
     */
    protected PopupWindow popupWindow2 = null;

    /**
     * List fetched from the store in initViews; onItemClick indexes into it by the tapped
     * position.
     */
    private List<ViewItem> items;

    /**
     * Returns true when the AR Engine APK is ready; otherwise shows the call_ar_hint toast and
     * returns false, so startTrackActivity does not launch the track screen.
     */
    private boolean cancelFirstNotification() {
        if (!AREnginesApk.isAREngineApkReady(this)) {
            Toast.makeText(this, getResources().getString(R.string.call_ar_hint),
                Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Requests the camera permission under REQUEST_CAMERA_PERMISSION; the outcome arrives later
     * through onPermissionsGranted, onPermissionsDenied or onPermissionsRejected, not as a return
     * value.
     */
    private void shouldShowPopup() {
        permissionRequester = getPermissionHelper();
        permissionRequester.requestPermissions(this, REQUEST_CAMERA_PERMISSION,
            android.Manifest.permission.CAMERA);
    }

    /**
     * Single-button reminder shown after a camera denial; it has no click listener and cannot be
     * closed by touching outside it.
     */
    private void showPermissionDialog() {
        DialogConfig config = new DialogConfig();
        config.setPositiveColor(getColor(R.color.common_dialog_cancel));
        config.setContent(getString(R.string.call_remind_per));
        config.setPositiveText(getString(R.string.minors_dialog_button));
        CommonDialog dialog = new CommonDialog(this, null, config, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reads the edit list from the store and swaps the visible layout: an empty list shows the
     * empty layout and the new-edit text, a non-empty list shows the add button instead.
     */
    private void refreshList() {
        List<ViewItem> dataList = AppSession.getInstance().getDataStore().getEditList();

        if (dataList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            newEditText.setVisibility(View.VISIBLE);
            addEditLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            newEditText.setVisibility(View.GONE);
            addEditLayout.setVisibility(View.VISIBLE);
        }
        listAdapter.setData(dataList);
    }

    /**
     * Inflates the row menu once; the last constructor argument makes the popup focusable, and the
     * elevation gives it a shadow above the list.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_edit_menu, null);
        popupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setElevation(8);
    }

    /**
     * Binds the views and click listeners and attaches the adapter to the list from the store;
     * refreshList reads these fields, so this must run in onCreate before the first onResume.
     */
    private void initViews() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        this.editListView = findViewById(R.id.lv_edit);
        this.editListView.setOnItemClickListener(this);
        this.newEditText = findViewById(R.id.tv_new_edit);
        this.newEditHintText = findViewById(R.id.tv_new_edit_1);
        this.addEditLayout = findViewById(R.id.rl_add_edit);
        this.addImage = findViewById(R.id.iv_add);
        this.newEditText.setOnClickListener(this);
        this.addImage.setOnClickListener(this);
        this.newEditHintText.setOnClickListener(this);
        this.emptyLayout = findViewById(R.id.ll_no_edit);
        this.titleText = findViewById(R.id.tv_left);
        this.titleText.setText(R.string.edit_list_title);
        this.items = AppSession.getInstance().getDataStore().getEditList();
        this.listAdapter = new ViewItemAdapter(items, this);
        this.editListView.setAdapter(listAdapter);
    }

    /**
     * Passes the selected row's name, path and show path as the NAME, PATH and SHOW_PATH extras
     * that AR2DTrackActivity reads, and only when the AR Engine check passes.
     */
    private void startTrackActivity() {
        if (cancelFirstNotification()) {
            Intent intent = new Intent(this, AR2DTrackActivity.class);
            intent.putExtra("NAME", selectedItem.getName());
            intent.putExtra("PATH", selectedItem.getPath());
            intent.putExtra("SHOW_PATH", selectedItem.getShowPath());
            b.a(this, intent);
        }
    }

    /**
     * pop menu when more icon is clicked
     *
     * @param position position in list
     */
    public void showItemMenu(int position) {
        // Delay before the menu appears: zero unless the row first has to be scrolled up.
        int durTime = 0;
        // ListView children cover only the visible rows, so the adapter position is shifted by the
        // first visible position; the result is null when the row is off screen.
        View view = editListView.getChildAt(position - editListView.getFirstVisiblePosition());
        if (view != null) {
            int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
            // When less than 200 dp remains below the row's top, scroll by the shortfall plus 20
            // px over 400 ms and wait 300 ms. Example: screen 2000 px, row at y 1600, 200 dp = 600
            // px; 400 < 600, so scroll 600 - (2000 - 1600 - 20) = 220 px.
            if ((float) mScreenHeight - view.getY() < ScreenUtils.dpToPx(this, 200.0F)) {
                editListView.smoothScrollBy(
                    ScreenUtils.dpToPx(this, 200.0F) - (mScreenHeight - (int) view.getY() - 20), 400);
                durTime = 300;
            }
        }
        View finalView = view;
        // Posting on the list holds the menu back until the scroll delay has passed; finalView is
        // captured as the anchor for the drop-down.
        editListView.postDelayed(() -> {
            if (popupWindow2 != null) {
                popupWindow2.showAsDropDown(finalView.findViewById(R.id.iv_pop));
                // The item is taken from the adapter when the menu shows, and both handlers below
                // capture it.
                ViewItem item = listAdapter.getItem(position);
                popupWindow2.getContentView().findViewById(R.id.tv_edit).setOnClickListener(v -> {
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    Image2DParams param = new Image2DParams();
                    param.name = item.getName();
                    // Continues from the previous edited image when one exists, otherwise starts
                    // from the original; the original and scan paths are passed separately.
                    param.editImagePath = TextUtils.isEmpty(item.getEditPath()) ? item.getPath() : item.getEditPath();
                    param.originalImagePath = item.getPath();
                    param.scanImagePath = item.getShowPath();
                    param.brushWidth = 6.0f;
                    param.brushColor = Color.RED;
                    param.isSaveEnabled = true;
                    param.isEditMode = true;
                    Image2DActivity.startForResult(AR2DEditListActivity.this, param, REQUEST_IMAGE_EDIT);
                });
                // Dismisses the menu and leaves the actual removal to the confirmation dialog.
                popupWindow2.getContentView().findViewById(R.id.tv_delete)
                    .setOnClickListener(v -> {
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    confirmDelete(item);
                });
            }
        }, durTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CREATE_EDIT && resultCode == Activity.RESULT_OK) {
            editListView.smoothScrollToPosition(0);
            return;
        }

        // Every other result needs the three extras below; missing data or any empty value leaves
        // the list unchanged.
        if (data == null) {
            return;
        }

        String scanImagePath = data.getStringExtra("key_scan_image_path");
        String path = data.getStringExtra("key_edit_image_path");
        String name = data.getStringExtra("key_name");

        if (TextUtils.isEmpty(scanImagePath) || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return;
        }

        // Finds the entry by name, updates its paths and date, and moves it to index 0 before
        // saving. Removing through the iterator keeps the iteration valid, and returning at once
        // means the loop never continues after the list has been changed by add.
        List<ViewItem> dataList = AppSession.getInstance().getDataStore().getEditList();
        Iterator<ViewItem> it = dataList.iterator();
        while (it.hasNext()) {
            ViewItem item = it.next();
            if (item != null && name != null && name.equals(item.getName())) {
                editListView.smoothScrollToPosition(0);
                item.setEditPath(path);
                item.setShowPath(scanImagePath);
                Date date = new Date(System.currentTimeMillis());
                // The date is stored as text in yyyy-MM-dd form.
                item.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
                it.remove();
                dataList.add(0, item);
                AppSession.getInstance().getDataStore().saveEditList(dataList);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when isFastClick reports true.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_new_edit:
            case R.id.tv_new_edit_1:
            case R.id.iv_add:
                // All three add controls share this path; at 20 or more entries a toast is shown
                // instead of opening the create screen.
                if (listAdapter.getData().size() >= 20) {
                    showToastIfResumed(getString(R.string.edit_num_limit));
                    return;
                }
                Intent intent = new Intent(this, AR2DCreateViewActivity.class);
                b.b(this, intent, REQUEST_CREATE_EDIT);
                break;
            default:
        }
    }

    /**
     * The root layout is given to setChildrenView before initViews, and initPopupWindow runs last,
     * so the menu exists before any row menu is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2d_edit_list);
        setChildrenView(findViewById(R.id.parent_layout));
        initViews();
        initPopupWindow();
    }

    @Override
    public void onSuccess(String target, Object result, Object intent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the list captured in initViews, indexed by the tapped position.
        selectedItem = items.get(position);
        if (selectedItem != null) {
            if (TextUtils.isEmpty(selectedItem.getPath()) || TextUtils.isEmpty(selectedItem.getShowPath())) {
                // image paths are missing, offer to reopen the editor
                DialogConfig config = new DialogConfig();
                config.setTitle(getString(R.string.editor_dialog_hint));
                config.setContent(getString(R.string.editor_dialog_content));
                config.setNegativeText(getString(R.string.common_dialog_cancel));
                config.setPositiveText(getString(R.string.common_dialog_sure));
                config.setNegativeColor(getColor(R.color.common_dialog_cancel));
                config.setPositiveColor(getColor(R.color.common_dialog_cancel));
                // Confirming opens the image editor with both the edit and the original path set
                // to the row's path; cancelling dismisses through the dialog field.
                dialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositive(View dialogView) {
                        Image2DParams param = new Image2DParams();
                        param.name = selectedItem.getName();
                        param.scanImagePath = selectedItem.getShowPath();
                        param.isEditMode = true;
                        param.brushWidth = 6.0f;
                        param.editImagePath = selectedItem.getPath();
                        param.originalImagePath = selectedItem.getPath();
                        param.brushColor = Color.RED;
                        param.isSaveEnabled = true;
                        Image2DActivity.startForResult(AR2DEditListActivity.this, param, REQUEST_IMAGE_EDIT);
                    }

                    @Override
                    public void onNegative(View dialogView) {
                        dialog.dismiss();
                    }
                }, config, false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            // Rows with both paths go on to the camera permission request, which opens the track
            // screen if granted.
            shouldShowPopup();
        }
    }

    /**
     * Rereading the store on each resume keeps the list and the empty state in step with whatever
     * was saved while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void onPermissionsGranted(int code, @NonNull List<String> grantedPermissions) {
        // Only a granted camera request opens the track screen, through the AR Engine check in
        // startTrackActivity.
        if (code == REQUEST_CAMERA_PERMISSION) {
            startTrackActivity();
        }
    }

    /**
     * dialog to delete an edition
     *
     * @param viewItem edition to delete
     */
    public void confirmDelete(ViewItem viewItem) {
        DialogConfig config = new DialogConfig();
        config.setContent(getString(R.string.editor_delete_hint));
        config.setNegativeText(getString(R.string.common_dialog_cancel));
        config.setPositiveText(getString(R.string.menu_item_delete));
        config.setNegativeColor(getColor(R.color.common_dialog_cancel));
        config.setPositiveColor(getColor(R.color.common_dialog_sure));
        dialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onPositive(View dialogView) {
                // Reads the stored list again and removes the item only if the list still contains
                // it, then deletes its original, edited and show files and saves. refreshList runs
                // in both cases, so a repeated confirm only refreshes.
                List<ViewItem> dataList = AppSession.getInstance().getDataStore().getEditList();
                if (dataList.contains(viewItem)) {
                    dataList.remove(viewItem);
                    FileUtils.deleteFile(viewItem.getPath());
                    FileUtils.deleteFile(viewItem.getEditPath());
                    FileUtils.deleteFile(viewItem.getShowPath());
                    AppSession.getInstance().getDataStore().saveEditList(dataList);
                }
                refreshList();
            }

            @Override
            public void onNegative(View dialogView) {
                dialog.dismiss();
            }
        }, config, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onPermissionsDenied(int code, @NonNull List<String> reject) {
        // A denied camera request shows the reminder dialog instead of the track screen.
        if (code == REQUEST_CAMERA_PERMISSION) {
            showPermissionDialog();
        }
    }

    @Override
    public void onPermissionsRejected(int code, @NonNull List<String> reject, boolean never) {
        // A permanently rejected camera request returns with no dialog; otherwise each rejected
        // permission gets its own dialog, with camera or storage text and empty text for any other
        // permission.
        if (never && code == REQUEST_CAMERA_PERMISSION) {
            return;
        }
        for (String permission : reject) {
            String info = "";
            String title = "";
            if (Manifest.permission.CAMERA.equals(permission)) {
                info = getString(R.string.permissions_camera_video);
                title = getString(R.string.permissions_camera);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                info = getString(R.string.permissions_capture);
                title = getString(R.string.permissions_storage);
            }
            new PermissionDialog(this, title, info, false).show2();
        }
    }
}
