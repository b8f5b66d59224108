/*
 * Binds shared list rows for AlreBex entries. Subclasses supply the data through setData, and
 * their getView calls bindLabelView for flag-1 header rows or bindBookView for book rows. A book
 * row shows the author, the title with quotes removed, a formatted update date, a status label
 * from bindBookStatus, and a cover taken from the image cache or fetched by book id. Each row
 * keeps its bound AlreBex in the plain tag and its holder under R.id.tag_key, and the click
 * handlers read the item back from that tag. Long-pressing a book that is not downloading opens a
 * one-entry menu whose remove item shows a dialog and starts a BookDeleter request, which reports
 * back through deleteCallback.
 */
package app.cloudlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;

import bean.AlreBex;
import label.OnLabelClickListener;
import bean.OnBookClickListener;
import cloud.dalvetec.BookDeleter;
import app.reader.download.DownloadManager;
import downloader.DownloadInfo;
import aa.BookOpener;
import li.StatisticsTracker;
import util.BitmapUtil;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The listeners are set through the setters at the end. The row click handler calls shelfListener
 * without a null check, so it has to be set before rows can be tapped.
 */
public abstract class AlreBexAdapter extends BaseAdapter {
    public Context context;
    public ActivityCloud.OnBookSelectListener shelfListener = null;
    public OnBookClickListener<AlreBex> itemListener;
    public OnLabelClickListener clickCallback;
    public int padding; // 左右间距
    /**
     * Set by the long-press handler from the row tag and read afterwards by the delete flow and by
     * deleteCallback. It keeps its value after a deletion finishes.
     */
    public AlreBex selectedItem;

    public AlreBexAdapter(Context context) {
        this.context = context;
        // 10 dip converted to pixels. createItemBackground insets both row states by this amount
        // on the left and right, so it must be set before any row is inflated.
        padding = Util.dipToPixel2(context, 10);
    }

    /**
     * Both implementations return a list position for name, or -1 when nothing matches. Each
     * subclass decides what counts as a match.
     */
    public abstract int findPosition(String name);

    /**
     * Each subclass reads only one of the two arguments: BookListAdapter takes keys as its
     * AlreBex list, GroupedBookAdapter keeps the cursor and keys together.
     */
    public abstract void setData(Cursor cursor, List keys);

