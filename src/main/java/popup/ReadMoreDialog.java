/*
 * Builds and shows the reading screen's "more" dialog for one book, turning each tap into a
 * ListenerMenuBar call and a click statistic. The constructors take the book from a reader, a
 * BookItem or a database lookup by id. show() stores the host activity and menu bar, sets up a
 * UIReaderMoreDialog, and wires its click and cancel listeners. A share tap goes through
 * createShareMessage, which rejects books that cannot be shared, picks an image, fills a
 * MessageReqBook and logs a share event before the message is handed to Share. detailMode changes
 * the statistics source tag and hides the bookmark item.
 */
package popup;

import aa.BookOpener;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqBook;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareType;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIReaderMoreDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickReadPageMorePopEventModel;

import navigation.ShareUrls;

import fk.BookReader;

import browser.ActivityCallback;

import org.json.JSONObject;

import util.StringUtil;
import util.BitmapUtil;

import li.StatisticsTracker;

public class ReadMoreDialog {
    public BookItem bookItem;
    public BookReader reader;
    public Bitmap screenshot;
    public Activity hostActivity;

    public ListenerMenuBar menuBar;
    /**
     * When true, and the app neither hides nor disables book details, show() turns on the dialog's
     * book-detail entry.
     */
    public Boolean isNovel = false;

    /**
     * bookItem stays null when reader is null, and show() then returns before building any dialog.
     */
    public ReadMoreDialog(BookReader reader) {
        this.reader = reader;
        if (reader != null)
            bookItem = reader.getBookItem();
    }

    /**
     * 是否开启详情阅读模式
     */
    public Boolean detailMode = false;



    public ReadMoreDialog(BookItem book) {
        this.bookItem = book;
    }

    /**
     * Loads the book record by id through DBAdapter; if bookItem ends up null, show() returns
     * before building a dialog.
     */
    public ReadMoreDialog(int bookid) {
        this.bookItem = DBAdapter.getInstance().queryBookID(bookid);
    }

    /**
     * 打点所需要的渠道数据
     */
    private String getSourceTag() {
        // Every statistic from this dialog carries this tag: "newbookdetail" when detailMode is
        // true, otherwise "reading".
        return detailMode ? "newbookdetail" : "reading";
    }

