/*
 * Searches the locally cached call records or contacts, chosen by the "search_records" intent
 * extra, and lists the matches as the user types. onCreate binds the views, reads the extra and
 * builds the adapter, and each onResume reloads the full set into allRecords from the AppSession
 * cache. Text changes and submitted queries pass through filterRecords, which refills
 * displayedRecords, the list the adapter shows. Row clicks either expand one call record or open
 * ContactInfoActivity, and the help and request buttons check friend status with WsMessageHelper
 * before starting a session.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsCacheEntity;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.b;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSession;
import unnamed.BaseHttpPresenter;
import unnamed.ContactRequestPresenter;
import unnamed.LogManager;
import unnamed.ResourceStrings;
import unnamed.SearchHelper;
import unnamed.SearchResultAdapter;
import unnamed.StringCodec;
import unnamed.WsMessageHelper;

/**
 * 通话记录搜索界面
 */
public class CallRecordsSearchActivity extends SearchBaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Key of the intent extra that picks the data set; CALL_RECORDS_TYPE and CONTACT_RECORDS_TYPE
     * are the only values loadRecords handles, and any other value leaves allRecords empty.
     */
    public static final String SEARCH_RECORDS_EXTRA = "search_records";
    public static final String CALL_RECORDS_TYPE = "call_records";
    public static final String CONTACT_RECORDS_TYPE = "contact_records";
    private static final String TAG = "CallRecordsSearchActivity";

    private String searchType;
    private RecyclerView recordsRecycler;
    private Group emptySearchGroup;
    private SearchResultAdapter recordsAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced, while allRecords keeps the full unfiltered set.
     */
    private List<CallRecordsItemEntity> displayedRecords = new ArrayList<>();
    /**
     * Set just before handleCheckResult so startAssist gets "type_help" or "type_appeal" to match
     * the button that was tapped.
     */
    private String requestType;
    private BaseHttpPresenter dataManager;
    private List<CallRecordsItemEntity> allRecords = new ArrayList<>();
    /**
     * Each edit trims the text and refilters the list; the other two callbacks are left empty.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchText = editable.toString().trim();
            filterRecords(searchText);
        }
    };

    /**
     * searchEditText is inherited and is used again later by onClick and onTouch, so it must be
     * assigned here before either can run.
     */
    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        searchEditText = findViewById(R.id.et_search);
        showSoftInput(searchEditText);
        recordsRecycler = findViewById(R.id.rv_search_result);
        emptySearchGroup = findViewById(R.id.empty_search_group);
    }

    private void initData() {
        dataManager = new ContactRequestPresenter(this); // 初始化DataManager
        SafeIntent intent = new SafeIntent(getIntent());
        // A missing extra leaves searchType null, which makes loadRecords return at once and puts
        // the adapter in contact mode, because only CALL_RECORDS_TYPE selects the toggle
        // behaviour.
        searchType = intent.getStringExtra(SEARCH_RECORDS_EXTRA);
    }

    /**
     * Rebuilds allRecords on every resume and clears it first so repeated resumes do not duplicate
     * entries; displayedRecords is not touched, so the visible list only changes on the next
     * filterRecords call.
     */
    private void loadRecords() {
        if (searchType == null) {
            return;
        }
        allRecords.clear();

        if (searchType.equals(CALL_RECORDS_TYPE)) {
            CallRecordsCacheEntity entity = AppSession.getInstance().getCache().getCallRecordsCache();
            // An empty or missing cache returns after the clear, leaving allRecords empty.
            if (entity == null || entity.getData().isEmpty()) {
                return;
            }
            // Resets the expanded flag so no row from an earlier visit shows as expanded.
            entity.getData().forEach(call -> {
                // 数据初始化 去掉选中样式
                call.setDisplay(false);
            });
            allRecords.addAll(entity.getData());
        } else if (searchType.equals(CONTACT_RECORDS_TYPE)) {
            List<ContactBaseEntity> contacts = AppSession.getInstance().getCache().getContacts();
            if (contacts.isEmpty()) {
                return;
            }
            // Contacts are copied into CallRecordsItemEntity objects so both modes share one list
            // type, one adapter and one filter.
            List<CallRecordsItemEntity> convertedContacts = contacts.stream().map(contact -> {
                CallRecordsItemEntity entity = new CallRecordsItemEntity();
                entity.copy(contact);
                return entity;
            }).collect(Collectors.toList());
            allRecords.addAll(convertedContacts);
        }
    }

    private void setupAdapter() {
        recordsAdapter = new SearchResultAdapter(this, displayedRecords, searchType);
        recordsRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordsRecycler.setAdapter(recordsAdapter);

        // In call record mode a tap expands the row, and in contact mode it opens the contact
        // page.
        if (CALL_RECORDS_TYPE.equals(searchType)) {
            recordsAdapter.setOnItemClickListener((view, data, position) -> {
                if (displayedRecords.size() <= position) {
                    return;
                }
                CallRecordsItemEntity currentEntity = displayedRecords.get(position);
                // Only one row can be expanded at a time: tapping an expanded row collapses it,
                // and tapping another row collapses the previous row and expands the new one.
                boolean isCurrentDisplayed = !currentEntity.isDisplay();
                displayedRecords.forEach(item -> {
                    item.setDisplay(false);
                });
                currentEntity.setDisplay(isCurrentDisplayed);
                recordsAdapter.notifyDataSetChanged();
            });
        } else {
            recordsAdapter.setOnItemClickListener((view, data, position) -> {
                // isFastClick drops repeated taps, and the size check guards against a position
                // that is stale after refiltering.
                if (!isFastClick() && displayedRecords.size() > position) {
                    openContactInfo(displayedRecords.get(position));
                }
            });
        }

        // 设置适配器的监听器
        recordsAdapter.setOnItemChildClickListener((view, data, position) -> {
            if (isFastClick() || displayedRecords.size() <= position) {
                return;
            }

            CallRecordsItemEntity entity = displayedRecords.get(position);
            int id = view.getId();
            if (id == R.id.tv_info) {
                openContactInfo(entity);
            } else if (id == R.id.tv_offer_assist) {
                requestType = "type_help";
                handleCheckResult(WsMessageHelper.checkFriendStatus(entity.getFriendUid()), entity);
            } else if (id == R.id.tv_request_assist && WsMessageHelper.canRequestAssist(this)) {
                requestType = "type_appeal";
                handleCheckResult(WsMessageHelper.checkFriendStatus(entity.getFriendUid()), entity);
            }
        });

        recordsAdapter.notifyDataSetChanged();
    }

    private void filterRecords(String query) {
        // SearchHelper gets the current list, the full set and the query, and its results are cast
        // back and copied into displayedRecords; an empty result shows the empty-search group
        // instead of the list.
        List<?> filteredEntities = SearchHelper.search(displayedRecords, allRecords, query);
        displayedRecords.clear();
        displayedRecords.addAll(filteredEntities.stream().map(entity -> {
            if (entity instanceof CallRecordsItemEntity) {
                // 如果是CallRecordsItemEntity类型
                return (CallRecordsItemEntity) entity;
            }
            // 默认情况
            return null;
        }).collect(Collectors.toList()));

        if (displayedRecords.isEmpty()) {
            emptySearchGroup.setVisibility(View.VISIBLE);
        } else {
            emptySearchGroup.setVisibility(View.GONE);
        }
        recordsAdapter.notifyDataSetChanged();
    }

    @Override
    protected TextWatcher cancelFirstNotification() {
        return searchWatcher;
    }

    @Override
    protected void onSearchSubmit(String query) {
        super.onSearchSubmit(query);
        // A submitted query filters the same way as typed text.
        filterRecords(query);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            hideInput(searchEditText);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_records_search);
        initWindow();
        setChildrenView(findViewById(R.id.parent_layout));
        initViews();
        initData();
        setupAdapter();
        shouldShowPopup();
    }

    @Override
    public void onSuccess(String action, Object response, Object requestData) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        displayedRecords = null;
        allRecords = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        LogManager.getInstance().info(TAG, "onEvent");
        // On logout both lists are emptied so no cached records stay visible.
        if (event.getType() == EventBusEvent.EVENT_LOG_OUT) {
            displayedRecords.clear();
            allRecords.clear();
            recordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecords();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cursor is shown on touch-down, and returning false lets the view still handle the
        // touch normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            searchEditText.setCursorVisible(true);
        }
        return false;
    }

    private void openContactInfo(CallRecordsItemEntity item) {
        Intent intent = new Intent(this, ContactInfoActivity.class);
        // The item is turned into JSON by the presenter's request config and then encoded with
        // StringCodec under the "contact" key, which ContactInfoActivity.initContact reverses.
        intent.putExtra("contact", StringCodec.encode(dataManager.getRequestConfig().toJson(item)));
        b.a(this, intent);
    }

    private void handleCheckResult(int resultCode, CallRecordsItemEntity entity) {
        // Codes 0, 2 and 3 start the session, code 1 shows the not-friend toast, and any other
        // code does nothing.
        switch (resultCode) {
            case 0:
            case 2:
            case 3:
                // 允许发起协助或求助请求
                WsMessageHelper.startAssist(this, entity, requestType);
                break;
            case 1:
                // 非好友，显示提示
                showToastIfResumed(ResourceStrings.getString(R.string.contact_not_friend));
                break;
            default:
                break;
        }
    }
}
