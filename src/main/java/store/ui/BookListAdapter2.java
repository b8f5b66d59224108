/*
 * Feeds a RecyclerView with book rows from a StoreBookMulItemBean, each row a FrameLayout wrapping
 * a StoreItemView, or a StoreItemDiscountView for discount lists. setBookData replaces the list
 * and channel info and refreshes, and the RecyclerView callbacks forward to createHolder and
 * bindViewHolder. Binding fills the text, prices and rating, loads the cover from the VolleyLoader
 * cache or the network, and hooks up a BookItemClickAction and the inherited download view. A
 * download tap posts a BookDownloadBean message to the handler given at construction, the same
 * handler passed to the DownloadAdapter superclass.
 */
package store.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bookstore.util.BookFilePathUtil;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreItemDiscountView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.BuildConfig;
import com.torbedor.read.R;

public class BookListAdapter2 extends DownloadAdapter {
    /**
     * Read by BookItemClickAction when a row is tapped, as is isDiscount.
     */
    String channelName;
    private Activity activity;
    private StoreBookMulItemBean bookList;
    private int coverWidth;
    private boolean downloadFlag;
    private Handler handler2;
    boolean isDiscount;
    /**
     * Taken from the bean in setBookData and passed to bindDownloadView for every row.
     */
    private boolean isDownloaded = false;
    private int pageIndex;

