/*
 * Picks one book after a shake and opens it in the screen that matches its file type.
 * openFromShake first tries the book id stored under a preference key, then walks the shelf rows
 * of the cursor given to the constructor, and passes the chosen book to openBook. openBook sends
 * cartoon entries to the cartoon opener and PDF and office files to their plugins, and starts an
 * HTML or text browser activity for everything else, with the path as the "FilePath" extra.
 * canOpenInApp guards both entry points, so nothing opens while a reader, cartoon, fee or login
 * screen is the caller.
 */
package app.shake.action;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.ShelfCursorAdapter;
import com.torbedor.iReader.bookshelf.ui.ShelfItemInfo;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import dialog.BookCoverInfo;
import dialog.BookHolder;
import dialog.FileItem;

import app.wps.open.WpsOpener;

import java.io.File;

public class ShakeOpenBook {
	/**
	 * Shelf cursor owned by this object; openFromShake closes it after the shelf scan, so an
	 * instance serves one shake.
	 */
	Cursor cursor;

	public ShakeOpenBook(Cursor c) {
		cursor = c;
	}
	
	public void openFromShake(Activity activity) {
		if(!canOpenInApp(activity)) return;
		if(cursor.isClosed()) return;
		
		ShelfCursorAdapter shelfAdapter = new ShelfCursorAdapter(cursor);
		BookHolder recentBook = null;
		
		// A missing preference gives -1, and any exception from the lookup or query is swallowed,
		// leaving recentBook null so the shelf scan runs instead.
		try {
			long bookID = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
			recentBook = DBAdapter.getInstance().queryBookWithHolder(bookID);
		} catch (Throwable e) { }
		
		if(recentBook != null) {
			openBook(activity,recentBook);
			return;
		}
		
		// The first row that yields a book wins. Rows with lastIndex 1 name a single book by
		// firstIndex and are taken only when its read info has status 0. A row with lastIndex 2
		// takes the first book of the first shelf class.
		for(int i = 0; i < shelfAdapter.getCount(); i++) {
			ShelfItemInfo shelfInfo = shelfAdapter.getShelfItem(i);
		
			if(shelfInfo.lastIndex == 1) {
				BookHolder book = DBAdapter.getInstance().queryBookWithHolder(shelfInfo.firstIndex);
				BookCoverInfo lastBook = book == null ? null : shelfAdapter.loadReadInfo(book.path);
				if(book != null && lastBook.status == 0) {
					recentBook = book;
					break;
				}
			} else if(shelfInfo.lastIndex == 2) {
				String shelfClass = DBAdapter.getInstance().queryShelfItemAllClass().get(0);
				Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(shelfClass, null, null);
				cursor.moveToFirst();
				int bookId = cursor.getInt((cursor.getColumnIndex("_id")));
				BookHolder book = DBAdapter.getInstance().queryBookWithHolder(bookId);
				recentBook = book;
				break;
			}
		}
		// If neither the stored id nor the scan found a book, recentBook is null and openBook
		// returns at once.
		openBook(activity, recentBook);
		
		try{cursor.close();}catch(Throwable e){}
	}
	
	public static void openBook(Activity activity,BookHolder book) {
		if(!canOpenInApp(activity)) return;
		
		if(book == null) return;
		
		// A special downTotalSize marks a cartoon entry; readPosition is parsed into two ints that
		// are passed as the open position.
		if (CartoonUtil.isSpecialValue(book.downTotalSize)) {
			int[] xy = CartoonUtil.parseOpenPosition(book.readPosition);
			CartoonUtil.openCartoonWithResult(book.bookId,
					xy[0], xy[1], 6);
			return;
		}
		
		// 文件不存在
		if (!new File(book.path).exists()) {
			return;
		}
		
		// cls stays null for office files and when the PDF class fails to load, so no Intent is
		// started in those cases.
		Class cls = null;
		FileItem fileItem = new FileItem(new File(book.path));
		if (fileItem.isPdf()) {
			if (!PluginManager
					.isInstall("pluginwebdiff_pdf")) {
				PushRouter.showPdfDownloadDialog();
				return;
			}
			PluginManager
					.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
			// The PDF screen is loaded by name through the application class loader once its
			// plugin is loaded; on failure the trace is printed and nothing opens.
			try {
				// 加载
				cls = IreaderApplication.getInstance().getClassLoader()
						.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fileItem.isOfficeType()) {
			// office文件 打开WPS
			if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
				PushRouter.showOfficeDownloadDialog();
			} else {
				if (!WpsOpener.openDocument(fileItem.file.getAbsolutePath())) {
					APP.showToast(R.string.tip_openbook_fail);
				}
			}
		} else if (fileItem.isHtml() || fileItem.isChm()) {
			cls = Activity_BookBrowser_HTML.class;
		} else {
			cls = Activity_BookBrowser_TXT.class;
		}

		if (cls != null) {
			Intent intent = new Intent(activity, cls);
			intent.putExtra("FilePath", book.path);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * The PDF screen is matched by class name because its class is only reachable through the
	 * plugin class loader.
	 */
	public static boolean canOpenInApp(Activity activity) {
		return !(activity.getClass().getName().equals("com.torbedor.iReader.PDF2.ui.ActivityPDF2"))
				&& !(activity instanceof Activity_BookBrowser_TXT)
				&& !(activity instanceof ActivityCartoon)
				&& !(activity instanceof Activity_BookBrowser_HTML)
				&& !(activity instanceof ActivityFee)
				&& !(activity instanceof LoginDialogActivity);
	}
	
	/**
	 * Shows the string resource in a dialog with the btn_ok button array and no listeners.
	 */
	public static void showAlreadyInStore(Activity activity) {
		APP.showDialogWithType(APP.getString(R.string.dialog_shake_already_in_bookstore), R.array.btn_ok, null, null);
	}
	
	/**
	 * HomeActivity receives the shake_to_book_store flag as true.
	 */
	public static void openBookStore(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.putExtra("shake_to_book_store", true);
		activity.startActivity(intent);
	}
}
