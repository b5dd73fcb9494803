package com.huawei.ar.remoteassistance.foundation.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

/**
 * 通用的 {@link RecyclerView.Adapter}，仅需要重写 {@link #getLayoutId(int)} 和
 * {@link #bindItem(CommonViewHolder, Object, int)}
 *
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> implements
        AdapterDataSource<CommonAdapter<T>, T> {
    private static final int INITIAL_CAPACITY = 16;
    private Context context;
    private OnItemClickListener itemListener;
    /**
     * This list is the adapter's only store and getItems hands it out by reference, so changes
     * made through it or through updateItems reach the adapter only when the caller issues a
     * notify call.
     */
    protected final List<T> items = new ArrayList<>(INITIAL_CAPACITY);


    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CommonAdapter(Context context) {
        this.context = context;
    }

    /**
     * 用于绑定不同类型的 Item {@link CommonViewHolder}
     *
     * @param viewHolder 当前位置的ViewHolder
     * @param item 当前的数据
     * @param position 数据的位置
     */
    public abstract void bindItem(CommonViewHolder viewHolder, T item,
            int position);

    /**
     * 将当前位置的数据交给 {@link #bindItem(CommonViewHolder, Object, int)} 绑定
     *
     * @param holder 当前位置的ViewHolder
     * @param position 数据的位置
     */
    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // getItem returns null for a position outside the list, so bindItem implementations must
        // accept a null item.
        bindItem(holder, getItem(position), position);
    }

    /**
     * 获取数据源
     *
     * @return 对象列表
     */
    @Override
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取上下文
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 根据 position 获取 item
     *
     * @param position 数据的位置
     * @return item实体类，位置越界时为 null
     */
    @Override
    public T getItem(int position) {
        // A negative or too-large position yields null instead of an IndexOutOfBoundsException.
        if (position < 0 || position >= getItems().size()) {
            return null;
        }
        return getItems().get(position);
    }

    /**
     * 获取Item的个数
     *
     * @return 数据源的数据个数
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取监听
     *
     * @return OnItemClickListener
     */
    protected final OnItemClickListener getItemListener() {
        return itemListener;
    }

    /**
     * 更新数据
     *
     * @param newItems 要更新的数据
     * @param clean 是否先清空旧的数据(true清空旧的数据，再更新数据)
     * @return true 数据有变化
     */
    @Override
    public boolean updateItems(List<T> newItems, boolean clean) {
        // No notify call is made here. With clean true the result is always true, even when
        // newItems is null or empty, which just empties the list. With clean false and null or
        // empty newItems, nothing changes and the result is false.
        boolean hasChanged = false;
        if (clean) {
            items.clear();
            hasChanged = true;
        }
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * 子类实现：用于获取不同类型的 Item 的布局
     *
     * @param viewType CommonAdapter中getItemViewType返回的viewType
     * @return item类型的布局
     */
    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    /**
     * @param parent viewGroup
     * @param viewType the view type of the new view.
     * @return 根据不同的ViewType类型返回不同的ViewHolder
     */
    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = getLayoutId(viewType);
        CommonViewHolder holder = CommonViewHolder.inflate2(context, parent, layoutId);
        // Click handlers are attached only when a holder is created, so holders created before
        // setItemListener never get them.
        bindClickListeners(holder);
        return holder;
    }

    /**
     * 为 holder 的根布局绑定点击和长按监听
     *
     * @param holder 要绑定监听的ViewHolder
     */
    protected void bindClickListeners(CommonViewHolder holder) {
        // With no listener set at creation time, the root view gets no click or long-click handler
        // at all.
        if (itemListener == null) {
            return;
        }
        holder.getRootView().setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it follows
            // moves. It is -1 for a holder being removed, and it is also checked against the list
            // size because the list can shrink without a notify.
            int position = holder.getAdapterPosition();
            if (position < 0 || position >= getItems().size()) {
                LogManager.getInstance().error("CommonAdapter", "the result viewHolder.getAdapterPosition() is -1");
                return;
            }
            // Checked again because setItemListener(null) may have run after this holder was
            // created.
            if (CommonAdapter.this.itemListener != null) {
                CommonAdapter.this.itemListener.onItemClick(v, holder, position);
            }
        });

        holder.getRootView().setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position < 0 || position >= getItems().size()) {
                LogManager.getInstance().error("CommonAdapter", "the result viewHolder.getAdapterPosition() is -1");
                // Returning true consumes a long press on a stale holder, so no further click
                // handling runs for it.
                return true;
            }
            if (CommonAdapter.this.itemListener != null) {
                return CommonAdapter.this.itemListener.onItemLongClick(v, holder, position);
            }
            return false;
        });
    }

    /**
     * 设置点击监听
     *
     * @param itemListener OnItemClickListener
     */
    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * @return CommonAdapter<T>
     */
    @Override
    public CommonAdapter<T> getSelf() {
        return this;
    }

    /**
     * 子控件的点击事件
     */
    public interface OnItemClickListener {
        /**
         * Call when item children view was clicked
         *
         * @param view the child that clicked
         * @param holder holder of item that contains the clicked view
         * @param position position of the item that contains the clicked view
         * @param action action-di
         * @param object object-di
         */
        void onItemChildClick(View view, RecyclerView.ViewHolder holder, int position,
                int action, Object object);

        /**
         * Call when item children view was long clicked
         *
         * @param view the child that was long clicked
         * @param holder holder of item that contains the clicked view
         * @param position position of the items that contains the clicked view
         * @param action action-di
         * @param object object-di
         * @return true if don't want to trigger other listener
         */
        default boolean onItemChildLongClick(View view, RecyclerView.ViewHolder holder, int position,
                        int action, Object object) {
            // The default does not consume the event, so other listeners still run.
            return false;
        };

        /**
         * Call when item was clicked.
         *
         * @param view the item that was clicked
         * @param holder holder of the item that was clicked
         * @param position position of the item that was clicked
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * Call when item was long clicked
         *
         * @param view the item that was clicked
         * @param holder holder of item that was clicked
         * @param position position ot item that was clicked
         * @return true if don't want to trigger other listener
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
