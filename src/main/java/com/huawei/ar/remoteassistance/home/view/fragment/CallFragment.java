/*
 * Shows the signed-in user's call history in a list and lets the user call back, open a contact's
 * details or delete an entry. loadRecords copies the cached call records from AppSession's data
 * store into the records list that the adapter shares. It runs on data refresh, on account sync
 * and call-log update events, and after each deletion. With no network, a header item of type 1
 * sits at index 0 of that same list and is removed when the network returns, so record positions
 * shift by one while it shows. The toolbar opens an add popup whose rows lead to scanning, the
 * user's QR code and adding a contact.
 */
package com.huawei.ar.remoteassistance.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.adapter.AdapterListeners;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.view.PopupMenuWindow;
import com.huawei.ar.remoteassistance.contacts.adapter.CallRecordsAdapter;
import com.huawei.ar.remoteassistance.foundation.view.BaseFragment;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsCacheEntity;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.view.activity.AddContactActivity;
import com.huawei.ar.remoteassistance.home.view.activity.CallRecordsSearchActivity;
import com.huawei.ar.remoteassistance.home.view.activity.ContactInfoActivity;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.ar.remoteassistance.qrcode.view.ScanQrActivity;
import com.huawei.hms.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSession;
import unnamed.ContactRequestPresenter;
import unnamed.ResourceStrings;
import unnamed.ScreenUtils;
import unnamed.StringCodec;
import unnamed.WsMessageHelper;

public class CallFragment extends BaseFragment implements View.OnClickListener, PopupMenuWindow.OnDeleteListener {
    private CallRecordsAdapter recordsAdapter;
    private RecyclerView recordsList;
    private NestedScrollView emptyView;
    private RelativeLayout noNetworkView;
    /**
     * Shared with the adapter, so each change here is followed by notifyDataSetChanged. Index 0
     * may hold the no-network header rather than a record.
     */
    private List<CallRecordsItemEntity> records = new ArrayList();
    private MaterialToolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * Last touch position, stored by setTouchPosition and used by showDeleteMenu to place the
     * popup.
     */
    private float touchX;
    private float touchY;
    private PopupWindow addPopupWindow = null;
    /**
     * Either "type_help" or "type_appeal", set just before each handleCallResult call.
     */
    private String callType;
    private PopupMenuWindow deleteMenu = null;
    /**
     * The record under the last long press. onDelete checks that it still sits at the index the
     * menu reports.
     */
    private ContactBaseEntity pressedRecord;

    /**
     * Created at the end of initView; openContactInfo uses its request config to serialize a
     * record.
     */
    private ContactRequestPresenter contactRepository;

    /**
     * Must run before the other init steps, which all use these view fields.
     */
    private void bindViews(View view) {
        this.recordsList = view.findViewById(R.id.rv_history);
        this.toolbar = view.findViewById(R.id.call_toolbar);
        this.emptyView = view.findViewById(R.id.call_empty_ns);
        this.appBarLayout = view.findViewById(R.id.call_appbar_layout);
        this.noNetworkView = view.findViewById(R.id.call_no_network);
        // Opens the system Wi-Fi settings
        this.noNetworkView.setOnClickListener(v -> com.huawei.secure.android.common.intent.b.a(getContext(),
                new Intent("android.settings.WIFI_SETTINGS")));
    }

    /**
     * The popup's three rows all route to onClick, which tells them apart by view id.
     */
    private void bindPopupListeners(View view) {
        LinearLayout llScan = view.findViewById(R.id.ll_scan);
        LinearLayout llCode = view.findViewById(R.id.ll_code);
        LinearLayout llAdd = view.findViewById(R.id.ll_add);
        llCode.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        llScan.setOnClickListener(this);
    }

    public static CallFragment newInstance() {
        return new CallFragment();
    }

