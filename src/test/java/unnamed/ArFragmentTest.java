/*
 * Checks where each entry of the AR tab leads. The fragment is added to a fresh host activity, one
 * entry view is clicked, and the class of the next started activity is compared. The 2D entry
 * depends on the data store's guide flag, which the test sets before each click. It opens the
 * guide while the flag is false and the edit list once it is true.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.ui.AR2DEditListActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.AR2DGuideActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.ARMarkActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.ARMeasureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps one entry of a freshly shown AR tab and names the screen it started. */
    private String open(int entry) {
        // A new host for each call keeps every click on a freshly created fragment view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArFragment fragment = ArFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView has a view to search.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().findViewById(entry).performClick();
        // Takes the next intent off the Robolectric application's started-activity queue; a click
        // that started nothing leaves a null intent here.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void arTabOpensMeasureMarkAndThe2dGuideUntilItWasShownThenTheList() {
        AppContext.init(app);
        assertEquals(ARMeasureActivity.class.getName(), open(R.id.ll_ar_measure));
        assertEquals(ARMarkActivity.class.getName(), open(R.id.ll_ar_mark));
        // The flag is set just before the click, because the 2D entry reads it when tapped.
        AppSession.getInstance().getDataStore().setGuideShown(false);
        assertEquals(AR2DGuideActivity.class.getName(), open(R.id.ll_ar_2d));
        AppSession.getInstance().getDataStore().setGuideShown(true);
        assertEquals(AR2DEditListActivity.class.getName(), open(R.id.ll_ar_2d));
    }
}
