package com.huawei.ar.remoteassistance.foundation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.foundation.log.FoundationLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends FoundFragment {
    private long lastClickTime;

    /**
     * The layout is inflated by onCreateView; initView then runs on it after EventBus
     * registration.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View view);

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
        EventBus.getDefault().register(this);
        initView(view);
    }

    /**
     * Event type 3 calls onAccountLogout. Subclasses overriding onEvent must call super to keep
     * this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        if (eventBusEvent.getType() == 3) {
            FoundationLogger.getInstance().info("BaseFragment", "Hms account log out.");
            onAccountLogout();
        }
    }
}
