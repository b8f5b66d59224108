/*
 * Lays out a variable number of StoreItemView cells in a three-column grid with fixed side padding
 * and small row gaps. bind takes a StoreItemGirdBean and first lets rebuildChildren recreate the
 * cells when the item count, the shelf flag or the style needed by the first book changed. It then
 * fills each cell with cover, name, hot count and chapter text and reports a cell-show event.
 * Fields set from outside (the event params, adapterExtension, gridBean) are read by each
 * ItemClickListener at click time. onMeasure and onLayout size every row from the first child's
 * height.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cartoon.CartoonUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.StoreItemGirdBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import kotlin.Unit;

import java.util.List;

import li.StatisticsTracker;

import app.bookstore.StoreItemRouter;

import app.bookdetail2.BookDetailController;

import util.BitmapUtil;

public class StoreFlexGridView extends FrameLayout {
    public static final int PADDING = Util.dipToPixel(APP.getResources(), 13);
    public static final int COLUMN_GAP = Util.dipToPixel(APP.getResources(), 10);
    public static final int ROW_GAP = Util.dipToPixel(APP.getResources(), 1);
    /**
     * Three columns fill the display width minus both side paddings and two gaps; with a 1080 px
     * display, 39 px padding and 30 px gaps each cell is (1080 - 78 - 60) / 3 = 314 px.
     */
    public static final int ITEM_WIDTH = (DeviceInfor.DisplayWidth() - PADDING * 2 - COLUMN_GAP * 2) / 3;
    public String channelKey;
    /**
     * The shelf flag the current cells were built with; rebuildChildren compares it with the new
     * flag to decide whether the cells must be recreated.
     */
    public boolean lastFlag;
    public PageEventParam pageEventParam;
    public FromPageParam fromPageParam;
    public StoreAdapterExtension adapterExtension;
    public BlockEventParam blockEventParam;
    public StoreItemGirdBean gridBean;

    public StoreFlexGridView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // onLayout is overridden and does not read getPaddingLeft, so it adds PADDING to each left
        // edge itself.
        setPadding(PADDING, 0, PADDING, 0);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(getChildCount() == 0) {
            return;
        }
        for(int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int itemLeft = 0;
            // The column is i % 3, so the left edge is PADDING plus that many cell widths and
            // gaps; in the 314 px example the columns start at 39, 383 and 727.
            switch(i % 3) {
                case 0:
                    itemLeft = PADDING;
                    break;
                case 1:
                    itemLeft = PADDING + ITEM_WIDTH + COLUMN_GAP;
                    break;
                case 2:
                    itemLeft = PADDING + (ITEM_WIDTH + COLUMN_GAP) * 2;
                    break;
            }
            int itemTop = 0;

            int row = i / 3;

            // Every row uses the first child's height, so row 2 (i = 6 to 8) starts at 2 *
            // (ROW_GAP + height of child 0).
            itemTop = (ROW_GAP + getChildAt(0).getMeasuredHeight()) * row;
            v.layout(itemLeft, itemTop, itemLeft + v.getMeasuredWidth(), itemTop + v.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemCount = getChildCount();
        // An empty grid collapses to zero size and returns before getChildAt(0) is read.
        if(itemCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        for(int i = 0; i < itemCount; i++) {
            View v = getChildAt(i);
            v.measure(MeasureSpec.makeMeasureSpec(ITEM_WIDTH, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // The row count is the item count divided by three, rounded up: 7 items give 2 + 1 = 3
        // rows, and with a 300 px cell and a 3 px gap the height is 3 * 300 + 2 * 3 = 906.
        int row = itemCount / 3;
        if(itemCount % 3 > 0) {
            row++;
        }
        if(row < 1) {
            row = 1;
        }
        int height = row * getChildAt(0).getMeasuredHeight() + (row - 1) * ROW_GAP;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setChannelKey(String key) {
        this.channelKey = key;
    }

    /**
     * After rebuildChildren the child count equals items.size(), so getChildAt(i) in the loop
     * finds a cell for each book.
     */
    public void bind(@NonNull StoreItemGirdBean beans, boolean hasShelf) {
        gridBean = beans;
        List<BookEntity> items = beans.getItems();

        rebuildChildren(items, hasShelf);
        // lastFlag is updated only after rebuildChildren, which needs the previous value for its
        // comparison.
        lastFlag = hasShelf;
        for(int i = 0; i < items.size(); i++) {
            final StoreItemView itemView = (StoreItemView) getChildAt(i);
            BookEntity bean = items.get(i);
            itemView.setTag(bean);
            String coverUrl = bean.getImage();
            BookExt ext = bean.getExt();
            if(ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
                coverUrl = ext.getCartoonUrl();
            }

            String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl);

            int tag = R.id.store_volley_image_tag;

            // Storing the URL on the cell lets the image callback ignore a bitmap that arrives
            // after the cell was rebound to a different cover URL.
            itemView.setTag(tag, coverUrl);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);

            // Without a usable cached bitmap, the cover is reset and fetched asynchronously. A
            // cached bitmap is applied at once through setCoverNoAnimation.
            if(bitmap == null || bitmap.isRecycled()) {
                itemView.resetCover();
                VolleyLoader.getInstance().get(coverUrl, iconPath, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        String url = (String) itemView.getTag(tag);
                        if(!BitmapUtil.isRecycled(response.bitmap)) {
                            if(url != null && url.equals(response.getRequestUrl())) {
                                itemView.setCover(response.getBitmap());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {}
                });
            } else {
                itemView.setCoverNoAnimation(bitmap);
            }
            itemView.setBookName(bean.getText());
            // An item without a BookExt has no hot count, so a reused cell drops the old one.
            itemView.setHotCount(ext != null ? ext.getPopularCount() : null);

            // The hot badge is shown only when mPopularCountShow is exactly 1.
            itemView.setShowHot(bean.mPopularCountShow == 1);

            // The chapter count is turned into a string and inserted into the update_to resource
            // format.
            itemView.setChapterCountText(
                    String.format(APP.getString(R.string.update_to), "" + bean.getChapterCount()));

            if(adapterExtension != null) {
                // Positions are reported 1-based, so the first cell is 1.
                adapterExtension.reportCellShow(bean.mRankType, bean.getRankStyle(),
                        bean.mPopularCountShow, i + 1, bean.getValue(), bean.getText());
            }
        }
    }

    private void rebuildChildren(@NonNull List<BookEntity> list, boolean flag) {
        int childCount = getChildCount();
        int size = list.size();
        // Cells are recreated when the count differs or the shelf flag changed; otherwise the
        // existing cells are reused.
        boolean rebuild = childCount != size || lastFlag != flag;
        // Only the first child and the first book are checked for the style mismatch. A
        // cartoon-style first cell with a non-cartoon first book keeps the old children.
        if(childCount > 0 && size > 0) {
            final StoreItemView itemView = (StoreItemView) getChildAt(0);
            BookEntity bookEntity = list.get(0);
            // existing children use the novel style but the first book is a cartoon
            if(bookEntity != null && bookEntity.getExt() != null && itemView.isStoryEnabled()
                    && CartoonUtil.isCartoonEntity(bookEntity)) {
                rebuild = true;
            }
        }

        if(rebuild) {
            removeAllViews();
            for(int i = 0; i < list.size(); i++) {
                BookEntity bookEntity = list.get(i);
                boolean isComicBook = bookEntity != null && bookEntity.getExt() != null && CartoonUtil.isCartoonEntity(bookEntity);
                // Each cell's style follows its own book: a cartoon entity with a BookExt gets
                // false as the third argument, every other book gets true, and the current shelf
                // flag is passed on.
                StoreItemView itemView = new StoreItemView(getContext(), ITEM_WIDTH, !isComicBook, flag);
                itemView.setBackgroundResource(R.drawable.ripple_rect_bg);
                // The listener keeps the cell's index. Click tracking uses it as a 0-based
                // position, and the adapter report uses position + 1.
                itemView.setOnClickListener(new ItemClickListener(i));
                itemView.setLayoutParams(new LayoutParams(ITEM_WIDTH, LayoutParams.WRAP_CONTENT));
                addView(itemView);
            }
        }
    }

    public class ItemClickListener implements OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            // A tap that Util.doubleClickFilter flags is dropped before any tracking or
            // navigation.
            if(Util.doubleClickFilter(0L)) {
                return;
            }
            BookEntity bean = (BookEntity) v.getTag();

            StatisticsTracker.track(ClickFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(bean.getText(), position, bean.getID(), "book")));

            // The BookExt must be present, since its book type is read here. The callback opens
            // the whole grid's book list, gridBean.mBookCovers, with the tapped book.
            BookDetailController.BookDetailOpener.openBook(bean.getText(), bean.getExt().getBookType(), bean.getID(), () -> {
                StoreItemRouter.openBookList(gridBean.mBookCovers, bean);
                return Unit.INSTANCE;
            });
            if(adapterExtension != null) {
                adapterExtension.reportCellClick(bean.mRankType, bean.getRankStyle(), bean.mPopularCountShow, position + 1, bean.getValue(), bean.getText());
            }
        }
    }

}
