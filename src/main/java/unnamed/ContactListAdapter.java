/*
 * Shows one friend-request record per row: a name, the friend code and an accept button whose
 * state follows the record's event type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.NewContactEntity;

import java.util.List;

/**
 * Friend-request records: event type "0"/"1" can still be accepted (tap), "2" is already a friend.
 */
public class ContactListAdapter extends BaseListAdapter<NewContactEntity> {
    public ContactListAdapter(Context context, List<NewContactEntity> items) {
        super(context, items);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.listitem_new_contact;
    }

    /**
     * The title uses the alias and falls back to the friend nickname when the alias is null or
     * empty.
     */
    @Override
    protected void bind(Holder holder, NewContactEntity item, int position) {
        ((TextView) holder.get(R.id.tv_name)).setText(
                TextUtils.isEmpty(item.getAlias()) ? item.getFriendNickName() : item.getAlias());
        ((TextView) holder.get(R.id.tv_id)).setText(context.getString(R.string.contact_info_id, item.getFriendCd()));
        TextView operation = holder.get(R.id.tv_operation);
        // Only event type "2" counts as added; "0", "1", null or any other value shows an enabled
        // accept button.
        boolean added = "2".equals(item.getEventType());
        operation.setText(added ? R.string.add_contact_added : R.string.accept);
        operation.setEnabled(!added);
    }
}
