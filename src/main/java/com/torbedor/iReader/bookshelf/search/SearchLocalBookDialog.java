/*
 * Full-width, top-anchored dialog for searching local books. The two-argument constructor inflates
 * the layout, and onCreate then sizes the window, finds views, binds listeners and adds a footer.
 * The small listener classes share state with the dialog through its package-private fields.
 * Typing is handled by SearchTextWatcher, which fills the list through SearchBookAdapter. On a
 * show before pinyin data exists, a QuanPinUpdateThread runs behind a progress dialog, and the
 * handler shows the keyboard afterwards.
 */
package com.torbedor.iReader.bookshelf.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.BookCoverInfo;
import dialog.BookHolder;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.account.ui.ExperienceMath;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

public class SearchLocalBookDialog extends Dialog
{
	private View contentView;
	/**
	 * Row that was last clicked. bindBookView writes into it when given a null view, and clears it
	 * after showing a read status.
	 */
	View selectedView;
	Button dismissButton;
	private ThemeRelativeLayout backgroundLayout;
	private ThemeLinearLayout titleBar;
	EditText searchInput;
	ListView bookList;
	ImageView scanButton;
	RelativeLayout noMatchLayout;
	TextView promptText;
	private ImageView_EX_TH backButton;
	private Button goBookcityButton;
	/**
	 * True while the search box holds at least one character. SearchTextWatcher sets it and
	 * ClearClickListener reads it.
	 */
	boolean hasInput;
	/**
	 * Created on the thread that builds the dialog. After the pinyin update it receives
	 * DialogUpdateListener's delayed message and shows the keyboard.
	 */
	Handler handler = new ShowKeyboardHandler(this);
	/**
	 * Null until showSoftKeyboard first runs.
	 */
	InputMethodManager inputMethodManager;
	private WindowManager windowManager;
	Context context;
	/**
	 * Receives the holder of a clicked book; it is cleared on dismiss.
	 */
	BookCallback selectListener;
	View divider;
	/**
	 * Assigned on the first show while the pinyin flag is unset. Reopening the dialog during the
	 * update therefore starts no second thread.
	 */
	private QuanPinUpdateThread updateThread;
	/**
	 * Created by SearchTextWatcher on the first search that has matches, and reused after that.
	 */
	SearchBookAdapter adapter;

	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private android.view.View.OnClickListener goCityListener = new GoCityClickListener(this);
	private android.view.View.OnClickListener clearClickListener = new ClearClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	protected SearchLocalBookDialog(Context context, boolean cancelableOnTouchOutside, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelableOnTouchOutside, cancelListener);
	}

	public SearchLocalBookDialog(Context context)
	{
		super(context);
	}

	/**
	 * This is the only constructor that stores context and inflates contentView, and onCreate,
	 * setupWindow and addGoCityFooter all rely on both.
	 */
	public SearchLocalBookDialog(Context context, int theme)
	{
		super(context, theme);
		this.context = context;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		contentView = layoutInflater.inflate(R.layout.search_localbook_dialog, null);
	}

	/**
	 * Order matters here. setupWindow must come before findViews, because findViews sizes the
	 * dismiss button from windowManager. The later steps use the views that findViews finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		setupWindow();
		findViews();
		bindListeners();
		addGoCityFooter();
	}

	/**
	 * Reapplies the current theme to the background, title bar and back button; show calls this on
	 * every opening.
	 */
	public void applyTheme()
	{
		this.backgroundLayout.applyTheme();
		this.titleBar.applyTheme();
		this.backButton.refresh();
	}

	/**
	 * Redraws the list. When the adapter is empty, it also swaps the list for the no-match layout
	 * with a generic prompt.
	 */
	public void refreshResults()
	{
		if (adapter.getCount() != 0)
		{
			adapter.notifyDataSetChanged();
			return;
		}

		adapter.notifyDataSetChanged();
		promptText.setText(APP.getString(R.string.search_no_data_prompt));
		bookList.setVisibility(View.GONE);
		noMatchLayout.setVisibility(View.VISIBLE);
	}

	public void hideResults()
	{
		bookList.setVisibility(View.GONE);
		noMatchLayout.setVisibility(View.GONE);
	}

	/**
	 * Reloads the book's read percent and position from the database into the holder. It then
	 * writes a status line into the row's read-percent text. Download status 1 or 2 takes
	 * priority; otherwise the text depends on holder.type.
	 */
	public void bindBookView(View convertView, BookHolder holder)
	{
		TextView percentText;
		// Returns without changes unless the adapter holds at least one book.
		if (adapter == null || adapter.getBooks() == null || adapter.getBooks().size() == 0)
			return;

		BookItem book = DBAdapter.getInstance().queryBook(holder.bookId);
		holder.readPercent = book.mReadPercent + "";
		holder.readPosition = book.mReadPosition;
		if (convertView == null)
			percentText = (TextView) ((LinearLayout) selectedView).findViewById(R.id.tv_book_readpercent);
		else
			percentText = (TextView) ((LinearLayout) convertView).findViewById(R.id.tv_book_readpercent);

		if (holder != null && holder.coverInfo.status == 1)
			percentText.setText(APP.getString(R.string.search_downloading));
		else if (holder != null && holder.coverInfo.status == 2)
			percentText.setText(APP.getString(R.string.search_pausing));
		else
		{
			// Types 1, 2 and 4–9 show a percentage, type 3 clears the text, type 10 shows a
			// chapter and type 12 a page. Other types leave the text unchanged.
			switch (holder.type)
			{
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				percentText.setText(APP.getString(R.string.search_read) + SearchLocalBookUtil.formatPercent(ExperienceMath.parseFloatSafe(holder.readPercent)) + "%");
				break;
			case 3:
				percentText.setText("");
				break;
			case 10:
				int chapIndex = Positon.createFromString(holder.readPosition).mChapIndex;
				// mChapIndex counts from zero, so a stored index 4 is shown as chapter 5.
				percentText.setText(APP.getString(R.string.search_read_to) + (chapIndex + 1) + APP.getString(R.string.search_chapter));
				break;
			case 12:
				// For type 12, readPercent is treated as a page index plus one, so a stored 0 is
				// shown as page 1.
				percentText.setText(APP.getString(R.string.search_read_to) + SearchLocalBookUtil.formatPage(ExperienceMath.parseFloatSafe(holder.readPercent) + 1)
						+ APP.getString(R.string.search_pager));
				break;
			default:
				break;
			}

			// selectedView is cleared only on this branch, so a downloading or paused row stays
			// selected for the next call.
			selectedView = null;
		}
	}

	/**
	 * Finds the visible row whose holder has this book id and copies the latest download progress
	 * and status from the search adapter. It then rebinds that row through bindBookView.
	 */
	public void updateBookState(String bookID, boolean isAddBook)
	{
		if (bookID == null || bookID.equals(""))
			return;

		// getChildCount covers only rows currently on screen; off-screen rows get fresh data when
		// the adapter binds them again.
		int childCount = this.bookList.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			View convertView = this.bookList.getChildAt(i);
			if (convertView == null)
				continue;

			BookHolder holder = (BookHolder) convertView.getTag(R.id.search_book_holder_tag);
			// Book ids are compared as strings, so the holder's id goes through String.valueOf
			// first.
			if (holder == null || !String.valueOf(holder.bookId).equals(bookID))
				continue;

			BookCoverInfo coverInfo = SearchManager.getInstance().getAdapter().getCoverInfo(holder.bookId);
			holder.coverInfo.progress = coverInfo.progress;
			holder.coverInfo.status = coverInfo.status;
			if (TextUtils.isEmpty(holder.coverUrl))
				PATH.getCoverJpgPath(bookID);

			bindBookView((LinearLayout) convertView, holder);
			// Stops at the first matching row.
			break;
		}
	}

	/**
	 * Clears results, text, adapter and selection listener before closing, so the next show starts
	 * empty.
	 */
	@Override
	public void dismiss()
	{
		hideResults();
		resetSearch();
		setSelectListener(null);
		super.dismiss();
	}

	private void resetSearch()
	{
		// Setting empty text fires SearchTextWatcher, which restores the barcode icon and hides
		// the results again.
		this.searchInput.setText("");
		this.bookList.setAdapter(null);
	}

	/**
	 * The stored pinyin flag decides the path. While it is unset, the keyboard appears only after
	 * the update thread finishes; once it is set, the keyboard is shown at once.
	 */
	@Override
	public void show()
	{
		super.show();
		bookList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
		applyTheme();
		// The pinyin index is built once in the background before the keyboard is shown
		if (SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false) == false)
		{
			if (updateThread == null)
			{
				// This progress dialog is closed by ShowKeyboardHandler when the update's delayed
				// message arrives.
				APP.showCallbackDialog(APP.getString(R.string.search_quanpin_init), null, null);
				updateThread = new QuanPinUpdateThread();
				updateThread.setListener(new DialogUpdateListener(this));
				updateThread.startUpdate();
			}
		}
		else
			showSoftKeyboard();
	}

	/**
	 * Focuses the search box and asks the window and input method to show the keyboard. It also
	 * stores the input method manager that BackClickListener and ScrollListener later use to hide
	 * it.
	 */
	final void showSoftKeyboard()
	{
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 0);
		// toggleSoftInput flips the current keyboard state, so its effect depends on whether
		// showSoftInput has already opened it.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void setSelectListener(BookCallback listener)
	{
		this.selectListener = listener;
	}

	/**
	 * While the pinyin flag is unset, Back dismisses the dialog directly and consumes the event;
	 * otherwise default key handling applies.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent)
	{
		if (SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false) == false && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			dismiss();
			return true;
		}

		return super.dispatchKeyEvent(keyEvent);
	}

	/**
	 * Adds a footer with a go-to-bookcity button that shares the title bar button's listener. It
	 * is added in onCreate, before SearchTextWatcher sets any adapter.
	 */
	private void addGoCityFooter()
	{
		RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.search_localbook_foot, null);
		((Button) layout.findViewById(R.id.bt_go_city)).setOnClickListener(goCityListener);
		this.bookList.addFooterView(layout);
	}

	private void findViews()
	{
		this.bookList = (ListView) findViewById(R.id.lv_search_books);
		this.backgroundLayout = (ThemeRelativeLayout) findViewById(R.id.search_bg_ID);
		this.titleBar = (ThemeLinearLayout) findViewById(R.id.search_titlebar);
		this.searchInput = (EditText) findViewById(R.id.et_search);
		this.scanButton = (ImageView) findViewById(R.id.ibtn_scan);
		this.dismissButton = (Button) findViewById(R.id.bt_dismiss);
		this.divider = findViewById(R.id.line);
		this.noMatchLayout = (RelativeLayout) findViewById(R.id.rl_search_nomatch);
		this.promptText = (TextView) findViewById(R.id.tv_prompt);
		this.backButton = (ImageView_EX_TH) findViewById(R.id.ibtn_back);
		this.goBookcityButton = (Button) findViewById(R.id.bt_search_to_bookcity);
		this.dismissButton.setBackgroundColor(APP.getResources().getColor(R.color.transparent));
		// Makes the dismiss button as tall as the display, using the windowManager that
		// setupWindow assigned.
		this.dismissButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowManager.getDefaultDisplay().getHeight()));
		this.backButton.setScaleType(ImageView.ScaleType.CENTER);
	}

	/**
	 * Sizes the window to the display width and to the display height minus IMenu.MENU_HEAD_HEI,
	 * anchored at the top. For example, a 1920-pixel display with a head height of 100 gives 1820.
	 */
	private void setupWindow()
	{
		windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = windowManager.getDefaultDisplay().getWidth();
		lp.height = windowManager.getDefaultDisplay().getHeight() - IMenu.MENU_HEAD_HEI;
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.TOP);
	}

	private void bindListeners()
	{
		this.goBookcityButton.setOnClickListener(goCityListener);
		// The scan icon gets the clear listener, which acts only while text is present.
		this.scanButton.setOnClickListener(clearClickListener);
		this.searchInput.addTextChangedListener(textWatcher);
		this.bookList.setOnItemClickListener(itemClickListener);
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.dismissButton.setOnClickListener(new DismissClickListener(this));
		this.bookList.setOnScrollListener(new ScrollListener(this));
	}

}
