/*
 * Supplies the rows of a search screen list as one flat sequence built from five arrays. The order
 * is suggestions, then an optional local label with local books, then fold toggle rows, then an
 * optional history label with history strings, then an optional web label with web items.
 * getCount, getItem, getItemViewType and getView all walk that same order by subtracting each
 * section's length from the position, so they must stay in step when a section is added or moved.
 * The update methods swap in new arrays, turn null into empty arrays and call
 * notifyDataSetChanged. getView then inflates or recycles row views and attaches click handlers
 * that call the platform, log events or delete history through SearchManager.
 */
package yd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.read.R;
import com.torbedor.iReader.tools.Util;

import ia.SortOrder;
import ia.Tag2;

import search.SearchManager;
import compat.CoverCompat;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * 搜索键盘界面联想、历史记录列表数据来源及界面展示适配器
 */
public class SearchSuggestAdapter extends BaseAdapter {
    /**
     * Used as the category in the platform's gaEvent calls when address rows are shown or clicked.
     */
    public final static String TAG = "SearchSuggestKeyAdapter";
    public final static int TYPE_CONTENT = 0;//联想词
    public final static int TYPE_LINK = 1;//URL链接
    public final static int TYPE_ADDRESS = 2;//备案地址
    /**
     * TYPE_TITLE marks the Integer section labels 1001, 1002 and 1003 that getItem returns.
     * TYPE_OTHER covers suggestions whose priority is outside 0 to 3; those rows get no inflated
     * view.
     */
    public final static int TYPE_TITLE = 3;
    public final static int TYPE_OTHER = 4;

    /**
     * A list copy of history; only the history delete handler and clear touch it, rebuilding or
     * emptying it together with the history array.
     */
    public LinkedList<String> historyItems = new LinkedList<String>();
    /**
     * Each SortOrder's priority chooses its view type, and its rank chooses the label text shown
     * beside it.
     */
    public SortOrder[] suggestions = new SortOrder[0];
    /**
     * Web items; update drops any whose name equals a history entry, so a term is not listed
     * twice.
     */
    public Tag2[] urlItems = new Tag2[0];
    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
    /**
     * One entry per fold toggle row: true shows the unfold text and icon, false the fold ones.
     * While this array is non-empty, local book rows hide their block view.
     */
    public Boolean[] localFolds = new Boolean[0];
    public String[] history = new String[0];
    /**
     * Query text, used to highlight titles, to refilter history after a delete and as a parameter
     * in logged events and detail navigation.
     */
    public String keyword = "";
    public Context context;

    /**
     * Both start null; platform is used unchecked in getView, so the constructor argument must be
     * non-null, while listener is null-checked before use.
     */
    public IPlatform platform = null;
    public OnRefreshListener listener = null;

    /**
     * All arrays start empty, so the adapter reports zero rows until an update call.
     */
    public SearchSuggestAdapter(Context context, IPlatform platform) {
        this.platform = platform;
        this.context = context;
    }

    /**
     * Called after a local book is opened and the platform's ClearInvalidBookListener reports
     * true, so the owner can reload its data.
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Each of the local, history and web sections adds one label row when non-empty; fold rows
     * have no label. For example, 2 suggestions, 3 local books, 1 fold, 2 history entries and no
     * web items give 2 + 1 + 3 + 1 + 1 + 2 = 10 rows.
     */
    public int getCount() {
        // 搜索结果
        return suggestions.length + (localBooks.length > 0 ? 1 : 0) + localBooks.length + localFolds.length //
                + (history.length > 0 ? 1 : 0) + history.length //
                + (urlItems.length > 0 ? 1 : 0) + urlItems.length;
    }

