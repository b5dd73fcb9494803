/*
 * Uses UpgradeChecker's last stored status to decide whether anything is shown. With status 0 and
 * no force it returns, showing the "latest" toast only when asked again. Otherwise it fills a
 * DialogConfig with the title, the forced or normal message and the button texts, then shows a
 * CommonDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.R;
import com.huawei.secure.android.common.intent.b;

/**
 * The update dialog: "update" opens the download page; a forced update offers no "later", and taking it closes
 * the screen.
 */
public final class UpdateHelper {
    private UpdateHelper() {
    }

    /**
     * force: this version must be updated; again: the user asked (so "up to date" is said too).
     */
    public static void showUpdateDialog(Activity activity, boolean force, boolean again) {
        // A null or finishing activity throws rather than returning quietly, so callers must check
        // the screen before calling.
        if (activity == null || activity.isFinishing()) {
            throw new IllegalStateException("no screen to show the update dialog on");
        }
        // force overrides the stored status: force true shows the dialog even when the last check
        // found no newer version.
        if (UpgradeChecker.getUpgradeStatus() == 0 && !force) {
            if (again) {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        DialogConfig config = new DialogConfig();
        config.setTitle(activity.getString(R.string.update_title));
        config.setContent(activity.getString(force ? R.string.update_forced_message : R.string.update_message));
        config.setPositiveText(activity.getString(R.string.update_now));
        // With no negative text set there is no "later" button. The empty onNegative adds nothing
        // beyond what CommonDialog itself does.
        if (!force) {
            config.setNegativeText(activity.getString(R.string.update_later));
        }
        new CommonDialog(activity, new CommonDialog.DialogClickListener() {
            @Override
            public void onNegative(View v) {
            }

            @Override
            public void onPositive(View v) {
                String url = UpgradeChecker.getDownloadUrl();
                // An empty stored URL skips opening the page. With force, the screen still
                // finishes.
                if (!TextUtils.isEmpty(url)) {
                    b.a(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                if (force) {
                    activity.finish();
                }
            }
        }, config, false).show();
    }
}
