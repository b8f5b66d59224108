/*
 * Dispatches menu bar presses in the HTML reader to actions on the owning browser activity, chosen
 * by the numeric menu id. Each case reads state from the browser, such as its book, web view,
 * window control and handler. It then closes windows, shows a toast, opens a follow-up menu or
 * dialog, or swaps the menu bar's eye-protection icon. Ids with no case return without effect.
 */
package com.torbedor.iReader.read.ui;

import android.content.res.Resources;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.WelroDorDialog;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.read.R;

class HtmlMenuBarListener
implements ListenerMenuBar
{
	final Activity_BookBrowser_HTML browser;

	final WindowMenu_Bar menuBar;

	HtmlMenuBarListener(Activity_BookBrowser_HTML h, WindowMenu_Bar windowmenu_bar)
	{
		browser = h;
		menuBar = windowmenu_bar;
	}

	@Override
	public void onMenuBar(int windowId, int menuId, int x, int y)
	{
		switch (menuId)
		{
		// Dismisses the menu window first, then posts HtmlFinishTask on the handler so the
		// activity finishes 200 ms later instead of inside this call.
		case 1:
			browser.mControl.dissmiss(windowId);
			browser.mHandler.postDelayed(new HtmlFinishTask(this), 200L);
			return;
		case 3:
		{
			// The toast defaults to the failure text. Only an unparsed book whose
			// addBookmarkForTitle returns true switches it to success, and a parsed book never
			// tries to add the bookmark. Every branch then queues feature task 7 and closes the
			// navigation bar.
			boolean parsed = browser.book.checkParsed(browser.webView);
			int messageId = R.string.toast_read_add_mark_fail;
			if (parsed)
			{
				R.string stringIds = app.resources.ResourceIds.stringIds;
			} else
			if (browser.addBookmarkForTitle())
			{
				R.string stringIds = app.resources.ResourceIds.stringIds;
				messageId = R.string.toast_read_add_mark_success;
			} else
			{
				R.string stringIds = app.resources.ResourceIds.stringIds;
			}
			APP.showToast(browser.getResources().getString(messageId));
			TaskMgr.getInstance().addFeatureTask(7);
			SystemBarUtil.closeNavigationBar(browser);
			return;
		}
		case 4:
		{
			// Places the 196 dp more menu at x, pulling x left when the menu would run past the
			// web view's measured width. Example: view 1080 px and menu 588 px (196 dp at density
			// 3); x 700 gives 1080 - 1288 < 0, so x becomes 1080 - 588 - 12 = 480.
			int menuWidth = Util.dipToPixel(APP.getAppContext(), 196);
			int viewWidth = browser.webView.getMeasuredWidth();
			int margin = Util.dipToPixel(APP.getAppContext(), 4);
			// keep the menu inside the visible width
			if (viewWidth - (x + menuWidth) < 0)
			{
				x = viewWidth - menuWidth - Util.dipToPixel(APP.getAppContext(), 4);
			}
			(new ReadMoreMenu(browser.book)).showMenu(browser, browser.mControl, this, true, x, margin, menuWidth);
			return;
		}
		case 5:
			// Passes the opposite of the current config flag to changeWelroDorMIUI, then reads the
			// flag again to choose the icon: the _f drawable when it is true, the plain one when
			// false.
			Util.changeWelroDorMIUI(!ConfigMgr.getInstance().getReadConfig().mWelroDor);
			if (ConfigMgr.getInstance().getReadConfig().mWelroDor)
			{
				WindowMenu_Bar windowmenu_bar = menuBar;
				R.drawable drawableIds = app.resources.ResourceIds.drawableIds;
				windowmenu_bar.setEyeProctectBg(R.drawable.icon_item_eye_mode_f);
				return;
			} else
			{
				WindowMenu_Bar windowmenu_bar1 = menuBar;
				R.drawable drawableIds = app.resources.ResourceIds.drawableIds;
				windowmenu_bar1.setEyeProctectBg(R.drawable.icon_item_eye_mode);
				return;
			}
		case 7:
			// Closes the menu window before opening the dialog, whose callback keeps this
			// listener.
			browser.mControl.dissmiss(windowId);
			WelroDorDialog.create(browser, new HtmlDialogCallback(this));
			return;
		case 17:
			SystemBarUtil.closeNavigationBar(browser);
			return;
		case 20:
			// The success toast appears only when the book is both parsed and its chapter is ready
			// for the web view. If either check fails, the error toast is shown.
			if (browser.book.checkParsed(browser.webView))
			{
				if (browser.book.isChapterReady(browser.webView))
				{
					Resources resources = browser.getResources();
					R.string stringIds = app.resources.ResourceIds.stringIds;
					APP.showToast(resources.getString(R.string.booklist_delete_success));
					return;
				} else
				{
					Resources resources = browser.getResources();
					R.string stringIds = app.resources.ResourceIds.stringIds;
					APP.showToast(resources.getString(R.string.booklist_delete_error));
					return;
				}
			} else
			{
				Resources resources = browser.getResources();
				R.string stringIds = app.resources.ResourceIds.stringIds;
				APP.showToast(resources.getString(R.string.booklist_delete_error));
				return;
			}
		default:
			return;
		}
	}
}
