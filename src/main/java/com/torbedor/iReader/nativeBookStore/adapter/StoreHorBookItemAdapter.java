/*
 * Binds a horizontal row of book covers for a store section. setData stores the section bean and
 * its flags, then rebinds every row. Each bound row loads the cover, shows or hides the corner
 * tag, sets the title, and registers a click handler and exposure tracking. The tracking fields
 * (page names, VIP mode, page, block and source params) come from the setters and are read at bind
 * or click time, so they should be set before rows are shown or clicked. A click records a click
 * statistic and then hands off to the book detail opener.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import aa.BookOpener;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import kotlin.Unit;

import statistic.ExposureTracker;
import li.StatisticsTracker;

import app.bookstore.BookPathResolver;
import app.bookstore.TagDrawer;
import app.bookstore.StoreItemRouter;

import app.bookdetail2.BookDetailController;

import app.bookstore.ImageUtil;

/**
 * 横着排列的图+书名
 */
public class StoreHorBookItemAdapter extends DownloadAbleAdapter {

    /**
     * Section data. It is null until setData runs, and getItemCount treats that as zero rows.
     */
    public StoreBookMulItemBean bookList;
    /**
     * Copied from the bean on every setData call.
     */
    public boolean downloadable = false;
    public Activity activity;
    //布局宽度
    public int bookWidth = (int) (DeviceInfor.DisplayWidth() / 3.6);
    /**
     * The same handler is also passed to the parent constructor.
     */
    public Handler handler;

    /**
     * channel and sectionIndex are handed to each row's click listener at bind time.
     */
    public String channel;
    public int sectionIndex;
    public boolean showRank;
    public int mode;
    public final StoreAdapterExtension extension;

    //埋点参数
    public String firstPage = "书城";
    public String secondPage = "";
    public boolean vipMode = false;//包月模式
    public boolean discount=false;//是否折后价模式
    //埋点参数
    public PageEventParam pageEvent;
    public BlockEventParam blockEvent;
    public FromPageParam fromPage;

    public StoreHorBookItemAdapter(Activity activity, Handler handler, boolean discount, StoreAdapterExtension extension) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
        this.extension = extension;
        this.discount=discount;
    }

    @Override
    public int getItemCount() {
        // Rows are reported only when both the bean and its item list are non-null. If either is
        // null, the count is zero.
        return bookList != null && bookList.getItems() != null ? bookList.getItems().size() : 0;
    }

    /**
     * Cartoon entries get view type 10 and all others use the parent's type. onCreateViewHolder
     * ignores the type, so both kinds inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        //处理 特殊书籍 类型。
        if (getItemCount() > 0 && position < bookList.getItems().size() && BookOpener.isCartoonEntity(bookList.getItems().get(position))) {
            return 10;
        }
        return super.getItemViewType(position);
    }

    /**
     * bookList must be non-null, since its download flag is read immediately. notifyDataSetChanged
     * then rebinds every row with the new values.
     */
    public void setData(StoreBookMulItemBean bookList, String channel, int sectionIndex, boolean showRank) {
        this.bookList = bookList;
        downloadable = bookList.isDownload();
        this.channel = channel;
        this.sectionIndex = sectionIndex;
        this.showRank = showRank;
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.book_store_hor_book_item, parent, false);
        return BaseRVHolder.create(activity, view);
    }

    public void setSecondPage(String _secondPage) {
        secondPage = _secondPage;
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemCount() > 0 && bookList.getItems().size() >= position) {
            final BookEntity bookEntity = bookList.getItems().get(position);
            ImageView iv = (ImageView) holder.getView(R.id.ivCover);
            ImageUtil.loadImage(iv, bookEntity.getImage(), true);
            //角标
            AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.tv_tag);
            // Corner types 0 and 1 mean no tag. Any other value shows the tag view and lets
            // TagDrawer style it. Both branches set visibility because a recycled holder keeps its
            // last state.
            if (bookEntity.getExt().getCornerType() == 0 || bookEntity.getExt().getCornerType() == 1) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                TagDrawer.bind(tv, bookEntity.getExt().getCornerType());
            }
            AppCompatTextView text_name = (AppCompatTextView) holder.getView(R.id.tv_name);
            text_name.setText(bookEntity.getText());

            holder.itemView.setOnClickListener(new StoreHomePageRVAdapter.StoreItemClickListener(channel, sectionIndex) {
                @Override
                public void onItemClick(View v) {
                    // Returns early when Util.doubleClickFilter reports that this tap should be
                    // filtered, so a quick repeat does not open the book again.
                    if (Util.doubleClickFilter(0L)) return;
                    // The previous-page tag differs only in its middle part when discount mode is
                    // on. For a book with ID 42 in normal mode it becomes
                    // pp:channel_pt:manybooks_pi:42.
                    bookEntity.setPrePageInfo((discount?"pp:channel_pt:manybooksdiacount_pi:":"pp:channel_pt:manybooks_pi:") + bookEntity.getID());
                    // The VIP click statistic is sent only when the user is VIP and this adapter
                    // is in VIP mode; otherwise the regular one is sent. Both carry the same
                    // title, position, book ID and the type "book".
                    if (APP.isVip() && vipMode) {
                        StatisticsTracker.track(ClickVipFreqContent.Companion.getClickFreqContent(pageEvent, blockEvent, fromPage, new ContentParam(bookEntity.getText(), position, bookEntity.mBookID, "book")));
                    } else {
                        StatisticsTracker.track(ClickFreqContent.Companion.getClickFreqContent(pageEvent, blockEvent, fromPage, new ContentParam(bookEntity.getText(), position, bookEntity.mBookID, "book")));
                    }
                    // The lambda runs the store route with the section's cover list and returns
                    // Unit.
                    BookDetailController.BookDetailOpener.openBook(bookEntity.getText(),bookEntity.getExt().getBookType(),bookEntity.mBookID,()->{
                        StoreItemRouter.openBookList(bookList.mBookCovers, bookEntity);
                        return Unit.INSTANCE;
                    });
                }
            });
            BookPathResolver.resolvePath(bookEntity.getExt().getBookType(), bookEntity.getExt().getFullName());
            //埋点
            ExposureTracker.Companion.setEvent(holder.itemView,"book_expose");
            // Exposure params use the page names current at bind time, plus the entry's rank name
            // and ID. A null title is sent as an empty string.
            ExposureTracker.Companion.setParams(holder.itemView,
                    "first_page",firstPage,
                    "second_page",secondPage,
                    "module_name",bookEntity.mRankName,
                    "module_id",bookEntity.mRankID,
                    "book_id",bookEntity.mBookID,
                    "book_name", bookEntity.getText()==null?"":bookEntity.getText());
        }
    }


    /**
     * Copies the boxed flag into vipMode. The flag is read when a row is clicked, not when it is
     * bound.
     */
    public void setVipMode(Boolean vi) {
        if (vi) {
            vipMode = true;
        } else {
            vipMode = false;
        }
    }

    public void setFirstPage(String _firstPage) {
        firstPage = _firstPage;
    }


    public void setPageEvent(PageEventParam pageEvent) {
        this.pageEvent = pageEvent;
    }

    public void setBlockEvent(BlockEventParam blockEvent) {
        this.blockEvent = blockEvent;
    }

    public void setFromPage(FromPageParam fromPage) {
        this.fromPage = fromPage;
    }
}
