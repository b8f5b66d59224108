/*
 * Feeds a ListView with mixed search results: book entries, extra entries, author circles and ISBN
 * book details, held in one list. getItemViewType maps each item's type code to one of four row
 * layouts, getView inflates a row with a matching view holder or reuses the recycled one, and a
 * bind method fills it from the item's info object, cast to the class its type implies. The search
 * keyword set by setKeyword is used for highlighting on book, extra and ISBN rows. The ISBN row's
 * subscribe button calls SearchManager and posts the outcome back through the main-thread handler;
 * tag clicks go to an optional TagClickListener.
 */
package searchui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.read.R;
import com.torbedor.iReader.search.ui.LabelView;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.general.LabelGroup;
import com.torbedor.iReader.ui.general.RoundRectDrawable;

import compat.CoverCompat;
import searchmodel.Circle;
import searchmodel.BookInfo;
import searchmodel.BookDetail;
import ia.ItemExtra;
import searchmodel.SearchItem;
import search.SearchManager;
import yd.ViewUtils;
import com.torbedor.iReader.tools.UiUtil;

import java.util.ArrayList;

/**
 * 搜索结果列表的数据适配器
 *
 */
public class SearchResultAdapter extends BaseAdapter {

    public static final String TAG = "SearchBookListAdapter";
    /**
     * Type codes carried by each SearchItem; they decide which info class getView casts item.info
     * to.
     */
    public static final int STYLE_BOOK = 0;
    public static final int STYLE_AUTHOR = 1;
    public static final int STYLE_ISBN = 2;
    public static final int STYLE_EMPTY = 3;

    /**
     * Row layout kinds; they must stay within 0 to VIEW_TYPE_COUNT - 1 for ListView recycling to
     * work.
     */
    public static final int VIEW_TYPE_INVALID = -1;
    public static final int VIEW_TYPE_BOOK = 0;
    public static final int VIEW_TYPE_AUTHOR = 1;
    public static final int VIEW_TYPE_ISBN = 2;

    public static final int VIEW_TYPE_EMPTY = 3;

    public static final int VIEW_TYPE_COUNT = 4;

    public int state;

    /**
     * Final and filled in place, so setItems and addItems change the list the ListView already
     * reads.
     */
    public final ArrayList<SearchItem> items = new ArrayList<>();
    public Context context;
    public String keyword;

    public IPlatform platform;

    public TagClickListener tagClickListener;

    /**
     * Bound to the main looper so subscription callbacks touch views and items on the UI thread
     * whatever thread they arrive on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchResultAdapter(Context context, IPlatform platform) {
        this.context = context;
        this.platform = platform;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so the adapter offers no per-row identity.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 类型3的条目沿用书籍布局，未知类型显示为空视图
        switch (getItem(position).type) {
            case STYLE_AUTHOR: return VIEW_TYPE_AUTHOR;
            case STYLE_ISBN: return VIEW_TYPE_ISBN;
            case STYLE_BOOK: return VIEW_TYPE_BOOK;
            case STYLE_EMPTY: return VIEW_TYPE_BOOK;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The ListView passes back only a recycled view of the same view type, so a reused convertView
     * already carries the matching holder tag. Type 0 and type 3 items share the book layout and
     * may swap a row between bindBookItem and bindItemExtra.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItem item = getItem(position);
        View view = null;
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_AUTHOR:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.search_result_main_author_item,
                                    parent, false);

                    view.setTag(new AuthorViewHolder(view));
                    break;
                case VIEW_TYPE_ISBN:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.search_result_main_isbn_item,
                                    parent, false);
                    view.setTag(new IsbnViewHolder(view));
                    break;
                case VIEW_TYPE_BOOK:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.search_result_main_book_item,
                                    parent, false);
                    BookViewHolder viewHolder = new BookViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                // A bare view with no tag; the early return below keeps it away from the holder
                // cast.
                case VIEW_TYPE_EMPTY:
                    view = new View(context);
                    break;
                default:
                    view = convertView;
                    break;
            }
        } else {
            view = convertView;
        }

        switch (getItemViewType(position)) {
            case VIEW_TYPE_AUTHOR:
                bindAuthorItem(view, (Circle) item.info);
                break;
            case VIEW_TYPE_BOOK:
                // Compares against VIEW_TYPE_BOOK, which shares the value 0 with STYLE_BOOK, so
                // book items bind as BookInfo and type 3 items as ItemExtra.
                if (item.type == VIEW_TYPE_BOOK) {
                    bindBookItem(view, (BookInfo) item.info);
                } else {
                    bindItemExtra(view, (ItemExtra) item.info);
                }
                break;
            case VIEW_TYPE_ISBN:
                bindIsbnItem(view, (BookDetail) item.info);
                break;
            case VIEW_TYPE_EMPTY:
                return view;
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) view.getTag();
        // The last row hides its divider with INVISIBLE rather than GONE, so all rows keep the
        // same height.
        if (position == getCount() - 1) {
            baseViewHolder.splitLine.setVisibility(View.INVISIBLE);
        } else {
            baseViewHolder.splitLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Neither this method nor addItems notifies the list; the caller must call
     * notifyDataSetChanged afterwards for rows to update.
     */
    public void setItems(SearchItem[] items) {
        this.items.clear();
        for (SearchItem item : items) {
            this.items.add(item);
        }
    }

