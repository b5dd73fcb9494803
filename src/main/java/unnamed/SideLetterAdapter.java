/*
 * Adapter for a list of letter strings in which at most one row is highlighted. getView inflates
 * listitem_contact_side_letter only for a new row view and caches its TextView in a ViewHolder
 * tag. setSelectedPosition stores the highlighted index and refreshes the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

import java.util.List;

public class SideLetterAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据集合
     */
    public SideLetterAdapter(Context context, List<String> items) {
        this.context = context;
        // The caller's list is kept by reference; changes to it show only after
        // notifyDataSetChanged, for example via setSelectedPosition.
        this.items = items;
    }

    /**
     * 设置当前选中项的位置
     *
     * @param position 当前选中项的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_contact_side_letter, null);
            holder.letterView = (TextView) convertView.findViewById(R.id.tv_side_letter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.letterView.setText(items.get(position));
        if (selectedPosition == position) {
            holder.letterView.setTextColor(ResourceStrings.getColor(R.color.white));
            holder.letterView.setBackgroundResource(R.drawable.bg_contact_side_letter);
        } else {
            // Both colour and background are reset for unselected rows, because a recycled view
            // may still carry the selected styling.
            holder.letterView.setTextColor(ResourceStrings.getColor(R.color.black));
            holder.letterView.setBackground(null);
        }
        return convertView;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids are not stable across list changes.
        return position;
    }

    static class ViewHolder {
        private TextView letterView;
    }
}
