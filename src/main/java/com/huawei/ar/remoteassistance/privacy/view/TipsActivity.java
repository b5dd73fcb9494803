/*
 * Shows the screen reached when the privacy statement is cancelled, where the user can agree to
 * all services, continue with basic services only, or exit. onCreate routes three buttons to
 * onClick and builds two styled texts: a collection description whose inserted phrase is sky-blue
 * italic, and a consent text whose two link phrases open agreements through AgreementNavigator.
 * The agree and basic paths both set basic mode, route to the permission hint or splash screen,
 * and finish. Only agree also passes true to updateSignState. Two back presses within two seconds
 * finish the screen and exit.
 */
package com.huawei.ar.remoteassistance.privacy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.SplashActivity;
import com.huawei.ar.remoteassistance.common.utils.AccountUtil;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.secure.android.common.intent.b;

import unnamed.AgreementNavigator;
import unnamed.AppSession;
import unnamed.PrivacySignApi;

/**
 * TipsActivity
 */
public class TipsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the same two-second double-back window as the privacy screen.
     */
    private static final long BACK_EXIT_INTERVAL_MS = 2000;

    private static final String TAG = "TipsActivity:";

    /**
     * The elapsedRealtime of the last back press that only showed the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Only the agree path, cancelFirstNotification, reads this object.
     */
    private PrivacySignApi privacyManager;

    private TextView consentServiceText;

    private TextView infoCollectionText;

    /**
     * 同意全部服务，签署协议后进入应用
     */
    private void cancelFirstNotification() {
        // Passes true to updateSignState and clears basic mode before choosing the next screen.
        AgreementNavigator.updateSignState(true, privacyManager);
        AppSession.getInstance().getService().setBasicMode(false);
        // 跳转到权限提示界面或Splash界面
        if (!DeviceUtil.hasPermissions() && !AppSession.getInstance().getService().isPermissionHintShown()) {
            b.a(this, new Intent(this, PermissionHintActivity.class));
        } else {
            b.a(this, new Intent(this, SplashActivity.class));
        }

        finish();
    }

    /**
     * 仅使用基础服务进入应用
     */
    private void shouldShowPopup() {
        // Unlike the agree path, no sign state is written here. Basic mode is switched on, then
        // the same routing as cancelFirstNotification follows.
        AppSession.getInstance().getService().setBasicMode(true);
        // 跳转到权限提示界面或Splash界面
        if (!DeviceUtil.hasPermissions() && !AppSession.getInstance().getService().isPermissionHintShown()) {
            b.a(this, new Intent(this, PermissionHintActivity.class));
        } else {
            b.a(this, new Intent(this, SplashActivity.class));
        }

        finish();
    }

    /**
     * 构建服务协议文本
     */
    private void buildConsentText() {
        // Indices 0 and 1 fill the two format arguments of tips_consent_service, and are then
        // searched for again to place the link spans.
        String[] urlString = getResources().getStringArray(R.array.privay_url_string);

        String privacyContent = getString(R.string.tips_consent_service, urlString[0], urlString[1]);

        SpannableString spString = new SpannableString(privacyContent);

        // 点击跳转到用户协议
        setLinkSpan(privacyContent, spString, urlString[0], new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Uses the same agreement types as the privacy screen: 1 for the user agreement
                // and 2 for the privacy policy.
                AgreementNavigator.openAgreement(TipsActivity.this, 1,
                    getString(R.string.private_policy_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Skipping super keeps the blue span colour and removes the default underline.
                ds.setUnderlineText(false);
            }
        });

        // 点击跳转到隐私政策
        setLinkSpan(privacyContent, spString, urlString[1], new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AgreementNavigator.openAgreement(TipsActivity.this, 2, getString(R.string.private_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        // Without a consent_service_tips view, the built text is dropped and nothing else changes.
        if (consentServiceText == null) {
            return;
        }

        consentServiceText.setHighlightColor(getColor(R.color.transparent));
        consentServiceText.setMovementMethod(LinkMovementMethod.getInstance());

        consentServiceText.setText(spString);

        // 修改其他文字的颜色
        consentServiceText.setTextColor(getColor(R.color.black_90));
    }

    /**
     * Colours the first occurrence of key blue, makes it bold and attaches the listener, which
     * LinkMovementMethod makes tappable. A key that is not found adds nothing.
     */
    private void setLinkSpan(String str, SpannableString spStr, String key, ClickableSpan listener) {
        // 查找子串的位置
        int start = str.indexOf(key);
        int end = start + key.length();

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

    /**
     * 以天蓝色斜体高亮显示指定字符，无需添加点击事件。
     *
     * @param str   str
     * @param spStr spStr
     * @param key   key
     */
    private void highlightText(String str, SpannableString spStr, String key) {
        // Uses the same search as setLinkSpan but adds only colour and italic spans, with no click
        // handler.
        int start = str.indexOf(key);
        int end = start + key.length();

        if (start == -1) {
            return;
        }

        if (end > str.length()) {
            end = str.length();
        }

        // 天蓝色
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#0BA6E3")), start, end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 斜体显示
        spStr.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 构建信息收集文本
     */
    private void buildCollectionInfoText() {
        // The phrase is inserted as the format argument and then searched for in the result, so
        // its first occurrence is the one styled.
        String collectionInfo = getResources().getString(R.string.tips_collection_info);
        String content = getString(R.string.tips_info_collection, collectionInfo);

        SpannableString spString = new SpannableString(content);

        // 高亮显示部分
        highlightText(content, spString, collectionInfo);

        if (infoCollectionText == null) {
            return;
        }

        infoCollectionText.setMovementMethod(LinkMovementMethod.getInstance());
        infoCollectionText.setText(spString);

        // 修改其他文字的颜色
        infoCollectionText.setTextColor(getColor(R.color.black_90));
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

        setContentView(R.layout.activity_tips);

        privacyManager = new PrivacySignApi(this);

        // All three buttons share onClick, which dispatches on the view id.
        findViewById(R.id.agree).setOnClickListener(this);

        findViewById(R.id.basic).setOnClickListener(this);

        findViewById(R.id.exit).setOnClickListener(this);

        // 收集的信息描述
        infoCollectionText = findViewById(R.id.info_collection_tips);
        // 服务协议说明
        consentServiceText = findViewById(R.id.consent_service_tips);

        // Both builders run after the views are looked up, and each returns early if its view is
        // missing.
        buildCollectionInfoText();

        buildConsentText();
    }

    /**
     * 双击返回退出程序
     */
    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();

        // Presses 1500 ms apart finish and exit; presses 2500 ms apart show the toast again and
        // restart the window. This path writes no sign state.
        if (currentTime - lastBackPressTime < BACK_EXIT_INTERVAL_MS) {
            finish();
            DeviceUtil.exitApp();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(TipsActivity.this, getResources().getString(R.string.pressed_back_btn_tip),
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                cancelFirstNotification();
                break;
            case R.id.basic:
                shouldShowPopup();
                break;
            case R.id.exit:
                // Push auto-initialisation is turned off before exiting through AccountUtil.
                HmsMessaging.getInstance(this).setAutoInitEnabled(false);

                AccountUtil.exitApp();
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
