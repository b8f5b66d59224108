/*
 * Builds a book share request from a BookItem and drives it through Share, extending the base
 * status handling for book requests. onShareBook checks the item type and ID, picks a cover image,
 * fills a MessageReqBook with the book's ID and logs a "share" event. It then either shows a
 * SharePopupWindow at an anchor view or passes the request to Share with ShareEnum.NONE and this
 * object as the listener. onShareStatus overrides status 7 to show a picker that honours the
 * invite and copy-link flags, and calls onOther after every status.
 */
package com.torbedor.iReader.Platform.Share;

import aa.BookOpener;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import link.BookLink;

import org.json.JSONObject;

import app.bookshelf.SharePopupWindow;

import util.BitmapUtil;
import util.StringUtil;

public class ShareStatusBook extends ShareStatus {

    /**
     * Copied into each MessageReqBook built here and, through that request, into the status 7
     * picker.
     */
    public boolean mIsContainInvite = true;
    public boolean mIsContainCopyLink = true;

    public boolean mIsReadUmeng = false;

    /**
     * Same flow as onShareBook, except that the target is chosen from a popup anchored at the
     * given view instead of going to Share with ShareEnum.NONE.
     */
    public void onNewShareBook(BookItem bookItem, Activity ctx, String pos, View anchor) {
        onShareBook(bookItem, ctx, pos, true, anchor);
    }

    public void onShareBook(BookItem bookItem, Activity ctx, String pos) {
        onShareBook(bookItem, ctx, pos, false, null);
    }

