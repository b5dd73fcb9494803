/*
 * Each get call builds a new ModuleInfo whose modules list holds the app's installed split names,
 * in the order ApplicationInfo reports them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feature modules (split APKs) this app has installed.
 */
public final class ModuleInfo {
    public final List<String> modules = new ArrayList<>();

    private ModuleInfo() {
    }

    public static ModuleInfo get(Context context) {
        ModuleInfo info = new ModuleInfo();
        ApplicationInfo app = context.getApplicationInfo();
        // splitNames is null when no splits are installed, and the list then stays empty.
        if (app != null && app.splitNames != null) {
            info.modules.addAll(Arrays.asList(app.splitNames));
        }
        return info;
    }
}
