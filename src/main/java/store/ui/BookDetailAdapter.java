/*
 * Feeds a RecyclerView for a book detail screen from a flat list of BookDescTypeBean rows, each
 * holding an integer type and an untyped data payload. A row's type is also its view type.
 * createItemView builds the matching view in code or from a layout and attaches click listeners
 * that receive this adapter, and bindItemView casts the payload to what that type expects and
 * fills the view. insertItemSorted and addItems place rows by ascending type, removeItemsByType
 * drops rows by type, and each of these issues the matching notify call. Comment and reply rows
 * look at the next row to choose their divider and padding, and more-reply rows look back for
 * their parent comment, so row order affects binding. Many bind branches guard on existing text,
 * tag, adapter or children, so binding the same view again skips the rebuild.
 */
package store.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.category.BookDetailFragment;
import app.comment.BookDetailPresenter;
import app.comment.CommentPresenter;
import comment.view.CommentViewCreator;
import store.decor.StorePositionDecoration;

import java.util.ArrayList;
import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.BookDetailViewHolder> {

    /**
     * The numeric values also act as sort keys for insertItemSorted and addItems, so changing a
     * constant's number changes where its rows are placed in the list.
     */
    public static final int TYPE_COVER = 0;// 书籍封面信息 banner
    public static final int TYPE_PREVIEW = 1;// 书籍预览
    public static final int TYPE_DESCRIPTION = 2;// 书籍内容简介
    public static final int TYPE_TAGS = 3;// 书籍所属类别的tag标签
    public static final int TYPE_EXPAND = 4;// 展开全部简介
    public static final int TYPE_COMMENT_DIVIDER = 5;// 评论上面的 1px 分割线
    public static final int TYPE_COMMENT_HEADER = 6;// 热门评论标题及评论按钮一行
    public static final int TYPE_COMMENT = 7;// 热评item
    public static final int TYPE_COMMENT_REPLY = 8;// 热评回复item
    public static final int TYPE_MORE_REPLY = 9;// 点击更多的回复
    public static final int TYPE_ALL_COMMENT = 10;// 全部评论参见全部
    public static final int TYPE_RELATED_DIVIDER = 11;// 猜你喜欢头上的分割线
    public static final int TYPE_RELATED = 12;// 猜你喜欢
    public static final int TYPE_VOLUMES = 13;// 书籍分卷信息
    public static final int TYPE_BOOK_INFO_TITLE = 14;// 书籍信息标题
    public static final int TYPE_BOOK_INFO_FIRST = 15;// 书籍信息
    public static final int TYPE_BOOK_INFO_SECOND = 16;// 书籍信息
    public static final int TYPE_BOOK_INFO_THIRD = 17;// 书籍信息
    public static final int TYPE_BOOK_INFO_FOURTH = 18;// 书籍信息
    public static final int TYPE_FOOTER = 19;// 底部说明

    /**
     * Computed once from the application context at construction. bindReplyView uses the first as
     * the right inset of a reply's divider line and the second as the bottom padding of the last
     * reply in a group.
     */
    private int replyLinePadding = Util.dipToPixel(APP.getAppContext(), 16);
    private int replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);

    /**
     * Rows in display order. getItems hands out this same list, so changes made through it do not
     * fire any notify call.
     */
    private List<BookDescTypeBean> items = new ArrayList<BookDescTypeBean>();
    /**
     * Supplies the context for the more-reply layout and the volume items, and is passed on to
     * PreviewAdapter.
     */
    BookDetailFragment host;
    /**
     * Stored as given: the field named bookDetailListener holds the CommentPresenter and
     * commentListener holds the BookDetailPresenter.
     */
    CommentPresenter bookDetailListener;
    BookDetailPresenter commentListener;

    public BookDetailAdapter(BookDetailFragment host, CommentPresenter bookDetailListener, BookDetailPresenter commentListener) {
        this.host = host;
        this.bookDetailListener = bookDetailListener;
        this.commentListener = commentListener;
    }

    /**
     * Appends with no notify call and without type ordering. If the adapter is already showing
     * rows, the caller must refresh the view itself, for example with notifyDataSetChanged.
     */
    public void addItem(BookDescTypeBean item) {
        items.add(item);
    }

    /**
     * Removes every row of the given type and notifies each removal at its current index.
     */
    public void removeItemsByType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                items.remove(i);
                notifyItemRemoved(i);
                // Stepping back re-checks the index that the following row has just moved into.
                // Example: types [6,7,7,8] with type 7: i=1 is removed, giving [6,7,8], and i
                // returns to 1, which removes the second 7 and leaves [6,8].
                i--;
            }
        }
    }

    /**
     * 按 type 顺序插入，已存在同类型的 item 时不插入
     */
    public void insertItemSorted(BookDescTypeBean item) {
        // Scans from the end and inserts right after the last item whose type is lower. When no
        // item has a lower type, the item is inserted at the front.
        for (int i = items.size() - 1; i >= 0; i--) {
            // A matching type anywhere stops the insert, so each type appears at
            // most once through this path.
            if (items.get(i).type == item.type)// 已存在
                return;

            // Example: types [0,2,5] with an insert of type 3. At i=2, 5 is not lower. At i=1, 2
            // is lower, so the row goes in at index 2, giving [0,2,3,5]. The duplicate check
            // depends on ascending order, because the scan stops at the first lower type and never
            // looks at rows before it.
            if (items.get(i).type < item.type) {
                items.add(i + 1, item);
                notifyItemInserted(i + 1);
                return;
            }
        }
        // Reached when the list is empty or every row's type is higher than the new one. Example:
        // inserting type 0 into [2,5] gives [0,2,5].
        items.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Places the whole batch using only the type of its first element as the key. The batch's own
     * order is kept as given and is not checked.
     */
    public void addItems(List<BookDescTypeBean> items) {
        if (items == null || items.size() == 0)
            return;
        BookDescTypeBean targetItem = items.get(0);
        // The batch goes before the first row whose type is higher. Example: existing types
        // [0,2,12,19] and a three-row batch starting at type 7: at i=2, 12 > 7, so the batch is
        // inserted at 2 and notifyItemRangeInserted(2, 3) is sent.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).type > targetItem.type) {
                this.items.addAll(i, items);
                notifyItemRangeInserted(i, items.size());
                return;
            }
        }

        // No existing item has a higher type, so the batch can only be appended. It is appended
        // when the list is empty or its last type is lower than or equal to the batch's first type.
        int itemCount = this.items.size();
        if (itemCount == 0 || this.items.get(itemCount - 1).type <= targetItem.type) {
            this.items.addAll(items);
            // itemCount was read before addAll, so the notified range starts at the first appended
            // index.
            notifyItemRangeInserted(itemCount, items.size());
        }
    }

    /**
     * Linear scan that returns the first row of the type, or null when there is none, so callers
     * must check for null.
     */
    public BookDescTypeBean getItemByType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                return items.get(i);
            }
        }
        return null;
    }

    public List<BookDescTypeBean> getItems() {
        return items;
    }

    /**
     * Compares by reference, not equals. A bean with the same content but a different instance
     * gives -1.
     */
    public int indexOfItem(BookDescTypeBean item) {
        for (int i = 0; i < items.size(); i++) {
            if (item == items.get(i))
                return i;
        }
        return -1;
    }

    /**
     * viewType is the row's type as returned by getItemViewType.
     */
    @Override
    public BookDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BookDetailViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder caches no child views, so binding finds children by index or id on every call.
     */
    public static class BookDetailViewHolder extends RecyclerView.ViewHolder {

        public BookDetailViewHolder(View root) {
            super(root);
        }
    }

    /**
     * The row type is the view type, so RecyclerView only reuses a view for rows of the same type.
     * The casts in bindItemView depend on this.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Builds the view for one row type. For a viewType with no case, view stays null, and
     * RecyclerView.ViewHolder rejects a null itemView with an IllegalArgumentException.
     */
    public BookDetailViewHolder createItemView(ViewGroup parent,
                                               int viewType) {
        View view = null;
        Context context = parent.getContext();
        long t = System.currentTimeMillis();
        switch (viewType) {

            case TYPE_COVER:// 书籍封面 banner
            {
                FrameLayout container = new FrameLayout(context);
                view = container;
                // The cover is 337dp tall, plus IMenu.MENU_HEAD_HEI on API 19 and above.
                // bindItemView has no branch for this type, so this adapter adds no children to
                // the container.
                int dipToPixel = Util.dipToPixel(context, 337);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    dipToPixel += IMenu.MENU_HEAD_HEI;
                }
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dipToPixel));
            }
            break;
            case TYPE_PREVIEW:// 横屏预览图片
            {
                StoreHorRecycleView container = new StoreHorRecycleView(context);
                view = container;
                // 142dp is set both as the layout height and through setHeight. The 10dp top
                // padding is taken from within that height.
                int dipToPixel = Util.dipToPixel(context, 130 + 12);
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dipToPixel));
                container.setHeight(dipToPixel);
                container.setPadding(0, Util.dipToPixel(context, 10), 0, 0);
                // The previews scroll horizontally. The adapter that supplies them is attached
                // later, in bindItemView.
                container.setLayoutManager(new ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                container.addItemDecoration(new StorePositionDecoration());
            }
            break;
            case TYPE_DESCRIPTION: {
                // The text is filled once in bindItemView. A tap goes to DescriptionClickListener,
                // which holds this adapter.
                DescriptionTextView container = new DescriptionTextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = Util.dipToPixel(context, 16);
                container.setPadding(padding, padding, padding, Util.dipToPixel(context, 10));

                container.setBackgroundResource(R.drawable.online_btn_bg_selector);
                container.setOnClickListener(new DescriptionClickListener(this));
            }
            break;
            case TYPE_TAGS: {
                // The scroll view's only child is a horizontal LinearLayout. bindItemView fetches
                // it with getChildAt(0) and fills it with one chip per tag.
                ZYHorizontalScrollView container = new ZYHorizontalScrollView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setHorizontalScrollBarEnabled(false);
                container.setVerticalScrollBarEnabled(false);

                int padding = Util.dipToPixel(context, 16);
                container.setPadding(padding, 0, padding, 0);
                LinearLayout lay = new LinearLayout(context);
                container.addView(lay);
                lay.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                lay.setOrientation(LinearLayout.HORIZONTAL);
                int paddTemp = Util.dipToPixel(context, 5);
                lay.setPadding(0, paddTemp, 0, paddTemp);
            }
            break;
            case TYPE_EXPAND: {

                // A 50dp tappable row. Its label comes from the row's String payload at bind time.
                TextView container = new TextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(context, 50)));
                container.setGravity(Gravity.CENTER);
                container.setTextColor(Color.parseColor("#222222"));
                container.setTextSize(13.0f);
                container.setBackgroundResource(R.drawable.online_btn_bg_selector);
                container.setOnClickListener(new ExpandClickListener(this));
            }
            break;
            case TYPE_COMMENT_DIVIDER: {
                // The height is 1 raw pixel, not 1dp, so the line stays one pixel thick at any
                // density.
                View container = new View(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                container.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
            break;
            case TYPE_COMMENT_HEADER: {
                // The title has weight 1, so it takes the remaining width and pushes the action
                // text to the right edge. That action text has a 10dp right margin.
                LinearLayout container = new LinearLayout(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = Util.dipToPixel(context, 16);
                container.setPadding(padding, padding, 0, Util.dipToPixel(context, 10));
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER_VERTICAL);

                TextView text = new TextView(context);
                text.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                text.setTextSize(15f);
                text.setTextColor(Color.parseColor("#222222"));
                text.setText(R.string.book_detail_hot_comment);
                container.addView(text);

                TextView text2 = new TextView(context);
                LinearLayout.LayoutParams lay2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lay2.rightMargin = Util.dipToPixel(context, 10);
                text2.setLayoutParams(lay2);
                int p = Util.dipToPixel(context, 3);
                int p2 = Util.dipToPixel(context, 6);
                text2.setPadding(p2, p, p2, p);
                text2.setTextColor(Color.parseColor("#999999"));
                text2.setTextSize(12f);
                text2.setText(R.string.book_detail_comment);
                text2.setBackgroundResource(R.drawable.online_btn_bg_selector);
                container.addView(text2);
                // A tap on the action text is handled by a RetryClickListener built with this
                // adapter.
                text2.setOnClickListener(new RetryClickListener(this));
            }
            break;
            case TYPE_COMMENT: {
                CommentViewCreator creator = new CommentViewCreator();
                // The cast matters because bindItemView and bindCommentView treat holder.itemView
                // as a BottomLineLinearLayout and look up its children by id.
                view = (BottomLineLinearLayout) creator.createView(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            break;
            case TYPE_COMMENT_REPLY: {
                // Inflating with a null parent drops the root's layout params, so RecyclerView
                // params are set afterwards. bindItemView casts this root to
                // BottomLineLinearLayout, so the layout's root must be of that class.
                view = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            break;
            case TYPE_MORE_REPLY: {
                // Inflated with the host fragment's context instead of the parent's. The text view
                // gets its listener once here, and bindItemView later stores the parent comment on
                // it as a tag.
                view = View.inflate(host.getContext(), R.layout.comment_more_reply_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView more = (TextView) view.findViewById(R.id.more_reply_text);
                more.setOnClickListener(new CommentClickListener(this));
            }
            break;
            case TYPE_ALL_COMMENT: {
                // The label set here is a default. bindItemView replaces the text and color from
                // the row's String payload.
                TextView container = new TextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(context, 50)));
                container.setGravity(Gravity.CENTER);
                container.setTextSize(13f);
                container.setTextColor(Color.parseColor("#222222"));
                container.setText(R.string.book_detail_all_comment);
                container.setBackgroundResource(R.drawable.online_btn_bg_selector);
                // A tap on this row goes to a LoadMoreRetryListener built with this adapter.
                container.setOnClickListener(new LoadMoreRetryListener(this));
            }
            break;
            case TYPE_RELATED_DIVIDER:// 猜你喜欢的上面的分割线
            {
                View container = new View(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                container.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
            break;
            case TYPE_RELATED:// 猜你喜欢
            {
                // The children are fixed in this order: 0 is the title, 1 is the GuessLikeView and
                // 2 is the change button. bindItemView reaches them with getChildAt(1) and
                // getChildAt(2), so adding a child ahead of them breaks those casts.
                BottomLineLinearLayout container = new BottomLineLinearLayout(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setOrientation(BottomLineLinearLayout.VERTICAL);
                container.setLineEnable(true);
                container.setLineColor(Color.parseColor("#eeeeee"));
                container.setLineHeight(1);

                TextView title = new TextView(context);
                LinearLayout.LayoutParams titLay = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = Util.dipToPixel(context, 16);
                titLay.bottomMargin = margin;
                titLay.topMargin = margin;
                titLay.leftMargin = margin;
                title.setLayoutParams(titLay);
                title.setTextSize(15f);
                title.setTextColor(Color.parseColor("#222222"));
                title.setText(R.string.book_detail_related);
                container.addView(title);

                GuessLikeView like = new GuessLikeView(context);
                LinearLayout.LayoutParams likLay = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                margin = Util.dipToPixel(context, 8);
                likLay.bottomMargin = margin;
                likLay.rightMargin = margin;
                likLay.leftMargin = margin;
                like.setLayoutParams(likLay);
                container.addView(like);

                // change
                TextView changeTxt = new TextView(context);
                changeTxt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 50)));
                changeTxt.setBackgroundResource(R.drawable.online_btn_bg_selector);
                changeTxt.setGravity(Gravity.CENTER);
                changeTxt.setTextColor(Color.parseColor("#222222"));
                changeTxt.setTextSize(13.0f);
                changeTxt.setText(R.string.book_detail_guess_like_next);
                container.addView(changeTxt);

                // The listener is given the GuessLikeView of this same row, so the button acts on
                // the books shown beside it.
                changeTxt.setOnClickListener(new MayLikeChangeListener(this, like));
            }
            break;
            case TYPE_VOLUMES:// 卷信息
            {
                // The children are 0, the title, and 1, a 155dp horizontal scroll view. The scroll
                // view's single LinearLayout is what bindRelatedBooks fills with volume items.
                BottomLineLinearLayout container = new BottomLineLinearLayout(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setLineEnable(true);
                container.setLineColor(Color.parseColor("#eeeeee"));
                container.setLineHeight(1);
                container.setOrientation(BottomLineLinearLayout.VERTICAL);

                TextView title = new TextView(context);
                LinearLayout.LayoutParams titLay = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = Util.dipToPixel(context, 16);
                titLay.bottomMargin = margin;
                titLay.topMargin = margin;
                titLay.leftMargin = margin;
                title.setLayoutParams(titLay);
                title.setTextColor(Color.parseColor("#222222"));
                title.setTextSize(15f);
                title.setText(R.string.kr_book_volumes_list_title);
                container.addView(title);

                ZYHorizontalScrollView scroll = new ZYHorizontalScrollView(context);
                scroll.setHorizontalScrollBarEnabled(false);
                scroll.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams scrollLay = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(context, 155));
                scrollLay.bottomMargin = Util.dipToPixel(context, 8);
                scroll.setLayoutParams(scrollLay);
                container.addView(scroll);
                LinearLayout lay = new LinearLayout(context);
                lay.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                lay.setOrientation(LinearLayout.HORIZONTAL);
                scroll.addView(lay);
            }
            break;
            case TYPE_BOOK_INFO_TITLE: //书籍信息
            {
                TextView container = new TextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = Util.dipToPixel(context, 16);
                container.setPadding(padding, padding, 0, Util.dipToPixel(context, 8));
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.setTextColor(Color.parseColor("#222222"));
                container.setTextSize(15f);
                container.setText(R.string.book_detail_bookinfo);
            }
            break;
            case TYPE_BOOK_INFO_FIRST: //书籍信息
            case TYPE_BOOK_INFO_SECOND: //书籍信息
            case TYPE_BOOK_INFO_THIRD: //书籍信息
            case TYPE_BOOK_INFO_FOURTH: //书籍信息
            {
                // The four info types share one view shape, but because their type values differ,
                // RecyclerView keeps a separate recycle pool for each.
                TextView container = new TextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                container.setGravity(Gravity.CENTER);
                container.setTextColor(Color.parseColor("#999999"));
                container.setTextSize(14f);
            }
            break;
            case TYPE_FOOTER: //底部说明
            {
                // Same shape as the info rows, with a 60dp bottom padding added below the last
                // line.
                TextView container = new TextView(context);
                view = container;
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, Util.dipToPixel(context, 60));
                container.setGravity(Gravity.CENTER);
                container.setTextColor(Color.parseColor("#999999"));
                container.setTextSize(14f);
            }
            break;
        }
        return new BookDetailViewHolder(view);
    }

    /**
     * Fills a row's view from its payload. TYPE_COVER, TYPE_COMMENT_DIVIDER, TYPE_COMMENT_HEADER,
     * TYPE_RELATED_DIVIDER and TYPE_BOOK_INFO_TITLE have no case, so their views stay as
     * createItemView left them. Returning early on null data has the same effect as break, since
     * nothing follows the switch.
     */
    public void bindItemView(final BookDetailViewHolder holder,
                             final int position) {
        Object data = items.get(position).data;
        final long t = System.currentTimeMillis();
        switch (getItemViewType(position)) {

            case TYPE_PREVIEW: {// 预览
                StoreHorRecycleView container = (StoreHorRecycleView) holder.itemView;
                // The adapter is attached only the first time a view is bound. Here the payload is
                // a BookDetailBean, and only its mPreviews list is passed on.
                if (container.getAdapter() == null) {
                    BookDetailBean bean = (BookDetailBean) (items.get(position).data);
                    PreviewAdapter previewAdapter = new PreviewAdapter(host, bean.mPreviews);
                    container.setAdapter(previewAdapter);
                }
            }
            break;
            case TYPE_DESCRIPTION: {
                DescriptionTextView tv = ((DescriptionTextView) holder.itemView);
                // The payload is a String, applied only while the view holds no text.
                if (tv.isTextEmpty()) {
                    String item = (String) items.get(position).data;
                    tv.setText(item);
                }
            }
            break;
            case TYPE_TAGS: {
                LinearLayout lay =  (LinearLayout)((ViewGroup) holder.itemView).getChildAt(0);
                String[] tag = ((String[]) items.get(position).data);
                // A null tag array leaves the row as it is. A view that already has as many chips
                // as there are tags is also kept, since the check compares counts, not labels.
                if( tag == null || lay.getChildCount() == tag.length)
                    break;
                lay.removeAllViews();
                int padLR = Util.dipToPixel(APP.getAppContext(), 10);
                int padTB = Util.dipToPixel(APP.getAppContext(), 5);
                int margin = Util.dipToPixel(APP.getAppContext(), 8);
                int color = APP.getAppContext().getResources().getColor(R.color.book_detail_text_999999);
                for (String item : tag) {
                    // The chips are built with the application context. Each gets an
                    // OpenTopicListener that carries that chip's tag text.
                    TextView tagItem = new TextView(APP.getAppContext());
                    tagItem.setTextSize(12f);
                    tagItem.setTextColor(color);
                    tagItem.setPadding(padLR, padTB, padLR, padTB);
                    tagItem.setBackgroundResource(R.drawable.book_detail_tag_bg);
                    LinearLayout.LayoutParams layp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layp.rightMargin = margin;
                    tagItem.setText(item);
                    tagItem.setOnClickListener(new OpenTopicListener(this, item));
                    lay.addView(tagItem, layp);
                }
            }
            break;
            case TYPE_EXPAND: {
                if (data == null) {
                    return;
                }
                TextView expand = (TextView) holder.itemView;
                String txt = expand.getText().toString();
                // The String payload is applied only when the view has no label yet.
                if (TextUtils.isEmpty(txt)) {
                    expand.setText((String) data);
                }
            }
            break;

            case TYPE_COMMENT: {
                BottomLineLinearLayout container = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean comment = (CommentTypeBean) data;
                CommentTypeBean comment2 = null;
                // Looks at the next row. If that row's payload is a CommentTypeBean, it is passed
                // on so bindCommentView can decide whether to draw the bottom line.
                int nextPos = position + 1;
                if (nextPos < items.size()) {
                    Object object = items.get(nextPos).data;
                    if(object instanceof CommentTypeBean)
                        comment2 =  (CommentTypeBean) object;
                }

                bindCommentView(container, comment, comment2);
            }
            break;
            case TYPE_COMMENT_REPLY: {
                BottomLineLinearLayout container = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean comment = (CommentTypeBean) data;
                CommentTypeBean comment2 = null;
                // Same look-ahead as for comments. bindReplyView uses it to tell whether this
                // reply is the last one in its group.
                int nextPos = position + 1;
                if (nextPos < items.size()) {
                    Object object = items.get(nextPos).data;
                    if(object instanceof CommentTypeBean)
                        comment2 =  (CommentTypeBean) object;
                }

                bindReplyView(container, comment, comment2);
            }
            break;
            case TYPE_MORE_REPLY:
                if (data == null) {
                    return;
                }
                CommentBean item = null;
                // Walks back over the run of CommentTypeBean rows until it finds one with mType 0,
                // which is the comment this more-reply row belongs to. Example: positions 4 to 7
                // hold a comment with mType 0, two replies and this row. i=6 and i=5 are replies,
                // and i=4 yields the CommentBean. A payload that is not a CommentTypeBean ends the
                // walk, leaving item null.
                for (int i = position - 1; i >= 0; i--) {
                    Object object = (items.get(i).data);
                    if( !(object instanceof  CommentTypeBean))
                        break;
                    CommentTypeBean type = (CommentTypeBean) object;
                    if (type.mType == 0) {
                        item = type.mCommentBean;
                        break;
                    }
                }
                TextView tv = (TextView) holder.itemView.findViewById(R.id.more_reply_text);
                // The found CommentBean, or null, is stored as the tag on the text view that
                // createItemView gave a CommentClickListener.
                tv.setTag(item);
                break;
            case TYPE_ALL_COMMENT: {// 全部评论
                TextView container = (TextView) holder.itemView;
                if (data == null) {
                    return;
                }
                String txt = (String) data;
                // The text is set only when it changes. The no-comment string is shown in the grey
                // book_detail_text_999999 color, and any other text uses read_setting_toplayout.
                if (!txt.equals(container.getText().toString())) {
                    container.setText(txt);
                    if (txt.equals(APP.getString(R.string.book_detail_no_comment))) {
                        container.setTextColor(APP.getResources()
                                .getColor(R.color.book_detail_text_999999));
                    } else {
                        container.setTextColor(APP.getResources()
                                .getColor(R.color.read_setting_toplayout));
                    }
                }
            }
            break;
            case TYPE_RELATED: {// 猜你喜欢
                if (data == null) {
                    return;
                }
                ArrayList<BookDetailBean> mayLike = (ArrayList<BookDetailBean>) data;
                View change = ((ViewGroup) holder.itemView)
                        .getChildAt(2);
                GuessLikeView container = (GuessLikeView) ((ViewGroup) holder.itemView)
                        .getChildAt(1);
                // A GuessLikeView that already holds data is kept as it is. Otherwise the change
                // button shows only for more than three books: 3 hides it and 4 shows it.
                if (container.getData() != null && container.getData().size() != 0) {
                    return;
                }

                if (mayLike.size() <= 3) {
                    change.setVisibility(View.GONE);
                } else {
                    change.setVisibility(View.VISIBLE);
                }
                container.setData(mayLike);
            }
            break;
            case TYPE_VOLUMES: {// 卷列表
                if (data == null) {
                    return;
                }
                BookKrVolumesBean bean = (BookKrVolumesBean) data;
                ZYHorizontalScrollView scroll = (ZYHorizontalScrollView) ((ViewGroup) holder.itemView)
                        .getChildAt(1);
                LinearLayout lay = (LinearLayout) scroll.getChildAt(0);
                // The volume strip is built only while the inner layout is empty, so later binds
                // keep the items from the first build.
                if (lay.getChildCount() == 0) {
                    bindRelatedBooks(lay, bean.bookVolumesList);
                }
            }
            break;
            case TYPE_BOOK_INFO_FIRST: //书籍信息
            case TYPE_BOOK_INFO_SECOND: //书籍信息
            case TYPE_BOOK_INFO_THIRD: //书籍信息
            case TYPE_BOOK_INFO_FOURTH: //书籍信息
            case TYPE_FOOTER: //底部说明
            {
                if (data == null) {
                    return;
                }
                TextView expand = (TextView) holder.itemView;
                String txt = expand.getText().toString();
                // Info and footer rows take their String payload only while the view has no text.
                if (TextUtils.isEmpty(txt)) {
                    expand.setText((String) data);
                }
            }
            break;
        }
    }

    /**
     * Fills a comment row from bean.mCommentBean. nextComment, when it is a top-level comment
     * (mType 0), turns on the bottom divider line.
     */
    private void bindCommentView(BottomLineLinearLayout item, CommentTypeBean bean, CommentTypeBean nextComment) {
        CommentBean comment = bean.mCommentBean;

        // This runs before the tag check, so a comment that was marked deleted after its first
        // bind still gets the deleted text and has its delete button hidden.
        if (comment.mIsBookDetailDeleted) {// 当前帖子完全删除
            TextView txt = (TextView) item.findViewById(R.id.comment_text);
            txt.setText(R.string.comment_is_deleted_text);
            item.findViewById(R.id.comment_delete).setVisibility(View.GONE);
        }

        // The tag holds the bean last bound to this view. Binding the same bean instance again
        // skips the rest of the work.
        if (item.getTag() == bean) {
            return;
        }
        item.setTag(bean);

        if(nextComment != null && nextComment.mType == 0){
            item.setLineEnable(true);
        }

        VipAvatarCircleImageView icon = (VipAvatarCircleImageView) item.findViewById(R.id.comment_icon);
        TextView name = (TextView) item.findViewById(R.id.comment_user_name);
        TextView status = (TextView) item.findViewById(R.id.comment_status);
        TextView content = (TextView) item.findViewById(R.id.comment_text);
        TextView agreeNum = (TextView) item.findViewById(R.id.comment_zan);
        RatingBar ratingBar = (RatingBar) item.findViewById(R.id.comment_ratingbar);
        TextView delete = (TextView) item.findViewById(R.id.comment_delete);
        AgreeView agree = (AgreeView) item.findViewById(R.id.comment_agreeview);

        // The listeners are rebuilt for each newly bound bean, so they capture the current comment
        // and its views rather than a previous row's.
        agree.setOnClickListener(new AgreeClickListener(this, agree, agreeNum, comment));

        TextView replyNum = (TextView) item.findViewById(R.id.comment_reply_text);
        replyNum.setText(String.valueOf(comment.mReplyAll));

        LinearLayout reply = (LinearLayout) item.findViewById(R.id.comment_reply);
        reply.setOnClickListener(new ReplyClickListener(this, comment));

        if (comment.mIsBookDetailDeleted || comment.isDeleted()) {// 当前帖子完全删除
            delete.setVisibility(View.GONE);
        } else {
            // A comment counts as the user's own when mUserName equals the account's user name. A
            // null mUserName never matches.
            boolean isMe = (comment.mUserName != null && comment.mUserName.equals(Account.getInstance().getUserName()));
            if (isMe) {// 我的评论
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new CommentClickListener3(this, comment));
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        // The nickname is shown when it is present, with the user name as the fallback.
        name.setText(TextUtils.isEmpty(comment.mUserNick) ? comment.mUserName : comment.mUserNick);
        status.setText(Util.getMD(comment.mCreateTime));
        content.setText(comment.mIsBookDetailDeleted || comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        agreeNum.setText(String.valueOf(comment.mAgree));
        ratingBar.setRating(comment.mVote);
        icon.setVip(comment.mIsVip);
        String path = "";
        // The avatar is requested only for a non-empty URL. The cache file path is derived from
        // that URL, and with no URL the icon is not changed here.
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            path = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            VolleyLoader.getInstance().get(comment.mUserAvatar, path, new AvatarImageListener2(this, path, icon));
        }
    }

    /**
     * Fills a reply row from bean.mCommentReplyBean. nextReply decides the divider inset and the
     * bottom padding.
     */
    private void bindReplyView(View item, CommentTypeBean bean, CommentTypeBean nextReply) {
        CommentReplyBean comment = bean.mCommentReplyBean;

        if (comment.mIsBookDetailDeleted) {// 此评论被删除
            TextView content = (TextView) item.findViewById(R.id.reply_content_text);
            // A null parentId, or one equal to parentCommentId, means a reply made directly to the
            // comment and uses the one-name format. Any other value is a reply to another reply
            // and uses the two-name format.
            if (comment.parentId == null || comment.parentId.equals(comment.parentCommentId)) {// 不是引用
                content.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_reply_name), htmlText(comment.nickName), APP.getString(R.string.comment_is_deleted_text))));
            } else {
                content.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_reply_other_name), htmlText(comment.nickName), htmlText(comment.repliedNickName), APP.getString(R.string.comment_is_deleted_text))));
            }

            ImageView deleteImg = (ImageView) item.findViewById(R.id.comment_reply_delete);
            deleteImg.setVisibility(View.GONE);
        }

        // Same identity guard as for comments: the deleted-state update above still runs, but a
        // bean that is already bound skips the full rebind.
        if (item.getTag() == bean) {
            return;
        }
        item.setTag(bean);

        BottomLineLinearLayout root = (BottomLineLinearLayout) item.findViewById(R.id.reply_comment_root_layout);
        TextView content = (TextView) item.findViewById(R.id.reply_content_text);
        ImageView deleteImg = (ImageView) item.findViewById(R.id.comment_reply_delete);

        // The last reply before the next comment, or at the end of the list, gets a full-width
        // line and 15dp of bottom padding. A reply followed by another reply gets a line inset by
        // 16dp and no bottom padding. Padding is reset only when it differs.
        if(nextReply == null || nextReply.mType == 0){
            root.setLinePaddingRight(0);
            if(root.getPaddingBottom() != replyBottomPadding)
                root.setPadding(0,0,0,replyBottomPadding);
        }else{
            root.setLinePaddingRight(replyLinePadding);
            if(root.getPaddingBottom() != 0){
                root.setPadding(0,0,0,0);
            }
        }

        if (comment.mIsBookDetailDeleted || comment.isDeleted()) {// 回复已删除
            deleteImg.setVisibility(View.GONE);
        } else {
            // Ownership is checked the same way as for comments, by comparing userName with the
            // account's user name.
            boolean isMe = (comment.userName != null && comment.userName.equals(Account.getInstance().getUserName()));
            if (isMe) {// 我的评论
                deleteImg.setVisibility(View.VISIBLE);
                deleteImg.setOnClickListener(new CommentReplyClickListener2(this, comment));
            } else {
                deleteImg.setVisibility(View.GONE);
            }
        }

        if (comment.parentId == null || comment.parentId.equals(comment.parentCommentId)) {// 不是引用
            String contentStr;
            if(comment.mIsBookDetailDeleted || comment.isDeleted()){
                contentStr = APP.getString(R.string.comment_is_deleted_text);
            }else{
                // The content and names are HTML-escaped before Html.fromHtml, so user text is
                // shown literally and only markup in the format strings is rendered.
                contentStr = htmlText(comment.content);
            }
            content.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_reply_name), htmlText(comment.nickName), contentStr)));
        } else {
            String contentStr;
            if(comment.mIsBookDetailDeleted || comment.isDeleted()){
                contentStr = APP.getString(R.string.comment_is_deleted_text);
            }else{
                contentStr = htmlText(comment.content);
            }
            content.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_reply_other_name), htmlText(comment.nickName), htmlText(comment.repliedNickName), contentStr)));
        }
    }

    /**
     * Escapes HTML special characters. A null input returns null, which String.format then writes
     * out as the text "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Adds one tappable cover item per volume to the row's horizontal layout. Nothing is added if
     * the host has no context.
     */
    private void bindRelatedBooks(LinearLayout itemLay, List<BookDetailBean> books) {
        Context context = host.getContext();
        if( null==context)
            return;

        int itemWidth = APP.getResources().getDimensionPixelOffset(R.dimen.relative_book_item_width);
        // Spaces three items per screen width with four equal gaps. Example: a 1080px display and
        // 300px items give (1080 − 900) / 4 = 45px. Every item gets a right margin and the first
        // also gets a left margin, which produces the four gaps.
        int margin = (DeviceInfor.DisplayWidth() - 3 * itemWidth) / 4;
        for (int i = 0; i < books.size(); i++) {
            BookDetailBean item = books.get(i);
            RelativeBookItem bookItem = new RelativeBookItem(context);
            FrameLayout rootItem = new FrameLayout(context);
            rootItem.setForeground(context.getResources().getDrawable(R.drawable.bg_store_common_item));
            rootItem.setAddStatesFromChildren(true);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(bookItem.getItemWidth(), bookItem.getItemHeight());
            itemLp.rightMargin = margin;
            if(i == 0){
                itemLp.leftMargin = margin;
            }
            rootItem.setLayoutParams(itemLp);
            rootItem.setTag(item);
            // The tag holds the volume's BookDetailBean. Each item gets its own BookClickListener
            // built with this adapter.
            rootItem.setOnClickListener(new BookClickListener(this));
            rootItem.addView(bookItem, new FrameLayout.LayoutParams(bookItem.getItemWidth(), bookItem.getItemHeight()));
            bookItem.setBookName(item.mName);
            bookItem.setAuthor(item.mAuthor);
            String path = FileDownloadConfig.getDownloadFullIconPathHashCode(item.mCover);
            // A cached, non-recycled bitmap is shown directly. Otherwise the cover is reset and
            // loaded asynchronously under a cache path derived from the cover URL, which is also
            // recorded on the view under store_volley_image_tag.
            Bitmap cacheBm = VolleyLoader.getInstance().getCachedBitmap(path);
            bookItem.setTag(R.id.store_volley_image_tag, item.mCover);
            if( cacheBm!=null && !cacheBm.isRecycled()) {
                bookItem.setCoverNoAnimation(cacheBm);
            }else{
                bookItem.resetCover();
                bookItem.setTag(R.id.store_volley_image_tag, item.mCover);
                bookItem.setKrForbid(item.mIsKrForbid);
                VolleyLoader.getInstance().get(item.mCover, path, new RelativeBookImageListener(this, bookItem, path));
            }
            itemLay.addView(rootItem);
        }
    }
}
