/*
 * Responds to a shake by opening a book. handleShake picks a book from the last-read id saved in
 * SPHelperTemp, or else from the shelf cursor, and openBook sends it to BookOpener, the office
 * plugin or the HTML or TXT reader activity. Both check isShakeAllowed first, so a shake inside
 * the listed reader and fee screens does nothing.
 */
package util;

import aa.BookOpener;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;

import dialog.FileItem;
import bookmodel.BookItem;
import bookmodel.BookReadState;

import com.torbedor.iReader.bookshelf.ui.PushRouter;
import app.bookshelf.ShelfCursorHolder;
import app.bookshelf.ShelfItemRow;

import office.OfficeOpener;

public class ShakeBookHandler {

    public Cursor cursor;

    public ShakeBookHandler(Cursor cursor) {
        this.cursor = cursor;
    }

    public static void openBookStore(Activity act) {
        Intent intent = new Intent(act, HomeActivity.class);
        // The boolean extra tells HomeActivity that it was opened by a shake.
        intent.putExtra("shake_to_book_store", true);
        startActivitySafely(act, intent);
    }


    /**
     * The PDF screen is matched by class name string, while the other screens are matched with
     * instanceof.
     */
    public static boolean isShakeAllowed(Activity act) {
        if (act.getClass().getName().equals("com.torbedor.iReader.PDF2.ui.ActivityPDF2") || act instanceof Activity_BookBrowser_TXT || act instanceof ActivityCartoon
                || act instanceof Activity_BookBrowser_HTML || act instanceof ActivityFee){
            return false;
        } else {
            return true;
        }
    }


    public static void showAlreadyInBookstore(final Activity act) {
        // Shows the message through APP with a single OK button and no listener.
        APP.showDialog(
                APP.getString(R.string.dialog_shake_already_in_bookstore),
                R.array.btn_ok, null, null);
    }

    // Opens the most recently read book, otherwise the first suitable shelf entry.
    public void handleShake(Activity act) {

        if (!isShakeAllowed(act)) {
            return;
        }

        // A cursor that is already closed makes the shake do nothing.
        if (!cursor.isClosed()) {
            ShelfCursorHolder holder = new ShelfCursorHolder(cursor);
            BookItem readBook = null;
            try {
                // The lookup falls back to -1 when no id is stored, and any Throwable is treated
                // the same as no recent book.
                long read = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
                readBook = DBAdapter.getInstance().queryBookWithHolder(read);
            } catch (Throwable e) {
                
            }
            if (readBook != null) {
                openBook(act, readBook);
                // This early return skips the cursor close at the end of the method.
                return;
            }
            for (int i = 0; i < holder.getCount(); i++) {
                ShelfItemRow row = holder.getItem(i);
                // For type 1 rows, the first book whose read state has status 0 is chosen.
                if (row.type == 1) {
                    BookItem bookRead = DBAdapter.getInstance().queryBookWithHolder(row.bookId);
                    BookReadState read = bookRead == null ? null : holder.getReadState(bookRead.filePath);
                    if (bookRead != null && read.status == 0) {
                        readBook = bookRead;
                        break;
                    }
                } else if (row.type == 2) {
                    // A type 2 row always uses the first class from queryShelfItemAllClass and the
                    // first book in that class, whichever row was reached.
                    String name = (String) DBAdapter.getInstance().queryShelfItemAllClass().get(0);
                    Cursor c = DBAdapter.getInstance().queryShelfItemBooks(name, null, null);
                    c.moveToFirst();
                    int bookId = c.getInt(c.getColumnIndex("_id"));
                    readBook = DBAdapter.getInstance().queryBookWithHolder(bookId);
                    break;
                }
            }
            // openBook ignores a null book, so when no row matched nothing opens, but the cursor
            // is still closed.
            openBook(act, readBook);
            try {
                cursor.close();
            } catch (Throwable e) {
                
            }
        }
    }


    public static void openBook(final Activity act, BookItem book) {

        if (!isShakeAllowed(act) || book == null) {
            return;
        }
        // BookOpener types are opened by their two parsed ids and never go through the file checks
        // below.
        if (BookOpener.matchesType(book.bookType)) {
            int[] intArray = BookOpener.parseIds(book.bookIds);
            BookOpener.open(book.bookName, intArray[0], intArray[1], 6);
            return;
        }

        File file = new File(book.filePath);
        // A missing file returns silently, without a toast.
        if (!file.exists()) {
            return;
        }
        FileItem docu = new FileItem(new File(book.filePath));
        Class<?> target = null;
        // Broken and office files leave target null, so no reader activity starts for them. Office
        // files go through the plugin check or OfficeOpener.
        if (docu.isBroken()) {
            APP.showToast(R.string.tip_openbook_fail);
        } else if (docu.isOffice()) {
            // A missing office plugin is handed to PushRouter instead of showing an error
            // toast.
            if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                PushRouter.showOfficeDownloadDialog();
            } else if (!OfficeOpener.open(docu.file.getAbsolutePath())) {
                APP.showToast(R.string.tip_openbook_fail);
            }
        } else if (docu.isHtmlFormat() || docu.isMarkupFormat()) {
            // HTML and markup formats go to the HTML browser, and every other format goes to the
            // TXT browser.
            target = Activity_BookBrowser_HTML.class;
        } else {
            target = Activity_BookBrowser_TXT.class;
        }

        if (target != null) {
            Intent intent = new Intent(act, target);
            intent.putExtra("FilePath", book.filePath);
            startActivitySafely(act, intent);
        }
    }

    public static void startActivitySafely(Activity activity,
                                                   Intent intent) {
        // The trace message is logged before the null check, so it appears even when nothing
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