    private void showRecordList() {
        this.recordsList.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * A missing account code, or a missing or empty cache, clears the list and shows the empty
     * view. Otherwise the list is replaced with the cached data. updateNetworkState runs on every
     * path so the header is added or removed after the list changes. Example: one cached record
     * while offline becomes two items (header plus record), so the list is shown.
     */
    private void loadRecords() {
        if (TextUtils.isEmpty(AppSession.getInstance().getDataStore().getUserInfo().getAcctCd())) {
            this.records.clear();
            this.recordsAdapter.notifyDataSetChanged();
            onAccountLogout();
            updateNetworkState();
            return;
        }
        CallRecordsCacheEntity callRecordsEntity = AppSession.getInstance().getDataStore().getCallRecords();
        if (callRecordsEntity == null || callRecordsEntity.getData().isEmpty()) {
            this.records.clear();
            this.recordsAdapter.notifyDataSetChanged();
            onAccountLogout();
            updateNetworkState();
            return;
        }
        if (!this.records.isEmpty()) {
            this.records.clear();
        }
        this.records.addAll(callRecordsEntity.getData());
        updateNetworkState();
        // A single item of type 1 is only the no-network header
        if (this.records.size() > 0 && (this.records.size() != 1 || this.records.get(0) == null || this.records.get(0).getItemType() != 1)) {
            showRecordList();
        } else {
            onAccountLogout();
        }
        this.recordsAdapter.notifyDataSetChanged();
    }

    /**
     * Inflated once per view creation and reused for every tap on the add action.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_menu_add, null);
        this.addPopupWindow = new PopupWindow(view, -2, -2, true);
        this.addPopupWindow.setElevation(8.0f);
        bindPopupListeners(view);
    }

    /**
     * Item clicks toggle an entry's display flag, long clicks open the delete menu, and child
     * clicks run the per-record actions.
     */
    private void initRecyclerView() {
        this.recordsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recordsAdapter = new CallRecordsAdapter(getContext(), this.records);
        this.recordsList.setAdapter(this.recordsAdapter);
        this.recordsList.addOnScrollListener(new CallRecordsScrollListener(this));
        this.recordsAdapter.setOnItemClickListener((AdapterListeners.OnItemClickListener) (view, viewHolder, i) -> {
            // Drops a position that is no longer in the list.
            if (this.records.size() <= i) {
                return;
            }
            CallRecordsItemEntity recordsItemEntity = this.records.get(i);
            // The new state is read before every flag is cleared, so at most one entry stays
            // displayed. Tapping an open entry closes it, and tapping another closes the rest and
            // opens that one.
            boolean display = !recordsItemEntity.isDisplay();
            this.records.forEach(callRecordsItemEntity -> callRecordsItemEntity.setDisplay(false));
            recordsItemEntity.setDisplay(display);
            this.recordsAdapter.notifyDataSetChanged();
        });
        this.recordsAdapter.setOnItemLongClickListener((view, viewHolder, i) -> {
            // showDeleteMenu returns false on both of its paths.
            return showDeleteMenu(i);
        });
        this.recordsAdapter.setOnItemChildClickListener((AdapterListeners.OnItemChildClickListener) (view, viewHolder, i) -> {
            // Rapid repeats and stale positions are dropped. callType is set before
            // handleCallResult, which passes it to WsMessageHelper.startAssist.
            if (!isRapidClick() && this.records.size() > i) {
                CallRecordsItemEntity recordsItemEntity = this.records.get(i);
                switch (view.getId()) {
                    case R.id.tv_info :
                        openContactInfo(recordsItemEntity);
                        break;
                    case R.id.tv_offer_assist :
                        this.callType = "type_help";
                        handleCallResult(WsMessageHelper.checkFriendStatus(recordsItemEntity.getFriendUid()), recordsItemEntity);
                        break;
                    // Only sets callType and checks the friend when
                    // WsMessageHelper.canRequestAssist allows it.
                    case R.id.tv_request_assist :
                        if (WsMessageHelper.canRequestAssist(getActivity())) {
                            this.callType = "type_appeal";
                            handleCallResult(WsMessageHelper.checkFriendStatus(recordsItemEntity.getFriendUid()), recordsItemEntity);
                        }
                        break;
                    default :
                        break;
                }
            }
        });
    }

    /**
     * Every menu tap is gated by isRapidClick, and the listener returns false for all items.
     */
    private void initToolbar() {
        this.toolbar.inflateMenu(R.menu.call_menu);
        this.toolbar.setOnMenuItemClickListener(menuItem -> {
            if (isRapidClick()) {
                return false;
            }
            switch (menuItem.getItemId()) {
                case R.id.call_action_add :
                    // Offsets are 24 dp sideways and the status bar height plus 52 dp down,
                    // converted to pixels.
                    this.addPopupWindow.showAtLocation(getView(), 8388661, ScreenUtils.dp2px(Objects.requireNonNull(getContext()), 24.0f), ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(getContext(), 52));
                    // Clears the click time so an immediate tap on a popup row is not rejected as
                    // rapid by onClick.
                    resetClickTime();
                    break;
                case R.id.call_action_search :
                    if (getContext() == null) {
                        return false;
                    }
                    // The search screen receives search_records set to "call_records".
                    Bundle bundle = new Bundle();
                    bundle.putString("search_records", "call_records");
                    Intent callHistoryIntent = new Intent(getActivity(), CallRecordsSearchActivity.class);
                    callHistoryIntent.putExtras(bundle);
                    getContext().startActivity(callHistoryIntent);
                    break;
                default :
                    break;
            }
            return false;
        });
        this.appBarLayout.setExpanded(true);
    }

    private void updateNetworkState() {
        // A network type of 0 is treated as offline.
        if (NetWorkUtil.getNetworkType(getContext()) == 0) {
            showNoNetwork();
        } else {
            hideNoNetwork();
        }
    }

    /**
     * bindViews must come first. contactRepository is created last and is needed only by
     * openContactInfo.
     */
    protected void initView(View view) {
        bindViews(view);
        initToolbar();
        initPopupWindow();
        initRecyclerView();
        updateNetworkState();
        this.contactRepository = new ContactRequestPresenter(this);
    }

    public void onDataRefresh() {
        super.onDataRefresh();
        loadRecords();
    }

    protected int getLayoutId() {
        return R.layout.fragment_call;
    }

    /**
     * Also serves as "show the empty view": loadRecords and showNoNetwork call it as well, not
     * only on logout.
     */
    protected void onAccountLogout() {
        this.recordsList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the header only when index 0 has item type 1. For example, [header, A] becomes [A];
     * [A] stays unchanged.
     */
    public void hideNoNetwork() {
        this.noNetworkView.setVisibility(View.GONE);
        if (this.records.size() <= 0) {
            return;
        }
        if (this.records.get(0) == null || this.records.get(0).getItemType() != 1) {
            return;
        }
        this.records.remove(0);
        this.recordsAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so FoundFragment's failure toast never shows here.
     */
    public void onFail(String str, String str2, int i, boolean z, boolean z2) {
    }

    /**
     * The header is inserted only into a non-empty list whose first item is not already a header,
     * so repeated calls never stack headers. An empty list shows the empty view instead. The
     * banner is made visible in every case.
     */
    public void showNoNetwork() {
        if (this.records.size() >= 1 && this.records.get(0) != null) {
            if (this.records.get(0).getItemType() != 1) {
                CallRecordsItemEntity callRecordsItemEntity = new CallRecordsItemEntity();
                callRecordsItemEntity.setItemType(1);
                this.records.add(0, callRecordsItemEntity);
                showRecordList();
                this.recordsAdapter.notifyDataSetChanged();
            }
        } else {
            onAccountLogout();
        }
        this.noNetworkView.setVisibility(View.VISIBLE);
    }

    /**
     * Adding a contact opens directly, while the QR code and scan screens go through
     * startIfLoggedIn.
     */
    public void onClick(View view) {
        if (isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_add :
                startActivity(new Intent(getActivity(), AddContactActivity.class));
                return;
            case R.id.ll_code :
                startIfLoggedIn(new Intent(getActivity(), MyQrcodeActivity.class));
                return;
            case R.id.ll_scan :
                startIfLoggedIn(new Intent(getActivity(), ScanQrActivity.class));
                return;
            default :
                return;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        this.addPopupWindow = null;
        if (this.deleteMenu != null) {
            this.deleteMenu.dismiss();
        }
    }

    /**
     * super.onEvent runs first, so the logout and login callbacks fire before the list is reloaded
     * or cleared here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        super.onEvent(eventBusEvent);
        if (eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS
                || eventBusEvent.getType() == EventBusEvent.EVENT_CALL_LOG_UPDATE) {
            loadRecords();
        } else if (eventBusEvent.getType() == EventBusEvent.EVENT_LOG_OUT) {
            // On logout the stored data is cleared before the list, so a later loadRecords finds
            // nothing to restore.
            AppSession.getInstance().getDataStore().clear();
            this.records.clear();
            this.recordsAdapter.notifyDataSetChanged();
        }
    }

    public void onPause() {
        super.onPause();
        this.addPopupWindow.dismiss();
    }

    /**
     * The menu is created on first use and reused after that. A null entry at i returns without
     * showing it. pressedRecord is stored for onDelete's check, and the popup appears 10 px above
     * the touch point.
     */
    private boolean showDeleteMenu(int i) {
        if (this.deleteMenu == null) {
            this.deleteMenu = new PopupMenuWindow(getActivity(), true);
            this.deleteMenu.setTitle(getString(R.string.delete_call_history));
            this.deleteMenu.setOnDeleteListener(this);
        }
        ContactBaseEntity contactBaseEntity = this.records.get(i);
        if (contactBaseEntity == null) {
            return false;
        }
        this.deleteMenu.setItem(contactBaseEntity.getAlias(), i);
        this.pressedRecord = contactBaseEntity;
        this.deleteMenu.showAt(getView(), (int) this.touchX, ((int) this.touchY) - 10);
        return false;
    }

    /**
     * Sends the record as encoded JSON in the "contact" extra, the form ContactInfoActivity
     * decodes. contactRepository is set in initView.
     */
    private void openContactInfo(CallRecordsItemEntity callRecordsItemEntity) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), ContactInfoActivity.class);
            intent.putExtra("contact", StringCodec.encode(this.contactRepository.getRequestConfig().toJson(callRecordsItemEntity)));
            getContext().startActivity(intent);
        }
    }

