/*
 * Keeps the signed-in user's state, partly in memory (account, push token, session id, contacts,
 * cached call records and whitelist) and partly in the preferences file of SharedPrefsStore.
 * Per-account entries live under keys built from the account uid plus a suffix and passed through
 * StringCodec.encode: the bare uid for call records, uid plus KEY_2D_EDIT for the 2D view items,
 * uid plus logintime for the login time. Call records and whitelist are stored as JSON passed
 * through StringCodec.encode, decoded on load and cached in fields that their setters refresh.
 * setAccount should come first, since without an account getAccount makes a blank one whose empty
 * uid yields empty keys. The methods after setDefinition only forward to the earlier ones.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.ar.remoteassistance.common.entity.WhiteEntity;
import com.huawei.ar.remoteassistance.common.receiver.HuaweiPushMessageManager;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.HmsTokenHelper;
import com.huawei.ar.remoteassistance.common.utils.ValidationUtils;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsCacheEntity;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.push.HmsMessaging;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UserDataStore extends SharedPrefsStore {

    /**
     * Appended to the account uid before encoding to name the entry of the 2D view items;
     * getRecordsKey looks for a stored key that decodes to uid plus this suffix.
     */
    public static final String EDIT_2D_KEY = "KEY_2D_EDIT";

    /**
     * Appended to the account uid to name the login-time entry; getLoginTimeMap and
     * removeLoginTime recognise such entries by a decoded key ending with it.
     */
    public static final String LOGIN_TIME_KEY = "logintime";

    private static final String LOG_TAG = "PfcGlobal: ";

    private static final String FIRST_ENTER_KEY = "firstEnterApp";

    private static final String INSTALL_ID_KEY = "installId";

    private static final String CONTACT_UPDATE_TIME_KEY = "Contact_List_Update_Time";

    private static final String DEFINITION_KEY = "KEY_DEFINITION";

    private static final String SIMPLIFIED_MODE_KEY = "KEY_SIMPLIFIED_MODE";

    private static final String SIMPLE_MODE_TIME_KEY = "KEY_SIMPLE_MODE_TIME";

    private static final String PRIVACY_AUTHORIZE_KEY = "key_privacy_authorize_v2";

    private static final String WHITE_LIST_KEY = "web_white_enitty";

    private static final String HAS_SHOW_PERMISSION_KEY = "KEY_HAS_SHOW_PERMISSION";

    private static final String PERMISSION_VERSION_KEY = "KEY_HAS_SHOW_PERMISSION_VERSION";

    private static final String HAS_SHOW_GUIDE_KEY = "KEY_HAS_SHOW_GUIDE";

    /**
     * Plain-text keys that the key scans skip before calling StringCodec.decode on the rest.
     */
    private static final String[] RESERVED_KEYS = new String[]{FIRST_ENTER_KEY, PRIVACY_AUTHORIZE_KEY, WHITE_LIST_KEY};

    /**
     * Held in memory only; nothing here writes contacts to preferences.
     */
    private List<ContactBaseEntity> contacts;

    private String sessionId;

    private CallRecordsCacheEntity callRecords;

    private AccountEntity account;

    private WhiteEntity whiteEntity;

    private String token;

    /**
     * Long.MIN_VALUE marks the offset as unset, which makes getServerTimeMillis fall back to the
     * wall clock.
     */
    private long timeOffset = Long.MIN_VALUE;

    private String installId;

    /**
     * Stored keys found by the scans in getRecordsKey, getLoginTimeKey and getCallRecordsKey; set
     * only when a matching entry exists and nulled by clearCache, so the next account's keys are
     * looked up again.
     */
    private String cachedRecordsKey;

    private String cachedLoginTimeKey;

    private String cachedCallRecordsKey;

    UserDataStore() {
    }

    /**
     * Reads the call-records entry, not the 2D records, and decodes it; with no account or an
     * empty uid it logs and returns an empty string, which getCallRecords treats as nothing
     * stored.
     */
    private String loadRecordsJson() {
        if (account == null || TextUtils.isEmpty(account.getHwUid())) {
            LogManager.getInstance().warn(LOG_TAG, "acctId is empty while getting records");
            return "";
        }
        return StringCodec.decode(getPrefs().getString(getCallRecordsKey(), ""));
    }

    private String loadWhiteJson() {
        return getPrefs().getString(WHITE_LIST_KEY, "");
    }

    private String getPrefString(String key) {
        return getPrefs().getString(key, "");
    }

    public boolean isPrivacyAuthorized() {
        return this.getPrefs().getBoolean(PRIVACY_AUTHORIZE_KEY, false);
    }

    public void setContactListUpdateTime(long updateTime) {
        this.getEditor().putLong(CONTACT_UPDATE_TIME_KEY, updateTime).commit();
    }

    /**
     * The uid check fires only when an account is set with an empty uid. The list is stored as
     * plain JSON without StringCodec, which is how getRecords reads it back with Gson; a null list
     * or converter writes nothing.
     */
    public void saveRecords(List<ViewItem> records) {
        if (account != null && TextUtils.isEmpty(account.getHwUid())) {
            LogManager.getInstance().warn(LOG_TAG, "acctId is empty while saving records");
            return;
        }
        if (records == null) return;
        if (jsonConverter == null) return;
        String json = jsonConverter.toJson(records);
        this.getEditor().putString(getRecordsKey(), json).commit();
    }

    /**
     * Clears memory only; stored preferences stay.
     */
    public void clearCache() {
        // Token, session id, whitelist, install id and time offset stay in memory. Nulling the
        // cached keys makes the next lookup rescan preferences, so a new account does not reuse
        // the old account's keys.
        callRecords = null;
        contacts = null;
        account = null;
        cachedCallRecordsKey = null;
        cachedRecordsKey = null;
        cachedLoginTimeKey = null;
    }

    public void setContacts(List<ContactBaseEntity> contacts) {
        this.contacts = contacts;
    }

    /**
     * Overwrites the call-records entry with an empty string instead of removing it, and leaves
     * the callRecords field as it is; clearWorkCache nulls that field afterwards.
     */
    public void clearRecords() {
        if (account != null && TextUtils.isEmpty(account.getHwUid())) {
            LogManager.getInstance().warn(LOG_TAG, "acctId is empty while delete records");
            return;
        }
        this.getEditor().putString(getCallRecordsKey(), "").commit();
    }

    /**
     * Removes, in one commit, the entry under the encoded bare uid and the 2D records entry; the
     * login-time entry stays. When no account is set, getAccount makes a blank one whose empty uid
     * ends the call.
     */
    public void removeUserPrefs() {
        String acctId = this.getAccount().getHwUid();
        if (TextUtils.isEmpty(acctId)) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        if (editor != null) {
            editor.remove(StringCodec.encode(acctId));
            editor.remove(getRecordsKey());
            editor.commit();
        }
    }

    /**
     * A cached key is returned at once. Otherwise each non-reserved stored key is decoded and
     * compared with uid plus KEY_2D_EDIT, so an entry is found by its decoded name, and a match is
     * cached. Example: uid u1 looks for a key decoding to u1KEY_2D_EDIT. With no match the freshly
     * encoded name is returned uncached, so each call rescans until the entry is written. An empty
     * uid gives an empty string.
     */
    public String getRecordsKey() {
        if (cachedRecordsKey != null) return cachedRecordsKey;
        String acctId = this.getAccount().getHwUid();
        if (TextUtils.isEmpty(acctId)) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (String key : getPrefs().getAll().keySet()) {
            if (Arrays.asList(RESERVED_KEYS).contains(key)) continue;
            keys.add(key);
        }
        for (String key : keys) {
            if ((acctId + EDIT_2D_KEY).equals(StringCodec.decode(key))) {
                cachedRecordsKey = key;
                return key;
            }
        }
        return StringCodec.encode(acctId + EDIT_2D_KEY);
    }

    /**
     * Keeps the stored items whose image path is set and is an image file and whose secondary path
     * is empty or an image file. Example: of three stored items, one whose image file is gone, two
     * are returned and written back. No account, an empty uid or no stored entry gives a new empty
     * list.
     */
    public List<ViewItem> getRecords() {
        if (this.account != null && !TextUtils.isEmpty(this.account.getHwUid())) {
            String record = this.getPrefs().getString(getRecordsKey(), "");
            if (!TextUtils.isEmpty(record) && this.jsonConverter != null) {
                boolean modified = false;
                List<ViewItem> viewItems = new Gson().fromJson(record, new RecordListTypeToken().getType());
                // Removing through the iterator lets items be dropped while the list is walked;
                // List.remove here would throw ConcurrentModificationException.
                Iterator<ViewItem> iterator = viewItems.iterator();
                while (iterator.hasNext()) {
                    ViewItem viewItem = iterator.next();
                    if (!TextUtils.isEmpty(viewItem.getImagePath()) && FileUtils.isImageFile(viewItem.getImagePath())
                            && (TextUtils.isEmpty(viewItem.getSecondaryImagePath())
                            || FileUtils.isImageFile(viewItem.getSecondaryImagePath()))) {
                        continue;
                    }
                    iterator.remove();
                    modified = true;
                }
                // Writes back only when an item was dropped, so ordinary reads cause no write.
                if (modified) {
                    this.saveRecords(viewItems);
                }
                return viewItems;
            }
            return new ArrayList<>();
        }
        LogManager.getInstance().warn(LOG_TAG, "acctId is empty while getting records");
        return new ArrayList<>();
    }

    /**
     * Unlike saveRecords, the JSON is encoded before storing; loadRecordsJson decodes it.
     */
    public void saveCallRecordsJson(String json) {
        if (account != null && TextUtils.isEmpty(account.getHwUid())) {
            LogManager.getInstance().warn(LOG_TAG, "acctId is empty while saving records");
            return;
        }
        this.getEditor().putString(getCallRecordsKey(), StringCodec.encode(json)).commit();
    }

    public long getContactListUpdateTime() {
        return this.getPrefs().getLong(CONTACT_UPDATE_TIME_KEY, 0);
    }

    private static class RecordListTypeToken extends TypeToken<List<ViewItem>> {
    }


    public String getSessionId() {
        return this.sessionId;
    }

    public int getDefinition() {
        return this.getPrefs().getInt(DEFINITION_KEY, 720);
    }


    /**
     * An empty field triggers a preferences read on each call, so an id stored later is picked up;
     * once non-empty it is served from memory, which is why setDeviceId also sets the field.
     */
    public String getInstallId() {
        if (TextUtils.isEmpty(this.installId)) {
            installId = getPrefs().getString(INSTALL_ID_KEY, "");
        }
        return installId;
    }

    public boolean isFirstEnterApp() {
        return this.getPrefs().getBoolean(FIRST_ENTER_KEY, true);
    }


    /**
     * The empty fallback list is not stored, so items added to it are lost and the next call logs
     * again.
     */
    public List<ContactBaseEntity> getContacts() {
        List<ContactBaseEntity> contacts = this.contacts;
        if (contacts == null) {
            LogManager.getInstance().info(LOG_TAG, "mLocalContacts is null");
            contacts = new ArrayList<>(16);
        }
        return contacts;
    }


    public String getLoginTimeKey() {
        if (cachedLoginTimeKey != null) return cachedLoginTimeKey;
        String acctId = this.getAccount().getHwUid();
        if (TextUtils.isEmpty(acctId)) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (String key : getPrefs().getAll().keySet()) {
            if (Arrays.asList(RESERVED_KEYS).contains(key)) continue;
            keys.add(key);
        }
        for (String key : keys) {
            if ((acctId + LOGIN_TIME_KEY).equals(StringCodec.decode(key))) {
                cachedLoginTimeKey = key;
                return key;
            }
        }
        return StringCodec.encode(acctId + LOGIN_TIME_KEY);
    }

    /**
     * Loads and parses the call records on first use and caches them. An empty stored value
     * returns null without caching, so the next call reads preferences again and callers must
     * handle null. Once cached, changes made straight to preferences are not seen until the field
     * is nulled.
     */
    public CallRecordsCacheEntity getCallRecords() {
        if (callRecords == null) {
            String json = loadRecordsJson();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            if (jsonConverter == null) return null;
            callRecords = jsonConverter.fromJson(json, CallRecordsCacheEntity.class);
        }
        return callRecords;
    }

    /**
     * Same scan as getRecordsKey, but the stored key must decode to the bare uid; removeLoginTime
     * finds entries by that same form.
     */
    public String getCallRecordsKey() {
        if (cachedCallRecordsKey != null) return cachedCallRecordsKey;
        String acctId = getAccount().getHwUid();
        if (TextUtils.isEmpty(acctId)) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (String key : getPrefs().getAll().keySet()) {
            if (Arrays.asList(RESERVED_KEYS).contains(key)) continue;
            keys.add(key);
        }
        for (String key : keys) {
            if (acctId.equals(StringCodec.decode(key))) {
                cachedCallRecordsKey = key;
                return key;
            }
        }
        return StringCodec.encode(acctId);
    }

    /**
     * Example: with an offset of 1,000,000 and 5,000 ms since boot the result is 1,005,000.
     * elapsedRealtime counts from boot and does not jump when the wall clock is changed.
     */
    public long getServerTimeMillis() {
        if (timeOffset == Long.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        return timeOffset + SystemClock.elapsedRealtime();
    }

    /**
     * Never returns null. The blank account it creates is kept, so afterwards the
     * account-set-with-empty-uid checks in the save methods see it and return early.
     */
    public AccountEntity getAccount() {
        if (account == null) {
            account = new AccountEntity();
            account.setOpenId("");
            account.setAccessToken("");
            account.setAcctCd("");
            account.setHwUid("");
        }
        return account;
    }


    /**
     * The stored whitelist is decoded before parsing; an empty stored value returns null without
     * caching, as in getCallRecords.
     */
    public WhiteEntity getWhiteEntity() {
        if (whiteEntity == null) {
            String json = loadWhiteJson();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            if (jsonConverter == null) return null;
            json = StringCodec.decode(json);
            whiteEntity = jsonConverter.fromJson(json, WhiteEntity.class);
        }
        return whiteEntity;
    }

    public boolean isShowGuide() {
        return this.getPrefs().getBoolean(HAS_SHOW_GUIDE_KEY, false);
    }

    /**
     * True only when the stored version is 5 and the flag is true; setPermissionShown writes 5.
     * Example: version 4 with the flag true gives false, so changing both 5s makes every earlier
     * flag read as not shown.
     */
    public boolean isPermissionShown() {
        int version = this.getPrefs().getInt(PERMISSION_VERSION_KEY, 0);
        if (version != 5) {
            return false;
        }
        return this.getPrefs().getBoolean(HAS_SHOW_PERMISSION_KEY, false);
    }

    public String getToken() {
        return token;
    }

    public boolean isSimplifiedMode() {
        return this.getPrefs().getBoolean(SIMPLIFIED_MODE_KEY, false);
    }

    private void saveWhiteJson(String json) {
        this.getEditor().putString(WHITE_LIST_KEY, json).commit();
    }


    /**
     * Searches only the in-memory contacts by friend uid; an empty id or no match returns null.
     */
    public ContactBaseEntity findContact(String acctId) {
        if (TextUtils.isEmpty(acctId)) {
            return null;
        }

        for (ContactBaseEntity one : getContacts()) {
            if (acctId.equals(one.getFriendUid())) {
                return one;
            }
        }
        return null;
    }

    /**
     * getRecords has already dropped items whose image files are missing, so files referenced only
     * by such items, such as their extra file, are not deleted here.
     */
    public void releaseAvatars() {
        getRecords().forEach(item -> {
            FileUtils.deleteFile(item.getSecondaryImagePath());
            FileUtils.deleteFile(item.getExtraFilePath());
            FileUtils.deleteFile(item.getImagePath());
        });
    }

    public long getSimpleModeTime() {
        return this.getPrefs().getLong(SIMPLE_MODE_TIME_KEY, 0L);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Maps each stored login-time key, still encoded, to its decoded time, so the keys can be
     * passed to removeLoginTime. A decoded value that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public Map<String, Long> getLoginTimeMap() {
        List<String> keys = getPrefs().getAll().keySet().stream().filter(key -> StringCodec.decode(key).endsWith(LOGIN_TIME_KEY)).collect(Collectors.toList());
        Map<String, Long> times = new HashMap<>();
        keys.forEach(key -> times.put(key, Long.valueOf(StringCodec.decode(getPrefString(key)))));
        return times;
    }

    /**
     * A null argument or converter clears only the memory copy and the stored entry stays;
     * otherwise the records are stored first and then cached.
     */
    public void setCallRecords(CallRecordsCacheEntity records) {
        if (records == null || jsonConverter == null) {
            callRecords = null;
            return;
        }
        saveCallRecordsJson(jsonConverter.toJson(records));
        callRecords = records;
    }

    public void setFirstEnterApp(boolean isFirst) {
        this.getEditor().putBoolean(FIRST_ENTER_KEY, isFirst).commit();
    }

    /**
     * Turning basic mode on stops push auto-init, asks the token helper to delete the push token
     * and empties the token field; turning it off only re-enables auto-init, so no token is
     * requested here.
     */
    public void setSimplifiedMode(boolean b) {
        this.getEditor().putBoolean(SIMPLIFIED_MODE_KEY, b).commit();
        if (b) {
            HmsMessaging.getInstance(AppContext.getContext()).setAutoInitEnabled(false);
            HmsTokenHelper.getInstance().deleteToken(AppContext.getContext());
            setToken("");
        } else {
            HmsMessaging.getInstance(AppContext.getContext()).setAutoInitEnabled(true);
        }
    }

    /**
     * Stores the time as decimal text passed through StringCodec.encode, which getLoginTimeMap
     * decodes and parses back to a long.
     */
    public void saveLoginTime(long loginTime) {
        if (account != null && TextUtils.isEmpty(account.getHwUid())) {
            LogManager.getInstance().warn(LOG_TAG, "acctId is empty while saving Login time");
            return;
        }
        String time = String.valueOf(loginTime);
        this.getEditor().putString(getLoginTimeKey(), StringCodec.encode(time)).commit();
    }

    /**
     * Matches records to contacts by friendCd and edits them in place, then stores the whole cache
     * once; no cache, a null list or an empty list on either side leaves everything unchanged.
     */
    public void syncContactInfo(List<ContactBaseEntity> friendList) {
        CallRecordsCacheEntity callRecordsCacheEntity = getCallRecords();
        if (callRecordsCacheEntity == null || friendList == null) return;
        List<CallRecordsItemEntity> callRecordsItemEntities = callRecordsCacheEntity.getData();
        if (callRecordsItemEntities.isEmpty() || friendList.isEmpty()) return;
        friendList.forEach(contact -> updateRecordContact(contact, callRecordsItemEntities));
        callRecordsCacheEntity.setData(callRecordsItemEntities);
        setCallRecords(callRecordsCacheEntity);
    }

    /**
     * Each removal commits its own editor. Example: a key decoding to u1logintime is removed, then
     * u1 is derived and every key decoding to exactly u1, the call-records entry, is removed too.
     * A key without the suffix removes only itself.
     */
    public void removeLoginTime(String loginTimeKey) {
        getEditor().remove(loginTimeKey).commit();
        String decode = StringCodec.decode(loginTimeKey);
        if (decode.endsWith(LOGIN_TIME_KEY)) {
            String acctId = decode.replace(LOGIN_TIME_KEY, "");
            List<String> keys = getPrefs().getAll().keySet().stream().filter(key -> acctId.equals(StringCodec.decode(key))).collect(Collectors.toList());
            keys.forEach(key -> getEditor().remove(key).commit());
        }
    }

    /**
     * Only eight-digit ids are acted on. Builds a new cache without the records whose friendCd
     * equals the id and stores it through setCallRecords.
     */
    public void removeCallRecordsByFriend(String friendUid) {
        if (!ValidationUtils.isEightDigits(friendUid)) {
            return;
        }
        CallRecordsCacheEntity callRecordsCacheEntity = getCallRecords();
        if (callRecordsCacheEntity == null) return;
        List<CallRecordsItemEntity> callRecordsItemEntities = callRecordsCacheEntity.getData();
        CallRecordsCacheEntity cacheEntity = new CallRecordsCacheEntity();
        cacheEntity.setData(callRecordsItemEntities.stream().filter(item -> !friendUid.equals(item.getFriendCd())).collect(Collectors.toList()));
        setCallRecords(cacheEntity);
    }

    /**
     * Returns a new filtered list, so editing it does not change the cache; an invalid id or no
     * cache gives an empty list.
     */
    public List<CallRecordsItemEntity> getCallRecordsByFriend(String friendUid) {
        if (!ValidationUtils.isEightDigits(friendUid)) {
            return new ArrayList<>(16);
        }
        CallRecordsCacheEntity callRecordsCacheEntity = getCallRecords();
        if (callRecordsCacheEntity == null) {
            return new ArrayList<>(16);
        }
        List<CallRecordsItemEntity> callRecordsItemEntities = callRecordsCacheEntity.getData();
        return callRecordsItemEntities.stream().filter(item -> friendUid.equals(item.getFriendCd())).collect(Collectors.toList());
    }

    /**
     * Drops duplicates as judged by equals, keeping the first of each in the original order.
     */
    public List<CallRecordsItemEntity> distinctRecords(List<CallRecordsItemEntity> callRecordsItemEntities) {
        return callRecordsItemEntities.stream().distinct().collect(Collectors.toList());
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void disableSimplifiedMode(boolean result) {
        this.getEditor().putBoolean(SIMPLIFIED_MODE_KEY, false).commit();
        HmsMessaging.getInstance(AppContext.getContext()).setAutoInitEnabled(true);
    }

    /**
     * Copies the contact into a new record at index 0, so the list runs newest first; with no
     * stored cache a new one is started. The record is stored encoded and the cache field updated
     * only when a converter exists.
     */
    public void addCallRecord(ContactBaseEntity contactBaseEntity, String callResult, long duration) {
        CallRecordsItemEntity itemEntity = new CallRecordsItemEntity();
        itemEntity.copy(contactBaseEntity);
        itemEntity.setLastCallTime(contactBaseEntity.getLastCallTime());
        itemEntity.setCallType(callResult);
        itemEntity.setDuration(duration);

        CallRecordsCacheEntity cacheEntity = getCallRecords();
        if (cacheEntity == null) {
            cacheEntity = new CallRecordsCacheEntity();
        }

        List<CallRecordsItemEntity> list = cacheEntity.getData();
        list.add(0, itemEntity);
        cacheEntity.setData(list);
        if (jsonConverter == null) return;
        saveCallRecordsJson(jsonConverter.toJson(cacheEntity));
        callRecords = cacheEntity;
    }

    public void setInstallId(String installId) {
        this.getEditor().putString(INSTALL_ID_KEY, installId).commit();
    }

    public void setShowGuide(boolean isShown) {
        this.getEditor().putBoolean(HAS_SHOW_GUIDE_KEY, isShown).commit();
    }

    /**
     * Two commits, version first; both values are needed for isPermissionShown to return true.
     */
    public void setPermissionShown(boolean isShown) {
        this.getEditor().putInt(PERMISSION_VERSION_KEY, 5).commit();
        this.getEditor().putBoolean(HAS_SHOW_PERMISSION_KEY, isShown).commit();
    }

    public void setSimpleModeTime(long simpleModeTime) {
        this.getEditor().putLong(SIMPLE_MODE_TIME_KEY, simpleModeTime).commit();
    }

    /**
     * Skips null records and records with an empty friendCd; matching ones take the contact's
     * alias, nickname and avatar.
     */
    private void updateRecordContact(ContactBaseEntity contactBaseEntity, List<CallRecordsItemEntity> callRecordsItemEntities) {
        if (callRecordsItemEntities == null || contactBaseEntity == null) return;
        callRecordsItemEntities.forEach(c -> {
            if (c != null && !TextUtils.isEmpty(c.getFriendCd()) && c.getFriendCd().equals(contactBaseEntity.getFriendCd())) {
                c.setAlias(contactBaseEntity.getAlias());
                c.setFriendNickName(contactBaseEntity.getFriendNickName());
                c.setFriendAvatar(contactBaseEntity.getFriendAvatar());
            }
        });
    }

    /**
     * Removes that friend's records whose call time formats the same as callTime, so times that
     * format alike count as one match.
     */
    public void removeCallRecordsAt(String friendUid, String callTime) {
        if (!ValidationUtils.isEightDigits(friendUid)) {
            return;
        }
        CallRecordsCacheEntity callRecordsCacheEntity = getCallRecords();
        if (callRecordsCacheEntity == null) return;
        List<CallRecordsItemEntity> callRecordsItemEntities = callRecordsCacheEntity.getData();
        CallRecordsCacheEntity cacheEntity = new CallRecordsCacheEntity();
        cacheEntity.setData(callRecordsItemEntities.stream().filter(item -> !isSameRecord(item, friendUid, callTime)).collect(Collectors.toList()));
        setCallRecords(cacheEntity);
    }

    /**
     * A non-numeric time throws NumberFormatException out of the call; only ParseException from
     * formatTime becomes a false result.
     */
    private boolean isSameRecord(CallRecordsItemEntity callRecordsItemEntity, String friendUid, String callTime) {
        try {
            return friendUid.equals(callRecordsItemEntity.getFriendCd()) &&
                    ResourceStrings.formatTime(Long.parseLong(callTime)).equals(ResourceStrings.formatTime(Long.parseLong(callRecordsItemEntity.getLastCallTime())));
        } catch (ParseException e) {
            LogManager.getInstance().warn(LOG_TAG, e.getMessage());
        }
        return false;
    }

    public void setAccount(AccountEntity acct) {
        this.account = acct;
    }

    public void setPrivacyAuthorized(boolean authorized) {
        this.getEditor().putBoolean(PRIVACY_AUTHORIZE_KEY, authorized).commit();
    }

    /**
     * The JSON is encoded before storing, matching the decode in getWhiteEntity; nothing is stored
     * or cached when the converter is null.
     */
    public void setWhiteEntity(WhiteEntity entity) {
        if (jsonConverter == null) return;
        String json = jsonConverter.toJson(entity);
        json = StringCodec.encode(json);
        saveWhiteJson(json);
        whiteEntity = entity;
    }

    public void setDefinition(int definition) {
        this.getEditor().putInt(DEFINITION_KEY, definition).commit();
    }

    // The same store under the names the screens call it by. "Basic mode" (simplified mode: no push, no network
    // services) is read under several names; each keeps its caller's meaning: true means basic mode.

    public AccountEntity getUserInfo() {
        return getAccount();
    }

    public AccountEntity getAccountInfo() {
        return getAccount();
    }

    public List<ContactBaseEntity> getFriendList() {
        return getContacts();
    }

    /**
     * Keeps the contacts and brings the cached call records' names and avatars up to date with them.
     */
    public void saveContacts(List<ContactBaseEntity> friendList) {
        setContacts(friendList);
        syncContactInfo(friendList);
    }

    public CallRecordsCacheEntity getCallRecordsCache() {
        return getCallRecords();
    }

    public List<CallRecordsItemEntity> getCallRecords(String friendCd) {
        return getCallRecordsByFriend(friendCd);
    }

    public void clearCallRecords(String friendCd) {
        removeCallRecordsByFriend(friendCd);
    }

    public void saveCallRecords(CallRecordsCacheEntity records) {
        setCallRecords(records);
    }

    public void saveCallRecord(ContactBaseEntity contact, String callResult, long duration) {
        addCallRecord(contact, callResult, duration);
    }

    public void clear() {
        clearCache();
    }

    public long getContactSyncTime() {
        return getContactListUpdateTime();
    }

    public void setContactSyncTime(long time) {
        setContactListUpdateTime(time);
    }

    public void setLastLoginTime(long loginTime) {
        saveLoginTime(loginTime);
    }

    public String getPushToken() {
        return getToken();
    }

    public void setPushToken(String pushToken) {
        setToken(pushToken);
    }

    /**
     * A push token is held and the backend has it.
     */
    public boolean isPushTokenReady() {
        return !TextUtils.isEmpty(getToken()) && HuaweiPushMessageManager.isTokenSynced();
    }

    public String getDeviceId() {
        return getInstallId();
    }

    /**
     * setInstallId writes preferences only, and getInstallId serves a non-empty field, so the
     * field is set here too.
     */
    public void setDeviceId(String deviceId) {
        setInstallId(deviceId);
        installId = deviceId;
    }

    public boolean isPhoneLogin() {
        return isSimplifiedMode();
    }

    public boolean isPushDisabled() {
        return isSimplifiedMode();
    }

    /**
     * True means the basic service is chosen (the setting screen ticks "basic" then).
     */
    public boolean isSupportAll() {
        return isSimplifiedMode();
    }

    public void setSupportAll(boolean basic) {
        setSimplifiedMode(basic);
    }

    public void setBasicMode(boolean basic) {
        setSimplifiedMode(basic);
    }

    /**
     * In basic mode the full service must be chosen first (the setting screen opens instead).
     */
    public boolean needSetSupportType() {
        return isSimplifiedMode();
    }

    public boolean isSupportTypeRequired() {
        return isSimplifiedMode();
    }

    public boolean hasSupportType() {
        return isSimplifiedMode();
    }

    public boolean isPermissionHintShown() {
        return isPermissionShown();
    }

    public List<ViewItem> getEditList() {
        return getRecords();
    }

    public void saveEditList(List<ViewItem> records) {
        saveRecords(records);
    }

    public List<ViewItem> getViewItems() {
        return getRecords();
    }

    public void setViewItems(List<ViewItem> records) {
        saveRecords(records);
    }

    public void setGuideShown(boolean isShown) {
        setShowGuide(isShown);
    }

    /**
     * The call screen's first-use guide shows while this holds.
     */
    public boolean isVideoCallEnabled() {
        return isFirstEnterApp();
    }

    public void setVideoCallEnabled(boolean enabled) {
        setFirstEnterApp(enabled);
    }

    /**
     * The chosen video definition (720, 480 or 360).
     */
    public int getMode() {
        return getDefinition();
    }

    /**
     * Back to the first-start settings: the given definition, guides to show again.
     */
    public void resetSettings(int definition) {
        setDefinition(definition);
        setShowGuide(false);
        setFirstEnterApp(true);
    }

    /**
     * Forgets the push token and the account's access and refresh tokens.
     */
    public void clearToken() {
        // Clears the values in memory only; stored preferences are not touched, and getAccount may
        // create a blank account first.
        setToken("");
        getAccount().setAccessToken("");
        getAccount().setRefreshToken("");
    }

    /**
     * Forgets the account's call records.
     */
    public void clearWorkCache() {
        // clearRecords changes preferences only, so without nulling the field getCallRecords would
        // keep returning the old records.
        clearRecords();
        callRecords = null;
    }

    /**
     * Deletes the files of the account's 2D records and the records.
     */
    public void clearGuideFiles() {
        // Files go first because releaseAvatars finds them through the stored list that the next
        // line empties.
        releaseAvatars();
        saveRecords(new ArrayList<>());
    }
}
