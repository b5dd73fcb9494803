/*
 * Hosts the app's main screen. A bottom TabLayout maps its four positions, in order, to the call,
 * contact, AR and mine fragments. These fragments share one container and are switched by
 * show/hide rather than replaced. onCreate builds the fragments (reusing tagged ones after a
 * restore), then the tabs, then selects currentTab. Every later switch, whether from a tab tap, an
 * incoming intent or an event, goes through showFragment, which also records currentTab for
 * onSaveInstanceState. The screen also passes network state to the call and contact fragments,
 * shows the upgrade popup at most once, fetches privacy sign information with limited retries, and
 * refreshes the access token on SDK token errors.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.view.ChatActivity;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.receiver.HuaweiPushMessageManager;
import com.huawei.ar.remoteassistance.common.utils.SdkAuthHelper;
import com.huawei.ar.remoteassistance.common.utils.ThreadPoolHelper;
import com.huawei.ar.remoteassistance.common.view.MobileDataDialogHelper;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.view.LoginActivity;
import com.huawei.ar.remoteassistance.privacy.entity.SignInfoEntity;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementNavigator;
import unnamed.AnalyticsTracker;
import unnamed.AppSession;
import com.huawei.ar.remoteassistance.home.view.fragment.CallFragment;

import unnamed.ArFragment;
import unnamed.ContactFragment;
import unnamed.MineFragment;
import unnamed.PrivacySignApi;
import unnamed.SignInfoHandler;
import unnamed.SignInfoStore;
import unnamed.SignRequestParams;
import unnamed.TokenHelper;
import unnamed.UpdateHelper;
import unnamed.LogManager;
import unnamed.UpgradeChecker;
import unnamed.WeChatHelper;

/**
 * 主界面
 *
 */
public class HomeActivity extends LoginActivity implements SdkListener {
    private static final String TAG = "HomeActivity";

    /**
     * Milliseconds within which a second back press closes the screen; see onBackPressed.
     */
    private static final long BACK_PRESS_INTERVAL = 2000;

    private static final String TAB_CALL = "CALL";

    private static final String TAB_CONTACT = "CONTACT";

    private static final String TAB_MINE = "MINE";

    private static final String TAB_AR = "AR";

    /**
     * Bundle key under which the selected tab index survives activity recreation.
     */
    private static final String KEY_TAB_INDEX = "fragment_tag_index";

    private TabLayout tabLayout;

    private FragmentManager fragmentManager;

    private ContactFragment contactFragment;

    private CallFragment callFragment;

    private MineFragment mineFragment;

    private ArFragment arFragment;

    private Toast backToast;

    private PrivacySignApi dataHelper;

    private long lastBackPressTime = 0;

    /**
     * Holds the fragments in tab order (call, contact, AR, mine), so an index here is the tab
     * position passed to showFragment; initFragments rebuilds it.
     */
    private List<Fragment> fragments = new ArrayList<>(3);

    /**
     * Set once showPopup has displayed the upgrade dialog, so later version-check events don't
     * show it again.
     */
    private boolean popupShown = false;

    /**
     * Index of the visible tab; restored from the saved state in initFragments and written back in
     * onSaveInstanceState.
     */
    private int currentTab = 0;

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab taps route through showFragment, so currentTab follows user selection.
            HomeActivity.this.showFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Counts sign-info requests made so far, starting at 1 for the first one.
     */
    private int signInRetries = 1;

    @Override
    protected void cancelFirstNotification() {
        // Called with 1 it retries and the counter becomes 2; with 2 it retries again (3); with 3
        // it gives up and falls back to the no-sign-info handling. At most two retries follow the
        // first request.
        if (signInRetries < 3) {
            signInRetries++;
            dataHelper.getSignInfos();
        } else {
            SignInfoHandler.handleNoSignInfo();
            LogManager.getInstance().error(TAG, "getSignInfos failed");
        }
    }

    @Override
    protected void onAccountChanged() {
        AppSession.getInstance().getUserPrefs().setLastLoginTime(System.currentTimeMillis());
        // Agreement refresh runs on the thread pool so it stays off the UI thread.
        ThreadPoolHelper.getInstance().execute(AgreementNavigator::refreshAgreements);
        dataHelper.getSignInfos();
        SdkAuthHelper.initSdk(this);
    }

