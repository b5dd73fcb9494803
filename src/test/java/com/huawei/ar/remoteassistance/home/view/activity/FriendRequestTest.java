/*
 * Covers adding a friend from the add-contact screen against the test backend, in two ways. In the
 * first, Anna searches Bob's account code and sends a request; the session is then switched to
 * Bob, whose new screen lists the request, and clicking it makes the friendship mutual on the
 * backend. In the second, Bob's phone is registered with SnsClient and Anna finds him by number;
 * the request goes to his account code. Both tests end with a search that finds no user and shows
 * a toast.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import static com.huawei.ar.remoteassistance.ContactsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.hms.support.api.sns.json.SnsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;

/**
 * A adds B by B's code; B sees A's request on the add-contact screen and accepts it: both are friends. An unknown
 * code finds no user. A finds B by B's phone number (HMS social kit) and adds B by B's HUAWEI ID.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ContactsTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ContactsTestSupport.stopBackend(backend);
    }

    /**
     * Enters the text, fires the keyboard's search action as the user would, then idles so the
     * backend reply is handled before the caller asserts.
     */
    private static void search(AddContactActivity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void requestByCodeIsListedForTheOtherAndAcceptingMakesBothFriends() {
        // Bob exists only on the backend; signing Anna in afterwards makes her the session user.
        BackendState.Account bob = backend.state.syncAccount("20086000002", "Bob", "");
        BackendState.Account anna = ContactsTestSupport.signIn(backend, "20086000001", "Anna");
        AddContactActivity annaScreen = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        idle();
        search(annaScreen, bob.acctCd);
        assertEquals(View.VISIBLE, annaScreen.findViewById(R.id.cs_search_result).getVisibility());
        assertEquals("Bob", ((TextView) annaScreen.findViewById(R.id.tv_title)).getText().toString());
        // The operation button sends the request; its label then changes to the "sent" string.
        annaScreen.findViewById(R.id.tv_operation).performClick();
        idle();
        assertEquals(annaScreen.getString(R.string.add_contact_sent),
                ((TextView) annaScreen.findViewById(R.id.tv_operation)).getText().toString());

        // Signing in as Bob switches the session, so the screen built next acts as Bob.
        ContactsTestSupport.signIn(backend, bob.hwUid, "Bob");
        AddContactActivity bobScreen = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        idle();
        RecyclerView requests = bobScreen.findViewById(R.id.recyclerView);
        // The first row of Bob's list is the pending request from Anna.
        RecyclerView.ViewHolder row = requests.findViewHolderForAdapterPosition(0);
        assertEquals("Anna", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Clicking the request row accepts it.
        row.itemView.performClick();
        idle();

        // Acceptance adds the friendship in both directions on the backend.
        assertTrue(backend.state.friendsOf(bob.acctCd).containsKey(anna.acctCd));
        assertTrue(backend.state.friendsOf(anna.acctCd).containsKey(bob.acctCd));
        assertEquals(bobScreen.getString(R.string.add_contact_success), ShadowToast.getTextOfLatestToast());

        // A code that matches no account yields the "user does not exist" toast.
        search(bobScreen, "99999999");
        assertEquals(bobScreen.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByPhoneFindsTheHmsAccountAndSendsTheRequestByItsUid() {
        BackendState.Account bob = backend.state.syncAccount("20086000002", "Bob", "");
        // Only this registration links the number to Bob's uid; the backend then maps that uid to
        // his account.
        SnsClient.registerUser(bob.hwUid, "Bob", "13800000002", null);
        BackendState.Account anna = ContactsTestSupport.signIn(backend, "20086000001", "Anna");
        AddContactActivity screen = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        idle();
        // A number with the "+86" prefix and a space still matches the registered "13800000002".
        search(screen, "+86 13800000002");
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.tv_operation).performClick();
        idle();
        assertTrue(backend.state.requests.stream()
                .anyMatch(r -> r.fromCd.equals(anna.acctCd) && r.toCd.equals(bob.acctCd)));

        // A number that nobody registered finds no user.
        search(screen, "13900000009");
        assertEquals(screen.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
    }
}
