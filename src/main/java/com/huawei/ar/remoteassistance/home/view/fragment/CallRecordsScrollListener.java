package com.huawei.ar.remoteassistance.home.view.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the call-records list, as the contacts tab has on its list: scrolling keeps
 * the list's default behaviour.
 */
public class CallRecordsScrollListener extends RecyclerView.OnScrollListener {
    private final CallFragment fragment;

    public CallRecordsScrollListener(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
