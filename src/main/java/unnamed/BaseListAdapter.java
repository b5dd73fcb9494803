/*
 * Adapts a list the caller owns to a RecyclerView. onCreateViewHolder inflates the subclass's
 * layout for the view type and wires the row's tap and long press to the stored listeners.
 * onBindViewHolder hands the item at the position to the subclass's bind. The handlers read the
 * listener fields when a tap happens, so a listener set after rows exist still takes effect. Each
 * handler asks the holder for its current adapter position and drops the event when that is
 * NO_POSITION, such as for a row being removed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.common.adapter.AdapterListeners;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns (the caller changes it and then calls
 * notifyDataSetChanged). Subclasses give a layout per view type and bind a row; rows report taps,
 * long presses and taps on the child views named in bindChildClicks.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.Holder> {
    protected final Context context;
    /**
     * The list is held by reference. A null list counts as empty in getItemCount, so with a null
     * list onBindViewHolder is never asked for a row.
     */
    protected List<T> items;
    private AdapterListeners.OnItemClickListener itemClickListener;
    private AdapterListeners.OnItemLongClickListener itemLongClickListener;
    private AdapterListeners.OnItemChildClickListener itemChildClickListener;

    /**
     * Aliases of the shared listener types. The setters take the shared types, so an
     * implementation of either interface can be passed.
     */
    public interface OnItemClickListener extends AdapterListeners.OnItemClickListener {
    }

    public interface OnItemLongClickListener extends AdapterListeners.OnItemLongClickListener {
    }

    protected BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Called for each new holder with the type RecyclerView reports for the row.
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * position is the position at bind time. The tap handlers use getAdapterPosition when the tap
     * comes instead, because a bound position goes stale when rows move.
     */
    protected abstract void bind(Holder holder, T item, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, holder, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // When there is no listener or no position, the handler returns false and the long
            // press is not consumed.
            return itemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && itemLongClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so get stays in range while the
        // list matches the last notify.
        bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Makes the given child views of a row report to the child-click listener.
     */
    protected void bindChildClicks(Holder holder, int... viewIds) {
        // Ids not found in the row are skipped. Setting a listener again on the same child
        // replaces the old one, so calling this from bind on every rebind does not stack
        // listeners.
        for (int id : viewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (itemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemChildClickListener.onItemChildClick(v, holder, position);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(AdapterListeners.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterListeners.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(AdapterListeners.OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    /** A row's views, looked up once. */
    public static class Holder extends RecyclerView.ViewHolder {
        private final android.util.SparseArray<View> views = new android.util.SparseArray<>();

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            // A miss, including an id absent from the row, stores null. get then returns null
            // again, so the row is searched again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked: asking for the wrong view type throws ClassCastException
            // where the caller assigns the result.
            return (V) view;
        }
    }
}