    public void addItems(SearchItem[] items) {
        for (SearchItem item : items) {
            this.items.add(item);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Both cover branches use the shared default drawable. The richer overload also receives the
     * ImageView and its current drawable, and is used only when CoverCompat is supported and the
     * platform reports version 101 or higher.
     */
    private void bindBookItem(View itemView, BookInfo item) {
        BookViewHolder holder = (BookViewHolder) itemView.getTag();
        Drawable cover = null;
        int defaultResourceId = R.drawable.book_cover_default;
        if (CoverCompat.isSupported() && platform.getAppVersion() >= 101) {
            cover = platform.getCoverDrawable(context, defaultResourceId,
                    item.displayBookName, "", item.picUrl,
                    holder.cover.getDrawable(), holder.cover);
        } else {
            cover = platform.getCoverDrawable(context, defaultResourceId,
                    "", "", item.picUrl);
        }
        // The cover is shown and the author icon hidden because a recycled book row may still
        // carry a state left by a previous bind.
        holder.cover.setVisibility(View.VISIBLE);
        holder.authorIcon.setVisibility(View.GONE);
        holder.cover.setImageDrawable(cover);
        BookViewHolder.getLabelGroup(holder).setVisibility(View.VISIBLE);
        BookViewHolder.getLabelGroup(holder).setLabels(item.tags);
        // A new listener is set on each bind, and the TagClickListener is looked up at click time,
        // so it may be registered after the rows are drawn. The clicked child is cast to LabelView
        // and its text passed on.
        BookViewHolder.getLabelGroup(holder).setOnItemClickLis(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (getTagClickListener(SearchResultAdapter.this) != null) {
                    getTagClickListener(SearchResultAdapter.this).onTagClick(((LabelView) view).getText());
                }
            }
        });
        BookViewHolder.getTitleView(holder).setTitle(item.displayBookName);
        BookViewHolder.getTitleView(holder).setAuthor(item.author);
        BookViewHolder.getTitleView(holder).setKey(keyword);
        // The local-book lookup runs on each bind, but its download status does not affect what is
        // shown.
        LocalSearchBookInfo localSearchBookInfo = platform.getLocalBook(item.bookId, item.fileName);
        if (localSearchBookInfo != null) {
            int dlStatus = localSearchBookInfo.mDownloadStatus;
        }
        BookViewHolder.getTitleView(holder).setDescription(item.description);
        // The title view is refreshed once after all its fields are set.
        BookViewHolder.getTitleView(holder).refresh();
    }

