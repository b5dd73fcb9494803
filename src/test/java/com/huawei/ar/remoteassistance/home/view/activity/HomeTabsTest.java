/*
 * Runs the home screen's tabs with Anna signed in on the test backend: contacts under letter
 * headers with their online state, deletion by long press, call records, sign-out while the
 * network drops, and the update offers. Each check builds a fresh HomeActivity through openTab,
 * which selects a tab and idles before returning. The network helper fakes loss and recovery by
 * editing the shadow ConnectivityManager and invoking the app's registered network callbacks.
 * networkInfo carries the active network info between a loss and the next recovery, so the two
 * calls must come in pairs, off before on.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import static com.huawei.ar.remoteassistance.ContactsTestSupport.idle;
import static com.huawei.ar.remoteassistance.ContactsTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.SplashActivity;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.common.entity.ContactStatusEvent;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.Arrays;
import java.util.Set;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.AppSession;
import unnamed.UpgradeChecker;

/** The home screen's tabs with a signed-in account: call records, contacts by letter and state, the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private BackendServer backend;
    private BackendState.Account anna;
    /**
     * Saved when the network is turned off and restored when it is turned on again.
     */
    private NetworkInfo networkInfo;

    @Before
    public void setUp() throws Exception {
        backend = ContactsTestSupport.startBackend();
        anna = ContactsTestSupport.signIn(backend, "20086000001", "Anna");
    }

    @After
    public void tearDown() {
        ContactsTestSupport.stopBackend(backend);
    }

    /**
     * Each call builds a new activity, so a repeated call reloads its data instead of reusing the
     * earlier screen.
     */
    private static HomeActivity openTab(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(tab).select();
        idle();
        return home;
    }

    /** The phone loses or finds its network, as the connectivity callbacks tell the app. */
    private void network(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // One network handle with id 1 is passed to every callback call.
        Network network = ShadowNetwork.newInstance(1);
        // The active info is remembered only when going offline, so the later "on" call can put
        // the same info back.
        if (!on) {
            networkInfo = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? networkInfo : null);
        // The callbacks are invoked directly so the app reacts as it would to a real connectivity
        // change.
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> {
            if (on) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        });
        idle();
    }

    @Test
    public void contactsAreListedUnderTheirLetterAndOneIsDeletedByLongPress() {
        BackendState.Account bob = backend.state.syncAccount("20086000002", "Bob", "");
        BackendState.Account zhang = backend.state.syncAccount("20086000003", "张伟", "");
        backend.state.befriend(anna.acctCd, bob.acctCd);
        backend.state.befriend(anna.acctCd, zhang.acctCd);
        HomeActivity home = openTab(1);
        RecyclerView list = home.findViewById(R.id.contact_rv);
        // The list mixes header rows and contact rows: a header holds only a letter and a contact
        // row only a name, hence the nulls. The Chinese name is filed under "Z".
        assertEquals(Arrays.asList("B", null, "Z", null), rowTexts(list, R.id.tv_letter));
        assertEquals(Arrays.asList(null, "Bob", null, "张伟"), rowTexts(list, R.id.tv_name));
        // Marks Bob offline through the event bus; his row, at position 1, shows the offline text.
        EventBus.getDefault().post(new ContactStatusEvent(bob.hwUid, ContactBaseEntity.STATUS_OFFLINE));
        idle();
        assertEquals(home.getString(R.string.contact_offline), rowTexts(list, R.id.tv_status).get(1));

        // A long press opens a popup whose delete entry is clicked next.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu_delete).performClick();
        idle();
        // Deletion removes the friendship in both directions on the backend.
        assertFalse(backend.state.friendsOf(anna.acctCd).containsKey(bob.acctCd));
        assertFalse(backend.state.friendsOf(bob.acctCd).containsKey(anna.acctCd));
        // A new activity reloads contacts, so the list shows only 张伟 under its header.
        RecyclerView reopened = openTab(1).findViewById(R.id.contact_rv);
        assertEquals(Arrays.asList(null, "张伟"), rowTexts(reopened, R.id.tv_name));
    }

    @Test
    public void aDeletePressedOfflineNeverDeletesAnotherFriendOnceTheNetworkIsBack() {
        BackendState.Account bill = backend.state.syncAccount("20086000002", "Bill", "");
        BackendState.Account bob = backend.state.syncAccount("20086000003", "Bob", "");
        backend.state.befriend(anna.acctCd, bill.acctCd);
        backend.state.befriend(anna.acctCd, bob.acctCd);
        HomeActivity home = openTab(1);
        RecyclerView list = home.findViewById(R.id.contact_rv);
        // Bob, then Bill, pressed offline (the no-network row on top); the network is back before the delete
        for (int pressed : new int[] {3, 2}) {
            network(false);
            assertEquals(Arrays.asList(null, null, "Bill", "Bob"), rowTexts(list, R.id.tv_name));
            // The popup is opened while offline and its delete is clicked only after the network
            // is back.
            list.findViewHolderForAdapterPosition(pressed).itemView.performLongClick();
            network(true);
            shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu_delete).performClick();
            idle();
        }
        // The final checks require that neither friend was deleted and that the list, now online,
        // has no no-network row.
        assertEquals(Arrays.asList(null, "Bill", "Bob"), rowTexts(list, R.id.tv_name));
        assertEquals(Set.of(bill.acctCd, bob.acctCd), backend.state.friendsOf(anna.acctCd).keySet());
    }

    @Test
    public void callRecordsAreListedAndOneIsDeletedByLongPress() {
        ContactsTestSupport.saveCallRecords("Bob", "Carl");
        HomeActivity home = openTab(0);
        RecyclerView list = home.findViewById(R.id.rv_history);
        // Records show in the order they were saved.
        assertEquals(Arrays.asList("Bob", "Carl"), rowTexts(list, R.id.tv_name));

        // Long-pressing row 0 deletes "Bob", leaving "Carl".
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu_delete).performClick();
        idle();
        assertEquals(Arrays.asList("Carl"), rowTexts(list, R.id.tv_name));
        // The deletion reaches the user store, not only the list on screen.
        assertEquals(1, AppSession.getInstance().getUserStore().getCallRecords().getData().size());
    }

    @Test
    public void signedOutTheCallsTabShowsNoRecordsWhenTheNetworkGoes() {
        ContactsTestSupport.saveCallRecords("Bob", "Carl");
        // signed out with the logout event, then with the tab reopened before the event comes
        for (boolean logoutEvent : new boolean[] {true, false}) {
            // Each round signs in again so the records list starts full.
            ContactsTestSupport.signIn(backend, "20086000001", "Anna");
            HomeActivity home = openTab(0);
            RecyclerView list = home.findViewById(R.id.rv_history);
            assertEquals(Arrays.asList("Bob", "Carl"), rowTexts(list, R.id.tv_name));
            ContactsTestSupport.signOut();
            if (logoutEvent) {
                EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_LOG_OUT));
            } else {
                TabLayout tabs = home.findViewById(R.id.home_tab);
                tabs.getTabAt(3).select();
                tabs.getTabAt(0).select();
            }
            // The network loss triggers the refresh that must now find no signed-in user.
            network(false);
            assertEquals(Arrays.asList(), rowTexts(list, R.id.tv_name));
            // The list is hidden and the empty view shows in its place.
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.call_empty_ns).getVisibility());
            // Restores the network so the next round starts online and networkInfo is ready to
            // save again.
            network(true);
        }
    }

    @Test
    public void mineShowsTheAccountAndAForcedUpdate() {
        // The backend reports the update as forced.
        backend.state.forcedUpdate = true;
        HomeActivity home = openTab(3);
        assertEquals("Anna", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // The ID line contains Anna's account code among other text.
        assertTrue(((TextView) home.findViewById(R.id.user_id)).getText().toString().contains(anna.acctCd));
        home.findViewById(R.id.update_ll).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerVersionFoundAtTheStartIsOfferedOnTheHomeScreen() throws Exception {
        // The backend reports a version one above the app's, so an upgrade is available.
        backend.state.latestVersion = AppConfig.VERSION_CODE + 1;
        // Privacy consent and runtime permissions are granted so the splash screen goes on to the
        // version check.
        AppSession.getInstance().getUserPrefs().setPrivacyAuthorized(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DeviceUtil.RUNTIME_PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Upgrade status 1 is the state this test waits for before opening home.
        AppTestSupport.until("version checked", () -> UpgradeChecker.getUpgradeStatus() == 1);
        // The home screen, not the splash, shows the update dialog.
        openTab(0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(message.getContext().getString(R.string.update_message), message.getText().toString());
    }
}
