/*
 * Shows up to four cartoon entries in a fixed two-by-two grid of FullCartoonItemView children. The
 * children are created once, in the constructor, and reused on every rebind. setItems fills the
 * slots from a list of BookEntity objects, hiding unused slots, choosing each cover URL and either
 * drawing a cached bitmap at once or fetching it through VolleyLoader. onMeasure and onLayout
 * place the children by index and size both rows from the first child's height. A click reads the
 * BookEntity stored as the child's tag and routes it with channelKey, so setChannelKey and
 * setItems are expected to run before the user can tap.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.StoreItemRouter;

import util.BitmapUtil;

public class StoreCartoonFourGirdView extends FrameLayout {
    public static final int ITEM_COUNT = 4;
    public int columnGap = Util.dipToPixel(APP.getResources(), 5);
    public int rowGap = Util.dipToPixel(APP.getResources(), 10);
    /**
     * Two columns share the full display width minus one gap; for a 1080 px display and a 15 px
     * gap each item is (1080 - 15) / 2 = 532 px wide, since integer division drops the half pixel.
     */
    public int itemWidth = (DeviceInfor.DisplayWidth() - columnGap) / 2;
    public String channelKey;

    public StoreCartoonFourGirdView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Indexes 0 and 2 go to the left column, 1 and 3 to the right; indexes 2 and 3 drop to the
        // second row, one rowGap below the first child's measured height, so both rows take their
        // height from child 0.
        for(int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int itemLeft = 0;
            if(i % 2 == 0) {
                itemLeft = 0;
            } else {
                itemLeft = itemWidth + columnGap;
            }
            int itemTop = 0;
            if(i > 1) {
                itemTop = rowGap + getChildAt(0).getMeasuredHeight();
            }
            v.layout(itemLeft, itemTop, itemLeft + v.getMeasuredWidth(), itemTop + v.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for(int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Each child may be at most itemWidth wide and receives the parent's own height spec
            // unchanged.
            v.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // The total counts rowGap twice, leaving one gap below the second row: a 100 px child with
        // a 30 px gap gives 100 + 30 + 100 + 30 = 260. Child 0 is always present here because init
        // adds all four children.
        int height = rowGap * 2 + getChildAt(0).getMeasuredHeight() * 2;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setChannelKey(String key) {
        this.channelKey = key;
    }

    private void init(Context context) {
        for(int i = 0; i < ITEM_COUNT; i++) {
            FullCartoonItemView item = new FullCartoonItemView(context);
            item.setBackgroundResource(R.drawable.ripple_rect_bg);
            item.setOnClickListener(itemClickListener);
            item.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            addView(item);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it to each child. It builds the pre-page info from the entity's ID and routes
     * by its value type. It then logs an event whose keys come from channelKey and the rank ID:
     * channelKey "comic" and rank 7 give "home_1_comic" and "home_1_comic_booklist_7".
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The BookEntity comes from the tag that setItems puts on each visible child.
            BookEntity bean = (BookEntity) v.getTag();
            bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.getID());
            StoreItemRouter.route(channelKey, bean.getValueType(), bean);

            String tabKey = "home_1_" + channelKey;
            String eventKey = tabKey + "_booklist_" + bean.mRankID;
            BEvent.gaEvent("NativeStoreActivity", tabKey, eventKey, null);
        }
    };

    /**
     * Always walks all ITEM_COUNT slots. A list shorter than four hides the remaining slots with
     * GONE, and entries past the fourth are ignored. The list must not be null, because its size
     * is read directly.
     */
    public void setItems(List<BookEntity> bean) {
        for(int i = 0; i < ITEM_COUNT; i++) {
            View child = getChildAt(i);

            int index = i;
            if(index >= bean.size()) {
                child.setVisibility(GONE);
            } else {
                FullCartoonItemView itemView = (FullCartoonItemView) child;
                child.setVisibility(VISIBLE);
                BookEntity itemBean = bean.get(index);
                itemView.setTag(itemBean);
                String imageUrl = itemBean.getImage();
                BookExt ext = itemBean.getExt();
                // A non-empty cartoon URL in the BookExt overrides the plain image URL.
                if(ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
                    imageUrl = ext.getCartoonUrl();
                }
                String bookName = itemBean.getText();
                String cartoonChapter = "";
                if(itemBean.getExt() != null) {
                    cartoonChapter = itemBean.getExt().getCartoonTitle();
                }

                // The path derived from the URL is the cache key for the bitmap lookup and is also
                // passed to VolleyLoader.get together with the URL.
                String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
                int tag = R.id.store_volley_image_tag;

                // The URL stored under this tag lets the asynchronous callback check that the
                // child still shows the same cover. If setItems rebinds the slot to another URL
                // before the image arrives, the URLs differ and the late bitmap is dropped.
                itemView.setTag(tag, imageUrl);
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);

                // When the cached bitmap is missing or recycled, the old cover is cleared and the
                // texts are shown at once while the image loads. A load error leaves the cleared
                // cover in place.
                if(bitmap == null || bitmap.isRecycled()) {
                    itemView.clearCover();
                    VolleyLoader.getInstance().get(imageUrl, iconPath, new ImageListener() {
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
                    itemView.setTexts(bookName, cartoonChapter);
                } else {
                    itemView.setCoverAndTexts(bitmap, bookName, cartoonChapter);
                }

            }
        }
    }
}
