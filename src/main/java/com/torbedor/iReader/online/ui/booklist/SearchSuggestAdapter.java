/*
 * Backs a suggestion list with two sections: history strings first, then FilterOption results.
 * Positions below history.length map to history, and the rest map to results. setResults drops any
 * result whose label already appears in history, so a term is not listed twice. Each row's text
 * comes from Util.searchKeyWords2Html with the label and the current keyword. Both arrays start
 * empty and null inputs become empty arrays, so getCount and getView read their lengths without
 * null checks.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booklist.model.FilterOption;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchSuggestAdapter extends BaseAdapter {
    private FilterOption[] results = new FilterOption[0];
    private String keyword = "";
    private Context context;
    private String[] history = new String[0];

    public SearchSuggestAdapter(Context c) {
        context = c;
    }

    /**
     * Filters against the history held at this moment, so setHistory should come first; a later
     * setHistory does not filter results again. For example, history {"a"} with result labels
     * {"a","b"} keeps only "b".
     */
    public void setResults(String keyword, FilterOption[] results) {
        this.keyword = keyword;
        // A null results array is stored as an empty one, so getCount() can read its length.
        if (null != history && null != results) {
            // temp is sized for the case where nothing is dropped, then trimmed to count
            // afterwards.
            FilterOption[] temp = new FilterOption[results.length];
            int count = 0;
            for (int i = 0; i < results.length; i++) {
                FilterOption result = results[i];
                int h = 0;
                // A linear scan: h reaches history.length only when no history entry equals the
                // label.
                while (h < history.length) {
                    if (result.label.equals(history[h])) {
                        break;
                    }
                    h++;
                }
                if (h == history.length) {
                    temp[count++] = result;
                }
            }
            results = Arrays.copyOf(temp, count);
        }
        this.results = results == null ? new FilterOption[0] : results;
        notifyDataSetChanged();
    }

    /**
     * Empties both sections but leaves keyword unchanged.
     */
    public void clearAll() {
        this.results = new FilterOption[0];
        this.history = new String[0];
        notifyDataSetChanged();
    }

    public void setHistory(String keyword, String[] history) {
        this.keyword = keyword;
        if (null == history) {
            history = new String[0];
        }
        this.history = history;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return history.length + results.length;
    }

    @Override
    public Object getItem(int position) {
        if (null != history && history.length > 0 && position < history.length) {
            return history[position];
        } else {
            // The results index is shifted by the history length; for example, with 2 history
            // entries, position 3 maps to results[1].
            int index = position - (history == null ? 0 : history.length);
            return results[index];
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.book_list__search_suggest_item_view, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.searching_view__content_item_view__title);
        String label;
        // The book icon is the default; history rows switch to the history icon, and results of
        // kind 1 switch to the author icon.
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__book_icon);
        if (position < history.length) {
            label = history[position];
            drawableLeft = context.getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon);
        } else {
            int index = position - history.length;
            label = results[index].label;
            if (results[index].kind == 1)
                drawableLeft = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__author_icon);
        }
        textView.setText(Util.searchKeyWords2Html(label, keyword));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

        // The tag holds the plain label, so it can be read back from the view without the styled
        // text.
        view.setTag(label);
        return view;
    }

    /**
     * Colours each regex match of key in str. Since key is compiled as a pattern, an invalid
     * pattern leaves the text unstyled instead of throwing.
     */
    private SpannableString highlightKeyword(String str, String key) {
        SpannableString span = new SpannableString(str);
        try {
            Pattern p = Pattern.compile(key);
            Matcher m = p.matcher(span);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ForegroundColorSpan what = new ForegroundColorSpan(Color.rgb(232, 85, 77));
                span.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
            return span;
        }
        return span;
    }
}
