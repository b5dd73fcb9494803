/*
 * Sends images to WeChat through WeChatHelper. A bitmap goes with a 120-pixel square thumbnail to
 * the scene given. File paths are sent one message per file, always to scene 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.List;

/**
 * Shares images to WeChat: a bitmap to a chat (scene 0) or Moments (1), or image files to a chat.
 */
public final class ShareUtils {
    private static final int THUMB_SIZE = 120;

    private ShareUtils() {
    }

    public static void shareBitmap(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is scaled to exactly 120 by 120 pixels, so a non-square bitmap is
        // stretched to fit.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        WeChatHelper.send(context, message, scene);
    }

    public static void shareFiles(Context context, List<String> filePaths) {
        for (String path : filePaths) {
            WXImageObject image = new WXImageObject();
            image.setImagePath(path);
            // Stops at the first file WeChatHelper fails to send, and the files after it are not
            // sent.
            if (!WeChatHelper.send(context, new WXMediaMessage(image), 0)) {
                return;
            }
        }
    }
}
