/*
 * Shows the privacy-statement screen. onCreate reads where the screen was opened from, binds the
 * views, wires the agree and cancel buttons, and builds a styled statement text whose two link
 * phrases open agreements through AgreementNavigator. The flags fromSplash and fromSetSupportType
 * decide what each button does. Both are read from the Intent, and fromSplash can also come from
 * saved state. Pressing back twice within two seconds passes false to updateSignState and exits
 * the app. onSuccess and onFail react by action name, either finishing the screen or exiting, and
 * a log-out event received on the main thread also finishes it.
 */
package com.huawei.ar.remoteassistance.privacy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.SplashActivity;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.common.utils.HmsTokenHelper;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.secure.android.common.intent.b;

import huawei.widget.HwButton;
import huawei.widget.HwTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementNavigator;
import unnamed.AppSession;
import unnamed.PrivacySignApi;
import unnamed.SignInfoStore;

/**
 * PrivacyContractActivity
 */
public class PrivacyContractActivity extends BaseActivity {
    /**
     * Window in milliseconds within which a second back press counts as the exit gesture;
     * onBackPressed compares SystemClock.elapsedRealtime differences against it.
     */
    private static final long BACK_EXIT_INTERVAL_MS = 2000;

    private static final String TAG = "PrivacyContractActivity:";

    /**
     * The elapsedRealtime of the last back press that only showed the toast; it starts at 0, so a
     * first press normally shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Set from the Intent extra FROM_SET_SUPPORT_TYPE. When true, agree just finishes, and cancel
     * switches basic mode on before finishing.
     */
    private boolean fromSetSupportType = false;

    /**
     * Set from the from_splash extra and overridden by saved state on recreation. When true, agree
     * routes on to the permission hint or splash screen.
     */
    private boolean fromSplash;

    private ImageView appIcon;

    private HwTextView welcomeText;

    private HwTextView appNameText;

    private HwTextView appInfoText;

    private HwTextView contentText;

    private HwButton positiveButton;

    private HwButton negativeButton;

    /**
     * Created in onCreate. The agree listener and the back-exit path hand it to
     * AgreementNavigator.updateSignState when they run.
     */
    private PrivacySignApi privacyManager;

    /**
     * 设置界面文字以及按钮的点击事件
     */
    private void shouldShowPopup() {
        // 欢迎语
        welcomeText.setText(R.string.welcome_use);

        // 本应用的名字
        appNameText.setText(R.string.app_name);

        // 副标题
        appInfoText.setText(R.string.privacy_subtitle);

        // 取消按钮的文字
        negativeButton.setText(R.string.common_dialog_cancel);

        // 同意按钮的文字
        positiveButton.setText(R.string.agree);

        // 同意隐私声明
        positiveButton.setOnClickListener(v -> {
            // Agreeing turns basic mode off and passes true to updateSignState before any
            // navigation is chosen.
            AppSession.getInstance().getService().setBasicMode(false);
            AgreementNavigator.updateSignState(true, privacyManager);
            // With neither flag set, agreeing updates the state but leaves this screen open; only
            // the splash and settings entries finish it here.
            if (fromSplash) {
                // 跳转到权限提示界面或Splash界面
                if (!DeviceUtil.hasPermissions() && !AppSession.getInstance().getService().isPermissionHintShown()) {
                    b.a(this, new Intent(this, PermissionHintActivity.class));
                } else {
                    b.a(this, new Intent(this, SplashActivity.class));
                }

                finish();
            } else if (fromSetSupportType) {
                finish();
            }
        });

        // 取消，打开提示界面
        negativeButton.setOnClickListener(v -> {
            // 防误触
            if (isFastClick()) {
                return;
            }

            // From settings, cancelling switches to basic mode and closes. From any other entry it
            // goes to TipsActivity, which offers agree, basic or exit.
            if (fromSetSupportType) {
                AppSession.getInstance().getService().setBasicMode(true);
                finish();
            } else {
                b.a(this, new Intent(this, TipsActivity.class));
                finish();
            }
        });
    }

