/*
 * Lists search results with one of two row layouts, chosen once from the type string at
 * construction. Call-record rows are bound by CallRecordsAdapter and get clicks on three child
 * views. Contact rows show a name and hide the status view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.contacts.adapter.CallRecordsAdapter;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;

import java.util.List;

/**
 * Search results: call-record rows ("call_records") or contact rows (any other type).
 */
public class SearchResultAdapter extends BaseListAdapter<CallRecordsItemEntity> {
    private final boolean callRecords;

    public SearchResultAdapter(Context context, List<CallRecordsItemEntity> items, String type) {
        super(context, items);
        // The literal comes first in the comparison, so a null type is safe and gives contact
        // rows.
        callRecords = "call_records".equals(type);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return callRecords ? R.layout.listitem_call_record : R.layout.listitem_contact;
    }

    @Override
    protected void bind(Holder holder, CallRecordsItemEntity item, int position) {
        // Contact rows show the alias, or the friend nickname when the alias is empty.
        if (callRecords) {
            CallRecordsAdapter.bindRecord(holder, item, true);
            // Registers clicks on the info and both assist views, so the adapter's click handling
            // can tell which of the three was tapped.
            bindChildClicks(holder, R.id.tv_info, R.id.tv_offer_assist, R.id.tv_request_assist);
        } else {
            ((TextView) holder.get(R.id.tv_name)).setText(
                    TextUtils.isEmpty(item.getAlias()) ? item.getFriendNickName() : item.getAlias());
            // Contact rows in search results never show a status, whatever the layout's default
            // visibility is.
            holder.get(R.id.tv_status).setVisibility(android.view.View.GONE);
        }
    }
}
