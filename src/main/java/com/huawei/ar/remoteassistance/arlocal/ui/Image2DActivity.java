/*
 * Runs a full-screen 2D image annotation editor. It loads the image named in the Image2DParams
 * extra into an EditorView, which is also the EditCanvas, and lets the user draw freehand lines or
 * shapes, add bordered text layers and place picked photos. Toolbar taps and bottom panels set
 * pen, shape, color and size on the canvas, while the EditorView overrides mirror each change back
 * into button states, container visibility and the item held as selected by EditGestureListener.
 * Saving writes two PNGs whose names come from the input path and returns their paths. Preview
 * saves a bitmap, asks for the camera permission and opens the AR tracking screen. onCreate must
 * keep its order: layout, then edit view, then gesture listener, then panel, because each later
 * step reads views or fields set by an earlier one.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.view.PhotoPickPopup;
import com.huawei.ar.remoteassistance.common.ShowAddContactPopwinActivity;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.hiar.AREnginesApk;
import com.huawei.imgeditor.image2d.BitmapLayer;
import com.huawei.imgeditor.image2d.EditGestureListener;
import com.huawei.imgeditor.image2d.EditOptions;
import com.huawei.imgeditor.image2d.EditPen;
import com.huawei.imgeditor.image2d.EditShape;
import com.huawei.imgeditor.image2d.EditTouchDetector;
import com.huawei.imgeditor.image2d.Image2DParams;
import com.huawei.imgeditor.image2d.ImageColor;
import com.huawei.imgeditor.image2d.ImageEditListener;
import com.huawei.imgeditor.image2d.ImageEditView;
import com.huawei.imgeditor.image2d.TextLayer;
import com.huawei.imgeditor.image2d.VerticalSeekBar;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.BitmapLoader;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.EditCanvas;
import unnamed.EditColor;
import unnamed.EditElement;
import unnamed.EditItem;
import unnamed.EditListener;
import unnamed.LogManager;
import unnamed.PenType;
import unnamed.PermissionRequester;
import unnamed.ScreenUtils;
import unnamed.ShapeType;
import unnamed.TintableDrawable;
import unnamed.TipDialog;

public class Image2DActivity extends ShowAddContactPopwinActivity {
    public static final String TAG = "IImage2DActivity";

    public static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * Key for the Image2DParams parcelable, used both in the launch intent and in the saved
     * instance state.
     */
    public static final String KEY_EDITOR_PARAMS = "key_editor_params";

    /**
     * 编辑页面路径
     */
    public static final String KEY_EDIT_IMAGE_PATH = "key_edit_image_path";
    /**
     * Result extra holding the path that onSaved wrote the scan bitmap to.
     */
    public static final String KEY_SCAN_IMAGE_PATH = "key_scan_image_path";

    /**
     * 编辑页面名称
     */
    public static final String KEY_NAME = "key_name";

    /**
     * Request code for the AR preview launch; a RESULT_OK under it re-enables the preview button.
     */
    public static final int REQUEST_CODE_PREVIEW = 0x1;
    private static final int MAX_COLOR_PROGRESS = 100; //colorSeek百分比

    /**
     * Request codes given to the permission requester; the permission callbacks branch on them.
     */
    private static final int REQUEST_CODE_CAMERA = 0x2;
    private static final int REQUEST_CODE_STORAGE = 0x3;

    private ImageView backButton;
    private TextView titleView;
    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView previewButton;
    private ImageView saveButton;
    private LinearLayout tagTextLayout;
    private TextView tagTab;
    private TextView textTab;
    private VerticalSeekBar colorSeekBar;

    private VerticalSeekBar strokeSizeSeekBar;
    private LinearLayout textLayout;
    private ImageView boldButton;
    private ImageView italicButton;

    private LinearLayout modelLayout;
    private ImageView boldArrowButton;
    private ImageView arrowButton;
    private ImageView lineButton;
    private ImageView circleButton;
    private ImageView squareButton;

    private LinearLayout tagLayout;
    private ImageView borderNoneButton;
    private ImageView border1Button;
    private ImageView border2Button;
    private ImageView border3Button;
    private ImageView modelIcon;
    private TextView modelLabel;
    private ImageView textIcon;
    private TextView textLabel;
    private ImageView customIcon;
    private TextView customLabel;
    private PhotoPickPopup photoPickPopup;

    /**
     * Border bitmap and style given to each new text layer. The border buttons set them, and
     * closing the text panel resets them to none.
     */
    private Bitmap borderBitmap;
    private EditOptions.Style borderStyle = EditOptions.Style.STYLE_NONE;
    private PermissionRequester permissionRequester;
    private PermissionRequester cameraPermissionRequester;

    /**
     * Parallel to gradientPositions: entry i is the color reached at progress 100 ×
     * gradientPositions[i], and getGradientColor blends between neighbouring entries.
     */
    private int[] gradientColors = {//渐变的颜色列表
            0x000000, 0xFFFFFF, 0xFF0000, 0xFFCE00, 0x8EFF00, 0x00FCFF, 0x0041FF, 0xFF00D0, 0xFF0000
    };

    /**
     * Must stay ascending and the same length as gradientColors, because findColorIndex scans for
     * the first stop above the progress and getGradientColor reads the entry after the one found.
     */
    private float[] gradientPositions = {//渐变颜色列表对应的进度比例
            0, 0.1f, 0.2f, 0.33f, 0.47f, 0.62f, 0.75f, 0.89f, 1
    };

    /**
     * Inverse of the 0.4 factor in the stroke slider: a size of 20 maps back to progress 50, since
     * 20 / 0.4 = 50.
     */
    private static final float SIZE_TO_PROGRESS = 2.5f;

    /**
     * Centre of the whole display in physical pixels. New text layers and picked photos are placed
     * relative to it after conversion with editView.toX and toY.
     */
    private int centerX;
    private int centerY;


    /**
     * Set by onPreview, then written to disk by startArPreview once the camera permission is
     * granted.
     */
    private Bitmap previewBitmap;
    private String imagePath;
    private String arImagePath;
    private String scanImagePath;
    private FrameLayout editorContainer;
    /**
     * Same object as editView, assigned in initEditView. Drawing state goes through this reference
     * and view-level calls through editView.
     */
    private EditCanvas editCanvas;
    private ImageEditView editView;
    private View hidePanelButton;
    /**
     * 编辑面板, hidePanelButton 选中时隐藏
     */
    private View editorPanel;

    private View colorButton;

    private View colorButtonContainer;

    private View shapeContainer;

    private View penContainer;
    private View sizeContainer;

    // 动画
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    private Image2DParams params;
    /**
     * Posted on editorPanel with params.panelHideDelay by the touch listener. Both are cancelled
     * before any new post, so at most one is pending.
     */
    private Runnable hidePanelRunnable;
    private Runnable showPanelRunnable;
    /**
     * Holds the current selection that every override and panel handler consults; it is built in
     * initGestureListener.
     */
    private EditGestureListener gestureListener;
    /**
     * Text style flags applied to the selected item. The style buttons toggle them, and
     * showTextPanel reloads them from a TextLayer.
     */
    private boolean isBold;
    private boolean isItalic;
    /**
     * Created on the first rotate tap and reused after that.
     */
    private ValueAnimator rotateAnimator;


    /**
     * Second stage of onClick for editor toolbar ids. Ids it does not match go on to
     * handleShapeClick, which ignores any id it does not know.
     */
    private void handleEditorClick(View view) {
        if (view.getId() == R.id.btn_pen_bitmap) {
            editCanvas.setPen(EditPen.BITMAP);
        } else if (view.getId() == R.id.editor_btn_brush_edit) {
            editView.setEditMode(!editView.isEditMode());
        } else if (view.getId() == R.id.editor_btn_hide_panel) {
            // Pending auto-hide and auto-show runnables are cancelled so they cannot reverse the
            // manual toggle a moment later.
            editorPanel.removeCallbacks(hidePanelRunnable);
            editorPanel.removeCallbacks(showPanelRunnable);
            view.setSelected(!view.isSelected());
            // Selected means the user asked for the panel to be hidden; the touch listener also
            // stops auto-hiding while it is selected.
            if (!hidePanelButton.isSelected()) {
                showView(editorPanel);
            } else {
                hideView(editorPanel);
            }
        } else if (view.getId() == R.id.editor_btn_finish) {
            editCanvas.save();
        } else if (view.getId() == R.id.editor_btn_rotate) {
            rotateImage();
        } else {
            handleShapeClick(view);
        }
    }

    /**
     * Maps each shape button id to its shape; the EditorView.setShape override then marks the
     * matching button as selected.
     */
    private void handleShapeClick(View view) {
        if (view.getId() == R.id.btn_hand_write) {
            editCanvas.setShape(EditShape.HAND_WRITE);
        } else if (view.getId() == R.id.btn_arrow) {
            editCanvas.setShape(EditShape.ARROW);
        } else if (view.getId() == R.id.btn_line) {
            editCanvas.setShape(EditShape.LINE);
        } else if (view.getId() == R.id.btn_holl_circle) {
            editCanvas.setShape(EditShape.HOLLOW_CIRCLE);
        } else if (view.getId() == R.id.btn_holl_rect) {
            editCanvas.setShape(EditShape.HOLLOW_RECT);
        }
    }

    /**
     * Returning early on a view that is not visible stops a second call from replaying the fade.
     */
    private void hideView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Clearing first keeps a fade that is still running from the opposite call from
        // overlapping the new one.
        view.clearAnimation();
        view.startAnimation(fadeOutAnimation);
        view.setVisibility(View.GONE);
    }

    private void showView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.clearAnimation();
        view.startAnimation(fadeInAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 已有选中的item时不做处理,否则新建TextLayer
     */
    private void createTextLayer() {
        if (gestureListener.getSelectedItem() != null) {
            return;
        }
        // The style buttons and flags are reset so the new layer starts plain.
        boldButton.setSelected(false);
        italicButton.setSelected(false);
        isBold = false;
        isItalic = false;

        // The layer is placed at the screen centre converted to canvas coordinates, with the
        // current brush size, red placeholder text and the current border. Selecting it at once
        // makes later style, border and color changes apply to it.
        TextLayer text = new TextLayer(
                editCanvas,
                getResources().getString(R.string.editor_edit_tips),
                editCanvas.getSize(), new ImageColor(Color.RED), editView.toX(centerX), editView.toY(centerY),
                borderBitmap, borderStyle);
        editCanvas.addItem(text);
        gestureListener.setSelectedItem(text);
    }

    /**
     * When the AR engine package is not ready, this shows a toast and returns false, and
     * startArPreview stops there.
     */
    private boolean checkArEngine() {
        if (!AREnginesApk.isAREngineApkReady(this)) {
            Toast.makeText(this, getResources().getString(R.string.call_ar_hint), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void requestCameraPermission() {
        // A new requester is taken for each request and kept in cameraPermissionRequester; the
        // outcome arrives in the permission callbacks under REQUEST_CODE_CAMERA.
        cameraPermissionRequester = getPermissionHelper();
        cameraPermissionRequester.requestPermissions(this, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
    }

    private void showPhotoPickPopup() {
        // The popup is built once and reused. Only its pick-photo button acts: it asks for storage
        // read access, and a grant continues in onPermissionsGranted.
        if (photoPickPopup == null) {
            photoPickPopup = new PhotoPickPopup(this, false, v -> {
                int id = v.getId();
                if (id == R.id.pick_photo_button) {
                    permissionRequester.requestPermissions(this, REQUEST_CODE_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    photoPickPopup.dismiss();
                }
            });
        }
        // Skips showing when the popup is already visible, since both the custom icon and the
        // custom label call here.
        if (!photoPickPopup.isShowing()) {
            photoPickPopup.showAtLocation(findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Built with a null click listener, cannot be dismissed by tapping outside, and reports
     * REQUEST_CODE_CAMERA.
     */
    private void showCameraPermissionDialog() {
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.setPositiveTextColor(getColor(R.color.common_dialog_cancel));
        dialogConfig.setMessage(getString(R.string.call_remind_per));
        dialogConfig.setPositiveText(getString(R.string.minors_dialog_button));
        CommonDialog commonDialog = new CommonDialog(this, null, dialogConfig, false, REQUEST_CODE_CAMERA);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * Runs from the view's onReady callback. Brush size is chosen in this order: paintUnitSize ×
     * unit size if positive, else paintSize if positive, else the canvas's current size. For
     * example, paintUnitSize 2 with a unit size of 3 gives 6.
     */
    private void initEditSettings() {
        float mBrushSize = 0;
        if (params.paintUnitSize > 0) {
            mBrushSize = params.paintUnitSize * editCanvas.getUnitSize();
        }
        if (mBrushSize <= 0) {
            mBrushSize = params.paintSize > 0 ? params.paintSize : editCanvas.getSize();
        }
        editCanvas.setSize(mBrushSize);

        editCanvas.setPen(EditPen.BRUSH);
        editCanvas.setShape(EditShape.HAND_WRITE);
        editCanvas.setColor(new ImageColor(params.paintColor));
        gestureListener.setItemScaleEnabled(params.itemScaleEnabled);
        // Seeds penSizes so the first pen switch in EditorView.setPen has a size to restore: brush
        // and eraser share the start size, and text gets 18 units.
        penSizes.put(EditPen.BRUSH, editCanvas.getSize());
        penSizes.put(EditPen.ERASER, editCanvas.getSize());
        penSizes.put(EditPen.TEXT, 18 * editCanvas.getUnitSize());
    }

    /**
     * Only an empty canvas closes at once. Otherwise the dialog's positive button discards the
     * edits by finishing, and its negative button leaves the editor open.
     */
    private void handleBack() {
        if (editCanvas.getAllItem() != null && editCanvas.getItemCount() != 0) {
            DialogConfig dialogConfig = new DialogConfig();
            dialogConfig.setMessage(getString(R.string.editor_saving_picture));
            dialogConfig.setNegativeText(getString(R.string.common_dialog_cancel));
            dialogConfig.setNegativeTextColor(getColor(R.color.tab_checked));
            dialogConfig.setPositiveText(getString(R.string.editor_not_save));
            dialogConfig.setPositiveTextColor(getColor(R.color.tab_checked));
            CommonDialog commonDialog = new CommonDialog(this,
                    new CommonDialog.DialogClickListener() {
                        @Override
                        public void onPositive(View view) {
                            finish();
                        }

                        @Override
                        public void onNegative(View view) {
                        }
                    }, dialogConfig, false);
            commonDialog.show();
        } else {
            finish();
        }
    }

    /**
     * 编辑控件状态更新
     */
    public void onPermissionDialogClosed(){
        updateActionButtons();
    }

    /**
     * Undo, save and preview are enabled only while at least one item exists and nothing is
     * selected. Redo is set separately from the redo count.
     */
    private void updateActionButtons() {
        if (editCanvas.getAllItem() != null && editCanvas.getItemCount() != 0
                && gestureListener.getSelectedItem() == null) {
            undoButton.setEnabled(true);
            saveButton.setEnabled(true);
            previewButton.setEnabled(true);
        } else {
            undoButton.setEnabled(false);
            saveButton.setEnabled(false);
            previewButton.setEnabled(false);
        }
    }

    /**
     * Each shape toggle works the same way. A tap on a selected button deselects it, returns to
     * freehand and drops the selected item; a tap on an unselected button selects it and sets its
     * shape. selectShapeButton clears the other buttons.
     */
    private void toggleArrow() {
        if (arrowButton.isSelected()) {
            arrowButton.setSelected(false);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            arrowButton.setSelected(true);
            editCanvas.setShape(EditShape.ARROW);
        }
    }

    private void toggleBoldArrow() {
        if (boldArrowButton.isSelected()) {
            boldArrowButton.setSelected(false);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            boldArrowButton.setSelected(true);
            editCanvas.setShape(EditShape.BOLD_ARROW);
        }
    }

    private void toggleCircle() {
        if (circleButton.isSelected()) {
            circleButton.setSelected(false);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            circleButton.setSelected(true);
            editCanvas.setShape(EditShape.HOLLOW_CIRCLE);
        }
    }

    /**
     * Edit mode stays on while drawing freehand or while an item is selected; any other shape with
     * nothing selected turns it off.
     */
    private void updateEditMode() {
        if ((editCanvas.getShape() == EditShape.HAND_WRITE) || gestureListener.getSelectedItem() != null) {
            editView.setEditMode(true);
        } else {
            editView.setEditMode(false);
        }
    }

    /**
     * Must run after initEditView, because the listener wraps editView. Selection changes go to
     * handleItemSelection together with itemListener, which is attached to an item when it is
     * selected and removed when it is deselected.
     */
    private void initGestureListener() {
        gestureListener = new EditGestureListener(editView, new EditGestureListener.SelectionCallback() {
            EditListener itemListener = new EditListener() {
                @Override public void onPropertyChanged(int property) {
                    // Property changes are ignored while nothing is selected; otherwise this
                    // listener only logs.
                    if (gestureListener.getSelectedItem() == null) {
                        return;
                    }
                    if (property == 6) {
                        LogManager.getInstance().info(TAG, "chang color !");
                    }
                }
            };

            @Override public void onSelectedItem(EditCanvas canvas, EditItem item, boolean selected) {
                handleItemSelection(selected, item, itemListener);
            }

            @Override public void onCreateItem(EditCanvas canvas, float x, float y) {
            }
        });
    }

    private void toggleLine() {
        if (lineButton.isSelected()) {
            lineButton.setSelected(false);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            lineButton.setSelected(true);
            editCanvas.setShape(EditShape.LINE);
        }
    }

    private void toggleSquare() {
        if (squareButton.isSelected()) {
            squareButton.setSelected(false);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            squareButton.setSelected(true);
            editCanvas.setShape(EditShape.HOLLOW_RECT);
        }
    }

    /**
     * 初始化控件
     */
    private void initPanel() {
        // Must run before the final setEditMode call in onCreate, because EditorView.setEditMode
        // touches the containers looked up here.
        editorPanel = findViewById(R.id.editor_panel);
        hidePanelButton = findViewById(R.id.editor_btn_hide_panel);

        shapeContainer = findViewById(R.id.shape_container);
        penContainer = findViewById(R.id.pen_container);

        sizeContainer = findViewById(R.id.size_container);

        colorButton = findViewById(R.id.btn_set_color);
        colorButtonContainer = findViewById(R.id.btn_set_color_container);
        // Installs the touch listener on editView. The listener reads hidePanelButton and the
        // runnables only when a touch arrives, so creating the runnables below this call is still
        // in time.
        initPanelAutoHide();

        // These 150 ms fades are used by showView and hideView.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(150);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(150);
        hidePanelRunnable = new Runnable() {
            @Override public void run() {
                hideView(editorPanel);
            }
        };
        showPanelRunnable = new Runnable() {
            @Override public void run() {
                showView(editorPanel);
            }
        };
    }

    /**
     * Writes previewBitmap to the preview path first, then passes the AR screen the title, the AR
     * image path and that preview path. The result comes back under REQUEST_CODE_PREVIEW.
     */
    private void startArPreview() {
        if (checkArEngine()) {
            String previewImagePath = FileUtils.getPreviewImagePath(this);
            FileUtils.saveBitmapAsPng(this, previewBitmap, previewImagePath);
            Intent intent = new Intent(this, AR2DTrackActivity.class);
            intent.putExtra("NAME", titleView.getText().toString());
            intent.putExtra("PATH", arImagePath);
            intent.putExtra("SHOW_PATH", previewImagePath);
            intent.putExtra("PREVIEW", true);
            com.huawei.secure.android.common.intent.b.b(this, intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Start state: nothing can be undone, redone, previewed or saved until items appear.
     */
    private void disableActionButtons() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        previewButton.setEnabled(false);
        saveButton.setEnabled(false);
    }

    /**
     * Each tap animates the canvas rotation by 90 degrees over 250 ms, for example from 90 to 180.
     * Taps during a running animation are ignored, so a turn is not cut short and the angle keeps
     * stepping in whole quarter turns.
     */
    private void rotateImage() {
        if (rotateAnimator == null) {
            rotateAnimator = new ValueAnimator();
            // 旋转动画，每次旋转90度
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    // The cast to int holds because the values come from setIntValues below.
                    int value = (int) animation.getAnimatedValue();
                    editCanvas.setIImage2DRotation(value);
                }
            });
            rotateAnimator.setDuration(250);
        }

        if (rotateAnimator.isRunning()) {
            return;
        }

        rotateAnimator.setIntValues(editCanvas.getIImage2DRotation(), editCanvas.getIImage2DRotation() + 90);
        rotateAnimator.start();
    }

    /**
     * While a finger is down, the panel hides after params.panelHideDelay ms; after release it
     * reappears after the same delay. A new touch cancels whichever runnable is pending. Nothing
     * happens when the user hid the panel by hand or when the delay is zero or less.
     */
    private void initPanelAutoHide() {
        editView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (hidePanelButton.isSelected() || params.panelHideDelay <= 0) {
                    return false;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        editorPanel.removeCallbacks(hidePanelRunnable);
                        editorPanel.removeCallbacks(showPanelRunnable);
                        editorPanel.postDelayed(hidePanelRunnable, params.panelHideDelay);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        editorPanel.removeCallbacks(hidePanelRunnable);
                        editorPanel.removeCallbacks(showPanelRunnable);
                        editorPanel.postDelayed(showPanelRunnable, params.panelHideDelay);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the edit view's own touch handling.
                return false;
            }
        });
    }

    /**
     * Routes Back through the back button so that handleBack's unsaved-changes dialog covers both
     * paths.
     */
    @Override public void onBackPressed() {
        backButton.performClick();
    }

    /**
     * Dispatches clicks by view id in three independent chains: text style, text border and pen.
     * An id the pen chain does not match ends in handleEditorClick. The bold and italic branches
     * here flip the flags but not the buttons' selected state.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.bold_btn) {
            isBold = !isBold;
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setBold(isBold);
            }
        } else if (view.getId() == R.id.italic_btn) {
            isItalic = !isItalic;
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setItalic(isItalic);
            }
        }

        if (view.getId() == R.id.text_board_1) {
            // If the resource fails to decode, the border stays as it was.
            Bitmap ticket = BitmapFactory.decodeResource(getResources(), R.drawable.board_1);
            if (ticket != null) {
                editCanvas.setBorder(ticket, EditOptions.Style.STYLE_1);
            }
        } else if (view.getId() == R.id.text_board_2) {
            Bitmap ticket = BitmapFactory.decodeResource(getResources(), R.drawable.board_2);
            if (ticket != null) {
                editCanvas.setBorder(ticket, EditOptions.Style.STYLE_2);
            }
        } else if (view.getId() == R.id.text_board_0) {
            editCanvas.setBorder(null, EditOptions.Style.STYLE_NONE);
        }

        if (view.getId() == R.id.btn_pen_hand) {
            editCanvas.setPen(EditPen.BRUSH);
        } else if (view.getId() == R.id.btn_pen_eraser) {
            editCanvas.setPen(EditPen.ERASER);
        } else if (view.getId() == R.id.btn_pen_text) {
            editCanvas.setPen(EditPen.TEXT);
        } else {
            handleEditorClick(view);
        }
    }

    /**
     * A camera grant continues the preview. A storage grant opens the system image picker under
     * request code 10002, which onActivityResult handles.
     */
    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            startArPreview();
        } else if (requestCode == REQUEST_CODE_STORAGE) {
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
            pickPhotoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "vnd.android.cursor.dir/image");
            com.huawei.secure.android.common.intent.b.b(this, pickPhotoIntent, 10002);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled pick or preview changes nothing, so the
        // preview button stays disabled after a cancelled preview.
        if (resultCode == RESULT_OK) {
            if (10002 == requestCode) {
                if (data != null && data.getData() != null) {
                    // The picked image is passed to BitmapLoader.scaleTo with a quarter of the
                    // edit view's width and height. Each placement coordinate is the screen centre
                    // plus toCanvasOffset of the bitmap side, converted with toX and toY.
                    Bitmap bitmap = BitmapLoader.scaleTo(BitmapLoader.fromUri(this, data.getData()),
                            editView.getWidth() / 4, editView.getHeight() / 4);
                    if (bitmap != null) {
                        BitmapLayer bitmapLayer =
                                new BitmapLayer(editCanvas, bitmap,
                                        editView.toX(centerX + toCanvasOffset(bitmap.getWidth())),
                                        editView.toY(centerY + toCanvasOffset(bitmap.getHeight())));
                        // The layer is added, selected and redrawn. EditorView.addItem does not
                        // select BitmapLayers itself, so the selection is set here.
                        editCanvas.addItem(bitmapLayer);
                        gestureListener.setSelectedItem(bitmapLayer);
                        editCanvas.refresh();
                    }
                }
            } else if (REQUEST_CODE_PREVIEW == requestCode) {
                previewButton.setEnabled(true);
            }
        }
    }

    /**
     * 初始化编辑界面
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params may already be set; otherwise it comes from the launch intent. Without it, or
        // without both image paths, the activity finishes before any layout is set.
        if (params == null) {
            SafeIntent safeIntent = new SafeIntent(getIntent());
            Bundle extras = safeIntent.getExtras();
            if (extras != null) {
                params = extras.getParcelable(KEY_EDITOR_PARAMS);
            }
        }
        if(params == null) {
            LogManager.getInstance().error(TAG, "mIImage2DParams is null!");
            finish();
            return;
        }
        // Called before any field of params is read below.
        params.resolveAliases();

        permissionRequester = getPermissionHelper();
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so the centre is that of the whole display.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        centerX = dm.widthPixels / 2;
        centerY = dm.heightPixels / 2;

        imagePath = params.imagePath;
        arImagePath = params.arImagePath;
        scanImagePath = params.scanImagePath;

        if((imagePath == null) || (arImagePath == null)) {
            LogManager.getInstance().error(TAG, "mImagePath is null!");
            finish();
            return;
        }

        if(params.fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The activity closes if the main image fails to load. The scan image is optional and
        // stays null when its path is empty.
        Bitmap bitmap = BitmapLoader.load(imagePath, this);
        if(bitmap == null) {
            LogManager.getInstance().error(TAG, "bitmap is null!");
            finish();
            return;
        }

        Bitmap scanBitmap = null;
        if(!TextUtils.isEmpty(scanImagePath)) {
            scanBitmap = BitmapLoader.load(scanImagePath, this);
        }

        // The layout must be set before initEditView, because the EditorView constructor looks up
        // the brush-edit button.
        setContentView(R.layout.activity_scene_edit);
        setFullScreen(true);

        initEditView(bitmap, scanBitmap);
        initGestureListener();

        EditTouchDetector touchDetector = new EditTouchDetector(getApplicationContext(), gestureListener);
        editorContainer = findViewById(R.id.editor_container);
        editView.setDefaultTouchDetector(touchDetector);
        editCanvas.setIsDrawableOutside(params.drawableOutside);
        // A value of -1 for both sizes is MATCH_PARENT.
        editorContainer.addView(editView, -1, -1);
        editCanvas.setIImage2DMinScale(params.minScale);
        editCanvas.setIImage2DMaxScale(params.maxScale);
        //--------------------------------------2D编辑页面---------------------------
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(view -> handleBack());

        titleView = findViewById(R.id.tv_title);
        titleView.setText(params.title);
        undoButton = findViewById(R.id.iv_undo);
        undoButton.setOnClickListener(view -> editCanvas.undo());
        redoButton = findViewById(R.id.iv_redo);
        // redo(1) redoes one step. The button is then set again from the remaining redo count, so
        // the second check decides its final state.
        redoButton.setOnClickListener(view -> {
            if (!editCanvas.redo(1)) {
                redoButton.setEnabled(false);
            }
            if (editCanvas.getRedoItemCount() > 0) {
                redoButton.setEnabled(true);
            } else {
                redoButton.setEnabled(false);
            }

            updateActionButtons();
        });
        previewButton = findViewById(R.id.iv_preview);
        // Disabled here and re-enabled only in onActivityResult, for REQUEST_CODE_PREVIEW with
        // RESULT_OK.
        previewButton.setOnClickListener(view -> {
            previewButton.setEnabled(false);
            editCanvas.preview();
        });

        saveButton = findViewById(R.id.iv_save);
        // With items present, saving goes to the canvas and the activity stays open. An empty
        // canvas just closes without setting a result.
        saveButton.setOnClickListener(view -> {
            if (editCanvas.getAllItem() != null && editCanvas.getItemCount() != 0) {
                editCanvas.save();
                return;
            }
            finish();
        });

        tagTextLayout = findViewById(R.id.ll_tag_text);
        tagTab = findViewById(R.id.tv_text_tag);
        // The two tabs are exclusive: each selects itself, clears the other and shows only its own
        // layout.
        tagTab.setOnClickListener(view -> {
            tagTab.setSelected(true);
            textTab.setSelected(false);
            tagLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
        });
        textTab = findViewById(R.id.tv_text_text);
        textTab.setOnClickListener(view -> {
            tagTab.setSelected(false);
            textTab.setSelected(true);
            tagLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
        });

        colorSeekBar = findViewById(R.id.color_seekbar);
        // The slider starts at the top of its range, a value that getGradientColor handles as a
        // special case.
        colorSeekBar.setMax(MAX_COLOR_PROGRESS);
        colorSeekBar.setProgress(MAX_COLOR_PROGRESS);
        colorSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Both live changes and release set an ImageColor that carries the
                        // progress, so showBrushPanel and showTextPanel can restore the slider
                        // from an item's color.
                        editCanvas.setColor(new ImageColor(getGradientColor(progress),
                                progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        editCanvas.setColor(new ImageColor(getGradientColor(seekBar.getProgress()),
                                seekBar.getProgress()));
                    }
                }
        );
        strokeSizeSeekBar = findViewById(R.id.storksize_seekbar);
        strokeSizeSeekBar.setMax(100);
        strokeSizeSeekBar.setProgress(50);
        strokeSizeSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress below 10 is clamped, so sizes run from 4 to 40; the start
                        // progress of 50 gives 20.
                        editCanvas.setSize(Math.max(10, progress) * 0.4f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        editCanvas.setSize(Math.max(10, seekBar.getProgress()) * 0.4f);
                    }
                }
        );
        // Both sliders stay hidden until an item is selected.
        colorSeekBar.setVisibility(View.GONE);
        strokeSizeSeekBar.setVisibility(View.GONE);

        textLayout = findViewById(R.id.ll_text);
        boldButton = findViewById(R.id.iv_scene_bold);
        // Unlike onClick, this handler also flips the button's selected state; the flag and the
        // selected item follow it.
        boldButton.setOnClickListener(view -> {
            toggleTextStyleButton(EditOptions.TextStyle.BOLD);
            isBold = !isBold;
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setBold(isBold);
            }
        });
        italicButton = findViewById(R.id.iv_scene_italic);
        italicButton.setOnClickListener(view -> {
            toggleTextStyleButton(EditOptions.TextStyle.ITALIC);
            isItalic = !isItalic;
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setItalic(isItalic);
            }
        });

        modelLayout = findViewById(R.id.ll_model);
        boldArrowButton = findViewById(R.id.iv_scene_bold_arrow);
        boldArrowButton.setOnClickListener(view -> selectShapeButton(EditOptions.ShapeButton.BOLD_ARROW));
        arrowButton = findViewById(R.id.iv_scene_arrow);
        arrowButton.setOnClickListener(view -> selectShapeButton(EditOptions.ShapeButton.ARROW));
        lineButton = findViewById(R.id.iv_scene_line);
        lineButton.setOnClickListener(view -> selectShapeButton(EditOptions.ShapeButton.LINE));
        circleButton = findViewById(R.id.iv_scene_circle);
        circleButton.setOnClickListener(view -> selectShapeButton(EditOptions.ShapeButton.CIRCLE));
        squareButton = findViewById(R.id.iv_scene_square);
        squareButton.setOnClickListener(view -> selectShapeButton(EditOptions.ShapeButton.SQUARE));

        tagLayout = findViewById(R.id.ll_tag);
        borderNoneButton = findViewById(R.id.iv_border_style_none);
        // Each border button selects itself and stores the style and bitmap for new text layers.
        // Through createTextLayer it adds a text layer when none is selected; when one is
        // selected, the view's setBorder restyles that item instead.
        borderNoneButton.setOnClickListener(view -> {
            selectBorderButton(EditOptions.Style.STYLE_NONE);
            editView.setBorder(null, EditOptions.Style.STYLE_NONE);
            borderBitmap = null;
            borderStyle = EditOptions.Style.STYLE_NONE;
            createTextLayer();
        });
        border1Button = findViewById(R.id.iv_border_style_1);
        border1Button.setOnClickListener(view -> {
            selectBorderButton(EditOptions.Style.STYLE_1);
            borderStyle = EditOptions.Style.STYLE_1;
            setBorderBitmap(R.drawable.icon_border_style_1);
            createTextLayer();
        });
        border2Button = findViewById(R.id.iv_border_style_2);
        border2Button.setOnClickListener(view -> {
            selectBorderButton(EditOptions.Style.STYLE_2);
            borderStyle = EditOptions.Style.STYLE_2;
            setBorderBitmap(R.drawable.icon_border_style_2);
            createTextLayer();
        });
        border3Button = findViewById(R.id.iv_border_style_3);
        border3Button.setOnClickListener(view -> {
            selectBorderButton(EditOptions.Style.STYLE_3);
            borderStyle = EditOptions.Style.STYLE_3;
            setBorderBitmap(R.drawable.icon_border_style_3);
            createTextLayer();
        });

        modelIcon = findViewById(R.id.iv_scene_model);
        // The model icon and label act the same: toggle the model panel, recheck edit mode, then
        // switch to the brush pen.
        modelIcon.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.MODEL, true);
            updateEditMode();
            editCanvas.setPen(EditPen.BRUSH);
        });
        modelLabel = findViewById(R.id.tv_scene_model);
        modelLabel.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.MODEL, true);
            updateEditMode();
            editCanvas.setPen(EditPen.BRUSH);
        });
        textIcon = findViewById(R.id.iv_scene_text);
        textIcon.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.TEXT, true);
            updateEditMode();
        });
        textLabel = findViewById(R.id.tv_scene_text);
        textLabel.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.TEXT, true);
            updateEditMode();
        });
        customIcon = findViewById(R.id.iv_scene_custom);
        // The custom tab opens the photo picker on every tap, including a tap that closes the
        // panel.
        customIcon.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.CUSTOM, true);
            updateEditMode();
            showPhotoPickPopup();
        });
        customLabel = findViewById(R.id.tv_scene_custom);
        customLabel.setOnClickListener(view -> {
            switchPanel(EditOptions.Panel.CUSTOM, true);
            updateEditMode();
            showPhotoPickPopup();
        });

        // initPanel must come before setEditMode(true), whose override touches the panel
        // containers. That call takes effect only if the view is not already in edit mode.
        disableActionButtons();
        initPanel();
        editView.setEditMode(true);

        // Sets the start color from the top slider value, which also tints the slider thumb.
        editCanvas.setColor(new ImageColor(getGradientColor(MAX_COLOR_PROGRESS)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in edit mode leaves edit mode and consumes the key; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && editView.isEditMode()) {
            editView.setEditMode(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches with params as a parcelable extra; the caller receives the onSaved result under
     * requestCode.
     */
    public static void startForResult(Activity activity, Image2DParams params, int requestCode) {
        Intent intent = new Intent(activity, Image2DActivity.class);
        intent.putExtra(KEY_EDITOR_PARAMS, params);
        com.huawei.secure.android.common.intent.b.b(activity, intent, requestCode);
    }

    /**
     * Fills only the image path and output fields of a new Image2DParams. onCreate still needs
     * arImagePath to be non-null after resolveAliases.
     */
    @Deprecated
    public static void startWithOutput(Activity activity, String imagePath, String outputPath,
            boolean outputIsDirectory, int requestCode) {
        Image2DParams params = new Image2DParams();
        params.imagePath = imagePath;
        params.outputPath = outputPath;
        params.outputIsDirectory = outputIsDirectory;
        startForResult(activity, params, requestCode);
    }

    @Deprecated
    public static void startWithImage(Activity activity, String imagePath, int requestCode) {
        Image2DParams params = new Image2DParams();
        params.imagePath = imagePath;
        startForResult(activity, params, requestCode);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores params under the same key as the launch extra, so both sources are read the same
        // way.
        if(null != outState) {
            outState.putParcelable(Image2DActivity.KEY_EDITOR_PARAMS, params);
        }
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if(null != savedInstanceState) {
            params = savedInstanceState.getParcelable(KEY_EDITOR_PARAMS);
        }
    }
    /**
     * Blends each channel linearly and forces alpha to 255. For example, percent 0.5 from red 0 to
     * red 200 gives red 100, and the int cast truncates fractions such as 100.5 to 100.
     */
    private int blendColor(float percent, int startColor, int endColor) {
        int startAR = Color.red(startColor);
        int startAB = Color.blue(startColor);
        int startAG = Color.green(startColor);
        int endAR = Color.red(endColor);
        int endAB = Color.blue(endColor);
        int endAG = Color.green(endColor);

        int newR = (int) (startAR + (endAR - startAR) * percent);
        int newG = (int) (startAG + percent * (endAG - startAG));
        int newB = (int) (startAB + (endAB - startAB) * percent);

        return Color.argb(255, newR, newG, newB);
    }

    /**
     * Last size used by each pen. EditorView.setPen writes and reads it, and initEditSettings
     * seeds it.
     */
    private Map<PenType, Float> penSizes = new HashMap<>();

    /**
     * 判断笔的种类是否为画笔 true为画笔
     * @param pen PenType
     * @return boolean
     */
    private boolean isPaintPen(PenType pen) {
        // Only eraser and bitmap pens are excluded, so brush and text return true.
        // EditorView.setColor uses this to decide whether the color button and the selected item
        // follow a color change.
        return !(pen == EditPen.ERASER || pen == EditPen.BITMAP);
    }

    /**
     * 编辑视图, 画笔、形状和颜色变化时同步更新面板
     */
    private class EditorView extends ImageEditView {
        /**
         * Maps each pen and shape to the button that shows it; BOLD_ARROW and ARROW share one
         * button id.
         */
        private Map<PenType, Integer> penButtonIds = new HashMap<>();
        private Map<ShapeType, Integer> shapeButtonIds;
        private View brushEditButton;
        /**
         * Holds the canvas's drawable-outside flag from before edit mode, restored when edit mode
         * ends; it is null until edit mode is first entered.
         */
        private Boolean savedDrawableOutside;

        EditorView(Context context, Bitmap bitmap, Bitmap scanBitmap, boolean optimizeDrawing,
                ImageEditListener listener) {
            super(context, bitmap, scanBitmap, optimizeDrawing, listener);

            penButtonIds.put(EditPen.BRUSH, R.id.btn_pen_hand);
            penButtonIds.put(EditPen.ERASER, R.id.btn_pen_eraser);
            penButtonIds.put(EditPen.TEXT, R.id.btn_pen_text);
            penButtonIds.put(EditPen.BITMAP, R.id.btn_pen_bitmap);

            shapeButtonIds = new HashMap<>();
            shapeButtonIds.put(EditShape.HAND_WRITE, R.id.btn_hand_write);
            shapeButtonIds.put(EditShape.BOLD_ARROW, R.id.btn_arrow);
            shapeButtonIds.put(EditShape.ARROW, R.id.btn_arrow);
            shapeButtonIds.put(EditShape.LINE, R.id.btn_line);
            shapeButtonIds.put(EditShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            shapeButtonIds.put(EditShape.HOLLOW_RECT, R.id.btn_holl_rect);

            // Looked up on the activity, so the layout must already be set when this view is
            // built.
            brushEditButton = Image2DActivity.this.findViewById(R.id.editor_btn_brush_edit);
            savedDrawableOutside = null;
        }

        @Override
        public void setBorder(Bitmap bitmap, EditOptions.Style style) {
            // Does not pass the border to the base view; it only restyles the selected item and
            // does nothing when no item is selected.
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setBorder(bitmap, style);
            }
        }

        @Override
        public void clear() {
            // After clearing, no item stays selected and nothing can be redone.
            super.clear();
            gestureListener.setSelectedItem(null);
            redoButton.setEnabled(false);
        }

        @Override
        public boolean undo() {
            // The selection is dropped before undoing so the undone item is not left selected; the
            // redo button then follows the redo count.
            gestureListener.setSelectedItem(null);
            boolean b = super.undo();
            if (getRedoItemCount() > 0) {
                redoButton.setEnabled(true);
            } else {
                redoButton.setEnabled(false);
            }

            updateActionButtons();

            return b;
        }

        /**
         * A color change reaches the color button and the selected item only for painting pens
         * with an ImageColor value. With an eraser or bitmap pen, or another EditColor type, only
         * the canvas color changes. The selected item receives getColor().copy().
         */
        @Override public void setColor(EditColor color) {
            PenType pen = getPen();
            super.setColor(color);
            ImageColor imageColor;
            if (color instanceof ImageColor) {
                imageColor = (ImageColor) color;
            } else {
                imageColor = null;
            }
            if ((imageColor != null) && isPaintPen(pen)) {
                if (imageColor.getType() == ImageColor.Type.COLOR) {
                    colorButton.setBackgroundColor(imageColor.getColor());
                } else if (imageColor.getType() == ImageColor.Type.BITMAP) {
                    colorButton.setBackgroundDrawable(new BitmapDrawable(imageColor.getBitmap()));
                }

                if (gestureListener.getSelectedItem() != null) {
                    gestureListener.getSelectedItem().setColor(getColor().copy());
                }
            }
        }

        /**
         * A call with the current mode returns at once, so the saved drawable-outside flag is not
         * overwritten by the forced true value.
         */
        @Override public void setEditMode(boolean isEditMode) {
            if (isEditMode == isEditMode()) {
                return;
            }
            super.setEditMode(isEditMode);
            brushEditButton.setSelected(isEditMode);
            if (isEditMode) {
                // Entering edit mode lets drawing go outside the image and hides the pen, shape,
                // size and color containers.
                savedDrawableOutside = editCanvas.isDrawableOutside();
                editCanvas.setIsDrawableOutside(true);
                penContainer.setVisibility(View.GONE);
                shapeContainer.setVisibility(View.GONE);
                sizeContainer.setVisibility(View.GONE);
                colorButtonContainer.setVisibility(View.GONE);

                updateActionButtons();
            } else {
                // Leaving edit mode restores the flag and resets gestures. When nothing is
                // selected it re-applies the current pen so containers and size match it. It then
                // clears the selection and shows the pen and size containers.
                if (savedDrawableOutside != null) {
                    editCanvas.setIsDrawableOutside(savedDrawableOutside);
                }

                gestureListener.reset();

                if (gestureListener.getSelectedItem() == null) {
                    setPen(getPen());
                }
                gestureListener.setSelectedItem(null);

                penContainer.setVisibility(View.VISIBLE);
                sizeContainer.setVisibility(View.VISIBLE);

                updateActionButtons();
            }
        }

        /**
         * Shape options show for brush and eraser, and the color button for every pen except
         * eraser and bitmap. For example, TEXT hides shapes and shows color.
         */
        @Override public void setPen(PenType pen) {
            PenType lastPen = getPen();
            super.setPen(pen);
            if ((pen == EditPen.BITMAP) || (pen == EditPen.TEXT)) {
                shapeContainer.setVisibility(View.GONE);
                if (pen == EditPen.BITMAP) {
                    colorButtonContainer.setVisibility(View.GONE);
                } else {
                    colorButtonContainer.setVisibility(View.VISIBLE);
                }
            } else {
                shapeContainer.setVisibility(View.VISIBLE);
                if (pen == EditPen.ERASER) {
                    colorButtonContainer.setVisibility(View.GONE);
                } else {
                    colorButtonContainer.setVisibility(View.VISIBLE);
                }
            }

            selectButton(penButtonIds.values(), penButtonIds.get(pen));
            // With nothing selected, the old pen's size is stored and the new pen's stored size
            // restored; switching from brush to text, for example, restores the text size seeded
            // in initEditSettings. In edit mode the shape and color containers are hidden again,
            // and the pen's color is re-applied. With an item selected, its size is left alone.
            if (gestureListener.getSelectedItem() == null) {
                penSizes.put(lastPen, getSize());
                Float rencentSize = penSizes.get(pen);
                if (rencentSize != null) {
                    editCanvas.setSize(rencentSize);
                }

                if (isEditMode()) {
                    shapeContainer.setVisibility(View.GONE);
                    colorButtonContainer.setVisibility(View.GONE);
                }
                applyPenColor(pen);
            } else {
                shapeContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Takes the color from the color button's background, which setColor fills with a
         * ColorDrawable or, for bitmap colors, a BitmapDrawable. Brush, text and bitmap pens read
         * it the same way; the eraser only logs.
         */
        private void applyPenColor(PenType pen) {
            if (pen == EditPen.BRUSH) {
                Drawable background = colorButton.getBackground();
                if (background instanceof ColorDrawable) {
                    editCanvas.setColor(new ImageColor(((ColorDrawable) background).getColor()));
                } else {
                    editCanvas.setColor(new ImageColor(((BitmapDrawable) background).getBitmap()));
                }
            } else if (pen == EditPen.ERASER) {
                LogManager.getInstance().info("IImage2DView", "ERASER");
            } else if (pen == EditPen.TEXT) {
                Drawable background = colorButton.getBackground();
                if (background instanceof ColorDrawable) {
                    editCanvas.setColor(new ImageColor(((ColorDrawable) background).getColor()));
                } else {
                    editCanvas.setColor(new ImageColor(((BitmapDrawable) background).getBitmap()));
                }
            } else if (pen == EditPen.BITMAP) {
                Drawable background = colorButton.getBackground();
                if (background instanceof ColorDrawable) {
                    editCanvas.setColor(new ImageColor(((ColorDrawable) background).getColor()));
                } else {
                    editCanvas.setColor(new ImageColor(((BitmapDrawable) background).getBitmap()));
                }
            }
        }

        /**
         * Keeps the shape button row in step with the current shape; both arrow shapes select the
         * same button.
         */
        @Override public void setShape(ShapeType shape) {
            super.setShape(shape);
            selectButton(shapeButtonIds.values(), shapeButtonIds.get(shape));
        }

        @Override
        public void setSize(float size) {
            // A size change also resizes the selected item, so the stroke slider edits it live.
            super.setSize(size);
            if (gestureListener.getSelectedItem() != null) {
                gestureListener.getSelectedItem().setSize(getSize());
            }
        }

        /**
         * Selects only the button whose id matches and deselects every other id in the collection.
         */
        private void selectButton(Collection<Integer> btnIds, int id) {
            for (int btnId : btnIds) {
                if (btnId == id) {
                    Image2DActivity.this.findViewById(btnId).setSelected(true);
                } else {
                    Image2DActivity.this.findViewById(btnId).setSelected(false);
                }
            }
        }

        /**
         * After each add, the redo button follows the redo count. Shape and stroke items are
         * selected automatically, while text and bitmap layers are left for their callers to
         * select.
         */
        @Override public void addItem(EditElement element) {
            super.addItem(element);
            if (getRedoItemCount() > 0) {
                redoButton.setEnabled(true);
            } else {
                redoButton.setEnabled(false);
            }

            if ((element instanceof EditItem) && !(element instanceof TextLayer)
                    && !(element instanceof BitmapLayer)) {
                gestureListener.setSelectedItem((EditItem) element);
            }
        }
    }

    /**
     * Only a camera denial is handled: the explanation dialog is shown and the buttons are
     * refreshed.
     */
    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            showCameraPermissionDialog();
            updateActionButtons();
        }
    }

    /**
     * An all-granted result for camera or storage just refreshes the buttons. Any other result
     * shows one dialog per listed permission, naming camera or storage and the reason. Other
     * permissions get empty text, and each dialog reports REQUEST_CODE_CAMERA.
     */
    @Override
    public void onPermissionsChecked(int requestCode, @NonNull List<String> perms, boolean isAllGranted) {
        if (isAllGranted) {
            if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_STORAGE) {
                updateActionButtons();
                return;
            }
        }

        for (String deniedPermission : perms) {
            String permission = "";
            String reason = "";
            if (Manifest.permission.CAMERA.equals(deniedPermission)) {
                permission = getString(R.string.permissions_camera);
                reason = getString(R.string.permissions_camera_video);
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission)) {
                permission = getString(R.string.permissions_storage);
                reason = getString(R.string.permissions_read_edit);
            }
            PermissionDialog permissionWindow = new PermissionDialog(this, permission, reason,
                    false, REQUEST_CODE_CAMERA);
            permissionWindow.show2();
        }
    }

    /**
     * 根据进度计算渐变颜色, 并同步设置进度条滑块颜色
     */
    public int getGradientColor(int position) {
        int endCol;
        // Progress 100 skips blending and returns the last table entry minus 0x01000000.
        if (position == 100) {
            endCol = gradientColors[gradientColors.length - 1] - 0x01000000;
            setColorThumb(endCol);
            return endCol;
        }
        // Worked example: progress 15 gives index 1, because 15 < 20 first holds at stop 2. The
        // rate is (15 - 10) / (20 - 10) = 0.5, so the result lies halfway between entries 1 and 2.
        int harfSize = findColorIndex(position);
        float rate = (harfSize >= 0 && harfSize < gradientPositions.length) ?
                (position - gradientPositions[harfSize] * 100)
                        / (100 * gradientPositions[harfSize + 1] - 100 * gradientPositions[harfSize]) : 0;

        // Indexes outside the table fall back to 0 for the start color and to a fixed value for
        // the end; a negative progress gives index -1, start color 0 and rate 0.
        int startCol = (harfSize >= 0 && harfSize < gradientColors.length) ? gradientColors[harfSize] : 0;
        endCol = (++harfSize >= 0 && harfSize < gradientColors.length) ? gradientColors[harfSize] : 0xFF0000;
        endCol = blendColor(rate, startCol, endCol);
        setColorThumb(endCol);
        return endCol;
    }

    /**
     * Returns one less than the first stop whose scaled position exceeds x, so progress 0 to 99
     * gives 0 to 7. Progress at or past 100 falls through to 0, which is why getGradientColor
     * handles 100 first.
     */
    private int findColorIndex(int x){
        for(int i = 0; i < gradientPositions.length; i++){
            if (x < 100 * gradientPositions[i]) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Builds a newly tinted thumb drawable on each call, choosing the pad or phone drawable by
     * screen type.
     */
    private void setColorThumb(int res) {
        TintableDrawable thumb = TintableDrawable.create(AppContext.getContext().getResources(),
                ScreenUtils.isPad(this) ? R.drawable.ic_color_thumb_pad : R.drawable.ic_color_thumb,
                AppContext.getContext().getTheme());
        thumb.setTint(res);
        colorSeekBar.setThumb(thumb);
    }

    /**
     * Takes a quarter of a pixel length, rounded half-up to two decimals, and multiplies it by the
     * view's current scale. For example, 301 px at scale 2 gives 75.25 × 2 = 150.5.
     */
    private float toCanvasOffset(int i) {
        return new BigDecimal(i).divide(new BigDecimal(4), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(editView.getIImage2DScale())).floatValue();
    }

    /**
     * Stores the decoded border for new text layers and, when decoding succeeds, restyles the
     * selected item through the view's setBorder; a failed decode leaves borderBitmap null.
     */
    private void setBorderBitmap(int textBoardId) {
        Bitmap ticket = BitmapFactory.decodeResource(getResources(), textBoardId);
        borderBitmap = ticket;
        if (borderBitmap != null) {
            editView.setBorder(borderBitmap, borderStyle);
        }
    }

    /**
     * 2d编辑界面初始化
     * @param bitmap Bitmap
     * @param scanBitmap Bitmap
     */
    private void initEditView(Bitmap bitmap, Bitmap scanBitmap) {
        // The listener ties the view to this activity: onReady applies the start settings,
        // onPreview starts the camera-permission path to the AR preview, and onSaved writes the
        // output files.
        editView = new EditorView(this, bitmap, scanBitmap, params.optimizeDrawing, new ImageEditListener() {
            @Override
            public void onSaved(EditCanvas canvas, List<Bitmap> bitmaps, Runnable runnable) {
                String editPathImage = null;
                String scanPathItimage = null;
                // The output names come from imagePath. "a/photo.png" gives "a/photo_edit.png" and
                // "a/photo_scan.png". "a/photo_edit.png" is kept as is, with the scan path
                // "a/photo_scan.png". Without "_edit" or ".png", the whole path is used as the
                // base name.
                if (imagePath.contains("_edit")) {
                    editPathImage = imagePath;
                    scanPathItimage = imagePath.substring(0, imagePath.indexOf("_edit")) + "_scan.png";
                } else {
                    int pngIndex = imagePath.indexOf(".png");
                    String baseName = pngIndex >= 0 ? imagePath.substring(0, pngIndex) : imagePath;
                    editPathImage = baseName + "_edit.png";
                    scanPathItimage = baseName + "_scan.png";
                }
                // bitmaps must hold at least two entries: index 0 is saved as the edit image and
                // index 1 as the scan image.
                FileUtils.saveBitmapAsPng(Image2DActivity.this, bitmaps.get(0), editPathImage);
                FileUtils.saveBitmapAsPng(Image2DActivity.this, bitmaps.get(1), scanPathItimage);
                Intent intent = new Intent();
                intent.putExtra(KEY_EDIT_IMAGE_PATH, editPathImage);
                intent.putExtra(KEY_SCAN_IMAGE_PATH, scanPathItimage);
                intent.putExtra(KEY_NAME, params.title);
                // The result carries both paths and the title, then the activity closes.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override public void onPreview(Bitmap bitmap) {
                previewBitmap = bitmap;
                requestCameraPermission();
            }

            @Override public void onReady(EditCanvas canvas) {
                initEditSettings();
            }
        });

        editCanvas = editView;
    }

    /**
     * Does nothing while finishing. The dialog opens prefilled with the layer's text or the
     * placeholder. A non-blank entry, read from the tag of the clicked view, either creates a
     * layer at downX/downY with the current size, a copy of the color and the border, or updates
     * the existing layer. Blank input is ignored.
     */
    private void showTextDialog(TextLayer textLayer, float downX, float downY) {
        if (isFinishing()) {
            return;
        }

        TipDialog.show(Image2DActivity.this,
                textLayer == null ? getResources().getString(R.string.editor_edit_tips)
                        : textLayer.getText(),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String text = ("" + v.getTag()).trim();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (textLayer == null) {
                            TextLayer newTextLayer = new TextLayer(editCanvas, text,
                                    editCanvas.getSize(), editCanvas.getColor().copy(), downX, downY,
                                    borderBitmap, borderStyle);
                            editCanvas.addItem(newTextLayer);
                            gestureListener.setSelectedItem(newTextLayer);
                        } else {
                            textLayer.updateText(text, null);
                        }
                        editCanvas.refresh();
                    }
                }, null);

        // When a new layer is being created, the pending auto-hide is cancelled so the panel stays
        // up during input.
        if (textLayer == null) {
            editorPanel.removeCallbacks(hidePanelRunnable);
        }
    }

    /**
     * 切换底部面板
     * @param pen EditOptions.Panel
     * @param isCloseForPenIdSame boolean
     */
    private void switchPanel(EditOptions.Panel pen, boolean isCloseForPenIdSame) {
        // Every sub-panel and both sliders are hidden first; the chosen branch then re-shows what
        // it needs, and updateActionButtons runs last.
        modelLayout.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        tagTextLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        colorSeekBar.setVisibility(View.GONE);
        strokeSizeSeekBar.setVisibility(View.GONE);

        switch (pen) {
            case MODEL:
                switchModelPanel(isCloseForPenIdSame);
                break;
            case TEXT:
                switchTextPanel(isCloseForPenIdSame);
                break;
            case CUSTOM:
                switchCustomPanel(isCloseForPenIdSame);
                break;
            default:
                break;
        }

        updateActionButtons();
    }

    /**
     * isCloseForIdSame is true for tab taps and false when an item selection opens the panel. A
     * tap on an already selected tab closes it and clears the selection; a selection only opens
     * the panel and keeps the item.
     */
    private void switchModelPanel(boolean isCloseForIdSame) {
        textIcon.setSelected(false);
        textLabel.setSelected(false);
        customIcon.setSelected(false);
        customLabel.setSelected(false);
        if (modelIcon.isSelected() & isCloseForIdSame) {
            modelIcon.setSelected(false);
            modelLabel.setSelected(false);
            modelLayout.setVisibility(View.GONE);
            gestureListener.setSelectedItem(null);
        } else {
            modelIcon.setSelected(true);
            modelLabel.setSelected(true);
            modelLayout.setVisibility(View.VISIBLE);
            boldArrowButton.setSelected(false);
            arrowButton.setSelected(false);
            lineButton.setSelected(false);
            circleButton.setSelected(false);
            squareButton.setSelected(false);
            if (isCloseForIdSame) {
                gestureListener.setSelectedItem(null);
            }
        }
        // Every call ends in freehand mode; showBrushPanel sets the item's own shape afterwards.
        editCanvas.setShape(EditShape.HAND_WRITE);
    }

    private void switchTextPanel(boolean isCloseForIdSame) {
        modelIcon.setSelected(false);
        modelLabel.setSelected(false);
        customIcon.setSelected(false);
        customLabel.setSelected(false);
        // Closing the text tab returns to the brush pen and freehand, drops the selection and
        // resets the border to none.
        if (textIcon.isSelected() & isCloseForIdSame) {
            textIcon.setSelected(false);
            textLabel.setSelected(false);
            tagTextLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            editCanvas.setPen(EditPen.BRUSH);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
            selectBorderButton(EditOptions.Style.STYLE_NONE);
            borderStyle = EditOptions.Style.STYLE_NONE;
            editView.setBorder(null, borderStyle);
            borderBitmap = null;
        } else {
            textIcon.setSelected(true);
            textLabel.setSelected(true);
            tagTextLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            // Opening the tab shows the border tab first. On a user tap, the selection is cleared
            // and the no-border button clicked, which through createTextLayer adds a new
            // placeholder text layer.
            tagTab.performClick();
            editCanvas.setPen(EditPen.TEXT);
            if (isCloseForIdSame) {
                gestureListener.setSelectedItem(null);
                borderNoneButton.performClick();
            }
        }
    }

    private void switchCustomPanel(boolean isCloseForIdSame) {
        modelIcon.setSelected(false);
        modelLabel.setSelected(false);
        textIcon.setSelected(false);
        textLabel.setSelected(false);
        // Both branches keep the bitmap pen; only the selection state and the tab highlight
        // differ.
        if (customIcon.isSelected() && isCloseForIdSame) {
            customIcon.setSelected(false);
            customLabel.setSelected(false);
            editCanvas.setPen(EditPen.BITMAP);
            editCanvas.setShape(EditShape.HAND_WRITE);
            gestureListener.setSelectedItem(null);
        } else {
            customIcon.setSelected(true);
            customLabel.setSelected(true);
            editCanvas.setPen(EditPen.BITMAP);
            if (isCloseForIdSame) {
                gestureListener.setSelectedItem(null);
            }
        }
    }

    /**
     * Hides both sliders, clears the other shape buttons and toggles the chosen one, then
     * re-evaluates edit mode from the resulting shape.
     */
    private void selectShapeButton(EditOptions.ShapeButton shape) {
        colorSeekBar.setVisibility(View.GONE);
        strokeSizeSeekBar.setVisibility(View.GONE);

        switch (shape) {
            case BOLD_ARROW:
                toggleBoldArrow();
                arrowButton.setSelected(false);
                lineButton.setSelected(false);
                circleButton.setSelected(false);
                squareButton.setSelected(false);
                break;
            case ARROW:
                boldArrowButton.setSelected(false);
                toggleArrow();
                lineButton.setSelected(false);
                circleButton.setSelected(false);
                squareButton.setSelected(false);
                break;
            case LINE:
                boldArrowButton.setSelected(false);
                arrowButton.setSelected(false);
                toggleLine();
                circleButton.setSelected(false);
                squareButton.setSelected(false);
                break;
            case CIRCLE:
                boldArrowButton.setSelected(false);
                arrowButton.setSelected(false);
                lineButton.setSelected(false);
                toggleCircle();
                squareButton.setSelected(false);
                break;
            case SQUARE:
                boldArrowButton.setSelected(false);
                arrowButton.setSelected(false);
                lineButton.setSelected(false);
                circleButton.setSelected(false);
                toggleSquare();
                break;
            default:
                break;
        }
        updateEditMode();
    }

    private void toggleTextStyleButton(EditOptions.TextStyle style) {
        switch (style) {
            case BOLD:
                boldButton.setSelected(!boldButton.isSelected());
                break;
            case ITALIC:
                italicButton.setSelected(!italicButton.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one border button ends up selected for each listed style.
     */
    private void selectBorderButton(EditOptions.Style style) {
        borderNoneButton.setSelected(false);
        border1Button.setSelected(false);
        border2Button.setSelected(false);
        border3Button.setSelected(false);
        switch (style) {
            case STYLE_NONE:
                borderNoneButton.setSelected(true);
                break;
            case STYLE_1:
                border1Button.setSelected(true);
                break;
            case STYLE_2:
                border2Button.setSelected(true);
                break;
            case STYLE_3:
                border3Button.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 根据画笔item初始化面板控件
     * @param editItem EditItem
     */
    private void showBrushPanel(EditItem editItem) {
        // Opens the model panel without clearing the selection, then sets the sliders from the
        // item. Color progress comes from its ImageColor, and stroke progress is size × 2.5 (size
        // 20 gives 50), set only for an ImageColor. A changed progress fires the slider listeners,
        // which write the color or size back to the selected item.
        switchPanel(EditOptions.Panel.MODEL, false);
        colorSeekBar.setVisibility(View.VISIBLE);
        if (editItem.getColor() instanceof ImageColor) {
            ImageColor editColor = (ImageColor) editItem.getColor();
            colorSeekBar.setProgress(editColor.getProgress());
            strokeSizeSeekBar.setProgress((int) (editItem.getSize() * SIZE_TO_PROGRESS));
        } else {
            colorSeekBar.setProgress(MAX_COLOR_PROGRESS);
        }
        strokeSizeSeekBar.setVisibility(View.VISIBLE);
        // The canvas takes the item's shape and the matching shape button is highlighted; a
        // freehand item leaves all five buttons off.
        editCanvas.setShape(editItem.getShape());
        ShapeType shape = editItem.getShape();

        if (EditShape.BOLD_ARROW.equals(shape)) {
            boldArrowButton.setSelected(true);
            arrowButton.setSelected(false);
            lineButton.setSelected(false);
            circleButton.setSelected(false);
            squareButton.setSelected(false);
        } else if (EditShape.ARROW.equals(shape)) {
            boldArrowButton.setSelected(false);
            arrowButton.setSelected(true);
            lineButton.setSelected(false);
            circleButton.setSelected(false);
            squareButton.setSelected(false);
        } else if (EditShape.LINE.equals(shape)) {
            boldArrowButton.setSelected(false);
            arrowButton.setSelected(false);
            lineButton.setSelected(true);
            circleButton.setSelected(false);
            squareButton.setSelected(false);
        } else if (EditShape.HOLLOW_CIRCLE.equals(shape)) {
            boldArrowButton.setSelected(false);
            arrowButton.setSelected(false);
            lineButton.setSelected(false);
            circleButton.setSelected(true);
            squareButton.setSelected(false);
        } else if (EditShape.HOLLOW_RECT.equals(shape)) {
            boldArrowButton.setSelected(false);
            arrowButton.setSelected(false);
            lineButton.setSelected(false);
            circleButton.setSelected(false);
            squareButton.setSelected(true);
        }
    }

    /**
     * 文本编辑item初始化panel
     * @param textLayer EditItem
     */
    private void showTextPanel(EditItem textLayer) {
        // Opens the text panel without clearing the selection and restores the color slider. For a
        // TextLayer it also reloads bold, italic and border style, while the stroke slider stays
        // hidden.
        switchPanel(EditOptions.Panel.TEXT, false);
        colorSeekBar.setVisibility(View.VISIBLE);
        if (textLayer.getColor() instanceof ImageColor) {
            ImageColor editColor = (ImageColor) textLayer.getColor();
            colorSeekBar.setProgress(editColor.getProgress());
        } else {
            colorSeekBar.setProgress(100);
        }
        if (textLayer instanceof TextLayer) {
            isBold = ((TextLayer) textLayer).isBold();
            boldButton.setSelected(isBold);
            isItalic = ((TextLayer) textLayer).isItalic();
            italicButton.setSelected(isItalic);
            borderStyle = ((TextLayer) textLayer).getStyle();
            selectBorderButton(borderStyle);
        }
        strokeSizeSeekBar.setVisibility(View.GONE);
    }

    /**
     * Called with true when an item becomes selected: edit mode is entered, the panel for the
     * item's pen is shown, and the pen, color and size are copied from the item onto the canvas. A
     * text layer also shows the size container and opens the text dialog on its text, where the -1
     * coordinates are not used. On deselection the sliders hide, the listener is removed and edit
     * mode is re-evaluated.
     */
    private void handleItemSelection(boolean isCloseForIdSame, EditItem item, EditListener listener) {
        if (isCloseForIdSame) {
            editView.setEditMode(true);
            if (item.getPen() == EditPen.BRUSH) {
                showBrushPanel(item);
            } else if (item.getPen() == EditPen.TEXT) {
                showTextPanel(item);
            } else if (item.getPen() == EditPen.BITMAP) {
                switchPanel(EditOptions.Panel.CUSTOM, false);
                colorSeekBar.setVisibility(View.GONE);
                strokeSizeSeekBar.setVisibility(View.GONE);
            }
            // These calls go through the EditorView overrides, which push the same values back to
            // the selected item and update the buttons.
            editCanvas.setPen(item.getPen());
            editCanvas.setColor(item.getColor());
            editCanvas.setSize(item.getSize());

            if (gestureListener.getSelectedItem() instanceof TextLayer) {
                sizeContainer.setVisibility(View.VISIBLE);
                showTextDialog((TextLayer) gestureListener.getSelectedItem(), -1, -1);
            } else {
                sizeContainer.setVisibility(View.GONE);
            }

            item.addItemListener(listener);
        } else {
            colorSeekBar.setVisibility(View.GONE);
            strokeSizeSeekBar.setVisibility(View.GONE);
            item.removeItemListener(listener);
            updateEditMode();
        }
    }
}
