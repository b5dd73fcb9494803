/*
 * Shows the signed-in user's contacts as one flat RecyclerView list, with a side A–Z strip for
 * jumping, a pull-to-refresh, an add/scan/QR popup and a long-press delete menu. ContactPresenter
 * loads contacts and deletes friends, and reports back through onSuccess, onFail and onFinish.
 * handleContactsResponse rebuilds the shared items list from the loaded contacts, and the adapter
 * is redrawn with notifyDataSetChanged after each change. The network checks either hide the
 * no-network banner or insert a type 2 row at index 0 of that list. EventBus events trigger
 * reloads, clear the list on logout, and patch one contact's online status in place.
 */
package com.huawei.ar.remoteassistance.home.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.adapter.BaseRecyclerAdapter;
import com.huawei.ar.remoteassistance.common.codec.StringCodec;
import com.huawei.ar.remoteassistance.contact.adapter.ContactAdapter;
import com.huawei.ar.remoteassistance.contact.presenter.ContactPresenter;
import com.huawei.ar.remoteassistance.common.manager.AppDataManager;
import com.huawei.ar.remoteassistance.common.entity.ContactStatusEvent;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.view.LongPressMenu;
import com.huawei.ar.remoteassistance.foundation.log.Logger;
import com.huawei.ar.remoteassistance.foundation.util.ClickUtil;
import com.huawei.ar.remoteassistance.foundation.util.DensityUtil;
import com.huawei.ar.remoteassistance.foundation.util.ResourceUtil;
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
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.ScanQrActivity;
import com.huawei.hms.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View Contact Fragment.
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener,
        LongPressMenu.OnItemSelectedListener {
    private static final String TAG = "ContactFragment";
    private static final String ACTION_GET_CONTACTS = "action_get_contacts";
    private static final String ACTION_DELETE_FRIEND = "action_delete_friend";

    private RecyclerView contactRecyclerView;

    private ListView sideLetterList;

    /**
     * Flat row list handed to the adapter: type 0 rows hold a group's first letter, type 1 rows
     * hold a ContactBaseEntity, and a type 2 row with an empty string is put at index 0 while
     * offline.
     */
    private List<ContactItemEntity> items = new ArrayList<>(26);

    private LinearLayoutManager layoutManager;

    /**
     * Only the friend entities from the last successful load, without header rows; its size
     * becomes contactsCount and it is stored into the session.
     */
    private List<ContactBaseEntity> contacts = new ArrayList<>(16);

    /**
     * Rows for the side strip, each a one-entry map under the key "letter", which is the key the
     * SimpleAdapter binds to tv_side_letter.
     */
    private List<Map<String, String>> sideLetters = new ArrayList<>(26);

    private SimpleAdapter sideLetterAdapter;

    private PopupWindow addPopupWindow = null;

    ContactPresenter presenter;

    /**
     * Last touch point recorded through setTouchPosition; the long-press menu is shown there.
     */
    private float touchX;

    private float touchY;

    private LongPressMenu menuDialog;

    /**
     * Contact captured on long-press, so that onItemSelected can check that the row at the bound
     * position still holds it before deleting.
     */
    private ContactBaseEntity pressedContact;

    private ContactAdapter contactAdapter;

    /**
     * Number of contacts shown in the plural subtitle; reset to zero whenever the list is emptied.
     */
    private int contactsCount;

    private TextView searchView;

    private AppBarLayout appBarLayout;

    private SubtitleCollapsingToolbarLayout collapsingToolbar;

    private MaterialToolbar toolbar;

    private NestedScrollView emptyView;

    SwipeRefreshLayout refreshLayout;

    private RelativeLayout noNetworkLayout;

    private void bindViews(View view) {
        contactRecyclerView = view.findViewById(R.id.contact_rv);
        sideLetterList = view.findViewById(R.id.lv_contact);
        searchView = view.findViewById(R.id.contact_et_search);
        collapsingToolbar = view.findViewById(R.id.contact_collapsing);
        appBarLayout = view.findViewById(R.id.contact_appbar_layout);
        toolbar = view.findViewById(R.id.contact_toolbar);
        emptyView = view.findViewById(R.id.contact_empty_ns);
        refreshLayout = view.findViewById(R.id.contact_swipe_refresh);
        noNetworkLayout = view.findViewById(R.id.call_no_network);
        noNetworkLayout.setOnClickListener(v -> {
            // Open the Wi-Fi settings
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            Context context = getContext();
            com.huawei.secure.android.common.intent.a_2.a(context, intent);
        });
    }

    private void bindPopupMenu(View view) {
        LinearLayout scan = view.findViewById(R.id.ll_scan);
        LinearLayout add = view.findViewById(R.id.ll_add);
        LinearLayout code = view.findViewById(R.id.ll_code);
        code.setOnClickListener(this);
        scan.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    /**
     * Get new instance of ContactFragment.
     *
     * @return new instance of ContactFragment
     */
    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    private List<Map<String, String>> createSideLetters() {
        // Builds the list only once, so repeated calls keep it at 27 entries instead of appending
        // another alphabet.
        if (!this.sideLetters.isEmpty()) {
            return this.sideLetters;
        }
        Map<String, String> item = new HashMap<>(1);
        item.put("letter", "#");
        this.sideLetters.add(item);
        // Adds 65 + i as a char, so i = 0..25 gives 'A'..'Z' after the leading "#", and index 1 is
        // "A".
        for (int i = 0; i < 26; i++) {
            Map<String, String> nitem = new HashMap<>(26);
            char m = (char) (i + 65);
            nitem.put("letter", String.valueOf(m));
            this.sideLetters.add(nitem);
        }
        return this.sideLetters;
    }

    private void showContentViews() {
        searchView.setVisibility(View.VISIBLE);
        contactRecyclerView.setVisibility(View.VISIBLE);
        sideLetterList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void bindAdapterListeners() {
        // Opens the detail page for contact rows only; rapid repeat taps are dropped.
        this.contactAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (view, viewHolder, position) -> {
            if (isRapidClick()) {
                return;
            }
            // Ignores stale positions past the end of the list and type 0 letter headers.
            if (this.items.size() <= position || viewHolder.getItemViewType() == 0) {
                return;
            }
            try {
                // Because of generic erasure, the cast to ContactBaseEntity is checked only at
                // this assignment. A row whose data is not a contact, such as the type 2 row
                // holding "", therefore throws ClassCastException here, and the catch logs it.
                ContactBaseEntity data = ((ContactItemEntity<ContactBaseEntity>) (this.items.get(position))).getData();
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, ContactInfoActivity.class);
                // The contact is serialized to JSON by the presenter's helper and then passed
                // through StringCodec.encode as the "contact" extra.
                intent.putExtra("contact", StringCodec.encode(presenter.getJsonHelper().toJson(data)));
                context.startActivity(intent);
            } catch (ClassCastException cce) {
                Logger.getInstance().info(TAG, "类转换异常 :" + cce.getMessage());
            }
        });
        this.contactAdapter.setOnItemLongClickListener((view, viewHolder, position) -> {
            // The menu is created on the first long-press and reused afterwards, keeping this
            // fragment as its selection listener.
            if (menuDialog == null) {
                menuDialog = new LongPressMenu(getActivity(), true);
                menuDialog.setMenuText(getString(R.string.delete_contact));
                menuDialog.setOnItemSelectedListener(this);
            }
            ContactItemEntity entity = this.items.get(position);
            if (entity == null) {
                return false;
            }
            int type = entity.getItemType();
            // Header and offline rows carry no ContactBaseEntity, so they never become
            // pressedContact.
            if (!(entity.getData() instanceof ContactBaseEntity)) {
                return false;
            }
            String title = ((ContactBaseEntity) entity.getData()).getAlias();
            pressedContact = (ContactBaseEntity) entity.getData();
            menuDialog.bind(title, position);
            // Only contact rows show the menu, placed at the last recorded touch and raised 10 px.
            // The listener returns false in every branch.
            if (type == 1) {
                menuDialog.show(getView(), (int) touchX, (int) touchY - 10);
                return false;
            }
            return false;
        });
    }

    /**
     * Hides the contact count subtitle once the app bar is collapsed by half or more.
     */
    private void bindAppBarListener() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, offset) -> {
            // Offsets are zero or negative. With a total scroll range of 300, half is 150, so an
            // offset of -160 counts as collapsed and the subtitle is blanked, while -100 shows the
            // count again.
            boolean isCollapsed = Math.abs(offset) >= appBarLayout1.getTotalScrollRange() / 2;
            String sTitle = isCollapsed
                    ? ""
                    : ResourceUtil.getQuantityString(R.plurals.contact_number, contactsCount);
            collapsingToolbar.setSubtitle(sTitle);
        });
    }

    private void bindSearchListener() {
        searchView.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSideLetterList() {
        if (getContext() == null || sideLetters == null) {
            return;
        }
        sideLetterAdapter = new SimpleAdapter(
                getContext(),
                sideLetters,
                R.layout.listitem_contact_side_letter,
                new String[]{"letter"}, new int[]{R.id.tv_side_letter}
        );

        sideLetterList.setAdapter(sideLetterAdapter);
        // One-element array so the touch lambda can keep the last chosen index between events.
        final int[] position = {-1};

        sideLetterList.setOnTouchListener((v, event) -> {
            // Maps touch height to a letter row by integer division. With a measured height of 540
            // px and 27 rows, each row is 20 px, so y = 65 gives 65 / 20 = 3, which is "C".
            final int index = (int) event.getY() / (sideLetterList.getMeasuredHeight() / sideLetters.size());
            int position1 = index;
            // A fast repeat on the same letter is ignored, while moving to a different letter is
            // handled at once.
            if (ClickUtil.isFastClick() && position1 == position[0]) {
                return false;
            }
            if (position1 >= 0 && position1 < sideLetters.size()) {
                position[0] = position1;
                String letter = sideLetters.get(position[0]).get("letter");
                // Header rows hold the first letter as data, so a header whose text equals the
                // touched letter is scrolled to. A row with null data stops the whole search.
                for (int i = 0; i < items.size(); i++) {
                    Object data = items.get(i).getData();
                    if (data == null) {
                        return false;
                    }
                    String text = data.toString();
                    if (letter.equals(text)) {
                        Logger.getInstance().info(TAG, "检索出字母 :" + text + "跳转到第" + i + "个");
                        scrollToPosition(layoutManager, contactRecyclerView, i);
                    }
                }
            }
            return false;
        });
    }

    private void initAddPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_menu_add, null);
        // The last constructor argument makes the popup focusable, so it takes focus and can be
        // dismissed by touches outside it.
        addPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow.setElevation(8);
        bindPopupMenu(popupView);
    }

    private void initRecycler() {
        // The adapter is given this.items, which the rest of the class mutates before calling
        // notifyDataSetChanged.
        this.contactAdapter = new ContactAdapter(getContext(), this.items);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.contactRecyclerView.setLayoutManager(layoutManager);
        this.contactRecyclerView.setAdapter(this.contactAdapter);
        contactRecyclerView.addOnScrollListener(
                new ContactScrollListener(this));
        refreshLayout.setOnRefreshListener(
                new ContactRefreshListener(this));
    }

    private void initToolbar() {
        toolbar.inflateMenu(R.menu.contact_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (isRapidClick()) {
                return false;
            }
            // Places the add popup 24 dp in from the end edge and 52 dp below the status bar.
            // addPopupWindow must already exist, which initAddPopup ensures before any menu click
            // can arrive.
            int addPaddingInterval = DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 24.0F);
            addPopupWindow.showAtLocation(getView(), Gravity.TOP | Gravity.END, addPaddingInterval,
                    DensityUtil.dpToPx(Objects.requireNonNull(getContext()), DensityUtil.getStatusBarHeightDp() + 52));
            return false;
        });
        appBarLayout.setExpanded(true);
    }

    private void refreshContacts() {
        // A network type of 0 is treated as offline.
        int networkType = NetWorkUtil.getNetworkType(getContext());
        if (networkType == 0) {
            showOfflineState();
            return;
        }
        showOnlineState();
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        AccountEntity account = AppDataManager.getInstance().getSession().getAccount();
        // Loads only when nothing is shown yet and the session has an account code, so an already
        // filled list is not reloaded on every refresh.
        if (this.items.isEmpty() && !TextUtils.isEmpty(account.getAcctCd())) {
            presenter.loadContacts();
        }
        refreshContacts();
    }

    @Override
    protected void onAccountLogout() {
        // Shared empty-state path, also used for a failed or empty load and for the offline case
        // with no rows.
        this.items.clear();
        this.contactsCount = 0;
        collapsingToolbar.setSubtitle(ResourceUtil.getQuantityString(R.plurals.contact_number, contactsCount));
        contactAdapter.notifyDataSetChanged();
        searchView.setVisibility(View.GONE);
        contactRecyclerView.setVisibility(View.GONE);
        sideLetterList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * Shows the contact list and removes the no-network banner item.
     */
    public void showOnlineState() {
        noNetworkLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (items.size() <= 0) {
            return;
        }
        // Removes the offline row only when it is at index 0, which is where showOfflineState
        // inserts it.
        if ((items.get(0) != null) && (items.get(0).getItemType() == 2)) {
            items.remove(0);
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * No network.
     */
    public void showOfflineState() {
        if (items.size() < 1 || items.get(0) == null) {
            // Nothing to show: switch to the no-network page.
            onAccountLogout();
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // An offline row is already at the top, so none is added twice.
        if (items.get(0).getItemType() == 2) {
            return;
        }
        // Inserted at index 0, so every contact row shifts down by one while offline.
        ContactItemEntity entity = new ContactItemEntity<>(2, "");
        items.add(0, entity);
        showContentViews();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // All clickable views share this handler, so one rapid-click check guards every case.
        if (isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_scan:
                // Scanning and the user's own QR code need a signed-in HomeActivity host, while
                // adding a contact starts without that check.
                startActivityIfLoggedIn(new Intent(getActivity(), ScanQrActivity.class));
                break;
            case R.id.ll_add:
                startActivity(new Intent(getActivity(), AddContactActivity.class));
                break;
            case R.id.ll_code:
                startActivityIfLoggedIn(new Intent(getActivity(), MyQrcodeActivity.class));
                break;
            case R.id.contact_et_search:
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The "search_records" extra set to "contact_records" tells the search activity
                // which records to search.
                bundle.putString("search_records", "contact_records");
                Intent intent = new Intent(getActivity(), CallRecordsSearchActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the popup reference and dismisses any open long-press menu so it does not outlive
        // the fragment.
        addPopupWindow = null;
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEvent eventBusEvent) {
        super.onEvent(eventBusEvent);
        // A successful account sync or a newly added contact triggers a full reload, which
        // replaces the list in handleContactsResponse.
        if (eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS
                || eventBusEvent.getType() == EventBusEvent.EVENT_ADD_CONTACT_SUCCESS) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onFail(String action, String error, int code, boolean showHint, boolean finish) {
        // Only a failed contact load stops the refresh spinner here, and onFinish stops it for
        // every action.
        if (ACTION_GET_CONTACTS.equals(action)) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFinish(String action) {
        super.onFinish(action);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        addPopupWindow.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventBusEvent revent) {
        super.onEvent(revent);
        // On logout the rows are cleared. The side strip and counts are left as they are.
        if (revent.getType() == EventBusEvent.EVENT_LOG_OUT) {
            items.clear();
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String action, Object result, Object tag) {
        switch (action) {
            case ACTION_GET_CONTACTS:
                handleContactsResponse(result);
                break;
            case ACTION_DELETE_FRIEND:
                HttpBaseResult hResult = presenter.getJsonHelper().fromJson(result, HttpBaseResult.class);
                // Reloads after a delete only when the server reports 200; otherwise the list
                // stays unchanged.
                if (hResult.getResultCode() == 200) {
                    presenter.loadContacts();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Order matters: the presenter is used by the listeners, views must be bound before
        // anything touches them, contactAdapter exists only after initRecycler, and
        // refreshContacts runs last because showOfflineState uses the adapter.
        this.presenter = new ContactPresenter(this);
        bindViews(view);
        initToolbar();
        initAddPopup();
        initRecycler();
        bindAdapterListeners();
        sideLetters = createSideLetters();
        initSideLetterList();
        bindAppBarListener();
        bindSearchListener();
        refreshContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactStatusEvent event) {
        final String id = event.getId();
        final String status = event.getType();
        Logger.getInstance().info(TAG, "onEvent data :");
        // Only type 1 rows are cast, so header and offline rows are skipped.
        for (int i = 0; i < items.size(); i++) {
            ContactItemEntity entity = items.get(i);
            if (entity.getItemType() == 1) {
                ContactBaseEntity contacts = (ContactBaseEntity) entity.getData();
                if (contacts.getFriendUid().equals(id)) {
                    contacts.setFriendOnlineStatus(status);
                    // The status is set on the existing entity, and the row is then replaced by a
                    // new item that copies the divider flag so the row keeps its divider.
                    ContactItemEntity updatedItem = new ContactItemEntity<>(1, contacts);
                    updatedItem.setIsShowDivider(entity.getIsShowDivider());
                    items.set(i, updatedItem);
                }
            }
        }
        // The same contact is updated in the session copy, so both the list and the session show
        // the new status.
        AppDataManager.getInstance().getSession().getContacts().forEach(contacts -> {
            if (id.equals(contacts.getFriendUid())) {
                contacts.setFriendOnlineStatus(status);
            }
        });
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Set value of touchX and touchY.
     *
     * @param x touch x coordinate
     * @param y touch y coordinate
     */
    public void setTouchPosition(float x, float y) {
        this.touchX = x;
        this.touchY = y;
    }

    private void handleContactsResponse(Object result) {
        // The spinner stops first so that every exit path below leaves it off.
        refreshLayout.setRefreshing(false);
        ContactsRepEntity entity = presenter.getJsonHelper().fromJson(result, ContactsRepEntity.class);
        // A null or unsuccessful response empties the screen as if logged out, rather than keeping
        // the old rows.
        if (entity == null || !entity.isSuccessful()) {
            onAccountLogout();
            return;
        }
        List<ContactsRepEntity.Data> sidebars = entity.getData();
        if (sidebars.isEmpty()) {
            onAccountLogout();
            Logger.getInstance().info(TAG, "no contacts available");
            return;
        } else {
            showContentViews();
        }
        // Clearing here also drops any offline row at index 0.
        this.items.clear();
        this.contacts.clear();
        this.contactsCount = 0;

        sidebars.forEach((Consumer<ContactsRepEntity.Data>) data -> {
            // Groups that are null or have no friends are skipped whole, so no header is left
            // without contacts.
            if (data == null || data.getFriends() == null || data.getFriends().isEmpty()) {
                return;
            }
            // Each group yields a type 0 header followed by its contacts. For example, A with 2
            // friends and B with 1 gives [A, a1, a2, B, b1] and a count of 3.
            this.items.add(new ContactItemEntity(0, data.getFirstLetter()));
            List bdItems = data.getFriends();
            for (int i = 0; i < bdItems.size(); i++) {
                ContactItemEntity itemEntity = new ContactItemEntity<>(1, bdItems.get(i));
                // The last contact in each group has no divider and every other contact has one;
                // in the example, a1 has a divider and a2 and b1 do not.
                if (i == bdItems.size() - 1) {
                    itemEntity.setIsShowDivider(false);
                } else {
                    itemEntity.setIsShowDivider(true);
                }
                this.items.add(itemEntity);
                ((List) contacts).add(bdItems.get(i));
            }
        });
        this.contactsCount = contacts.size();
        Logger.getInstance().info(TAG, "mContactsNumber :" + contacts.size());
        // The contacts are both set on the session and saved, so other screens and the status
        // updates in onEvent read the same list.
        AppDataManager.getInstance().getSession().setContacts(contacts);
        AppDataManager.getInstance().getSession().saveContacts(contacts);
        this.contactAdapter.notifyDataSetChanged();
        this.collapsingToolbar.setSubtitle(ResourceUtil.getQuantityString(R.plurals.contact_number, this.contactsCount));
    }

    private void startActivityIfLoggedIn(Intent intent) {
        // Does nothing unless the host is a HomeActivity; a signed-out user only sees the login
        // toast.
        if (getActivity() instanceof HomeActivity) {
            boolean isLogin = ((HomeActivity) getActivity()).isLoggedIn();
            if (isLogin) {
                startActivity(intent);
            } else {
                showToast(getString(R.string.mine_login));
            }
        }
    }

    private void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            // If the position to jump is before the first visible item,
            // directly jump to this position
            manager.scrollToPositionWithOffset(n, 0);
        } else if (n <= lastItem) {
            // If the position to jump is in the visible items,
            // use the recyclerView to calculate the position to move,
            // and scroll according to the calculated offset
            int movePosition = n - firstItem;
            // RecyclerView children are only the attached visible rows, so the index is relative
            // to the first visible item. For example, first = 5 and n = 8 gives child 3, and
            // scrolling by its top brings it to the top of the list.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // If n is after the last visible item,
            // collapse the app bar and directly jump to position n
            appBarLayout.setExpanded(false);
            manager.scrollToPositionWithOffset(n, 0);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // The position comes from when the menu was bound, so the row there must still hold the
        // contact that was pressed.
        if (items.size() <= position) {
            return;
        }
        // Header and offline rows hold no ContactBaseEntity, so a stale position landing on one
        // does nothing.
        Object object = items.get(position).getData();
        if (object instanceof ContactBaseEntity) {
            ContactBaseEntity entity = (ContactBaseEntity) object;
            if (pressedContact == null || !TextUtils.equals(entity.getFriendUid(), pressedContact.getFriendUid())) {
                return;
            }
            presenter.deleteFriend(entity.getFriendUid());
        }
    }
}
