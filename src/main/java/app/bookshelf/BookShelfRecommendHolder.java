/*
 * Ties the recommendation card inside a pull layout to one RecommendBook and handles its clicks.
 * The constructor looks up the views and wires the listeners once, and bind later swaps the book
 * and refreshes the cover and texts. Tapping the card forwards to the start-reading button, which
 * passes a double-click filter, calls the external listener, opens the trial-read route and tracks
 * the event. The close button calls the same external listener and tracks a close event.
 */
package app.bookshelf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bookstore.ImageUtil;
import com.torbedor.iReader.online.UrlRouter;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookShelfForceRecommendEventModel;
import li.StatisticsTracker;

public class BookShelfRecommendHolder {

    public BookShelfPullLayout pullLayout;
    public ShapeableImageView ivCover;
    public TextView tvHit;
    public TextView tvBookName;
    public ImageView ivClose;
    public TextView tvContent;
    public ViewGroup startReadingButton;

    public RecommendBook mRecommendBook;
    public View.OnClickListener clickListener;

    public static BookShelfRecommendHolder create(BookShelfPullLayout pullLayout) {
        return new BookShelfRecommendHolder(pullLayout);
    }

    public BookShelfRecommendHolder(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        initViews();
    }

    private void initViews() {
        // All views are looked up under pullLayout, so it must already contain the card's views
        // when the holder is created.
        View bookShelfRecommend = pullLayout.findViewById(R.id.cl_bookshelf_recommend);
        ivCover = pullLayout.findViewById(R.id.iv_recommend_cover);
        tvHit = pullLayout.findViewById(R.id.tv_recommend_hit);
        tvBookName = pullLayout.findViewById(R.id.tv_recommend_book_name);
        ivClose = pullLayout.findViewById(R.id.iv_recommend_close);
        tvContent = pullLayout.findViewById(R.id.tv_recommend_content);
        startReadingButton = pullLayout.findViewById(R.id.ll_start_reading_btn);

        bookShelfRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the whole card through the start button makes both share the filter, the
                // listener call and the tracking.
                startReadingButton.performClick();
            }
        });
        startReadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the filter returns true, the click is dropped before the shared listener
                // runs.
                if (Util.doubleClickFilter(0L)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (mRecommendBook != null) {
                    UrlRouter.routeFlag.set(false);
                    // bookId is a string parsed to int here, so a non-numeric id throws
                    // NumberFormatException.
                    boolean bookOnShelf = DBAdapter.getInstance().isBookOnShelf(Integer.parseInt(mRecommendBook.bookId));
                    String url = "native://trialread?id=" + mRecommendBook.bookId + (bookOnShelf ? "" : "&chapterid=1");
                    UrlRouter.openUrl(url, "Discover");
                    StatisticsTracker.track(new ClickBookShelfForceRecommendEventModel(String.valueOf(mRecommendBook.bookId), "startreading"));
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (mRecommendBook != null) {
                    StatisticsTracker.track(new ClickBookShelfForceRecommendEventModel(String.valueOf(mRecommendBook.bookId), "close"));
                }
            }
        });
    }

    /**
     * Compares by reference, so an equal but separate RecommendBook object counts as different.
     */
    public boolean isDifferentBook(RecommendBook book) {
        return this.mRecommendBook != book;
    }
    /**
     * String.valueOf turns a null field into the text "null" instead of throwing.
     */
    public void bind(RecommendBook recommendBook){
        this.mRecommendBook = recommendBook;
        ImageUtil.loadImage(ivCover, recommendBook.pic, R.drawable.store_item_book_default_cover);
        tvHit.setText(String.valueOf(recommendBook.recommendTitle));
        tvBookName.setText(String.valueOf(recommendBook.bookName));
        tvContent.setText(String.valueOf(recommendBook.recommendContent));
    }

    /**
     * The same listener fires for both the start-reading and close buttons, before any routing or
     * tracking.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
