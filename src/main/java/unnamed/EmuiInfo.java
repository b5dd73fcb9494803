/*
 * Reads the level through reflection on the hidden SystemProperties class; the nested holder class
 * delays that read until version is first used, and it happens once.
 */
package unnamed;

/**
 * The EMUI API level of this device, 0 on other systems.
 */
public final class EmuiInfo {
    private EmuiInfo() {
    }

    public static final class VersionHolder {
        public static final int version = read();

        private static int read() {
            try {
                Class<?> properties = Class.forName("android.os.SystemProperties");
                return (Integer) properties.getMethod("getInt", String.class, int.class)
                        .invoke(null, "ro.build.hw_emui_api_level", 0);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return 0;
            }
        }
    }
}
