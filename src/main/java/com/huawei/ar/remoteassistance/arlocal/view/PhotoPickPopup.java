/*
 * A full-width, focusable PopupWindow built from popwindow_photo_pick. The caller's single
 * listener serves both photo buttons and tells them apart by view id. The take button leaves the
 * layout entirely when showTake is false.
 */
package com.huawei.ar.remoteassistance.arlocal.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.ar.remoteassistance.R;

/**
 * Bottom menu to take a photo (when showTake) or pick one from the gallery; the listener gets the
 * take_photo_button or pick_photo_button view. Cancel closes it.
 */
public class PhotoPickPopup {
    private final PopupWindow window;

    public PhotoPickPopup(Activity activity, boolean showTake, View.OnClickListener listener) {
        View content = LayoutInflater.from(activity).inflate(R.layout.popwindow_photo_pick, null);
        // The last argument makes the popup focusable, so it takes key and back events.
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        View take = content.findViewById(R.id.take_photo_button);
        // GONE rather than INVISIBLE, so the menu shrinks when taking a photo is not offered.
        take.setVisibility(showTake ? View.VISIBLE : View.GONE);
        take.setOnClickListener(listener);
        content.findViewById(R.id.pick_photo_button).setOnClickListener(listener);
        content.findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Together with the background drawable set above, this lets a tap outside close the
        // popup.
        window.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
