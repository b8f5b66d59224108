/*
 * Shows charge records in a list, grouped under category headers that stay pinned at the top.
 * setItems regroups the records and inserts a header bean of type 1 before each group; every other
 * method then reads that flat list by position. getView and getItemViewType switch on the bean
 * type, 0 for a record row and 1 for a header, and isItemViewTypePinned marks type 1 as the pinned
 * kind.
 */
package store.ui;

import android.content.Context;
import android.view.Gravity;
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

public class ChargeRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<ChargeItemBean> items = new ArrayList<>();

    private Context context;

    public ChargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ChargeItemBean> items) {
        // Replaces the rows rather than merging them, so each call must pass the full record set;
        // notifyDataSetChanged then makes the list redraw from the new rows.
        this.items = groupByCategory(items);
        notifyDataSetChanged();
    }

    /**
     * 将充值记录按类别分组，每组前插入一条标题项
     */
    private List<ChargeItemBean> groupByCategory(List<ChargeItemBean> items) {

        // LinkedHashMap keeps categories in the order they first appear, so groups follow the
        // input order even when a category's records are scattered.
        LinkedHashMap<String, List<ChargeItemBean>> map = new LinkedHashMap<>();

        for (ChargeItemBean itemBean : items) {

            List<ChargeItemBean> list = map.get(itemBean.getCategory());
            if (list != null) {
                list.add(itemBean);
            } else {
                list = new ArrayList<>();
                list.add(itemBean);
                map.put(itemBean.getCategory(), list);
            }

        }

        // Example: records in categories A, B, A become header A, record 1, record 3, header B,
        // record 2. The extra 10 only sets the initial capacity.
        List<ChargeItemBean> groupItems = new ArrayList<>(items.size() + 10);
        for (String category : map.keySet()) {
            ChargeItemBean itemBean = new ChargeItemBean();
            // Type 1 marks a header row, which carries only the category that getView shows as its
            // label.
            itemBean.setType(1);
            itemBean.setCategory(category);

            List<ChargeItemBean> groupItemBeans = map.get(category);
            // The header goes to index 0 so it comes before its group's records; these group lists
            // are built here, so the caller's list is left unchanged.
            groupItemBeans.add(0, itemBean);
            groupItems.addAll(groupItemBeans);
        }

        return groupItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ChargeItemBean getChargeItem(int postion) {
        return items.get(postion);
    }

    @Override
    public Object getItem(int postion) {
        return getChargeItem(postion);
    }

    @Override
    public long getItemId(int postion) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types match the two values, 0 and 1, that getView handles; getItemViewType must
        // stay within that range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeItemBean itemBean = items.get(position);

        // A view is inflated only when none is supplied; a recycled convertView comes from the
        // pool for the same view type, so its tag holds the matching holder for the casts below.
        if (convertView == null) {
            switch (itemBean.getType()) {
                case 0: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_layout, parent, false);
                    convertView.setTag(new RecordHolder(convertView));
                    break;
                }
                case 1: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_date_layout, parent, false);
                    convertView.setTag(new DateHolder(convertView));
                    break;
                }
            }
        }

        switch (itemBean.getType()) {
            case 0:
                RecordHolder recordHolder = (RecordHolder) convertView.getTag();
                recordHolder.dateView.setText(itemBean.getDate());
                // A typeName of 36 selects the charge label, and any other value falls back to the
                // generic label.
                if (itemBean.getTypeName() == 36) {
                    recordHolder.nameView.setText(context.getResources().getString(R.string.charge_recoder));
                } else {
                    recordHolder.nameView.setText(context.getResources().getString(R.string.setting_title_group_other));
                }
                recordHolder.valueView.setText(itemBean.getFontText());
                break;
            case 1:
                DateHolder dateHolder = (DateHolder) convertView.getTag();
                dateHolder.dateLabel.setText(itemBean.getCategory());
                break;
        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return (viewType == 1);
    }

    /**
     * Holds the three text views of a record row; the value view's gravity and text sizes are set
     * once, when the row is first inflated.
     */
    private class RecordHolder {
        private TextView nameView;
        private TextView dateView;
        private CustomFontTextView valueView;

        public RecordHolder(View contentView) {
            nameView = (TextView) contentView.findViewById(R.id.tv_charge_name);
            dateView = (TextView) contentView.findViewById(R.id.tv_charge_date);

            valueView = (CustomFontTextView) contentView.findViewById(R.id.tv_charge_value);
            valueView.setTextGravity(Gravity.RIGHT);
            valueView.setTextSizes(23, 21);

        }
    }

    private class DateHolder {
        private TextView dateLabel;

        public DateHolder(View contentView) {
            dateLabel = (TextView) contentView.findViewById(R.id.tv_label_recoder_date);
        }
    }

}
