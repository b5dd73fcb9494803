/*
 * Keeps one WeChat API handle for the process, created and registered on first use, and builds
 * link messages that send passes to WeChat after checking the app is installed; send returns
 * whether the request went out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat handle: registers the app and sends a link to a chat (scene 0) or to Moments (1).
 */
public final class WeChatHelper {
    private static final String TAG = "WeChatHelper";

    /**
     * Shared by all callers; created only inside register.
     */
    private static IWXAPI api;

    private WeChatHelper() {
    }

    /**
     * Synchronized so two first calls cannot create and register two handles.
     */
    public static synchronized IWXAPI register(Context context) {
        if (api == null) {
            String appId = context.getString(R.string.wechat_app_id);
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        return api;
    }

    public static void shareWebPage(Activity activity, String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // The send result is dropped here, so the caller gets no failure signal.
        send(activity, message, scene);
    }

    static boolean send(Context context, WXMediaMessage message, int scene) {
        IWXAPI wxApi = register(context);
        // Without WeChat installed, nothing is sent: a warning is logged, a short toast shown,
        // false returned.
        if (!wxApi.isWXAppInstalled()) {
            LogManager.getInstance().warn(TAG, "WeChat is not installed");
            Toast.makeText(context, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond-based id, so two shares in the same millisecond get the same transaction.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, including 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return wxApi.sendReq(req);
    }
}
