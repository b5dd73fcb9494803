/*
 * Lets the user choose between a base and a full support type, stored as a boolean in the user
 * setting. The displayed choice is re-read from the setting on every resume. It therefore reflects
 * any change made while another screen was on top, such as the privacy contract screen this
 * activity can open. Choosing full support first checks two stored agreement records. When both
 * are agreed, it stores the choice and asks PrivacySignApi for sign info, whose result comes back
 * through onSuccess and is saved to or cleared from PrivacyInfoStore.
 */
package com.huawei.ar.remoteassistance.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;
import com.huawei.ar.remoteassistance.privacy.entity.SignInfoEntity;
import com.huawei.ar.remoteassistance.privacy.view.PrivacyContractActivity;

import unnamed.AppSession;
import unnamed.PrivacyInfoStore;
import unnamed.PrivacySignApi;
import unnamed.StringCodec;

/**
 * Set the interface of supported types
 *
 */
public class SetSupportTypeActivity extends WhiteStatusBarActivity implements View.OnClickListener {
    private static final String logTag = "SetSupportTypeActivity:";
    private ImageView allIcon;
    private ImageView baseIcon;
    private RelativeLayout allLayout;
    private RelativeLayout baseLayout;
    private TextView leftTitleText;
    private PrivacySignApi presenter;

    /** Intent extra marking that the privacy contract was opened from this screen */
    public final static String EXTRA_FROM_SET_SUPPORT_TYPE = "FROM_SET_SUPPORT_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_support);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldShowPopup();
    }

    /**
     * Selects full support when both agreements are signed, otherwise opens the privacy contract
     */
    private void cancelFirstNotification() {
        // Both records are looked up under the "default" key with fixed numeric ids, and either
        // lookup may return null.
        AgreementSignResultEntity lacationInfoAecoment = AppSession.getInstance()
                .getDatabase().getAgreementDao().queryAgreement("default", 10139);
        AgreementSignResultEntity phoneInfoAecoment = AppSession.getInstance().getDatabase().getAgreementDao()
                .queryAgreement("default", 330);
        // Full support is stored only when both records exist and both agreement flags convert to
        // true through StringCodec.
        if (phoneInfoAecoment != null && lacationInfoAecoment != null
                && StringCodec.toBoolean(phoneInfoAecoment.getIsAgree())
                && StringCodec.toBoolean(lacationInfoAecoment.getIsAgree())) {
            setSupportType(false);
            presenter.requestSignInfo();
        } else {
            // Otherwise an intent for the privacy contract screen is built with
            // EXTRA_FROM_SET_SUPPORT_TYPE set to true, and the stored choice is left unchanged.
            Intent intent = new Intent(SetSupportTypeActivity.this, PrivacyContractActivity.class);
            intent.putExtra(EXTRA_FROM_SET_SUPPORT_TYPE, true);
            com.huawei.secure.android.common.intent.b.a(SetSupportTypeActivity.this, intent);
        }
    }

    /**
     * Shows the saved support type
     */
    private void shouldShowPopup() {
        boolean isSupportAll = AppSession.getInstance().getUserSetting().isSupportAll();
        setSupportType(isSupportAll);
    }

    /**
     * initialization
     */
    private void initViews() {
        // Created here, before any click, so cancelFirstNotification and onSuccess can use it.
        presenter = new PrivacySignApi(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        leftTitleText = findViewById(R.id.tv_left);
        allLayout = findViewById(R.id.rl_all);
        allLayout.setOnClickListener(this);
        baseLayout = findViewById(R.id.rl_base);
        baseLayout.setOnClickListener(this);
        allIcon = findViewById(R.id.iv_all);
        baseIcon = findViewById(R.id.iv_base);
        leftTitleText.setText(R.string.app_support_select);
    }

    /**
     * Setting type
     * @param support true ticks the base item, false the full item
     */
    private void setSupportType(boolean support) {
        // The stored flag equals the argument: true ticks the base item and false ticks the full
        // item, and both ticks are cleared first so only one shows.
        AppSession.getInstance().getUserSetting().setSupportAll(support);
        baseIcon.setImageResource(R.drawable.uncheck);
        allIcon.setImageResource(R.drawable.uncheck);
        if (support) {
            baseIcon.setImageResource(R.drawable.checked);
        } else {
            allIcon.setImageResource(R.drawable.checked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_all:
                cancelFirstNotification();
                break;
            case R.id.rl_base:
                setSupportType(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String logTag, Object data, Object extraData) {
        // Only the sign-info response is handled; a parsed entity with non-empty data is saved,
        // while a null entity or empty data clears the stored info.
        if ("get_privacy_sign_info".equals(logTag)) {
            SignInfoEntity entity = presenter.getJsonParser().fromJson(data, SignInfoEntity.class);
            if (entity != null && !entity.getData().isEmpty()) {
                PrivacyInfoStore.save(entity.getData());
            } else {
                PrivacyInfoStore.clear();
            }
        }
    }
}