    /**
     * Maps a flat position to its item by peeling off sections in display order. It returns a
     * SortOrder, LocalSearchBookInfo, Boolean fold flag, history String or Tag2, or the Integer
     * 1001, 1002 or 1003 for a label. With getCount's example, position 6 leaves offset 4, which
     * is 3 after the local label and 0 after the books, so it returns localFolds[0]. Position 7
     * reaches offset 0 at the history check and returns 1002.
     */
    public Object getItem(int position) {
        // 搜索结果，可跳转详情
        if (position < suggestions.length) {
            return suggestions[position];
        }
        // From here on, the position is counted from the end of the suggestions.
        int offset = position - suggestions.length;

        // 标签“本地搜索”
        if (offset == 0 && localBooks.length > 0) {
            return 1001;// 标签
        } else if (localBooks.length > 0) {
            // Skip past the label row so offset indexes localBooks directly.
            offset--;
        }

        // 本地搜索结果
        if (offset < localBooks.length) {
            return localBooks[offset];
        }
        // Each section subtracts its own length, so the next section's test starts at zero.
        offset -= localBooks.length;

        //折叠更多
        if (offset < localFolds.length) {
            return localFolds[offset];
        }
        offset -= localFolds.length;

        // 标签“搜索历史”
        if (offset == 0 && history.length > 0) {
            return 1002;// 标签
        } else if (history.length > 0) {
            offset--;
        }
        // 搜索历史
        if (offset < history.length) {
            return history[offset];
        }
        offset -= history.length;

        // 标签“网络搜索”
        if (offset == 0 && urlItems.length > 0) {
            return 1003;// 标签
        } else if (urlItems.length > 0) {
            // After the web label, the remainder indexes urlItems with no further bound test, so
            // callers must pass positions below getCount().
            offset--;
        }
        //联想词
        return urlItems[offset];
    }

    /**
     * Ids are just positions, so they shift whenever an update changes the section sizes.
     */
    public long getItemId(int position) {
        return position;
    }

    /** 如果界面不用特殊化，界面则全部相同。则这个值置为：1 */
    public int getViewTypeCount() {
        // Must cover the five TYPE_ codes 0 to 4; Android requires every value from
        // getItemViewType to be below this count.
        return 5;
    }

