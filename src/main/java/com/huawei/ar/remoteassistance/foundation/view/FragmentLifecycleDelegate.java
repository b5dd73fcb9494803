/*
 * The fragment forwards its lifecycle callbacks here, and the shown flag makes sure onPageShown
 * and onDataRefresh run once each time the page becomes visible. Pause, hide, a false visible hint
 * and destroy clear the flag, so the next resume, unhide or true hint can fire them again.
 */
package com.huawei.ar.remoteassistance.foundation.view;

import android.os.Bundle;

/**
 * Follows a tab fragment's visibility (resumed, not hidden, visible hint): each time it comes into view the
 * fragment gets onPageShown and then onDataRefresh.
 */
public class FragmentLifecycleDelegate {
    private static final String KEY_HIDDEN = "lifecycle_delegate_hidden";

    private final FoundFragment fragment;

    private boolean shown;

    public FragmentLifecycleDelegate(FoundFragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        shown = false;
    }

    public void onResume() {
        checkShown();
    }

    public void onPause() {
        shown = false;
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            shown = false;
        } else {
            checkShown();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            checkShown();
        } else {
            shown = false;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_HIDDEN, fragment.isHidden());
    }

    public void onDestroy() {
        shown = false;
    }

    private void checkShown() {
        // All three conditions must hold; for example, resuming a hidden tab fires nothing, and a
        // later onHiddenChanged(false) while resumed fires both callbacks.
        if (shown || !fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return;
        }
        // Set before the callbacks, so a checkShown reached again while they run returns without a
        // second call.
        shown = true;
        fragment.onPageShown();
        fragment.onDataRefresh();
    }
}
