/*
 * Runs the add-contact screen, which lists incoming and outgoing contact requests, lets the user
 * search for another user and send or accept a request. A search for an eight-digit account code
 * goes through the presenter, while a phone number or email goes through the SNS client in two
 * steps: a user search, then a profile fetch. Results come back through onSuccess, onFail and
 * onFinish. These dispatch on the presenter's task strings to refresh the request list, fill the
 * search result card or show toasts. The request list lives in adapterList, which is shared with
 * the adapter, and in a static cache that pre-fills the list when the screen is reopened.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.ValidationUtils;
import com.huawei.ar.remoteassistance.common.view.PopupMenuWindow;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.foundation.widget.RoundImageView;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactsAddRepEntity;
import com.huawei.ar.remoteassistance.home.entity.NewContactEntity;
import com.huawei.ar.remoteassistance.home.entity.PushEntity;
import com.huawei.ar.remoteassistance.home.view.dialog.EditNameDialog;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.ScanQrActivity;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.sns.internal.UserDataReq;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchReq;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.support.api.sns.json.Sns;
import com.huawei.hms.support.api.sns.json.SnsClient;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.AppSession;
import unnamed.ClickGuard;
import unnamed.ContactListAdapter;
import unnamed.ContactRequestPresenter;
import unnamed.ImageLoader;
import unnamed.ResourceStrings;

/**
 * Presenter callbacks (onSuccess, onFail, onFinish) arrive here by task name. The popup menu
 * reports deletions back through onDelete with the list index it was given.
 */
public class AddContactActivity extends SearchBaseActivity implements View.OnClickListener, PopupMenuWindow.OnDeleteListener {

    private static final String TAG = "AddContactActivity";

    /**
     * Result code the accept-friend call returns when the two users are already contacts;
     * handleAcceptResult then shows a toast and reloads the list.
     */
    private static final int ALREADY_FRIEND_CODE = 50002;

    private EditNameDialog editNameDialog;

    private LinearLayout llQrcode;

    private LinearLayout llContacts;

    private LinearLayout llScan;

    private View vDivide;

    private RecyclerView recyclerView;

    private ContactListAdapter adapter;

    private TextView tvId;

    private TextView tvEmpty;

    private ContactRequestPresenter presenter;

    /**
     * touchX and touchY hold the last ACTION_DOWN position captured in dispatchTouchEvent; the
     * long-click handler reads them to place the delete popup.
     */
    private float touchX;

    private float touchY;

    private PopupMenuWindow popupMenuWindow;

    private View vDivider;
    private View contactsDivider;

    private ImageView iv_loading;

    /**
     * Static, so it outlives this activity and is shared by every instance. It is written after
     * each successful load and read in onCreate to fill the list before the network answer
     * arrives.
     */
    private static List<NewContactEntity> address;

    private ConstraintLayout cs_search_result;

    private TextView tv_tv_contact_id;

    private TextView tvOperation;

    private RoundImageView iv_avatar;

    private TextView tv_title;

    /**
     * Friend code of the last account-code search result. Either this or searchHwUid is set, and
     * the other is cleared, so onClick knows which add call to make.
     */
    private String searchFriendCd;

    /**
     * User id, as a string, of the last phone or email search result; cleared by an account-code
     * search.
     */
    private String searchHwUid;

    /**
     * This single list is handed to the adapter, so every change here must be followed by
     * adapter.refreshData() to show on screen.
     */
    private List<NewContactEntity> adapterList = new ArrayList<>();

    @Override
    protected TextWatcher cancelFirstNotification() {
        // Once the query is cleared, including when only spaces remain after trim, the entry rows
        // come back and the search result card is hidden.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showContactViews();
                    hideSearchResult();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews finds recyclerView and the other views that initAdapter,
        // initEmptyView and loadAddRecords use, and initAdapter must create the adapter before
        // loadAddRecords refreshes it.
        setContentView(R.layout.activity_add_contact);
        initBaseView();
        setChildrenView(findViewById(R.id.parent_layout));
        initViews();
        shouldShowPopup();
        initAdapter();

        // Uses the static cache, so a reopened screen shows its header state at once. On a first
        // open the cache is null and the header stays hidden.
        initEmptyView(address);
        loadAddRecords();
        Map<String, String> params = new LinkedHashMap<>();
        AnalyticsTracker.getInstance().trackEvent("CONTACTS_ADD_CLICK", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupMenuWindow != null) {

            popupMenuWindow.clearPopupWindow();
        }
    }

