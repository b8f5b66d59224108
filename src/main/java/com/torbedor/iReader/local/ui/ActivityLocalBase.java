/*
 * Base screen for browsing local files: it scans a directory into a list adapter, and lets the
 * user sort, move up a level, jump to letter sections and start shelf tasks. scanDirectory cancels
 * the running scan, clears the list and starts a FileScanTask, handing it mHandler and
 * scanCallback. onHandleMessage turns numeric message codes into list and dialog updates. The sort
 * mode is stored in SPHelper under "fileSortType"; every task start and showFiles read it.
 * Subclasses supply scrolling to a position and the content refresh.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.iReader.ui.window.WindowMenu;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.torbedor.iReader.local.fileindex.LetterGridDialog;
import com.torbedor.iReader.local.filelocal.FileSortComparators;
import com.torbedor.iReader.local.filelocal.LocalFileManager;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.iReader.ui.extension.pop.FileLocalPopWindow;
import com.torbedor.iReader.ui.extension.pop.FileTypePopWindow;

import dialog.FileItem;

import re.BaseContentDialog;

import filebrowser.FileListAdapter;
import label.OnLabelClickListener;
import app.filebrowser.ExtensionFilter;
import app.filebrowser.ItemActionCallback;
import app.filebrowser.PathsCallback;

import app.shelf.task.AddToShelfTask;
import app.shelf.task.BaseBookTask;
import app.shelf.task.DeleteFromShelfTask;
import app.shelf.task.FileScanTask;

import app.reader.callback.MenuItemCallback;

import pathlist.PathAdapter;

import java.util.Comparator;

/**
 * 本地文件浏览页面的基类：扫描目录、排序并显示文件列表。
 */

public abstract class ActivityLocalBase extends ActivityBase implements OnLabelClickListener, PathsCallback {
	public static final int MODE_LOCAL_A = 1;
	public static final int MODE_LOCAL_B = 2;
	public static final int SORT_MODE_1 = 1;
	public static final int SORT_MODE_2 = 2;
	public static final int SORT_MODE_3 = 3;
	public static final String BOOKSHELF_KEY = "ireader_torbedor_bookShelf";
	public FileListAdapter adapter;

	public LocalListView localListView;

	/**
	 * Scroll positions keyed by directory path; showFiles restores from it and falls back to
	 * position 0.
	 */
	public Map<String, Integer> positions;
	public TextView backButton;

	public TextView titleText;
	public TextView pathText;
	public ImageView_EX_TH leftButton;
	public TitleTextView rightButton;

	public RelativeLayout titleLayout;
	public String currentPath = "";
	public boolean sdCardSelected;
	public boolean imageSearchMode;
	/**
	 * Uptime of the last scan callback that was forwarded, used for the 300 ms throttle in
	 * scanCallback.
	 */
	public long lastScanTime;
	public BaseContentDialog messageDialog;
	public FileScanTask directoryTask;
	public BaseBookTask loadTask;
	public BaseContentDialog tipDialog;
	public String[] extensions;
	public PathAdapter pathAdapter;
	public LetterGridDialog pathDialog;
	public FileItem scanTarget;
	public int scanCount = 0;
	public LinearLayout headLayout;

	public static RelativeLayout getTitleLayout(ActivityLocalBase activityLocalBase) {
		return activityLocalBase.titleLayout;		
	}
	
	public static void stopLoadersOf(ActivityLocalBase activityLocalBase) {
		activityLocalBase.stopLoaders();
	}

