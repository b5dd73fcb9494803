/*
 * Alert dialog whose text, colors and buttons come from a DialogConfig, and whose window width and
 * position depend on the device and a type value. onCreate picks one of two layouts and binds the
 * config into it. Button taps dismiss the dialog before they reach the listener. show() applies
 * the window geometry just before the dialog is displayed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

public class CommonDialog extends AlertDialog {

    private static final String TAG = "CommonDialog";
    private static final float NARROW_WIDTH_RATIO = 0.5f;
    private static final float WIDE_WIDTH_RATIO = 0.91f;
    private static final float DIM_AMOUNT = 0.2f;
    private DialogConfig config;
    private DialogClickListener listener;
    private boolean cancelable;
    private int type;

    /**
     * Delegates with type 1, which setDialogType treats like any type other than 2: wide and
     * anchored at the bottom on phones.
     */
    public CommonDialog(Context context, DialogClickListener listener, DialogConfig config, boolean isCancelable) {
        this(context, listener, config, isCancelable, 1);
    }

    public CommonDialog(Context context, DialogClickListener listener, DialogConfig config,
        boolean cancelable, int type) {
        super(context, R.style.KickOutDialog);
        this.listener = listener;
        this.config = config;
        this.cancelable = cancelable;
        this.type = type;
    }

    private void bindViews() {
        View splitV = findViewById(R.id.v_split);
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        int contentColor = config.getContentColor();
        // A zero color or size in the config means the layout's own value is kept.
        if (contentColor != 0) {
            content.setTextColor(contentColor);
        }
        int contentSize = config.getContentSize();
        if (contentSize != 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }

        int titleSize = config.getTitleSize();
        if (titleSize != 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        TextView positive = findViewById(R.id.tv_positive);
        View noTitleView = findViewById(R.id.v_title);
        View noContentView = findViewById(R.id.v_content);
        // With no title the title view is hidden and the v_title and v_content spacer views are
        // shown in its place; with a title both spacers are hidden.
        if (TextUtils.isEmpty(config.getTitle())) {
            title.setVisibility(View.GONE);
            noTitleView.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            noTitleView.setVisibility(View.GONE);
            noContentView.setVisibility(View.GONE);
            title.setText(config.getTitle());
        }
        if (!TextUtils.isEmpty(config.getContent())) {
            content.setText(config.getContent());
        } else {
            content.setText("");
        }
        if (!TextUtils.isEmpty(config.getPositiveText())) {
            positive.setText(config.getPositiveText());
        }
        positive.setTextColor(config.getPositiveColor());
        // dismiss() runs first, so the dialog is already gone when onPositive runs, and it is
        // dismissed even when the listener is null.
        positive.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositive(v);
            }
        });
        TextView negative = findViewById(R.id.tv_negative);
        setupNegative(splitV, negative);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a config no content view is set, and bindViews, which reads the config, never
        // runs.
        if (config == null) {
            return;
        }
        // Layout type 0 selects the permission layout and any other value the common one; both
        // must contain every view id that bindViews looks up.
        if (config.getLayoutType() == 0) {
            setContentView(R.layout.common_dialog_layout_permission);
        } else {
            setContentView(R.layout.common_dialog_layout);
        }
        bindViews();
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Returns without showing when the owning activity is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Geometry is applied again on every show, so a type changed through setDialogType takes
        // effect on the next show.
        setDialogType(type);
        super.show();
    }

    private void setupNegative(View splitV, TextView negative) {
        // An empty negative text hides both the negative button and the split divider, leaving
        // only the positive button.
        if (!TextUtils.isEmpty(config.getNegativeText())) {
            negative.setText(config.getNegativeText());
            negative.setTextColor(config.getNegativeColor());
            negative.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onNegative(v);
                }
            });
        } else {
            negative.setVisibility(View.GONE);
            splitV.setVisibility(View.GONE);
        }
    }

    /**
     * Width is a fraction of the app context's screen width. Tablets always get 91% width and
     * centered gravity, whatever the type. On phones type 2 gets 50% and any other type 91%, both
     * anchored at the bottom. For a phone 1080 pixels wide, type 2 gives 540 px and type 1 gives
     * (int) 982.8 = 982 px.
     */
    public void setDialogType(int type) {
        this.type = type;
        Window window = getWindow();
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (ScreenUtils.isTablet(AppContext.getContext())) {
                lp.width = (int) (dm.widthPixels * WIDE_WIDTH_RATIO);
                lp.gravity = Gravity.CENTER;
            } else if (this.type == 2) {
                lp.width = (int) (dm.widthPixels * NARROW_WIDTH_RATIO);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = (int) (dm.widthPixels * WIDE_WIDTH_RATIO);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            window.setAttributes(lp);
            window.setDimAmount(DIM_AMOUNT);
        } else {
            // Without a window nothing is resized or dimmed; the failure is only logged.
            LogManager.getInstance().logTagged(TAG, "CustomDialog show fail,because getWindow is null");
        }
    }

    public interface DialogClickListener {

        void onNegative(View v);

        void onPositive(View v);
    }
}
