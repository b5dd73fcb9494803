package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.ar.remoteassistance.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a BaseActivity and reports the answer to it: all granted, or which were
 * granted and which denied, and whether a denial is permanent (the system will not ask again).
 */
public class PermissionRequester {
    private final BaseActivity host;

    public PermissionRequester(BaseActivity host) {
        this.host = host;
    }

    public void request(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            host.dispatchPermissionResult(requestCode, Arrays.asList(permissions), new ArrayList<>(), false);
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        request(activity, requestCode, permissions);
    }

    public void requestPermission(Activity activity, int requestCode, String... permissions) {
        request(activity, requestCode, permissions);
    }

    /**
     * The system's answer, handed on by the host's onRequestPermissionsResult.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean permanent = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                permanent |= !ActivityCompat.shouldShowRequestPermissionRationale(host, permissions[i]);
            }
        }
        host.dispatchPermissionResult(requestCode, granted, denied, permanent);
    }
}
