/*
 * Shows the account page: the avatar, name and account id in a header, plus rows for checking
 * updates, the QR code, about, captured pictures, settings and feedback. initViews creates the
 * presenter, binds every view with this fragment as its click listener, and then fills the header
 * from the account in AppSession. Taps go through onClick after a fast-click guard. Event-bus
 * events either re-read the account or reset the header. The presenter's update-check reply comes
 * back through onSuccess, which parses it and shows an update dialog. The header counts as logged
 * in only when both hwUid and acctCd are non-empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.AccountUtil;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.common.utils.ToastUtils;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;
import com.huawei.ar.remoteassistance.foundation.view.BaseFragment;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.view.LoginActivity;
import com.huawei.ar.remoteassistance.my.view.AboutUsActivity;
import com.huawei.ar.remoteassistance.my.view.CapturePicturesActivity;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.ar.remoteassistance.my.view.SettingActivity;
import com.huawei.ar.remoteassistance.qrcode.view.MyQrcodeActivity;
import com.huawei.ar.remoteassistance.update.entity.ForceUpdateEntity;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.secure.android.common.intent.b;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are assigned in initViews2, so any method that touches them depends on initViews
 * having run first.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";

    /**
     * Created in initViews; used to start the update check and to parse its response in onSuccess.
     */
    private MinePresenter presenter;

    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private LinearLayout updateLayout;
    private LinearLayout aboutUsLayout;
    private TextView qrCodeLayout;
    private LinearLayout captureLayout;
    private LinearLayout settingLayout;
    private LinearLayout feedbackLayout;
    /**
     * Divider hidden together with the feedback row in initViews2.
     */
    private View feedbackLine;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        // The presenter is created before the views are bound. refreshUserInfo comes last because
        // it writes into idView, nameView and avatarView.
        presenter = new MinePresenter(this);
        initViews2(view);
        refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Ignores the tap when isFastClick reports it, so a quick double tap does not run the
        // action twice.
        if (isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // The avatar, name and id share one action. With no network it stops after a toast and
            // never reaches clickUserInfo.
            case R.id.user_iv:
            case R.id.user_name:
            case R.id.user_id:
                if (isNetworkUnavailable()) {
                    return;
                }
                clickUserInfo();
                break;
            case R.id.update_ll:
                presenter.checkUpdate();
                break;
            case R.id.qr_code_ll:
                // The QR entry only needs a non-empty acctCd, while feedback uses
                // AccountUtil.isLoggedIn. A user who still needs a support type is sent to
                // SetSupportTypeActivity instead of the QR screen.
                if (TextUtils.isEmpty(AppSession.getInstance().getUserData().getAccount().getAcctCd())) {
                    showLongToast(getString(R.string.mine_login));
                    return;
                } else if (AppSession.getInstance().getUserData().needSetSupportType()) {
                    b.a(getContext(), new Intent(getContext(), SetSupportTypeActivity.class));
                } else {
                    b.a(getContext(), new Intent(getContext(), MyQrcodeActivity.class));
                }
                break;
            case R.id.about_us_ll:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                b.a(getActivity(), intent);
                break;
            case R.id.capture_ll:
                intent = new Intent(getActivity(), CapturePicturesActivity.class);
                b.a(getActivity(), intent);
                break;
            case R.id.setting_ll:
                intent = new Intent(getActivity(), SettingActivity.class);
                b.a(getActivity(), intent);
                break;
            case R.id.feedback_ll:
                onFeedbackClick();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true after a short toast when getNetworkType gives 0. Any other value returns false,
     * so the caller carries on.
     */
    private boolean isNetworkUnavailable() {
        if (0 == NetworkTypeUtil.getNetworkType()) {
            ToastUtils.showShortToast(getContext().getString(R.string.network_not_connected_hint));
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread because every branch updates views. super.onEvent is called first so
     * the base class still sees each event.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        super.onEvent(event);
        // Both a sync success and an info change re-read the account from AppSession rather than
        // from the event.
        if (event.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS
                || event.getType() == EventBusEvent.EVENT_ACCOUNT_INFO_CHANGED) {
            refreshUserInfo();
        } else if (event.getType() == EventBusEvent.EVENT_LOG_OUT) {
            // On logout the header is reset, and unlike onAccountLogout this also restores the
            // default avatar.
            showLoggedOutState();
        }
    }

    @Override
    public void onSuccess(String action, Object result, Object tag) {
        // Only the force-update action is handled; results for other actions are ignored.
        if ("action_get_force_update".equals(action)) {
            ForceUpdateEntity entity = presenter.getResponseParser().parse(result, ForceUpdateEntity.class);
            // A null parse result shows no dialog.
            if (entity != null) {
                boolean isForceUpdate = entity.isForcedUpdate();
                // An IllegalStateException from showing the dialog is logged instead of escaping
                // the callback.
                try {
                    UpdateHelper.showUpdateDialog(getActivity(), isForceUpdate, true);
                } catch (IllegalStateException e) {
                    LogManager.getInstance().error(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFail(String code, String errorMsg, int action, boolean isVpnConnect, boolean isVpnConnecting) {

    }

    /**
     * Uses the same two-id test as refreshUserInfo. When it passes, it opens the account settings
     * action in the package named by HMSPackageManager.
     */
    private void clickUserInfo() {
        AccountEntity entity = AppSession.getInstance().getUserData().getAccount();
        if (!TextUtils.isEmpty(entity.getHwUid()) && !TextUtils.isEmpty(entity.getAcctCd())) {
            try {
                Intent intent = new Intent("com.huawei.hwid.ACTION_MAIN_SETTINGS");
                intent.setPackage(HMSPackageManager.getInstance(getContext()).getHMSPackageName());
                // An IllegalArgumentException from this block is logged at info level, and the tap
                // then does nothing.
                b.a(getContext(), intent);
            } catch (IllegalArgumentException e) {
                LogManager.getInstance().info(TAG, "clickUserInfo: " + e.getMessage());
            }
        } else {
            FragmentActivity activity = getActivity();
            // Login is started only when the host activity is a LoginActivity; under any other
            // host the tap has no effect.
            if (activity instanceof LoginActivity) {
                ((LoginActivity)activity).startLogin();
            }
        }
    }

    private void onFeedbackClick() {
        // Not logged in shows the same login prompt as the QR entry. When logged in, a pending
        // support type is set up before feedback can open.
        if (!AccountUtil.isLoggedIn()) {
            showLongToast(getString(R.string.mine_login));
        } else {
            if (AppSession.getInstance().getUserData().needSetSupportType()) {
                b.a(getActivity(), new Intent(getActivity(), SetSupportTypeActivity.class));
            } else {
                SdkFeedbackProblemManager.getManager().gotoFeedback(getActivity(), null,
                    -1);
            }
        }
    }

    private void refreshUserInfo() {
        AccountEntity entity = AppSession.getInstance().getUserData().getAccount();
        // idView is made visible again here because showLoggedOutState sets it to GONE.
        if (!TextUtils.isEmpty(entity.getHwUid()) && !TextUtils.isEmpty(entity.getAcctCd())) {
            idView.setVisibility(View.VISIBLE);
            showAccountInfo(entity);
        } else {
            showLoggedOutState();
        }
    }

    private void showAccountInfo(AccountEntity entity) {
        ImageLoader.loadImage(getContext(), entity.getAvatar(), R.drawable.ic_default_avatar, avatarView);
        nameView.setText(entity.getDisplayName());
        String acctCd = entity.getAcctCd();
        // A null acctCd becomes an empty string before it is passed to the format, so the id text
        // never holds a null argument.
        if (acctCd == null) {
            acctCd = "";
        }
        // Locale.ROOT keeps the formatting independent of the device locale.
        idView.setText(String.format(Locale.ROOT, getString(R.string.contact_info_id), acctCd));
    }

    @Override
    protected void onAccountLogout() {
        // Resets the name and hides the id but leaves the current avatar in place.
        nameView.setText(getString(R.string.mine_login));
        idView.setVisibility(View.GONE);
    }

    private void showLoggedOutState() {
        nameView.setText(getString(R.string.mine_login));
        idView.setVisibility(View.GONE);
        avatarView.setImageResource(R.drawable.ic_default_avatar);
    }

    /**
     * Binds each view and then registers all nine clickable ones with this fragment; onClick tells
     * them apart by id.
     */
    private void initViews2(View view) {
        avatarView = view.findViewById(R.id.user_iv);
        qrCodeLayout = view.findViewById(R.id.qr_code_ll);
        nameView = view.findViewById(R.id.user_name);
        idView = view.findViewById(R.id.user_id);
        updateLayout = view.findViewById(R.id.update_ll);
        aboutUsLayout = view.findViewById(R.id.about_us_ll);
        captureLayout = view.findViewById(R.id.capture_ll);
        settingLayout = view.findViewById(R.id.setting_ll);
        feedbackLayout = view.findViewById(R.id.feedback_ll);
        feedbackLine = view.findViewById(R.id.feedback_line);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        idView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        captureLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        // The feedback row and its divider are removed from the layout when DeviceUtil's device
        // check returns false.
        if (!DeviceUtil.isHuaweiDevice()) {
            feedbackLayout.setVisibility(View.GONE);
            feedbackLine.setVisibility(View.GONE);
        }
    }
}
