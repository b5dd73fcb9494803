/*
 * Shows the current account's screenshot files grouped by the day they were last modified, with a
 * full-screen preview and an edit mode for selecting, sharing and deleting them. Loading starts
 * only after storage read permission is granted. loadPictures lists the account folder,
 * groupFilesByDate puts image paths into an ordered map, and buildGroups turns that map into the
 * shared groups list that the PictureAdapter displays. Selection state is held on the PictureGroup
 * and PictureItem objects in that list. Each selection helper walks the list and then calls
 * updateToolbar, which reads editMode and the selected count to switch the title and bottom bars.
 * After a confirmed delete, the files are removed and the list is rebuilt from disk.
 */
package com.huawei.ar.remoteassistance.my.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.BitmapUtil;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.ar.remoteassistance.common.utils.TimeFormatUtils;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.ar.remoteassistance.home.view.dialog.ShareDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.PermissionRequester;
import unnamed.PictureAdapter;
import unnamed.PictureGroup;
import unnamed.PictureItem;
import unnamed.ResourceStrings;

/**
 * Screenshot display interface
 *
 */
public class CapturePicturesActivity extends WhiteStatusBarActivity
        implements View.OnClickListener {
    private static final int REQUEST_STORAGE_PERMISSION = 0x01;
    private static final String logTag = "CapturePicturesActivity:";
    private ImageView previewImage;
    private LinearLayout bottomLayout;
    private ImageView backIcon;
    private ImageView editIcon;
    private TextView shareText;
    private TextView selectAllText;
    private TextView deleteText;
    private TextView emptyText;
    /**
     * True while the selection toolbar is shown; the edit icon toggles it, and back, close or a
     * completed delete clear it.
     */
    private boolean editMode;
    private TextView titleText;
    private ListView listView;
    private PictureAdapter pictureAdapter;
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    @SuppressLint("SimpleDateFormat")
    private DateFormat yesterdayDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * The adapter created in loadPictures holds this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<PictureGroup> groups = new ArrayList<>(16);

    private PermissionRequester permissionHelper5;

    /**
     * Stays true until a load finds at least one file; while it is true, onResume skips reloading,
     * so the first load comes from the permission callback.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar();
        setContentView(R.layout.activity_capture_preview);
        setChildrenView(findViewById(R.id.parent_layout));
        initViews();
        // The helper must be assigned before requestStoragePermission uses it on the next line.
        this.permissionHelper5 = this.getPermissionHelper();
        requestStoragePermission();
    }

    private void initViews() {
        listView = findViewById(R.id.lv_pictures);
        previewImage = findViewById(R.id.iv_pre_fullscreen);
        backIcon = findViewById(R.id.iv_back);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleText = findViewById(R.id.tv_title);
        editIcon = findViewById(R.id.iv_edit);
        shareText = findViewById(R.id.tv_share);
        selectAllText = findViewById(R.id.tv_select_all);
        deleteText = findViewById(R.id.tv_delete);
        emptyText = findViewById(R.id.tv_empty);
        previewImage.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        shareText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    /**
     * Whether all pictures are selected
     */
    private boolean isAllSelected() {
        // Returns false at the first unselected picture; with no groups, or only empty groups, it
        // returns true.
        for (PictureGroup group : groups) {
            for (PictureItem item : group.getItems()) {
                if (!item.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Select all elements on the current interface
     */
    private void selectAll() {
        for (PictureGroup group : groups) {
            // Group flags are set as well, so each group's own flag agrees with its pictures.
            group.setSelected(true);
            for (PictureItem item : group.getItems()) {
                item.setSelected(true);
            }
        }
        pictureAdapter.notifyDataSetChanged();
        updateToolbar();
    }

    /**
     * Clears the selection
     */
    private void clearSelection() {
        for (PictureGroup group : groups) {
            group.setSelected(false);
            for (PictureItem item : group.getItems()) {
                item.setSelected(false);
            }
        }
        pictureAdapter.notifyDataSetChanged();
        updateToolbar();
    }

    /**
     * Counts the selected pictures
     */
    private int countSelected() {
        int selected = 0;
        for (PictureGroup group : groups) {
            for (PictureItem item : group.getItems()) {
                if (item.isSelected()) {
                    selected += 1;
                }
            }
        }
        return selected;
    }

    /**
     * Get selected paths
     */
    private List<String> getSelectedPaths() {
        // Paths come out in display order: group by group, then in picture order within each
        // group.
        List<String> paths = new ArrayList<>(16);
        for (PictureGroup group : groups) {
            for (PictureItem item : group.getItems()) {
                if (item.isSelected()) {
                    paths.add(item.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * Share screenshot
     */
    private void sharePictures() {
        List<String> paths = getSelectedPaths();
        ShareDialog dialog = new ShareDialog(this, paths);
        dialog.show();
    }

    /**
     * Shows the delete confirmation dialog
     */
    private void showDeleteDialog() {
        // The count selects the plural form of the confirmation message.
        int selected = countSelected();
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.setMessage(ResourceStrings.getPluralString(R.plurals.delete_hint, selected));
        dialogConfig.setCancelText(getString(R.string.common_dialog_cancel));
        dialogConfig.setSureText(getString(R.string.menu_item_delete));
        dialogConfig.setCancelColor(getColor(R.color.common_dialog_cancel));
        dialogConfig.setSureColor(getColor(R.color.common_dialog_sure));
        // This activity is also passed as the second argument, and its onPositive override
        // performs the deletion.
        CommonDialog dialog = new CommonDialog(this, this, dialogConfig, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Marks each group as selected only when all of its pictures are selected
     */
    public void updateGroupSelection() {
        // Each group starts as selected and is cleared if any of its pictures is unselected, so a
        // group with no pictures stays selected.
        for (PictureGroup group : groups) {
            group.setSelected(true);
            for (PictureItem item : group.getItems()) {
                if (!item.isSelected()) {
                    group.setSelected(false);
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();
        updateToolbar();
    }

    /**
     * Applies the group's selection state to all of its pictures
     *
     * @param group index of the group
     */
    public void toggleGroup(int group) {
        // The group's own flag must already hold the wanted state, because it is copied to every
        // picture in that group; an index outside groups throws IndexOutOfBoundsException.
        for (PictureItem item : groups.get(group).getItems()) {
            item.setSelected(groups.get(group).isSelected());
        }
        pictureAdapter.notifyDataSetChanged();
        updateToolbar();
    }

    /**
     * Show preview
     *
     * @param path picture file path
     */
    public void showPreview(String path) {
        previewImage.setVisibility(View.VISIBLE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating any pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Estimated bitmap size at four bytes per pixel: 1920 × 1080 gives 8,294,400 bytes, under
        // the 10,485,760-byte limit, so it loads directly, while 2048 × 1536 gives 12,582,912 and
        // takes the background path.
        int wr = options.outWidth * options.outHeight * 4;
        if (wr < 10 * 1024 * 1024) {
            ImageLoader.load(this, path, previewImage);
        } else {
            // Large pictures are decoded off the main thread
            ImageLoader.load(this, "", previewImage);
            // Decoding runs on the io scheduler and the result is delivered on the main thread;
            // the bitmap is wrapped in a successful Retrofit Result so that onNext can unwrap it.
            Flowable.just(path)
                    .map(s -> {
                        // The estimated byte size and the already measured options are handed to
                        // the sampled decoder.
                        Bitmap decodeBitmap = BitmapUtil.decodeSampledBitmap(
                                s, wr, options);
                        return Result.response(Response.success(decodeBitmap));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSubscriber<Result<Bitmap>>() {
                        @Override
                        public void onNext(Result<Bitmap> bitmapResponseResult) {
                            // Skips the update when the activity is already finishing, because the
                            // decode can complete after the screen has closed.
                            if (isFinishing()) {
                                return;
                            }
                            Response<Bitmap> response = bitmapResponseResult.response();
                            // A missing response or a missing bitmap leaves the preview as it is.
                            if (response == null) {
                                return;
                            }
                            Bitmap data = response.body();
                            if (data == null) {
                                return;
                            }
                            ImageLoader.load(CapturePicturesActivity.this, data, previewImage);
                        }

                        // Decode errors are ignored, and the preview keeps whatever it showed
                        // before.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Grouping files by date
     *
     * @param mGroups target map of group name to file paths
     * @param files files to group
     * @param account account code
     */
    private void groupFilesByDate(Map<String, List<String>> mGroups, List<File> files, String account) {
        // Nothing is grouped unless the account's external folder path is non-empty and names an
        // existing directory.
        String externalDirPath = FileUtils.getExternalDirPath(this, account);
        if (externalDirPath == null || externalDirPath.isEmpty() || !(new File(externalDirPath).isDirectory())) {
            return;
        }
        for (File file : files) {
            List<String> group;
            long lastModified = file.lastModified();
            String groupName;
            // Group names are the today string, the yesterday string, or the date formatted as
            // yyyy/MM/dd, so all files from one day share a key.
            if (DateUtils.isToday(lastModified)) {
                groupName = getString(R.string.today);
            } else {
                Date date = new Date(lastModified);
                groupName = dateFormat.format(date);
                // When the yesterday check matches, its name replaces the formatted date.
                if (TimeFormatUtils.isYesterdayDate(yesterdayDateFormat.format(date))) {
                    groupName = getString(R.string.yesterday);
                }
            }
            // A new group is created only when the first file seen for that day is an image; a
            // non-image file is skipped without adding a key, so a later image from that day
            // creates the group.
            if (!mGroups.containsKey(groupName)) {
                group = new ArrayList<>(16);
                try {
                    // Canonical paths are stored; getCanonicalPath can throw IOException, which is
                    // logged.
                    if (FileUtils.isImageFile(file.getCanonicalPath())) {
                        group.add(file.getCanonicalPath());
                    } else {
                        continue;
                    }
                } catch (IOException e) {
                    LogManager.getInstance().error(logTag, e.getMessage());
                }
                // When called from loadPictures the map is a LinkedHashMap, so groups keep the
                // order in which their first file appeared.
                mGroups.put(groupName, group);
            } else {
                group = mGroups.get(groupName);
                if (group != null) {
                    try {
                        if (FileUtils.isImageFile(file.getCanonicalPath())) {
                            group.add(file.getCanonicalPath());
                        }
                    } catch (IOException e) {
                        LogManager.getInstance().error(logTag, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Set adapter data sources, keeping the current selection
     *
     * @param mGroups map of group name to file paths
     */
    private void buildGroups(Map<String, List<String>> mGroups) {
        // The selected paths must be read before groups is cleared; they are then matched by exact
        // path string, so a reload keeps the same pictures selected.
        List<String> selectedPaths = getSelectedPaths();
        groups.clear();
        for (Map.Entry<String, List<String>> entry : mGroups.entrySet()) {
            PictureGroup group = new PictureGroup();
            group.setName(entry.getKey());
            // Starts selected and is cleared by any unselected picture, the same rule
            // updateGroupSelection applies.
            group.setSelected(true);
            List<PictureItem> pictureItems = new ArrayList<>(16);
            List<String> filePaths = entry.getValue();
            for (String path : filePaths) {
                PictureItem pictureItem = new PictureItem();
                pictureItem.setPath(path);
                // Linear search for each path, so the cost grows with the number of pictures times
                // the number selected.
                for (String selectedPath : selectedPaths) {
                    if (path.equals(selectedPath)) {
                        pictureItem.setSelected(true);
                        break;
                    }
                }
                if (!pictureItem.isSelected()) {
                    group.setSelected(false);
                }
                pictureItems.add(pictureItem);
            }
            group.setItems(pictureItems);
            groups.add(group);
        }
    }

    /**
     * Loads the current account's screenshots and groups them by date
     */
    private void loadPictures() {
        // A new adapter is bound to the same groups list on every load.
        pictureAdapter = new PictureAdapter(groups, this);
        String account = AppSession.getInstance().getUserSetting().getAccount().getAcctCd();
        // With no account code, the empty text is shown and no adapter is bound to the list.
        if (TextUtils.isEmpty(account)) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        List<File> files = FileUtils.listFilesSorted(FileUtils.getExternalDirPath(this, account));
        // An empty folder clears the groups but still binds the adapter, so the list shows
        // nothing.
        if (files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            groups.clear();
            listView.setAdapter(pictureAdapter);
            updateToolbar();
        } else {
            emptyText.setVisibility(View.GONE);
            // The LinkedHashMap keeps the group order produced by groupFilesByDate, which follows
            // the order returned by listFilesSorted.
            Map<String, List<String>> mGroups = new LinkedHashMap<>(16);
            groupFilesByDate(mGroups, files, account);
            buildGroups(mGroups);
            listView.setAdapter(pictureAdapter);
            updateToolbar();
            firstLoad = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload, so files added or removed while the screen was paused appear.
        if (firstLoad) {
            return;
        }
        loadPictures();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pre_fullscreen:
                previewImage.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                // In edit mode the back icon shows a close image, and tapping it leaves edit mode
                // instead of closing the screen.
                if (editMode) {
                    editMode = false;
                    clearSelection();
                } else {
                    finish();
                }
                break;
            case R.id.iv_edit:
                editMode = !editMode;
                updateToolbar();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_select_all:
                // Select all acts as a toggle: when every picture is already selected, it clears
                // the selection.
                if (isAllSelected()) {
                    clearSelection();
                } else {
                    selectAll();
                }
                break;
            case R.id.tv_share:
                sharePictures();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositive(View cancel) {
        // Runs after the delete is confirmed; each selected file is deleted through FileUtils.
        List<String> path = getSelectedPaths();
        for (String s : path) {
            FileUtils.deleteFile(s);
        }
        // Clearing groups first means loadPictures finds no selected paths to carry over, so the
        // rebuilt list starts with nothing selected.
        groups.clear();
        editMode = false;
        updateToolbar();
        loadPictures();
    }

    public boolean shouldShowPopup() {
        return editMode;
    }

    /**
     * pictureAdapter must already exist, since refresh is called at the end; loadPictures creates
     * it.
     */
    public void updateToolbar() {
        if (editMode) {
            backIcon.setImageResource(R.drawable.ic_close);
            int selected = countSelected();
            // Share and delete are enabled only when at least one picture is selected, and the
            // title shows the plural count.
            if (selected > 0) {
                titleText.setText(ResourceStrings.getPluralString(R.plurals.has_select, selected));
                shareText.setEnabled(true);
                deleteText.setEnabled(true);
            } else {
                titleText.setText(getString(R.string.no_select));
                shareText.setEnabled(false);
                deleteText.setEnabled(false);
            }
            editIcon.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            Drawable drawableUp;
            // Because isAllSelected returns true for an empty list, the all-selected icon shows
            // when there are no pictures.
            if (isAllSelected()) {
                drawableUp = getDrawable(R.drawable.ic_select_all);
            } else {
                drawableUp = getDrawable(R.drawable.select_all_enable);
            }
            if (null != drawableUp) {
                // setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size is
                // applied first.
                drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getIntrinsicHeight());
                selectAllText.setCompoundDrawables(null, drawableUp, null, null);
            }
        } else {
            backIcon.setImageResource(R.drawable.ic_back);
            titleText.setText(getString(R.string.capture));
            // The edit icon is hidden when there are no groups.
            if (groups.size() == 0) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
        }
        pictureAdapter.refresh();
    }

    @Override
    public void onBackPressed() {
        // Back closes the preview first, then leaves edit mode, and only then closes the screen.
        if (previewImage.getVisibility() == View.VISIBLE) {
            previewImage.setVisibility(View.GONE);
        } else if (editMode) {
            editMode = false;
            clearSelection();
            updateToolbar();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Apply for storage authority
     */
    private void requestStoragePermission() {
        // The outcome arrives in one of the three permission callbacks below, none of which checks
        // the request code.
        this.permissionHelper5.request(this, REQUEST_STORAGE_PERMISSION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Permission granted, show pictures
     */
    @Override
    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {
        this.loadPictures();
    }

    /**
     * Permission failure, exit
     */
    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {
        this.finish();
    }

    /**
     * Permission rejection leads to setting the authority interface
     */
    @Override
    public void onPermissionRejected(int requestCode, @NonNull List<String> perms, boolean denied) {
        // When denied is true the screen closes; otherwise a dialog about the storage permission
        // is shown and the screen stays open.
        if (denied) {
            this.finish();
            return;
        }
        PermissionDialog dialog = new PermissionDialog(this, this.getString(R.string.permissions_storage),
                this.getString(R.string.permissions_read_external_storage), true);
        dialog.show2();
    }

    @Override
    public void onSuccess(String logTag, Object data, Object extraData) {
    }
}
