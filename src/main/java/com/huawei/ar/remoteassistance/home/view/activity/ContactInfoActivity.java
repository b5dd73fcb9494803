/*
 * Shows one contact's profile and call history, built from the JSON passed in the "contact" extra.
 * onCreate decodes the contact, then sets up the toolbar, the avatar and title, and the record
 * list, in an order that keeps each step's views and adapter ready for the next. Call records come
 * from the AppSession cache and are reloaded when the user clears them or when
 * EVENT_CALL_LOG_UPDATE arrives. The help and request buttons check friend status before starting
 * a session. Renaming goes through ContactRequestPresenter.saveNickName, and its result arrives in
 * onSuccess, which updates the alias and the title.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.ShowAddContactPopwinActivity;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.view.dialog.EditNameDialog;
import com.huawei.ar.remoteassistance.home.view.dialog.QrCodeDialog;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.ContactRecordsAdapter;
import unnamed.ContactRequestPresenter;
import unnamed.DialogConfig;
import unnamed.LogManager;
import unnamed.ResourceStrings;
import unnamed.ScreenUtils;
import unnamed.StringCodec;
import unnamed.WsMessageHelper;

/**
 * 联系人信息界面
 */
public class ContactInfoActivity extends ShowAddContactPopwinActivity implements View.OnClickListener {
    private ConstraintLayout headLayout;
    private EditNameDialog editNameDialog;
    private LinearLayout giveButton;
    private LinearLayout askingButton;
    private TextView nameText;
    private TextView idText;
    private ImageView avatarImage;
    private ContactRequestPresenter dataManager;
    private ImageView editNameIcon;
    /**
     * Decoded from the intent in initContact and possibly null, which is why the listeners,
     * loadRecords, refreshTitle and handleCheckResult each check it.
     */
    private ContactBaseEntity contactEntity;
    private String title;
    private TextView titleText;
    private MaterialToolbar toolbar;
    private AppBarLayout appBarLayout;
    private RecyclerView recordsRecycler;
    private ContactRecordsAdapter recordsAdapter;
    /**
     * The same list instance is given to ContactRecordsAdapter, so it is always refilled in place.
     */
    private List<CallRecordsItemEntity> records = new ArrayList<>();
    private CollapsingToolbarLayout collapsingToolbar;
    private static final String TAG = "ContactInfoActivity";
    /**
     * Holds the alias entered in the dialog until onSuccess confirms the save, since the server
     * reply does not carry it.
     */
    private String newAlias;

    private CommonDialog.DialogClickListener dialogListener = new CommonDialog.DialogClickListener() {
        @Override
        public void onPositive(View view) {
            // Clears the cached records for this contact's friendCd and then reloads, so the list
            // becomes empty.
            AppSession.getInstance().getCache().clearCallRecords(contactEntity.getFriendCd());
            loadRecords();
        }

        @Override
        public void onNegative(View view) {}
    };

    /**
     * Must run before initContact, which attaches click listeners to giveButton, askingButton and
     * editNameIcon.
     */
    private void bindViews() {
        recordsRecycler = findViewById(R.id.info_rv);
        toolbar = findViewById(R.id.info_toolbar);
        appBarLayout = findViewById(R.id.info_appbar_layout);
        headLayout = findViewById(R.id.info_head_view);
        avatarImage = findViewById(R.id.info_iv);
        editNameIcon = findViewById(R.id.info_edit_name_iv);
        collapsingToolbar = findViewById(R.id.info_collapsing);
        nameText = findViewById(R.id.info_name_tv);
        titleText = findViewById(R.id.info_title_tv);
        idText = findViewById(R.id.info_id_tv);
        giveButton = findViewById(R.id.info_give_iv);
        askingButton = findViewById(R.id.info_asking_iv);
    }

    private void initContact() {
        dataManager = new ContactRequestPresenter(this); // 初始化 DataManager
        Intent intent = new SafeIntent(getIntent());

        // Reverses the StringCodec.encode done in CallRecordsSearchActivity.openContactInfo; the
        // JSON written from a CallRecordsItemEntity is read back here as a ContactBaseEntity.
        String contactJson = StringCodec.decode(intent.getStringExtra("contact"));
        contactEntity = dataManager.getRequestConfig().fromJson(contactJson, ContactBaseEntity.class);

        giveButton.setOnClickListener(this);
        askingButton.setOnClickListener(this);
        editNameIcon.setOnClickListener(this);
    }

