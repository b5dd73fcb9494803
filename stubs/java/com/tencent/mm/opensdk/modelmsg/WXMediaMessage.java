// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the shared content (title, text, thumbnail, object).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    /** Content carried by a message. */
    public interface IMediaObject {
        boolean checkArgs();
    }
}