    @Override
    protected void onSignDone() {
        SignInfoStore.syncSignResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveLightStatusBar();
        setContentView(R.layout.activity_home);
        setChildrenView(findViewById(R.id.parent_layout));
        WeChatHelper.register(this);
        createBackToast();
        // Passing popupShown (false on a new instance) lets the upgrade check run once at startup;
        // it only needs UpgradeChecker and UpdateHelper.
        showPopup(false, popupShown);
        dataHelper = new PrivacySignApi(this);
        init(savedInstanceState);
        AnalyticsTracker.getInstance().track("APP_OPEN", new LinkedHashMap<>(16));
        // Push auto-initialisation is turned off for phone-login accounts and on for all others.
        if (AppSession.getInstance().getUserPrefs().isPhoneLogin()) {
            //关闭推送
            HmsMessaging.getInstance(this).setAutoInitEnabled(false);
        } else {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
            //开启推送
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the websocket session and resets the mobile-data permission flag when the screen
        // goes away.
        WsManager.getInstance().disconnect();
        MobileDataDialogHelper.setMobileDataAllowed(false);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        super.onEvent(event);
        if (event.getType() == EventBusEvent.EVENT_CONNECT_TO_INTERNET) {
            // Phone-login accounts skip both the sign-info request and the push-token sync on
            // reconnection.
            if (AppSession.getInstance().getUserPrefs().isPhoneLogin()) {
                return;
            }
            SignInfoStore.requestSignInfos(dataHelper, SignRequestParams.create());
            AccountEntity accountEntity = AppSession.getInstance().getUserPrefs().getAccount();
            // Resends the push token only when one exists, it has not been synced yet, and the
            // account has a non-empty hwUid.
            if (HuaweiPushMessageManager.hasPushToken() && !HuaweiPushMessageManager.isTokenSynced() && !TextUtils.isEmpty(
                accountEntity.getHwUid())) {
                HuaweiPushMessageManager.onTokenReceived(AppSession.getInstance().getUserPrefs().getPushToken());
            }
        } else if (event.getType() == EventBusEvent.EVENT_CHECK_VERSION_UPDATE) {
            // Because popupShown is passed, the dialog appears at most once per activity instance
            // even when this event repeats.
            showPopup(false, popupShown);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SafeIntent safeIntent = new SafeIntent(intent);
        String type = safeIntent.getStringExtra("type");
        // A chat intent clears the pending notification for the peer's hwUid and then opens
        // ChatActivity to answer.
        if ("type_chat".equals(type)) {
            WsResultData data = safeIntent.getParcelableExtra("chat_data");
            if (data != null && data.getUserInfo() != null) {
                BaseActivity.removePendingNotification(data.getUserInfo().getHwUid());
            }
            openChat(safeIntent);
        } else if ("type_chat_end".equals(type)) {
            // On chat end, selects tab 0 (call) and clears that peer's pending notification.
            showAccountErrorDialog(0);
            WsResultData data = safeIntent.getParcelableExtra("chat_data");
            if (data != null && data.getUserInfo() != null) {
                BaseActivity.removePendingNotification(data.getUserInfo().getHwUid());
            }
        } else {
            // Any other intent switches to the contact tab, and only when go_to_contact is true.
            handleGoToContact(intent);
        }
    }

    private void handleGoToContact(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        boolean isGotoContact = safeIntent.getBooleanExtra("go_to_contact", false);
        if (isGotoContact) {
            showAccountErrorDialog(1);
        }
    }

    private void openChat(SafeIntent safeIntent) {
        String chatType = safeIntent.getStringExtra("chat_type");
        WsResultData chatData = safeIntent.getParcelableExtra("chat_data");
        ChatActivity.startAnswer(this, chatType, chatData);
    }

    private void createBackToast() {
        backToast = Toast.makeText(HomeActivity.this,
            getResources().getString(R.string.pressed_back_btn_tip), Toast.LENGTH_LONG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callFragment != null) {
            // A network type of 0 is treated as offline and shows the no-network state in both the
            // call and contact fragments.
            if (NetworkTypeUtil.getNetworkType() == 0) {
                callFragment.showNoNetwork();
                contactFragment.showNoNetwork();
            } else {
                callFragment.hideNoNetwork();
                contactFragment.hideNoNetwork();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        if (outState != null) {
            // initFragments reads this index back when the activity is recreated.
            outState.putInt(KEY_TAB_INDEX, currentTab);
        }
        super.onSaveInstanceState(outState);
    }

    private void init(Bundle bundle) {
        // Fragments must exist before initTabs, which creates one tab per list entry and then
        // selects currentTab.
        initFragments(bundle);
        initTabs();
    }

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a press at 10000 ms stores that time and shows the toast; a second press at
        // 11500 ms is 1500 ms later, under 2000, so the screen closes, while one at 12500 would
        // restart the window. Since lastBackPressTime starts at 0, the first press normally only
        // shows the toast.
        if ((currentTime - lastBackPressTime) < BACK_PRESS_INTERVAL) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            backToast.show();
        }
    }

    /**
     * 选中指定位置的标签并显示对应的fragment
     *
     */
    public final void showAccountErrorDialog(int position) {
        // Out-of-range positions are ignored. showFragment is called directly because selecting an
        // already selected tab reaches only the empty onTabReselected, not onTabSelected.
        if (position >= 0 && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            showFragment(position);
        }
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.home_tab);
        tabLayout.addOnTabSelectedListener(tabListener);
        // One tab per fragment, added unselected so no selection callback fires during setup.
        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
        }
        int[] iconArray =
            new int[] {R.drawable.home_history_selector, R.drawable.home_contact_selector, R.drawable.home_ar_selector,
                R.drawable.home_mine_selector};
        String[] titleArray = new String[]{
            getString(R.string.home_call), getString(R.string.home_contact),
            getString(R.string.home_ar), getString(R.string.home_mine)
        };
        // Icons and titles follow the fragment order; the loop stops at 4, the length of both
        // arrays.
        for (int i = 0; i < tabLayout.getTabCount() && i < 4; i++) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.home_bottom_item_layout, null, false);
            ImageView img = view.findViewById(R.id.main_bottom_item_img);
            TextView text = view.findViewById(R.id.main_bottom_item_text);
            img.setImageResource(iconArray[i]);
            text.setText(titleArray[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
        // Shows the restored tab, or tab 0 on a fresh start.
        showAccountErrorDialog(currentTab);
    }

    private void showFragment(int position) {
        currentTab = position;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // The status bar style depends only on the target position: the contact tab (1) gets
            // the light immersive bar, and every other tab gets the default one.
            if (position == 1) {
                setImmersiveLightStatusBar();
            } else {
                setDefaultStatusBar();
            }
            // Exactly one fragment is shown and the rest are hidden, so all four keep their state
            // between switches.
            if (position == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*获取首次按下的X，Y坐标*/
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only down-event coordinates are stored, and before super dispatches the event, so
            // the fragments hold the latest press point when their own handlers run.
            if (contactFragment != null) {
                contactFragment.setTouchPosition(ev.getX(), ev.getY());
            }
            if (callFragment != null) {
                callFragment.setTouchPosition(ev.getX(), ev.getY());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取fragment
     *
     */
    private void initFragments(Bundle savedInstanceState) {
        // Clearing keeps the list at four entries if this runs again.
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
        fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the framework has already re-added the fragments under their tags, so
        // they are looked up rather than created. The websocket is reconnected here for
        // non-phone-login accounts.
        if (savedInstanceState != null) {
            callFragment = (CallFragment) fragmentManager.findFragmentByTag(TAB_CALL);
            contactFragment = (ContactFragment) fragmentManager.findFragmentByTag(TAB_CONTACT);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAB_MINE);
            arFragment = (ArFragment) fragmentManager.findFragmentByTag(TAB_AR);
            currentTab = savedInstanceState.getInt(KEY_TAB_INDEX, 0);
            if (!AppSession.getInstance().getUserPrefs().isPhoneLogin()) {
                connectWebSocket(AppSession.getInstance().getUserPrefs().getAccount());
            }
        }
        // Any fragment still missing is created and added under its tag, so a later restore can
        // find it.
        if (callFragment == null) {
            callFragment = CallFragment.newInstance();
            transaction.add(R.id.fragment_container, callFragment, TAB_CALL);
        }
        if (contactFragment == null) {
            contactFragment = ContactFragment.newInstance();
            transaction.add(R.id.fragment_container, contactFragment, TAB_CONTACT);
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
            transaction.add(R.id.fragment_container, mineFragment, TAB_MINE);
        }
        if (arFragment == null) {
            arFragment = ArFragment.newInstance();
            transaction.add(R.id.fragment_container, arFragment, TAB_AR);
        }
        // This order fixes the tab positions: 0 call, 1 contact, 2 AR, 3 mine.
        fragments.add(callFragment);
        fragments.add(contactFragment);
        fragments.add(arFragment);
        fragments.add(mineFragment);
        transaction.commit();
    }

    @Override
    public void onSuccess(String methodType, Object result, Object source) {
        super.onSuccess(methodType, result, source);
    }

    @Override
    protected void onPrivacySignInfoLoaded(Object result) {
        SignInfoEntity signInfoEntity = dataHelper.getJsonParser().parse(result, SignInfoEntity.class);
        // A failed parse and an empty data list both fall back to the no-sign-info handling.
        if (signInfoEntity == null || signInfoEntity.getData().isEmpty()) {
            SignInfoHandler.handleNoSignInfo();
        } else {
            SignInfoHandler.handleSignInfos(signInfoEntity.getData());
        }
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        super.onNetworkTypeChanged(networkType);
        // Any network type change is treated as connected and clears the no-network state.
        if (callFragment != null) {
            callFragment.hideNoNetwork();
        }
        if (contactFragment != null) {
            contactFragment.hideNoNetwork();
        }
    }

    @Override
    public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        if (callFragment != null) {
            callFragment.showNoNetwork();
        }
        if (contactFragment != null) {
            contactFragment.showNoNetwork();
        }
    }

    @Override
    protected void shouldShowPopup() {
        // do nothing
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fills only fields that are still null, so fragments attached by the framework during
        // recreation are captured without overwriting ones already set.
        if (arFragment == null && fragment instanceof ArFragment) {
            arFragment = (ArFragment) fragment;
        } else if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        } else if (contactFragment == null && fragment instanceof ContactFragment) {
            contactFragment = (ContactFragment) fragment;
        } else if (callFragment == null && fragment instanceof CallFragment) {
            callFragment = (CallFragment) fragment;
        }
    }

    @Override
    public void onSdkErr(String errInfo, String errMsg) {
        if ("accessToken".equals(errInfo)) {
            // The token refresh runs on a new thread and passes the new token to
            // SdkAuthHelper::updateAccessToken; other error kinds are ignored.
            new Thread(() -> TokenHelper.refreshAccessToken(SdkAuthHelper::updateAccessToken)).start();
        }
    }

    @Override
    public boolean haveSdkErr(String errInfo) {
        return true;
    }

    @Override
    public void onSdkInit(int i, int i1, String s) {
        LogManager.getInstance().info(TAG, "onSdkInit i = " + i + ",i1 = " + i1 + ",s =" + s);
    }

    /**
     * 展示升级窗
     *
     * @param isCompulsivelyUpdateAgain 传给升级窗的标志
     * @param popupShownFlag 是否已展示过升级窗
     */
    public void showPopup(boolean isCompulsivelyUpdateAgain, boolean popupShownFlag) {
        // Returns early once a popup has been shown, or when UpgradeChecker reports 0.
        if (popupShownFlag) {
            return;
        }

        int upgradeStatus = UpgradeChecker.getUpgradeStatus();
        if (upgradeStatus == 0) {
            return;
        }

        // 当前需要强制升级
        boolean isCompulsivelyUpdate = upgradeStatus == 2;
        // The flag is set before showing, so a dialog that throws IllegalStateException is not
        // attempted again.
        popupShown = true;
        try {
            UpdateHelper.showUpdateDialog(this, isCompulsivelyUpdate, isCompulsivelyUpdateAgain);
        } catch (IllegalStateException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        }
    }
}
