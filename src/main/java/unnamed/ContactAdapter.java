/*
 * Binds one mixed list whose view type comes from each element. ContactItemEntity rows use their
 * own item type to pick a letter header, contact or no-network layout. Any other element is
 * treated as an address-book MobileContactEntity with view type 3. bind branches on the same
 * instanceof test, so getItemViewType, getLayoutId and bind must agree on which class a row holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactItemEntity;
import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.util.List;

/**
 * Rows of the contacts tab (ContactItemEntity: 0 letter header, 1 contact, 2 no-network banner)
 * and of the address-book screen (MobileContactEntity rows, with an add button).
 */
public class ContactAdapter extends BaseListAdapter<Object> {
    /**
     * Set to 3 so it stays apart from the ContactItemEntity types 0 to 2.
     */
    private static final int TYPE_MOBILE_CONTACT = 3;

    @SuppressWarnings("unchecked")
    public ContactAdapter(Context context, List<?> items) {
        super(context, (List<Object>) items);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> data, boolean replace) {
        // With replace set, the adapter keeps the caller's list itself, so later appends write
        // into that list; otherwise data is appended. Neither path redraws the list, so call
        // refresh afterwards.
        if (replace || items == null) {
            items = (List<Object>) data;
        } else {
            items.addAll(data);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Casts straight to MobileContactEntity, so it holds only for address-book rows.
     */
    public MobileContactEntity getItem(int position) {
        return (MobileContactEntity) items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof ContactItemEntity ? ((ContactItemEntity<?>) item).getItemType() : TYPE_MOBILE_CONTACT;
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case ContactItemEntity.TYPE_LETTER:
                return R.layout.listitem_contact_letter;
            case ContactItemEntity.TYPE_NET_DISCONNECT:
                return R.layout.listitem_no_network;
            case TYPE_MOBILE_CONTACT:
                return R.layout.listitem_mobile_contact;
            // The contact type and any unknown type fall through to the plain contact layout.
            default:
                return R.layout.listitem_contact;
        }
    }

    @Override
    protected void bind(Holder holder, Object item, int position) {
        if (item instanceof MobileContactEntity) {
            bindMobileContact(holder, (MobileContactEntity) item);
            return;
        }
        ContactItemEntity<?> row = (ContactItemEntity<?>) item;
        // The no-network banner gets no binding; its layout is shown as inflated.
        if (row.getItemType() == ContactItemEntity.TYPE_LETTER) {
            ((TextView) holder.get(R.id.tv_letter)).setText(String.valueOf(row.getData()));
        } else if (row.getItemType() == ContactItemEntity.TYPE_CONTACTS) {
            ContactBaseEntity contact = (ContactBaseEntity) row.getData();
            ((TextView) holder.get(R.id.tv_name)).setText(contact.getAlias());
            TextView status = holder.get(R.id.tv_status);
            // Offline and busy show a label, and every other status hides it, so a row view bound
            // earlier for an offline or busy contact does not keep the label.
            if (ContactBaseEntity.STATUS_OFFLINE.equals(contact.getFriendOnlineStatus())) {
                status.setText(R.string.contact_offline);
                status.setVisibility(View.VISIBLE);
            } else if (ContactBaseEntity.STATUS_BUSY.equals(contact.getFriendOnlineStatus())) {
                status.setText(R.string.contact_busy);
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }
            ((ImageView) holder.get(R.id.iv_avatar)).setImageResource(R.drawable.ic_default_avatar);
            holder.get(R.id.v_divider).setVisibility(row.getIsShowDivider() ? View.VISIBLE : View.GONE);
        }
    }

    private void bindMobileContact(Holder holder, MobileContactEntity contact) {
        ((TextView) holder.get(R.id.tv_name)).setText(contact.getName());
        ((TextView) holder.get(R.id.tv_nick_name)).setText(contact.getNickName());
        TextView add = holder.get(R.id.tv_add);
        // Someone who is already a friend sees the added text on a disabled button; anyone else
        // gets the request text, and the button stays clickable.
        add.setText(contact.isFriend() ? R.string.add_contact_added : R.string.add_contact_request);
        add.setEnabled(!contact.isFriend());
        // The button forwards its click to the whole row, so the row's own click handling receives
        // it.
        add.setOnClickListener(v -> holder.itemView.performClick());
    }
}
