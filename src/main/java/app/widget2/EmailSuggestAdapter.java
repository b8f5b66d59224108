/*
 * Suggests email addresses in an AutoCompleteTextView by pairing the typed local part with a fixed
 * list of domains. The view asks getFilter for an EmailFilter, whose performFiltering picks
 * domains from the text after the at sign. Its publishResults then stores those domains in items
 * and the text before the at sign in prefix. getCount and getView read these two fields, and
 * getItem joins them into the full address shown in each row. attach builds the domain list, sizes
 * the drop-down and installs the adapter.
 */
package app.widget2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class EmailSuggestAdapter extends BaseAdapter implements Filterable {

    public List<String> domains;
    public Filter filter;
    public List<String> items = new ArrayList<>();
    /**
     * Local part before the at sign, kept from the last published constraint.
     */
    public String prefix = "";

    public EmailSuggestAdapter(List<String> domains) {
        this.domains = domains;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new EmailFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return new StringBuilder().append(prefix).append("@").append(items.get(position)).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows already carry a ViewHolder in their tag, so inflation and findViewById run
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.account_auto_complete_item_layout, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.auto_complete_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText((String) getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }

    public class EmailFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            String input = constraint.toString();
            // With no at sign, or with it as the last character, every domain is offered, e.g. for
            // "bob" or "bob@".
            if (!input.contains("@") || input.indexOf("@") == input.length() - 1) {
                List<String> valuess = new ArrayList<String>(domains);
                results.values = valuess;
                results.count = valuess.size();
            } else {
                int offset = input.indexOf("@");
                if (offset < 0 || offset >= input.length() - 1) {
                    results.values = new ArrayList<String>();
                    results.count = 0;
                } else {
                    // Only the text after the first at sign is matched, by prefix and
                    // case-sensitively: "bob@g" keeps just "gmail.com", while "bob@G" keeps none.
                    String key = input.substring(offset + 1);
                    List<String> matches = new ArrayList<String>();
                    for (String domain : domains) {
                        if (!domain.startsWith(key)) {
                            continue;
                        }
                        matches.add(domain);
                    }
                    results.values = matches;
                    results.count = matches.size();
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
            // Runs after performFiltering, so items and prefix are both updated before the view is
            // notified.
            items = (List<String>) results.values;
            if (constraint != null) {
                String keyword = constraint.toString();
                if (keyword.contains("@")) {
                    // Only the first part is kept: "bob@g" gives "bob", "bob@" gives "bob" because
                    // trailing empty parts are dropped, and "@" alone gives no parts, so prefix
                    // becomes empty.
                    String[] arrs = keyword.split("@");
                    if (arrs != null && arrs.length > 0) {
                        prefix = arrs[0];
                    } else {
                        prefix = "";
                    }
                } else {
                    prefix = keyword;
                }
            }
            // Zero matches are reported as invalidated data rather than as a plain change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public static EmailSuggestAdapter attach(AutoCompleteTextView autoCompleteTextView) {
        if (autoCompleteTextView == null) {
            return null;
        }
        // Ten domains, suggested in this insertion order because filtering keeps list order.
        List<String> domains = new ArrayList<String>();
        domains.add("naver.com");
        domains.add("hanmail.net");
        domains.add("nate.com");
        domains.add("gmail.com");
        domains.add("daum.net");

        domains.add("hotmail.com");
        domains.add("lycos.co.kr");
        domains.add("korea.com");
        domains.add("empal.com");
        domains.add("dreamwiz.com");


        autoCompleteTextView.setDropDownHorizontalOffset(Util.dipToPixel(APP.getAppContext(), 3));
        // Width is the display width less twice the 18dp margin, with the drop-down shifted right
        // by 3dp.
        autoCompleteTextView.setDropDownWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 18) * 2);
        EmailSuggestAdapter emailSuggestAdapter = new EmailSuggestAdapter(domains);
        autoCompleteTextView.setAdapter(emailSuggestAdapter);

        return emailSuggestAdapter;
    }

}
