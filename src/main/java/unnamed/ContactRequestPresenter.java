/*
 * Turns each contact action into a POST to contact/{action} through ContactService, with a flat
 * string body built from key-value pairs. Each request is tagged with the same action name, so its
 * result reaches the screen under that name. Every public request method goes through send;
 * refresh reuses the friends-list action, and release detaches the presenter.
 */
package unnamed;

import com.huawei.ar.remoteassistance.home.entity.NewContactEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact actions of the backend: friends list, friend requests (send, accept, delete),
 * search by ID, alias, invitations. Each result comes back to the screen under its action name.
 */
public class ContactRequestPresenter extends ApiPresenter {
    public static final String ACTION_GET_CONTACTS = "action_get_contacts";
    public static final String ACTION_DELETE_FRIEND = "action_delete_friend";
    public static final String ACTION_GET_ADD_RECORDS = "action_get_add_records";
    public static final String ACTION_ACCEPT_FRIEND = "action_accept_friend";
    public static final String ACTION_DELETE_RECORD = "action_delete_record";
    public static final String ACTION_SEARCH_CONTACT = "action_search_contact";
    public static final String ACTION_ADD_CONTACT = "action_add_contact";
    public static final String ACTION_ADD_CONTACT_HWUID = "action_add_contact_hwuid";
    public static final String ACTION_SAVE_NICK = "action_save_nick_contact";
    public static final String ACTION_PUSH_INVITE = "action_push_invite_friend";
    public static final String ACTION_WX_SHARE_URL = "action_wx_share_url";

    public ContactRequestPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * The action string is both the path segment of the call and the tag handed to
     * RequestObserver, so each constant's value must match the backend path.
     */
    private void send(String action, Map<String, String> body) {
        request(action, getApi().getContactService().request(action, body),
                new RequestObserver<>(this, action, "", false));
    }

    private static Map<String, String> body(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments in pairs: body("a", "1", "b") gives {a=1}, because a trailing key
        // without a value is dropped. A repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public void requestContacts() {
        send(ACTION_GET_CONTACTS, body());
    }

    /**
     * Reloads the friends list (after an alias change).
     */
    public void refresh() {
        // Results come back under ACTION_GET_CONTACTS, not under a separate refresh action.
        requestContacts();
    }

    public void deleteFriend(String friendUid) {
        send(ACTION_DELETE_FRIEND, body("friendUid", friendUid));
    }

    public void getAddRecords() {
        send(ACTION_GET_ADD_RECORDS, body());
    }

    public void acceptFriend(String friendCd, NewContactEntity entity) {
        send(ACTION_ACCEPT_FRIEND, body("friendCd", friendCd));
    }

    public void deleteRecord(String friendCd) {
        send(ACTION_DELETE_RECORD, body("friendCd", friendCd));
    }

    public void searchContact(String code) {
        // The search code travels under the same friendCd key that adding a contact uses.
        send(ACTION_SEARCH_CONTACT, body("friendCd", code));
    }

    public void addContact(String friendCd) {
        send(ACTION_ADD_CONTACT, body("friendCd", friendCd));
    }

    public void addContactByHwUid(String hwUid) {
        send(ACTION_ADD_CONTACT_HWUID, body("hwUid", hwUid));
    }

    public void saveNickName(String friendUid, String alias) {
        // Both fields go in one body; a null alias is put into the map as null.
        send(ACTION_SAVE_NICK, body("friendUid", friendUid, "alias", alias));
    }

    public void pushInviteFriend(String friendUid, String chatType) {
        send(ACTION_PUSH_INVITE, body("friendUid", friendUid, "chatType", chatType));
    }

    public void requestWxShareUrl() {
        send(ACTION_WX_SHARE_URL, body());
    }

    public void release() {
        detach();
    }

    /**
     * All three parser getters return the same getRequestConfig object.
     */
    public RequestConfig getParser() {
        return getRequestConfig();
    }

    public RequestConfig getResultParser() {
        return getRequestConfig();
    }

    public RequestConfig getJsonParser() {
        return getRequestConfig();
    }
}
