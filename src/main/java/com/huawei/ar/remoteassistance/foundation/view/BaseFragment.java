package com.huawei.ar.remoteassistance.foundation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogManager;

public abstract class BaseFragment extends FoundFragment {
    private long lastClickTime;

    private int lastClickViewId;

    /**
     * The popup that showPopup made from a layout; bindPopupMenu binds its views.
     */
    protected PopupWindow popupWindow;

    /**
     * The layout is inflated by onCreateView; initView then runs on it after EventBus
     * registration.
     */
    protected abstract int getLayoutId();

    /**
     * Binds the inflated layout; the default hands it to initViews.
     */
    protected void initView(View view) {
        initViews(view);
    }

    /**
     * Binds the inflated layout (the newer tabs' name for initView).
     */
    protected void initViews(View view) {
    }

    protected abstract void onAccountLogout();

    public void onFinish(String str) {
    }

    public void showToast(String str) {
        Toast.makeText(getContext(), str, 0).show();
    }

    public void start(String str, String str2, boolean z) {
    }

    // Returns true when called again within 500 ms of the last accepted click
    protected boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime > 500) {
            this.lastClickTime = currentTimeMillis;
            return false;
        }
        return true;
    }

    /**
     * Zeroing makes the next isRapidClick call return false regardless of timing.
     */
    protected void resetClickTime() {
        this.lastClickTime = 0;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so subscribers still receive events
        // while the fragment has no view.
        EventBus.getDefault().unregister(this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
    }

    /**
     * Event type 3 calls onAccountLogout. Subclasses overriding onEvent must call super to keep
     * this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        if (eventBusEvent.getType() == EventBusEvent.EVENT_LOG_OUT) {
            LogManager.getInstance().info("BaseFragment", "Hms account log out.");
            onAccountLogout();
        }
        if (eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS
                || eventBusEvent.getType() == EventBusEvent.EVENT_LOG_OUT) {
            onLoginStatusChanged(eventBusEvent.getType() == EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS);
        }
    }

    /**
     * Signed in (event 1) or out (event 3).
     */
    public void onLoginStatusChanged(boolean isLogin) {
    }

    protected boolean isFastClick() {
        return isRapidClick();
    }

    /**
     * A second tap on the same view within 500 ms.
     */
    protected boolean isRepeatClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean repeat = viewId == lastClickViewId && now - lastClickTime >= 0 && now - lastClickTime <= 500;
        lastClickViewId = viewId;
        lastClickTime = now;
        return repeat;
    }

    public void showLongToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    /**
     * Makes popupWindow from layoutId (wrapping its content, closing on an outside tap) and binds it.
     */
    protected void showPopup(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            true);
        popupWindow.setOutsideTouchable(true);
        bindPopupMenu(view);
    }

    protected void bindPopupMenu(View view) {
    }
}
