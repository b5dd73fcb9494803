/*
 * A floating toolbar view that inflates its own layout, registers itself as click listener for its
 * buttons and forwards each click to a host-supplied MenuClickListener. It also owns two pop-up
 * panels: a mark panel for choosing a shape and a paint panel with a color bar and a stroke-size
 * bar. Opening one panel closes the other, and the revoke/restore row is hidden while a panel is
 * open. The constructors only set up the toolbar buttons; attachView must run before any panel,
 * color or stroke method is used, because the panel fields are assigned there. The color bar walks
 * through gradientColors in segments of SEEKBAR_STEP progress units, interpolating between
 * neighbouring colors.
 */
package com.huawei.ar.remoteassistance.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.view.ListenActionDownFrameLayout;
import com.huawei.ar.remoteassistance.chat.view.ListenActionDownResultRelativeLayout;

import java.util.Arrays;

import unnamed.AppContext;
import unnamed.RenderSettings;
import unnamed.ScreenUtils;

public class FloatActionMenu extends LinearLayout implements View.OnClickListener {
    /**
     * Progress units per color segment; with six gradient colors the color bar runs 0..500.
     */
    private static final int SEEKBAR_STEP = 100;
    /**
     * Set by attachView; when a panel reports a handled ACTION_DOWN, this view's flag is cleared
     * if it is a ListenActionDownFrameLayout.
     */
    private View attachedView;
    private ImageView arrowShadow;
    private ImageView circleShadow;
    private ImageView captureButton;
    private View paintActiveLayout;
    private ImageView rectangleShadow;
    private ImageView ovalShadow;
    private ImageView activePaintIcon;
    private ImageView freezeButton;
    private ImageView paintButton;

    private ImageView switchButton;
    private ImageView modelButton;
    private ImageView revertButton;
    private ImageView paintRestoreButton;
    private ImageView markRestoreButton;
    private ImageView clearLastButton;
    private ImageView markRevokeButton;
    private ImageView paintRevokeButton;

    private View paintLayout;
    private ListenActionDownResultRelativeLayout paintOperationLayout;
    private ListenActionDownResultRelativeLayout markOperationLayout;
    /**
     * Told on every ACTION_DOWN whether a child of this menu consumed the event (see
     * dispatchTouchEvent).
     */
    private ListenActionDownResultRelativeLayout.MotionEventResultListener motionEventListener;

    private MenuClickListener menuListener;
    private ImageView displayPaint;
    /**
     * Base size of the paint preview, read from its layout params in initPaintOperation;
     * setStrokeSize scales from these values, not from the current size.
     */
    private int displayWidth;
    private int displayHeight;
    private SeekBar colorSeekBar;
    private SeekBar strokeSeekBar;
    private RelativeLayout circleLayout;

    private RelativeLayout ovalLayout;
    private RelativeLayout rectangleLayout;
    private RelativeLayout arrowLayout;
    private RelativeLayout revokeRestoreLayout;
    /**
     * Last value given to setSwitchResource; onClick reads it to ignore the switch button in the
     * camera-disabled case.
     */
    private String switchType = "";
    // RGB values without alpha; interpolateColor adds full opacity
    private int[] gradientColors = {0xFF0001, 0xFFF200, 0x06FF00, 0x00E8FF, 0x9D00FF, 0xFF0000};

    public FloatActionMenu(Context context) {
        super(context);
        // Each constructor builds only the toolbar here; the mark and paint panels stay unwired
        // until attachView.
        initViews();
    }

    /**
     * Returns the paint button to its plain state, marks the model icon active and toggles the
     * mark panel, then closes the paint panel so that at most one panel is open.
     */
    private void onModelClick(View v) {
        paintButton.setVisibility(VISIBLE);
        paintActiveLayout.setVisibility(GONE);
        modelButton.setImageResource(R.drawable.mark_model_active);
        toggleMarkOperation();
        hidePaintOperation();
    }

