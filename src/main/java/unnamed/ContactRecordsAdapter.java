/*
 * Lists one contact's call records under a header row, with the view type fixed by position rather
 * than by data.
 */
package unnamed;

import android.content.Context;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.contacts.adapter.CallRecordsAdapter;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;

import java.util.List;

/**
 * The call records with one contact: position 0 is the header with the "clear" action, then one
 * row a record.
 */
public class ContactRecordsAdapter extends BaseListAdapter<CallRecordsItemEntity> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RECORD = 1;

    public ContactRecordsAdapter(Context context, List<CallRecordsItemEntity> records) {
        super(context, records);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when the list holds a single element, so the element
        // stored at index 0 is never drawn as a record.
        return position == 0 ? TYPE_HEADER : TYPE_RECORD;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.listitem_records_header : R.layout.listitem_call_record;
    }

    @Override
    protected void bind(Holder holder, CallRecordsItemEntity item, int position) {
        if (position == 0) {
            // The header only wires clicks on the clear view, and its item is not read.
            bindChildClicks(holder, R.id.contact_info_clear);
        } else {
            CallRecordsAdapter.bindRecord(holder, item, false);
        }
    }
}
