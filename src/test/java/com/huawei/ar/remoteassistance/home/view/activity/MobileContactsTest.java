/*
 * Drives the mobile contacts screen against a fake address book and the test backend. setUp seeds
 * one address-book entry for Bob's number, registers it as the contacts provider, maps Bob's uid
 * to that number on the backend, signs Anna in and empties the Room contact cache. The first test
 * waits for the match, checks the row and the cached digest and user, then sends a friend request.
 * The second test seeds the cache and shows that a sync time an hour old reuses the cache, while
 * one over a day old triggers a new sync.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.PhoneUtil;
import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.AppSession;

/** Friends from the address book: numbers are hashed, matched with the SNS backend, cached in Room. */
@RunWith(RobolectricTestRunner.class)
public class MobileContactsTest {
    /**
     * Bob's number with no spaces; the address book holds it written with spaces.
     */
    private static final String BOB_PHONE = "13800000002";

    private BackendServer backend;
    private BackendState.Account bob;

    @Before
    public void setUp() throws Exception {
        backend = ContactsTestSupport.startBackend();
        // the device's address book: Bob, with his number written with spaces
        AppTestSupport.AddressBook.PEOPLE.clear();
        AppTestSupport.AddressBook.PEOPLE.add(new String[] {"Bob Mobile", "138 0000 0002"});
        // Registers the fake address book under the contacts authority, so the screen's contact
        // queries read PEOPLE.
        Robolectric.setupContentProvider(AppTestSupport.AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        bob = backend.state.syncAccount("20086000002", "Bob", "");
        // Only this mapping lets the backend match Bob's number to his account.
        backend.state.phones.put(bob.hwUid, BOB_PHONE);
        ContactsTestSupport.signIn(backend, "20086000001", "Anna");
        // Clears rows cached by an earlier test so the screen has to do the match itself.
        AppSession.getInstance().getDatabase().getMobileContactDao().deleteAll();
    }

    @After
    public void tearDown() {
        ContactsTestSupport.stopBackend(backend);
    }

    @Test
    public void numberOfAnAccountInTheAddressBookShowsThatAccount() throws Exception {
        ActivityController<MobileContactsActivity> screen = Robolectric.buildActivity(MobileContactsActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.mobile_contacts_rv);
        // Matching runs asynchronously, so the test polls until the adapter holds one row.
        AppTestSupport.until("matched contact", () -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1000×1000, which makes row 0 bound so
        // findViewHolderForAdapterPosition returns it instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("Bob Mobile", name.getText().toString());

        MobileContactEntity cached = AppSession.getInstance().getDatabase().getMobileContactDao().queryAll().get(0);
        // The cached digest equals the hash of the number without spaces, so "138 0000 0002" is
        // normalised before hashing.
        assertEquals(PhoneUtil.hashPhoneNumber(BOB_PHONE), cached.getPhoneDigest());
        assertEquals(bob.hwUid, cached.getDecryptUserID());

        // Add: a friend request to that account
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        // The request is sent in the background, so the test polls for it.
        AppTestSupport.until("request sent", () -> backend.state.requests.size() == 1);
        assertEquals(bob.acctCd, backend.state.requests.get(0).toCd);
        // The screen is torn down so its work does not run on into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void cachedMatchesAreSentAgainOnlyAfter24Hours() throws Exception {
        MobileContactEntity cached = new MobileContactEntity("Bob Mobile", PhoneUtil.hashPhoneNumber(BOB_PHONE));
        cached.setEncryptUserID(bob.hwUid);
        AppSession.getInstance().getDatabase().getMobileContactDao().insert(cached);
        // One hour is 3,600,000 ms, well inside a 24-hour window.
        long hourAgo = System.currentTimeMillis() - 3_600_000L;
        AppSession.getInstance().getUserCache().setContactSyncTime(hourAgo);
        ActivityController<MobileContactsActivity> recent = Robolectric.buildActivity(MobileContactsActivity.class).setup();
        RecyclerView list = recent.get().findViewById(R.id.mobile_contacts_rv);
        AppTestSupport.until("cached contact", () -> list.getAdapter().getItemCount() == 1);
        // The sync time is unchanged, so no full resync ran and the cached row was shown.
        assertEquals(hourAgo, AppSession.getInstance().getUserCache().getContactSyncTime());
        recent.pause().stop().destroy();

        // 25 hours is 90,000,000 ms, past the 24-hour limit.
        long dayAgo = System.currentTimeMillis() - 25 * 3_600_000L;
        AppSession.getInstance().getUserCache().setContactSyncTime(dayAgo);
        ActivityController<MobileContactsActivity> stale = Robolectric.buildActivity(MobileContactsActivity.class).setup();
        AppTestSupport.until("full resync", () -> AppSession.getInstance().getUserCache().getContactSyncTime() > dayAgo);
        // The new sync time lies within the last 60,000 ms (one minute), so it was just written.
        assertTrue(AppSession.getInstance().getUserCache().getContactSyncTime() >= System.currentTimeMillis() - 60_000L);
        stale.pause().stop().destroy();
    }
}
