/*
 * A full-width, top-anchored dialog that filters a caller-supplied book list by keyword or by file
 * type, and lets the user select, import, rename to shelf or delete the results. onCreate sizes
 * the window, looks up views and wires small listener classes, which call back into the
 * package-visible fields and methods here. Each search rebuilds filteredBooks, resets the checked
 * count and hands the list to a FileListAdapter created on the first search. setCheckedCount
 * switches between browse and select mode. File operations go through FileIndexManager, whose
 * callbacks post UI updates to the caller's handler.
 */
package com.torbedor.iReader.local.fileindex;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.filebrowser.PathsCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.ToastUtil;
import com.torbedor.iReader.bookshelf.ui.ShelfDialogHelper;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.dialog.TextProgressDialog;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 本地书籍搜索弹框
 */
public class LocalSearchDialog extends BaseDialog {
	/**
	 * Serves as the context for the loading dialog, confirmation dialogs, FileIndexManager calls
	 * and the input method service.
	 */
	Activity activity;
	EditText searchEdit;
	ImageView deleteIcon;
	ListView listView;
	/**
	 * Created by the first search and reused afterwards through setItems.
	 */
	public FileListAdapter adapter;
	/**
	 * Target of the single-item menu actions in SearchItemClickListener, which do nothing while it
	 * is null.
	 */
	public FileIndexItem selectedBook;
	public boolean hasChanged;
	/**
	 * Supplied by the caller; the FileIndexManager callbacks post their UI tasks to it.
	 */
	Handler handler;
	private LinearLayout emptyLayout;
	private Button toBookcityButton;
	private View searchBackView;
	/**
	 * The whole list to search; it may contain section headers, which both searches skip.
	 */
	ArrayList<FileIndexItem> allBooks;
	/**
	 * Current results, rebuilt in place by each search and reduced by DeleteBooksCallback after a
	 * deletion.
	 */
	ArrayList<FileIndexItem> filteredBooks;
	private View topRightButton;
	/**
	 * Optional; its users check for null before calling it.
	 */
	SearchCallback callback;
	private SearchTextView promptView;
	RelativeLayout titleLayout;
	/**
	 * Applied as the window height in onCreate.
	 */
	private int windowHeight;

	/**
	 * 文件变更回调
	 */
	public static interface SearchCallback {

		void onPathRenamed(String filePath, String newName);

		void onItemsDeleted(ArrayList<FileIndexItem> paths);

		void onItemsAdded(ArrayList<FileIndexItem> paths);
	}

