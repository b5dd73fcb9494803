/*
 * Drives three contact screens against the test backend with Anna signed in and Bob as her friend.
 * Renaming Bob on his info screen must reach the backend's friend list. Searching call records
 * must filter rows and show the empty text once nothing matches. Inviting an offline friend must
 * record one invite and close the screen. setUp starts the backend, creates Bob, signs Anna in and
 * then makes them friends, so each test starts from the same state.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import static com.huawei.ar.remoteassistance.ContactsTestSupport.idle;
import static com.huawei.ar.remoteassistance.ContactsTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.StringCodec;

/** A contact's screen (alias), the call-record search and the invitation of an offline friend. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    private BackendServer backend;
    private BackendState.Account anna;
    private BackendState.Account bob;

    @Before
    public void setUp() throws Exception {
        backend = ContactsTestSupport.startBackend();
        // Bob exists on the backend but is not signed in; Anna, signed in next, is the session
        // user.
        bob = backend.state.syncAccount("20086000002", "Bob", "");
        anna = ContactsTestSupport.signIn(backend, "20086000001", "Anna");
        backend.state.befriend(anna.acctCd, bob.acctCd);
    }

    @After
    public void tearDown() {
        ContactsTestSupport.stopBackend(backend);
    }

    @Test
    public void aliasEditedOnTheContactScreenIsSaved() {
        ContactBaseEntity contact = new ContactBaseEntity();
        contact.setFriendCd(bob.acctCd);
        contact.setFriendUid(bob.hwUid);
        contact.setFriendNickName("Bob");
        // The screen reads its contact from the "contact" extra as Gson JSON passed through
        // StringCodec.encode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
            .putExtra("contact", StringCodec.encode(new Gson().toJson(contact)));
        ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        idle();
        // The edit icon opens the rename dialog, fetched as the latest dialog shown.
        screen.findViewById(R.id.info_edit_name_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("Bobby");
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        idle();
        // The alias is stored in Anna's friend map under Bob's account code.
        assertEquals("Bobby", backend.state.friendsOf(anna.acctCd).get(bob.acctCd));
    }

    @Test
    public void callRecordSearchShowsTheMatchingRecords() {
        // Two records, "Bob" and "Carl", are saved for the signed-in account.
        ContactsTestSupport.saveCallRecords("Bob", "Carl");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRecordsSearchActivity.class)
            .putExtra("search_records", "call_records");
        CallRecordsSearchActivity screen = Robolectric.buildActivity(CallRecordsSearchActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("car");
        idle();
        assertEquals(Arrays.asList("Carl"), rowTexts(screen.findViewById(R.id.rv_search_result), R.id.tv_name));
        // A query that matches nothing after one that matched (the list laid out again at its size on the screen first):
        // no row is left drawn, the empty text shows.
        ViewGroup list = screen.findViewById(R.id.rv_search_result);
        list.requestLayout();
        idle();
        ((EditText) screen.findViewById(R.id.et_search)).setText("zz");
        idle();
        // With no match, the list has no child views left, not stale rows from the earlier "Carl"
        // result.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_search_empty).getVisibility());
    }

    @Test
    public void invitationIsSentAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class)
            .putExtra("friendUid", bob.hwUid).putExtra("type_chat", "type_help");
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        idle();
        screen.findViewById(R.id.push_tv).performClick();
        idle();
        // Exactly one invite is recorded and it is addressed to Bob's account code.
        assertEquals(1, backend.state.invites.size());
        assertEquals(bob.acctCd, backend.state.invites.get(0).toCd);
        assertTrue(screen.isFinishing());
    }
}
