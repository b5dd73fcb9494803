/*
 * Shows an alert dialog built around one EditText and returns it already visible, so the caller
 * can dismiss it later. Both buttons pass that same EditText to their listener, and either
 * listener may be null.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.huawei.ar.remoteassistance.R;

/**
 * Asks for the text of a text layer. The confirm listener gets the input field, with the text
 * typed in its tag.
 */
public final class TipDialog {
    private TipDialog() {
    }

    public static AlertDialog show(Activity activity, String text, View.OnClickListener onConfirm,
            View.OnClickListener onCancel) {
        EditText input = new EditText(activity);
        input.setText(text);
        // Selecting all text on focus lets the user replace the prefilled text just by typing.
        input.setSelectAllOnFocus(true);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.common_dialog_sure, (dialogInterface, which) -> {
                    // The tag is set before onConfirm runs, so the listener reads the final text
                    // from v.getTag(). Cancel leaves any earlier tag as it was.
                    input.setTag(input.getText().toString());
                    if (onConfirm != null) {
                        onConfirm.onClick(input);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, (dialogInterface, which) -> {
                    if (onCancel != null) {
                        onCancel.onClick(input);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
