/*
 * Shows the signed-in user's contacts as a letter-grouped list with pull-to-refresh, a side letter
 * bar for jumping, a toolbar menu for adding or scanning contacts and a long-press popup for
 * deleting one. initViews wires views, adapters and listeners in a fixed order, after which
 * ContactRequestPresenter fetches contacts and reports back through onSuccess, onFail and
 * onFinish. showContacts flattens the response into contactItems as letter headers and contact
 * rows, mirrors the plain contacts into contacts and the session cache, and updates the count
 * subtitle. Event bus events trigger refetches, clears on logout and online-status updates. A "no
 * network" banner row is inserted at or removed from index 0 of the same list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.ContactStatusEvent;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.view.PopupMenuWindow;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.foundation.view.BaseFragment;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactsRepEntity;
import com.huawei.ar.remoteassistance.home.view.activity.AddContactActivity;
import com.huawei.ar.remoteassistance.home.view.activity.CallRecordsSearchActivity;
import com.huawei.ar.remoteassistance.home.view.activity.ContactInfoActivity;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.ScanQrActivity;
import com.huawei.hms.utils.NetWorkUtil;
import com.huawei.secure.android.common.intent.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment
        implements View.OnClickListener, PopupMenuWindow.OnDeleteListener {
    private static final String TAG15 = "ContactFragment";
    private static final int ALPHABET_SIZE = 26;
    /**
     * Offsets of the add menu popup from the top-end corner, converted to pixels in setupToolbar;
     * the vertical one is added on top of the status bar height.
     */
    private static final int POPUP_OFFSET_X_DP = 24;
    private static final int POPUP_OFFSET_Y_DP = 52;
    private static final int POPUP_ELEVATION_DP = 8;
    /**
     * Bubble that shows the touched letter beside the side bar; it is created once in
     * initPopupWindow and reused for every touch.
     */
    PopupWindow letterPopup = null;
    private RecyclerView recyclerView;
    private ListView listView;
    private TextView searchView;
    private TextView letterPopupText;
    private ContactAdapter contactAdapter;
    private LinearLayoutManager layoutManager;
    private SideLetterAdapter letterAdapter;
    /**
     * Main-thread handler used to dismiss the letter bubble shortly after the finger lifts.
     */
    private Handler handler = new Handler();
    private ImageView addContactIcon;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noNetworkLayout;
    /**
     * Number of contact rows, not headers, from the last successful load; it feeds the subtitle in
     * showContacts and the app bar listener.
     */
    private int contactCount;
    /**
     * Backs contactAdapter directly, so positions given to the listeners and to onDelete are
     * indexes into this list. Every change is followed by contactAdapter.notifyDataSetChanged().
     */
    private List<ContactItemEntity> contactItems = new ArrayList<>(ALPHABET_SIZE);
    /**
     * Flat list of the contacts shown in contactItems, without headers or banner; the same list
     * object is handed to the session cache, so it is cleared and refilled rather than replaced.
     */
    private List<ContactBaseEntity> contacts = new ArrayList<>(16);
    /**
     * Side bar entries, "#" followed by A to Z; an index here matches a row of the side bar
     * ListView.
     */
    private List<String> letters = new ArrayList<>(ALPHABET_SIZE);
    private Menu menu;
    private SubtitleCollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private MaterialToolbar toolbar;
    private NestedScrollView emptyContainer;
    private ContactRequestPresenter presenter;
    private PopupMenuWindow contactActionPopup;
    /**
     * Last touch coordinates, supplied from outside through setTouchPosition; the long-press popup
     * is anchored at this point.
     */
    private float touchX;
    private float touchY;

    /**
     * Fills letters once with 27 entries and returns that same list; a later call finds it
     * non-empty and returns it unchanged, so entries are never duplicated.
     */
    private List<String> buildLetters() {
        if (!letters.isEmpty()) {
            return letters;
        }
        letters.add("#");
        for (int i = 0; i < 26; i++) {
            letters.add(String.valueOf((char) ('A' + i)));
        }
        return letters;
    }

    /**
     * Reverses the empty state that onAccountLogout sets up.
     */
    private void showContentViews() {
        searchView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
    }

    private void setupAdapterListeners() {
        // Opens the detail screen for a tapped contact row; the size check skips a position left
        // stale after the list was cleared, and view type 0, a letter header, is ignored.
        contactAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) (view, vh, position) -> {
            if (isFastClick()) {
                return;
            }
            if (contactItems.size() > position && vh.getItemViewType() != 0) {
                try {
                    // A row whose data is not a ContactBaseEntity ends in the ClassCastException
                    // branch, which only logs.
                    ContactBaseEntity contact = (ContactBaseEntity) contactItems.get(position).getData();
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ContactInfoActivity.class);
                    // The contact is turned into JSON with the presenter's parser and encoded by
                    // StringCodec before going into the extra; the intent is then passed to b.a.
                    intent.putExtra("contact", StringCodec.encode(presenter.getParser().toJson(contact)));
                    b.a(getContext(), intent);
                } catch (ClassCastException e) {
                    LogManager.getInstance().info(TAG15, "类转换异常 :" + e.getMessage());
                }
            }
        });

        // Fills in and shows the delete popup for a contact row; it always returns false, so the
        // long click is not marked consumed.
        contactAdapter.setOnItemLongClickListener((BaseListAdapter.OnItemLongClickListener) (view, vh, position) -> {
            ContactItemEntity contactItemEntity = contactItems.get(position);
            if (contactItemEntity == null) {
                return false;
            }
            int itemType = contactItemEntity.getItemType();
            if (!(contactItemEntity.getData() instanceof ContactBaseEntity)) {
                return false;
            }
            ContactBaseEntity contact = (ContactBaseEntity) contactItemEntity.getData();
            // The popup is built once and reused; this fragment is its delete listener, so a
            // confirmed delete comes back through onDelete.
            if (contactActionPopup == null) {
                contactActionPopup = new PopupMenuWindow(getActivity(), true);
                contactActionPopup.setTitle(getString(R.string.delete_contact));
                contactActionPopup.setOnDeleteListener(this);
            }
            String contactName = contact.getAlias();
            // The position and friend code stored here are read back by onDelete to check that the
            // row still holds the same contact.
            contactActionPopup.setItemData(contactName, position);
            contactActionPopup.setShareCode(contact.getFriendCd());
            // Only contact rows of type 1 show the popup, placed 10 px above the last touch point.
            if (itemType == 1) {
                contactActionPopup.showAnchored(getView(), (int) touchX, (int) touchY - 10);
            }
            return false;
        });
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (aCollapsingToolbarLayout, verticalOffset) -> {
            // Hides the count subtitle once the bar is at least half collapsed: with a total
            // scroll range of 300, an offset of -150 gives 150 >= 150 and clears it, while -149
            // keeps it.
            boolean isHalfCollapsed = Math.abs(verticalOffset) >= aCollapsingToolbarLayout.getTotalScrollRange() / 2;
            collapsingToolbar.setSubtitle(isHalfCollapsed ? "" : ResourceStrings.getPluralString(R.plurals.contact_number, contactCount));
        });
    }

    private void setupSearchClick() {
        searchView.setOnClickListener(this);
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_letter, null);
        letterPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        letterPopup.setElevation(POPUP_ELEVATION_DP);
        letterPopupText = popupView.findViewById(R.id.letter_pop_window);
    }

    private void setupLetterList() {
        if (getContext() != null && letters != null) {
            letterAdapter = new SideLetterAdapter(getContext(), letters);
            listView.setAdapter(letterAdapter);
            setupLetterTouch();
        }
    }

    private void setupRecyclerView() {
        contactAdapter = new ContactAdapter(getContext(), contactItems);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull refresh asks for contacts only when the session has an account code; otherwise
        // the spinner is stopped here, since no request is started.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (!TextUtils.isEmpty(AppSession.getInstance().getUserCache().getAccount().getAcctCd())) {
                presenter.requestContacts();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.contact_menu);
        menu = toolbar.getMenu();
        // Any toolbar menu item opens the add menu popup at the top-end corner; returning false
        // leaves the item unconsumed.
        toolbar.setOnMenuItemClickListener(item -> {
            if (isFastClick()) {
                return false;
            }
            // popupWindow is set by showPopup in initViews and nulled in onDestroyView, so taps after the
            // view is torn down do nothing.
            if (popupWindow != null) {
                popupWindow.showAtLocation(getView(), Gravity.END | Gravity.TOP,
                        ScreenUtils.dpToPx(Objects.requireNonNull(getContext()), POPUP_OFFSET_X_DP),
                        ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dpToPx(getContext(), POPUP_OFFSET_Y_DP));
            }
            return false;
        });
        appBarLayout.setExpanded(true);
    }

    private void updateNetworkState() {
        // Network type 0 is treated as offline and shows either the banner or the full no-network
        // layout.
        if (NetWorkUtil.getNetworkType(getContext()) == 0) {
            showNoNetwork();
        } else {
            hideNoNetwork();
        }
    }

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupLetterTouch() {
        // Single-element array so the lambda can remember the last letter index it handled.
        int[] lastPosition = {-1};
        listView.setOnTouchListener((view1, event) -> {
            // Action 1 is MotionEvent.ACTION_UP; lifting the finger schedules the bubble's
            // dismissal 360 ms later.
            if (event.getAction() == 1 && letterPopup != null) {
                handler.postDelayed(new LetterPopupDismissRunnable(this), 360L);
            }
            int y = (int) event.getY();
            // Each letter occupies an equal slice of the side bar's height.
            int itemHeight = listView.getMeasuredHeight() / letters.size();
            // Example: a 540 px bar with 27 letters gives itemHeight 20, and a touch at y = 65
            // gives index 3, the letter "C"; touches past the bottom give indexes above 26, which
            // the range check ignores.
            int index = y / itemHeight;
            // Repeated moves on the same letter within the fast-click window are skipped, so
            // scrolling and vibration happen once per letter change.
            if (ClickGuard.isFastClick() && index == lastPosition[0]) {
                return false;
            }
            if (index >= 0 && index < letters.size()) {
                lastPosition[0] = index;
                String letter = letters.get(index);
                for (int i = 0; i < contactItems.size(); i++) {
                    Object obj = contactItems.get(i).getData();
                    // A row with null data ends the whole search, not just that row.
                    if (obj == null) {
                        return false;
                    }
                    // Header rows hold their group's first letter as data, so they are what a
                    // letter matches; a letter with no header causes no scroll.
                    if (letter.equals(obj.toString())) {
                        scrollToPosition(layoutManager, recyclerView, i);
                        vibrate2(18L, 200);
                        letterAdapter.setSelectedPosition(index);
                        // The bubble is dismissed and shown again so it moves to the new letter's
                        // height.
                        letterPopup.dismiss();
                        letterPopupText.setText(letter);
                        // Lifts the bubble a fraction of a row above the letter: with itemHeight
                        // 20 and index 3 it sits 46 px below the bar's top on a phone (20 × 2.3)
                        // and 52 px on a tablet (20 × 2.6).
                        int paddingTop = ScreenUtils.isTablet(getContext())
                                ? view1.getTop() + (int) (itemHeight * (index - 0.4f))
                                : view1.getTop() + (int) (itemHeight * (index - 0.7f));
                        // Horizontally the bubble sits 46 dp in from the side given by the
                        // gravity.
                        letterPopup.showAtLocation(view1, 8388661, ScreenUtils.dpToPx(Objects.requireNonNull(getContext()), 46.0f), paddingTop);
                    }
                }
            }
            return false;
        });
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.contact_rv);
        listView = rootView.findViewById(R.id.lv_contact);
        searchView = rootView.findViewById(R.id.contact_et_search);
        collapsingToolbar = rootView.findViewById(R.id.contact_collapsing);
        appBarLayout = rootView.findViewById(R.id.contact_appbar_layout);
        toolbar = rootView.findViewById(R.id.contact_toolbar);
        emptyContainer = rootView.findViewById(R.id.contact_empty_ns);
        swipeRefreshLayout = rootView.findViewById(R.id.contact_swipe_refresh);
        noNetworkLayout = rootView.findViewById(R.id.call_no_network);
        // Tapping the no-network layout passes an intent for the system Wi-Fi settings to b.a.
        noNetworkLayout.setOnClickListener(v -> b.a(getContext(), new Intent("android.settings.WIFI_SETTINGS")));
    }

    @Override
    protected void onAccountLogout() {
        contactItems.clear();
        contacts.clear();
        AppSession.getInstance().getUserCache().setContacts(contacts);
        contactCount = 0;
        collapsingToolbar.setSubtitle(ResourceStrings.getPluralString(R.plurals.contact_number, 0));
        contactAdapter.notifyDataSetChanged();
        searchView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only removes the first row when it is the banner of type 2, so calling this with no banner
     * leaves the list untouched.
     */
    public void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (contactItems.size() <= 0) {
            return;
        }
        if (contactItems.get(0) != null && contactItems.get(0).getItemType() == 2) {
            contactItems.remove(0);
            contactAdapter.notifyDataSetChanged();
        }
    }

    public void showNoNetwork() {
        // With rows present, a banner is added at index 0 unless one is already there, so repeated
        // calls never stack banners; with an empty list the full no-network layout replaces the
        // refresh layout instead.
        if (contactItems.size() >= 1 && contactItems.get(0) != null) {
            if (contactItems.get(0).getItemType() == 2) {
                return;
            }
            // Item type 2 is the "no network" banner shown above the contact list.
            ContactItemEntity<Object> contactItemEntity = new ContactItemEntity<>(2, "");
            contactItems.add(0, contactItemEntity);
            showContentViews();
            contactAdapter.notifyDataSetChanged();
        } else {
            onAccountLogout();
            noNetworkLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new ContactRequestPresenter(this);
        bindViews(rootView);
        setupToolbar();
        showPopup(R.layout.popwindow_menu_add);
        initPopupWindow();
        setupRecyclerView();
        setupAdapterListeners();
        letters = buildLetters();
        setupLetterList();
        setupAppBarListener();
        setupSearchClick();
        updateNetworkState();
    }

    @Override
    public void onDelete(int position) {
        if (contactItems.size() <= position) {
            return;
        }
        Object data = contactItems.get(position).getData();
        if (data instanceof ContactBaseEntity) {
            ContactBaseEntity contactBaseEntity = (ContactBaseEntity) data;
            if (!TextUtils.equals(contactBaseEntity.getFriendCd(), contactActionPopup.getFriendCd())) {
                return;
            }
            presenter.deleteFriend(contactBaseEntity.getFriendUid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popupWindow = null;
        if (contactActionPopup != null) {
            // The action popup's window is released together with the view.
            contactActionPopup.clearPopupWindow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {
        // Does nothing until the toolbar menu and the add icon from bindPopupMenu exist; then it
        // swaps both icons between the logged-in and logged-out drawables, taking the first menu
        // item as the add item.
        if (menu == null) {
            return;
        }
        MenuItem addItem = menu.getItem(0);
        if (addContactIcon == null || addItem == null) {
            return;
        }
        if (isLogin) {
            addContactIcon.setImageResource(R.drawable.ic_red_add_contact);
            addItem.setIcon(R.drawable.ic_red_add);
        } else {
            addContactIcon.setImageResource(R.drawable.ic_menu_add);
            addItem.setIcon(R.drawable.ic_add);
        }
    }

    @Override
    public void onClick(View v) {
        // isRepeatClick is keyed by view id, so quick taps on the same view are dropped.
        if (isRepeatClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.contact_et_search: {
                if (getContext() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("search_records", "contact_records");

                Intent intent = new Intent(getActivity(), CallRecordsSearchActivity.class);
                intent.putExtras(bundle);
                b.a(getActivity(), intent);
                break;
            }
            case R.id.ll_add: {
                Intent intent = new Intent(getActivity(), AddContactActivity.class);
                b.a(getContext(), intent);
                break;
            }
            case R.id.ll_code: {
                // Showing the user's own QR code goes through the support type screen first when
                // the session says a type must be set.
                if (AppSession.getInstance().getUserCache().isSupportTypeRequired()) {
                    startActivityIfLoggedIn(new Intent(getActivity(), SetSupportTypeActivity.class));
                } else {
                    startActivityIfLoggedIn(new Intent(getActivity(), MyQrcodeActivity.class));
                }
                break;
            }
            case R.id.ll_scan: {
                startActivityIfLoggedIn(new Intent(getActivity(), ScanQrActivity.class));
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        super.onEvent(event);
        if (EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS == event.getType()
                || EventBusEvent.EVENT_ADD_CONTACT_SUCCESS == event.getType()) {
            presenter.requestContacts();
        }
    }

    @Override
    public void onFail(String action, String message, int code, boolean isProtected, boolean isPasswordChangeRequired) {
        super.onFail(action, message, code, isProtected, isPasswordChangeRequired);
        if ("action_get_contacts".equals(action)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFinish(String action) {
        super.onFinish(action);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventBusEvent event) {
        super.onEvent(event);
        if (EventBusEvent.EVENT_LOG_OUT == event.getType()) {
            contactItems.clear();
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String action, Object commonEntity, Object baseEntity) {
        switch (action) {
            case "action_get_contacts":
                showContacts(commonEntity);
                break;
            case "action_delete_friend": {
                HttpBaseResult apiBaseResult = presenter.getParser().parse(commonEntity, HttpBaseResult.class);
                if (apiBaseResult.getResultCode() == 200 || 50007 == apiBaseResult.getResultCode()) {
                    presenter.requestContacts();
                }
                break;
            }
        }
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        AccountEntity accountEntity = AppSession.getInstance().getUserCache().getAccount();
        if (contactItems.isEmpty() && !TextUtils.isEmpty(accountEntity.getAcctCd())) {
            presenter.requestContacts();
        }
        updateNetworkState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactStatusEvent event) {
        String uid = event.getId();
        String status = event.getType();
        LogManager.getInstance().info(TAG15, "onEvent data :");
        for (int i = 0; i < contactItems.size(); i++) {
            ContactItemEntity<Object> contactItemEntity = contactItems.get(i);
            if (contactItemEntity.getItemType() == 1) {
                Object data = contactItemEntity.getData();
                ContactBaseEntity contact = (ContactBaseEntity) data;
                if (contact.getFriendUid().equals(uid)) {
                    contact.setFriendOnlineStatus(status);
                    ContactItemEntity<Object> updatedItem = new ContactItemEntity<>(1, contact);
                    updatedItem.setIsShowDivider(i + 1 < contactItems.size() && contactItems.get(i + 1).getItemType() == 1);
                    contactItems.set(i, updatedItem);
                }
            }
        }

        List<ContactBaseEntity> updatedContacts = AppSession.getInstance().getUserCache().getContacts();
        updatedContacts.forEach(contactEntity -> {
            if (uid.equals(contactEntity.getFriendUid())) {
                contactEntity.setFriendOnlineStatus(status);
            }
        });
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void bindPopupMenu(View view) {
        addContactIcon = (ImageView) view.findViewById(R.id.new_contact_iv);
        LinearLayout scanLayout = view.findViewById(R.id.ll_scan);
        LinearLayout addLayout = view.findViewById(R.id.ll_add);
        LinearLayout codeLayout = view.findViewById(R.id.ll_code);
        codeLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    private void showContacts(Object commonEntity) {
        swipeRefreshLayout.setRefreshing(false);
        ContactsRepEntity contactsRepEntity = presenter.getParser().parse(commonEntity, ContactsRepEntity.class);
        // A null, unsuccessful or empty response is shown as the empty state through
        // onAccountLogout.
        if (contactsRepEntity == null || !contactsRepEntity.isSuccessful()) {
            onAccountLogout();
            return;
        }
        List<ContactsRepEntity.Data> data = contactsRepEntity.getData();
        if (data.isEmpty()) {
            onAccountLogout();
            LogManager.getInstance().info(TAG15, "no contacts available");
            return;
        }
        showContentViews();
        // Both lists and the count are rebuilt from scratch, so any banner at index 0 is dropped
        // as well.
        contactItems.clear();
        contacts.clear();
        contactCount = 0;
        // Example: group A with two friends and group B with one give header A, A1 with divider,
        // A2 without, header B, B1 without, and contactCount 3; null groups and groups without
        // friends add no header.
        data.forEach(contacts -> {
            if (contacts == null || contacts.getFriends() == null || contacts.getFriends().isEmpty()) {
                return;
            }
            ContactItemEntity<Object> currentContact = new ContactItemEntity<>(0, contacts.getFirstLetter());
            contactItems.add(currentContact);
            List<ContactBaseEntity> friends = contacts.getFriends();
            for (int i = 0; i < friends.size(); i++) {
                ContactItemEntity<Object> memberContact = new ContactItemEntity<>(1, friends.get(i));
                if (i == friends.size() - 1) {
                    memberContact.setIsShowDivider(false);
                } else {
                    memberContact.setIsShowDivider(true);
                }
                contactItems.add(memberContact);
                // The lambda's parameter shadows the field, so this.contacts is needed to reach
                // the flat list.
                this.contacts.add(friends.get(i));
            }
        });
        contactCount = contacts.size();
        LogManager.getInstance().info(TAG15, "mContactsNumber :" + contacts.size());
        AppSession.getInstance().getUserCache().setContacts(contacts);
        AppSession.getInstance().getUserCache().saveContacts(contacts);
        contactAdapter.notifyDataSetChanged();
        collapsingToolbar.setSubtitle(ResourceStrings.getPluralString(R.plurals.contact_number, contactCount));
    }

    private void startActivityIfLoggedIn(Intent intent) {
        // Starts nothing when hosted outside HomeActivity; inside it, a logged-out user gets a
        // long toast with the mine_login string instead.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.isLoggedIn()) {
                b.a(activity, intent);
            } else {
                showLongToast(getString(R.string.mine_login));
            }
        }
    }

    public void setTouchPosition(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /**
     * Brings row n to the top. Rows outside the visible range use scrollToPositionWithOffset; a
     * visible row is scrolled by its child's top, e.g. first visible 10 and n = 15 give child 5,
     * whose top offset lines it up with the list's top edge.
     */
    private void scrollToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int n) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstVisibleItem) {
            layoutManager.scrollToPositionWithOffset(n, 0);
        } else if (n <= lastVisibleItem) {
            int diff = n - firstVisibleItem;
            int top = recyclerView.getChildAt(diff).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            layoutManager.scrollToPositionWithOffset(n, 0);
        }
    }

    private void vibrate2(long mliSecond, int amplitude) {
        // createOneShot requires an amplitude from 1 to 255 or DEFAULT_AMPLITUDE; 200 is within
        // that range.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(mliSecond, amplitude));
    }
}
