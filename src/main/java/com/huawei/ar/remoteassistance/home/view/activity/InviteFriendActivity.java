/*
 * Shows a sheet that back cannot dismiss, for inviting the friend whose uid comes in the intent,
 * either by push or by a WeChat share link. Button taps call ContactRequestPresenter, whose
 * results return through onSuccess keyed by action name. A push result closes the sheet, while a
 * share URL starts WeChat sharing. Phone-login users are sent to SetSupportTypeActivity instead.
 * The sheet also closes on a close-invite event bus event.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.home.entity.InviteFriendEntity;
import com.huawei.ar.remoteassistance.home.entity.WxShareUrlEntity;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSession;
import unnamed.ClickGuard;
import unnamed.ContactRequestPresenter;
import unnamed.LogManager;
import unnamed.ResourceStrings;
import unnamed.WeChatHelper;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code set on every tap that passes the click guard, whichever button it was.
     */
    public static final int RESULT_INVITE_DONE = 1;

    public static final String TAG = "InviteFriendActivity";

    private ContactRequestPresenter presenter;

    private String friendUid;

    private String chatType;

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any result is set or request sent.
        if (ClickGuard.isFastClick()) {
            return;
        }

        setResult(RESULT_INVITE_DONE);
        switch (v.getId()) {
            case R.id.push_tv:
                // Phone-login accounts don't send push invites; they are redirected to
                // SetSupportTypeActivity and the sheet closes.
                if (AppSession.getInstance().getUserPrefs().isPhoneLogin()) {
                    Intent intent = new Intent(this, SetSupportTypeActivity.class);
                    com.huawei.secure.android.common.intent.b.a(this, intent);
                    finish();
                } else {
                    presenter.pushInviteFriend(friendUid, chatType);
                }

                break;
            case R.id.cancle_tv:
                finish();
                break;
            case R.id.wechat_tv:
                if (AppSession.getInstance().getUserPrefs().isPhoneLogin()) {
                    Intent intent = new Intent(this, SetSupportTypeActivity.class);
                    com.huawei.secure.android.common.intent.b.a(this, intent);
                    finish();
                } else {
                    // The share URL arrives later in onSuccess under "action_wx_share_url".
                    presenter.requestWxShareUrl();
                }

                break;
            default:
                break;
        }
    }

    private void initViews() {
        TextView wechatTv = findViewById(R.id.wechat_tv);
        TextView pushTv = findViewById(R.id.push_tv);
        TextView cancleTv = findViewById(R.id.cancle_tv);

        wechatTv.setOnClickListener(this);
        pushTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    /**
     * Back is swallowed, so the sheet closes only through a button, a result or the close event.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_friend);
        setDefaultStatusBar();
        initViews();

        SafeIntent intent = new SafeIntent(getIntent());
        friendUid = intent.getStringExtra("friendUid");
        // chatType comes from the "type_chat" extra and later chooses the share subtitle.
        chatType = intent.getStringExtra("type_chat");
        // Without a friend uid the activity finishes, though the rest of onCreate still runs.
        if (TextUtils.isEmpty(friendUid)) {
            finish();
        }

        presenter = new ContactRequestPresenter(this);
    }

    @Override
    public void onSuccess(String action, Object result, Object extra) {
        // Actions are matched by name; any other action is ignored.
        if (action.equals("action_push_invite_friend")) {
            InviteFriendEntity entity = presenter.getJsonParser().parse(result, InviteFriendEntity.class);
            if (entity == null) {
                finish();
                return;
            }
            // Error 50004 shows the frequent-invitations hint and 50003 the invitation-limit hint.
            // Any other code shows nothing, and every parsed result closes the sheet.
            if (entity.getErrorCode() == 50004) {
                showToastIfResumed(getString(R.string.frequent_invitations_hint));
            } else if (entity.getErrorCode() == 50003) {
                showToastIfResumed(getString(R.string.invitation_limit_hint));
            }

            // 关闭邀请页面
            finish();
        } else if (action.equals("action_wx_share_url")) {
            WxShareUrlEntity entity = presenter.getJsonParser().parse(result, WxShareUrlEntity.class);
            String url = entity == null ? null : entity.getData();
            // A null or empty URL is logged and the sheet stays open.
            if (url == null || "".equals(url)) {
                LogManager.getInstance().error(TAG, "url is null");
                return;
            }
            // "type_appeal" picks the request-help subtitle; any other type picks the provide-help
            // one.
            if (chatType.equals("type_appeal")) {
                WeChatHelper.shareWebPage(this, url, ResourceStrings.getString(R.string.app_name),
                    getString(R.string.wx_url_share_subtitle_request_help, getString(R.string.qr_code_share_wechat)),
                    0);
            } else {
                WeChatHelper.shareWebPage(this, url, ResourceStrings.getString(R.string.app_name),
                    getString(R.string.wx_url_share_subtitle_provid_help, getString(R.string.qr_code_share_wechat)),
                    0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecive(EventBusEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == EventBusEvent.EVENT_CLOSE_INVITE_ACTIVITY) {
            finish();
        }
    }
}