    /**
     * The presenter is created here and nowhere else, so every later presenter call depends on
     * this having run. When logged out, no request is made and the presenter still exists.
     */
    private void loadAddRecords() {
        presenter = new ContactRequestPresenter(this);
        if (isLoggedIn()) {
            iv_loading.setVisibility(View.VISIBLE);
            // Without a cache the loading drawable is shown; with one, the cached list is shown at
            // once. In both cases the network reload still runs, and onSuccess or onFail hides the
            // loading view.
            if (address == null) {
                ImageLoader.loadDrawable(this, getDrawable(R.drawable.add_contact_loading), iv_loading);
            } else {
                adapterList.clear();
                adapterList.addAll(address);
                adapter.refreshData();
            }
            presenter.getAddRecords();
        }
    }

    /**
     * Null and empty lists behave the same way: the label and divider are shown only when at least
     * one record exists. For example, a list of 3 shows them and an empty list hides them.
     */
    private void initEmptyView(@Nullable List<NewContactEntity> data) {
        if (data == null || data.size() == 0) {
            tvEmpty.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        adapter = new ContactListAdapter(this, adapterList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The popup is built on the first long-press and reused after that; each press only
        // updates its alias, index and friend code. The index is what onDelete later receives.
        // Returning false does not consume the long-press.
        adapter.setOnItemLongClickListener((view, type, index) -> {
            ContactBaseEntity model = adapterList.get(index);
            if (model == null) {
                return false;
            }
            if (popupMenuWindow == null) {
                popupMenuWindow = new PopupMenuWindow(this, true);
                popupMenuWindow.setMenuText(getString(R.string.delete_records));
                popupMenuWindow.setOnDeleteListener(this);
            }
            String remarks = model.getAlias();
            popupMenuWindow.setItem(remarks, index);
            String friendCd = model.getFriendCd();
            popupMenuWindow.setFriendCd(friendCd);
            // Shows the popup 10 pixels above the last touch-down point, which dispatchTouchEvent
            // stored.
            popupMenuWindow.show(getWindow().getDecorView(), (int) touchX, (int) touchY - 10);
            return false;
        });
        adapter.setOnItemClickListener((view, type, index) -> {
            // The bounds check guards against a tap on a row whose index no longer exists, since
            // adapterList is cleared and refilled on every reload.
            if (ClickGuard.isFastClick() || adapterList.size() <= index) {
                return;
            }
            NewContactEntity model = adapterList.get(index);
            // Only event types "0" and "1" start an accept call; a tap on any other row does
            // nothing. The progress dialog opened here is closed in onFinish for
            // action_accept_friend.
            if (model != null && ("0".equals(model.getEventType()) || "1".equals(model.getEventType()))) {

                showDialog("", false);
                presenter.acceptFriend(model.getFriendCd(), model);
                Map<String, String> params = new LinkedHashMap<>();
                AnalyticsTracker.getInstance().trackEvent("EVENT_ACCEPT_FRIEND", params);
            }
        });
    }

    private void setOperationHidden(boolean hidden) {
        tvOperation.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * This is the only button state that stays clickable, so onClick reaches the add call only
     * while the result card shows this state.
     */
    private void showAcceptButton() {
        tvOperation.setText(getString(R.string.add_contact_request));
        tvOperation.setTextColor(getColor(R.color.white));
        tvOperation.setBackgroundResource(R.drawable.shape_accept_contacts);
        tvOperation.setClickable(true);
        setOperationHidden(false);
    }

    /**
     * The added and sent states set the button to not clickable, which stops a repeat request for
     * the same user.
     */
    private void showAddedButton() {
        tvOperation.setText(getString(R.string.add_contact_added));
        tvOperation.setTextColor(Color.BLACK);
        tvOperation.setBackgroundResource(R.drawable.shape_send_invitation);
        tvOperation.setClickable(false);
        setOperationHidden(false);
    }

    private void showSentButton() {
        tvOperation.setText(getString(R.string.add_contact_sent));
        tvOperation.setTextColor(Color.BLACK);
        tvOperation.setBackgroundResource(R.drawable.shape_send_invitation);
        tvOperation.setClickable(false);
        setOperationHidden(false);
    }

    private void initViews() {
        // The account is dereferenced directly, so the user store must hold an account before this
        // screen is created.
        AccountEntity user = AppSession.getInstance().getUserStore().getAccount();
        tvId = findViewById(R.id.tv_id);

        tvEmpty = findViewById(R.id.textView11);
        vDivider = findViewById(R.id.divider);
        iv_loading = findViewById(R.id.loading_iv);
        // Fills the my_id format string with the account code; the logout handler reuses the same
        // format with an empty code.
        tvId.setText(String.format(Locale.ROOT, getString(R.string.my_id), user.getAcctCd()));
        TextView tv = findViewById(R.id.tv_left);
        tv.setText(getResources().getText(R.string.new_contact));
        vDivide = findViewById(R.id.v_divide);
        contactsDivider = findViewById(R.id.contacts_divider);
        llScan = findViewById(R.id.ll_scan);
        llContacts = findViewById(R.id.ll_contacts);
        llQrcode = findViewById(R.id.ll_qrcode);
        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.et_search);
        cs_search_result = findViewById(R.id.cs_search_result);
        tv_tv_contact_id = findViewById(R.id.tv_contact_id);
        tvOperation = findViewById(R.id.tv_operation);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_title = findViewById(R.id.tv_title);
        tvOperation.setOnClickListener(this);

        llScan.setOnClickListener(this);
        llContacts.setOnClickListener(this);
        llQrcode.setOnClickListener(this);
        findViewById(R.id.iv_code).setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);

    }

    /**
     * Both the contacts and QR routes go to SetSupportTypeActivity first while the store says a
     * support type still needs to be set, and to their real target only after that.
     */
    private void openContacts() {
        if (AppSession.getInstance().getUserStore().needSetSupportType()) {
            startActivityIfLoggedIn(new Intent(this, SetSupportTypeActivity.class));
        } else {
            startActivityIfLoggedIn(new Intent(this, MobileContactsActivity.class));
        }
    }

    private void openQrCode() {
        if (AppSession.getInstance().getUserStore().needSetSupportType()) {
            startActivityIfLoggedIn(new Intent(this, SetSupportTypeActivity.class));
        } else {
            startActivityIfLoggedIn(new Intent(this, MyQrcodeActivity.class));
        }
    }

    /**
     * All navigation from this screen is gated on login. When not logged in, a login toast is
     * shown and the intent is dropped.
     */
    private void startActivityIfLoggedIn(Intent intent) {
        if (isLoggedIn()) {
            com.huawei.secure.android.common.intent.b.a(this, intent);
        } else {
            showToast(getString(R.string.mine_login));
        }
    }

    /**
     * Hides the scan, QR and contacts rows and their dividers so the search result card takes
     * their place; showContactViews reverses this.
     */
    private void hideResultViews() {
        llScan.setVisibility(View.GONE);
        llQrcode.setVisibility(View.GONE);
        llContacts.setVisibility(View.GONE);
        vDivide.setVisibility(View.GONE);
        contactsDivider.setVisibility(View.GONE);
    }

    /**
     * Replaces the shared cache reference with the given list. The same list object is also copied
     * into adapterList by the caller.
     */
    public static void setAddress(List<NewContactEntity> addressEntity) {
        address = addressEntity;
    }

    private void hideSearchResult() {
        cs_search_result.setVisibility(View.GONE);
    }

    private void storeContacts(List<NewContactEntity> list) {
        setAddress(list);
    }

    private void showContactViews() {
        llScan.setVisibility(View.VISIBLE);
        llQrcode.setVisibility(View.VISIBLE);
        llContacts.setVisibility(View.VISIBLE);

        vDivide.setVisibility(View.VISIBLE);
        contactsDivider.setVisibility(View.VISIBLE);
    }

    private void showSearchResult() {
        cs_search_result.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Remember where the touch started so the popup menu can be shown there
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * position is the index that the long-click handler passed to the popup. The list is reloaded
     * only when the delete call returns code 200, in handleResult.
     */
    @Override
    public void onDelete(int position) {
        NewContactEntity entity = adapterList.get(position);
        if (entity != null) {
            presenter.deleteRecord(entity.getFriendCd());
        }
    }

    @Override
    protected void onSearchSubmit(String searchContent) {
        super.onSearchSubmit(searchContent);
        AccountEntity accountEntity = AppSession.getInstance().getUserStore().getAccount();
        String userCd = accountEntity.getAcctCd();
        if (TextUtils.isEmpty(userCd)) {
            showToast(ResourceStrings.getString(R.string.mine_login));
            return;
        }
        // Only an exact match with the user's own account code is rejected here. A phone or email
        // search for oneself passes, and the add button is hidden later instead.
        if (TextUtils.equals(searchContent, userCd)) {
            showToast(getString(R.string.qr_cant_add_yourself));
            return;
        }

        if (ValidationUtils.isEightDigits(searchContent)) {
            showDialog("", false);
            presenter.searchContact(searchContent);
        } else if (ValidationUtils.isPhoneNumber(searchContent) || ValidationUtils.isEmail(searchContent)) {
            showDialog("", false);
            searchUser(searchContent);
        } else {
            showToast(getString(R.string.add_contact_search_invalid));
        }
    }

    @Override
    public void onClick(View v) {
        // The guard drops taps that come too quickly after the previous one, so a double tap
        // cannot start two activities or send two requests.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_scan: {
                Intent toScan = new Intent(this, ScanQrActivity.class);
                startActivityIfLoggedIn(toScan);
            }
            break;
            case R.id.iv_code:
            case R.id.ll_qrcode:
                openQrCode();
                break;
            case R.id.ll_contacts:
                openContacts();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_operation:
                // A friend code from an account-code search takes priority. Each search path
                // clears the other field, so in practice only one of the two is set.
                if (TextUtils.isEmpty(searchFriendCd) && TextUtils.isEmpty(searchHwUid)) {
                    return;
                }
                if (!TextUtils.isEmpty(searchFriendCd)) {
                    presenter.addContact(searchFriendCd);
                } else if (!TextUtils.isEmpty(searchHwUid)) {
                    presenter.addContactByHwUid(searchHwUid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only push type 1 triggers a reload of the request list; other types go only to the base
     * class handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEntity event) {
        super.onEvent(event);
        if (event.getType() == 1) {
            presenter.getAddRecords();
        }
    }

    /**
     * EventBus
     *
     * @param event EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventBusEvent event) {
        // On logout the visible list and ID text are cleared. The static cache is left as it is.
        if (event.getType() == EventBusEvent.EVENT_LOG_OUT) {
            adapterList.clear();
            adapter.refreshData();
            tvId.setText(String.format(Locale.ROOT, getString(R.string.my_id), ""));
        }
    }

    /**
     * A relaunch that reaches this running instance reloads the requests but does not rebuild
     * views or the presenter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isLoggedIn()) {
            presenter.getAddRecords();
        }
    }

    @Override
    public void onSuccess(String type, Object obj, Object obj2) {
        // A successful load clears the home-screen red point by posting false. It then replaces
        // the list contents and stores the same list in the cache. A failed or unparsable load
        // empties the visible list but leaves the cache alone.
        if ("action_get_add_records".equals(type)) {
            ContactsAddRepEntity entity = presenter.getResultParser().parse(obj, ContactsAddRepEntity.class);
            iv_loading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (entity != null && entity.isSuccessful()) {
                EventBusEvent eventBusEvent = new EventBusEvent(EventBusEvent.EVENT_SHOW_RED_POINT);
                eventBusEvent.setData(false);
                EventBus.getDefault().post(eventBusEvent);
                List<NewContactEntity> data = entity.getData();
                initEmptyView(data);
                adapterList.clear();
                adapterList.addAll(data);
                adapter.refreshData();
                storeContacts(data);
            } else {
                adapterList.clear();
                adapter.refreshData();
            }
        } else if ("action_search_contact".equals(type)) {
            ContactsAddRepEntity entity = presenter.getResultParser().parse(obj, ContactsAddRepEntity.class);
            // Result code 50003 from an account-code search maps to the server error toast; every
            // other code goes to handleSearchResult.
            if (50003 == entity.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            } else {
                handleSearchResult(entity);
            }

        } else {
            handleResult(type, obj);
        }
    }

    /**
     * A null parse returns without a toast. Codes 200 and 50006 both count as a request sent and
     * switch the button to the sent state, while any code not listed shows nothing.
     */
    private void handleResult(String type, Object obj) {
        if ("action_add_contact".equals(type) || "action_add_contact_hwuid".equals(type)) {
            HttpBaseResult paramResult = presenter.getResultParser().parse(obj, HttpBaseResult.class);
            if (null == paramResult) {
                return;
            }
            if (50003 == paramResult.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.frequent_operation));
            } else if (50005 == paramResult.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.already_friend));
            } else if (400 == paramResult.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            } else if (200 == paramResult.getResultCode() || 50006 == paramResult.getResultCode()) {
                showToast(ResourceStrings.getString(R.string.add_send_tip));
                showSentButton();
            }
        } else if ("action_accept_friend".equals(type)) {
            handleAcceptResult(obj);
        } else if ("action_delete_record".equals(type)) {
            // Only code 200 reloads the list, so after a failed delete the row stays in place.
            HttpBaseResult paramResult = presenter.getResultParser().parse(obj, HttpBaseResult.class);
            if (200 == paramResult.getResultCode()) {
                presenter.getAddRecords();
            }
        }
    }

    /**
     * Chooses the button from the result's event type: "2" gives added, "1" gives sent, and
     * anything else, including null, gives the clickable add button.
     */
    private void showSearchContact(NewContactEntity entity) {
        tv_tv_contact_id.setVisibility(View.VISIBLE);
        tv_tv_contact_id.setText(
                String.format(Locale.ROOT, getResources().getString(R.string.contact_info_id)
                        , entity.getFriendCd()));
        tv_title.setText(entity.getFriendNickName());
        if ("2".equals(entity.getEventType())) {
            showAddedButton();
        } else if ("1".equals(entity.getEventType())) {
            showSentButton();
        } else {
            showAcceptButton();
        }
        ImageLoader.loadImage(this, entity.getFriendAvatar(), R.drawable.ic_default_avatar, iv_avatar);
    }

    /**
     * On success the list is reloaded so the accepted request changes state, and a contact-added
     * event is posted for other screens. An already-friend result also reloads, while 50007 and
     * all other failures only show a toast.
     */
    private void handleAcceptResult(Object obj) {
        HttpBaseResult result = presenter.getResultParser().parse(obj, HttpBaseResult.class);
        if (result.isSuccessful()) {
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_ADD_CONTACT_SUCCESS));
            presenter.getAddRecords();
            showToast(getString(R.string.add_contact_success));
        } else if (result.getResultCode() == ALREADY_FRIEND_CODE) {
            showToast(ResourceStrings.getString(R.string.already_friend));
            presenter.getAddRecords();
        } else if (result.getResultCode() == 50007) {
            showToast(ResourceStrings.getString(R.string.user_not_exist));
        } else {
            showToast(ResourceStrings.getString(R.string.server_mistake_toast));
        }
    }

    /**
     * Only result code 200 is handled, and only the first entry of the data is shown. Any other
     * code leaves the screen unchanged.
     */
    private void handleSearchResult(ContactsAddRepEntity entity) {
        if (entity != null) {
            if (entity.getResultCode() == 200) {
                if (!entity.getData().isEmpty()) {
                    NewContactEntity nuserEntity = entity.getData().get(0);
                    searchFriendCd = nuserEntity.getFriendCd();
                    searchHwUid = "";
                    showSearchContact(nuserEntity);
                    hideResultViews();
                    showSearchResult();
                } else {
                    showContactViews();
                    hideSearchResult();
                    showToast(ResourceStrings.getString(R.string.user_not_exist));
                }
            }
        }
    }

    @Override
    public void onFail(String task, String msg, int errorCode, boolean showToast, boolean showDialog) {
        // The loading view is hidden for every failing task, not only the list load, before the
        // base class shows its own error handling.
        iv_loading.setVisibility(View.GONE);
        super.onFail(task, msg, errorCode, showToast, showDialog);
    }

    private void searchUser(String account) {
        // The progress dialog opened in onSearchSubmit stays open through both SNS calls. It is
        // closed in the failure listener here, in the null-response branch, or in showUserData and
        // handleSearchError.
        SnsClient client = Sns.getSnsClient(this, null);
        UserSearchReq req = new UserSearchReq();
        req.setAccount(account);
        client.searchUser(req, null).addOnFailureListener((OnFailureListener) e -> {
            dismissDialog();
            if (e instanceof ApiException) {
                int errorCode = ((ApiException) e).getStatusCode();
                // Status codes 3009 and 3010 both mean the user was not found, 3013 has its own
                // message, and every other failure, including a non-API exception, gets the
                // generic server toast.
                if (errorCode == 3009 || errorCode == 3010) {
                    showToast(ResourceStrings.getString(R.string.user_not_exist));
                } else if (errorCode == 3013) {
                    showToast(ResourceStrings.getString(R.string.sns_search_contact_error_3013));
                } else {
                    showToast(ResourceStrings.getString(R.string.server_mistake_toast));
                }
            } else {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            }
        }).addOnSuccessListener((OnSuccessListener<UserSearchResp>) response -> {
            if (response != null) {
                AccountEntity accountEntity = AppSession.getInstance().getUserStore().getAccount();
                String hwUid = accountEntity.getHwUid();
                // The numeric user id is kept as a string so it can be compared with the stored
                // account uid and with friend uids. A self-match hides the add button early, and
                // showUserData repeats the check.
                searchHwUid = String.valueOf(response.getUserId());
                if (TextUtils.equals(hwUid, searchHwUid)) {
                    setOperationHidden(true);
                }
                fetchUserData(response.getUserId());
            } else {
                dismissDialog();
                showContactViews();
                hideSearchResult();
                showToast(ResourceStrings.getString(R.string.user_not_exist));
            }
        });
    }

    /**
     * Second step of a phone or email search; failures go to handleSearchError and any response,
     * including null, goes to showUserData.
     */
    private void fetchUserData(long userId) {
        SnsClient client = Sns.getSnsClient(this, null);
        UserDataReq req = new UserDataReq();
        req.setUserId(userId);
        client.getUserData(req, null).addOnFailureListener((OnFailureListener) e -> {
            handleSearchError(e);
        }).addOnSuccessListener((OnSuccessListener<UserDataResp>) response -> {
            showUserData(response);
        });
    }

    private void showUserData(UserDataResp data) {
        dismissDialog();
        if (data != null) {
            tv_tv_contact_id.setVisibility(View.GONE);
            // Without a display name, show "用户" followed by the last six characters of the uid
            String userInfo = "用户"
                    + (searchHwUid.length() >= 6 ? searchHwUid.substring(searchHwUid.length() - 6) : searchHwUid);
            if (!TextUtils.isEmpty(data.getUserData().getDisplayName())) {
                userInfo = data.getUserData().getDisplayName();
            }
            // For example, searchHwUid "1234567890" gives the fallback suffix "567890", while a
            // uid shorter than six characters is used whole. A non-empty display name replaces the
            // fallback.
            tv_title.setText(userInfo);
            // Clearing the friend code makes onClick send the add request by user id for this
            // result.
            searchFriendCd = "";
            List<ContactBaseEntity> list = AppSession.getInstance().getUserStore().getFriendList();
            NewContactEntity nuserEntity1 = new NewContactEntity();

            // Every cached friend is checked, and any uid match marks the result as already added.
            // Only "2" is ever set here, so the result is either added or the add button.
            list.forEach((Consumer<ContactBaseEntity>) chatFriendEntity -> {
                if (searchHwUid.equals(chatFriendEntity.getFriendUid())) {
                    nuserEntity1.setEventType("2");
                }
            });
            if ("2".equals(nuserEntity1.getEventType())) {
                showAddedButton();
            } else if ("1".equals(nuserEntity1.getEventType())) {
                showSentButton();
            } else {
                showAcceptButton();
            }
            // This runs after the button state is set because each show*Button call makes the
            // button visible again; hiding it last keeps it hidden for one's own account.
            if (TextUtils.equals(AppSession.getInstance().getUserStore().getAccount().getHwUid(), searchHwUid)) {
                setOperationHidden(true);
            }
            ImageLoader.loadImage(this, data.getUserData().getImageUrl(), R.drawable.ic_default_avatar, iv_avatar);
            // The entry rows are hidden only after the card is filled, and the card is then shown,
            // just as the account-code path does it.
            hideResultViews();
            showSearchResult();
        } else {
            showContactViews();
            hideSearchResult();
            showToast(ResourceStrings.getString(R.string.user_not_exist));
        }
    }

    /**
     * Status code 3009 means not found, while 3013 and 3005 have their own messages. Unlike the
     * search step, 3010 falls through to the generic server toast here.
     */
    private void handleSearchError(Exception e) {
        dismissDialog();
        if (e instanceof ApiException) {
            int errorCode = ((ApiException) e).getStatusCode();
            if (errorCode == 3009) {
                showToast(ResourceStrings.getString(R.string.user_not_exist));
            } else if (errorCode == 3013) {
                showToast(ResourceStrings.getString(R.string.sns_search_contact_error_3013));
            } else if (errorCode == 3005) {
                showToast(ResourceStrings.getString(R.string.sns_search_contact_error_3005));
            } else {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            }
        } else {
            showToast(ResourceStrings.getString(R.string.server_mistake_toast));
        }
    }

    @Override
    public void onFinish(String task) {
        super.onFinish(task);
        // The dialog is dismissed only for the add and accept tasks. Search dialogs are closed in
        // their own result paths.
        if ("action_add_contact".equals(task) || "action_add_contact_hwuid".equals(task)
                || "action_accept_friend".equals(task)) {
            dismissDialog();
        }
    }
}
