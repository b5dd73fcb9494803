/*
 * Carries a CDN push address and its transcoding settings across Android component or process
 * boundaries by flattening them into a Parcel. writeToParcel writes the URL, the scalar video and
 * audio settings, two optional image blocks and a counted list of users. The Parcel constructor,
 * which CREATOR calls during unmarshalling, reads them back in the same order. Together the two
 * methods define one wire format: a field added, removed or moved in one must change the same way
 * in the other, or every later read shifts and yields wrong values.
 */
package com.huawei.cloudservice.mediaservice.livecast.beans;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ImageConfig;
import unnamed.LiveTranscodingConfig;

public class LiveCastCdnParam implements Parcelable {
    public String cdnUrl;
    public LiveTranscodingConfig cdnConfig;

    public LiveCastCdnParam() {
        super();
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling; createFromParcel
     * delegates to the Parcel constructor, and newArray allocates a typed array of the requested
     * size.
     */
    public static final Creator<LiveCastCdnParam> CREATOR = new Creator() {
        @Override
        public LiveCastCdnParam createFromParcel(Parcel in) {
            return new LiveCastCdnParam(in);
        }

        @Override
        public LiveCastCdnParam[] newArray(int size) {
            return new LiveCastCdnParam[size];
        }
    };

    /**
     * cdnConfig, its two codec enums and its users list must be non-null here, because their
     * members are read directly; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cdnUrl);

        parcel.writeInt(cdnConfig.width);
        parcel.writeInt(cdnConfig.height);

        // Codecs are written as their integer value and mapped back with fromValue on read.
        parcel.writeInt(cdnConfig.videoCodec.value);
        parcel.writeString(cdnConfig.videoProfile);
        parcel.writeInt(cdnConfig.bitrate);

        parcel.writeInt(cdnConfig.audioCodec.value);
        parcel.writeInt(cdnConfig.audioBitrate);

        parcel.writeInt(cdnConfig.frameRate);
        parcel.writeInt(cdnConfig.gopSize);
        parcel.writeInt(cdnConfig.sampleRate);
        parcel.writeString(cdnConfig.userData);

        // Booleans are written as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte)(cdnConfig.videoEnabled ? 1 : 0));
        parcel.writeString(cdnConfig.extra);
        parcel.writeByte((byte)(cdnConfig.audioOnly ? 1 : 0));

        // A leading int marks whether the optional image follows. 1 means five fields follow
        // (type, url, x, y, alpha), and 0 means none do, so the reader knows whether to consume
        // them.
        if (null != cdnConfig.backgroundImage) {
            parcel.writeInt(1);
            parcel.writeInt(cdnConfig.backgroundImage.type);
            parcel.writeString(cdnConfig.backgroundImage.url);
            parcel.writeInt(cdnConfig.backgroundImage.x);
            parcel.writeInt(cdnConfig.backgroundImage.y);
            parcel.writeInt(cdnConfig.backgroundImage.alpha);
        } else {
            parcel.writeInt(0);
        }

        if (null != cdnConfig.watermark) {
            parcel.writeInt(1);
            parcel.writeInt(cdnConfig.watermark.type);
            parcel.writeString(cdnConfig.watermark.url);
            parcel.writeInt(cdnConfig.watermark.x);
            parcel.writeInt(cdnConfig.watermark.y);
            parcel.writeInt(cdnConfig.watermark.alpha);
        } else {
            parcel.writeInt(0);
        }

        // The user count comes before the entries so the reader knows how many ten-field records
        // to consume; for two users this writes 2 followed by twenty values.
        parcel.writeInt(cdnConfig.users.size());
        for (LiveTranscodingConfig.TranscodingUser user : cdnConfig.users) {
            parcel.writeString(user.userId);
            parcel.writeByte((byte)(user.audioEnabled ? 1 : 0));
            parcel.writeInt(user.zOrder);
            parcel.writeFloat(user.volume);
            parcel.writeInt(user.x);
            parcel.writeInt(user.y);
            parcel.writeInt(user.width);
            parcel.writeInt(user.height);
            parcel.writeInt(user.alpha);
            parcel.writeInt(user.renderMode);
        }
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new transcoding config and fills it by reading fields in exactly the order
     * writeToParcel wrote them.
     */
    public LiveCastCdnParam(Parcel in) {
        cdnUrl = in.readString();
        cdnConfig = new LiveTranscodingConfig();
        cdnConfig.width = in.readInt();
        cdnConfig.height = in.readInt();

        // value is reused for both codec ids; what fromValue returns for an id it does not know
        // depends on those enums.
        int value = in.readInt();
        cdnConfig.videoCodec = LiveTranscodingConfig.VideoCodec.fromValue(value);
        cdnConfig.videoProfile = in.readString();
        cdnConfig.bitrate = in.readInt();

        value = in.readInt();
        cdnConfig.audioCodec = LiveTranscodingConfig.AudioCodec.fromValue(value);
        cdnConfig.audioBitrate = in.readInt();

        cdnConfig.frameRate = in.readInt();
        cdnConfig.gopSize = in.readInt();
        cdnConfig.sampleRate = in.readInt();

        cdnConfig.userData = in.readString();
        cdnConfig.videoEnabled = in.readByte() != 0;
        cdnConfig.extra = in.readString();

        cdnConfig.audioOnly = in.readByte() != 0;

        // Only a flag of exactly 1 creates and fills the image. Any other flag leaves the field at
        // the new config's default and consumes nothing more.
        if (1 == in.readInt()) {
            cdnConfig.backgroundImage = new ImageConfig();
            cdnConfig.backgroundImage.type = in.readInt();
            cdnConfig.backgroundImage.url = in.readString();
            cdnConfig.backgroundImage.x = in.readInt();
            cdnConfig.backgroundImage.y = in.readInt();
            cdnConfig.backgroundImage.alpha = in.readInt();
        }

        if (1 == in.readInt()) {
            cdnConfig.watermark = new ImageConfig();
            cdnConfig.watermark.type = in.readInt();
            cdnConfig.watermark.url = in.readString();
            cdnConfig.watermark.x = in.readInt();
            cdnConfig.watermark.y = in.readInt();
            cdnConfig.watermark.alpha = in.readInt();
        }

        // The user count read from the parcel is capped at 300 entries
        int count = in.readInt();
        if (count > 300) {
            count = 300;
        }
        for (int i = 0; i < count; ++i) {
            LiveTranscodingConfig.TranscodingUser user = new LiveTranscodingConfig.TranscodingUser();
            user.userId = in.readString();
            user.audioEnabled = in.readByte() != 0;
            user.zOrder = in.readInt();
            user.volume = in.readFloat();
            user.x = in.readInt();
            user.y = in.readInt();
            user.width = in.readInt();
            user.height = in.readInt();
            user.alpha = in.readInt();
            user.renderMode = in.readInt();
            // Users are appended through addUser in parcel order, which keeps the written
            // sequence.
            cdnConfig.addUser(user);
        }
    }
}