	public View.OnClickListener buttonClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// A right-button click scans the whole storage root, for image extensions when
			// sdCardSelected is true and all book extensions otherwise. Left and back buttons go
			// up through goBack.
			if (v == rightButton) {
				String[] ext = sdCardSelected ? ExtensionFilter.imageExtensions : ExtensionFilter.allBookExtensions;
				scanDirectory(SDCARD.getStorageDir(), ext, true);
			} else if (v == leftButton || v == backButton) {
				goBack();
			}
		}
	};

	public Runnable refreshAdapterTask = new Runnable() {

		@Override
		public void run() {
			// Posted after each added item so that the adapter refresh runs as its own step on the
			// handler.
			adapter.notifyDataSetChanged();
		}
	};

	public ItemActionCallback scanCallback = new ItemActionCallback() {

		@Override
		public void onItemAction(FileItem scanTarget, int scanCount) {

			long now = SystemClock.uptimeMillis();
			// Throttle: with the last forward at 1000 ms, a callback at 1200 (gap 200) sends
			// nothing, and one at 1350 (gap 350) sends both messages. Items from dropped callbacks
			// are not added to the list.
			if (now - lastScanTime > 300L) {
				setDialogParam(1);
				Message msg = mHandler.obtainMessage();
				msg.arg1 = scanCount;
				msg.what = 798;
				mHandler.sendMessage(msg);

				lastScanTime = now;

				if (adapter != null) {
					Message message = mHandler.obtainMessage();
					message.what = 799;
					message.obj = scanTarget;
					message.arg1 = scanCount;
					mHandler.sendMessage(message);
				}
			}
		}
	};

	/**
	 * Passing null empties the list. scanDirectory does this before each scan that passes its
	 * readability check.
	 */
	public void clearAdapterData() {
		if (adapter != null) {
			adapter.setItems((ArrayList<FileItem>) null);
		}
	}
	/**
	 * Cancels both the shelf task and the directory scan. Both dialog dismiss listeners reach this
	 * method through stopLoadersOf.
	 */
	private void stopLoaders() {
	    LOG.I("LOG", "------------clearThread----------------");
		if (loadTask != null) {
			loadTask.cancel();
		}
		if (directoryTask != null) {
			directoryTask.cancel();
		}
	}

	public void dismissMessageDialog() {
		if (messageDialog != null && messageDialog.isShowing())
			messageDialog.dismiss();
		// Cleared even when the dialog was not showing, so the next showMessage builds a fresh
		// one.
		this.messageDialog = null;
	}

	public void dismissTipDialog() {
		if (tipDialog != null && tipDialog.isShowing())
			tipDialog.dismiss();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// mControl gets the first chance at every key; only keys it does not take reach the
		// activity.
		if (mControl.dispathKey(event))
			return true;
		else
			return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {

		mHandler.removeMessages(3);
		super.finish();
	}

	/**
	 * In image search mode this rescans currentPath and leaves that mode. Otherwise a missing or
	 * empty parent, or the parent "/", finishes the screen, and any other parent is scanned.
	 * scanDirectory does not change currentPath itself.
	 */
	public void goBack() {
		String parent = getParentPath();
		if (imageSearchMode)
		{
			scanDirectory(currentPath, extensions, false);
			imageSearchMode = false;
		}
		else if (parent == null || parent.equals(""))
			finish();
		else if (!parent.equals("/")) {
			 scanDirectory(parent, extensions, false);
		} else {
			finish();
		}
	}

	/**
	 * Returns null when there is no parent or the parent does not exist or cannot be read, so
	 * goBack finishes instead.
	 */
	public synchronized String getParentPath() {

		File cf = new File(currentPath);
		File parentFile = cf.getParentFile();
		if (parentFile == null)
			return null;
		else {

			if (parentFile.exists() && parentFile.canRead()) {
				return parentFile.getAbsolutePath();
			} else {
				return null;
			}
		}
	}

	public void initViews() {
		headLayout = (LinearLayout) findViewById(R.id.file_local_head_fast);
		rightButton = (TitleTextView) findViewById(R.id.public_top_btn_r);
		rightButton.setVisibility(View.VISIBLE);

		leftButton = (ImageView_EX_TH) findViewById(R.id.public_top_btn_l);
		leftButton.setVisibility(View.VISIBLE);
		titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);
		rightButton.setText(APP.getString(R.string.scanning));

		pathText = (TextView) findViewById(R.id.local_path);

		pathText.setText(currentPath);
		backButton = (TextView) findViewById(R.id.local_back);

		titleText = (TextView) findViewById(R.id.public_top_text_Id);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.file_title_manager);

		// The right button is given scanMenuClickListener here. The path text opens the folder
		// tree popup.
		leftButton.setOnClickListener(buttonClickListener);
		backButton.setOnClickListener(buttonClickListener);
		rightButton.setOnClickListener(scanMenuClickListener);
		pathText.setOnClickListener(pathClickListener);

	}

	public View.OnClickListener scanMenuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is anchored at the title bar's right edge, and this activity is passed as
			// its listener.
			FileTypePopWindow pop = new FileTypePopWindow(BasePopup.inflateView(
					getApplicationContext(), R.layout.file_scan), sdCardSelected);
			pop.setAnimationStyle(R.style.pop_top_in_animation);
			pop.showAsDropDown(getTitleLayout(ActivityLocalBase.this),
					getTitleLayout(ActivityLocalBase.this).getWidth(), 0);
			pop.setCategoryListener(ActivityLocalBase.this);
		}
	};

	public View.OnClickListener pathClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String root = SDCARD.getStorageDir();
			final FileLocalPopWindow pop = new FileLocalPopWindow(BasePopup.inflateView(
					getApplicationContext(), R.layout.file_local_path_tree),
					null, getApplication(), sdCardSelected);

			// Walks from currentPath up through its existing ancestors, adding one item per folder
			// with levels 1, 0, -1 and so on. Example: for "/a/b/c" with storage root "/a/b/", it
			// adds c (1) and b (0), stops at the root and sets checkedLevel to -1. With no root
			// match, the walk stops at "/". If currentPath does not exist, no items are added and
			// the indent stays 0.
			File temp = new File(currentPath);
			boolean containsParent = temp.exists();
			int checkedLevel = 0;
			int level = 1;
			while (containsParent) {
				String path = temp.getAbsolutePath();
				if (!path.endsWith("/")) {
					path += "/";
				}
				if (path.equals("/")) {
					break;
				}
				FileLocalPopWindow.PathItem pe = new FileLocalPopWindow.PathItem();
				pe.isRoot = false;
				pe.title = temp.getName();
				pe.level = level--;
				pe.path = path;
				pop.addPath(pe, true);
				temp = temp.getParentFile();
				if (temp == null)
					containsParent = false;
				else {
					containsParent = temp.exists();
				}
				if (path.equals(root)) {
					checkedLevel = level;
					break;
				}
				checkedLevel = level;
			}

			pop.setPathSelectListener(new FileLocalPopWindow.PathSelectListener() {

				@Override
				public void onPathSelected(FileLocalPopWindow.PathItem path) {
					pop.dismiss();
					String targetPath = null;
					File cf = new File(path.path);
					// If the chosen folder no longer exists, PATH.getBooksDir() is scanned instead.
					if (cf.exists()) {
						targetPath = path.path;
					} else {
						targetPath = PATH.getBooksDir();
					}
					// currentPath and the path text are updated before the scan starts, so goBack
					// and rescans start from the chosen folder.
					currentPath = targetPath;
					pathText.setText(targetPath);
					pathText.invalidate();
					scanDirectory(targetPath, extensions, false);
				}
			});

			pop.loadLocalPaths();
			pop.setIndentWidth(checkedLevel);
			pop.showAsDropDown(headLayout);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		positions = new HashMap<String, Integer>();
		Intent intent = getIntent();
		// getStringExtra gives null when "openPath" is absent.
		if (intent != null)
			currentPath = intent.getStringExtra("openPath");
		sdCardSelected = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item titled "menu" is added. onMenuOpened then shows the custom window menu and
		// returns false.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onHandleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 798:
			// Progress text is shown only while the tip dialog is open; the format string depends
			// on whether this is the image screen.
			if (tipDialog != null && tipDialog.isShowing()) {
				String format = "";
				if (this instanceof ActivityLocalImage)
					format = APP.getString(R.string.file_search_curr_image);
				else
					format = APP.getString(R.string.file_search_curr);

				showTip(Html.fromHtml(String.format(format, msg.arg1)));
			}
			break;

		case 799: {
			FileItem scanTarget = (FileItem) msg.obj;
			// Adds the item that scanCallback forwarded, then queues the refresh after it.
			adapter.addItem(scanTarget);
			mHandler.post(refreshAdapterTask);
			break;
		}
		case 803: {
			String path = (String) msg.obj;
			FileItem item = new FileItem(new File(path));
			// The item is appended unsorted, with loaded cleared.
			item.loaded = false;
			adapter.getItems().add(item);
			adapter.notifyDataSetChanged();
			break;
		}
		case 804: {
			String path = (String) msg.obj;
			FileItem item = new FileItem(new File(path));
			// Removal uses FileItem equality against a new item built from the path.
			adapter.getItems().remove(item);
			adapter.notifyDataSetChanged();
			break;
		}
		case 805:
			APP.showToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), msg.arg1)).toString());
			dismissMessageDialog();
			break;
		case 806:
			// The selection count is copied from the finished shelf task before the list is
			// redrawn.
			adapter.selectedCount = loadTask.count;
			adapter.notifyDataSetChanged();
			dismissMessageDialog();
			break;
		case 807:
			if (!imageSearchMode)
			{
				// In image search mode, path updates are ignored so that goBack can return to the
				// folder that was open.
				currentPath = (String) msg.obj;
				pathText.setText(currentPath);
				pathText.invalidate();
			}
			break;
		case 809: {
			String text = (String) msg.obj;
			// arg1 of 1 switches into image search mode and shows a tip; any other value shows the
			// text in the message dialog.
			if (msg.arg1 == 1)
			{
				imageSearchMode = true;
				showTip(getResources().getString(R.string.tip_serch_image));
			}
			else
				showMessage(text);
		}
			break;
		case 810:
			adapter.notifyDataSetChanged();
			break;
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key finishes the screen rather than moving up a directory; only the on-screen
		// buttons call goBack.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 由子类执行刷新任务
	 */
	public abstract void refreshContent();
	/** {@inheritDoc} */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		showSortMenu();
		return false;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPathsSelected(String[] extensions) {
		// A null or empty selection starts no scan; otherwise the whole storage root is scanned
		// for the chosen extensions.
		if (extensions != null && extensions.length != 0)
			scanDirectory(SDCARD.getStorageDir(), extensions, true);
	}
	@Override
	public void onLabelClick() {
		// The dialog is built once and then reused while it exists. Dismissing it clears both
		// pathDialog and pathAdapter, so the next click builds a new dialog. The path adapter is
		// rebuilt from the current file adapter on each open.
		if (pathDialog == null || !pathDialog.isShowing()) {
			if (pathDialog == null) {
				pathDialog = new LetterGridDialog(this, new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> l, View v, int index, long id) {
						PathAdapter pa = (PathAdapter) pathDialog.getAdapter();
						String path = (String) pa.getItem(index);
						// The chosen letter entry is mapped back to a list position before the
						// dialog closes and the list scrolls there.
						int pos = pa.findPosition(path);
						pathDialog.dismiss();
						scrollToPosition(pos);
					}
				});

				pathDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						pathDialog = null;
						pathAdapter = null;
					}
				});
			}
			pathAdapter = new PathAdapter(APP.getAppContext());
			pathAdapter.setSource(adapter);
			pathDialog.setAdapter(pathAdapter);
			pathDialog.show();
		}
	}
	public abstract void scrollToPosition(int position);
	public void onSortChanged(int sort) {

	}
	public void rescanCurrentPath() 
	{
		setDialogParam(1);
		scanDirectory(currentPath, extensions, false);
	}
	/** {@inheritDoc} */
	@Override
	public void openOptionsMenu() {
		super.openOptionsMenu();
	}

	public void scanDirectory(String path, String[] extentions, boolean scanRequested) {
		// Pending 802 and 799 messages are dropped so that items from the previous scan are not
		// added to the list about to be cleared.
		mHandler.removeMessages(802);
		mHandler.removeMessages(799);
		if (directoryTask != null)
			directoryTask.cancel();
		File cf = new File(path);

		// An unusable path only shows a toast; the current list and currentPath stay as they were.
		if (!SDCARD.hasSdcard() || !cf.exists() || !cf.canRead()) {
			APP.showToast(R.string.file_no_can_read_dir);
			return;
		}
		clearAdapterData();

		loadTask = null;
		directoryTask = null;
		// Each scan gets a new task that reports through mHandler and scanCallback, and is started
		// with the stored sort mode (name order by default).
		directoryTask = new FileScanTask(path, mHandler, extentions, scanRequested);
		directoryTask.setListener(scanCallback);
		directoryTask.start(SPHelper.getInstance().getInt("fileSortType", SORT_MODE_1));
	}

	public void showFiles(ArrayList<FileItem> items) {
		setDialogParam(1);
		if (adapter != null) {
			adapter.setItems(items);
			// The scan task hands the list over sorted; the name sort gets its letter label rows.
			if (items != null && SPHelper.getInstance().getInt("fileSortType", SORT_MODE_1) == SORT_MODE_1) {
				LocalFileManager.getInstance().insertSectionHeaders(items);
				for (FileItem item : items) {
					if (item.isLabel()) {
						item.name = item.section;
						item.displayName = item.section;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}

		// Position 0 is used when nothing is saved for currentPath.
		Integer index = positions.get(currentPath);
		int pos = 0;
		if (index != null)
			pos = index.intValue();
		scrollToPosition(pos);
	}

	public void showMessage(String msg) {
		if (messageDialog == null) {
			messageDialog = new BaseContentDialog(this);
			messageDialog.setMessage(msg);
		} else {
			messageDialog.setMessage(msg);
		}
		if (!messageDialog.isShowing()) {
			messageDialog.show();
		}
		// The dismiss listener is set again on every call. Dismissing the message cancels both
		// running tasks.
		messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ActivityLocalBase.stopLoadersOf(ActivityLocalBase.this);
				}
		});
	}

	public void startBookScan() {
		mHandler.removeMessages(802);
		loadTask = null;
		// Both shelf tasks work over the adapter's current item list and start with the stored
		// sort mode.
		loadTask = new AddToShelfTask(adapter.getItems(), mHandler);
		loadTask.start(SPHelper.getInstance().getInt("fileSortType", SORT_MODE_1));
	}

	public void startBookScanAlt() {
		mHandler.removeMessages(802);
		loadTask = null;
		loadTask = new DeleteFromShelfTask(adapter.getItems(), mHandler);
		loadTask.start(SPHelper.getInstance().getInt("fileSortType", SORT_MODE_1));
	}

	public synchronized void sortFiles(int type) {
		if (adapter == null)
			return;
		switch (type) {
		case 1: {
			// Name order that is already stored returns without sorting, refreshing or saving.
			// This branch sorts but adds no letter rows; showFiles adds those.
			if(SPHelper.getInstance().getInt("fileSortType", SORT_MODE_1) == 1)
				return;
			ArrayList<FileItem> items = adapter.getItems();
			if (items != null) {
				Comparator<FileItem> cmp = FileSortComparators.createComparator(SORT_MODE_1, true);
				Collections.sort(items, cmp);
			}
			break;
		}
		case SORT_MODE_2: {
			// removeMarked runs before size or date-style sorts, so the comparator sees only the
			// remaining items.
			adapter.removeMarked();
			ArrayList<FileItem> items = adapter.getItems();
			if (items != null) {
				Comparator<FileItem> cmp = FileSortComparators.createComparator(SORT_MODE_2, true);
				Collections.sort(items, cmp);
			}
			break;
		}
		case SORT_MODE_3: {
			adapter.removeMarked();
			ArrayList<FileItem> items = adapter.getItems();
			if (items != null) {
				Comparator<FileItem> cmp = FileSortComparators.createComparator(SORT_MODE_3, true);
				Collections.sort(items, cmp);
			}
			break;
		}
		default:
			break;
		}
		adapter.notifyDataSetChanged();
		// The type is saved even for values that matched no case.
		SPHelper.getInstance().setInt("fileSortType", type);
	}

	public void showTip(CharSequence message) {
		if (tipDialog == null) {
			tipDialog = new BaseContentDialog(this);
			// Dismissing the tip cancels both tasks and drops the dialog, so the next showTip
			// builds a new one.
			tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					ActivityLocalBase.stopLoadersOf(ActivityLocalBase.this);
					tipDialog = null;
				}
			});
		}
		
		// Touches outside the tip do not close it, so a scan is cancelled only when the dialog is
		// dismissed.
		tipDialog.setCanceledOnTouchOutside(false);
		tipDialog.setMessage(String.valueOf(message));
		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	private void showSortMenu() {	
		// When mControl refuses the menu, window 900000000 is dismissed instead. This makes a
		// second menu request close an open menu.
		if (!mControl.canShowMenu()) {
			mControl.dissmiss(900000000);	
			return;
		}
		if (!mControl.canOpenMenu())
		{
			return;
		}
		
		WindowMenu windowMenu = new WindowMenu(getApplicationContext());
		windowMenu.setCol(4);
		ArrayList<MenuItem> data = IMenu.initLoaclMenu(getApplicationContext());
		windowMenu.setMenus(data);
		windowMenu.setIWindowMenu(new MenuItemCallback() {
			
			@Override
			public void onMenuItemShow(MenuItem item, View itemImage) {
				
			}

			@Override
			public void onMenuItemClick(MenuItem item, View itemImage) {
				if (item == null) {
					return;
				}
				// Menu ids 1 to 3 map straight to the three sort modes. Each also sets the list
				// view's sort type before the list is re-sorted.
				switch (item.mId) {
				case 1:
					localListView.setSortType(SORT_MODE_1);
					sortFiles(SORT_MODE_1);
					break;
				case 2:
					localListView.setSortType(SORT_MODE_2);
					sortFiles(SORT_MODE_2);
					break;
				case 3:
					localListView.setSortType(SORT_MODE_3);
					sortFiles(SORT_MODE_3);
					break;
				default:
					break;
				}
			}
		});

		mControl.show(900000000, windowMenu);
	}
}
