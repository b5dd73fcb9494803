/*
 * Checks that the home screen has four tabs and that selecting a tab leaves exactly one fragment
 * visible, the one for that tab. The shown helper picks the first fragment that is not hidden from
 * the activity's fragment manager. The test walks the tabs from last to first and idles the main
 * looper after each selection so the fragment change is applied before the check.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.view.fragment.CallFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.BackendServer;
import unnamed.ArFragment;
import unnamed.ContactFragment;
import unnamed.MineFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the first visible fragment, or null when all are hidden or none are added.
     */
    private static Fragment shown(HomeActivity home) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.stream().filter(f -> !f.isHidden()).findFirst().orElse(null);
    }

    @Test
    public void fourTabsEachShowTheirFragmentAlone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        // Tab index 3 is the Mine tab, known by its custom view's label.
        assertEquals(4, tabs.getTabCount());
        assertEquals(home.getString(R.string.home_mine),
            ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.main_bottom_item_text)).getText());
        // Before any selection the calls tab is the one shown.
        assertTrue(shown(home) instanceof CallFragment);

        Class<?>[] expected = {CallFragment.class, ContactFragment.class, ArFragment.class, MineFragment.class};
        // Walking from 3 down to 0 reaches every tab from a different previous one and ends back
        // on the first tab.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // The tab switch takes effect only once the main looper is idled; without it the old
            // fragment would still show.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].isInstance(shown(home)));
            // Exactly one fragment is visible, so switching hides the previous one instead of
            // stacking them.
            assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden())
                .count());
        }
        assertFalse(home.isFinishing());
    }
}
