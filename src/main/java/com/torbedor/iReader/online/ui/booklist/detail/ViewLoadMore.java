/*
 * Shows a footer row with a spinner and text at the end of the list, and asks a LoadMoreListener
 * for more rows. More rows are requested when scrolling settles with the footer row visible, or
 * when the footer is tapped after showError has enabled it. Every constructor builds the footer.
 * showEnd, showError and hideFooter only change its contents, while removeFooter takes the row
 * out.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * 实现了加载更多, 同时可以显示footview（加载更多），提供接口
 */
public class ViewLoadMore extends ListView implements AbsListView.OnScrollListener {

    public ScrollListener scrollListener;
    public LoadMoreListener loadMoreListener;
    public ScrollIdleListener scrollIdleListener;
    public View footerView;
    public TextView footerText;
    public View footerProgress;
    public boolean hasAddBooks;
    public int lastVisibleItem;

    public ViewLoadMore(Context context) {
        super(context);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.booklist_channel_footerview, null);
        footerProgress = footerView.findViewById(R.id.load_more_progress);
        // The spinner's background is a frame animation, started once here and afterwards only
        // hidden or shown.
        AnimationDrawable anim = (AnimationDrawable) footerProgress.getBackground();
        anim.start();
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        // Stays disabled until showError enables it for a retry tap.
        footerView.setEnabled(false);

        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                footerProgress.setVisibility(View.VISIBLE);
                // Switches the footer back to its progress state before asking for more rows
                // again.
                footerText.setText(getResources().getString(R.string.dealing_tip));
                notifyLoadMore();
            }
        });
        addFooterView(footerView);
    }

    public void init(Context context) {
        initFooter();
        setOnScrollListener(this);
    }

    /**
     * Hides the footer's contents but keeps the row, so settling on it still requests more rows.
     */
    public void hideFooter() {
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position of the last visible row, with the footer counted as a row.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle listener fires when a touch drag or a fling begins, not when scrolling stops.
        if (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (scrollIdleListener != null) {
                scrollIdleListener.onScrollIdle();
            }
        }
        // With footers present, getAdapter returns a wrapping adapter whose count includes them.
        // With 20 items and one footer the count is 21, so this needs lastVisibleItem to be 20,
        // the footer. It fires again on every settle at that position.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getAdapter() != null &&
                lastVisibleItem == getAdapter().getCount() - 1 && getFooterViewsCount() > 0) {
            notifyLoadMore();
        }
    }

    public void showEnd() {
        footerProgress.setVisibility(View.GONE);
        footerText.setText("END");
    }

    public void removeFooter() {
        removeFooterView(footerView);
    }

    public void setHasAddBooksFootView(boolean hasAddBooks) {
        this.hasAddBooks = hasAddBooks;
    }

    public void setILoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setIOnScrollIdleListener(ScrollIdleListener scrollIdleListener) {
        this.scrollIdleListener = scrollIdleListener;
    }

    public void setIOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Enables the footer so that a tap retries through notifyLoadMore.
     */
    public void showError() {
        footerView.setEnabled(true);
        footerProgress.setVisibility(View.GONE);
        footerText.setText(getResources().getString(R.string.cloud_note_error));
    }

    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {

        public void onLoadMore();
    }

    public interface ScrollListener {

        public void onScrolled();
    }

    public interface ScrollIdleListener {

        public void onScrollIdle();
    }
}
