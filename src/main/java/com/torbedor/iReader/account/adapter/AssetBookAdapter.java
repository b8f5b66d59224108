/*
 * Lists AssetBookEntity rows with a name, price, time, cover image and action button, on top of
 * BaseRVLoadMoreAdapter, which supplies dataList, getContext and itemClickListener. Each row is
 * 103 dp tall. When the button has layout params it gets a shared width, measured once from the
 * wider of its two labels, so rows line up whichever label they show. Binding tags the row and the
 * button with the entity, and clickListener passes the button view on, so the receiver can read
 * the entity back from its tag. Covers come from VolleyLoader's cache, or load asynchronously over
 * a default cover on a miss.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import asset.AssetBookEntity;
import util.BitmapUtil;

public class AssetBookAdapter extends BaseRVLoadMoreAdapter<AssetBookEntity> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 103);
    /**
     * Zero means not yet measured; the first onCreateItemHolder fills it in and later holders
     * reuse the value.
     */
    public int buttonWidth = 0;
    /**
     * One listener is shared by every row; it forwards the clicked button, whose tag holds that
     * row's entity.
     */
    public View.OnClickListener clickListener = view -> {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view);
        }
    };

    public AssetBookAdapter(Activity act) {
        super(act);
    }

    @Override
    public BaseRVHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(getContext(), R.layout.asset_book_item_layout, null);
        ViewGroup.LayoutParams params = itemView.findViewById(R.id.asset_download_btn).getLayoutParams();
        TextView tvDownBook = itemView.findViewById(R.id.asset_download_btn);
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(tvDownBook.getPaint());
        }

        // When the button has layout params, the shared measured width replaces its own width.
        if (params != null) {
            params.width = buttonWidth;
        }

        // The item was inflated without a parent, so its RecyclerView params are set here: full
        // width and itemHeight tall.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return BaseRVHolder.createViewHolder(getContext(), itemView);
    }

    @Override
    public AssetBookEntity createLoadMoreEntity() {
        AssetBookEntity entity = new AssetBookEntity();
        // The load-more placeholder entity starts with mLoadStatus set to 0.
        entity.mLoadStatus = 0;
        return entity;
    }




    @Override
    public void onBindItemHolder(BaseRVHolder holder, int position) {
        final AssetBookEntity bookEntity = dataList.get(position);
        TextView tvBookName = (TextView) holder.getView(R.id.asset_book_name);
        CustomFontTextView tvPrice = (CustomFontTextView) holder.getView(R.id.asset_price);
        TextView tvTime = (TextView) holder.getView(R.id.asset_time);
        Button btnDown = (Button) holder.getView(R.id.asset_download_btn);

        // Only bookType 10 gets the download label; any other type, e.g. 3, gets the details
        // label.
        if (bookEntity.bookType != 10) {
            btnDown.setText(APP.getString(R.string.see_details));
        } else {
            btnDown.setText(APP.getString(R.string.chapter_start_download));
        }

        tvBookName.setText(bookEntity.bookName);
        tvPrice.setText(bookEntity.price);
        tvTime.setText(bookEntity.time);

        holder.itemView.setTag(bookEntity);

        btnDown.setTag(bookEntity);
        btnDown.setOnClickListener(clickListener);
        // The accessibility description joins the book name with a fixed download suffix.
        Util.setContentDesc(btnDown, bookEntity.bookName + "/下载");
        final ImageView imageView = (ImageView) holder.getView(R.id.asset_book_cover);
        // This cache key comes from coverUrl, and the same key is used for the cache lookup, the
        // view tag and the request.
        final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bookEntity.coverUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
        // A missing or recycled cached bitmap counts as a miss: the default cover is shown at once
        // and the real one is requested.
        if (bitmap == null || bitmap.isRecycled()) {
            imageView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.store_item_book_default_cover));
            // Tagging before the request lets the callback check that this ImageView, which
            // RecyclerView may rebind to another row, still wants this cover.
            imageView.setTag(iconPath);
            VolleyLoader.getInstance().get(bookEntity.coverUrl, iconPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isFromCache) {
                    // An invalid bitmap is ignored, so the default cover stays in place.
                    if (BitmapUtil.isInvalid(response.bitmap)) {
                        return;
                    }

                    if (response.cacheKey.equals(iconPath)) {
                        // A rebound view carries a different tag, so a late response for the
                        // earlier book fails this check and is dropped.
                        if (iconPath.endsWith((String) imageView.getTag())) {
                            imageView.setImageBitmap(response.bitmap);
                        }
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        } else {
            // The tag is set on a cache hit too, so a request still pending from the view's
            // previous binding is rejected when it returns.
            imageView.setTag(iconPath);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取最大的宽度
     */
    private int measureButtonWidth(TextPaint textPaint) {
        // Measures both labels in uppercase with the button's own paint, takes the wider one and
        // adds 8 dp; e.g. 120 px and 150 px at 3x density give 150 + 24 = 174 px.
        String textDown = APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT);
        String textDetail = APP.getString(R.string.see_details).toUpperCase(Locale.ROOT);
        int downWidth = (int) textPaint.measureText(textDown);
        int detailWidth = (int) textPaint.measureText(textDetail);
        return Math.max(downWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