    /**
     * The holder is kept under tag_key because the plain tag slot carries the AlreBex that
     * itemClick reads back.
     */
    public View bindLabelView(AlreBex item, View convertView) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.file_browser_label_layout, null);
            holder.label = (TextView) convertView.findViewById(R.id.file_list_label_text);
            convertView.setBackgroundResource(R.color.public_white);
            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (GroupHolder) convertView.getTag(R.id.tag_key);
        }
        convertView.setTag(item);
        holder.label.setText(item.bookName);
        // Header rows share itemClick with the status labels. Because this item's flags is 1, a
        // tap goes to clickCallback.
        convertView.setOnClickListener(itemClick);
        return convertView;
    }

    /**
     * A book row is inflated and set up only when no view is recycled; on reuse the holder is read
     * from R.id.tag_key. A null item returns the row unbound. Otherwise bindBook fills the fields
     * and the click and long-click handlers are attached again.
     */
    public View bindBookView(AlreBex item, View convertView) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.cloud_store_item, null);
            convertView.setBackgroundDrawable(createItemBackground());
            holder = new ViewHolder();
            holder.author = (TextView) convertView.findViewById(R.id.alreBexAuthor);
            holder.name = (TextView) convertView.findViewById(R.id.alreBexName);
            holder.noteIcon = (ImageView) convertView.findViewById(R.id.cloud_book_shelf__item_view__clound_note);
            holder.status = (TextView) convertView.findViewById(R.id.alreBexStatus);
            holder.time = (TextView) convertView.findViewById(R.id.alreBexTime);

            holder.cover = (ImageView) convertView.findViewById(R.id.alreBexCover);
            // A new row starts with a CoverDrawable built on the default channel cover bitmap.
            // bindBook updates the cover only when the drawable is a CoverDrawable, so this setup
            // is what lets covers load at all.
            Bitmap b = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            CoverDrawable cd = new CoverDrawable(context, null, b, null, -1);
            holder.cover.setImageDrawable(cd);

            convertView.setTag(R.id.tag_key, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_key);
        }
        if (item == null) {
            return convertView;
        }
        bindBook(holder, item);
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // The item is read from the tag set at the end of bindBookView, not from the
                // captured item, so a recycled row acts on the book it currently shows.
                selectedItem = (AlreBex) view.getTag();
                boolean downing = false;
                // A NumberFormatException from the task lookup is swallowed, and the book is then
                // treated as not downloading.
                try {
                    downing = DownloadManager.getInstance().getTask(selectedItem.getPath()) != null;
                } catch (NumberFormatException e) {

                }
                // A book with a download task cannot be removed. A toast explains why, and the
                // long press is still consumed.
                if (downing) {
                    APP.showToast(R.string.cloud_book_delete_tips);
                    return true;
                }
                showPopupMenu(view);
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Whole-row taps go to shelfListener, which setOnNoteClickListener must have set
                // beforehand.
                shelfListener.onBookSelected((AlreBex) view.getTag());
            }
        });
        // Set after bindBook; the click and long-click handlers read the item from this tag.
        convertView.setTag(item);
        return convertView;
    }

    /**
     * A new popup is built on each long press, with a single remove entry anchored on the pressed
     * row.
     */
    public void showPopupMenu(View anchor) {
        ZYMenuPopWindow pw = new ZYMenuPopWindow();
        pw.setMenus(R.string.public_remove);
        pw.setTextColor(APP.getAppContext().getResources().getColor(R.color.color_black_87));
        pw.setTextSize(17);
        pw.setItemHeight(36);
        pw.setListWidth(115);
        pw.setItemPadding(16);
        pw.setBackgroundColor(R.color.pop_window_background);
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the entry whose id is R.id.menu_delete starts deletion. The delete event is
                // tracked after deleteSelectedItem returns, including when it returned early.
                if (id == R.id.menu_delete) {
                    // 删除操作
                    deleteSelectedItem();
                    if (selectedItem != null) {
                        StatisticsTracker.track(new ClickMyyhistoryContent("delete", "" + selectedItem.bookId, 0));
                    }

                }
            }
        });
        pw.show(anchor, 68, 70);
    }

    /**
     * The pressed state shows a flat colour and every other state shows the shelf background, both
     * inset horizontally by padding. The pressed entry is added first because StateListDrawable
     * picks the first matching state set, and the empty set matches every state.
     */
    public Drawable createItemBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(
                new int[]{android.R.attr.state_pressed},
                new InsetDrawable(new ColorDrawable(context.getResources().getColor(R.color.cloud_line_v_color)), padding, 0, padding, 0));
        background.addState(
                new int[]{},
                new InsetDrawable(context.getResources().getDrawable(R.drawable.coludshelf_bg), padding, 0, padding, 0));
        return background;
    }

    /**
     * Every bindBook call reuses this one formatter and this one Date. SimpleDateFormat is not
     * thread-safe, so binding has to stay on a single thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Date date = new Date();

    /**
     * The time text is built by formatting updateTime as yyyy-MM-dd in the default time zone and
     * substituting it into the cloud_buyBookTime string.
     */
    public void bindBook(ViewHolder holder, AlreBex item) {
        holder.author.setText(item.author);
        // The title shown is the book's name with its double quotes removed, not bookName.
        holder.name.setText(PATH.getBookNameNoQuotation(item.getName()));// 将书名中的双引号去除
        String text = context.getResources().getString(R.string.cloud_buyBookTime);
        date.setTime(item.updateTime);
        String time = dateFormat.format(date);// 时间格式转换
        holder.time.setText(String.format(text, time));
        bindBookStatus(holder.status, item);

        holder.noteIcon.setVisibility(View.GONE);

        // coverKey comes from the book path and is stored in the holder, so a late cover response
        // can be checked against the book the row shows now.
        holder.coverKey = PATH.getBookCoverPath(item.getPath());
        Bitmap b = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey);
        Drawable d = holder.cover.getDrawable();
        if (d instanceof CoverDrawable) {
            final CoverDrawable cover = (CoverDrawable) d;
            // When there is no valid cached bitmap, the cover is reset and a fetch by book id is
            // started, cached under coverKey. Otherwise the cached bitmap is set directly.
            if (BitmapUtil.isInvalid(b)) {
                cover.resetImage(holder.cover);
                String id = String.valueOf(item.bookId);
                if (!StringUtils.isEmptyText(id)) {
                    String url = "https://api.bookstore.example/store/book/cover_pic?book_id=" + id;
                    url = URL.buildUrl(url);
                    VolleyLoader.getInstance().get(url, holder.coverKey, new ImageListener() {
                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            // The holder may have been rebound to another book before the response
                            // arrives. Comparing cacheKey with holder.coverKey keeps a stale cover
                            // off a recycled row. Errors are ignored, so the reset cover stays.
                            if (!BitmapUtil.isInvalid(response.bitmap) && response.cacheKey.equals(holder.coverKey)) {
                                cover.setBitmapAnimated(response.bitmap, holder.cover);
                                cover.invalidateSelf();
                            }
                        }

                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }
                    });
                }
            } else {
                cover.setBitmap(b);
                cover.invalidateSelf();
            }
        }
        // The status label carries the item and sends taps to itemClick, which calls the book
        // listener and then refreshes this label.
        holder.status.setTag(item);
        holder.status.setOnClickListener(itemClick);
    }

    /**
     * Only a status of 0 is looked up: it becomes 4 when the file at the book path exists, or
     * otherwise takes the status of a download task if one exists. The result is written back into
     * item, so later binds skip the lookup. For example, status 0 with the file present gives 4
     * and the black open text. Status 3 or 1 gives the downloading text, and any other value gives
     * the download text. Special types always show open.
     */
    public void bindBookStatus(TextView view, AlreBex item) {
        if (item.downloadStatus == 0) {
            String path = item.getPath();
            if (FILE.isExist(path)) {
                item.downloadStatus = 4;
            } else {
                DownloadInfo info = DownloadManager.getInstance().getTask(path);
                if (info != null) {
                    item.downloadStatus = info.status;
                }
            }
        }

        String text = null;
        int color = 0;
        if (BookOpener.isSpecialType(item.type)) {
            text = APP.getString(R.string.plugin_open);
            color = context.getResources().getColor(R.color.black);
            Util.setContentDesc(view, "book_status/open");
        } else {
            switch (item.downloadStatus) {
                case 4:// 文件已存在
                    text = APP.getString(R.string.plugin_open);
                    color = context.getResources().getColor(R.color.black);
                    Util.setContentDesc(view, "book_status/open");
                    break;
                case 3:
                case 1:// 下载中
                    text = context.getString(R.string.cloud_down_ing);
                    color = context.getResources().getColor(R.color.cloud_download_color);
                    break;
                default:
                    text = context.getString(R.string.plugin_down);
                    color = context.getResources().getColor(R.color.cloud_download_color);
                    Util.setContentDesc(view, "book_status/download");
                    break;
            }
        }
        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * Does nothing here. GroupedBookAdapter overrides it to close its cursor.
     */
    public void release() {
    }

    /**
     * Holds the latest delete request. The dialog's cancel callback cancels whichever task this
     * field holds at that moment.
     */
    public BookDeleter deleteTask;

    /**
     * Shows the network-error toast and stops when Device.getNetworkType() returns -1 or no item
     * is selected. Otherwise the dialog is shown before the request is created, and deleteCallback
     * hides it when a result arrives.
     */
    private void deleteSelectedItem() {
        if (Device.getNetworkType() == -1 || null == selectedItem) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        APP.showCallbackDialog(APP.getString(R.string.cloud_book_delete), new APP.CancelCallback() {
            @Override
            public void onCancel(Object msg) {
                if (deleteTask != null) {
                    deleteTask.cancel();
                }
            }
        }, null);
        deleteTask = new BookDeleter(String.valueOf(selectedItem.bookId));
        deleteTask.deleteBooks(deleteCallback);
    }

    /**
     * The progress dialog is hidden for every result. Result 5 shows the success toast and posts a
     * message with what 70000 and obj set to the selected bookId, or null when nothing is
     * selected. Result 0 shows the network-error toast, and any other code only closes the dialog.
     * The list itself is not changed here.
     */
    public BookDeleter.DeleteCallback deleteCallback = new BookDeleter.DeleteCallback() {

        @Override
        public void onDeleteResult(int result, String[] deleteItems) {
            APP.hideProgressDialog();
            switch (result) {
                case 5:
                    APP.showToast(R.string.cloud_book_delete_success);
                    Message msg = new Message();
                    msg.obj = selectedItem != null ? selectedItem.bookId : null;
                    msg.what = 70000;
                    APP.sendMessage(msg);
                    break;
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    break;
            }
        }
    };

    public class GroupHolder {
        public TextView label;
    }

    /**
     * Holder for a book row, stored under R.id.tag_key. coverKey records which cover the row is
     * waiting for.
     */
    public class ViewHolder {
        public String coverKey;
        public TextView name, author, time, status;
        public ImageView cover, noteIcon;
    }

    /**
     * Header rows and book status labels both put their AlreBex in the view tag. Flags 1 goes to
     * clickCallback. Any other item goes to itemListener and then to bindBookStatus, which casts
     * the view to TextView, so only TextViews may carry a non-header item with this listener.
     */
    public View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AlreBex item = (AlreBex) v.getTag();
            if (item == null) {
                return;
            }

            if (item.flags == 1) {
                if (clickCallback != null) {
                    clickCallback.onLabelClick();
                }
            } else {
                if (itemListener != null) {
                    itemListener.onBookClick(item);
                }
                bindBookStatus((TextView) v, item);
            }
        }
    };

    public void setOnBookClickListener(OnBookClickListener<AlreBex> l) {
        this.itemListener = l;
    }

    /**
     * Sets shelfListener, which receives the whole-row taps in bindBookView.
     */
    public void setOnNoteClickListener(ActivityCloud.OnBookSelectListener l) {
        this.shelfListener = l;
    }

    public void setOnLabelClickListener(OnLabelClickListener cb) {
        this.clickCallback = cb;
    }
}