    /**
     * Status 0 starts the assist with the current callType. 1, 2 and 3 toast not-a-friend, offline
     * and busy respectively, and any other value does nothing.
     */
    private void handleCallResult(int i, CallRecordsItemEntity callRecordsItemEntity) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        showToast(ResourceStrings.getString(R.string.contact_busy));
                        return;
                    }
                    return;
                }
                showToast(ResourceStrings.getString(R.string.contact_offline));
                return;
            }
            showToast(ResourceStrings.getString(R.string.contact_not_friend));
            return;
        }
        WsMessageHelper.startAssist(getActivity(), callRecordsItemEntity, this.callType);
    }

    public void setTouchPosition(float f, float f2) {
        this.touchX = f;
        this.touchY = f2;
    }

    /**
     * Does nothing unless the host is HomeActivity; a logged-out user gets a login toast instead
     * of the screen.
     */
    private void startIfLoggedIn(Intent intent) {
        if (getActivity() instanceof HomeActivity) {
            if (((HomeActivity) getActivity()).isLoggedIn()) {
                startActivity(intent);
            } else {
                showToast(getString(R.string.mine_login));
            }
        }
    }

    public void onSuccess(String str, Object obj, Object obj2) {
    }

    /**
     * Deletes only when index i still holds the pressed record. For example, if the header was
     * inserted after the long press, the record moved from 0 to 1, index 0 is now the header, and
     * nothing is deleted.
     */
    public void onDelete(int i) {
        if (this.records.size() <= i || !this.records.get(i).equals(this.pressedRecord)) {
            return;
        }
        this.records.remove(i);
        // Saves a copy of the remaining list as the new cache, then reloads so the view is rebuilt
        // from what was stored.
        CallRecordsCacheEntity callRecordsEntity = new CallRecordsCacheEntity();
        callRecordsEntity.setData(new ArrayList(this.records));
        AppSession.getInstance().getDataStore().saveCallRecords(callRecordsEntity);
        loadRecords();
    }
}