    /**
     * Returns null when the book cannot be shared or when building the message throws, and callers
     * treat null as "do nothing"; some rejections show a toast first. pSource becomes both the
     * message's source and the "pos" field of the share event.
     */
    private MessageReqBook createShareMessage(BookItem bookItem, Activity activity, String pSource) {
        MessageReqBook message = null;
        if (bookItem == null) {
            return null;
        }

        String title = "";
        String summary = "";
        boolean isLocal = false;
        boolean isShareChapter = false;
        // 本地书籍不支持分享
        switch (bookItem.mType) {
            case 8:
            case 9:
            case 10:
                break;
            case 5:
                if (bookItem.mBookID == 0) {
                    APP.showToast(R.string.share_local_book_tips);
                    return null;
                } else if (BookOpener.isChapterDownload(bookItem.mDownTotalSize) && bookItem.mDownStatus == 0) {
                    isShareChapter = true;
                }
                break;
            default:
                APP.showToast(R.string.share_local_book_tips);
                return null;
        }

        // A second guard: any book that got this far still needs a positive id, because the share
        // URL and the event ids below are built from mBookID.
        if (bookItem.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return null;
        }

        String bookName = PATH.getBookNameNoQuotation(bookItem.mName);

        // The default share format string receives the book name with quotes stripped; title and
        // summary are the same text.
        title = String.format(ShareUtil.getDefault(), bookName);
        summary = title;

        String imageUrl = bookItem.mCoverPath;
        if (bookItem.mBookID != 0) {
            // Starts with the share image for the current reading position, but keeps it only for
            // chapter shares whose file exists; otherwise it falls back to the cover path derived
            // from the book file.
            imageUrl = BookOpener.getShareImagePath(bookItem.mReadPosition);
            if (!isShareChapter || !FILE.isExist(imageUrl)) {
                imageUrl = PATH.getCoverPath(bookItem.mFile);
            }

        } else {
            if (!StringUtil.isNullString(imageUrl) && imageUrl.endsWith(".bmp")) {
                imageUrl = ShareUtil.getDefaultCoverPath();
            }
            if (FILE.isExist(imageUrl) && FILE.getSize(imageUrl) > 500 * 1024) {
                String fileName = imageUrl;
                imageUrl = PATH.getCacheDir() + MD5.getMD5(imageUrl);
                Bitmap def = VolleyLoader.getInstance().get(activity, R.drawable.cover);
                Bitmap bitmap = VolleyLoader.getInstance().get(fileName, def.getWidth(), def.getHeight());
                BitmapUtil.saveBitmap(bitmap, imageUrl);
            }
        }
        // Any exception while filling the message aborts the share with null. The extra JSON
        // payload carries the id as a string, e.g. book 1234 gives {"id":"1234"}.
        try {
            message = new MessageReqBook(bookName, title, summary, pSource, ShareUtil.getTypeBook(),
                ShareUrls.getBookUrl(bookItem.mBookID), imageUrl, bookItem.mFile);
            message.mIsContainInvite = true;
            message.mIsContainCopyLink = true;
            message.mAuthor = bookItem.mAuthor;
            message.mBookName = bookItem.mName;
            message.mBookId = bookItem.mBookID;
            message.mBookID = String.valueOf(bookItem.mBookID);
            JSONObject json = new JSONObject();
            json.put("id", String.valueOf(bookItem.mBookID));
            message.add(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A separate JSON object forms the payload of the share statistic; it is not added to the
        // message.
        JSONObject json = new JSONObject();
        try {
            json.put("pos", pSource);//分享入口
            if (bookItem.mType == 5) {
                Cursor cursor = null;
                try {
                    // For type 5 books the catalog row overwrites the four resource fields on the
                    // bookItem object itself, so later readers of bookItem see them. A failure
                    // here is ignored so the share still goes ahead.
                    cursor = DBAdapter.getInstance().queryCatalogItemById(bookItem.mID);
                    if (cursor.moveToFirst()) {
                        bookItem.mResourceType = cursor.getInt(cursor
                                .getColumnIndex("resource_type"));
                        bookItem.mResourceName = cursor.getString(cursor
                                .getColumnIndex("resource_name"));
                        bookItem.mResourceId = cursor.getInt(cursor
                                .getColumnIndex("resource_id"));
                        bookItem.mResourceVersion = cursor.getInt(cursor
                                .getColumnIndex("resource_version"));
                    }
                } catch (Exception ignored) {
                    // 资源信息读取失败时仍继续分享
                } finally {
                    Util.close(cursor);//finally确保close
                }
            }
            // Resource type 1 reports the resource id in the event; any other value reports the
            // book id.
            if (bookItem.mResourceType == 1) {
                json.put("id", String.valueOf(bookItem.mResourceId));
            } else {
                json.put("id", String.valueOf(bookItem.mBookID));
            }
            BEvent.event("share", json.toString());
            // Only local or network messages keep the chosen image; any other message is switched
            // to the default cover.
            if (message.isLocal() || message.isNet()) {
                isLocal = true;
            }
            if (!isLocal) {
                message.mImageURL = ShareUtil.getDefaultCoverPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return message;
    }

    /**
     * The screenshot is assigned after delegating, so it is stored even when the other overload
     * returns early for a null book.
     */
    public void show(final Activity activity, final WindowControl control, ListenerMenuBar menuBar, boolean isNormalType, Bitmap bitmap) {
        this.show(activity, control, menuBar, isNormalType);
        this.screenshot = bitmap;
    }

    /**
     * menuBar and hostActivity are stored before the null-book check, so they are set even when no
     * dialog appears.
     */
    public void show(final Activity activity, final WindowControl control, ListenerMenuBar menuBar, boolean isNormalType) {
        this.menuBar = menuBar;
        hostActivity = activity;

        if (bookItem == null) {
            return;
        }

        final UIReaderMoreDialog uiReaderMoreDialog = new UIReaderMoreDialog(activity);
        // The bookmark state comes from the activity only when it implements ActivityCallback; any
        // other host shows the item as not bookmarked.
        boolean isAdded = activity instanceof ActivityCallback ? ((ActivityCallback) activity).isBookmarked() : false;
        uiReaderMoreDialog.setBookmarkAdded(isAdded);
        uiReaderMoreDialog.setIsContainInvite(true);
        uiReaderMoreDialog.setIsContainCopyLink(true);
        uiReaderMoreDialog.setShowBookmarkItem(!detailMode);
        uiReaderMoreDialog.setIsNewBookDetail(isNovel && !APP.isBookDetailHidden() && !APP.isBookDetailDisabled()); // 书详情入口


        uiReaderMoreDialog.setUIClickListener(new UIReaderMoreDialog.UIClickListener() {
            @Override
            public void onUIItem(View view) {
                // Both windows are dismissed before the tapped item is handled, so every tap
                // closes the reading menus whatever its id.
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                String source = getSourceTag();
                int id = view.getId();
                if (id == R.id.ll_more_item_search) {
                    ReadMoreDialog.this.menuBar.onMenuBar(0, 2, 0, 0);
                    // 打点
                    StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                            bookItem.mName, source, String.valueOf(bookItem.mBookID), "search"
                    ));
                } else if (id == R.id.ll_more_item_bookmark) {
                    // The state read before changeBookmark decides the menu-bar code: 3 when the
                    // book was not bookmarked, 20 when it was.
                    boolean isBookmarkAdded = uiReaderMoreDialog.isBookmarkAdded();
                    uiReaderMoreDialog.changeBookmark(isBookmarkAdded);
                    if (isBookmarkAdded == false) {
                        ReadMoreDialog.this.menuBar.onMenuBar(0, 3, 0, 0);
                    } else {
                        ReadMoreDialog.this.menuBar.onMenuBar(0, 20, 0, 0);
                    }
                    // 打点
                    StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                            bookItem.mName, source, String.valueOf(bookItem.mBookID), "add_book_mark"
                    ));
                } else if (id == R.id.ll_more_item_book_info) {
                    ReadMoreDialog.this.menuBar.onMenuBar(0, 21, 0, 0);
                    // 打点
                    StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                            bookItem.mName, source, String.valueOf(bookItem.mBookID), "book_info"
                    ));
                } else if (id == R.id.tv_reader_more_cancel) {
                    // The cancel button only records a "close" statistic and sends no menu-bar
                    // code.
                    StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                            bookItem.mName, source, String.valueOf(bookItem.mBookID), "close"
                    ));
                    // 打点
                }

            }

            @Override
            public void onUIShare(ShareType share) {
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                // A null message means the book was rejected or the build failed; then the menu
                // bar is not notified and no statistic is recorded.
                MessageReqBook message = createShareMessage(bookItem, activity, ShareUtil.getPosReadingMenu());
                if (message == null) return;
                ReadMoreDialog.this.menuBar.onMenuBar(0, 17, 0, 0);
                ShareStatus shareStatus = new ShareStatus();
                // The share starts from the current app activity rather than from the activity
                // passed to show().
                Share.getInstance().onShare(APP.getCurrActivity(), share.getEnum(), message, shareStatus);

                // 打点
                StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                        bookItem.mName, getSourceTag(), String.valueOf(bookItem.mBookID), share.mName
                ));
            }
        });

        uiReaderMoreDialog.show();

        // Attached after show(). Records "close" only when the dialog does not report a content
        // dismissal, so such cancels add no event here.
        uiReaderMoreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!uiReaderMoreDialog.isContentDismiss()) {
                    StatisticsTracker.track(new ClickReadPageMorePopEventModel(
                            bookItem.mName, getSourceTag(), String.valueOf(bookItem.mBookID), "close"
                    ));
                }
            }
        });
    }
}
