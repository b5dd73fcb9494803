/*
 * Builds two JPEG captures in the account's external files folder and checks the captures screen
 * lists them in one group labelled today. It then enters edit mode, selects the first picture in
 * that group's grid, deletes it and confirms. The test sets the account first because the folder
 * name is the account code, and clears it at the end.
 */
package com.huawei.ar.remoteassistance.my.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.PictureGroup;

/** The captures screen: today's JPEGs of the account are listed under "Today"; a selected one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CapturePicturesTest {
    /**
     * Writes a 64×48 bitmap as a JPEG at quality 90 to the named file.
     */
    private static File capture(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Taken now by the device's clock (the one the screen's "today" reads).
        assertTrue(file.setLastModified(ShadowSystem.currentTimeMillis()));
        return file;
    }

    @Test
    public void todaysCapturesAreListedAndTheSelectedOneDeleted() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AccountEntity account = new AccountEntity();
        account.setAcctCd("10000001");
        // The screen reads pictures from the folder named by this account code.
        AppSession.getInstance().getUserStore().setAccount(account);
        // The folder name "10000001" must match the account code set above.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("10000001");
        File first = capture(dir, "capture_1.jpg");
        File second = capture(dir, "capture_2.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        CapturePicturesActivity screen = Robolectric.buildActivity(CapturePicturesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_pictures);
        // Both files were stamped now, so they fall in a single group.
        assertEquals(1, list.getAdapter().getCount());
        PictureGroup today = (PictureGroup) list.getAdapter().getItem(0);
        assertEquals(screen.getString(R.string.today), today.getName());
        assertEquals(2, today.getItems().size());

        screen.findViewById(R.id.iv_edit).performClick();
        // The row is built through the adapter so its grid can be reached for the item click.
        View row = list.getAdapter().getView(0, null, list);
        GridView grid = row.findViewById(R.id.gv_pictures);
        // The path is taken before the click, as the group's items change after deletion.
        String chosen = today.getItems().get(0).getPath();
        // Position 0 selects the first picture in the grid.
        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Main-looper tasks are run for a simulated second so the deletion finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(new File(chosen).exists());
        // Either file may be the one kept, as the group's order is not fixed here.
        assertTrue(first.exists() || second.exists());
        assertEquals(1, ((PictureGroup) list.getAdapter().getItem(0)).getItems().size());
        // The account is reset so later tests do not start signed in.
        AppSession.getInstance().getUserStore().setAccount(null);
    }
}