    @Override
    public int getItemCount() {
        // Zero before any data is set or when the bean has no item list, which the guards in the
        // other methods rely on.
        return (this.bookList == null || this.bookList.getItems() == null) ? 0 : this.bookList.getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((RecyclerHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * coverWidth is fixed here from the screen width: a 1080-pixel display gives 1080 / 3.6 = 300
     * pixels. The discount flag z decides, for the adapter's whole life, which item view class
     * createHolder builds.
     */
    public BookListAdapter2(Activity activity, Handler handler, boolean z) {
        super(handler);
        double displayWidth = (double) DeviceInfor.DisplayWidth();
        this.coverWidth = (int) (displayWidth / 3.6d);
        this.activity = activity;
        this.handler2 = handler;
        this.isDiscount = z;
    }

    /**
     * Must be called before any row can show; it replaces the whole list and redraws every row.
     */
    public void setBookData(StoreBookMulItemBean storeBookMulItemBean, String str, int i, boolean z) {
        this.bookList = storeBookMulItemBean;
        this.isDownloaded = storeBookMulItemBean.isDownload();
        this.channelName = str;
        this.pageIndex = i;
        this.downloadFlag = z;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // Cartoon entities get view type 10. The bounds check keeps an out-of-range position from
        // throwing and falls back to the superclass type.
        if (getItemCount() > 0 && i < this.bookList.getItems().size() && CartoonUtil.isCartoonEntity((BookEntity) this.bookList.getItems().get(i))) {
            return 10;
        }
        return super.getItemViewType(i);
    }

    @Override
    public RecyclerHolder createHolder(ViewGroup viewGroup, int i) {
        FrameLayout frameLayout = new FrameLayout(this.activity);
        // setAddStatesFromChildren lets the child's pressed state drive the frame's foreground
        // drawable.
        frameLayout.setForeground(this.activity.getResources().getDrawable(R.drawable.bg_store_common_item));
        frameLayout.setAddStatesFromChildren(true);
        frameLayout.setTag(R.id.store_home_page_position_type, Integer.valueOf(2));
        // The last argument is false only for view type 10, the cartoon rows.
        StoreItemView storeItemDiscountView = this.isDiscount ? new StoreItemDiscountView(this.activity, this.coverWidth, i != 10) : new StoreItemView(this.activity, this.coverWidth, i != 10);
        frameLayout.addView(storeItemDiscountView);
        return RecyclerHolder.create(this.activity, frameLayout);
    }

    @Override
    public void bindViewHolder(RecyclerHolder recyclerHolder, int i) {
        if (getItemCount() > 0 && this.bookList.getItems().size() >= i) {
            ViewGroup viewGroup = (ViewGroup) recyclerHolder.itemView;
            // Child 0 is the item view that createHolder added to the frame.
            StoreItemView storeItemView = (StoreItemView) viewGroup.getChildAt(0);
            // Position tag: 2 for the last row, 1 for the first, 0 otherwise. Because the last-row
            // test comes first, a one-item list tags its only row 2.
            if (i == this.bookList.getItems().size() - 1) {
                recyclerHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
            } else if (i == 0) {
                recyclerHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
            } else {
                recyclerHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
            }
            BookEntity bookEntity = (BookEntity) this.bookList.getItems().get(i);
            // Rows whose entity or ext is null are left untouched, so a recycled view keeps what
            // it showed before.
            if (bookEntity != null && bookEntity.getExt() != null) {
                storeItemView.setOnClickListener(new BookItemClickAction(this, this.channelName, this.pageIndex, bookEntity, storeItemView));
                storeItemView.setBookName(bookEntity.getText());
                storeItemView.setAuthor(bookEntity.getExt().getAuthor());
                // Prices are set only when the built view really is the discount class.
                if (this.isDiscount && (storeItemView instanceof StoreItemDiscountView)) {
                    StoreItemDiscountView storeItemDiscountView = (StoreItemDiscountView) storeItemView;
                    storeItemDiscountView.setOriPrice(bookEntity.getExt().getBasePrice());
                    storeItemDiscountView.setDiscountPrice(bookEntity.getExt().getPricePerUnit());
                }
                storeItemView.setCornerType(bookEntity.getExt().getCornerType());
                storeItemView.setRatingNum(bookEntity.getScore());
                // Debug builds only: the content description becomes the name plus a type suffix.
                // For example, a book named Sea with book type 1 gets "Sea_epub", and other types
                // leave just "Sea_".
                if (BuildConfig.DEBUG_FLAG) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(bookEntity.getText());
                    stringBuilder.append("_");
                    String contentDesc = stringBuilder.toString();
                    if (bookEntity.getExt() != null) {
                        int bookType = bookEntity.getExt().getBookType();
                        if (bookType == 0) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(contentDesc);
                            stringBuilder.append("ebk3");
                            contentDesc = stringBuilder.toString();
                        } else if (bookType == 1) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(contentDesc);
                            stringBuilder.append("epub");
                            contentDesc = stringBuilder.toString();
                        } else if (bookType == 2) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(contentDesc);
                            stringBuilder.append("cartoon");
                            contentDesc = stringBuilder.toString();
                        }
                    }
                    Util.setContentDesc(storeItemView, contentDesc);
                }
                // The cache key is derived from the image URL, so the same URL maps to the same
                // cached bitmap in every row.
                String downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(bookEntity.getImage());
                Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(downloadFullIconPathHashCode);
                // The URL tag is set before any request so StoreItemCoverListener can drop a
                // response for a book this view no longer shows.
                storeItemView.setTag(R.id.store_volley_image_tag, bookEntity.getImage());
                if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                    // Clearing first stops a recycled view from showing the previous book's cover
                    // while the new one loads.
                    storeItemView.clearCover();
                    VolleyLoader.getInstance().get(bookEntity.getImage(), downloadFullIconPathHashCode, new StoreItemCoverListener(this, storeItemView));
                } else {
                    storeItemView.setCoverNoAnimation(cachedBitmap);
                }
                // The local path is stored as the view's plain tag and also handed to
                // bindDownloadView, along with a callback that posts the download message.
                String bookFilePath = BookFilePathUtil.getBookFilePath(bookEntity.getExt().getBookType(), bookEntity.getExt().getFullName());
                storeItemView.setTag(bookFilePath);
                bindDownloadView(storeItemView, bookEntity, bookEntity.getExt().getBookType(), this.isDownloaded, bookFilePath, () -> sendDownloadMessage(bookEntity));
            }
        }
    }

    /**
     * Builds the request from the entity's value, book type, full name and fee unit, plus the
     * downloadFlag from setBookData. Message.obtain takes a pooled Message, and what is set to
     * 1000001 for the handler to read.
     */
    private void sendDownloadMessage(BookEntity bookEntity) {
        Message obtain = Message.obtain();
        obtain.what = 1000001;
        obtain.obj = new BookDownloadBean(String.valueOf(bookEntity.getValue()), true, 0, bookEntity.getExt().getBookType(), bookEntity.getExt().getFullName(), bookEntity.getExt().getFeeUnit(), this.downloadFlag);
        this.handler2.sendMessage(obtain);
    }
}