    /**
     * 获取界面类型
     */
    public int getItemViewType(int position) {
        // Suggestion rows are typed from their priority alone. Every other row goes through
        // getItem: Integer labels become TYPE_TITLE, while books, fold flags, history and web
        // items all become TYPE_CONTENT, which getView separates again by position.
        if (position < suggestions.length) {
            switch (suggestions[position].priority) {
                case 0://书籍详情
                    return TYPE_ADDRESS;

                case 1://排行
                case 2://频道
                case 3://分类
                    return TYPE_LINK;

                default:
                    return TYPE_OTHER;
            }
        }

        Object item = getItem(position);

        if (item instanceof Integer) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fallback cover resource passed to every getCoverDrawable call below.
        int defaultCoverId = R.drawable.book_cover_default;
        // Stays null only for TYPE_OTHER with no convertView; the check at the end then
        // substitutes an empty View.
        View view = null;
        switch (getItemViewType(position)) {
            case TYPE_ADDRESS:
                // Address and link rows share one layout, so a recycled convertView of this type
                // is reused directly. The show event is logged only when a new view is inflated,
                // not on every bind.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.search_suggest_address_direct_detail_item, parent, false);
                    platform.gaEvent(TAG, "addressbar", "addressbar_show", null);
                } else {
                    view = convertView;
                }

                ImageView ivAddress = (ImageView) view.findViewById(R.id.search_suggest_direct_iv);
                TextView tvAddress = (TextView) view.findViewById(R.id.search_suggest_direct_name);
                TextView tvDescribe = (TextView) view.findViewById(R.id.search_suggest_direct_describe);
                TextView tvType = (TextView) view.findViewById(R.id.search_suggest_direct_type_book);
                TextView tvOption = (TextView) view.findViewById(R.id.search_suggest_direct_type_option);
                // The option text is shown for book rows and hidden for link rows, because both
                // use the same layout.
                tvOption.setVisibility(View.VISIBLE);
                SortOrder supplement = suggestions[position];
                Drawable cover = null;
                // When CoverCompat is off or the platform reports an app version below 101, the
                // shorter getCoverDrawable overload receives only the label. Otherwise the name,
                // the drawable currently in the ImageView and the ImageView itself are passed as
                // well.
                if (!CoverCompat.isEnabled() || platform.getAppVersion() < 101) {
                    cover = platform.getCoverDrawable(context, defaultCoverId, "", "", suggestions[position].label);
                } else {
                    cover = platform.getCoverDrawable(context, defaultCoverId, supplement.name, "", supplement.label,
                            ivAddress.getDrawable(), ivAddress);
                }
                ivAddress.setImageDrawable(cover);
                tvAddress.setText(supplement.name);
                tvDescribe.setText(supplement.description);
                // Reset to visible first, because a recycled view may have been hidden by a rank
                // of -1. Ranks 0 to 3 pick a label string, and any other rank leaves the text
                // unchanged.
                tvType.setVisibility(View.VISIBLE);
                switch (supplement.rank) {
                    case -1:
                        tvType.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        tvType.setText(context.getResources().getString(R.string.search_suggest_book_label_public));
                        break;
                    case 1:
                        tvType.setText(context.getResources().getString(R.string.search_suggest_book_label_comic));
                        break;
                    case 2:
                        tvType.setText(context.getResources().getString(R.string.search_suggest_book_label_magzine));
                        break;
                    case 3:
                        tvType.setText(context.getResources().getString(R.string.search_suggest_book_label_net));
                        break;
                }

                // Captured for the click listener, which opens the book detail with this row's
                // group, name and label and a source string ending in the keyword, then logs a
                // click event.
                final SortOrder book = supplement;

                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        platform.gotoBookDetail(book.group, book.name, null, book.label,
                                "搜索_搜索中间页_" + keyword);
                        BEvent.iEventClick("search", "book_detail", "", keyword);
                    }
                });

                break;
            case TYPE_LINK:
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.search_suggest_address_direct_detail_item, parent, false);
                    platform.gaEvent(TAG, "addressbar", "addressbar_show", null);
                } else {
                    view = convertView;
                }

                ImageView ivLink = (ImageView) view.findViewById(R.id.search_suggest_direct_iv);
                TextView tvTitle = (TextView) view.findViewById(R.id.search_suggest_direct_name);
                TextView tvUrl = (TextView) view.findViewById(R.id.search_suggest_direct_describe);
                TextView link_type = (TextView) view.findViewById(R.id.search_suggest_direct_type_book);
                TextView tvNoOption = (TextView) view.findViewById(R.id.search_suggest_direct_type_option);
                tvNoOption.setVisibility(View.INVISIBLE);
                SortOrder link = suggestions[position];
                Drawable cover1 = null;
                if (!CoverCompat.isEnabled() || platform.getAppVersion() < 101) {
                    cover1 = platform.getCoverDrawable(context, defaultCoverId, "", "", suggestions[position].label);
                } else {
                    cover1 = platform.getCoverDrawable(context, defaultCoverId, link.name, "", link.label,
                            ivLink.getDrawable(), ivLink);
                }
                ivLink.setImageDrawable(cover1);
                tvTitle.setText(link.name);
                tvUrl.setText(link.description);
                // Same visibility reset as the book row; here ranks 0 to 2 choose the label
                // strings.
                link_type.setVisibility(View.VISIBLE);
                switch (link.rank) {
                    case -1:
                        link_type.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        link_type.setText(context.getResources().getString(R.string.search_suggest_book_label_special));
                        break;
                    case 1:
                        link_type.setText(context.getResources().getString(R.string.search_suggest_book_label_active));
                        break;
                    case 2:
                        link_type.setText(context.getResources().getString(R.string.search_suggest_book_label_category));
                        break;
                }

                // The click target is chosen from priority, with the group passed through
                // appendURLParam. Priority 1 (the value of TYPE_LINK) opens a rank page, 2 a
                // channel and 3 a category; any other priority opens a web view on that URL. Each
                // branch logs a click event first.
                switch (link.priority) {
                    case TYPE_LINK:
                        final SortOrder linkItem = link;
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoRank(platform.appendURLParam(linkItem.group));
                            }
                        });
                        break;
                    case 2:
                        final SortOrder channelitem = link;
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoChannel(platform.appendURLParam(channelitem.group));
                            }
                        });
                        break;
                    case 3:
                        final SortOrder categoryitem = link;
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoCategory(platform.appendURLParam(categoryitem.group));
                            }
                        });
                        break;
                    default:
                        final SortOrder onlineitem = link;
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.openWebView2Url(platform.appendURLParam(onlineitem.group), -1, null);
                            }
                        });
                        break;
                }

                break;
            case TYPE_TITLE: {
                // Title rows reuse convertView only when its id is the title root layout;
                // otherwise a fresh title layout is inflated.
                if (convertView != null && convertView.getId() == R.id.search_result_root_layout) {
                    view = convertView;
                } else {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.searching_view_result_title_layout, parent, false);
                }

                TextView titleView = (TextView) view.findViewById(R.id.search_result_title);

                // TYPE_TITLE was returned only because getItem gave an Integer here. 1001 shows
                // the local title, 1002 the history title, and any other label, which is 1003, the
                // online title.
                int title = ((Integer) getItem(position));

                if (title == 1001) {
                    titleView.setText(R.string.search_result_local_title_text);
                } else if (title == 1002) {
                    titleView.setText(R.string.search_result_history_title_text);
                } else {
                    titleView.setText(R.string.search_result_online_title_text);
                }
                break;
            }
            case TYPE_OTHER:
                // Suggestions with a priority outside 0 to 3 get no layout; a recycled view is
                // returned as is, or an empty View when there is none.
                view = convertView;
                break;
            //本地搜索的书籍
            default: {
                // Re-derives the section position the same way getItem does, because the content
                // type covers local books, fold rows, history and web items alike. Suggestions
                // come first, so their count is removed.
                if (suggestions != null && suggestions.length > 0) {
                    position -= suggestions.length;
                }
                if (localBooks != null && localBooks.length > 0) {
                    // Drop the local label row; a remaining position below localBooks.length is a
                    // book.
                    position--;

                    if (position < localBooks.length) {
                        final int index = position;
                        // Content-type convertViews can come from any content section, so each
                        // layout is reused only when its root id matches and is inflated
                        // otherwise.
                        if (convertView != null && convertView.getId() == R.id.searching_view__content_item_local_view__root) {
                            view = convertView;
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(context);
                            view = inflater.inflate(R.layout.searching_view__content_item_local_view, parent, false);
                        }
                        TextView titleView = (TextView) view.findViewById(R.id.searching_view__content_item_local_view__title);
                        titleView.setText(ViewUtils.highlightKeyword(context, localBooks[index].mBookName, keyword));

                        TextView authorView = (TextView) view.findViewById(R.id.searching_view__content_item_local_view__author);
                        authorView.setText(localBooks[index].mAuthor);

                        ImageView coverView = (ImageView) view.findViewById(R.id.searching_view__content_item_local_view__cover);
                        coverView.setImageDrawable(platform.getCoverDrawable(context, defaultCoverId, "", localBooks[index].mCoverPath, ""));

                        // Tags the row with the book name; history and web rows are tagged with
                        // their title text instead.
                        view.setTag(localBooks[index].mBookName);

                        TextView stateView = (TextView) view.findViewById(R.id.searching_view__content_item_local_view__state);
                        stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_mdcolor));


                        // Only download status 4 gets the read label and click handlers. Any other
                        // status shows the download label and clears both listeners, so a recycled
                        // row does not keep a previous book's handler.
                        if (localBooks[index].mDownloadStatus == 4) {
                            stateView.setText(R.string.search_local_book_read);

                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Returns early when ViewUtils.isFastDoubleClick, given 1000
                                    // ms, reports a repeated tap, so one tap sequence does not
                                    // open the book twice.
                                    if (ViewUtils.isFastDoubleClick(1000L)) {
                                        return;
                                    }

                                    BEvent.iEventClick("search", "open_book", "GID.", keyword);
                                    platform.openLocalBook(localBooks[index], new ClearInvalidBookListener() {
                                        public void ClearInvalidBookFinish(boolean ret) {
                                            // The owner's refresh callback runs only when
                                            // openLocalBook's listener reports true, and only if
                                            // setListener has been called.
                                            if (ret) {
                                                if (SearchSuggestAdapter.this.listener != null) {
                                                    SearchSuggestAdapter.this.listener.onRefresh();
                                                }
                                            }
                                        }
                                    });
                                }
                            };

                            stateView.setOnClickListener(listener);
                            view.setOnClickListener(listener);
                        } else {
                            stateView.setOnClickListener(null);
                            view.setOnClickListener(null);

                            stateView.setText(R.string.search_local_book_down);
                        }

                        View block = view.findViewById(R.id.searching_view__content_item_local_view__block);
                        // The block view under each local book is hidden whenever fold rows exist
                        // and shown when there are none.
                        if (localFolds != null && localFolds.length != 0) {
                            block.setVisibility(View.GONE);
                        } else {
                            block.setVisibility(View.VISIBLE);
                        }

                        // Ends this case for a book row; positions past the local books continue
                        // below after their count is subtracted.
                        break;
                    }

                    position -= localBooks.length;
                }

                // Fold rows place the chosen icon on the left through
                // setCompoundDrawablesWithIntrinsicBounds, next to the fold or unfold text.
                if (localFolds != null && localFolds.length > 0) {
                    if (position < localFolds.length) {
                        if (convertView != null && convertView.getId() == R.id.searching_view__content_item_local_fold_view__root) {
                            view = convertView;
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(context);
                            view = inflater.inflate(R.layout.searching_view__content_item_local_fold_view, parent, false);
                        }
                        TextView tv = (TextView) view.findViewById(R.id.searching_view__content_item_local_fold_view__fold);

                        if (localFolds[position]) {
                            tv.setText(R.string.searching_view__local_book_unfold);
                            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                                    R.drawable.searching_view__content_item_local_fold_view__unfold_icon),
                                    null,
                                    null,
                                    null);

                        } else {
                            tv.setText(R.string.searching_view__local_book_fold);
                            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                                    R.drawable.searching_view__content_item_local_fold_view__fold_icon),
                                    null,
                                    null,
                                    null);

                        }

                        break;
                    }
                    position -= localFolds.length;
                }

                // Drop the history label row when history is non-empty; the remainder indexes
                // history, then the web section.
                if (history != null && history.length > 0) {
                    position--;
                }

                if (convertView != null && convertView.getId() == R.id.searching_view__content_item_view__root) {
                    view = convertView;
                } else {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.search_view_content_item_view, parent, false);
                }

                // History and web rows share one layout; the delete icon is shown only on history
                // rows.
                final ImageView deleteView = (ImageView) view.findViewById(R.id.searching_view__content_item_view__delete);
                String title = "";

                if (position < history.length) {
                    title = history[position];

                    deleteView.setVisibility(View.VISIBLE);
                    // The tag stores the history index, so the handler reads the entry at click
                    // time.
                    deleteView.setTag(position);
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Deletes the entry through SearchManager, reloads history filtered by
                            // the current keyword and rebuilds historyItems to match. It then
                            // hides the icon and notifies, so getCount and every row are
                            // recomputed.
                            int index = ((Integer) v.getTag());
                            String key = history[index];

                            SearchManager.getInstance().removeFromHistory(key);

                            history = SearchManager.getInstance().filterHistory(keyword);
                            historyItems.clear();
                            for (int i = 0; i < history.length; i++) {
                                historyItems.add(history[i]);
                            }
                            deleteView.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Positions past history index the web section. With 2 history entries, a
                    // remaining position of 3 gives index 1, which becomes 0 after the web label,
                    // so the row shows urlItems[0].
                    int index = position - history.length;

                    deleteView.setVisibility(View.GONE);

                    if (urlItems != null && urlItems.length > 0) {
                        index--;
                    }
                    title = urlItems[index].name;
                    int kind = urlItems[index].kind;
                }

                TextView titleView = (TextView) view.findViewById(R.id.searching_view__content_item_view__title);

                // History and web titles are both highlighted against keyword by
                // ViewUtils.highlightKeyword.
                titleView.setText(ViewUtils.highlightKeyword(context, title, keyword));

                view.setTag(title);
                // A 15 dp left padding, converted by Util.dipToPixel, is applied on every bind.
                view.setPadding(Util.dipToPixel(context, 15), 0, 0, 0);

                break;
            }
        }

        // Ensures getView never returns null; only TYPE_OTHER with no convertView reaches here
        // with view unset.
        if (view == null) {
            view = new View(context);
        }

        return view;
    }

    /**
     * Null suggestion, local, fold, history and web-item arrays become empty arrays so getCount and
     * getItem can read .length directly.
     */
    public void update(String word, LocalSearchBookInfo[] mLocalBooks, Boolean[] folds, String[] history, Tag2[] items, SortOrder[] supplement) {
        // Replaces every section at once and keeps each array's own order.
        keyword = word;

        this.suggestions = supplement == null ? new SortOrder[0] : supplement;
        localBooks = mLocalBooks == null ? new LocalSearchBookInfo[0] : mLocalBooks;
        localFolds = folds == null ? new Boolean[0] : folds;
        this.history = history == null ? new String[0] : history;

        // Removes web items whose name equals any history entry, packing the kept ones into mitems
        // and trimming them with Arrays.copyOf. For example, items named a, b and c with history b
        // give mitems a, c, null, offset 2, and urlItems a, c.
        if (this.history != null && items != null) {
            Tag2[] mitems = new Tag2[items.length];

            int offset = 0;
            for (int i = 0; i < items.length; i++) {
                Tag2 item = items[i];
                int j = 0;
                for (j = 0; j < this.history.length; j++) {
                    if (item.name.equals(this.history[j])) {
                        break;
                    }
                }

                // j reaches history.length only when the inner loop found no match.
                if (j == this.history.length) {
                    mitems[offset] = item;
                    offset++;
                }
            }
            items = Arrays.copyOf(mitems, offset);
        }

        // Null items become an empty array; non-null items were already filtered above.
        this.urlItems = items == null ? new Tag2[0] : items;

        this.notifyDataSetChanged();
    }

    /**
     * Replaces only local books and fold flags; suggestions, history and web items stay as last
     * set, and web items are not refiltered.
     */
    public void updateLocal(String word, LocalSearchBookInfo[] localBooks, Boolean[] folds) {
        keyword = word;
        this.localBooks = localBooks == null ? new LocalSearchBookInfo[0] : localBooks;
        this.localFolds = folds == null ? new Boolean[0] : folds;

        this.notifyDataSetChanged();
    }

    /**
     * Replaces only history; web items keep the filtering done against the history passed to the
     * last update call.
     */
    public void updateHistory(String word, String[] history) {
        keyword = word;
        this.history = history == null ? new String[0] : history;

        this.notifyDataSetChanged();
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Empties history and its list copy, so the history label and rows disappear; the other
     * sections stay.
     */
    public void clear() {
        historyItems.clear();
        history = new String[0];
        this.notifyDataSetChanged();
    }
}