    /**
     * Fills a book-layout row for an extra item: the cover and text come from the ItemExtra, and
     * the type icon and label group are hidden so that no tags are left over from a book item that
     * used the same recycled row.
     */
    private void bindItemExtra(View itemView, ItemExtra item) {
        BookViewHolder holder = (BookViewHolder) itemView.getTag();
        BookViewHolder.getItemView(holder).setVisibility(View.VISIBLE);
        Drawable cover = null;
        int defaultResourceId = R.drawable.book_cover_default;
        if (CoverCompat.isSupported() && platform.getAppVersion() >= 101) {
            cover = platform.getCoverDrawable(context, defaultResourceId,
                    item.name, "", item.coverUrl,
                    holder.cover.getDrawable(), holder.cover);
        } else {
            cover = platform.getCoverDrawable(context, defaultResourceId,
                    "", "", item.coverUrl);
        }
        holder.cover.setVisibility(View.VISIBLE);
        holder.cover.setImageDrawable(cover);
        holder.typeIcon.setVisibility(View.GONE);
        BookViewHolder.getLabelGroup(holder).setVisibility(View.GONE);
        BookViewHolder.getTitleView(holder).setTitle(item.name);
        BookViewHolder.getTitleView(holder).setAuthor(item.author);
        BookViewHolder.getTitleView(holder).setDescription(item.description);
        BookViewHolder.getTitleView(holder).setKey(keyword);
        BookViewHolder.getTitleView(holder).refresh();
    }