    private void setupAppBar() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The offset is zero or negative while collapsing, so its absolute value is compared
            // with the scroll range: with a range of 300, an offset of -300 gives 300 >= 300 and
            // counts as fully collapsed.
            verticalOffset = Math.abs(verticalOffset);
            // 当前view是否完全折叠的标志位
            boolean isCollapsed = false;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (verticalOffset >= totalScrollRange) {
                // 当前view已经完全折叠了
                isCollapsed = true;
            }
            if (contactEntity == null) {
                LogManager.getInstance().info(TAG, "mContactItemEntity is null");
                return;
            }
            // When fully collapsed, the toolbar shows the alias, or the nickname if the alias is
            // empty, and the header is hidden; otherwise the toolbar title is blank and the header
            // shows.
            collapsingToolbar.setTitle(isCollapsed
                    ? TextUtils.isEmpty(contactEntity.getAlias())
                    ? contactEntity.getFriendNickName() : contactEntity.getAlias()
                    : "");
            headLayout.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Clears the list before anything else, so a null contact or an empty cache leaves no rows; a
     * blank entity always comes first, ahead of the real records, so three cached records give
     * four entries.
     */
    private void loadRecords() {
        records.clear();
        if (contactEntity == null) {
            return;
        }
        List<CallRecordsItemEntity> callRecords =
                AppSession.getInstance().getCache().getCallRecords(contactEntity.getFriendCd());
        if (callRecords == null || callRecords.isEmpty()) {
            recordsAdapter.notifyDataSetChanged();
            return;
        }
        records.add(new CallRecordsItemEntity());
        records.addAll(callRecords);
        recordsAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before loadRecords, which calls notifyDataSetChanged on recordsAdapter once a
     * contact is present.
     */
    private void setupRecycler() {
        recordsRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordsAdapter = new ContactRecordsAdapter(this, records);
        recordsRecycler.setAdapter(recordsAdapter);
        recordsAdapter.setOnItemChildClickListener((view, data, position) -> {
            // Ignores taps at stale positions and repeated fast taps.
            if (records.size() <= position || isFastClick()) {
                return;
            }
            // Only the clear button is handled here: it opens a confirmation dialog, and the
            // actual clearing happens in dialogListener.onPositive.
            if (view.getId() == R.id.contact_info_clear) {
                DialogConfig config = new DialogConfig();
                config.setMessage(getString(R.string.clear_call_history));
                config.setNegativeText(getString(R.string.common_dialog_cancel));
                config.setNegativeColor(getColor(R.color.tab_checked));
                config.setPositiveText(getString(R.string.contact_info_clear));
                int confirmColor = getColor(R.color.positive_color);
                config.setPositiveColor(confirmColor);

                new CommonDialog(this, dialogListener, config, false).show();
            }
        });
    }

    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.info_menu);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setOnMenuItemClickListener(item -> {
            // If the support type still has to be set, the menu item opens SetSupportTypeActivity
            // instead of the QR dialog.
            if (AppSession.getInstance().getCache().needSetSupportType()) {
                Intent intent = new Intent(this, SetSupportTypeActivity.class);
                b.a(this, intent);
                return false;
            }
            if (contactEntity != null && contactEntity.getFriendCd() != null) {
                // The QR dialog is shown only when friendCd is present.
                new QrCodeDialog(this, contactEntity.getFriendCd(), false, 1).show();
            }
            return false;
        });
        toolbar.setNavigationOnClickListener(v -> finish());
        // The avatar is loaded only when the URL is non-empty; otherwise the image view keeps what
        // the layout gave it.
        if (contactEntity != null && contactEntity.getFriendAvatar() != null
                && !contactEntity.getFriendAvatar().isEmpty()) {
            LogManager.getInstance().info(TAG, "FriendAvatar");
            Glide.with(this)
                    .load(contactEntity.getFriendAvatar())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_default_avatar)
                            .error(R.drawable.ic_default_avatar))
                    .into(avatarImage);
        }
        refreshTitle();
    }

    /**
     * Prefers the alias over the nickname and turns a null result into "", then writes it to the
     * toolbar, the name, the title text and the id line.
     */
    private void refreshTitle() {
        if (contactEntity == null) {
            title = "";
        } else {
            title = TextUtils.isEmpty(contactEntity.getAlias()) ? contactEntity.getFriendNickName() : contactEntity.getAlias();
            if (title == null) {
                title = "";
            }
            LogManager.getInstance().info(TAG, "title :");
            collapsingToolbar.setTitle(title);
            ResourceStrings.setText(nameText, title);
            titleText.setText(title);
            // Titles longer than seven characters get a smaller size: a nine-character alias is
            // set to 18sp on a normal screen and 30sp on a large one, while a five-character one
            // gets 20sp or 40sp.
            if (title.length() > 7) {
                if (ScreenUtils.isLargeScreen(this)) {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            } else {
                if (ScreenUtils.isLargeScreen(this)) {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                } else {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
            }
            // Locale.ROOT keeps the formatting independent of the device locale.
            idText.setText(String.format(Locale.ROOT, getResources().getString(R.string.contact_info_id),
                    contactEntity.getFriendCd()));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.info_asking_iv) {
            // 求助
            if (WsMessageHelper.canRequestAssist(this)) {
                handleCheckResult(contactEntity, "type_appeal");
            }
        } else if (viewId == R.id.info_edit_name_iv) {
            // Confirming sends saveNickName only when the contact and its friendUid are present
            // and the input is not empty; the reply comes back in onSuccess.
            editNameDialog = new EditNameDialog.EditBuilder(this)
                    .setConfirmListener((dialog, which) -> {
                        if (null == contactEntity || null == contactEntity.getFriendUid()) {
                            LogManager.getInstance().info(TAG, "mContactItemEntity is null");
                            return;
                        }
                        newAlias = editNameDialog.getInputText();
                        // An empty alias shows a toast and returns before dismiss, so the dialog
                        // stays open for another try.
                        if (newAlias.isEmpty()) {
                            showToastIfResumed(ResourceStrings.getString(R.string.contact_info_edit_dialog_no_nick_name));
                            return;
                        }
                        dataManager.saveNickName(contactEntity.getFriendUid(), newAlias);
                        LogManager.getInstance().info(TAG, "确认修改备注");
                        dialog.dismiss();
                    })
                    .setCancelListener((dialog) -> {
                        dialog.dismiss();
                        LogManager.getInstance().info(TAG, "取消修改备注");
                    })
                    .build();
            // Prefills the dialog with the title currently shown.
            editNameDialog.setText(title);
            editNameDialog.show();
        } else if (viewId == R.id.info_give_iv) {
            // 帮助
            handleCheckResult(contactEntity, "type_help");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        initWindow();
        setChildrenView(findViewById(R.id.parent_layout));
        bindViews();
        initContact();
        setupToolbar();
        setupRecycler();
        setupAppBar();
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter only if initContact created it.
        if (dataManager != null) {
            dataManager.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        // A call log update reloads the list from the cache.
        if (event.getType() == EventBusEvent.EVENT_CALL_LOG_UPDATE) {
            loadRecords();
        }
    }

    @Override
    public void onSuccess(String action, Object response, Object requestData) {
        if ("action_save_nick_contact".equals(action)) {
            HttpBaseResult baseResult = dataManager.getRequestConfig().fromJson(response, HttpBaseResult.class);
            // A reply that cannot be parsed, or any code other than 200, shows the failure toast
            // and leaves the alias unchanged.
            if (baseResult == null || baseResult.getResultCode() != 200) {
                showToastIfResumed(ResourceStrings.getString(R.string.edit_failed));
            } else {
                // Applies the saved alias locally, redraws the titles, posts
                // EVENT_ADD_CONTACT_SUCCESS on the default EventBus and asks the presenter to
                // refresh.
                title = newAlias;
                contactEntity.setAlias(title);
                refreshTitle();
                EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_ADD_CONTACT_SUCCESS));
                dataManager.refresh();
                showToastIfResumed(ResourceStrings.getString(R.string.edit_success));
            }
        }
    }

    /**
     * Returns early for a null contact; otherwise codes 0, 2 and 3 from checkFriendStatus start
     * the session of the given type, 1 shows the not-friend toast, and any other code does
     * nothing.
     */
    private void handleCheckResult(ContactBaseEntity item, String type) {
        if (item == null) {
            LogManager.getInstance().info(TAG, "mContactItemEntity is null");
            return;
        }
        int resultCode = WsMessageHelper.checkFriendStatus(item.getFriendUid());

        switch (resultCode) {
            case 0:
            case 2:
            case 3:
                // 允许发起协助或求助请求
                WsMessageHelper.startAssist(this, item, type);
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
