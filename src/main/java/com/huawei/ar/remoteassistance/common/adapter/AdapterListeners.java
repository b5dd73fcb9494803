package com.huawei.ar.remoteassistance.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row callbacks of the app's list adapters: a tap on a row, a long press on a row, a tap on a
 * child view of a row (the view tells which).
 */
public final class AdapterListeners {
    private AdapterListeners() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
