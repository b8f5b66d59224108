package asset.adapter;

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
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import asset.data.BookInfo2;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;
import util.BitmapUtil;

/**
 * Lists the purchased books of the asset record page in rows of fixed height, and all rows share
 * one width for the download button. Row and button carry their BookInfo2 as the tag, which
 * AssetItemListener reads.
 */
public class AssetBookAdapter extends BaseFooterAdapter<BookInfo2> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 103);
    public int buttonWidth = 0;
    public View.OnClickListener clickListener = view -> {
        if (listener != null) {
            listener.onItemClick(view);
        }
    };

    public AssetBookAdapter(Activity act) {
        super(act);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the row no RecyclerView layout params, so they are
        // set explicitly below.
        View itemView = View.inflate(getActivity2(), R.layout.asset_book_item_layout, null);
        ViewGroup.LayoutParams params = itemView.findViewById(R.id.asset_download_btn).getLayoutParams();
        TextView tvDownBook = itemView.findViewById(R.id.asset_download_btn);
        // The width is measured once, from the first holder's paint, and reused for every later
        // row.
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(tvDownBook.getPaint());
        }
        if (params != null) {
            params.width = buttonWidth;
        }
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return RecyclerHolder.create(getActivity2(), itemView);
    }

    @Override
    protected BookInfo2 createLoadMoreBean() {
        BookInfo2 bean = new BookInfo2();
        bean.mLoadStatus = 0;
        return bean;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        final BookInfo2 book = items.get(position);
        TextView tvBookName = holder.findView(R.id.asset_book_name);
        CustomFontTextView tvPrice = holder.findView(R.id.asset_price);
        TextView tvTime = holder.findView(R.id.asset_time);
        Button btnDown = holder.findView(R.id.asset_download_btn);

        // A fee unit of 10 is downloaded directly (AssetItemListener); every other book shows
        // the details text.
        if (book.feeUnit != 10) {
            btnDown.setText(APP.getString(R.string.see_details));
        } else {
            btnDown.setText(APP.getString(R.string.chapter_start_download));
        }

        tvBookName.setText(book.bookName);
        tvPrice.setText(book.priceTags);
        tvTime.setText(book.lastDownTime);

        holder.itemView.setTag(book);
        btnDown.setTag(book);
        btnDown.setOnClickListener(clickListener);
        Util.setContentDesc(btnDown, book.bookName + "/下载");
        final ImageView imageView = holder.findView(R.id.asset_book_cover);
        // The cache key comes from the cover URL, and the placeholder shown until the real cover
        // arrives is tagged with that key.
        final String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(book.picUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPath);
        if (bitmap == null || bitmap.isRecycled()) {
            imageView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.store_item_book_default_cover));
            imageView.setTag(iconPath);
            VolleyLoader.getInstance().get(book.picUrl, iconPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isFromCache) {
                    if (BitmapUtil.isInvalid(response.bitmap)) {
                        return;
                    }
                    // The row may have been rebound to another book before this response arrives.
                    if (response.cacheKey.equals(iconPath)) {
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
            imageView.setTag(iconPath);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取最大的宽度
     */
    private int measureButtonWidth(TextPaint textPaint) {
        String textDown = APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT);
        String textDetail = APP.getString(R.string.see_details).toUpperCase(Locale.ROOT);
        int downWidth = (int) textPaint.measureText(textDown);
        int detailWidth = (int) textPaint.measureText(textDetail);
        return Math.max(downWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
