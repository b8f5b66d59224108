/*
 * List adapter for vouchers shown in a PinnedSectionListView. It holds a flat list whose items are
 * either voucher rows (type 0) or date rows (type 1), and it inflates and binds each row through a
 * holder stored as the view tag. setItems replaces the list and appendItems extends it. A voucher
 * row takes its title from the gift type, and its status text and alpha from the use status; the
 * note appears only at position 0. The typeface loaded once in the constructor is shared by every
 * voucher holder for the value text.
 */
package app.store;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public Context context;
    /**
     * Loaded from the app assets when the adapter is constructed, and passed to each
     * VoucherViewHolder instead of being reloaded for every row.
     */
    public Typeface typeface;
    /**
     * Starts empty. setItems stores the caller's own list here, so appendItems later adds to that
     * same list object, and throws if that list cannot be modified.
     */
    public List<VoucherItemBean> items = new ArrayList();

    public VoucherListAdapter(Context context) {
        this.context = context;
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "CherryDin.OTF");
    }

    public void setItems(List<VoucherItemBean> itemBeans) {
        // The reference is kept without copying, so later changes the caller makes to the list
        // show on the next redraw.
        this.items = itemBeans;
        notifyDataSetChanged();
    }

    // 加载更多: 新一页接在已有条目后面
    public void appendItems(List<VoucherItemBean> itemBeans) {
        // New items go after the existing ones; a null argument throws a NullPointerException from
        // addAll.
        this.items.addAll(itemBeans);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Always returns null, so getView reads items directly rather than going through getItem.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // The voucher type is used as the view type, so it must be 0 or 1 to stay below
        // getViewTypeCount.
        return this.items.get(position).getType();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherItemBean voucherItemBean = this.items.get(position);
        // Inflation happens only when no view is offered for recycling. A recycled view comes from
        // the same view type, so its tag holds the matching holder.
        if (convertView == null) {
            switch (voucherItemBean.getType()) {
                case 0:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.voucher_list_item_layout, parent, false);
                    convertView.setTag(new VoucherViewHolder(convertView, this.typeface));
                    break;
                case 1:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.voucher_record_item_date_layout, parent, false);
                    convertView.setTag(new DateViewHolder(convertView));
                    break;
            }
        }
        // A type other than 0 or 1 inflates no view, and null is returned for that row.
        if (convertView == null) {
            return null;
        }
        // Each row view, including a recycled one, is set to disabled before it is bound, so
        // drawables keyed to the enabled state show their disabled form.
        convertView.setEnabled(false);
        switch (voucherItemBean.getType()) {
            case 0:
                VoucherViewHolder voucherViewHolder = (VoucherViewHolder) convertView.getTag();
                // The note shows only on the first row; the else branch hides the note again on
                // recycled rows.
                if (position == 0) {
                    VoucherViewHolder.getNoteView(voucherViewHolder).setVisibility(View.VISIBLE);
                } else {
                    VoucherViewHolder.getNoteView(voucherViewHolder).setVisibility(View.GONE);
                }
                // The resource label and the date are joined directly, so any separator must come
                // from the string resource itself.
                VoucherViewHolder.getAvailableDateView(voucherViewHolder).setText(this.context.getResources().getString(R.string.voucher_get_time) + voucherItemBean.getAvailableDate());
                VoucherViewHolder.getUnavailableDateView(voucherViewHolder).setText(this.context.getResources().getString(R.string.voucher_expired_time) + voucherItemBean.getExpirationTime());
                // Appending "" turns the value into a String, so setText(CharSequence) is used. An
                // int passed alone would select setText(int) and be read as a resource id.
                VoucherViewHolder.getValueView(voucherViewHolder).setText(voucherItemBean.getValue() + "");
                // Maps getGiftType codes to title resources. Codes 4 and 57 share one title, and
                // any code not listed shows the generic "other" title.
                switch (voucherItemBean.getGiftType()) {
                    case 1:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_1);
                        break;
                    case 4:
                    case 57:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_4);
                        break;
                    case 5:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.new_user_gift_title_1);
                        break;
                    case 8:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_8);
                        break;
                    case 10:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_10);
                        break;
                    case 33:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_33);
                        break;
                    case 38:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_38);
                        break;
                    case 41:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_41);
                        break;
                    case 53:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_53);
                        break;
                    case 77:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.subscribe_bundle);
                        break;
                    case 78:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.ad_gift);
                        break;
                    case 79:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.voucher_type_79);
                        break;
                    case 80:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(APP.getString(R.string.invitation_gift));
                        break;
                    default:
                        VoucherViewHolder.getTitleView(voucherViewHolder).setText(R.string.setting_other);
                        break;
                }
                // Statuses 2 and 4 dim the row to half opacity, and 1 and 3 set it back to full
                // opacity. Any other status sets nothing, so a recycled row keeps the text and
                // alpha it showed before.
                switch (voucherItemBean.getUseStatus()) {
                    case 1:
                        TextView useView = VoucherViewHolder.getUseView(voucherViewHolder);
                        // status_using is formatted with the use amount as its only argument; an
                        // amount of 30, for example, is passed as Integer 30.
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(voucherItemBean.getUseAmount());
                        useView.setText(APP.getString(R.string.status_using, args));
                        // Full opacity is set again because a recycled row may still be dimmed
                        // from an earlier status.
                        setRowAlpha(voucherViewHolder, 1.0f);
                        break;
                    case 2:
                        VoucherViewHolder.getUseView(voucherViewHolder).setText(R.string.voucher_status_2);
                        setRowAlpha(voucherViewHolder, 0.5f);
                        break;
                    case 3:
                        VoucherViewHolder.getUseView(voucherViewHolder).setText(R.string.voucher_status_3);
                        setRowAlpha(voucherViewHolder, 1.0f);
                        break;
                    case 4:
                        VoucherViewHolder.getUseView(voucherViewHolder).setText(R.string.voucher_status_4);
                        setRowAlpha(voucherViewHolder, 0.5f);
                        break;
                }
                break;
            case 1:
                DateViewHolder dateViewHolder = (DateViewHolder) convertView.getTag();
                // A date row shows the item's getAvailableDate value as its label.
                DateViewHolder.getDateView(dateViewHolder).setText(voucherItemBean.getAvailableDate());
                break;
        }
        return convertView;
    }

    /**
     * Applies one alpha to the five text views of a voucher row; the note view keeps its own
     * alpha.
     */
    private void setRowAlpha(VoucherViewHolder holder, float alpha) {
        VoucherViewHolder.getAvailableDateView(holder).setAlpha(alpha);
        VoucherViewHolder.getUnavailableDateView(holder).setAlpha(alpha);
        VoucherViewHolder.getTitleView(holder).setAlpha(alpha);
        VoucherViewHolder.getValueView(holder).setAlpha(alpha);
        VoucherViewHolder.getUseView(holder).setAlpha(alpha);
    }

    @Override // com.torbedor.iReader.ui.extension.view.PinnedSectionListView.PinnedSectionListAdapter
    public boolean isItemViewTypePinned(int viewType) {
        // Only view type -1 counts as pinned, so neither type 0 nor type 1 ever pins.
        return viewType == -1;
    }

    /**
     * Looks up the six views of a voucher row once per inflation, so that binding a recycled row
     * needs no findViewById calls.
     */
    public static class VoucherViewHolder {
        public TextView availableDateView;
        public TextView noteView;
        public TextView titleView;
        public TextView unavailableDateView;
        public TextView useView;
        public TextView valueView;

        public VoucherViewHolder(View convertView, Typeface typeface) {
            this.availableDateView = (TextView) convertView.findViewById(R.id.tv_voucher_available_date);
            this.unavailableDateView = (TextView) convertView.findViewById(R.id.tv_task_unavailable_date);
            this.titleView = (TextView) convertView.findViewById(R.id.tv_voucher_title);
            this.valueView = (TextView) convertView.findViewById(R.id.vouncher_value);
            this.useView = (TextView) convertView.findViewById(R.id.vouncher_to_use);
            this.noteView = (TextView) convertView.findViewById(R.id.tv_note_coupons);
            // The shared asset typeface is applied only when the value view reports none, so a
            // typeface it already has is kept.
            if (this.valueView.getTypeface() == null) {
                this.valueView.setTypeface(typeface);
            }
        }

        public static TextView getNoteView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.noteView;
        }

        public static TextView getValueView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.valueView;
        }

        public static TextView getUseView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.useView;
        }

        public static TextView getUnavailableDateView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.unavailableDateView;
        }

        public static TextView getAvailableDateView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.availableDateView;
        }

        public static TextView getTitleView(VoucherViewHolder voucherViewHolder) {
            return voucherViewHolder.titleView;
        }
    }

    /**
     * Holds the single label view of a date row, looked up once when the row is inflated.
     */
    public static class DateViewHolder {
        public TextView dateView;

        public DateViewHolder(View convertView) {
            this.dateView = (TextView) convertView.findViewById(R.id.tv_voucher_record_date);
        }

        public static TextView getDateView(DateViewHolder dateViewHolder) {
            return dateViewHolder.dateView;
        }
    }
}
