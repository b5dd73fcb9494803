package unnamed;

/**
 * The device id of this install, once DeviceUtil.getDeviceId has made or read it.
 */
public final class DeviceIdHolder {
    private static volatile String deviceId = "";

    private DeviceIdHolder() {
    }

    public static void setDeviceId(String id) {
        deviceId = id == null ? "" : id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
