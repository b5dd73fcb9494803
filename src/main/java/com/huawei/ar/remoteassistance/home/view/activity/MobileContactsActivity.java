/*
 * Screen that lists device contacts matched to cloud users and lets the user send them friend
 * requests. Once the contacts permission is granted, it loads device contacts and compares them
 * with those saved in the local database. It then queues phone digests for the ones that need
 * matching. The server round trip starts with snsLogin, whose success uploads a batch of at most
 * twenty digests and, while more remain, logs in again for the next batch. Each match response
 * updates the database and rebuilds allContacts, and a delayed syncHandler message refreshes the
 * list, hides progress and stores new device contacts. Typing in the search box filters
 * allContacts in place of the full list.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.ar.remoteassistance.common.utils.PhoneUtil;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.entity.sns.Contact;
import com.huawei.ar.remoteassistance.home.entity.sns.MatchContactsRsp;
import com.huawei.ar.remoteassistance.home.entity.sns.MatchContactsRspEntity;
import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import unnamed.AppSession;
import unnamed.ContactAdapter;
import unnamed.ContactRequestPresenter;
import unnamed.ContactSearcher;
import unnamed.ContactSyncClient;
import unnamed.LogManager;
import unnamed.PermissionRequester;
import unnamed.ResourceStrings;

/**
 * 手机联系人列表界面
 */
public class MobileContactsActivity extends SearchBaseActivity implements View.OnClickListener {
    private static final String TAG9 = "MobileContactsActivity";

    /**
     * Request code passed with READ_CONTACTS; onPermissionsDenied closes the screen only for this
     * code.
     */
    private static final int PERMISSION_REQUEST_CONTACTS = 0;

    /**
     * Used as the what code of the delayed refresh message, which scheduleSyncMessage cancels
     * before re-posting; the one-second delay itself is passed separately.
     */
    private static final int MSG_SYNC_DELAY = 1000;

    /**
     * Most digests sent per match request; uploadContacts slices pendingContacts into windows of
     * this size.
     */
    private static final int SYNC_BATCH_SIZE = 20;

    private TextView titleView;

    private ImageView backView;

    private ContactSyncClient contactSyncClient;

    private LinearLayout emptyView;

    private RecyclerView contactsRecycler;

    private ContactAdapter contactAdapter;

    private PermissionRequester permissionHelper4;

    /**
     * Contacts read from the device; handleMatchResult copies matched cloud data into these same
     * objects.
     */
    private List<MobileContactEntity> phoneContacts = new ArrayList<>();

    /**
     * Phone digests still to be matched with the server, filled by collectPhoneDigests.
     */
    private List<Contact> pendingContacts = new ArrayList<>();

    /**
     * Saved contacts with a non-empty user ID other than the user's own and an ageGroupFlag of at
     * most zero, sorted by initial; the list shown when the search box is empty.
     */
    private List<MobileContactEntity> allContacts = new ArrayList<>();

    /**
     * Passed to the adapter at creation; later setData calls replace it with allContacts or
     * searchResults.
     */
    private List<MobileContactEntity> displayContacts = new ArrayList<>();

    /**
     * Start index in pendingContacts of the next batch; together with syncBatchEnd it forms the
     * half-open window [syncOffset, syncBatchEnd).
     */
    private int syncOffset = 0;

    private int syncBatchEnd = SYNC_BATCH_SIZE;

    private List<MobileContactEntity> searchResults = new ArrayList<>();

    /**
     * Number of queued digests not yet sent; uploadContacts decides from it whether to send a full
     * batch and log in again or send the remainder.
     */
    private int pendingSyncCount;

