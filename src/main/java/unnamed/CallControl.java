package unnamed;

/**
 * Every setter takes raw ints or beans. The ranges and meanings of modes, levels and flags are
 * left to implementations.
 */
public interface CallControl {
    void start();
    void setMode(int mode);
    void setRange(int min, int max);
    /**
     * Differs from the next overload only by argument count, so three ints select this one.
     */
    void setParams(int min, int max, int step);
    void setParams(int mode, int scale, int cnt, int step);
    void setFlag(int flag, boolean on);
    void setCdnConfig(CdnConfig config);
    void setCdnEvent(CdnEventData eventData);
    void setAudioStats(RemoteAudioStats stats);
    void setChannel(String channelName);
    void setStreamName(String streamName, int level);
    void setStreamParams(String streamName, int mode, int level);
    void setCdnUrl(String streamName, String value, int width, int height);
    void setCustomMessage(CustomMessage message);
    void setLeaveStats(LeaveChannelStats leaveChannelStats);
    void setEnabled(boolean isEnable);
    void setVolumeInfos(VolumeInfo[] volumeInfos, int totalVolume);
    void stop();
    void setRole(int mode);
    void setRoleRange(int min, int max);
    void setRoleParams(int min, int max, int step);
    /**
     * Four ints select this overload rather than the three-int setRoleParams.
     */
    void setRoleParams(int mode, int scale, int cnt, int step);
    void setRoleFlag(int flag, boolean on);
    void setStreamRole(String streamName, int mode, int level);
    void setStreamStats(LeaveChannelStats stats);
    void setVideoMode(int mode);
    void setVideoRange(int min, int max);
    void setVideoParams(int min, int max, int step, int type);
    void setVideoFlag(int flag, boolean on);
    void setStreamVideo(String streamName, int mode, int level);
    void setAudioMode(int mode);
    void setAudioRange(int min, int max);
    void setStatsMode(int mode);
    void setStatsRange(int min, int max);
    void setQualityMode(int mode);
    void setQualityRange(int min, int max);
    void setNetworkMode(int mode);
    void setNetworkRange(int min, int max);
    void setLogLevel(int level);
}
