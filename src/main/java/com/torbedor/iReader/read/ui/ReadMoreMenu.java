/*
 * Builds the reader's more popup menu and carries out its share action. showMenu() places a
 * WindowListSite at the given margin and width and takes the standard item list. It then adds an
 * add-bookmark or delete-bookmark item depending on the current reader activity, and shows the
 * list with a ReadMoreMenuListener. That listener reads menuBarListener and book back from this
 * object and calls shareBook(), so these fields are set before the window is shown.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.TextProgressDialog;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowListSite;
import com.torbedor.read.R;
import util.BitmapUtil;

import java.util.ArrayList;

public class ReadMoreMenu {

    private BaseBook baseBook;
    private Activity activity;
    private Bitmap coverBitmap;

    public ReadMoreMenu(BaseBook baseBook) {
        this.baseBook = baseBook;
        // A null baseBook leaves book null; showMenu() and the listener both dereference book.
        if (baseBook != null) {
            book = baseBook.getBookItem();
        }
    }

    public ReadMoreMenu(BookItem book) {
        this.book = book;
    }

    public ReadMoreMenu(int bookID) {
        // Fetches the book item by ID from the shared database adapter instance.
        book = DBAdapter.getInstance().queryBookID(bookID);
    }

    public void showMenuWithBitmap(Activity activity, WindowControl windowControl, ListenerMenuBar menuBarListener,
                                   boolean isPayed, int x, int y, int width, Bitmap bitmap) {
        this.showMenu(activity, windowControl, menuBarListener, isPayed, x, y, width);
        // Stored for shareBook(), which watermarks and saves the cover while the bitmap is not
        // recycled.
        coverBitmap = bitmap;
    }

    public void showMenu(Activity activity, WindowControl windowControl, ListenerMenuBar menuBarListener, boolean isPayed,
                         int x, int y, int width) {
        this.menuBarListener = menuBarListener;
        this.activity = activity;
        Context context = APP.getAppContext();
        WindowListSite windowSite = new WindowListSite(context);
        windowSite.setMargin(x, y);
        windowSite.setWidth(width);
        // The third argument tells the item builder whether the book has a positive ID; the
        // listener applies the same test before adding to the bookshelf.
        ArrayList<MenuItem> list = IMenu.initReadMoreMenu(isPayed, true, book.mBookID > 0);

        // For HTML books the standard items are dropped, leaving the bookmark toggle as the only
        // item.
        if (activity instanceof Activity_BookBrowser_HTML) {
            boolean isMarck = ((Activity_BookBrowser_HTML) activity).isBookmarked();

            list.clear();
            MenuItem menuItem;
            // Item ID 32 (delete) or 21 (add) is what ReadMoreMenuListener switches on to pick the
            // menu-bar command.
            if (isMarck) {
                menuItem = new MenuItem(APP.getString(R.string.mark_delete), 0, 32);
            } else {
                menuItem = new MenuItem(APP.getString(R.string.read_mark_change), 0, 21);
            }
            list.add(0, menuItem);
        }

        // TXT and cartoon readers keep the standard items and insert the toggle at index 0, so it
        // heads the list.
        if (activity instanceof Activity_BookBrowser_TXT) {
            MenuItem menuItem;

            if (((Activity_BookBrowser_TXT) activity).hasBookMarkOnPage()) {//当前页有书签
                menuItem = new MenuItem(APP.getString(R.string.mark_delete), 0, 32);
            } else {
                menuItem = new MenuItem(APP.getString(R.string.read_mark_change), 0, 21);
            }
            list.add(0, menuItem);
        }

        if (activity instanceof ActivityCartoon) {
            MenuItem menuItem;
            ActivityCartoon cartoon = (ActivityCartoon) activity;
            if (cartoon.isBookmarked()) {
                menuItem = new MenuItem(APP.getString(R.string.mark_delete), 0, 32);
            } else {
                menuItem = new MenuItem(APP.getString(R.string.read_mark_change), 0, 21);
            }
            list.add(0, menuItem);

        }
        windowSite.setItems(list);
        windowSite.setListenerSite(new ReadMoreMenuListener(this, windowControl, activity));
        // ReadMoreMenuListener dismisses this same window ID when an item is chosen.
        windowControl.show(900000001, windowSite, false);
    }

    /**
     * Read by ReadMoreMenuListener to forward menu-bar commands; each showMenu() replaces it.
     */
    ListenerMenuBar menuBarListener;
    /**
     * The book item the menu acts on: its ID gates menu items and bookshelf adds, and shareBook()
     * shares it.
     */
    BookItem book;

    private TextProgressDialog progressDialog;

    private void showDialog(String message, DialogInterface.OnDismissListener listener) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new TextProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage(message);
        }
        progressDialog.setOnDismissListener(listener);
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * A live cover is copied into an RGB_565 bitmap, stamped with the share logo, and saved at
     * quality 50 to the share-picture path for the read position before the copy is recycled.
     * Either branch then logs an event and shares the book item.
     */
    final void shareBook() {
        if (!BitmapUtil.isBitmapRecycled(coverBitmap)) {//漫画
            String tempsharepic = CartoonUtil.getSharePicPath(book.mReadPosition);
            // Removes an older picture at the same path before the new one is written.
            FILE.delete(tempsharepic);
            int width = coverBitmap.getWidth();
            int height = coverBitmap.getHeight();
            Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(copy);
            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_mark_w);
            canvas.drawBitmap(coverBitmap, 0, 0, null);
            // Logo sits flush with the bottom-left corner. For example, an 800 px tall cover with
            // a 60 px tall logo puts the logo's top at y=740.
            canvas.drawBitmap(logo, 0, height - logo.getHeight(), null);
            BitmapUtil.saveBitmapToFile(copy, tempsharepic, 50);
            copy.recycle();
            BEvent.gaEvent("ActivityCartoon", "sharerd", "sharerd_click", null);

        } else {
            BEvent.gaEvent("Activity_BookBrowser_TXT", "sharerd", "sharerd_click", null);
        }

        ShareStatusBook share = new ShareStatusBook();
        // Both branches reach here; the share includes the invite and tracking flags.
        share.mIsContainInvite = true;
        share.mIsReadUmeng = true;
        share.onShareBook(book, APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
    }
}