    /**
     * ISBN rows highlight the keyword in name and author. The unsubscribed view carries the ISBN
     * in its tag, so a recycled row always subscribes the item it was last bound to.
     */
    private void bindIsbnItem(View view, BookDetail item) {
        IsbnViewHolder holder = (IsbnViewHolder) view.getTag();
        int defaultResourceId = R.drawable.book_cover_default;
        Drawable cover = null;
        if (CoverCompat.isSupported() && this.platform.getAppVersion() >= 101) {
            cover = this.platform.getCoverDrawable(this.context,
                    defaultResourceId, item.bookName, "",
                    item.picUrl, holder.cover.getDrawable(), holder.cover);
        } else {
            cover = this.platform.getCoverDrawable(this.context,
                    defaultResourceId, "", "", item.picUrl);
        }
        holder.cover.setImageDrawable(cover);
        holder.typeIcon.setVisibility(View.GONE);

        IsbnViewHolder.getNameView(holder).setText(ViewUtils.highlightKeyword(context, item.bookName, keyword));
        IsbnViewHolder.getAuthorView(holder).setText(ViewUtils.highlightKeyword(context, item.author, keyword));
        final TextView subscribedView = IsbnViewHolder.getSubscriptionStatusView(holder);
        final TextView unsubscribedView = IsbnViewHolder.getNoSubscriptionStatusView(holder);
        unsubscribedView.setTag(item.isbn);
        unsubscribedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscribed state is shown at once, before the request returns; the error
                // callback switches it back.
                subscribedView.setVisibility(View.VISIBLE);
                unsubscribedView.setVisibility(View.GONE);

                SearchManager.getInstance().searchNovel((String) v.getTag(), new SearchManager.NoArgCallback() {
                    @Override
                    public void onSuccess() {
                        // Setting isbnNotice on success makes later binds of this item show the
                        // subscribed state.
                        getMainHandler(SearchResultAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook Success");
                                item.isbnNotice = true;
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        getMainHandler(SearchResultAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook error");
                                subscribedView.setVisibility(View.GONE);
                                unsubscribedView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
        // Bind-time state comes from item.isbnNotice (the server's notice flag), which the success
        // callback also sets.
        if (item.isbnNotice) {
            subscribedView.setVisibility(View.VISIBLE);
            // Bind uses INVISIBLE, while the click handler uses GONE, so after binding both badges
            // keep their layout space.
            unsubscribedView.setVisibility(View.INVISIBLE);
        } else {
            subscribedView.setVisibility(View.INVISIBLE);
            unsubscribedView.setVisibility(View.VISIBLE);
        }

        TextView scoreView = IsbnViewHolder.getScoreView(holder);
        // A null or empty score hides the view; otherwise the score is inserted into the format
        // string resource.
        if (TextUtils.isEmpty(item.score)) {
            scoreView.setVisibility(View.GONE);
        } else {
            scoreView.setText(String.format(this.context.getString(R.string.search_result_view__isbn_score), item.score));
            scoreView.setVisibility(View.VISIBLE);
        }

        // Only a value of exactly 1 selects the HTML-styled resource, parsed by toSpanned; any
        // other value shows the plain default text.
        if (item.hasPbook == 1) {
            IsbnViewHolder.getOnlineStatusView(holder).setText(toSpanned(this.context.getResources().getString(R.string.search_result_view__isbn_offline_status_haspbook)));
        } else {
            IsbnViewHolder.getOnlineStatusView(holder).setText(this.context.getString(R.string.search_result_view_isbn_online_staus_default));
        }
    }

    private void bindAuthorItem(View view, Circle item) {
        AuthorViewHolder holder = (AuthorViewHolder) view.getTag();
        int defaultResourceId = R.drawable.search_result_view__author_item_view__icon;
        Drawable cover = null;
        // Three cover paths: the richer overload with the author icon default when supported;
        // otherwise a non-empty iconUrl uses the blank author picture as default, and an empty or
        // null one falls back to the author icon default.
        if (CoverCompat.isSupported() && this.platform.getAppVersion() >= 101) {
            cover = this.platform.getCoverDrawable(this.context,
                    defaultResourceId, item.authorName, "",
                    item.iconUrl, holder.cover.getDrawable(),
                    holder.cover);
        } else if (item.iconUrl != null && item.iconUrl.length() != 0)
            cover = this.platform.getCoverDrawable(this.context,
                    R.drawable.blank_author_picture, "", "",
                    item.iconUrl);
        else {
            cover = this.platform.getCoverDrawable(this.context,
                    defaultResourceId, "", "", item.iconUrl);
        }
        // Author rows draw into authorIcon and keep the cover INVISIBLE so the row keeps the same
        // layout as book rows.
        holder.authorIcon.setVisibility(View.VISIBLE);
        holder.authorIcon.setImageDrawable(cover);
        holder.cover.setVisibility(View.INVISIBLE);
        holder.typeIcon.setVisibility(View.GONE);
        AuthorViewHolder.getNameView(holder).setText(item.authorName);
        AuthorViewHolder.getDescriptionView(holder).setText(item.synopsis);
    }

    /**
     * Static accessors used by the anonymous listeners above to reach adapter state.
     */
    public static Handler getMainHandler(SearchResultAdapter adapter) {
        return adapter.mainHandler;
    }

    public static TagClickListener getTagClickListener(SearchResultAdapter adapter) {
        return adapter.tagClickListener;
    }

    /**
     * Converts the resource string's HTML markup into styled text for the online status view.
     */
    public Spanned toSpanned(String htmlSource) {
        return Html.fromHtml(htmlSource);
    }

    /**
     * Receives the text of a tapped tag label from a book row.
     */
    public static interface TagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Looks up views common to all three row layouts by the same ids; each subclass adds its
     * layout-specific views.
     */
    public static class BaseViewHolder {
        public ImageView cover;
        public ImageView typeIcon;
        public View splitLine;
        public ImageView authorIcon;

        public BaseViewHolder(View itemView) {
            cover = (ImageView) itemView.findViewById(R.id.search_result_book_item_view__icon);
            typeIcon = (ImageView) itemView.findViewById(R.id.search_result_book_item_view__type_icon);
            splitLine = itemView.findViewById(R.id.search_result_book_item_view__splite);
            authorIcon = (ImageView) itemView.findViewById(R.id.search_result_book_item_view__author_icon);
        }
    }

    /**
     * Holds the label group and the combined title panel; book and extra rows share this holder.
     */
    public static class BookViewHolder extends BaseViewHolder {
        public final View itemView;
        public final LabelGroup labelGroup;
        public final SearchContentMarkTextView titleView;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (SearchContentMarkTextView) itemView.findViewById(R.id.title_info_panel);
            labelGroup = (LabelGroup) this.itemView.findViewById(R.id.search_result_label_group);
        }

        public static LabelGroup getLabelGroup(BookViewHolder viewHolder) {
            return viewHolder.labelGroup;
        }

        public static View getItemView(BookViewHolder holder) {
            return holder.itemView;
        }

        public static SearchContentMarkTextView getTitleView(BookViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * Adds only the author name and synopsis text views.
     */
    public static class AuthorViewHolder extends BaseViewHolder {

        public final View itemView;
        public final TextView nameView;
        public final TextView descriptionView;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__author_name);
            descriptionView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__author_description);
        }

        public static TextView getNameView(AuthorViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDescriptionView(AuthorViewHolder holder) {
            return holder.descriptionView;
        }
    }

    /**
     * Backgrounds are built in code once per inflated row, so recycled rows keep them.
     */
    public static class IsbnViewHolder extends BaseViewHolder {
        public View itemView;
        public TextView scoreView;
        public TextView authorView;
        public TextView nameView;
        public TextView noSubscriptionStatusView;
        public TextView onlineStatusView;
        public TextView subscriptionStatusView;

        public IsbnViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_name);
            authorView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_author);

            subscriptionStatusView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_subscription_status);
            // The subscribed badge gets a plain framed rectangle with a single frame color.
            RoundRectDrawable roundRectDrawable = new RoundRectDrawable(0);
            roundRectDrawable.setFrameColor(Color.rgb(153, 153, 153));
            roundRectDrawable.setHasFrame(true);
            subscriptionStatusView.setBackgroundDrawable(roundRectDrawable);

            noSubscriptionStatusView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_no_subscription_status);
            Drawable defaultDrawable = new RoundRectDrawable(0);
            ((RoundRectDrawable) defaultDrawable).setFrameColor(Color.rgb(255, 186, 0));
            ((RoundRectDrawable) defaultDrawable).setHasFrame(true);

            Drawable otherDrawable = new RoundRectDrawable(0);
            ((RoundRectDrawable) otherDrawable).setFrameColor(Color.rgb(255, 156, 0));
            ((RoundRectDrawable) otherDrawable).setHasFrame(true);

            // The unsubscribed badge gets a state list built from two framed drawables, so its
            // frame color changes with the press state.
            StateListDrawable listDrawable = UiUtil.getPressedStateDrawable(defaultDrawable, otherDrawable);
            noSubscriptionStatusView.setBackgroundDrawable(listDrawable);

            scoreView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_score);
            onlineStatusView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_online_status);
        }

        public static TextView getNoSubscriptionStatusView(IsbnViewHolder viewHolder) {
            return viewHolder.noSubscriptionStatusView;
        }

        public static TextView getAuthorView(IsbnViewHolder viewHolder) {
            return viewHolder.authorView;
        }

        public static TextView getScoreView(IsbnViewHolder viewHolder) {
            return viewHolder.scoreView;
        }

        public static TextView getOnlineStatusView(IsbnViewHolder viewHolder) {
            return viewHolder.onlineStatusView;
        }

        public static TextView getSubscriptionStatusView(IsbnViewHolder viewHolder) {
            return viewHolder.subscriptionStatusView;
        }

        public static TextView getNameView(IsbnViewHolder viewHolder) {
            return viewHolder.nameView;
        }
    }

}
