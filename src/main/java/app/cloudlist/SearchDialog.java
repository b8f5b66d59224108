/*
 * Runs a book search in a full-width dialog while the user types. Every text change calls
 * performSearch, which queries AlreBexStore, hands the results to a BookListAdapter and, when
 * nothing matches, shows a prompt with the typed key coloured. Views and adapter are created in
 * onCreate with the given data source and select listener, and show raises the soft keyboard after
 * that. The keyboard is hidden on back, on the search action and when the list starts scrolling.
 * The two refreshItem methods let outside code update the download state of shown results.
 */
package app.cloudlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import bookstore.AlreBexStore;

import alrebex.BookItem;
import alrebex.BookDataSource;

import app.reader.download.DownloadManager;

import java.util.List;

/**
 * 搜索对话框
 */
@SuppressWarnings("deprecation")
public class SearchDialog extends BaseDialog
{
	public BookDataSource source;
	public ActivityCloud.OnBookSelectListener listener;
	public BookListAdapter adapter;
	public ListView resultList;
	public ImageView backButton;
	public ImageView clearButton;
	public EditText searchInput;
	public TextView promptView;
	public InputMethodManager inputMethodManager;
	public int searchType;

	public SearchDialog(Context context, BookDataSource source, final ActivityCloud.OnBookSelectListener listener, int searchType)
	{
		super(context, R.style.search_Dialog);
		this.source = source;
		this.listener = listener;
		this.searchType = searchType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public void show()
	{
		super.show();
		// super.show() runs onCreate on first show, so searchInput exists only after it returns.
		showKeyboard();
	}

	private void showKeyboard()
	{
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		// The manager is fetched only here, so hideSoftInput and the scroll listener do nothing
		// until the keyboard has been shown once.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 0);
	}

	private void hideSoftInput()
	{
		if (inputMethodManager != null)
		{
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	private void initViews()
	{
		getWindow().setFormat(PixelFormat.OPAQUE);
		// STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_PAN pans the
		// window instead of resizing it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(View.inflate(getContext(), R.layout.alrebex_search_layout, null));

		backButton = (ImageView) findViewById(R.id.search_back);
		clearButton = (ImageView) findViewById(R.id.ivDelete);
		searchInput = (EditText) findViewById(R.id.et_search);
		resultList = (ListView) findViewById(R.id.alreBexSearchList);
		promptView = (TextView) findViewById(R.id.tv_prompt);

		promptView.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		backButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		adapter = new BookListAdapter(getContext());
		adapter.setDataSource(source);
		adapter.setOnBookSelectListener(listener);

		resultList.setAdapter(adapter);
		resultList.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Reacts only when a drag or fling begins, so the keyboard is not hidden when
				// scrolling settles to idle.
				if(scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)
				{
					if(inputMethodManager != null )
					{
						inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}
		});

		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					hideSoftInput();
					// Results already follow each keystroke through textWatcher, so the search key
					// only dismisses the keyboard and returns true to consume the action.
					return true;
				}
				return false;
			}
		});

		searchInput.addTextChangedListener(textWatcher);

		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Util.getDialogShowHeight(APP.getCurrActivity()));
	}

	public View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v == backButton)
			{
				hideSoftInput();
				dismiss();
			}
			else if (v == clearButton)
			{
				searchInput.setText("");
				performSearch("");
			}
		}
	};

	public TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// A null Editable becomes a null key, which performSearch treats like empty input.
			String key = s == null ? null : s.toString();
			performSearch(key);
		}
	};

	private void performSearch(String key)
	{
		// A null or empty key skips the store query and clears the list, the clear button and the
		// prompt.
		if (key != null && key.length() > 0)
		{
			clearButton.setVisibility(View.VISIBLE);
			List<BookItem> list = AlreBexStore.getInstance().search(key);
			if (list != null && list.size() > 0)
			{
				promptView.setVisibility(View.GONE);
			}
			else
			{
				promptView.setVisibility(View.VISIBLE);
				SpannableStringBuilder builder = new SpannableStringBuilder(APP.getString(R.string.search_no_data) + key + APP.getString(R.string.search_no_data_other));
				// The span starts at the length of the first message and covers key.length()
				// characters, so only the typed key is coloured; e.g. a prefix of 5 chars and key
				// "abc" colour chars 5 to 8.
				builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.md_text_color)), APP.getString(R.string.search_no_data).length(), APP.getString(R.string.search_no_data).length() + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				promptView.setText(builder);
			}
			// The list is passed even when null or empty, so results from the previous key are
			// replaced.
			adapter.setData(null, list);
		}
		else
		{
			adapter.setData((Cursor) null, (List<BookItem>) null);
			clearButton.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the matching result's status to 4 when the book exists, otherwise to the download
	 * record's status if there is one, then redraws only the on-screen row for that book.
	 */
	public void refreshItem(String bookName, boolean exists)
	{
		if (adapter == null)
			return;
		BookItem bookItem = adapter.findItem(bookName);
		download.DownloadRecord downloadInfo = DownloadManager.getInstance().getRecord(bookName);
		if (bookItem != null)
		{
			bookItem.status = 4;
			if (!exists && downloadInfo != null)
			{
				bookItem.status = downloadInfo.downloadStatus;
			}
		}
		// A book that is not among the results has no row to redraw.
		if (bookItem == null)
			return;
		int count = resultList.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View child = resultList.getChildAt(i);
			BookItem item = (BookItem) child.getTag();
			// Only a visible row whose tagged item has location 0 and the same book name is
			// updated.
			if (item == null || item.location != 0 || !item.getBookName().equals(bookName))
				continue;

			FeatureManager.ViewHolder holder = (FeatureManager.ViewHolder) child.getTag(R.id.tag_key);
			if (holder != null)
			{
				adapter.updateItemView(holder.bookView, bookItem);
			}
			// Stops at the first matching row.
			break;
		}
	}

	/**
	 * Lets the adapter update the item with this id, then redraws every row.
	 */
	public void refreshItem(int bookId)
	{
		if (adapter != null)
		{
			adapter.updateItemState(bookId);
			adapter.notifyDataSetChanged();
		}
	}
}
