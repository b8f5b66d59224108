/*
 * Builds and binds the rows of the cloud bookshelf list. A book row shows cover, title, author,
 * purchase date and a download-status label; a label row shows a heading. Subclasses supply the
 * data and call getBookView or getLabelView. Each view keeps its holder under R.id.tag_key, and
 * its plain tag holds the BookItem2 it shows, which the click listeners read. A long press leads
 * through BookLongClickListener to showItemMenu, then MenuItemClickListener calls
 * deleteSelectedBook, which runs a BookDeleter that reports to DeleteResultListener.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import cloudbackup.DownloadInfo;
import cloudmodel.BookItem2;
import cloudmodel.CloudItemListener;
import app.book.drm.DownloadManager;
import app.filebrowser.DoneCallback;
import cloud.dalvetec.BookDeleter;
import util.BitmapUtil;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class AlreBexBaseAdapter extends BaseAdapter {
    protected CloudItemListener listener;
    private Context context;
    private int padding;
    private ActivityCloud.AlreBexCallback activityCallback = null;
    DoneCallback labelListener;
    BookDeleter deleteTask;
    /**
     * Set on each long press. deleteSelectedBook sends its id, and DeleteResultListener reads it
     * to report which book was removed.
     */
    BookItem2 selectedItem;
    /**
     * This formatter and the Date below are shared by all rows; bindBookView resets the Date's
     * time before each format.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    private Date date = new Date();
    /**
     * Created once per adapter and passed to every BookDeleter this adapter starts.
     */
    private BookDeleter.DeleteCallback deleteCallback = new DeleteResultListener(
            this);

    public AlreBexBaseAdapter(Context context) {
        this.context = context;
        // 10dp in pixels, used as the left and right inset of the row backgrounds.
        this.padding = Util.dipToPixel2(context, 10);
    }

    class LabelViewHolder {
        TextView labelText;
    }

    public void refresh() {

    }

    /**
     * The holder is stored under tag_key so the plain tag stays free for the item, which
     * BookClickListener2 reads on click.
     */
    protected View getLabelView(BookItem2 item, View convertView) {
        LabelViewHolder holder = null;
        if (convertView == null) {
            holder = new LabelViewHolder();

            convertView = View.inflate(context,
                    R.layout.file_browser_label_layout, null);
            holder.labelText = (TextView) convertView
                    .findViewById(R.id.file_list_label_text);

            convertView
                    .setBackgroundResource(R.color.cloud_bg_color);

            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (LabelViewHolder) convertView
                    .getTag(R.id.tag_key);
        }

        // The tag is set again on every bind, so a recycled view always points at the row it now
        // shows.
        convertView.setTag(item);
        holder.labelText.setText(item.labelName);
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }

    /**
     * A new view gets its background, a holder, and a CoverDrawable showing the default cover,
     * because bindBookView only updates covers that are CoverDrawables.
     */
    protected View getBookView(BookItem2 item, View convertView) {
        BookViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cloud_store_item, null);

            convertView.setBackgroundDrawable(createBackgroundDrawable());

            holder = new BookViewHolder();

            holder.author = (TextView) convertView.findViewById(R.id.alreBexAuthor);
            holder.title = (TextView) convertView.findViewById(R.id.alreBexName);
            holder.noteIcon = (ImageView) convertView.findViewById(R.id.cloud_book_shelf__item_view__clound_note);


            holder.status = (TextView) convertView.findViewById(R.id.alreBexStatus);


            holder.time = (TextView) convertView.findViewById(R.id.alreBexTime);
            holder.cover = (ImageView) convertView.findViewById(R.id.alreBexCover);

            VolleyLoader loader = VolleyLoader.getInstance();
            Bitmap defaultBitmap = loader.get(context, R.drawable.booklist_channel_cover);
            CoverDrawable drawable = new CoverDrawable(context, (Bitmap) null, defaultBitmap, null, -1);
            holder.cover.setImageDrawable(drawable);

            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (BookViewHolder) convertView.getTag(R.id.tag_key);
        }

        // A null item leaves the view unbound and without listeners.
        if (item == null) {
            return convertView;
        }
        bindBookView(holder, item);
        convertView.setOnLongClickListener(new BookLongClickListener(this));
        convertView.setTag(item);

        return convertView;

    }

    public class BookViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView author;
        public ImageView noteIcon;
        public TextView status;
        public TextView time;
        /**
         * Cache key of the cover last requested for this row. CoverImageListener drops any
         * response whose key differs, such as a late image for a view that has since been reused.
         */
        public String coverUrl;
    }

    /**
     * The menu's one entry is the public_remove string. MenuItemClickListener compares the clicked
     * id with that same resource.
     */
    protected void showItemMenu(View anchor) {
        ZYMenuPopWindow menuPop = new ZYMenuPopWindow();
        menuPop.setMenus(new int[]{R.string.public_remove});
        menuPop.setOffsetX(APP.getAppContext().getResources()
                .getColor(R.color.color_black_87));

        menuPop.setOffsetY(17);
        menuPop.setAnchorGravity(36);

        menuPop.setListWidth(115);
        menuPop.setAnimationStyle(16);
        menuPop.setBackgroundColorRes(R.color.pop_window_background);


        menuPop.setOnItemClick(new MenuItemClickListener(this));
        menuPop.show(anchor, 68, 70);
    }

    /**
     * After the check, shows a confirmation dialog whose cancel calls DeleteCancelListener. The
     * deletion starts at once with the selected id as a string, and the result goes to
     * deleteCallback.
     */
    final void deleteSelectedBook() {
        // -1 means no network is available
        if (Device.getDeviceType() == -1
                || selectedItem == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        String message = APP.getString(R.string.cloud_book_delete);
        APP.showCallbackDialog(message,
                new DeleteCancelListener(this), null);

        // Kept in a field so DeleteCancelListener can cancel this task.
        deleteTask = new BookDeleter(String.valueOf(selectedItem.id));
        deleteTask.deleteBooks(deleteCallback);
    }

    protected void bindBookView(BookViewHolder holder, BookItem2 item) {
        holder.author.setText(item.author);

        holder.title.setText(PATH.getBookNameNoQuotation(item.getBookName()));
        String timeText = context.getResources().getString(
                R.string.cloud_buyBookTime);
        // buyTime is read as epoch milliseconds, formatted as yyyy-MM-dd, and placed into the
        // cloud_buyBookTime template.
        date.setTime(item.buyTime);
        String time = dateFormat.format(date);

        holder.time.setText(String.format(timeText, time));

        // Runs before the cover code. It may write a resolved downloadStatus back into the item.
        updateStatus(holder.status, item);

        // The cache key comes from the file path, so rows for the same file share one cached
        // cover.
        holder.coverUrl = PATH.getBookCoverByPath(item.getFilePath());

        Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverUrl);
        Drawable drawable = holder.cover.getDrawable();
        if (drawable != null && drawable instanceof CoverDrawable) {
            CoverDrawable coverDrawable = (CoverDrawable) drawable;

            // If BitmapUtil reports the cached bitmap as recycled, the default cover is shown
            // again and the cover is fetched by book id. The fetched image is stored under
            // holder.coverUrl, so later binds find it in the cache.
            if (BitmapUtil.isBitmapRecycled(coverBitmap)) {
                coverDrawable.resetCover(holder.cover);

                String bookId = String.valueOf(item.id);

                if (!StringUtils.isEmpty(bookId)) {
                    StringBuilder url = new StringBuilder();
                    url.append("http://cps.books.example/cps/v1/getCoverPic?bookId=").append(bookId);
                    String httpPath = url.toString();

                    httpPath = URL.appendUserParams(httpPath);

                    VolleyLoader.getInstance().get(httpPath, holder.coverUrl, new CoverImageListener(this,
                            holder, coverDrawable));
                }
            } else {
                // A cached bitmap is applied at once, without a network request.
                coverDrawable.setCover(coverBitmap);
                coverDrawable.invalidateSelf();
            }
        }

        // The status label carries the item and the shared click listener, so tapping it goes
        // through BookClickListener2 like a label row does.
        holder.status.setTag(item);
        holder.status.setOnClickListener(itemClickListener);

        holder.noteIcon.setVisibility(View.GONE);
    }

    protected Drawable createBackgroundDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                new InsetDrawable(new ColorDrawable(context.getResources().getColor(R.color.cloud_line_v_color)), padding, 0, padding, 0));

        stateListDrawable.addState(new int[]{},
                new InsetDrawable(context.getResources().getDrawable(R.drawable.coludshelf_bg), padding, 0, padding, 0));

        return stateListDrawable;

    }


    /**
     * A status of 0 is first resolved: a file on disk makes it 4, otherwise a DownloadManager
     * entry supplies its status. The result is written back to the item, so later binds skip this
     * lookup. For example, status 0 with the file present becomes 4 and shows "open" in black.
     */
    public void updateStatus(TextView statusView, BookItem2 item) {
        // status 0: not downloaded, 1 and 3: downloading, 4: file on disk
        if (item.downloadStatus == 0) {
            String path = item.getFilePath();
            if (FILE.isExist(path)) {
                item.downloadStatus = 4;
            } else {
                DownloadInfo info = DownloadManager.getInstance()
                        .getDownloadInfo(path);
                if (info != null) {
                    item.downloadStatus = info.status;
                }
            }
        }

        String status = "";
        int color = 0;
        // Types that isSpecialType accepts always show "open", whatever their downloadStatus.
        if (com.torbedor.iReader.cartoon.CartoonUtil.isSpecialType(item.fileType)) {// 漫画
            int openTextId = R.string.plugin_open;
            status = APP.getString(openTextId);
            int openColorId = R.color.black;
            color = context.getResources().getColor(openColorId);
            Util.setContentDesc(statusView, "book_status/open");
        } else {
            switch (item.downloadStatus) {
                case 4:
                    int fileOpenTextId = R.string.plugin_open;
                    status = APP.getString(fileOpenTextId);
                    int fileOpenColorId = R.color.black;
                    color = context.getResources().getColor(fileOpenColorId);
                    Util.setContentDesc(statusView, "book_status/open");
                    break;
                case 1:
                case 3:
                    int loadingTextId = R.string.cloud_down_ing;
                    status = context.getString(loadingTextId);
                    int loadingColorId = R.color.cloud_download_color;
                    color = context.getResources().getColor(loadingColorId);
                    break;

                // Covers 0 and any value not listed above, all shown as "download".
                default:
                    int downTextId = R.string.plugin_down;
                    status = context.getString(downTextId);
                    int downColorId = R.color.cloud_download_color;
                    color = context.getResources().getColor(downColorId);
                    Util.setContentDesc(statusView, "book_status/download");
                    break;
            }
        }

        statusView.setText(status);
        statusView.setTextColor(color);
    }

    public abstract void swapData(Cursor cursor, List items);

    public abstract int findLabelPosition(String typeName);

    /**
     * One listener is shared by label rows and book status labels. It reads the BookItem2 from the
     * clicked view's tag.
     */
    private View.OnClickListener itemClickListener = new BookClickListener2(this);

    public void setListener(CloudItemListener l) {
        listener = l;
    }

    public void setCallback(ActivityCloud.AlreBexCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * Called by BookClickListener2 when a label row is tapped.
     */
    public void setLabelListener(DoneCallback listener) {
        this.labelListener = listener;
    }


}
