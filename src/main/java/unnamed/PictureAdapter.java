/*
 * Adapts a list of PictureGroup to list rows. Each row shows a name, a group check mark and an
 * inner GridView that ItemAdapter fills from that group's items. Edit mode is read from
 * activity.shouldShowPopup on every bind: it shows the check marks, and a tap on a picture then
 * toggles its selection and tells the activity instead of opening the preview. Selection is stored
 * in the PictureGroup and PictureItem objects, so refresh redraws rows from that state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.my.view.CapturePicturesActivity;

import java.util.List;

/**
 * The capture screen's list: one row a day with its name, a group check box in edit mode and a
 * grid of thumbnails. In edit mode a tap selects a picture, otherwise it opens the preview.
 */
public class PictureAdapter extends BaseAdapter {
    /**
     * Edge length in pixels, used for both the width and the height of each thumbnail requested
     * from BitmapLoader.
     */
    private static final int THUMB_PX = 240;

    private final List<PictureGroup> groups;
    private final CapturePicturesActivity activity;

    public PictureAdapter(List<PictureGroup> groups, CapturePicturesActivity activity) {
        this.groups = groups;
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public PictureGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so every listener and the grid adapter are set again on each
        // bind; this keeps them pointing at this position's group and not at the one the view last
        // showed.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.listitem_picture_group, parent, false);
        PictureGroup group = groups.get(position);
        boolean editMode = activity.shouldShowPopup();
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(group.getName());
        ImageView groupCheck = view.findViewById(R.id.iv_group_check);
        groupCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        groupCheck.setImageResource(group.isSelected() ? R.drawable.checked : R.drawable.uncheck);
        // The group flag is flipped first, so toggleGroup runs with the new value already stored.
        groupCheck.setOnClickListener(v -> {
            group.setSelected(!group.isSelected());
            activity.toggleGroup(position);
        });
        GridView grid = view.findViewById(R.id.gv_pictures);
        // A new ItemAdapter is created on each bind and fixes editMode at that moment; after a
        // mode change, the thumbnail checks update only when the list is redrawn, for example
        // through refresh.
        grid.setAdapter(new ItemAdapter(group.getItems(), editMode));
        grid.setOnItemClickListener((gridParent, itemView, index, id) -> {
            PictureItem item = group.getItems().get(index);
            // The click reads the mode again instead of using the bound editMode, so a tap follows
            // the current mode even before the row is rebound.
            if (activity.shouldShowPopup()) {
                item.setSelected(!item.isSelected());
                activity.updateGroupSelection();
            } else {
                activity.showPreview(item.getPath());
            }
        });
        return view;
    }

    private class ItemAdapter extends BaseAdapter {
        private final List<PictureItem> items;
        private final boolean editMode;

        ItemAdapter(List<PictureItem> items, boolean editMode) {
            this.items = items;
            this.editMode = editMode;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PictureItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.listitem_picture, parent, false);
            PictureItem item = items.get(position);
            ((ImageView) view.findViewById(R.id.iv_picture))
                    .setImageBitmap(BitmapLoader.load(item.getPath(), THUMB_PX, THUMB_PX));
            ImageView check = view.findViewById(R.id.iv_check);
            // In normal mode the check is hidden, but its image is still set, so it already shows
            // the right state when edit mode makes it visible.
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            check.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.uncheck);
            return view;
        }
    }
}
