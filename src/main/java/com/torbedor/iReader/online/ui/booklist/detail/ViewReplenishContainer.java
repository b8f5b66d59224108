/*
 * Builds the comment bar shown under a book list, made of two comment fields with their own submit
 * buttons, a link that opens the add-book screen, and a row showing the most recently picked book.
 * Books picked there come back through addBookFromIntent into the shared bookItems list, which
 * drives the first submit button's enabled state and the background, which in turn controls touch
 * handling. submitComment serializes the text and books into a BookListRequest and shows a loading
 * dialog. SubmitListener handles the reply and posts ResultRunnable to the view, which stamps the
 * new comment id onto the books, notifies the ReplenishListener and clears the used field. The
 * view must be created with an Activity context.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.HttpChannel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cd.RelatedBook;
import cd.BookListRequest;
import zi.ClickGuard;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import re.BaseContentDialog;
import com.torbedor.net.HttpRequest;
import util.BitmapUtil;

public class ViewReplenishContainer extends FrameLayout {
    
	public static final String KEY_NICK_NAME = "nick_name";
	public static final String KEY_CMNT_ID = "cmnt_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_BOOK_ID = "book_id";
	public static final String KEY_AUTHOR = "author";
	/**
	 * Computed once when the class loads, from the application context: 15dp in pixels, reapplied
	 * as the first submit button's side padding.
	 */
	public static final int PADDING = Util.dipToPixel2(APP.getAppContext(), 15);
	public static final int REQUEST_ADD_BOOK = 1;
	/**
	 * Equals 17, that is FLAG_HAS_BOOKS (16) with bit 1 set, the value submitComment produces when
	 * books are attached.
	 */
	public static final int FLAG_HAS_BOOKS_AND_TEXT = 16 + 1;
	public static final int FLAG_HAS_BOOKS = 1 << 4;
	public EditText commentEdit;
	public Button submitButton;
	public TextView replenishTv;
	public EditText commentEdit2;
	public Button submitButton2;
	public LinearLayout selectLayout;
	public ImageView coverView;
	public TextView bookNameView;
	public ImageView deleteView;
	public LinearLayout bottomLayout;
	public BaseContentDialog loadingDialog;
	public String bookListName, bookListId;
	/**
	 * Newest book first, since addBookFromIntent inserts at index 0; the add-book link refuses to
	 * open once this holds 5 entries.
	 */
	public ArrayList<RelatedBook> bookItems = new ArrayList<RelatedBook>();
	public ReplenishListener submitListener;
	public Activity activity;
	/**
	 * Sent as-is with every submission; stays empty unless setParentId is called.
	 */
	public String parentId = "";
	/**
	 * Rebuilt on each submit: 1 for text only, 17 when books are attached; the value is handed to
	 * the listener on success.
	 */
	public int submitFlags = 0;

	/**
	 * True after setBackgroundColor and false after setBackgroundDrawable; while true,
	 * onTouchEvent consumes every touch that reaches the container.
	 */
	public boolean backgroundSet = false;

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v == replenishTv) {
				// The 5-book cap is enforced only here, before launching the picker, not in
				// addBookFromIntent.
				if (bookItems != null && bookItems.size() >= 5) {
					APP.showToast(APP.getString(R.string.booklist_detail_most_5_books));
					return;
				}
				HashMap<String, String> map = new HashMap<String, String>();
				if (getContext() instanceof ActivityDetail) {
					map.put("page", String.valueOf(1));
				} else if (getContext() instanceof ActivityComment) {
					map.put("page", String.valueOf(2));
				} else if (getContext() instanceof ActivityCommentDetail) {
					map.put("page", String.valueOf(3));
				}
				BEvent.event("bookAdd_click", map);

				Intent it = new Intent(activity, ActivityBookListAddBook.class);
				// The picker gets an int id; a missing or non-numeric bookListId falls back to 0.
				int bookListId = 0;
				try {
					bookListId = Integer.parseInt(ViewReplenishContainer.this.bookListId);
                } catch (Exception e) {
	                // not a number: keep 0
                }
				it.putExtra("BOOK_LIST_ID", bookListId);
				it.putExtra("FROM_SOURCE", 1);
				it.putExtra("BOOK_LIST_NAME", bookListName);
				startActivityForResultSafely(activity, it, REQUEST_ADD_BOOK);
				Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
			} else if (v == submitButton) {
				submitComment(commentEdit);
			} else if (v == submitButton2) {
				submitComment(commentEdit2);
			}

		}
	};

	/**
	 * Remembers which edit field started the request, so the reply can log analytics and clear the
	 * right field.
	 */
	class SubmitListener implements OnHttpEventListener {
		EditText text;

		public SubmitListener(EditText editText) {
			super();
			text = editText;
		}

		@Override
		public void onHttpEvent(HttpChannel request, int event, Object data) {

			switch (event) {
			// Event 0 is handled as a failure: the dialog closes, the listener is told, and a
			// generic failure toast appears.
			case 0:
				dismissLoadingDialog();
				notifySubmitFailed();
				APP.showToast(APP.getString(R.string.booklist_detail_sumbit_fail));
				break;
			case 5:
				try {
					// Blocks the callback thread for 600 ms before closing the loading dialog.
					Thread.sleep(600);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dismissLoadingDialog();
				if (data != null) {
					String info = (String) data;
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(info);
						// A code of 0 counts as accepted; any other code shows the server's msg
						// text and reports failure.
						if (jsonObject.getInt("code") == 0) {
							// Analytics are logged only for submissions from the first field; the
							// second field sends none.
							if (text != commentEdit2) {
								if (text == commentEdit) {
									HashMap<String, String> map = new HashMap<String, String>();
									if (getContext() instanceof ActivityDetail) {
										map.put("page", String.valueOf(0));
									} else if (getContext() instanceof ActivityComment) {
										map.put("page", String.valueOf(1));
									} else if (getContext() instanceof ActivityCommentDetail) {
										map.put("page", String.valueOf(2));
									}
									map.put("isok", String.valueOf(1));
									BEvent.event("cmt_submit", map);
								}
							}
							APP.showToast(APP.getString(R.string.booklist_detail_sumbit_send));
							JSONObject body = jsonObject.getJSONObject("body");
							String commentId = body.getString("id");
							// Posting runs the result handling on the view's message queue, after
							// this callback returns.
							ViewReplenishContainer.this.post(new ResultRunnable(commentId, jsonObject));

						} else {
							if (text != commentEdit2) {
								if (text == commentEdit) {
									HashMap<String, String> map = new HashMap<String, String>();
									if (getContext() instanceof ActivityDetail) {
										map.put("page", String.valueOf(0));
									} else if (getContext() instanceof ActivityComment) {
										map.put("page", String.valueOf(1));
									} else if (getContext() instanceof ActivityCommentDetail) {
										map.put("page", String.valueOf(2));
									}
									map.put("isok", String.valueOf(0));
									BEvent.event("cmt_submit", map);
								}
							}
							APP.showToast(jsonObject.getString("msg"));
							notifySubmitFailed();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			default:
				break;
			}

		}

		/**
		 * Runs on the view's thread once the server has accepted a comment, carrying its id and
		 * the full parsed reply.
		 */
		class ResultRunnable implements Runnable {

			private String commentId;
			private JSONObject response;

			public ResultRunnable(String commentId, JSONObject response) {
				super();
				this.commentId = commentId;
				this.response = response;
			}

			@Override
			public void run() {

				if (submitListener != null) {
					// Must run before toJsonArray, so each book's cmnt_id and nick_name are filled
					// in the array given to the listener. With no listener set, books keep no
					// comment id.
					setCommentId(commentId);
					JSONArray jsonArray = toJsonArray(bookItems);
					submitListener.onSubmitSuccess(response, submitFlags, jsonArray);
				}

				// Only the second field also drops the attached books; after the first field
				// submits, the selected books stay in bookItems.
				if (text == commentEdit2) {
					text.setText("");
					clearBooks();
				} else if (text == commentEdit) {
					text.setText("");
				}

			}

		}
	}

	public ViewReplenishContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewReplenishContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ViewReplenishContainer(Context context) {
		super(context);
		init(context);
	}

	/**
	 * While a book is selected the container swallows touches that its children leave unhandled,
	 * so they do not reach views behind it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (backgroundSet) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		backgroundSet = true;
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		backgroundSet = false;
	}

	public void setBookList(String bookListId, String bookListName) {
		this.bookListName = bookListName;
		this.bookListId = bookListId;
	}

	/**
	 * Reads the bookName, bookAuthor, bookId and coverUrl extras; a bookId already in the list
	 * makes the call return without changes.
	 */
	public void addBookFromIntent(Intent data) {
		RelatedBook book = new RelatedBook();
		book.bookName = data.getStringExtra("bookName");
		book.author = data.getStringExtra("bookAuthor");
		book.bookId = data.getStringExtra("bookId");
		book.picUrl = data.getStringExtra("coverUrl");
		if (bookItems != null) {
			for (RelatedBook bookItem : bookItems) {
				if (bookItem != null && bookItem.bookId.equals(book.bookId))
					return;
			}
		}
		this.bookItems.add(0, book);
		updateSubmitState();
		selectLayout.setVisibility(View.VISIBLE);
		bookNameView.setText(bookItems.get(0).bookName);

		// An empty picUrl makes the cover URL come from the book id instead.
		String coverUrl = TextUtils.isEmpty(book.picUrl) ? URL.appendParams("https://api.bookshelf.example/store/book/cover_pic?" + "book_id=" + book.bookId) : book.picUrl;
		// The cache file name is the MD5 of name plus id, so for name "A" and id "42" it is the
		// MD5 of "A42" followed by ".jpg".
		final String cachePath = PATH.getCoverDir() + MD5.md5(book.bookName + book.bookId) + ".jpg";
		VolleyLoader.getInstance().get(coverUrl, cachePath, new ImageListener() {

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {

				// Checking cacheKey against this book's path keeps a late response for an earlier
				// book from replacing the current cover.
				if (!BitmapUtil.isInvalid(response.bitmap) && response.cacheKey.equals(cachePath)) {
					coverView.setImageBitmap(response.bitmap);
				}
			}

			@Override
			public void onErrorResponse(ErrorVolley error) {

			}
		});
		deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				clearBooks();
			}
		});
		// The colored background switches backgroundSet on, which makes the container consume
		// stray touches until clearBooks runs.
		setBackgroundColor(APP.getResources().getColor(R.color.book_list_replenish_bg));
	}

	/**
	 * Empties the list, hides the selection row and resets the background, which also switches
	 * backgroundSet back to false.
	 */
	public void clearBooks() {
		if (bookItems != null) {
			bookItems.clear();
		}
		bookNameView.setText("");
		selectLayout.setVisibility(View.GONE);
		setBackgroundDrawable(null);
	}

	/**
	 * Returns early, without a dialog or a request, on a rapid repeat click, on the invalidated
	 * list marker, or when there is neither text nor a book.
	 */
	private void submitComment(EditText editText) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		if (bookListId == "invalidate") {
			APP.showToast(APP.getString(R.string.booklist_detail_comment_has_delete));
			return;
		}
		String commentContent = editText.getText().toString().trim();
		String booksJson = "";

		// Example: two books and empty text give FLAG_HAS_BOOKS (16), which passes the emptiness
		// check; the OR below then makes 17.
		submitFlags = 0;
		if (bookItems != null && bookItems.size() > 0) {
			booksJson = toJsonString(bookItems);
			submitFlags = FLAG_HAS_BOOKS;
		}

		if (submitFlags == 0 && TextUtils.isEmpty(commentContent)) {
			APP.showToast(APP.getString(R.string.booklist_detail_comment_can_not_empty));
			return;
		}

		submitFlags |= 1;
		showLoadingDialog(APP.getString(R.string.booklist_detail_sumbit), null);

		HashMap<String, String> map = new HashMap<String, String>();
		// Analytics: tg is 1 when trimmed text exists, and num is the count of attached books.
		if (!TextUtils.isEmpty(commentContent)) {
			map.put("tg", String.valueOf(1));
		} else {
			map.put("tg", String.valueOf(0));
		}
		if (bookItems != null) {
			map.put("num", String.valueOf(bookItems.size()));
		} else {
			map.put("num", String.valueOf(0));
		}
		BEvent.event("bookAdd_submit", map);

		new BookListRequest().submitComment(bookListId, commentContent, booksJson, parentId, new SubmitListener(editText));
	}

	/**
	 * Gives every attached book the new comment id and the current account nickname, for inclusion
	 * in the success callback.
	 */
	private void setCommentId(String commentId) {
		for (RelatedBook book : bookItems) {
			book.commentId = commentId;
			book.nickName = Account.getInstance().getNickName();
		}
	}

	/**
	 * Builds the listener-facing array with keys book_id, name, author, cmnt_id and nick_name; any
	 * exception yields null instead of an array.
	 */
	private JSONArray toJsonArray(ArrayList<RelatedBook> books) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (RelatedBook bookItem : books) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(KEY_BOOK_ID, bookItem.bookId);
				jsonObject.put(KEY_NAME, bookItem.bookName);
				jsonObject.put(KEY_AUTHOR, bookItem.author);
				jsonObject.put(KEY_CMNT_ID, bookItem.commentId);
				jsonObject.put(KEY_NICK_NAME, bookItem.nickName);
				jsonArray.put(jsonObject);
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the request body with different keys (book_id, book_name, book_author); for one book
	 * with id 42 it gives [{"book_id":"42","book_name":...,"book_author":...}]. Any exception
	 * yields an empty string.
	 */
	private String toJsonString(ArrayList<RelatedBook> books) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (RelatedBook bookItem : books) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(KEY_BOOK_ID, bookItem.bookId);
				jsonObject.put("book_name", bookItem.bookName);
				jsonObject.put("book_author", bookItem.author);
				jsonArray.put(jsonObject);
			}
			return jsonArray.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void init(Context context) {
		// Throws ClassCastException if the view is inflated with a non-Activity context.
		activity = (Activity) context;

		initViews(context);
		bindListeners();
	}

	/**
	 * Reuses a dialog that is still showing and only swaps its message; the dismiss listener is
	 * replaced on every call, and null removes it.
	 */
	private void showLoadingDialog(String msg, DialogInterface.OnDismissListener listener) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setMessage(msg);
		} else {
			loadingDialog = new BaseContentDialog(activity);
			loadingDialog.setMessage(msg);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
		loadingDialog.setOnDismissListener(listener);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.booklist_detail_bottom_replenish, ViewReplenishContainer.this);
		commentEdit = (EditText) findViewById(R.id.booklist_comment_et);
		submitButton = (Button) findViewById(R.id.submit_bt);
		replenishTv = (TextView) findViewById(R.id.booklist_replenish_tv);
		commentEdit2 = (EditText) findViewById(R.id.booklist_comment_et2);
		submitButton2 = (Button) findViewById(R.id.submit_bt2);
		selectLayout = (LinearLayout) findViewById(R.id.booklist_select_item_new_ll);
		coverView = (ImageView) findViewById(R.id.cover_iv);
		bookNameView = (TextView) findViewById(R.id.book_name_tv);
		deleteView = (ImageView) findViewById(R.id.delete_iv);
		coverView.setImageResource(R.drawable.cover_default_share);
		// The first submit button starts disabled until text or a book makes updateSubmitState
		// enable it.
		setSubmitButton(false);
	}

	private void bindListeners() {

		submitButton.setOnClickListener(clickListener);
		submitButton2.setOnClickListener(clickListener);
		replenishTv.setOnClickListener(clickListener);
		// Returning false keeps normal focus and cursor handling; the touch only logs an analytics
		// event on press, and only when a list id is set.
		commentEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (TextUtils.isEmpty(bookListId))
						return false;
					HashMap<String, String> map = new HashMap<String, String>();
					if (getContext() instanceof ActivityDetail) {
						map.put("page", String.valueOf(0));
					} else if (getContext() instanceof ActivityComment) {
						map.put("page", String.valueOf(1));
					} else if (getContext() instanceof ActivityCommentDetail) {
						map.put("page", String.valueOf(2));
					}
					map.put("bklist", bookListId);
					BEvent.event("cmt_write", map);
				}
				return false;
			}
		});
		commentEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitState();
				// At 300 or more characters a toast with the limit is shown, but only while the
				// field has focus, so text set by code while unfocused shows none.
				if (s.length() >= 300) {
					if (commentEdit.isFocused()) {
						//字数已满
						APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 300)));
					}
				}

			}
		});

		// Setting even an empty listener makes the row clickable, so taps on it stop there instead
		// of reaching the container.
		selectLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		commentEdit2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (TextUtils.isEmpty(bookListId))
						return false;
					HashMap<String, String> map = new HashMap<String, String>();
					if (getContext() instanceof ActivityDetail) {
						map.put("page", String.valueOf(0));
					} else if (getContext() instanceof ActivityComment) {
						map.put("page", String.valueOf(1));
					} else if (getContext() instanceof ActivityCommentDetail) {
						map.put("page", String.valueOf(2));
					}
					map.put("bklist", bookListId);
					BEvent.event("cmt_write", map);
				}
				return false;
			}
		});
	}

	/**
	 * Enables the first submit button when its trimmed text is non-empty or at least one book is
	 * attached; the second button's state is not touched here.
	 */
	private void updateSubmitState() {
		if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			if (bookItems == null || bookItems.size() == 0) {
				setSubmitButton(false);
			} else {
				setSubmitButton(true);
			}
		} else {
			setSubmitButton(true);

		}
	}

	private void setSubmitButton(boolean isEnable) {
		// 字符串为空 如果书单为空 则这个按钮不能点击 选中书后可以点击
		if (isEnable) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.booklist_submit_selector);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.booklist_submit_unable);
		}
		// Padding is reapplied because setting a background resource can replace the view's
		// padding with the drawable's own.
		submitButton.setPadding(PADDING, 0, PADDING, 0);
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The reference is always cleared, so the next showLoadingDialog builds a fresh dialog.
		loadingDialog = null;
	}

	public void focusCommentEdit() {

		// Allows focus in touch mode before requesting it; the keyboard is then asked to open for
		// this field.
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentEdit, 0);
	}

	public String getEditContent() {
		return commentEdit.getText().toString();
	}

	public void setEtvText(String text) {
		commentEdit.setText(text);
	}

	public void setEditHit(String text) {
		commentEdit.setHint(text);
	}

	public void setISumbitListener(ReplenishListener listener) {

		submitListener = listener;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * GONE sets a 15dp left margin and VISIBLE a 10dp one; INVISIBLE leaves the margin as it was.
	 * The cast requires the comment field to sit in a LinearLayout.
	 */
	public void setReplenishVisibility(int visibility) {
		replenishTv.setVisibility(visibility);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentEdit.getLayoutParams();
		if (visibility == GONE) {
			params.leftMargin = Util.dipToPixel2(getContext(), 15);
		}
		else if (visibility == VISIBLE) {
			params.leftMargin = Util.dipToPixel2(getContext(), 10);
		}
		commentEdit.setLayoutParams(params);
	}

	private void notifySubmitFailed() {
		if (submitListener != null) {
			submitListener.onSubmitFailed();
		}
	}

	// Logs the call, then starts the activity unless the intent is missing.
	private static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Implemented by the host screen; onSubmitSuccess gets the server reply, the submit flags and
	 * the books annotated with the new comment id.
	 */
	public static interface ReplenishListener {

		public void onSubmitSuccess(JSONObject jsonObject, int submitFlags, JSONArray bookArray);
		public void onSubmitFailed();
	}
}
