package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.ui.AR2DEditListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the 2D view list: picture, name, date, and a menu button that opens the row's menu.
 */
public class ViewItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ViewItem> data;

    /** The rows are the given list itself: the screen looks its items up by position in it. */
    public ViewItemAdapter(List<ViewItem> data, Activity activity) {
        this.data = data == null ? new ArrayList<>() : data;
        this.activity = activity;
    }

    /** Puts the new items into the rows' list (the screen's list sees them too). */
    public void setData(List<ViewItem> data) {
        List<ViewItem> items = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public List<ViewItem> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ViewItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_2d_edit, parent, false);
        ViewItem item = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_date)).setText(item.getDate());
        String picture = TextUtils.isEmpty(item.getEditPath()) ? item.getPath() : item.getEditPath();
        ImageLoader.loadImage(activity, picture, R.drawable.edit_bg, (ImageView) row.findViewById(R.id.iv_image), 12);
        row.findViewById(R.id.iv_pop).setOnClickListener(v -> {
            if (activity instanceof AR2DEditListActivity) {
                ((AR2DEditListActivity) activity).showItemMenu(position);
            }
        });
        return row;
    }
}
