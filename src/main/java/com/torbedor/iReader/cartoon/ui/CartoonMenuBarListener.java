/*
 * Dispatches taps in the comic reader's menu bar by numeric menu id. The actions are adding or
 * removing the bookmark at the current position, opening the download or comment screens, showing
 * the "more" popup, finishing the reader, opening a reward page, or opening the book-detail
 * fragment. Most branches also log an event tagged with the comic id, sent as the text "null" when
 * that id is empty. Branches that leave the reader dismiss the menu window first. Comments and
 * finish then post their next step to the activity's handler after a short delay instead of
 * running at once.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import app.bookstore.category.BookDetailFragment;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.ui.ReadMoreMenu;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

class CartoonMenuBarListener implements ListenerMenuBar {
    final ActivityCartoon cartoon;

    CartoonMenuBarListener(ActivityCartoon a) {
        cartoon = a;
    }

    @Override
    public void onMenuBar(int windowID, int menuID, int anchorX, int anchorY) {
        switch (menuID) {
            // Adding the bookmark is left to the activity; this branch only logs around that call.
            case 3:
                BEvent.event("bookmark_add");
                cartoon.addBookmark();
                BEvent.umEvent("book_reading_operation",
                        UmengParams.buildParams("operation", "cartoon_more_add_bookmark", "book_id",
                                TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
                break;
            // Only logs the share choice; no other share work happens in this branch.
            case 17:
                BEvent.umEvent("book_reading_operation",
                        UmengParams.buildParams("operation", "cartoon_more_share", "book_id",
                                TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
                break;
            case 34: {
                // The menu window is dismissed before the download screen starts. The reader's
                // book id and toType 0 are the only extras passed.
                cartoon.mControl.dissmiss(windowID);
                Intent intent = new Intent(cartoon.getApplicationContext(), ActivityCartoonDownloadNew.class);
                intent.putExtra("bookId", cartoon.reader.getBookId());
                intent.putExtra("toType",0);
                cartoon.startActivity(intent);
                // The slide transition is applied to APP's current activity rather than directly
                // to cartoon.
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                BEvent.event("dwnBar_click");
                BEvent.umEvent("book_reading_operation",
                        UmengParams.buildParams("operation", "cartoon_download", "book_id",
                                TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
            }
            break;
            case 35: {
                cartoon.mControl.dissmiss(windowID);
                HashMap<String, String> m = new HashMap<String, String>();
                m.put("bid", cartoon.reader.getBookId());
                m.put("cid", String.valueOf(cartoon.reader.getChapterId()));
                BEvent.event("coment_view", m);
                // The comment screen opens 250 ms later through the activity handler, after the
                // dismiss call has been made.
                cartoon.mHandler.postDelayed(new OpenCommentDetailTask(this), 250);
                BEvent.umEvent("book_reading_operation",
                        UmengParams.buildParams("operation", "cartoon_comment", "book_id",
                                TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
            }
            break;
            case 36: {
                BEvent.event("funcbar_more");
                int popWidth = Util.dipToPixel(APP.getAppContext(), 196);
                int screenWidth = DeviceInfor.DisplayWidth(cartoon);
                int parentBarTop = Util.dipToPixel(APP.getAppContext(), 4);
                int parentLeft = anchorX;
                // keep the popup inside the screen
                if (screenWidth - (anchorX + popWidth) < 0) {
                    parentLeft = screenWidth - popWidth - Util.dipToPixel(APP.getAppContext(), 4);
                }
                // Removes the share image file for the current position before the menu bitmap is
                // fetched.
                FILE.delete(CartoonUtil.getSharePicPath(cartoon.reader.getPosition()));
                Bitmap qrBitmap = cartoon.getMenuBitmap();
                // The reader's book id must be numeric, or parseInt throws before the popup
                // appears.
                ReadMoreMenu menu = new ReadMoreMenu(Integer.parseInt(cartoon.reader.getBookId()));
                menu.showMenuWithBitmap(cartoon, cartoon.mControl, this, false,
                        parentLeft, parentBarTop, popWidth, qrBitmap);
                BEvent.umEvent("book_reading_operation",
                        UmengParams.buildParams("operation", "cartoon_more", "book_id",
                                TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
            }
            break;
            case 33:
                cartoon.mControl.dissmiss(windowID);
                // Finishing runs 200 ms after the dismiss rather than immediately.
                cartoon.mHandler.postDelayed(new FinishActivityTask(this), 200);
                break;

            case 20:
                // Both the reader's hasBookmark check and the position query must find a bookmark,
                // or nothing happens. Only the first match is uploaded and then deleted by its
                // startTime.
                if (cartoon.reader.hasBookmark()) {
                    DBAdapter dbAdapter = DBAdapter.getInstance();
                    ArrayList<ReadState> marks =
                            dbAdapter.queryBookMarksByPosition(cartoon.reader.getBookItem().mID, cartoon.reader.getPosition());
                    if (marks != null && marks.size() > 0) {
                        ReadState book = marks.get(0);
                        cartoon.uploadBookmark(cartoon.cartoonId, book);
                        dbAdapter.deleteBookMark(book.startTime);
                        BEvent.umEvent("book_reading_operation",
                                UmengParams.buildParams("operation", "cartoon_more_delete_bookmark", "book_id",
                                        TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
                    }
                }
                break;
            case 18:
                // Opens an online reward page, with the reader's book id appended as the bookId
                // query value.
                Online.startOnlineURL(cartoon,
                        "http://api.example/u/p/api.php?Act=reward&key=AR100&bookId=" + cartoon.reader.getBookId(), false);
                break;
            case 21:
                // The bundle carries the book's author and the comic id, and is handed to the book
                // store fragment manager.
                Bundle bundle = new Bundle();
                bundle.putString(BookDetailFragment.authorKey, cartoon.reader.getBookItem().mAuthor);
                bundle.putString(BookDetailFragment.bookIdKey, cartoon.cartoonId);
                BookStoreFragmentManager.getInstance().startFragment(1, bundle);
                break;

            default:
                break;
        }
    }
}
