/*
 * Fetches a popup description from the server for one of three popup types and, when the reply
 * asks for it, fills and shows a matching dialog. loadPopup records the type and sends the
 * request. HttpEventListener hands the reply to handleResponse, which parses it with Gson, reports
 * to an optional OnPopupDataListener, records the shown and closed flags and posts a
 * PopupRunnable. That runnable calls showFirstRecharge, showReadEnd or showFreeBooks. Each of
 * these sets the content view, binds books through BookAdapter where there is a list, and calls
 * show(), which does nothing unless the context is an Activity that is not finishing.
 */
package com.torbedor.iReader.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.ActivityDialogBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.CommendBook;
import com.torbedor.iReader.nativeBookStore.model.GiftBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.bookstore.util.StoreImageLoader;
import store.ui.RecyclerHolder;

/**
 * 用来显示弹框的提供了三种样式
 */
public class ActivityDialog extends BaseDialog2 {

    /**
     * These codes are sent to the server as popup_type, select the branch in PopupRunnable, and
     * double as the RecyclerView view type in BookAdapter.
     */
    public static final int TYPE_FIRST_RECHARGE = 1;// 首次充值弹框
    public static final int TYPE_READ_END = 2;// 读完弹框
    public static final int TYPE_FREE_BOOKS = 3;// 免费书籍弹框
    /**
     * Written by requestPopup when the request is sent and read later by showFreeBooks and
     * showReadEnd as the adapter view type, so it holds the type of the latest request.
     */
    private int popupType;
    /**
     * True only after the last parsed reply had a body with is_show set; a reply without a body
     * resets it to false.
     */
    private boolean shown;
    /**
     * Copied from body.is_closed; a reply without a body leaves the earlier value in place.
     */
    private boolean closed;
    /**
     * Kept so show() can check whether it is an Activity and whether that Activity is finishing.
     */
    Context context;

    /**
     * The window animation is set only when a window exists; the dialog stays cancelable by back
     * press.
     */
    public ActivityDialog(Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
    }

    /**
     * The dialog itself is the click listener on the root views of the free-books and read-end
     * layouts, so a tap anywhere on them cancels, which runs any cancel listener before
     * dismissing.
     */
    @Override
    public void onClick(View view) {
        cancel();
    }

    /**
     * An empty bookId adds no book_id parameter, and a null listener means no callback is made.
     */
    public void loadPopup(int type) {
        requestPopup(type, "", null);
    }

    public void loadPopup(int type, OnPopupDataListener listener) {
        requestPopup(type, "", listener);
    }

    public void loadPopup(int type, String bookId, OnPopupDataListener listener) {
        requestPopup(type, bookId, listener);
    }


    /**
     * With an application context, or an Activity that is finishing, the call is silently skipped,
     * so the dialog is not attached to a window that is going away.
     */
    @Override
    public void show() {
        if (context instanceof Activity && !((Activity) context).isFinishing())
            super.show();
    }

    public void showAdLinePay() {
        showLayout(R.layout.dialog_ad_line_pay);
    }

    /**
     * The whole inflated root dismisses the dialog on tap through DismissClickListener; these
     * layouts bind no data.
     */
    private void showLayout(@LayoutRes int layoutId) {
        View view = View.inflate(getContext(), layoutId, null);
        view.setOnClickListener(new DismissClickListener(ActivityDialog.this));
        setContentView(view);
        show();
    }

    /**
     * Row for the vertical free-books list: cover, name, description and rating for one
     * CommendBook.
     */
    class BookHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView descView;
        private RatingBar ratingBar;

        BookHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_book_name);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        }

        void bind(CommendBook book) {
            if (book == null) return;
            StoreImageLoader.loadImage(coverView, book.cover, R.drawable.store_item_book_default_cover);
            nameView.setText(book.book_name);
            descView.setText(book.desc);
            // The rating bar shows half the score, so a score of 7 displays as 3.5.
            ratingBar.setRating(book.score / 2f);
            itemView.setOnClickListener(new BookClickListener(BookHolder.this, book));

        }

    }

    /**
     * The item view is the cover ImageView itself, built in code by createCoverHolder rather than
     * inflated.
     */
    class CoverHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;

        CoverHolder(ImageView itemView) {
            super(itemView);
            this.coverView = itemView;
        }

        void bind(CommendBook book) {
            if (book == null) return;
            // Without ext no image is loaded, so the view keeps its current drawable, which is the
            // default cover for a new holder.
            if (book.ext != null)
                StoreImageLoader.loadImage(coverView, book.ext.image, R.drawable.store_item_book_default_cover);
            coverView.setOnClickListener(new CoverClickListener(CoverHolder.this, book));
        }
    }

    /**
     * Every item in one adapter has the same view type, the popup type given at construction, and
     * that type decides which holder is built.
     */
    private class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CommendBook> books;
        private final int viewType;

        private BookAdapter(List<CommendBook> books, int viewType) {
            this.books = books;
            this.viewType = viewType;
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type other than read-end or free-books gets a holder around a blank View, and
            // onBindViewHolder binds nothing for it.
            switch (viewType) {
                case TYPE_READ_END:
                    return createCoverHolder(parent.getContext());
                case TYPE_FREE_BOOKS:
                    return createFreeBookHolder(parent.getContext());
            }
            return RecyclerHolder.create(parent.getContext(), new View(parent.getContext()));
        }

        private RecyclerView.ViewHolder createFreeBookHolder(Context context) {
            View view = View.inflate(context, R.layout.dialog_item_free_books, null);
            return new BookHolder(view);
        }

        /**
         * Width, height and left margin come from dimension resources, and the default cover shows
         * until bind loads an image.
         */
        private RecyclerView.ViewHolder createCoverHolder(Context context) {
            ImageView view = new ImageView(context);
            int width = view.getResources().getDimensionPixelOffset(R.dimen.gift_book_width);
            int height = view.getResources().getDimensionPixelOffset(R.dimen.gift_book_height);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
            params.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.gift_book_margin_left);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(R.drawable.store_item_book_default_cover);
            return new CoverHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null list binds nothing; getItemCount also reports 0 in that case.
            if (books == null) return;
            switch (getItemViewType(position)) {
                case TYPE_READ_END:
                    // Only the last cover gets an extra right margin; with 4 books, position 3
                    // receives it.
                    if (position == books.size() - 1) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                            layoutParams.rightMargin = itemView.getResources().getDimensionPixelOffset(R.dimen.gift_book_margin_right);
                            itemView.setLayoutParams(layoutParams);
                        }
                    }
                    // This cast matches onCreateViewHolder, which makes a CoverHolder for this
                    // view type.
                    CoverHolder coverHolder = (CoverHolder) holder;
                    coverHolder.bind(books.get(position));
                    break;
                case TYPE_FREE_BOOKS:
                    BookHolder bookHolder = (BookHolder) holder;
                    bookHolder.bind(books.get(position));
                    break;

            }
        }

        @Override
        public int getItemCount() {
            return books == null ? 0 : books.size();
        }
    }

    /**
     * Shows the books as a vertical list; a tap on the root view cancels the dialog.
     */
    void showFreeBooks(List<CommendBook> books) {
        View view = View.inflate(getContext(), R.layout.dialog_free_books, null);
        setContentView(view);
        view.setOnClickListener(this);
        RecyclerView bookList = (RecyclerView) view.findViewById(R.id.rv_book);
        bookList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BookAdapter adapter = new BookAdapter(books, popupType);
        bookList.setAdapter(adapter);
        show();
    }

    final void showFirstRecharge() {
        showLayout(R.layout.dialog_first_recharge);
    }

    /**
     * Only the first gift is shown. Its gift_type picks a label string, with icoin and freeday
     * sharing one, and any other value leaves the layout's own text. Books scroll horizontally.
     */
    void showReadEnd(List<CommendBook> books, ArrayList<GiftBean> gifts) {
        View view = View.inflate(getContext(), R.layout.dialog_read_end, null);
        setContentView(view);
        view.setOnClickListener(this);
        if (gifts != null && gifts.size() > 0) {
            GiftBean giftBean = gifts.get(0);
            TextView descView = (TextView) view.findViewById(R.id.tv_gift_desc);
            descView.setText(giftBean.desc);
            TextView typeView = (TextView) view.findViewById(R.id.tv_gift_type);
            switch (giftBean.gift_type) {
                case "book":
                    typeView.setText(R.string.gift_type_book);
                    break;
                case "coupon":
                    typeView.setText(R.string.gift_type_coupon);
                    break;
                case "icoin":
                case "freeday":
                    typeView.setText(R.string.gift_type_icoins);
                    break;
                case "vip":
                    typeView.setText(R.string.gift_type_vip);
                    break;
                case "disvoucher":
                    typeView.setText(R.string.gift_type_disvoucher);
                    break;
            }
        }
        RecyclerView bookList = (RecyclerView) view.findViewById(R.id.rv_book);
        bookList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BookAdapter adapter = new BookAdapter(books, popupType);
        bookList.setAdapter(adapter);
        show();
    }

    /**
     * Builds the request address with the type as popup_type and adds book_id only when bookId is
     * non-empty.
     */
    private void requestPopup(int type, String bookId, OnPopupDataListener listener) {
        popupType = type;
        String singUrl = "https://api.novelapp.example/activity/popup_thai?popup_type=" + type;
        if (!TextUtils.isEmpty(bookId)) {
            singUrl += "&book_id=" + bookId; // 拼接bookId参数
        }
        // The reply comes back through HttpEventListener, which passes only events with id 5 on to
        // handleResponse together with this type and listener.
        RequestUtil.onGetData(false, singUrl, new HttpEventListener(ActivityDialog.this, type, listener));
    }

    /**
     * The listener is told first, before the flags change: it gets (false, null) when the body is
     * missing, otherwise (is_show, download_list). Any exception, such as a null obj or JSON that
     * does not fit, is printed and leaves both flags as they were.
     */
    void handleResponse(int type, Object obj, OnPopupDataListener listener) {
        try {
            Type t = new ActivityDialogTypeToken(ActivityDialog.this).getType();
            LOG.I("ActivityDialog", obj.toString());
            Result<ActivityDialogBody> baseResponse = new Gson().fromJson(obj.toString(), t);
            ActivityDialogBody body = baseResponse.body;
            if (listener != null) {
                if (body == null)
                    listener.onResult(false, null);
                else
                    listener.onResult(body.is_show, body.download_list);
            }
            if (body != null)
                closed = body.is_closed;
            if (body == null || !body.is_show) {
                shown = false;
                return;
            }
            shown = true;
            // Posted to the application handler so the views are built there; body is non-null and
            // is_show is true on this path.
            IreaderApplication.getInstance().getHandler().post(new PopupRunnable(ActivityDialog.this, type, body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects only the last reply that was parsed without an exception.
     */
    public boolean isShown() {
        return shown;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Called from handleResponse with the reply's values, whether or not a dialog is then shown.
     */
    public interface OnPopupDataListener {

        void onResult(boolean isShow, ArrayList<CommendBook> downloadBookList);

    }
}
