// Stand-in for the Huawei RTC SDK's encoding of a published (RTMP) stream.
package com.huawei.rtc.rtmp;

public class RtmpConfig {
    public int audioBitrate;
    public int audioChannels;
    public int audioSampleRate;
    public int audioCodecProfile;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public int videoCodecProfile;
    public int width;
    public int height;
    public int template;

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setAudioCodecProfile(int audioCodecProfile) {
        this.audioCodecProfile = audioCodecProfile;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoFramerate(int videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public void setVideoGop(int videoGop) {
        this.videoGop = videoGop;
    }

    public void setVideoCodecProfile(int videoCodecProfile) {
        this.videoCodecProfile = videoCodecProfile;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTemplate(int template) {
        this.template = template;
    }
}
