/*
 * Maps long clicks on HTML reader menu items, by item id, to browser actions. These include the
 * brightness and zoom windows, the chapter list, settings, orientation, reopening the book's base
 * page, going back in the web view and opening the next chapter. A null item or an id with no case
 * does nothing.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuItem;

class HtmlMenuItemListener
implements ListenerMenuItem
{
	final Activity_BookBrowser_HTML browser;

	HtmlMenuItemListener(Activity_BookBrowser_HTML h)
	{
		browser = h;
	}

	@Override
	public void onItemClick(MenuItem menuitem, View view)
	{
	}

	@Override
	public void onItemLongClick(MenuItem menuitem, View view)
	{
		if (menuitem == null)
			return;
		switch (menuitem.mId)
		{
		case 3:
			browser.showBrightWindow();
			return;
		case 5:
			// Marks the browser as loading and sets window flag 2048
			// (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) before showing the chapter
			// list.
			browser.isLoading = true;
			browser.getWindow().setFlags(2048, 2048);
			browser.showChapterList();
			return;
		case 7:
			browser.mHandler.postDelayed(new SettingStartTask(this), 300L);
			return;
		case 9:
			browser.toggleOrientation(view);
			return;
		case 10:
			// The cast to BookHtml throws ClassCastException for a book of any other type. The
			// page text at the book's base path is then opened with zero offsets and -1.
			com.torbedor.iReader.read.Book.BookHtml htmlBook = (com.torbedor.iReader.read.Book.BookHtml)browser.book;
			browser.openBookUrl(htmlBook.getPageText(htmlBook.getBasePath()), 0.0F, 0.0F, -1);
			return;
		case 11:
			// Saves the current zoom as a percentage initial scale before going back, so the
			// earlier page loads at the same zoom; scale 1.5 gives 150.
			browser.webView.setInitialScale((int)(browser.webView.getScale() * 100F));
			browser.webView.goBack();
			return;
		case 12:
			browser.openNextChapter();
			return;
		case 13:
			browser.showZoomWindow();
			return;
		default:
			return;
		}
	}
}
