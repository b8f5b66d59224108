/*
 * Drop-down adapter that completes e-mail addresses in an AutoCompleteTextView. attachTo builds a
 * fixed domain list, sizes the drop-down and installs the adapter. The view then drives
 * SuffixFilter: performFiltering picks the domains that match the text after the "@", and
 * publishResults stores them in suggestions and the text before the "@" in typedPrefix. getItem
 * and getView join these two fields, so each row reads typedPrefix + "@" + domain.
 */
package com.torbedor.iReader.account.Login.ui;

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

public class EmailSuffixAdapter extends BaseAdapter implements Filterable {
    /**
     * The caller's list is used as is; filtering reads it and copies it only when no domain part
     * has been typed.
     */
    private List<String> domains;
    /**
     * Replaced wholesale on each publishResults; getCount treats a null list as empty.
     */
    private List<String> suggestions = new ArrayList<>();
    /**
     * Text before the "@" from the last published constraint; it stays "" until a filter result
     * arrives.
     */
    private String typedPrefix = "";
    private Filter filter;

    public EmailSuffixAdapter(List<String> domains) {
        this.domains = domains;
    }

    /**
     * 为AutoCompleteTextView绑定自动补全Adapter。
     *
     * @param aboveView 被绑定的AutoCompleteTextView。
     * @return 被绑定的Adapter。
     */
    public static EmailSuffixAdapter attachTo(AutoCompleteTextView aboveView) {
        // A null view gets no adapter, and the caller receives null.
        if (aboveView == null) {
            return null;
        }

        List<String> domainList = new ArrayList<>();
        domainList.add("naver.com");
        domainList.add("hanmail.net");
        domainList.add("nate.com");
        domainList.add("gmail.com");
        domainList.add("daum.net");
        domainList.add("hotmail.com");
        domainList.add("lycos.co.kr");
        domainList.add("korea.com");
        domainList.add("empal.com");
        domainList.add("dreamwiz.com");

        aboveView.setDropDownHorizontalOffset(Util.dipToPixel(APP.getAppContext(), 3));
        // The width is the screen width minus 18dp on each side. If dipToPixel turns 18dp into
        // 54px, as at a 3x density, a 1080px screen gives 1080 - 108 = 972px.
        aboveView.setDropDownWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 18) * 2);

        EmailSuffixAdapter adapter = new EmailSuffixAdapter(domainList);
        aboveView.setAdapter(adapter);

        return adapter;
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return typedPrefix + "@" + suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Rows are recycled: a new row is inflated and tagged with its holder, and a reused row
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.account_auto_complete_item_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.auto_complete_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText((String) getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily once; the same filter is returned on every later call.
        if (filter == null) {
            filter = new SuffixFilter();
        }

        return filter;
    }

    private static class ViewHolder {
        public TextView textView;
    }

    private class SuffixFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // Unlike publishResults, this assumes constraint is non-null.
            String inputText = constraint.toString();

            // Text with an "@" that is not the last character filters by what follows the first
            // "@". Text with no "@", or ending in "@", such as "kim" or "kim@", gets all ten
            // domains.
            if (inputText.contains("@") && inputText.indexOf("@") != inputText.length() - 1) {
                int atSignIndex = inputText.indexOf("@");

                if (atSignIndex >= 0 && atSignIndex < inputText.length() - 1) {
                    String suffix = inputText.substring(atSignIndex + 1);
                    List<String> filteredSuffix = new ArrayList<>();

                    for (String s : domains) {
                        // Prefix match, case-sensitive: "kim@na" keeps "naver.com" and "nate.com",
                        // while "kim@Na" keeps nothing.
                        if (s.startsWith(suffix)) {
                            filteredSuffix.add(s);
                        }
                    }

                    result.values = filteredSuffix;
                    result.count = filteredSuffix.size();
                } else {
                    result.values = new ArrayList<>();
                    result.count = 0;
                }
            } else {
                // A copy, so suggestions never refers to the domains list itself.
                List<String> defaultSuffix = new ArrayList<>(domains);
                result.values = defaultSuffix;
                result.count = defaultSuffix.size();
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions = (List<String>) results.values;

            // A null constraint leaves the previous typedPrefix in place while suggestions is
            // still replaced.
            if (constraint != null) {
                String inputText = constraint.toString();

                if (inputText.contains("@")) {
                    // Takes the text before the first "@": "kim@na" and "kim@" both give "kim",
                    // and "@na" gives "". A bare "@" splits into an empty array, so the else
                    // branch sets "".
                    String[] splitResult = inputText.split("@");
                    if (splitResult != null && splitResult.length > 0) {
                        typedPrefix = splitResult[0];
                    } else {
                        typedPrefix = "";
                    }
                } else {
                    typedPrefix = inputText;
                }
            }

            // Any matches trigger a data refresh; an empty result marks the data invalid instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