    @Override
    public void onShareStatus(final MessageReq req, int status, String msg) {
        switch (status) {
        case 7:
            // Without a current activity, status 7 shows nothing, though onOther still runs after
            // the switch.
            if (APP.getCurrActivity() != null) {
                // Requests that are not book requests fall back to the base class's picker.
                if (req instanceof MessageReqBook) {
                    final MessageReqBook reqBook = (MessageReqBook) req;
                    UIShare dialogIosShare = new UIShare(APP.getCurrActivity());
                    dialogIosShare.setIsContainInvite(reqBook.mIsContainInvite);
                    dialogIosShare.setIsContainCopyLink(reqBook.mIsContainCopyLink);
                    dialogIosShare.setUIListenerShare(new UIListenerShare() {
                        @Override
                        public void onUIShare(ShareEnum shareEnum) {
                            if (shareEnum == ShareEnum.WEIBO) {
                                req.isHideEdit = false;
                            }
                            // Unlike the base class, this instance stays the listener, so statuses
                            // from the chosen target return here and reach onOther.
                            Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, ShareStatusBook.this);
                        }

                    });
                    dialogIosShare.show();
                } else {
                    super.onShareStatus(req, status, msg);
                }
            }
            break;
        default:
            super.onShareStatus(req, status, msg);
        }
        // Runs after the switch for every status, including those the base class handled. It is
        // empty here, so it does something only when overridden.
        onOther(req, status, msg);
    }

    public void onOther(MessageReq req, int status, String msg) {
    }

    private void onShareBook(BookItem bookItem, Activity ctx, String pos, boolean showUIShare, View anchor) {
        // A null item returns silently, with no toast.
        if (bookItem == null)
            return;
        boolean isLocalOrOnline = true;
        boolean isOnline = false;
        // Only types 8, 9, 10 and 5 can be shared. Any other type, and type 5 with book ID 0,
        // shows the local-book tip and stops. isOnline can only become true for type 5, when the
        // cartoon flag holds for the download size and the download status is 0.
        switch (bookItem.mType) {
        case 8:
        case 9:
        case 10:
            isOnline = false;
            break;
        case 5:
            if (bookItem.mBookID == 0) {
                APP.showToast(R.string.share_local_book_tips);
                return;
            }
            isOnline = BookOpener.isCartoonFlag(bookItem.mDownTotalSize) && bookItem.mDownStatus == 0 ? true : false;
            break;
        default:
            APP.showToast(R.string.share_local_book_tips);
            return;
        }
        // A non-positive ID is rejected for every accepted type, so from here on mBookID is at
        // least 1.
        if (bookItem.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return;
        }
        String bookName = bookItem.mName;

        bookName = PATH.getBookNameNoQuotation(bookName);
        String type = ShareUtil.getTypeBook();
        // The default sentence is used as a format string with the book name (quotation marks
        // removed), and the summary reuses the same text.
        String title = String.format(ShareUtil.getDefault(), bookName);
        String summary = title;
        String imagePath = bookItem.mCoverPath;
        if (bookItem.mBookID != 0) {
            // The share picture derived from the read position is used only for an online item
            // whose picture file exists; otherwise the cover path for the book file is taken.
            String coverPath = BookOpener.getSharePicPath(bookItem.mReadPosition);
            if (isOnline && FILE.isExist(coverPath)) {
                imagePath = coverPath;
            } else {
                imagePath = PATH.getBookCoverPath(bookItem.mFile);
            }
        } else {
            if (!StringUtil.isNullString(imagePath) && imagePath.endsWith(".bmp")) {
                imagePath = ShareUtil.getDefaultCoverPath();
            }
            // large covers are scaled down to the default cover size and cached
            if (FILE.isExist(imagePath) && FILE.getSize(imagePath) > 500 * 1024) {
                Bitmap bmp = VolleyLoader.getInstance().get(ctx, R.drawable.cover);
                String filePath = PATH.getCacheDir() + MD5.getMD5(imagePath);
                bmp = VolleyLoader.getInstance().get(imagePath, bmp.getWidth(), bmp.getHeight());
                BitmapUtil.save(bmp, filePath);
                imagePath = filePath;
            }
        }
        try {
            final MessageReqBook req = new MessageReqBook(bookName, title, summary, pos, type, BookLink.getShareUrl(bookItem.mBookID), imagePath, bookItem.mFile);
            req.mIsContainInvite = mIsContainInvite;
            req.mIsContainCopyLink = mIsContainCopyLink;
            req.mAuthor = bookItem.mAuthor;
            req.mBookName = bookItem.mName;
            req.mBookId = bookItem.mBookID;
            JSONObject json = new JSONObject();
            // The request body carries the book ID as a string under the id key.
            json.put(ShareUtil.PSOT_BODY_ID, String.valueOf(bookItem.mBookID));
            req.add(json.toString());
            // json3 is only the payload for the share event, separate from the request body.
            JSONObject json3 = new JSONObject();
            json3.put(ShareUtil.PSOT_BODY_POS, pos);

            // For type 5, the resource columns are reloaded from the catalog row. Any failure is
            // ignored and the cursor is still closed, leaving the item's previous values in place.
            if (bookItem.mType == 5) {
                Cursor cursor = null;
                try {
                    cursor = DBAdapter.getInstance().queryCatalogItemById(bookItem.mID);
                    if (cursor.moveToFirst()) {
                        bookItem.mResourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                        bookItem.mResourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                        bookItem.mResourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                        bookItem.mResourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                    }
                } catch (Exception e) {
                } finally {
                    Util.close(cursor);
                }
            }
            // Resource type 1 logs the resource ID and everything else logs the book ID; for
            // example, resource type 1 with resource ID 42 logs id "42".
            if (bookItem.mResourceType == 1) {
                json3.put(ShareUtil.PSOT_BODY_ID, String.valueOf(bookItem.mResourceId));
            } else {
                json3.put(ShareUtil.PSOT_BODY_ID, String.valueOf(bookItem.mBookID));
            }
            BEvent.event("share", json3.toString());
            // A request that is neither local nor networked gets the default cover path as its
            // image URL.
            if (!req.isLocal() && !req.isNet()) {
                isLocalOrOnline = false;
            }

            if (!isLocalOrOnline) {
                req.mImageURL = ShareUtil.getDefaultCoverPath();
            }
            if (showUIShare) {
                // Popup choices share with a new ShareStatus, so their statuses bypass this
                // class's overrides and onOther.
                SharePopupWindow.show(anchor).setListener(new UIListenerShare() {
                    @Override
                    public void onUIShare(ShareEnum shareEnum) {
                        if (shareEnum == ShareEnum.WEIBO) {
                            req.isHideEdit = false;
                        }
                        Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, new ShareStatus());
                    }

                });
            } else {
                // Statuses for this NONE share come back to this object, so status 7 is handled by
                // the book picker above.
                Share.getInstance().onShare(ctx, ShareEnum.NONE, req, ShareStatusBook.this);
            }
        } catch (Exception e) {
            // JSON or request-building errors are only printed, and the share is dropped.
            e.printStackTrace();
        }
    }
}
