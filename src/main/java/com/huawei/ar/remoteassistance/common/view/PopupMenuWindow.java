/*
 * A list row's long-press menu, built lazily on the first show from popwindow_delete_menu. The
 * setters only store the row name, position, menu text and friend code; each show copies the name
 * and text into the views, and a tap on delete dismisses the window and reports the position
 * stored at that moment. clearPopupWindow drops the window, so the next show inflates a new one.
 */
package com.huawei.ar.remoteassistance.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

/**
 * The long-press menu of a list row: the row's name and one delete action, which reports the
 * row's position to the OnDeleteListener.
 */
public class PopupMenuWindow {
    private final Context context;
    /**
     * Passed to the PopupWindow constructor when the window is first built, so changing it later
     * has no effect on an existing window.
     */
    private final boolean focusable;
    private PopupWindow popupWindow;
    private TextView titleView;
    private TextView deleteView;
    private String menuText;
    private String itemName;
    /**
     * Stays -1 until setItem runs, and the delete tap reports whatever value is stored at tap
     * time, so a menu shown without setItem reports -1.
     */
    private int position = -1;
    /**
     * Only stored for callers to read back through getFriendCd; the menu never displays it.
     */
    private String friendCd;
    private OnDeleteListener onDeleteListener;

    /** Receives the position of the row to delete. */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Only keeps the arguments; nothing is inflated until show.
     */
    public PopupMenuWindow(Context context, boolean focusable) {
        this.context = context;
        this.focusable = focusable;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public void setTitle(String text) {
        setMenuText(text);
    }

    /** The text of the delete action. */
    public void setMenuText(String text) {
        menuText = text;
    }

    public void setItemData(String name, int position) {
        setItem(name, position);
    }

    public void setItem(String name, int position) {
        itemName = name;
        this.position = position;
    }

    public void setShareCode(String code) {
        setFriendCd(code);
    }

    public void setFriendCd(String code) {
        friendCd = code;
    }

    public String getFriendCd() {
        return friendCd;
    }

    public void showAnchored(View anchor, int x, int y) {
        show(anchor, x, y);
    }

    public void showAt(View anchor, int x, int y) {
        show(anchor, x, y);
    }

    /** Shows the menu at (x, y) of the anchor's window. */
    public void show(View anchor, int x, int y) {
        if (anchor == null) {
            return;
        }
        if (popupWindow == null) {
            // The views are inflated once per window and kept in fields, and later shows reuse
            // them, so only their text and visibility change between rows.
            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_delete_menu, null);
            titleView = view.findViewById(R.id.tv_menu_title);
            deleteView = view.findViewById(R.id.tv_menu_delete);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            popupWindow.setOutsideTouchable(true);
            deleteView.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the listener is set, so
                // reusing one menu for several rows reports the row from the latest setItem.
                popupWindow.dismiss();
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position);
                }
            });
        }
        titleView.setText(itemName);
        // A null or empty name hides the title line instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(itemName) ? View.GONE : View.VISIBLE);
        // A null or empty menu text falls back to the menu_item_delete string.
        deleteView.setText(TextUtils.isEmpty(menuText) ? context.getString(R.string.menu_item_delete) : menuText);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Dismisses and drops the window (the screen is going away). */
    public void clearPopupWindow() {
        dismiss();
        // Setting the field to null makes the next show inflate new views and build a new window.
        popupWindow = null;
    }
}