    private ContactRequestPresenter friendManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_contacts);
        initBaseView();
        initViews();
        setupRecycler();
        // Contact loading starts only from the permission callbacks, so nothing is read before
        // READ_CONTACTS is granted.
        permissionHelper4 = getPermissionRequester();
        permissionHelper4.requestPermissions(this, PERMISSION_REQUEST_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh so handleMessage does not touch views or the database
        // after the screen is gone.
        if (syncHandler != null) {
            syncHandler.removeCallbacksAndMessages(null);
        }
    }

    private void scheduleSyncMessage() {
        // Cancelling first debounces: several match responses within a second yield one refresh,
        // one second after the last.
        syncHandler.removeMessages(MSG_SYNC_DELAY);
        Message msg = Message.obtain();
        msg.what = MSG_SYNC_DELAY;
        syncHandler.sendMessageDelayed(msg, 1000L);
    }

    private void setupRecycler() {
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(this, displayContacts);
        contactsRecycler.setAdapter(contactAdapter);
        // isFastClick filters rapid repeat taps, so one tap sends one friend request by the item's
        // user ID.
        contactAdapter.setOnItemClickListener((view, type1, pos) -> {
            if (isFastClick()) return;
            friendManager.addContactByHwUid(String.valueOf(contactAdapter.getItem(pos).getUserID()));
        });
    }

    @Override
    public void onFail(String methodName, String message, int errorCode, boolean isNoVpnStatus, boolean hasNetwork) {
        super.onFail(methodName, message, errorCode, isNoVpnStatus, hasNetwork);
        dismissProgress();
    }

    @Override
    public void onSuccess(String methodName, Object obj, Object obj1) {
        super.onSuccess(methodName, obj, obj1);

        // Each successful login triggers the next upload batch; uploadContacts calls snsLogin
        // again while more than one batch remains, which loops back here.
        if ("up_sns_login".equals(methodName)) {
            uploadContacts();
        }

        // Every batch's response lands here; a response that cannot be parsed just hides the
        // progress dialog.
        if ("action_match_contacts".equals(methodName)) {
            MatchContactsRspEntity rspEntity = contactSyncClient.getParser().parse(obj, MatchContactsRspEntity.class);
            if (null != rspEntity) {
                handleMatchResult(rspEntity);
            } else {
                dismissProgress();
            }
        }

        if ("action_add_contact".equals(methodName) || "action_add_contact_hwuid".equals(methodName)) {
            HttpBaseResult rspEntity1 = contactSyncClient.getParser().parse(obj, HttpBaseResult.class);
            if (null == rspEntity1) {
                return;
            }
            // Result codes map to toasts: 50003 frequent operation, 50005 already friends, 400
            // server error, 200 or 50006 request sent; any other code, or an unparsable reply,
            // shows nothing.
            if (50003 == rspEntity1.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.frequent_operation));
            } else if (50005 == rspEntity1.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.already_friend));
            } else if (HttpURLConnection.HTTP_BAD_REQUEST == rspEntity1.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            } else if (HttpURLConnection.HTTP_OK == rspEntity1.getResultCode()
                    || 50006 == rspEntity1.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.add_send_tip));
            }
        }
    }

    @Override
    public void onFinish(String s) {

    }

    private void initViews() {
        // Both clients are created here, before onCreate requests the permission, because the
        // permission callback and onSuccess use them.
        contactSyncClient = new ContactSyncClient(this);
        friendManager = new ContactRequestPresenter(this);
        titleView = findViewById(R.id.tv_left);
        backView = findViewById(R.id.iv_left);
        emptyView = findViewById(R.id.empty_contact);
        contactsRecycler = findViewById(R.id.mobile_contacts_rv);
        titleView.setText(R.string.contacts);
        // searchEditText has to be set before shouldShowPopup, which attaches the search listeners
        // to it.
        searchEditText = findViewById(R.id.et_search);
        shouldShowPopup();
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    private void uploadContacts() {
        // An empty hwUid stops the upload; Long.parseLong below throws on a non-numeric one.
        String hwUid = AppSession.getInstance().getUserCache().getUserInfo().getHwUid();
        if (hwUid.isEmpty()) {
            LogManager.getInstance().log(TAG9, "hwUid is null");
            return;
        }
        // Runs off the main thread because a multi-batch upload sleeps between batches.
        new Thread(() -> {
            // With 45 digests: count 45 sends [0,20) and logs in again; count 25 sends [20,40);
            // count 5 sends [40,45) and stops. Twenty or fewer go out in one request.
            if (pendingContacts.size() > SYNC_BATCH_SIZE) {
                if (pendingSyncCount > SYNC_BATCH_SIZE) {
                    contactSyncClient.matchContacts(Long.parseLong(hwUid),
                            pendingContacts.subList(syncOffset, syncBatchEnd));
                    syncOffset = syncBatchEnd;
                    syncBatchEnd += SYNC_BATCH_SIZE;
                    pendingSyncCount -= SYNC_BATCH_SIZE;
                    try {
                        // The pause spaces out batch requests before the next login starts the
                        // next round.
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        LogManager.getInstance().log(TAG9, e.getMessage());
                    }
                    contactSyncClient.snsLogin();
                } else {
                    contactSyncClient.matchContacts(Long.parseLong(hwUid),
                            pendingContacts.subList(syncOffset, pendingContacts.size()));
                }
            } else {
                contactSyncClient.matchContacts(Long.parseLong(hwUid), pendingContacts);
            }
        }).start();
    }

    // 标记已添加的好友
    private void markFriends(List<MobileContactEntity> phoneAndCloudContacts) {
        // Nested scan: each contact is compared with every friend by user ID as text; a match sets
        // the flag to true, and it is never set back to false here.
        List<ContactBaseEntity> friends = AppSession.getInstance().getUserCache().getFriendList();
        if (friends.isEmpty()) {
            return;
        }
        phoneAndCloudContacts.forEach(phoneContact -> friends.forEach(fiend -> {
            if (String.valueOf(phoneContact.getUserID()).equals(fiend.getFriendUid())) {
                phoneContact.setFriend(true);
            }
        }));
    }


    /**
     * distinct() relies on MobileContactEntity equality, so equal entries queue one digest;
     * digests are appended and the list is never cleared here.
     */
    private void collectPhoneDigests(List<MobileContactEntity> contacts) {
        contacts.stream()
                .distinct()
                .collect(Collectors.toList())
                .forEach(phoneContact -> pendingContacts.add(new Contact(phoneContact.getPhoneDigest())));
    }

    @Override
    protected TextWatcher cancelFirstNotification() {
        return searchWatcher;
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit with the trimmed text, so whitespace-only input counts as empty
            // and restores the full list.
            MobileContactsActivity.this.filterContacts(editable.toString().trim());
        }
    };

    private void filterContacts(String keyword) {
        if (keyword.isEmpty()) {
            contactsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Sorts allContacts in place by initial before showing it again.
            allContacts.sort(Comparator.comparing(MobileContactEntity::getInitial));
            contactAdapter.setData(allContacts, true);
            contactAdapter.refresh();
        } else {
            // An empty result hides the list and shows the empty view rather than a blank list.
            searchResults = ContactSearcher.search(allContacts, keyword);
            if (searchResults.size() == 0) {
                contactsRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contactsRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                contactAdapter.setData(searchResults, true);
                contactAdapter.refresh();
            }
        }
    }

    /**
     * Created on the main thread, so its messages are handled there and background work posts here
     * to update views; message codes are not checked, so the plain message from syncContacts
     * behaves like the delayed one.
     */
    private Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            contactAdapter.setData(allContacts, true);
            contactAdapter.refresh();
            dismissProgress();
            List<MobileContactEntity> localPhoneContacts = AppSession.getInstance().getDatabase().getMobileContactDao().queryAll();
            // Device contacts the database does not yet hold, by entity equality, are inserted
            // after the list is shown.
            List<MobileContactEntity> newContacts = subtractContacts(phoneContacts, localPhoneContacts);
            AppSession.getInstance().getDatabase().getMobileContactDao().insertAll(newContacts);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoggedIn()) {
            showToast(getString(R.string.mine_login));
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogManager.getInstance().log(TAG9, "onPermissionsGranted");
        showProgress("", false);
        PhoneUtil phoneUtil = new PhoneUtil(this);
        // loadContacts fills phoneContacts, which the sync steps below compare with the database.
        phoneUtil.loadContacts(phoneContacts);

        // 获取本地联系人
        List<MobileContactEntity> localPhoneContacts = AppSession.getInstance().getDatabase().getMobileContactDao().queryAll();
        if (null != localPhoneContacts && !localPhoneContacts.isEmpty()) {
            // 如果本地联系人不为空,匹配后再显示
            new Thread(() -> {
                // Shows the previously matched contacts first, then syncContacts works out what
                // changed on the device.
                allContacts.clear();
                // User IDs are decrypted before markFriends because friends are compared by plain
                // user ID.
                localPhoneContacts.forEach(
                        contact -> contact.setUserID(contact.getDecryptUserID()));
                // 标记已添加的朋友
                markFriends(localPhoneContacts);
                // Keeps contacts with a non-empty user ID that is not the user's own and an
                // ageGroupFlag of zero or less.
                List<MobileContactEntity> phoneAndCloudContacts = localPhoneContacts.stream().filter(
                        contact -> !AppSession.getInstance().getUserCache().getUserInfo().getHwUid().equals(contact.getUserID())
                            && !TextUtils.isEmpty(contact.getUserID()) && contact.getAgeGroupFlag() <= 0)
                        .collect(Collectors.toList());
                phoneAndCloudContacts.sort(Comparator.comparing(MobileContactEntity::getInitial));
                allContacts.addAll(phoneAndCloudContacts);
                // 同步手机联系人
                syncContacts(phoneContacts, localPhoneContacts);
            }).start();
        } else {
            // 如果本地联系人为空,直接匹配
            collectPhoneDigests(phoneContacts);
            // With an empty database every device contact is matched; this count drives the
            // batching in uploadContacts.
            pendingSyncCount = pendingContacts.size();
            contactSyncClient.snsLogin();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogManager.getInstance().log(TAG9, "onPermissionsDenied");
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACTS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsAlwaysDenied(int requestCode, @NonNull List<String> perms, boolean showTip) {
        LogManager.getInstance().log(TAG9, "onPermissionsAlwaysDenied");
        // When showTip is set the screen just closes; otherwise a PermissionDialog is shown for
        // each permission, with contacts text for READ_CONTACTS and empty text for any other.
        if (showTip) {
            finish();
            return;
        }

        for (String permission : perms) {
            String title = "";
            String tips = "";
            if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                title = MobileContactsActivity.this.getString(R.string.permissions_contacts);
                tips = MobileContactsActivity.this.getString(R.string.permissions_contacts_tips);
            }
            new PermissionDialog(this, title, tips, true).show2();
        }
    }

    /**
     * 计算两个联系人列表差集
     *
     * @param phoneContacts 源联系人列表
     * @param cloudContacts 需要排除的联系人列表
     * @return 在 phoneContacts 中但不在 cloudContacts 中的联系人
     */
    public static List<MobileContactEntity> subtractContacts(List<MobileContactEntity> phoneContacts,
                                                             List<MobileContactEntity> cloudContacts) {
        // toMap alone throws on duplicate keys; KeepLastOperator keeps one entry instead. Keys use
        // MobileContactEntity equality, e.g. phone [A,B,C] minus cloud [B,B] gives [A,C], in phone
        // order.
        Map<MobileContactEntity, MobileContactEntity> localMap =
                cloudContacts.parallelStream().collect(Collectors.toMap(Function.identity(), Function.identity(), KeepLastOperator.INSTANCE));
        return phoneContacts.parallelStream().filter(item -> !localMap.containsKey(item))
                .collect(Collectors.toList());
    }


    private void syncContacts(List<MobileContactEntity> mPhoneContacts,
                              List<MobileContactEntity> localPhoneContacts) {
        long nowTimestamp = System.currentTimeMillis();
        // Cleared so digests from an earlier sync are not sent again.
        pendingContacts.clear();
        //如果上次上传距现在超过1天则执行全量覆盖
        if (nowTimestamp - AppSession.getInstance().getUserCache().getContactSyncTime() > 24 * 3600 * 1000L) {
            allContacts.clear();
            AppSession.getInstance().getDatabase().getMobileContactDao().deleteAll();
            collectPhoneDigests(mPhoneContacts);
            AppSession.getInstance().getUserCache().setContactSyncTime(nowTimestamp);
        } else {
            // 本地库中已不在手机通讯录里的联系人
            List<MobileContactEntity> deleteList = subtractContacts(localPhoneContacts, mPhoneContacts);
            if (!deleteList.isEmpty()) {
                AppSession.getInstance().getDatabase().getMobileContactDao().delete(deleteList);
                allContacts.removeAll(deleteList);
            }
            // Only device contacts not yet saved are queued for matching.
            collectPhoneDigests(subtractContacts(mPhoneContacts, localPhoneContacts));
        }
        pendingSyncCount = pendingContacts.size();
        // 如果同步列表为空直接刷新列表显示，否则才查询服务器决定展示哪些数据
        if (0 == pendingSyncCount) {
            // Nothing to match, so this message alone shows allContacts, hides progress and stores
            // new device contacts.
            Message msg = Message.obtain();
            syncHandler.sendMessage(msg);
        } else {
            contactSyncClient.snsLogin();
        }
    }


    private void handleMatchResult(MatchContactsRspEntity rspEntity) {
        // Called once per batch response, so with several batches the list is rebuilt each time.
        MatchContactsRsp rsp = rspEntity.getMatchContactsRsp();
        if (null != rsp) {
            // 服务器返回的匹配结果
            List<MatchContactsRsp.ContactInfo> cloudContacts = rsp.getContactInfoList();
            if (cloudContacts.isEmpty()) {
                // Even with no matches the delayed refresh still runs, which hides progress and
                // saves new device contacts.
                scheduleSyncMessage();
            } else {
                // 遍历替换云侧UID
                phoneContacts.forEach(phoneContact -> cloudContacts.forEach(cloudContact -> {
                    // Matching is by phone digest; copy() brings the cloud data into the device
                    // contact before it may be saved.
                    if (phoneContact.getPhoneDigest().equals(cloudContact.getPhoneDigest())) {
                        phoneContact.copy(cloudContact);
                        // ageGroupFlag 不大于0时才保存到本地库
                        if (phoneContact.getAgeGroupFlag() <= 0) {
                            AppSession.getInstance().getDatabase().getMobileContactDao().insert(phoneContact);
                        }
                    }
                }));
                allContacts.clear();
                // The list is rebuilt from the database, not from phoneContacts, so contacts saved
                // by earlier batches stay.
                List<MobileContactEntity> localPhoneContacts = AppSession.getInstance().getDatabase().getMobileContactDao().queryAll();
                // 过滤掉自己、uid为空以及ageGroupFlag大于0的联系人
                localPhoneContacts.forEach(
                        contact -> contact.setUserID(contact.getDecryptUserID()));
                // 标记已添加的朋友
                markFriends(localPhoneContacts);
                List<MobileContactEntity> contactList = localPhoneContacts.stream().filter(contact ->
                        !AppSession.getInstance().getUserCache().getUserInfo().getHwUid().equals(contact.getUserID())
                                && !TextUtils.isEmpty(contact.getUserID()) && contact.getAgeGroupFlag() <= 0)
                        .collect(Collectors.toList());
                allContacts.addAll(contactList);
                allContacts.sort(Comparator.comparing(MobileContactEntity::getInitial));
                // 延迟一秒后刷新列表并保存新增联系人
                scheduleSyncMessage();
                // Shows the new data now; the delayed message shows it again and saves new device
                // contacts.
                contactAdapter.setData(allContacts, true);
                contactAdapter.refresh();
                // 数据同步更新时间保存到本地
                long now = System.currentTimeMillis();
                // Records the time that the one-day full-refresh check in syncContacts reads.
                AppSession.getInstance().getUserCache().setContactSyncTime(now);
            }
        } else {
            dismissProgress();
        }
    }
}
