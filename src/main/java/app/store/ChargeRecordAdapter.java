/*
 * List adapter for charge records shown in a PinnedSectionListView. setItems regroups the incoming
 * records by category in first-seen order and puts a synthetic type-1 header item before each
 * group. getView then inflates and binds either a record row (type 0) or a header row (type 1),
 * and reuses each view through a holder stored as its tag. Header rows are the pinned type, so the
 * current category's header stays at the top while the list scrolls.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ChargeRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public Context context;
    /**
     * Flat list of headers followed by their records, built by groupByCategory; it stays empty
     * until setItems runs, so getCount starts at 0.
     */
    public List<ChargeItemBean> items = new ArrayList();

    // Groups the records by category, each group headed by a type-1 item carrying the category
    private List<ChargeItemBean> groupByCategory(List<ChargeItemBean> list) {
        // LinkedHashMap keeps categories in first-seen order. For example, records with categories
        // A, B, A become header A, A1, A2, header B, B1.
        LinkedHashMap groups = new LinkedHashMap();
        for (ChargeItemBean chargeItemBean : list) {
            // LinkedHashMap accepts a null key, so records with no category are grouped together
            // like any other category.
            List group = (List) groups.get(chargeItemBean.getCategory());
            if (group != null) {
                group.add(chargeItemBean);
            } else {
                ArrayList newGroup = new ArrayList();
                newGroup.add(chargeItemBean);
                groups.put(chargeItemBean.getCategory(), newGroup);
            }
        }
        // The extra 10 slots are a capacity guess for headers, and the list still grows if there
        // are more categories.
        ArrayList result = new ArrayList(list.size() + 10);
        for (String str : (Set<String>) groups.keySet()) {
            ChargeItemBean header = new ChargeItemBean();
            header.setType(1);
            header.setCategory(str);
            List group = (List) groups.get(str);
            if (group != null) {
                // The header is inserted at index 0 so that it comes before its group's records in
                // the flattened result.
                group.add(0, header);
                result.addAll(group);
            }
        }
        return result;
    }

    public ChargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ChargeItemBean> list) {
        // A new grouped list replaces items instead of the caller's list, so later changes to the
        // passed list are not shown. A null list throws a NullPointerException in the for-each
        // loop.
        this.items = groupByCategory(list);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public ChargeItemBean getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // The item type is used as the view type, so it must be 0 or 1 to stay below
        // getViewTypeCount, as ListView requires.
        return this.items.get(position).getType();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeItemBean chargeItemBean = this.items.get(position);
        // A view is inflated only when none is offered for recycling. ListView recycles by
        // getItemViewType, so a recycled view already has the holder that matches this row's type.
        if (convertView == null) {
            switch (chargeItemBean.getType()) {
                case 0:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.charge_record_item_layout, parent, false);
                    convertView.setTag(new RecordViewHolder(convertView));
                    break;
                case 1:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.charge_record_item_date_layout, parent, false);
                    convertView.setTag(new DateViewHolder(convertView));
                    break;
            }
        }
        // A type other than 0 or 1 inflates nothing, so an empty placeholder View is returned in
        // its place.
        if (convertView == null) {
            return new View(this.context);
        }
        switch (chargeItemBean.getType()) {
            case 0:
                RecordViewHolder recordViewHolder = (RecordViewHolder) convertView.getTag();
                RecordViewHolder.getDateView(recordViewHolder).setText(chargeItemBean.getDate());
                // The name label is chosen from getTypeName, and in one case also from
                // getGiftType. Each listed code maps to a string resource, and any other code
                // shows the generic "other" label.
                if (chargeItemBean.getTypeName() == 36) {
                    RecordViewHolder.getNameView(recordViewHolder).setText(this.context.getResources().getString(R.string.charge_recoder));
                } else if (chargeItemBean.getTypeName() == 75) {
                    RecordViewHolder.getNameView(recordViewHolder).setText(this.context.getResources().getString(R.string.charge_way_huawei));
                } else if (chargeItemBean.getTypeName() == 8 || (chargeItemBean.getTypeName() == 7 && chargeItemBean.getGiftType() == 9)) {
                    RecordViewHolder.getNameView(recordViewHolder).setText(this.context.getResources().getString(R.string.subscribe_bundle));
                } else {
                    RecordViewHolder.getNameView(recordViewHolder).setText(this.context.getResources().getString(R.string.setting_title_group_other));
                }
                RecordViewHolder.getValueView(recordViewHolder).setText(chargeItemBean.getFontText());
                break;
            case 1:
                DateViewHolder dateViewHolder = (DateViewHolder) convertView.getTag();
                // A header row shows only the category text that groupByCategory copied into it.
                DateViewHolder.getDateLabel(dateViewHolder).setText(chargeItemBean.getCategory());
                break;
        }
        return convertView;
    }

    @Override // com.torbedor.iReader.ui.extension.view.PinnedSectionListView.PinnedSectionListAdapter
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows pin, which matches the type 1 that groupByCategory sets on each header.
        return viewType == 1;
    }

    /**
     * Holds the label view of a header row, looked up once when the row is inflated.
     */
    public class DateViewHolder {
        public TextView dateLabel;

        public DateViewHolder(View convertView) {
            this.dateLabel = (TextView) convertView.findViewById(R.id.tv_label_recoder_date);
        }

        public static TextView getDateLabel(DateViewHolder dateViewHolder) {
            return dateViewHolder.dateLabel;
        }
    }

    /**
     * Caches the three views of a record row so that each later bind skips findViewById.
     */
    public class RecordViewHolder {
        public TextView dateView;
        public TextView nameView;
        public CustomFontTextView valueView;

        public RecordViewHolder(View convertView) {
            this.nameView = (TextView) convertView.findViewById(R.id.tv_charge_name);
            this.dateView = (TextView) convertView.findViewById(R.id.tv_charge_date);
            this.valueView = (CustomFontTextView) convertView.findViewById(R.id.tv_charge_value);
            this.valueView.setTextGravity(8388613);
            this.valueView.setTextSizes(23, 21);
        }

        public static CustomFontTextView getValueView(RecordViewHolder recordViewHolder) {
            return recordViewHolder.valueView;
        }

        public static TextView getDateView(RecordViewHolder recordViewHolder) {
            return recordViewHolder.dateView;
        }

        public static TextView getNameView(RecordViewHolder recordViewHolder) {
            return recordViewHolder.nameView;
        }
    }
}
