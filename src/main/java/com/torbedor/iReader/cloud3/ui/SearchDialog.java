/*
 * Full-width dialog for searching books on the cloud shelf by text. initViews, run from onCreate,
 * finds the views, wires the click, scroll, editor-action and text listeners, and fills the list
 * through a BookListAdapter. updateSearchResult, reached through the static refreshSearch, gets
 * matches from CloudShelfManager and shows a no-result prompt, with the key coloured in it, when
 * there are none. refreshItem updates a visible row's download status in place. show opens the
 * soft keyboard and stores the InputMethodManager that hideKeyboard and SearchScrollListener then
 * use.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.List;

import app.cloudlist.BookListAdapter;
import bean.AlreBex;
import bean.OnBookClickListener;
import ea.CloudShelfManager;
import app.reader.download.DownloadManager;
import downloader.DownloadInfo;

public class SearchDialog extends BaseDialog {

	/**
	 * Package-private so the listener classes in this package can compare against and use these
	 * views.
	 */
	ImageView backButton;
	ImageView clearButton;
	EditText searchInput;
	
	private ListView listView;
	private TextView promptView;
	private BookListAdapter adapter;

	private View.OnClickListener clickListener = new SearchClickListener(this);
	private TextWatcher textWatcher = new ContextMenuClickListener(this);

	/**
	 * Assigned only in showKeyboard, so it stays null until the dialog is shown; every reader
	 * checks for null first.
	 */
	InputMethodManager inputMethodManager;

	private OnBookClickListener<AlreBex> book;
	private ActivityCloud.OnBookSelectListener callback;
	private int mode;

	/**
	 * Static entry point so other classes in the package can reach the private updateSearchResult.
	 */
	static void refreshSearch(SearchDialog dialog, String key) {
		dialog.updateSearchResult(key);
	}

	public SearchDialog(Context context, OnBookClickListener<AlreBex> book, ActivityCloud.OnBookSelectListener callback, int mode) {
		super(context, R.style.search_Dialog);
		this.book = book;
		this.callback = callback;
		this.mode = mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views and the adapter exist only after this point; refreshItem and removeItem check
		// the adapter for null for that reason.
		initViews();
	}

	private void initViews() {
		final Window window = getWindow();
		window.setFormat(PixelFormat.OPAQUE);
		// ADJUST_PAN pans the window instead of resizing it when the keyboard opens, and
		// STATE_VISIBLE asks for the keyboard when the window appears.
		window.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		setContentView(View.inflate(getContext(), R.layout.alrebex_search_layout, null));

		backButton = (ImageView) findViewById(R.id.search_back);
		clearButton = (ImageView) findViewById(R.id.ivDelete);
		searchInput = (EditText) findViewById(R.id.et_search);
		
		listView = (ListView) findViewById(R.id.alreBexSearchList);
		promptView = (TextView) findViewById(R.id.tv_prompt);

		promptView.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);

		backButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		adapter = new BookListAdapter(getContext());
		adapter.setOnBookClickListener(book);
		adapter.setOnNoteClickListener(callback);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new SearchScrollListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(textWatcher);

		// The height comes from Util.getDialogShowHeight for the current activity, while the width
		// fills the screen.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Util.getDialogShowHeight(APP.getCurrActivity()));
	}

	private void updateSearchResult(String key) {
		// A null or empty key clears the list and hides both the clear button and the prompt.
		if (key == null || key.length() <= 0) {
			adapter.setData((Cursor) null, null);

			clearButton.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			List<AlreBex> books = CloudShelfManager.getInstance().search(key);
			if (books != null && books.size() > 0) {
				promptView.setVisibility(View.GONE);
			} else {
				promptView.setVisibility(View.VISIBLE);

				String searchPrompt = APP.getString(R.string.search_no_data) + key
						+ APP.getString(R.string.search_no_data_other);

				// highlight the searched key inside the prompt
				SpannableStringBuilder strBuilder = new SpannableStringBuilder(searchPrompt);
				ForegroundColorSpan blackFcs = new ForegroundColorSpan(getContext().getResources().getColor(R.color.md_text_color));
				// The span covers exactly the key, which sits after the leading text. If that
				// leading text is 10 characters long and the key is "abc", the span runs from 10
				// to 13.
				int startIndex = APP.getString(R.string.search_no_data).length();
				int endIndex = startIndex + key.length();
				strBuilder.setSpan(blackFcs, startIndex, endIndex,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				promptView.setText(strBuilder);
			}
			// Results are set even when null or empty, so a search with no matches clears the old
			// rows.
			adapter.setData(null, books);
		}
	}

	/**
	 * Sets the status of the book with this path, then rebinds only the status view of the visible
	 * row showing that path. Other rows, and rows scrolled off screen, are left for their next
	 * bind.
	 */
	public void refreshItem(String path, boolean immediately) {
		if (adapter == null) return;
		
		AlreBex book = adapter.findItemByPath(path);
		DownloadInfo info = DownloadManager.getInstance().getTask(path);
		if (book != null) {
			book.downloadStatus = 4;
			// With immediately true the status stays 4; otherwise the download task's status, if
			// one exists, replaces it.
			if (!immediately && info != null) book.downloadStatus = info.status;
		}
		if (book == null) return;
		
		final int count = listView.getChildCount();
		for (int i = 0; i < count; ++i) {
			View itemView = listView.getChildAt(i);
			AlreBex item = (AlreBex) itemView.getTag();
			// Rows without an item tag, or with flags other than 0, are skipped.
			if (item != null && item.flags == 0) {
				String p = item.getPath();
				if (p.equals(path)) {
					// The view holder is stored under R.id.tag_key, separately from the item tag
					// read above.
					app.cloudlist.AlreBexAdapter.ViewHolder holder = (app.cloudlist.AlreBexAdapter.ViewHolder) itemView.getTag(R.id.tag_key);
					if (holder != null) adapter.bindBookStatus(holder.status, book);
					break;
				}
			}
		}
	}

	@Override
	public void show() {
		super.show();
		// The keyboard is requested after super.show, once the dialog's window is showing.
		showKeyboard();
	}

	private void showKeyboard() {
		// The input must be focused for showSoftInput to open the keyboard on it.
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 0);
	}
	
	final void hideKeyboard() {
		if(inputMethodManager != null)
		{
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}
	
	public void removeItem(int pos){
		if(adapter != null)
		{
			// pos is passed to removeById unchanged, then the list is redrawn.
			adapter.removeById(pos);
			adapter.notifyDataSetChanged();
		}
	}
}
