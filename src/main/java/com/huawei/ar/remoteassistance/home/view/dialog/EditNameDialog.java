/*
 * Shows a modal text-entry dialog with a title, details, an input field and two text buttons,
 * built from the edit_name_dialog layout. The setters, called directly or through EditBuilder,
 * only store values in fields. onCreate copies the non-empty ones into the views when the dialog
 * is first shown, so they must be set before show(). The buttons do not close the dialog
 * themselves: they forward to cancelListener or confirmListener, which can read getInputText() and
 * decide whether to dismiss. show() skips display when the owning Activity is finishing.
 */
package com.huawei.ar.remoteassistance.home.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

public class EditNameDialog extends AlertDialog {
    private EditText editText;
    /**
     * Initial content of the input field, applied in onCreate only when non-null and non-empty.
     * EditBuilder never sets it, so callers set it on the dialog itself.
     */
    private String text;
    private String hint;
    private String title;
    private TextView confirmButton;
    private String confirmText;
    private String details;
    private TextView detailsView;
    private TextView cancelButton;
    private String cancelText;
    /**
     * A null listener makes its button do nothing when tapped.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;
    private TextView titleView;


    public EditNameDialog(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ColorDrawable(0) is fully transparent, so the default window background does not show
        // around the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setContentView(R.layout.edit_name_dialog);
        // allows the soft keyboard to show for the edit field
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Back presses and outside touches do not close the dialog, so only code in the button
        // listeners can end it.
        setCancelable(false);

        titleView = (TextView) findViewById(R.id.dialog_title);
        // A null or empty value keeps whatever text the layout defines; details, cancel text and
        // confirm text below follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        detailsView = (TextView) findViewById(R.id.dialog_details);
        if (!TextUtils.isEmpty(details)) {
            detailsView.setText(details);
        }

        cancelButton = (TextView) findViewById(R.id.dialog_btn_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        confirmButton = (TextView) findViewById(R.id.dialog_btn_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }


        editText = (EditText) findViewById(R.id.dialog_edit);
        if (text != null && !text.isEmpty()) {
            editText.setText(text);
        }

        if (hint != null && !hint.isEmpty()) {
            editText.setHint(hint);
        }

        // Tapping cancel calls onCancel directly rather than cancel(), so the dialog stays open
        // unless the listener dismisses it.
        cancelButton.setOnClickListener(view -> {
            if (null != cancelListener) {
                cancelListener.onCancel(EditNameDialog.this);
            }
        });
        // Confirm reports which = 0 to the listener; as with cancel, the dialog keeps showing
        // until the listener dismisses it.
        confirmButton.setOnClickListener(view -> {
            if (null != confirmListener) {
                confirmListener.onClick(EditNameDialog.this, 0);
            }
        });
    }

    @Override
    public void show() {
        Context context = getContext();
        // Only an Activity context is checked: a finishing Activity makes show() return silently,
        // and any other context is shown directly.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.show();
    }


    public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getInputText() {
        // Returns "" before onCreate has run, since editText is only looked up there; afterwards
        // it returns the live field content.
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /**
     * Collects options and copies them into the one EditNameDialog created in the constructor.
     * Every build() call on the same builder therefore returns that same instance, carrying the
     * latest values.
     */
    public static class EditBuilder {
        private Context context;
        private EditNameDialog dialog;
        private String title;
        private String details;
        private String confirmText;
        private String hint;
        private String cancelText;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnCancelListener cancelListener;

        public EditBuilder(Context context) {
            this.context = context;
            dialog = new EditNameDialog(this.context);
        }

        public EditBuilder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public EditBuilder setDetails(String details) {
            this.details = details;
            return this;
        }

        public EditBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public EditBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public EditBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public EditBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Pushes all seven builder values into the dialog, nulls included, which the dialog then
         * treats as unset. It does not show the dialog and does not set the initial text.
         */
        public EditNameDialog build() {
            dialog.setDialogTitle(title);
            dialog.setDetails(details);
            dialog.setCancelListener(cancelListener);
            dialog.setConfirmText(confirmText);
            dialog.setHint(hint);
            dialog.setConfirmListener(confirmListener);
            dialog.setCancelText(cancelText);
            return dialog;
        }
    }
}