    private void onFreezeClick(View v) {
        if (menuListener != null) {
            menuListener.onFreezeClicked(v);
        }
    }

    /**
     * Flag codes: 1 = restore disabled, revoke enabled; 2 = restore enabled, revoke disabled; 3 =
     * both enabled; 4 = both disabled. Each code updates all three pairs (toolbar, mark panel,
     * paint panel) together. Any other value leaves the icons unchanged.
     */
    private void updateRevokeRestoreIcons(int flag) {
        switch (flag) {
            case 1:
                revertButton.setImageResource(R.drawable.restore_disable);
                clearLastButton.setImageResource(R.drawable.revoke_ar_bg);
                markRestoreButton.setImageResource(R.drawable.restore_disable);
                markRevokeButton.setImageResource(R.drawable.revoke_ar_bg);
                paintRestoreButton.setImageResource(R.drawable.restore_disable);
                paintRevokeButton.setImageResource(R.drawable.revoke_ar_bg);
                break;
            case 2:
                revertButton.setImageResource(R.drawable.restore_ar_bg);
                clearLastButton.setImageResource(R.drawable.revoke_disable);
                markRestoreButton.setImageResource(R.drawable.restore_ar_bg);
                markRevokeButton.setImageResource(R.drawable.revoke_disable);
                paintRestoreButton.setImageResource(R.drawable.restore_ar_bg);
                paintRevokeButton.setImageResource(R.drawable.revoke_disable);
                break;
            case 3:
                revertButton.setImageResource(R.drawable.restore_ar_bg);
                clearLastButton.setImageResource(R.drawable.revoke_ar_bg);
                markRestoreButton.setImageResource(R.drawable.restore_ar_bg);
                markRevokeButton.setImageResource(R.drawable.revoke_ar_bg);
                paintRestoreButton.setImageResource(R.drawable.restore_ar_bg);
                paintRevokeButton.setImageResource(R.drawable.revoke_ar_bg);
                break;
            case 4:
                revertButton.setImageResource(R.drawable.restore_disable);
                clearLastButton.setImageResource(R.drawable.revoke_disable);
                markRestoreButton.setImageResource(R.drawable.restore_disable);
                markRevokeButton.setImageResource(R.drawable.revoke_disable);
                paintRestoreButton.setImageResource(R.drawable.restore_disable);
                paintRevokeButton.setImageResource(R.drawable.revoke_disable);
                break;
        }
    }

    /**
     * Unlike togglePaintOperation, this does not show the revoke/restore row again; the caller
     * decides that.
     */
    private void hidePaintOperation() {
        if (paintOperationLayout.getVisibility() == VISIBLE) {
            paintOperationLayout.setVisibility(GONE);
        }
    }

    /**
     * Called from attachView. The shape layouts send their clicks to onClick, while the four
     * shadow views act as selection highlights that showMarkShape switches between.
     */
    private void initMarkOperation() {
        markOperationLayout = findViewById(R.id.avchat_mark_operation);
        markOperationLayout.setMotionEventResultListener(result -> {
            // A true result means the panel handled the ACTION_DOWN, so the attached view's flag
            // is cleared for that touch.
            if (result && attachedView instanceof ListenActionDownFrameLayout) {
                ((ListenActionDownFrameLayout)attachedView).setFlag(false);
            }
        });
        ovalLayout = markOperationLayout.findViewById(R.id.iv_oval);
        ovalLayout.setOnClickListener(this);

        arrowLayout = markOperationLayout.findViewById(R.id.iv_arrow);
        arrowLayout.setOnClickListener(this);

        rectangleLayout = markOperationLayout.findViewById(R.id.iv_rectangle);
        rectangleLayout.setOnClickListener(this);

        circleLayout = markOperationLayout.findViewById(R.id.iv_circle);
        circleLayout.setOnClickListener(this);

        arrowShadow = markOperationLayout.findViewById(R.id.iv_arrow_shadow);
        circleShadow = markOperationLayout.findViewById(R.id.iv_circle_shadow);
        rectangleShadow = markOperationLayout.findViewById(R.id.iv_rec_shadow);
        ovalShadow = markOperationLayout.findViewById(R.id.iv_oval_shadow);
    }

