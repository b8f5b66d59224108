/*
 * Feeds a suggestion list that shows search history rows first and server suggestions after them,
 * each marked against the current keyword. setHistory and setBooks each replace one part and
 * refresh the list. setBooks drops suggestions whose name equals a history entry, so history must
 * be set first for that filtering to take it into account. Positions below history.length map to
 * history strings and later ones to items, a split that getCount, getItem and getView all rely on.
 */
package booklist;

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

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import search.SearchSuggestItem;

public class SearchSuggestAdapter extends BaseAdapter {
    public String keyword;
    public String[] history;
    public SearchSuggestItem[] items;
    public Context context;

    public SearchSuggestAdapter(Context context) {
        items = new SearchSuggestItem[0];
        keyword = "";
        history = new String[0];
        this.context = context;
    }

    /**
     * Keeps the order of items and copies the kept ones into a new array trimmed to their count:
     * with history ["a"] and item names "a" and "b", only "b" remains.
     */
    public void setBooks(String keyword, SearchSuggestItem[] items) {
        this.keyword = keyword;
        // 去掉与历史记录重复的项
        if (history != null && items != null) {
            SearchSuggestItem[] tempUsers = new SearchSuggestItem[items.length];
            int j = 0;
            for (int i = 0; i < items.length; ++i) {
                int h = 0;
                for (; h < history.length; ++h) {
                    if (items[i].name.equals(history[h])) {
                        break;
                    }
                }
                if (h == history.length) {
                    tempUsers[j] = items[i];
                    ++j;
                }
            }
            items = Arrays.copyOf(tempUsers, j);
        }
        // A null items array becomes empty, so getCount can always add its length.
        this.items = items == null ? new SearchSuggestItem[0] : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The constructor, setHistory, setBooks and clear each leave both arrays non-null.
        return history.length + items.length;
    }

    @Override
    public Object getItem(int i) {
        if (history != null && history.length > 0 && i < history.length) {
            return history[i];
        }
        // Suggestion rows are shifted back by the history count: with 2 history entries, position
        // 3 returns items[1].
        return items[i - (history == null ? 0 : history.length)];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.book_list__search_suggest_item_view, viewGroup, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.searching_view__content_item_view__title);

        // The book icon is the default; history rows and items with type 1 replace it.
        Drawable icon = context.getResources().
                getDrawable(R.drawable.book_list__search_suggest_item_view__book_icon);

        String text;
        if (i < history.length) {
            text = history[i];
            icon = context.getResources().
                        getDrawable(R.drawable.searching_view__content_item_view__history_icon);
        } else {
            i = i - history.length;
            text = items[i].name;
            if (items[i].type == 1) {
                icon = context.getResources().
                        getDrawable(R.drawable.book_list__search_suggest_item_view__author_icon);
            }
        }

        textView.setText(Util.searchKeyWords2Html(text, keyword));

        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The row text is stored as the tag, so a click handler can read the chosen word from the
        // view.
        convertView.setTag(text);

        return convertView;
    }

    /**
     * Empties both parts at once, so history goes as well as suggestions.
     */
    public void clear() {
        items = new SearchSuggestItem[0];
        history = new String[0];
        notifyDataSetChanged();
    }

    public void setHistory(String keyword, String[] history) {
        this.keyword = keyword;
        this.history = history == null ? new String[0] : history;
        notifyDataSetChanged();
    }

    /**
     * The keyword is compiled as a regular expression, so a dot in it matches any character; each
     * match gets its own foreground colour span, and an invalid pattern is caught and returns the
     * text without spans.
     */
    private SpannableString highlight(String input, String keyWordString) {
        SpannableString spannableString = new SpannableString(input);
        try {
            Pattern keywordPattern = Pattern.compile(keyWordString);
            Matcher matcher = keywordPattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0xe8, 0x55, 0x4d)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException p) {
            //不处理
        }
        return spannableString;
    }
}
