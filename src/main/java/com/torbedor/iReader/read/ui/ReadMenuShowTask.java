/*
 * Toggles the TXT reader's main menu window, id 900000000. If the window can be closed it is
 * dismissed. Otherwise a fresh ReadMenu_Bar is built from the book item and read config, wired
 * with listeners that hold this task, bound to the reader and shown. After that, parts of the bar
 * are hidden or shown to match the book.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

class ReadMenuShowTask
implements Runnable
{
	final Activity_BookBrowser_TXT reader;

	ReadMenuShowTask(Activity_BookBrowser_TXT txt)
	{
		reader = txt;
	}

	@Override
	public void run()
	{
		if (!reader.mControl.canCloseMenu())
		{
			// When opening is not allowed, the task goes on only if window 900000004 is showing,
			// after dismissing it. A finishing activity also stops the build.
			if (!reader.mControl.canOpenMenu())
			{
				if (!reader.mControl.isShowing(900000004))
					return;
				reader.mControl.dissmiss(900000004);
			}
			if (reader.isFinishing())
				return;
			boolean hasBookId;
			boolean nightMode;
			// A book id of 0 counts as no id; the same test later hides the BBS icon.
			if (reader.book.getBookItem().mBookID == 0)
				hasBookId = false;
			else
				hasBookId = true;
			ReadMenu_Bar readmenu_bar = new ReadMenu_Bar(reader, hasBookId);
			readmenu_bar.isImmersive = reader.isImmersiveEnabled();
			readmenu_bar.enableBdcloud = reader.book.onLongPress(null, 0.0F, 0.0F);
			// The night check is set when the theme name starts with theme_bg_yejian.
			if (ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"))
				nightMode = true;
			else
				nightMode = false;
			readmenu_bar.setNightCheck(nightMode);
			readmenu_bar.setListenerBright(new TxtBrightnessListener(this));
			readmenu_bar.setMenuOpenCloseListener(new TxtMenuOpenCloseListener(this));
			reader.bindReadMenuBar(readmenu_bar);
			LOG.I("LOG", "----- mEnableShowSysBar:" + ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
			// When the config keeps the system bar hidden, it is enabled and shown for the menu,
			// and the bar gets MENU_HEAD_HEI padding.
			if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar)
			{
				SystemBarUtil.setSystemBarEnabled(reader.systemBarTint, true);
				reader.showSystemStatusBar();
				int barPadding = IMenu.MENU_HEAD_HEI;
				readmenu_bar.setBarPadding(barPadding);
			}
			readmenu_bar.setMenus(IMenu.initReadMenu(reader.getApplicationContext(), reader.book, reader.isScreenPortrait()));
			readmenu_bar.setListenerWindowStatus(new TxtMenuWindowStatusListener(this));
			readmenu_bar.setListenerMenuBar(new BrowserHolder(this));
			readmenu_bar.setIWindowMenu(new BottomMenuListener(this));
			readmenu_bar.setIRedPointListener(new TtsIconVisibilityListener(this));
			reader.mControl.show(900000000, readmenu_bar, false);
			// Resource type 1 hides the history button and also selects menu item 4 on the reader;
			// item type 10 shows the package order.
			readmenu_bar.hideHistoryButton(reader.book.getBookItem().mResourceType == 1);
			if (reader.book.getBookItem().mType == 10)
				readmenu_bar.showPackageOrder();
			if (reader.book.getBookItem().mBookID == 0)
				readmenu_bar.hideBbsIcon();
			if (reader.book.getBookItem().mResourceType == 1)
				reader.onMenuItemSelected(4);
			// The TTS button is hidden when the book has no notes. When it has notes, the button
			// is still hidden if the locale code does not start with zh-.
			if (reader.book != null && !reader.book.hasNotes())
				readmenu_bar.hideTtsButton();
			else
			if (!com.torbedor.iReader.tools.LanguageUtil.getCurrentLocaleCode().startsWith("zh-"))
				readmenu_bar.hideTtsButton();
			return;
		} else
		{
			reader.mControl.dissmiss(900000000);
			return;
		}
	}
}
