/*
 * Robolectric tests drive the 2D view screens from end to end, starting each time with a signed-in
 * account and an empty saved view list. Each screen is launched directly. Its outcome is fed back
 * through the shadow's receiveResult in place of the gallery, camera, crop or editor apps.
 * Assertions then check the stored list, the files on disk and the latest toast. Every tap goes
 * through tap, which waits out the click guard, and the other helpers idle the main looper so
 * posted work has run before anything is checked.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.imgeditor.image2d.ImageEditView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppSession;
import unnamed.ClickGuard;
import unnamed.ViewItem;

/**
 * The 2D tools as the user goes through them: the guide, then creating a view from a gallery
 * picture (crop, draw a line and a rectangle, save), the list showing it, opening it for tracking
 * and deleting it, editing a view from the list; and the rules: at most 20 views, names unique.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AR2DFlowTest {
    /**
     * Holds the pictures written by png and by the gallery helper; JUnit deletes it after each
     * test, so each test's files start from none.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        // Every test starts signed in with an empty saved list, so the counts and row positions
        // asserted below start from zero, and the camera and storage permissions are already held
        // when a screen checks them.
        app = RuntimeEnvironment.getApplication();
        AccountEntity account = new AccountEntity();
        account.setHwUid("2d-user");
        AppSession.getInstance().getDataStore().setAccount(account);
        AppSession.getInstance().getDataStore().saveEditList(new ArrayList<>());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the view clear of the click guard's half second, and lets what it posts run. */
    private static void tap(View view) {
        // Records a click now, whatever time an earlier tap left in the guard, so the 600 ms idle
        // that follows always puts the real click past the guard's window.
        ClickGuard.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Lets what the click posted with a short delay, such as a popup or a started screen, run
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        AppTestSupport.drag(view, fromX, fromY, toX, toY);
        // Runs what the gesture posted without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume; the idle then runs what those
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // The intent the screen started for a result; the tests pass this same intent back to
        // receiveResult. If nothing was started, the lookup is null and the test fails on it.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private String png() throws Exception {
        // The file name matters: editFromTheList expects the edit path to end in "view_edit.png".
        // newFile refuses a name twice, so each test calls this once.
        File file = folder.newFile("view.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void guideStepsThroughToTheListOnce() {
        AR2DGuideActivity guide = launch(AR2DGuideActivity.class, new Intent(app, AR2DGuideActivity.class));
        // Six taps go through the guide's pictures; after the last one the guide starts the list,
        // sets the store's guide flag and finishes.
        for (int step = 0; step < 6; step++) {
            tap(guide.findViewById(R.id.image_guide));
        }
        assertEquals(AR2DEditListActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppSession.getInstance().getDataStore().isShowGuide());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void createDrawSaveListTrackAndDelete() throws Exception {
        // The new view is made from the list screen, which stays behind it.
        ActivityController<AR2DEditListActivity> listScreen = Robolectric.buildActivity(AR2DEditListActivity.class,
                new Intent(app, AR2DEditListActivity.class)).setup();
        // Puts the list screen behind, as when another screen covers it; restart and resume below
        // bring it back for the row checks.
        listScreen.pause().stop();
        AR2DCreateViewActivity create = launch(AR2DCreateViewActivity.class,
                new Intent(app, AR2DCreateViewActivity.class));
        ((EditText) create.findViewById(R.id.et_view_name)).setText("Poster");

        // The gallery picture comes through the content provider, then the crop screen.
        tap(create.findViewById(R.id.iv_image));
        // The image tap opens a popup, and its pick button asks for a gallery picture with
        // ACTION_PICK.
        tap(shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pick_photo_button));
        Intent pick = next(create);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = ClipImageActivityTest.galleryPicture(folder.newFile("poster.jpg"),
                ExifInterface.ORIENTATION_NORMAL);
        // Giving the pick's answer makes the screen start the crop screen with the same Uri in
        // EXTRA_PATH, as asserted next.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent clip = next(create);
        assertEquals(picture, clip.getParcelableExtra(ClipImageActivity.EXTRA_PATH));
        shadowOf(create).receiveResult(clip, Activity.RESULT_OK, ClipImageActivityTest.crop(picture));

        // The editor: a line and a rectangle, then save.
        tap(create.findViewById(R.id.tv_start_edit));
        Intent edit = next(create);
        Image2DActivity editor = launch(Image2DActivity.class, edit);
        // The editing canvas is the container's first child.
        ImageEditView canvas = (ImageEditView) ((ViewGroup) editor.findViewById(R.id.editor_container)).getChildAt(0);
        tap(editor.findViewById(R.id.iv_scene_model));
        tap(editor.findViewById(R.id.iv_scene_line));
        // The checked point is the canvas middle converted by toX and toY into the saved picture's
        // pixels. For a canvas 1000 wide, view x 500 is read at toX(500) in the bitmap.
        float midY = canvas.getHeight() / 2f;
        int onLineX = (int) canvas.toX(canvas.getWidth() / 2f);
        int onLineY = (int) canvas.toY(midY);
        // The line runs from 20% to 80% of the width at midY, so it crosses the checked point.
        drag(canvas, canvas.getWidth() * 0.2f, midY, canvas.getWidth() * 0.8f, midY);
        // A new stroke comes selected; a tap beside it lets go of it, so the next drag draws again.
        drag(canvas, 2, 2, 2, 2);
        tap(editor.findViewById(R.id.iv_scene_square));
        // The rectangle's sides sit at 30% and 70% of the width and its edges at midY ± 40, so
        // none of its outline falls on the checked middle point.
        drag(canvas, canvas.getWidth() * 0.3f, midY - 40, canvas.getWidth() * 0.7f, midY + 40);
        drag(canvas, 2, 2, 2, 2);
        tap(editor.findViewById(R.id.iv_save));
        Intent saved = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String editPath = saved.getStringExtra(Image2DActivity.KEY_EDIT_IMAGE_PATH);
        String scanPath = saved.getStringExtra(Image2DActivity.KEY_SCAN_IMAGE_PATH);
        assertTrue(editPath.endsWith("_edit.png") && scanPath.endsWith("_scan.png"));
        Bitmap drawn = BitmapFactory.decodeFile(editPath);
        // A strong red with little green and blue at that point means the line was drawn into the
        // saved edit PNG.
        int lineColor = drawn.getPixel(onLineX, onLineY);
        assertTrue(Color.red(lineColor) > 200 && Color.green(lineColor) < 80 && Color.blue(lineColor) < 80);
        assertTrue(new File(scanPath).isFile());
        // Handing the editor's answer to the create screen makes it finish, back to the list.
        shadowOf(create).receiveResult(edit, Activity.RESULT_OK, saved);
        assertTrue(create.isFinishing());

        // Back on the list, it shows the view with today's date; opening it starts tracking.
        AR2DEditListActivity list = listScreen.restart().resume().get();
        ListView rows = list.findViewById(R.id.lv_edit);
        // Builds row 0 straight from the adapter, with no layout pass needed.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Poster", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // Clicking the row starts tracking with the view's scan picture as SHOW_PATH.
        rows.performItemClick(row, 0, 0);
        Intent track = shadowOf(list).getNextStartedActivity();
        assertEquals(AR2DTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(scanPath, track.getStringExtra("SHOW_PATH"));
        assertFalse(launch(AR2DTrackActivity.class, track).isFinishing());

        // Deleting removes the view and its files.
        String original = track.getStringExtra("PATH");
        list.showItemMenu(0);
        // Lets the item menu popup come up before its delete entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        // Confirming the dialog deletes the entry and all three files checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertTrue(AppSession.getInstance().getDataStore().getEditList().isEmpty());
        assertFalse(new File(original).exists() || new File(editPath).exists() || new File(scanPath).exists());
    }

    @Test
    public void cameraPhotoStillGoesToTheCropAfterTheScreenIsRecreated() {
        ActivityController<AR2DCreateViewActivity> controller = Robolectric.buildActivity(
                AR2DCreateViewActivity.class, new Intent(app, AR2DCreateViewActivity.class)).setup();
        AR2DCreateViewActivity create = controller.get();
        tap(create.findViewById(R.id.iv_image));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo_button));
        Intent camera = next(create);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to this Uri, so its answer below carries no data.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The screen is recreated while the camera app is in front; the photo comes back to the new one.
        AR2DCreateViewActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, next(recreated).getParcelableExtra(ClipImageActivity.EXTRA_PATH));
    }

    @Test
    public void editFromTheListMovesTheViewUpWithTodaysDate() throws Exception {
        String picture = png();
        List<ViewItem> items = new ArrayList<>();
        // Two views share one picture and an old date; "Poster" is second, at index 1.
        for (String name : new String[] {"Older", "Poster"}) {
            ViewItem item = new ViewItem();
            item.setName(name);
            item.setImagePath(picture);
            item.setDate("2020-01-01");
            items.add(item);
        }
        AppSession.getInstance().getDataStore().saveEditList(items);
        AR2DEditListActivity list = launch(AR2DEditListActivity.class, new Intent(app, AR2DEditListActivity.class));
        // Opens the menu of "Poster", the second row.
        list.showItemMenu(1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit));
        Intent edit = next(list);
        Image2DActivity editor = launch(Image2DActivity.class, edit);
        View canvas = ((ViewGroup) editor.findViewById(R.id.editor_container)).getChildAt(0);
        tap(editor.findViewById(R.id.iv_scene_model));
        tap(editor.findViewById(R.id.iv_scene_line));
        // A line across the width, 10 px from each side.
        drag(canvas, 10, canvas.getHeight() / 2f, canvas.getWidth() - 10, canvas.getHeight() / 2f);
        drag(canvas, 2, 2, 2, 2);
        tap(editor.findViewById(R.id.iv_save));
        // Passing the editor's answer to the list updates the stored entry.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // The edited "Poster" is now first, with today's date and an edit file named after
        // "view.png".
        ViewItem edited = AppSession.getInstance().getDataStore().getEditList().get(0);
        assertEquals("Poster", edited.getName());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), edited.getDate());
        assertTrue(edited.getEditPath().endsWith("view_edit.png") && new File(edited.getShowPath()).isFile());
    }

    @Test
    public void atMostTwentyViewsWithUniqueNames() throws Exception {
        String picture = png();
        List<ViewItem> items = new ArrayList<>();
        // Fills the list to the limit of 20, named "View 0" to "View 19".
        for (int i = 0; i < 20; i++) {
            ViewItem item = new ViewItem();
            item.setName("View " + i);
            item.setImagePath(picture);
            items.add(item);
        }
        AppSession.getInstance().getDataStore().saveEditList(items);
        AR2DEditListActivity list = launch(AR2DEditListActivity.class, new Intent(app, AR2DEditListActivity.class));
        tap(list.findViewById(R.id.iv_add));
        // At 20 views, the add tap starts nothing and shows the limit toast.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.edit_num_limit), ShadowToast.getTextOfLatestToast());

        AR2DCreateViewActivity create = launch(AR2DCreateViewActivity.class,
                new Intent(app, AR2DCreateViewActivity.class));
        ((EditText) create.findViewById(R.id.et_view_name)).setText("View 3");
        // Hands the screen a picture path directly under KEY_IMAGE_PATH, skipping the pick and
        // crop screens. "View 3" is already taken, so start edit is refused with the same-name
        // toast.
        create.onActivityResult(10003, Activity.RESULT_OK, new Intent().putExtra(ClipImageActivity.KEY_IMAGE_PATH, picture));
        tap(create.findViewById(R.id.tv_start_edit));
        assertNull(shadowOf(create).getNextStartedActivity());
        assertEquals(create.getString(R.string.editor_same_name), ShadowToast.getTextOfLatestToast());
    }
}
