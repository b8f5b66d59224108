/*
 * Handles taps on the reader's top menu bar: onMenuBar switches on the item id, logs analytics
 * through BEvent and acts on the reader reached through the ReadMenuShowTask host. Back, refresh,
 * bookmark add and remove, comment and share are each wrapped in a small Runnable task and posted
 * to the reader's handler with a 200 or 250 ms delay. The more-menu, purchase, TTS, navigation
 * bar, reward and book-detail items act at once. Some items first dismiss the menu window
 * identified by mid, and ids with no case do nothing.
 */
package com.torbedor.iReader.read.ui;

import android.os.Bundle;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import app.bookstore.category.BookDetailFragment;

import java.util.HashMap;

class BrowserHolder implements ListenerMenuBar {
    final ReadMenuShowTask host;

    BrowserHolder(ReadMenuShowTask swd) {
        host = swd;
    }

    @Override
    public void onMenuBar(int mid, int id, int x, int y) {
        switch (id) {
            case 1: {
                BEvent.event("bkmu01");
                BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "back_click",
                        null);
                // The menu closes at once, and FinishActivityTask finishes the activity 200 ms
                // later on the reader's handler.
                host.reader.mControl.dissmiss(mid);
                host.reader.mHandler.postDelayed(new FinishActivityTask(this), 200);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuBack", null);
            }
            break;
            case 2: {
                BEvent.event("bkmu02");
                host.reader.mHandler.postDelayed(new ReadRefreshTask(this), 200);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuSearch", null);
            }
            break;
            case 3: {
                BEvent.event("bkmu03");
                host.reader.mHandler.postDelayed(new AddBookmarkTask(this), 200);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuMark", null);
            }
            break;
            case 4: {
                // The popup is 196 dip wide and sits 4 dip from the top. Its x is the tap position
                // unless it would run past the book view.
                int pw = Util.dipToPixel(APP.getAppContext(), 196);
                int sw = host.reader.bookView.getMeasuredWidth();
                int py = Util.dipToPixel(APP.getAppContext(), 4);
                // If the popup would overflow the book view's right edge, x moves left to leave a
                // 4 dip margin. For example, take pw 392, sw 1080 and x 800 at a density where 4
                // dip is 8 px: 1080 - 1192 < 0, so x becomes 1080 - 392 - 8 = 680.
                if (sw - (x + pw) < 0) {
                    x = sw - pw - Util.dipToPixel(APP.getAppContext(), 4);
                }
                // This holder is passed as the more-menu's listener, so taps inside that popup
                // come back through onMenuBar.
                new ReadMoreMenu(host.reader.book).showMenu(host.reader, host.reader.mControl, BrowserHolder.this, true, x, py, pw);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuMore", null);
            }
            break;
            case 6: {
                host.reader.mControl.dissmiss(mid);
                // Ordering the next chapter happens right after the dismissal, with no delay.
                host.reader.orderNextChapter();
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuBuy", null);
            }
            break;
            case 8: {
                host.reader.mControl.dissmiss(mid);
                host.reader.mHandler.postDelayed(new OpenCommentTask(this), 250);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuComment", null);
            }
            break;
            case 9: {
                host.reader.mControl.dissmiss(mid);
                host.reader.startTTS();
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuTTS", null);
            }
            break;
            case 17: {
                SystemBarUtil.closeNavigationBar(host.reader);
            }
            break;
            case 18: {
                HashMap<String, String> map = new HashMap<String, String>();
                // pos is the enum ordinal of the top-menu reward position, and cid is one-based,
                // so chapter index 0 is logged as "1".
                map.put("pos", String.valueOf(BID.RewardPosition.bookview_top_menu.ordinal()));
                map.put("bid", String.valueOf(host.reader.book.getBookItem().mBookID));
                map.put("cid", String.valueOf(host.reader.layoutCore.getChapIndexCur() + 1));
                BEvent.event("bkReward", map);
                // The reward page address is built with the book id and opened through
                // Online.startOnlineURL, passing false.
                String url = "http://rewards.example/u/p/api.php?Act=reward&key=AR100&bookId=" + host.reader.book.getBookItem().mBookID + "&pk=client_bkReward";
                Online.startOnlineURL(host.reader, url, false);
                break;
            }
            case 19: {
                host.reader.mHandler.postDelayed(new ShareBookTask(this), 200);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuShare", null);
            }
            break;
            case 20: {
                host.reader.mHandler.postDelayed(new RemoveBookmarkTask(this), 200);
                BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuDelMark", null);
            }
            break;
            case 21: {
                // Name, author and the id as a string are put under BookDetailFragment's keys, and
                // the bundle is passed to the book store fragment manager with 1.
                Bundle bundle = new Bundle();
                bundle.putString(BookDetailFragment.bookNameKey, host.reader.book.getBookItem().mName);
                bundle.putString(BookDetailFragment.authorKey, host.reader.book.getBookItem().mAuthor);
                bundle.putString(BookDetailFragment.bookIdKey, String.valueOf(host.reader.book.getBookItem().mBookID));
                BookStoreFragmentManager.getInstance().startFragment(1, bundle);
            }
            break;
        }
    }
}
