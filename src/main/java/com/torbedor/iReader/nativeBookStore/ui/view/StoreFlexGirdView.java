/*
 * Lays out book entries in a three-column grid with a fixed item width derived from the display
 * width. bindBooks first makes sure there is one StoreItemView per book, recreating all children
 * when the count, the style or the first item's cartoon mode no longer fits. It then fills each
 * item with its title, chapter text and cover, taken from the bitmap cache or requested over the
 * network. Measuring and layout both use the first child's height as the height of every row.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class StoreFlexGirdView extends FrameLayout {

    /**
     * These spacings are converted once at class load from the application resources.
     */
    private static final int horizontalPadding = Util.dipToPixel(APP.getResources(), 13);
    private static final int columnGap = Util.dipToPixel(APP.getResources(), 10);
    private static final int rowGap = Util.dipToPixel(APP.getResources(), 1);

    /**
     * For example, a 1080px display at density 3 (padding 39, gap 30) gives (1080-78-60)/3 = 314px
     * per column.
     */
    public static final int itemWidth = (DeviceInfor.DisplayWidth() - horizontalPadding * 2 - columnGap * 2) / 3;

    String channelKey;

    /**
     * Compared in rebuildItems against the new style and only updated after that comparison, so a
     * style switch forces a rebuild.
     */
    private boolean lastStyleFlag;// 上一次的样式

    /**
     * One listener instance is shared by every item.
     */
    private View.OnClickListener itemClickListener = new FlexItemClickListener(this);

    public StoreFlexGirdView(@NonNull Context context) {
        super(context);
        initPadding(context);
    }

    public StoreFlexGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    public StoreFlexGirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    private void initPadding(Context context) {
        // onLayout adds horizontalPadding to each child's left itself; it does not read this
        // padding back.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // An empty grid measures as 0×0 and skips measuring children.
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // AT_MOST lets an item be narrower than itemWidth but never wider, while the parent's
        // height spec is passed through unchanged.
        int w =
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST);
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.measure(w, heightMeasureSpec);
        }
        // 行高取第一个子项的高度
        int rows = count / 3;
        // Rounds up to whole rows. For example, 7 items give 7/3=2 plus 1 for the remainder, so 3
        // rows and a height of 3×rowHeight+2×rowGap.
        if (count % 3 > 0) rows++;
        if (rows < 1) rows = 1;
        int h = getChildAt(0).getMeasuredHeight() * rows + rowGap * (rows - 1);
        // The width comes from the spec size whatever its mode, while the height is the computed
        // grid height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left;
            // The column is i%3, and each column is shifted by one more itemWidth+columnGap.
            switch (i % 3) {
                case 0:
                    left = horizontalPadding;
                    break;
                case 1:
                    left = horizontalPadding + itemWidth + columnGap;
                    break;
                case 2:
                    left = horizontalPadding + (itemWidth + columnGap) * 2;
                    break;
                default:
                    left = 0;
            }
            int row = i / 3;
            // Row tops use the first child's height, so a taller child in a later row can overlap
            // the row below it.
            int top = row * (getChildAt(0).getMeasuredHeight() + rowGap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void bindBooks(@NonNull List<BookEntity> books, boolean isStoreStyle) {
        // After rebuildItems the child count always equals books.size(), because a count mismatch
        // forces a rebuild; the cast below relies on every child being a StoreItemView.
        rebuildItems(books, isStoreStyle);
        // Saved only after rebuilding, so the next call compares against this style.
        lastStyleFlag = isStoreStyle;
        for (int i = 0; i < books.size(); i++) {
            StoreItemView item = (StoreItemView) getChildAt(i);
            // 绑定数据
            BookEntity book = books.get(i);
            item.setTag(book);
            // 绑定网络图
            String imageUrl = book.getImage();
            BookExt ext = book.getExt();
            // Cartoon books with a non-empty cartoon URL use that image instead of
            // book.getImage().
            if (ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {// 漫画用长图
                imageUrl = ext.getCartoonUrl();
            }
            // The cache key is derived from the chosen URL and is used both for the cache lookup
            // and for the network request.
            final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
            item.setTag(R.id.store_volley_image_tag, imageUrl);
            Bitmap iconCache = VolleyLoader.getInstance().getCachedBitmap(iconPath);
            // A cached, non-recycled bitmap is shown at once without a fade; otherwise the item is
            // reset to its default cover and the image is fetched with a FlexCoverListener bound
            // to this item.
            if (iconCache != null && !iconCache.isRecycled()) {
                item.setCoverNoAnimation(iconCache);
            } else {
                item.resetCover();
                VolleyLoader.getInstance().get(imageUrl, iconPath, new FlexCoverListener(this, item));
            }
            // 数据显示
            item.setBookName(book.getText());
            // Fills the chapter count into the update_to format string as text.
            item.setChapterCountText(String.format(APP.getString(R.string.update_to), book.getChapterCount() + ""));
        }
    }

    /**
     * 优化item(移除或新建)
     */
    private void rebuildItems(@NonNull List<BookEntity> books, boolean isStoreStyle) {
        int oldCount = getChildCount();
        int newCount = books.size();
        // A rebuild is needed when the item count or the store style differs from the previous
        // bind.
        boolean needRebuild = oldCount != newCount || lastStyleFlag != isStoreStyle;
        if (oldCount > 0 && newCount > 0) {
            StoreItemView item = (StoreItemView) getChildAt(0);
            BookEntity book = books.get(0);
            // Only the first item and the first book are checked: an existing item that reports
            // isStoryEnabled while the first book is a cartoon entity also forces a rebuild.
            if (book != null && book.getExt() != null && item.isStoryEnabled() && CartoonUtil.isCartoonEntity(book)) {
                needRebuild = true;
            }
        }
        if (needRebuild) {
            removeAllViews();
            for (BookEntity book : books) {
                // Stays false when the book or its ext is null, so such books get the non-cartoon
                // setting.
                boolean shortCartoon = false;
                if (book != null && book.getExt() != null) {
                    shortCartoon = CartoonUtil.isCartoonEntity(book);
                }
                // The cartoon setting is fixed when the item is constructed, which is why a change
                // in it is handled by rebuilding instead of updating.
                StoreItemView item = new StoreItemView(getContext(), itemWidth, !shortCartoon, isStoreStyle);
                item.setShowHot(false);
                item.setBackgroundResource(R.drawable.ripple_rect_bg);
                item.setOnClickListener(itemClickListener);
                // Width is fixed at itemWidth and height wraps, which matches the AT_MOST spec
                // onMeasure gives each child.
                item.setLayoutParams(new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(item);
            }
        }
    }
}
