/*
 * Declares screen-share start from an Intent and stop, each returning an int code.
 */
package unnamed;

import android.content.Intent;

public interface DesktopCapture {
    int startScreenShare(Intent intent);
    int stopScreenShare();
}
