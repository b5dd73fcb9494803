package com.huawei.ar.remoteassistance.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.TimeFormatUtils;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ResourceStrings;

/**
 * Call-record rows (name, kind of call, time; a tapped row opens its actions: info, give help, ask
 * for help). A record of item type 1 is the no-network banner.
 */
public class CallRecordsAdapter extends BaseListAdapter<CallRecordsItemEntity> {
    private static final int TYPE_NO_NETWORK = 1;

    public CallRecordsAdapter(Context context, List<CallRecordsItemEntity> records) {
        super(context, records);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType() == TYPE_NO_NETWORK ? TYPE_NO_NETWORK : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_NO_NETWORK ? R.layout.listitem_no_network : R.layout.listitem_call_record;
    }

    @Override
    protected void bind(Holder holder, CallRecordsItemEntity record, int position) {
        if (record.getItemType() == TYPE_NO_NETWORK) {
            return;
        }
        bindRecord(holder, record, true);
        bindChildClicks(holder, R.id.tv_info, R.id.tv_offer_assist, R.id.tv_request_assist);
    }

    /**
     * Fills a call-record row; withName false leaves the name out (records with one contact).
     */
    public static void bindRecord(Holder holder, CallRecordsItemEntity record, boolean withName) {
        TextView name = holder.get(R.id.tv_name);
        name.setVisibility(withName ? View.VISIBLE : View.GONE);
        name.setText(TextUtils.isEmpty(record.getAlias()) ? record.getFriendNickName() : record.getAlias());
        ((TextView) holder.get(R.id.tv_type)).setText(describe(record.getCallType()));
        String time = record.getLastCallTime();
        ((TextView) holder.get(R.id.tv_time)).setText(TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)
                ? "" : TimeFormatUtils.formatRelativeTime(Long.parseLong(time)));
        View actions = holder.get(R.id.ll_actions);
        if (actions != null) {
            actions.setVisibility(record.isDisplay() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The call type code: first digit 1 outgoing / 2 incoming, second the user's side, 1 helped / 2
     * helping (in an incoming call the friend offered or asked for that), third 1 connected / 2 not
     * connected.
     */
    static String describe(String callType) {
        if (callType == null || callType.length() != 3) {
            return "";
        }
        boolean outgoing = callType.charAt(0) == '1';
        boolean appeal = callType.charAt(1) == '1';
        int resId = outgoing ? (appeal ? R.string.call_out_appeal : R.string.call_out_help)
                : (appeal ? R.string.call_in_help : R.string.call_in_appeal);
        String text = ResourceStrings.getString(resId);
        return callType.charAt(2) == '2' ? text + ResourceStrings.getString(R.string.call_unconnected) : text;
    }
}