	/**
	 * Only stores the arguments and inflates the layout; views are looked up later in onCreate,
	 * once the content view is installed.
	 */
	public LocalSearchDialog(Activity activity, ArrayList<FileIndexItem> allBooks, Handler handler,
							 SearchCallback callback, int windowHeight) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		this.allBooks = allBooks;
		this.callback = callback;
		this.windowHeight = windowHeight;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(R.layout.search_localindex_dialog, null);

	}

	public LocalSearchDialog(Activity activity, int theme, ArrayList<FileIndexItem> allBooks, Handler handler,
							 SearchCallback callback, int windowHeight) {
		super(activity, theme);
		this.activity = activity;
		this.handler = handler;
		this.allBooks = allBooks;
		this.callback = callback;
		this.windowHeight = windowHeight;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(R.layout.search_localindex_dialog, null);
	}

	private ZYShadowLinearLayout searchBar;

	/**
	 * Inflated in the constructors and installed by onCreate; the findViewById calls in bindViews
	 * depend on that order.
	 */
	private View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.OPAQUE);
		this.setContentView(contentView);
		// Width fills the screen, height comes from windowHeight, and top gravity pins the dialog
		// to the top edge.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = windowHeight;
		this.getWindow().setGravity(Gravity.TOP);
		this.getWindow().setAttributes(layoutParams);
		// bindViews must run before bindListeners and updateAddNum, which use the views it looks
		// up.
		bindViews();
		bindListeners();
		updateAddNum();
	}

	private void bindViews() {
		searchBar = (ZYShadowLinearLayout) findViewById(R.id.ll_search_bar);
		titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);
		searchBackView = findViewById(R.id.search_back);
		topRightButton = findViewById(R.id.public_top_btn_r);
		deleteIcon = (ImageView) findViewById(R.id.ivDelete);
		// The clear icon starts hidden.
		deleteIcon.setVisibility(View.INVISIBLE);
		searchEdit = (EditText) findViewById(R.id.et_search);
		listView = (ListView) findViewById(R.id.lv_search_books);
		emptyLayout = (LinearLayout) findViewById(R.id.llNotResult);
		promptView = (SearchTextView) findViewById(R.id.tv_prompt);
		toBookcityButton = (Button) findViewById(R.id.bt_search_to_bookcity);

		checkAllText = (TextView) findViewById(R.id.local_book_check_all);
		deleteView = findViewById(R.id.local_book_delete);
		addText = (TextView) findViewById(R.id.local_book_add);
		addNumText = (TextView) findViewById(R.id.local_book_add_num);
		selectBar = findViewById(R.id.local_book_unselect);

		bookTopContent = findViewById(R.id.search_book_top_content);
		editTopContent = findViewById(R.id.search_edit_top_content);
		editBottomContent = findViewById(R.id.search_edit_bottom_content);
	}

	/**
	 * 底部栏 全选
	 */
	private TextView checkAllText;
	/**
	 * 底部栏 删除
	 */
	private View deleteView;
	/**
	 * 底部栏 添加书架
	 */
	private TextView addText;
	/**
	 * 底部栏 添加书架数量
	 */
	private TextView addNumText;
	/**
	 * 底部栏 取消选中
	 */
	private View selectBar;

	private View bookTopContent;

	private View editTopContent;
	private View editBottomContent;

	private void bindListeners() {
		searchBar.setDispatchTouchListener(new SearchTouchListener(this));
		/**
		 * 搜索改变
		 */
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		/**
		 * 搜索确定
		 */
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		/**
		 * 返回按钮
		 */
		searchBackView.setOnClickListener(new CloseClickListener(this));
		deleteIcon.setOnClickListener(new ClearTextClickListener(this));
		toBookcityButton.setOnClickListener(new SearchEntryClickListener(this));
		topRightButton.setOnClickListener(new PopupOpenListener(this));
		listView.setOnItemClickListener(new BookItemClickListener(this));
		listView.setOnItemLongClickListener(new BookItemLongClickListener(this));
		listView.setOnScrollListener(new SearchScrollListener(this));
		// The four bottom-bar views share one listener. It is a field initialised when the dialog
		// is built, so it already exists when onCreate reaches here.
		checkAllText.setOnClickListener(bottomClickListener);
		deleteView.setOnClickListener(bottomClickListener);
		addText.setOnClickListener(bottomClickListener);
		selectBar.setOnClickListener(bottomClickListener);
	}

	/**
	 * Rebuilds filteredBooks from allBooks. An item matches when its name contains the keyword, or
	 * else when its pinyin contains the upper-cased keyword; items with an empty name never match.
	 * For example, keyword "ab" matches a name "xabx", or a pinyin "CABD" through "AB". An empty
	 * keyword leaves the results empty but keeps the list visible.
	 */
	void searchByKeyword(String keyword) {
		// Resetting to 0 also leaves select mode, and the adapter's selection is cleared before
		// the list is replaced.
		setCheckedCount(0);
		if (adapter != null) {
			adapter.clearSelectionQuietly();
		}
		
		if (filteredBooks == null) {
			filteredBooks = new ArrayList<FileIndexItem>();
		} else {
			filteredBooks.clear();
		}
		if (!TextUtils.isEmpty(keyword) && allBooks != null && allBooks.size() > 0) {

			for (FileIndexItem item : allBooks) {
				// 过滤标题栏
				if (item.isSectionHeader()) {
					continue;
				}

				if (!TextUtils.isEmpty(item.name)) {
					if (item.name.contains(keyword)) {
						filteredBooks.add(item);
					} else {
						if (!TextUtils.isEmpty(item.pinyin)) {

							if (item.pinyin.contains(keyword.toUpperCase())) {
								filteredBooks.add(item);
							}

						}
					}
				}else {
					continue;
				}
			}
		}
		if (adapter == null) {
			adapter = new FileListAdapter(filteredBooks, handler, 1);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(filteredBooks);
		}
		updateAddNum();

		// With a keyword and no matches, the list is swapped for the empty layout, whose prompt
		// shows the keyword in quotes.
		if (!TextUtils.isEmpty(keyword)) {
			if (filteredBooks != null && filteredBooks.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				String str = APP.getString(R.string.search_keywords_null);
				String strKeyword = "\"" + keyword.toString() + "\"";
				promptView.setKeyWords(String.format(str, strKeyword), strKeyword);
			}
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	int checkedCount;

	/**
	 * The single place the selection count is set: it updates the bottom-bar number, then any
	 * positive count enters select mode and 0 leaves it.
	 */
	public void setCheckedCount(int checkedCount) {
		this.checkedCount = checkedCount;
		updateAddNum();
		if (this.checkedCount > 0) {
			enterSelectMode();
		} else {
			exitSelectMode();
		}

	}

	private TextProgressDialog loadingDialog;

	/**
	 * Reuses one TextProgressDialog and updates its message, showing it only if it is not already
	 * showing. Its dismiss listener resets FileIndexManager's adding and deleting flags when it
	 * closes.
	 */
	final void showLoading(String hint) {
		if (loadingDialog == null) {
			loadingDialog = new TextProgressDialog(activity);
			loadingDialog.setMessage(hint);
		} else {
			loadingDialog.setMessage(hint);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		loadingDialog.setOnDismissListener(new SearchDismissListener(this));
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Set to null after dismissing, so the next showLoading builds a fresh dialog.
		loadingDialog = null;
	}

	/**
	 * Applies the same reset as searchByKeyword, then keeps the items whose fileType equals the
	 * code of any chosen label. For example, {"TXT","PDF"} gives codes {4,12}, and an unrecognised
	 * label leaves 0 in its slot. Unlike the keyword search, it does not switch the list or empty
	 * views.
	 */
	private void searchByFileTypes(String[] paths) {
		setCheckedCount(0);
		if(adapter != null){
			adapter.clearSelectionQuietly();
		}
		
		if (filteredBooks == null) {
			filteredBooks = new ArrayList<FileIndexItem>();
		} else {
			filteredBooks.clear();
		}

		int[] fileTypes = new int[paths.length];

		for (int i = 0; i < paths.length; i++) {
			if (paths[i].equals("EBK2")) {
				fileTypes[i] = 8;
			} else if (paths[i].equals("EBK3")) {
				fileTypes[i] = 11;
			} else if (paths[i].equals("TXT")) {
				fileTypes[i] = 4;
			} else if (paths[i].equals("EPUB")) {
				fileTypes[i] = 10;
			} else if (paths[i].equals("CHM")) {
				fileTypes[i] = 2;
			} else if (paths[i].equals("UMD")) {
				fileTypes[i] = 5;
			} else if (paths[i].equals("PDF")) {
				fileTypes[i] = 12;
			}
		}

		if (allBooks != null && allBooks.size() > 0) {
			for (FileIndexItem item : allBooks) {
				// 过滤标题栏
				if (item.isSectionHeader()) {
					continue;
				}
				// break stops at the first matching type, so an item is added at most once.
				for (int i = 0; i < fileTypes.length; i++) {
					if (item.fileType == fileTypes[i]) {
						filteredBooks.add(item);
						break;
					}
				}
			}
		}

		if (adapter == null) {
			adapter = new FileListAdapter(filteredBooks, handler, 1);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(filteredBooks);
		}
		updateAddNum();
	}

	/**
	 * Receives labels chosen elsewhere. A null or empty array is ignored; otherwise the keyword is
	 * cleared before filtering by type.
	 */
	class KeywordSearchListener implements PathsCallback {

		@Override
		public void onPathsSelected(String[] paths) {
			if (paths != null && paths.length != 0) {
				// 按文件类型搜索
				searchEdit.setText("");
				searchByFileTypes(paths);
			}
		}
	}

	/**
	 * Also drops any selection, so a later show starts with none.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (adapter != null) {
			adapter.clearSelectionQuietly();
		}
	}

	/** 检查SD卡状态 */
	final boolean checkStorage() {
		// Returns true when storage is unusable, after showing a toast. A missing SD card is
		// checked first, then free space; false means both checks passed.
		int resoureId = 0;
		if (!SDCARD.hasSdcard()) {
			resoureId = R.string.tip_sdcard_error;
			ToastUtil.showToastRes(resoureId);
			return true;
		}
		if (!SDCARD.hasFreeSpace()) {
			resoureId = R.string.storage_not_min_freeSpcae;
			ToastUtil.showToastRes(resoureId);
			return true;
		}
		return false;
	}

	/**
	 * Menu content depends on singleSelect, and item taps go to SearchItemClickListener.
	 */
	void showMoreMenu(View v, boolean singleSelect) {
		ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow();
		menuPopWindow.setMenus(IMenu.initAliquotMenuLocal(singleSelect));
		menuPopWindow.setOnItemClick(new SearchItemClickListener(this));
		menuPopWindow.show(v);
	}

	/**
	 * Acts on selectedBook through FileIndexManager.renameItem; BookChangeListener then reports
	 * the new name.
	 */
	final void addToShelf() {
		FileIndexManager.getInstance().renameItem(activity, selectedBook, new BookChangeListener(this));
	}

	/**
	 * Its ImportConfirmListener calls importBooks with this same list and single flag once the
	 * user confirms.
	 */
	final void showImportConfirm(final ArrayList<FileIndexItem> paths, boolean single) {
		ShelfDialogHelper.getInstance().showDeleteDialog(activity, R.array.alert_btn_d, APP.getString(R.string.tanks_tip), APP.getString(R.string.import_dir_content), new ImportConfirmListener(this, paths, single));
	}

	final void importBooks(ArrayList<FileIndexItem> books, boolean single, boolean clearShelfBooks) {
		FileIndexManager.getInstance().addToShelf(books, new AddToShelfCallback(this), single, clearShelfBooks);
	}

	/**
	 * FileIndexManager runs its own confirmation, and DeleteBooksCallback handles the start and
	 * finish.
	 */
	final void deleteBooks(ArrayList<FileIndexItem> books, boolean single) {
		FileIndexManager.getInstance().confirmDelete(activity, books, new DeleteBooksCallback(this), single);
	}

	@Override
	public void show() {
		// Resetting the count to 0 makes each show start in browse mode, then the keyboard is
		// raised.
		super.show();
		setCheckedCount(0);
		showKeyboard();
	}

	private void showKeyboard() {
		// 弹出键盘
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// inputMethodManager is first assigned here, so hideKeyboard and the listeners that check
		// it do nothing before the first show.
		inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchEdit, 0);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	InputMethodManager inputMethodManager;

	final void hideKeyboard() {
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
	}

	/** 更新已选数量 */
	private void updateAddNum() {
		// Formats checkedCount and a constant 1 into the bottom-bar counter string.
		addNumText.setText(String.format(getContext().getResources().getString(R.string.file_add_num), checkedCount, 1));
	}

	private ViewDataListener menuListener = new SearchMenuListener(this);

	private View.OnClickListener bottomClickListener = new BottomBarClickListener(this);

	/**
	 * Tracks whether the edit top and bottom bars are visible; enter and exit return early when
	 * already in the target state.
	 */
	private boolean selectMode;

	/**
	 * 进入编辑模式
	 */
	private void enterSelectMode() {
		if (selectMode) {
			return;
		}
		selectMode = true;
		editTopContent.setVisibility(View.VISIBLE);
		editBottomContent.setVisibility(View.VISIBLE);
		bookTopContent.setVisibility(View.GONE);

	}

	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public void onBackPressed() {
		// In select mode, back leaves select mode and clears the selection instead of closing the
		// dialog.
		if (selectMode) {
			exitSelectMode();
			adapter.clearSelectionQuietly();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * 退出编辑模式
	 */
	public void exitSelectMode() {
		if (!selectMode) {
			return;
		}
		selectMode = false;
		editTopContent.setVisibility(View.GONE);
		editBottomContent.setVisibility(View.GONE);
		bookTopContent.setVisibility(View.VISIBLE);
	}
}
