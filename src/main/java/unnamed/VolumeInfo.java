package unnamed;

/**
 * One speaker's volume and voice activity; rtc id 0 is the local user.
 */
public class VolumeInfo {
    public int uid;
    public int volume;
    public int vad;
}