    /**
     * Called from attachView. It records the preview's base size and sets up both seek bars. The
     * color bar shows changes live while dragging but notifies the listener only when the drag
     * ends.
     */
    private void initPaintOperation() {
        paintOperationLayout = findViewById(R.id.avchat_paint_operation);
        paintOperationLayout.setMotionEventResultListener(result -> {
            if (result && attachedView instanceof ListenActionDownFrameLayout) {
                ((ListenActionDownFrameLayout)attachedView).setFlag(false);
            }
        });
        displayPaint = paintOperationLayout.findViewById(R.id.display_paint);
        displayPaint.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = displayPaint.getLayoutParams();
        // Width and height come from the layout params (the sizes declared for the view), not from
        // the measured size.
        displayWidth = layoutParams.width;
        displayHeight = layoutParams.height;
        colorSeekBar = paintOperationLayout.findViewById(R.id.color_seekbar);
        // 100 * (6 - 1) = 500, so each neighbouring pair of colors gets 100 progress units.
        colorSeekBar.setMax(SEEKBAR_STEP * (gradientColors.length - 1));
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Live preview only: this updates the swatch, thumb and paint icon without
                // notifying the host.
                applyColorAt(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int newProcess = seekBar.getProgress();
                int color = applyColorAt(newProcess);
                // menuListener must have been set through setOnMenuClickListener before the user
                // releases the bar, because it is used here without a null check.
                menuListener.onColorChanged(color);
            }
        });

        strokeSeekBar = paintOperationLayout.findViewById(R.id.storksize_seekbar);
        // Stroke progress is kept within 10..50.
        strokeSeekBar.setMax(50);
        strokeSeekBar.setMin(10);
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setStrokeSize(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int newProcess = seekBar.getProgress();
                // Progress maps to a ratio by dividing by 100, so 10..50 becomes 0.1..0.5; for
                // example, 30 gives 0.3, which goes both to the host and to RenderSettings.
                float rate = 1.0f * newProcess / 100;
                menuListener.onStrokeChanged(rate);
                RenderSettings.setOpacityNormal(rate);
            }


        });
    }

    private void onRestoreClick() {
        if (menuListener != null) {
            menuListener.onRestoreClicked();
        }
    }

    private void onRevokeClick() {
        if (menuListener != null) {
            menuListener.onRevokeClicked();
        }
    }

    private void onSwitchClick() {
        if (menuListener != null) {
            menuListener.onSwitchClicked();
        }
    }



    /**
     * Inflates the layout, finds the toolbar buttons and registers this view as their click
     * listener. Freeze and switch are null-checked here, but later calls such as
     * setFreezeResource, setNote and showAllButtons use them without a check.
     */
    public void initViews() {
        inflateLayout();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        captureButton = findViewById(R.id.iv_capture);
        freezeButton = findViewById(R.id.iv_freeze);
        paintLayout = findViewById(R.id.fl_paint);
        paintActiveLayout = findViewById(R.id.fl_paint_active);
        activePaintIcon = findViewById(R.id.active_paint);

        paintButton = findViewById(R.id.iv_paint);
        switchButton = findViewById(R.id.iv_switch);
        modelButton = findViewById(R.id.iv_model);
        captureButton.setOnClickListener(this);
        if (freezeButton != null) {
            freezeButton.setOnClickListener(this);
        }
        paintLayout.setOnClickListener(this);
        if (switchButton != null) {
            switchButton.setOnClickListener(this);
        }
        modelButton.setOnClickListener(this);

        revertButton = findViewById(R.id.iv_revert);
        markRestoreButton = findViewById(R.id.mark_restore_mark);
        paintRestoreButton = findViewById(R.id.paint_restore_mark);

        revertButton.setOnClickListener(this);
        markRestoreButton.setOnClickListener(this);
        paintRestoreButton.setOnClickListener(this);

        clearLastButton = findViewById(R.id.iv_clear_last);
        markRevokeButton = findViewById(R.id.mark_revoke_mark);
        paintRevokeButton = findViewById(R.id.paint_revoke_mark);
        clearLastButton.setOnClickListener(this);
        markRevokeButton.setOnClickListener(this);
        paintRevokeButton.setOnClickListener(this);


        revokeRestoreLayout = findViewById(R.id.rl_revoke_restore);

        // No panel is open yet, so the revoke/restore row starts out visible.
        setRevokeRestoreMenuVisibility(true);
    }

    /**
     * Overridable hook that initViews calls from the constructor, so an override runs before any
     * subclass field initializers have run.
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_float_menu_layout, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN && motionEventListener != null) {
            motionEventListener.onResult(flag);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Shape clicks update the highlight and then notify the host; the other
        // buttons go to their helper methods.
        switch (v.getId()) {
            case R.id.iv_circle:
                showMarkShape("CIRCLE");
                notifyShapeSelected("CIRCLE");
                break;
            case R.id.iv_arrow:
                showMarkShape("ARROW");
                notifyShapeSelected("ARROW");
                break;
            case R.id.iv_rectangle:
                showMarkShape("RECTANGLE");
                notifyShapeSelected("RECTANGLE");
                break;
            case R.id.iv_oval:
                // The oval layout is reported to the host as "FLAG", and showMarkShape highlights
                // ovalShadow for it.
                showMarkShape("FLAG");
                notifyShapeSelected("FLAG");
                break;
            case R.id.fl_paint:
                onPaintClick(v);
                break;
            case R.id.iv_capture:
                onCaptureClick(v);
                break;
            case R.id.iv_freeze:
                onFreezeClick(v);
                break;
            case R.id.iv_switch:
                // When the switch type is the camera-disabled appeal type, switch clicks are
                // dropped without notifying the host.
                if (!"type_appeal_camera_disable".equals(switchType)) {
                    onSwitchClick();
                }
                break;
            case R.id.iv_model:
                onModelClick(v);
                break;
            case R.id.iv_back:
                onBackClick(v);
                break;
            case R.id.iv_revert:
            // The toolbar, mark panel and paint panel each have a restore button, and all three
            // share one callback; the revoke buttons below do the same.
            case R.id.mark_restore_mark:
            case R.id.paint_restore_mark:
                onRestoreClick();
                break;
            case R.id.iv_clear_last:
            case R.id.mark_revoke_mark:
            case R.id.paint_revoke_mark:
                onRevokeClick();
                break;
            default:
                break;
        }
    }

    public void setCaptureResource(int flagImage) {
        captureButton.setImageResource(flagImage);
    }

    public void setFreezeResource(int resourceId) {
        freezeButton.setImageResource(resourceId);
    }

    public void setMotionEventResultListener(ListenActionDownResultRelativeLayout.MotionEventResultListener motionEventResultListener) {
        motionEventListener = motionEventResultListener;
    }

    /**
     * Each code changes one or two buttons, and the codes are not show/hide pairs. For example, 1
     * shows freeze but also hides model, and 4 shows paint but hides capture. Codes outside 0..6
     * do nothing.
     */
    public void setNote(int i) {
        if (i == 0) {
            freezeButton.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            freezeButton.setVisibility(View.VISIBLE);
            modelButton.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            modelButton.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            paintLayout.setVisibility(View.INVISIBLE);
        } else if (i == 4) {
            paintLayout.setVisibility(View.VISIBLE);
            captureButton.setVisibility(INVISIBLE);
        } else if (i == 5) {
            captureButton.setVisibility(VISIBLE);
            switchButton.setVisibility(INVISIBLE);
        } else if (i == 6) {
            switchButton.setVisibility(VISIBLE);
        }
    }

    public void setOnMenuClickListener(MenuClickListener menuClickListener) {
        menuListener = menuClickListener;
    }

    public void setRevokeRestoreMenuVisibility(boolean flag) {
        if (flag) {
            revokeRestoreLayout.setVisibility(View.VISIBLE);
        } else {
            revokeRestoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same state codes as updateRevokeRestoreIcons (1 to 4).
     */
    public void setRevokeRestoreState(int state) {
        updateRevokeRestoreIcons(state);
    }

    /**
     * An unrecognised string is still stored in switchType but leaves the icon unchanged.
     */
    public void setSwitchResource(String str) {
        switchType = str;
        if ("type_appeal".equals(switchType)) {
            switchButton.setImageResource(R.drawable.selector_chat_switch);
        } else if ("type_help".equals(switchType)) {
            switchButton.setImageResource(R.drawable.switch_camera_disable);
        } else if ("type_appeal_camera_disable".equals(switchType)) {
            switchButton.setImageResource(R.drawable.switch_camera_appeal_disable);
        }
    }

    /**
     * Mirrors onModelClick: it swaps the paint button for the tinted active icon, resets the model
     * icon, toggles the paint panel and closes the mark panel.
     */
    private void onPaintClick(View v) {
        paintButton.setVisibility(GONE);
        paintActiveLayout.setVisibility(VISIBLE);
        modelButton.setImageResource(R.drawable.mark_model_normal);
        togglePaintOperation();
        hideMarkOperation();
    }

    /**
     * Must run before model or paint clicks, hideOperations, applyColorAt, setColor2,
     * setStrokeSize or setStrokeRatio, because those methods use the panel fields assigned here.
     */
    public void attachView(View view) {
        attachedView = view;
        initMarkOperation();
        initPaintOperation();
    }

    /**
     * Builds a new vector drawable on each call and tints it, so the tint affects only this icon
     * instance.
     */
    public void setPaintIconTint(int color) {
        Resources res = getResources();
        VectorDrawableCompat tintableDrawable = VectorDrawableCompat.create(res,
                R.drawable.ic_paint_active, getContext().getTheme());
        tintableDrawable.setTint(color);
        activePaintIcon.setImageDrawable(tintableDrawable);
    }

    /**
     * The revoke/restore row is shown only while the paint panel is closed.
     */
    private void togglePaintOperation() {
        if (paintOperationLayout.getVisibility() == VISIBLE) {
            paintOperationLayout.setVisibility(GONE);
            setRevokeRestoreMenuVisibility(true);
        } else {
            paintOperationLayout.setVisibility(VISIBLE);
            setRevokeRestoreMenuVisibility(false);
        }
    }

    public FloatActionMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void onCaptureClick(View view) {
        if (menuListener != null) {
            menuListener.onCaptureClicked(view);
        }
    }

    /**
     * Closes whichever panels are open and always shows the revoke/restore row again.
     */
    public void hideOperations() {
        if (markOperationLayout.getVisibility() == VISIBLE) {
            markOperationLayout.setVisibility(GONE);
        }
        if (paintOperationLayout.getVisibility() == VISIBLE) {
            paintOperationLayout.setVisibility(GONE);
        }
        setRevokeRestoreMenuVisibility(true);
    }

    /**
     * Maps progress to a color: progress / 100 picks the segment and progress % 100 sets the mix.
     * For example, 250 gives segment 2 with a mix of 0.5 between 0x06FF00 and 0x00E8FF: red
     * (int)(6 - 3) = 3, green (int)243.5 = 243, blue (int)127.5 = 127, which gives 0xFF03F37F. The
     * resulting color is then applied to the swatch, the thumb and the paint icon.
     */
    public int applyColorAt(int progress) {
        int temp = progress / SEEKBAR_STEP;
        int newColor;
        // Only progress 500..599 reaches this branch; 0xFF0000 - 0x1000000 equals 0xFFFF0000 as an
        // int, the same value as Color.RED, which setColor2 relies on.
        if (temp == gradientColors.length - 1) {
            // The last color gets full opacity by wrapping below zero
            newColor = gradientColors[gradientColors.length - 1] - 0x1000000;
        } else {
            float currentColorPercent;
            currentColorPercent = (progress % SEEKBAR_STEP) * 1.0f / SEEKBAR_STEP;
            newColor = interpolateColor(currentColorPercent, gradientColors[temp], gradientColors[temp + 1]);
        }

        // The swatch is recolored only when its background is a GradientDrawable; otherwise only
        // the thumb and the icon change.
        Drawable drawable = displayPaint.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable)drawable).setColor(newColor);
        }

        updateThumb(newColor);
        setPaintIconTint(newColor);
        return newColor;
    }

    private void toggleMarkOperation() {
        if (markOperationLayout.getVisibility() == VISIBLE) {
            markOperationLayout.setVisibility(GONE);
            setRevokeRestoreMenuVisibility(true);
        } else {
            markOperationLayout.setVisibility(VISIBLE);
            setRevokeRestoreMenuVisibility(false);
        }
    }

    /**
     * Builds a new tinted thumb using the application context's resources and theme, choosing the
     * pad or phone drawable by screen type.
     */
    private void updateThumb(int color) {
        Resources res = AppContext.get().getResources();
        int id = ScreenUtils.isPad(getContext()) ? R.drawable.ic_color_thumb_pad : R.drawable.ic_color_thumb;
        VectorDrawableCompat thumbDrawable = VectorDrawableCompat.create(res, id, 
                AppContext.get().getTheme());
        thumbDrawable.setTint(color);
        colorSeekBar.setThumb(thumbDrawable);
    }

    public FloatActionMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Moves the color bar to the progress that produces the given color. Setting progress in code
     * does not fire onStopTrackingTouch, so the host is not notified. If no progress matches
     * exactly, nothing changes.
     */
    public void setColor2(int color) {
        // Red needs a special case: the first gradient color is 0xFF0001, not 0xFF0000, so pure
        // red appears only at maximum progress.
        if (color == Color.RED) {
            colorSeekBar.setProgress(SEEKBAR_STEP * (gradientColors.length - 1));
            applyColorAt(SEEKBAR_STEP * (gradientColors.length - 1));
            setPaintIconTint(color);
            return;
        }

        // Scans all 500 interpolated progress values in order and stops at the first one whose
        // ARGB value equals color exactly. Colors with an alpha other than 0xFF therefore never
        // match.
        for (int k = 0; k < gradientColors.length - 1; k++) {
            int minProgress = k * SEEKBAR_STEP;
            for (int i = minProgress; i < (k + 1) * SEEKBAR_STEP; i++) {
                float currentColorPercent;
                currentColorPercent = (i - minProgress) * 1.0f / SEEKBAR_STEP;
                if (color == interpolateColor(currentColorPercent, gradientColors[k], gradientColors[k + 1])) {
                    colorSeekBar.setProgress(i);
                    applyColorAt(i);
                    setPaintIconTint(color);
                    return;
                }
            }
        }
    }

    /**
     * Shows the five toolbar buttons, reversing any hiding done by setNote.
     */
    public void showAllButtons() {
        freezeButton.setVisibility(View.VISIBLE);
        modelButton.setVisibility(View.VISIBLE);
        paintLayout.setVisibility(View.VISIBLE);
        captureButton.setVisibility(VISIBLE);
        switchButton.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of the stroke bar's release mapping: a ratio of 0.3 gives progress 30. The cast
     * truncates rather than rounds.
     */
    public void setStrokeRatio(float ratio) {
        int progress = (int) (ratio * 100);
        strokeSeekBar.setProgress(progress);
        setStrokeSize(progress);
    }

    /**
     * Applies the same state to every view passed in; false means INVISIBLE, so hidden views keep
     * their layout space.
     */
    public void setViewsVisible(boolean visible,  View...views) {
        Arrays.stream(views).forEach(view -> {
            view.setVisibility(visible ? VISIBLE : INVISIBLE);
        });
    }

    /**
     * Interpolates each RGB channel linearly, truncating toward zero, and forces alpha to 255. A
     * percent of 0 returns fromColor with full alpha, for example 0xFF0001 becomes 0xFFFF0001.
     */
    private int interpolateColor(float percent, int fromColor, int toColor) {
        int minRed = Color.red(fromColor);
        int minGreen = Color.green(fromColor);
        int minBlue = Color.blue(fromColor);

        int maxRed = Color.red(toColor);
        int maxGreen = Color.green(toColor);
        int maxBlue = Color.blue(toColor);

        int red = (int) (minRed + percent * (maxRed - minRed));
        int green = (int) (minGreen + percent * (maxGreen - minGreen));
        int blue = (int) (minBlue + percent * (maxBlue - minBlue));
        return Color.argb(255, red, green, blue);
    }

    private void hideMarkOperation() {
        if (markOperationLayout.getVisibility() == VISIBLE) {
            markOperationLayout.setVisibility(GONE);
        }
    }

    /**
     * Maps the shape name to an index, then shows that shape's shadow and hides the other three.
     * An unknown name leaves all four shadows unchanged.
     */
    public void showMarkShape(String shape) {
        int num = -1;
        switch ((shape)) {
            case "ARROW":
                num = 0;
                break;
            case "CIRCLE":
                num = 2;
                break;
            case "RECTANGLE":
                num = 1;
                break;
            case "FLAG":
                num = 3;
                break;
            default:
                break;
        }
        switch (num) {
            case 0:
                setViewsVisible(true, arrowShadow);
                setViewsVisible(false, circleShadow, ovalShadow, rectangleShadow);
                break;
            case 1:
                setViewsVisible(true, rectangleShadow);
                setViewsVisible(false, circleShadow, arrowShadow, ovalShadow);
                break;
            case 2:
                setViewsVisible(true, circleShadow);
                setViewsVisible(false, rectangleShadow, arrowShadow, ovalShadow);
                break;
            case 3:
                setViewsVisible(true, ovalShadow);
                setViewsVisible(false, rectangleShadow, arrowShadow, circleShadow);
                break;
        }
    }

    /**
     * Requires menuListener to be set, since unlike the other click helpers this one does not
     * check for null.
     */
    private void notifyShapeSelected(String shape) {
        menuListener.onShapeSelected(shape);
    }

    private void onBackClick(View v) {
        if (menuListener != null) {
            menuListener.onBackClicked(v);
        }
    }

    /**
     * Scales the preview by (progress + max) / max. With max 50, progress 10 gives 1.2 times and
     * 50 gives 2 times the base size, so a base width of 40 becomes 48 to 80.
     */
    public void setStrokeSize(int progress) {
        ViewGroup.LayoutParams layoutParams = displayPaint.getLayoutParams();
        layoutParams.width = (int)((progress + strokeSeekBar.getMax()) * 1.0 / strokeSeekBar.getMax() * displayWidth);
        layoutParams.height = (int)((progress + strokeSeekBar.getMax()) * 1.0 / strokeSeekBar.getMax() * displayHeight);
        displayPaint.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks the host implements to receive the menu's clicks and its color and stroke changes.
     */
    public interface MenuClickListener {
        void onShapeSelected(String shape);

        void onSwitchClicked();

        void onBackClicked(View v);

        void onFreezeClicked(View v);

        void onRevokeClicked();

        void onRestoreClicked();

        void onColorChanged(int color);

        void onStrokeChanged(float ratio);

        void onCaptureClicked(View v);
    }

    public enum MarkState {
        ENBABLE,
        ACTIVE
    }
}
