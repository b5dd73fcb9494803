/*
 * Shows the signed-in account's avatar, name and account code, or a sign-in prompt when the
 * session lacks either the account id or the account code. refreshAccount decides which of the two
 * states to show; it runs at start and again on account-sync or account-changed events, and the
 * logout event switches back to the signed-out look. Tapping the header first requires a network.
 * When signed out it starts login through the host activity, and when signed in it sends an
 * account-settings intent aimed at the HMS package. The other rows open the about page, ask the
 * HomeActivity host to check for updates, or open the user's QR code when an account code exists.
 */
package com.huawei.ar.remoteassistance.home.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.manager.AppDataManager;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.ui.ToastUtil;
import com.huawei.ar.remoteassistance.foundation.util.ImageLoader;
import com.huawei.ar.remoteassistance.foundation.http.NetworkState;
import com.huawei.ar.remoteassistance.foundation.view.BaseFragment;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.view.LoginActivity;
import com.huawei.ar.remoteassistance.my.view.AboutUsActivity;
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.hms.utils.HMSPackageManager;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View MineFragment.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private ImageView avatarView;

    private TextView nameView;

    private TextView idView;

    private LinearLayout updateLayout;

    private LinearLayout aboutUsLayout;

    private LinearLayout qrCodeLayout;


    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.user_iv);
        qrCodeLayout = view.findViewById(R.id.qr_code_ll);
        nameView = view.findViewById(R.id.user_name);
        idView = view.findViewById(R.id.user_id);
        updateLayout = view.findViewById(R.id.update_ll);
        aboutUsLayout = view.findViewById(R.id.about_us_ll);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        idView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }

    /**
     * Get new instance of MineFragment.
     *
     * @return new instance of MineFragment
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private void refreshAccount() {
        AccountEntity account = AppDataManager.getInstance().getSession().getAccount();
        // Both ids must be non-empty to count as signed in. If either is missing, the screen shows
        // the sign-in prompt.
        if (TextUtils.isEmpty(account.getHwUid()) || TextUtils.isEmpty(account.getAcctCd())) {
            showLoggedOut();
        } else {
            idView.setVisibility(View.VISIBLE);
            showAccount(account);
        }
    }

    private void showLoggedOut() {
        // Sign-in prompt state: the name field carries the login text, the id line is hidden and
        // the default avatar is shown.
        nameView.setText(getString(R.string.mine_login));
        idView.setVisibility(View.GONE);
        avatarView.setImageResource(R.drawable.ic_default_avatar);
    }

    @Override
    protected void initView(View view) {
        bindViews(view);
        refreshAccount();
    }

    @Override
    protected void onAccountLogout() {
        // Clears the name and id like showLoggedOut but leaves the avatar as it is.
        nameView.setText(getString(R.string.mine_login));
        idView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onFail(String action, String error, int code, boolean showHint, boolean finish) {
        // Null implementation
    }

    @Override
    public void onSuccess(String action, Object response, Object tag) {
        // Null implementation
    }

    @Override
    public void onClick(View view) {
        // One rapid-click check covers every clickable view routed here.
        if (isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_name:
            case R.id.user_id:
            case R.id.user_iv:
                // A network type of 0 is treated as offline, so the header taps show a hint
                // instead of acting.
                if (NetworkState.getNetworkType() == 0) {
                    ToastUtil.show(getContext().getString(R.string.network_not_connected_hint));
                    break;
                }
                AccountEntity account = AppDataManager.getInstance().getSession().getAccount();
                if (TextUtils.isEmpty(account.getHwUid()) || TextUtils.isEmpty(account.getAcctCd())) {
                    FragmentActivity context = getActivity();
                    // Login is started only when the host activity is a LoginActivity; any other
                    // host ignores the tap.
                    if (context instanceof LoginActivity) {
                        ((LoginActivity) context).startLogin();
                    }
                } else {
                    Intent intent = new Intent("com.huawei.hwid.ACTION_MAIN_SETTINGS");
                    HMSPackageManager manager = HMSPackageManager.getInstance(getContext());
                    // The intent is limited to the HMS package name reported by HMSPackageManager.
                    intent.setPackage(manager.getHMSPackageName());
                    com.huawei.secure.android.common.intent.a_2.a(getContext(), intent);
                }
                break;
            case R.id.about_us_ll:
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                com.huawei.secure.android.common.intent.a_2.a(getActivity(), intent);
                break;
            case R.id.update_ll:
                // The true argument is passed to HomeActivity.checkUpdate; other hosts ignore the
                // tap.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).checkUpdate(true);
                }
                break;
            case R.id.qr_code_ll:
                // Only the account code is checked here, unlike the header taps, which also need
                // the account id.
                if (TextUtils.isEmpty(AppDataManager.getInstance().getSession().getAccount().getAcctCd())) {
                    showToast(getString(R.string.mine_login));
                    return;
                }
                Intent qrCode = new Intent(getContext(), MyQrcodeActivity.class);
                com.huawei.secure.android.common.intent.a_2.a(getContext(), qrCode);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEvent eventBusEvent) {
        super.onEvent(eventBusEvent);
        if (eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS
                || eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_INFO_CHANGED) {
            refreshAccount();
        } else if (eventBusEvent.getType() == EventBusEvent.EVENT_LOG_OUT) {
            showLoggedOut();
        }
    }

    private void showAccount(AccountEntity account) {
        ImageLoader.load(getContext(), account.getAvatar(), R.drawable.ic_default_avatar, avatarView);
        nameView.setText(account.getDisplayName());
        // A null code becomes "" so the formatted line never shows "null"; formatting uses
        // Locale.ROOT so the output does not depend on the device locale.
        String accountCode = account.getAcctCd() == null ? "" : account.getAcctCd();
        idView.setText(String.format(Locale.ROOT, getString(R.string.contact_info_id), accountCode));
    }
}