    /**
     * 构建隐私声明文本
     */
    private void buildPrivacyContent() {
        // Index 0 of the bold array and indices 0 and 1 of the URL array fill the three format
        // arguments of privacy_desc_info2. A shorter array throws ArrayIndexOutOfBoundsException.
        String[] needBoldString = getResources().getStringArray(R.array.privay_need_bold_string);
        String[] urlString = getResources().getStringArray(R.array.privay_url_string);
        String privacyContent = getString(R.string.privacy_desc_info2, needBoldString[0], urlString[0], urlString[1]);

        // Spans are placed by searching the formatted text for the same strings that were
        // substituted into it, so only the first occurrence of each is styled.
        SpannableString spString = new SpannableString(privacyContent);
        // 加粗显示部分
        highlightText(privacyContent, spString, needBoldString[0]);

        // 点击跳转到用户协议
        setLinkSpan(privacyContent, spString, urlString[0], new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The first link opens agreement type 1 with the user-agreement title; the second
                // passes 2 with the privacy-policy title.
                AgreementNavigator.openAgreement(PrivacyContractActivity.this, 1,
                    getString(R.string.private_policy_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips the default link colour and underline, so
                // the blue ForegroundColorSpan from setLinkSpan shows without an underline.
                ds.setUnderlineText(false);
            }
        });

        // 点击跳转到隐私政策
        setLinkSpan(privacyContent, spString, urlString[1], new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AgreementNavigator.openAgreement(PrivacyContractActivity.this, 2, getString(R.string.private_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        // A transparent highlight hides the background LinkMovementMethod draws on a pressed link.
        // The movement method is what makes the ClickableSpans react to taps.
        contentText.setHighlightColor(getColor(R.color.transparent));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // The base colour is set after the text. The ForegroundColorSpans still win over it, so
        // the bold phrase stays black and the links stay blue.
        contentText.setText(spString);

        // 修改其他文字的颜色
        contentText.setTextColor(getColor(R.color.black_transparent_99));
    }

    /**
     * 读取Intent中的数据
     *
     * @param savedInstanceState savedInstanceState
     */
    private void readIntentState(@Nullable Bundle savedInstanceState) {
        // Extras are read through SafeIntent, and both flags default to false when absent.
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // 是设置界面跳转而来，还是SplashActivity跳转而来
        fromSplash = safeIntent.getBooleanExtra("from_splash", false);
        fromSetSupportType = safeIntent.getBooleanExtra("FROM_SET_SUPPORT_TYPE", false);
        // On recreation, the saved from_splash value replaces the Intent value; fromSetSupportType
        // is always taken from the Intent.
        if (savedInstanceState != null) {
            fromSplash = savedInstanceState.getBoolean("from_splash");
        }
    }

    /**
     * 绑定所有View
     */
    private void bindViews() {
        appIcon = findViewById(R.id.privacy_app_icon);
        welcomeText = findViewById(R.id.privacy_welcome);
        appNameText = findViewById(R.id.privacy_app_name);
        appInfoText = findViewById(R.id.privacy_app_info);
        contentText = findViewById(R.id.privacy_content);
        positiveButton = findViewById(R.id.privacy_positive_button);
        negativeButton = findViewById(R.id.privacy_negative_button);
    }

    /**
     * {@link Activity#onCreate(Bundle)}
     *
     * @param savedInstanceState 界面Bundle。
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle();

        // The flags are read before any listener is registered, so the button handlers see the
        // final values.
        readIntentState(savedInstanceState);

        cancelFirstNotification();

        setContentView(R.layout.privact_layout);

        privacyManager = new PrivacySignApi(this);

        bindViews();

        // The views must already be bound, because shouldShowPopup and buildPrivacyContent
        // dereference them without null checks.
        shouldShowPopup();

        buildPrivacyContent();
    }

    /**
     * 允许内容延伸到刘海屏区域
     */
    protected void cancelFirstNotification() {
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older versions return without
        // changing the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // SHORT_EDGES lets the window content extend into a display cutout on the short edges of
        // the screen.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // Stores from_splash under the same key as the single-Bundle overload, and readIntentState
        // reads it back with getBoolean.
        outState.putSerializable("from_splash", fromSplash);
    }

    /**
     * 双击两下返回退出
     */
    @Override
    public void onBackPressed() {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window. Presses at
        // 10000 and 11500 ms differ by 1500, which is under 2000, so the second press exits. At
        // 10000 and 12500 the gap is 2500, so the toast shows again and the time resets.
        long currentTime = SystemClock.elapsedRealtime();

        if (currentTime - lastBackPressTime < BACK_EXIT_INTERVAL_MS) {
            AgreementNavigator.updateSignState(false, privacyManager);
            DeviceUtil.exitApp();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(PrivacyContractActivity.this, getResources().getString(R.string.pressed_back_btn_tip),
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(String action, Object data, Object tag) {
        // 签署成功则关闭界面，否则直接退出应用
        if ("action_sign".equals(action)) {
            // For action_sign, a token is fetched, SignInfoStore is told of the sign, and the
            // screen closes. Any other action name is treated as a revoke and exits the app.
            HmsTokenHelper.getInstance().fetchToken(this);
            SignInfoStore.onSignSuccess();
            finish();

        } else {
            SignInfoStore.onRevokeSuccess();
            DeviceUtil.exitApp();
        }
    }

    @Override
    public void onFail(String actionType, String msg, int code, boolean cancel, boolean error) {
        // After the base handling, a failed action_revoke_sign exits the app, and any other
        // failure only closes this screen.
        super.onFail(actionType, msg, code, cancel, error);

        if ("action_revoke_sign".equals(actionType)) {
            DeviceUtil.exitApp();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventBusEvent event) {
        // Only EVENT_LOG_OUT closes the screen; other event types are ignored.
        if (event.getType() == EventBusEvent.EVENT_LOG_OUT) {
            finish();
        }
    }

    /**
     * 保存状态
     *
     * @param outState outState
     */
    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);

        // outState is annotated nullable, so the put is skipped when it is null.
        if (outState == null) {
            return;
        }

        outState.putBoolean("from_splash", fromSplash);
    }

    /**
     * 加粗高亮显示指定字符，无需添加点击事件。
     *
     * @param str   str
     * @param spStr spStr
     * @param key   key
     */
    private void highlightText(String str, SpannableString spStr, String key) {
        // indexOf finds only the first occurrence; -1 means the key is absent and nothing is
        // styled. For example, a 4-character key at index 10 is styled over [10, 14).
        int start = str.indexOf(key);
        int end = start + key.length();

        if (start == -1) {
            return;
        }

        if (start > str.length()) {
            start = str.length();
        }

        // 黑色
        spStr.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 加粗显示
        spStr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 高亮加粗显示指定字符，并添加点击事件。
     *
     * @param str      str
     * @param spStr    spStr
     * @param key      key
     * @param listener listener
     */
    private void setLinkSpan(String str, SpannableString spStr, String key, ClickableSpan listener) {
        // 查找子串的位置
        int start = str.indexOf(key);
        int end = start + key.length();

        // If the key is missing, no colour, bold or click span is added, and that phrase stays
        // plain, untappable text.
        if (start == -1) {
            return;
        }
        if (end > str.length()) {
            end = str.length();
        }

        // 蓝色
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#007DFF")), start, end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 加粗显示
        spStr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 点击事件
        spStr.setSpan(listener, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
