/*
 * Lets the user create a book list in one of two modes, chosen by the CreateType intent extra.
 * Auto mode shows a name box plus a list of local shelf categories; request mode shows a name and
 * description form. A typed name or a tapped category goes through createBookList, which shows a
 * progress dialog, logs an event and asks BookListRepository for a type 1 list with a
 * SubmitCallback. That callback hides the dialog and posts SubmitRunnable or ErrorRunnable to the
 * main looper. Success finishes this screen and opens the next one, while errors in one code range
 * appear inline beside the input or category row.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import booklist.NameInputDialog;
import app.booklist.BookListRepository;
import navigation.BookListNavigator;

public class ActivityBookListCreater extends ActivityBase {
    /**
     * Values read from CREATE_TYPE_KEY; any other value makes onCreate finish the activity at
     * once.
     */
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_REQUEST = 1;
    public static final String CREATE_TYPE_KEY = "CreateType";

    /**
     * Starts at 0, so with a null intent the screen opens in auto mode; onCreate otherwise reads
     * it with -1 as the missing marker.
     */
    public int createType;

    public View createBookListView;
    public EditText searchInput;
    public View clearButton;
    public TextView submitButton;
    public TextView promptView;

    public View autoCreateView;
    public View autoEmptyView;
    public ListView folderList;

    public View requestBookListView;
    public EditText nameInput;
    public EditText descriptionInput;
    public TextView submitRequestButton;

    public ZYTitleBar titleBar;
    /**
     * Category names from the database; stays an empty array when the query returns null or
     * nothing, so the adapter and mode switch can use length without null checks.
     */
    public String[] classes = new String[0];
    /**
     * Per-row state shown over the category rows; created lazily in ItemAdapter.getCount. Entries
     * match by position only, so remove followed by add replaces a row's entry.
     */
    public ArrayList<BookListItem> items = null;
    public String pendingName = "";
    /**
     * Set true just before the repository call and cleared only in SubmitCallback.onError; while
     * true, createBookList returns early without issuing another request.
     */
    public boolean requesting = false;

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing extra so the saved state below can supply the mode.
            createType = intent.getIntExtra(CREATE_TYPE_KEY, -1);
        }
        if (createType == -1 && savedInstanceState != null) {
            createType = savedInstanceState.getInt(CREATE_TYPE_KEY);
        }
        setContentView(R.layout.book_list__create_book_list_view);

        LinkedList<String> linkedList = DBAdapter.getInstance().queryAllClassfy();
        if (linkedList != null && !linkedList.isEmpty()) {
            classes = linkedList.toArray(new String[0]);
        }
        // With no categories the keyboard opens at once for the name box; otherwise it starts
        // hidden so the category list is visible.
        if (classes.length == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        titleBar = (ZYTitleBar) findViewById(R.id.book_list__create_book_list_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(R.string.book_list__create_book_list__title);
        titleBar.setIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBookListCreater.this.finish();
            }
        });

        createBookListView = findViewById(R.id.book_list__create_book_list_view__create_book_list);

        searchInput = (EditText) createBookListView.findViewById(R.id.book_list__create_manipulative__input_view);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action submits like the submit button; returning true
                // consumes it, and any other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String name = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        APP.showToast(R.string.book_list_general__input_null);
                    } else {
                        UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, searchInput);
                        // The name is passed as both title and source; with autoFlag false the
                        // source is not used for a database lookup.
                        createBookList(name, name, false, new BookListCallback() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // codes in this range are shown as a prompt instead of a toast
                                if (errorCode >= 0x79ED && errorCode <= 0x79F4) {
                                    showPrompt(promptView, errorMessage);
                                } else {
                                    APP.showToast(errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // Empties the box; searchWatcher then hides this button again.
        clearButton = createBookListView.findViewById(R.id.book_list__create_manipulative__clear_view);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        promptView = (TextView) createBookListView.findViewById(R.id.booklist_filter_prompt_create_booklist);
        submitButton = (TextView) createBookListView.findViewById(R.id.book_list__create_manipulative__submit_view);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    APP.showToast(R.string.book_list_general__input_null);
                } else {
                    // hide virtual keyboard
                    UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, searchInput);
                    createBookList(name, name, false, new BookListCallback() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (errorCode >= 0x79ED && errorCode <= 0x79F4) {
                                showPrompt(promptView, errorMessage);
                            } else {
                                APP.showToast(errorMessage);
                            }
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            }
        });
        autoCreateView = findViewById(R.id.book_list__create_book_list_view__create_auto);
        autoEmptyView = findViewById(R.id.book_list__create_book_list_view__create_auto_empty);
        folderList = (ListView) createBookListView.findViewById(R.id.book_list__create_book_list_view__folder_list);
        // Tapping a row creates a list from that category; a net type of -1 leads to the network
        // error toast and no request.
        folderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                // getItem returns null past the end of classes, which TextUtils.isEmpty treats as
                // empty, so the tap is ignored.
                final String name = (String) ((BaseAdapter) folderList.getAdapter()).getItem(position);
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                createBookList(name, name, true, new BookListCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (errorCode >= 0x79ED && errorCode <= 0x79F4) {
                            // Inline errors here mark the tapped row rather than the prompt under
                            // the name box.
                            updateItem(errorMessage, position);
                        } else {
                            APP.showToast(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });
        folderList.setAdapter(new ItemAdapter());
        requestBookListView = findViewById(R.id.book_list__create_book_list_view__request_book_list);
        nameInput = (EditText) requestBookListView.findViewById(R.id.book_list__request_book_list_view__name_input_view);
        descriptionInput = (EditText) requestBookListView.findViewById(R.id.book_list__request_book_list_view__description_input_view);
        submitRequestButton = (TextView) requestBookListView.findViewById(R.id.book_list__request_book_list_view__submit);
        submitRequestButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request form's text is passed as typed, without trimming or an empty check.
                submitRequest(nameInput.getText().toString(), descriptionInput.getText().toString());
            }
        });
        requestBookListView.findViewById(R.id.book_list__request_book_list_view__cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBookListCreater.this.finish();
            }
        });

        // Picks which panel is visible. For example, auto mode with zero categories hides the auto
        // list and shows the empty view instead.
        switch (createType) {
            case TYPE_AUTO:
                createBookListView.setVisibility(View.VISIBLE);
                autoCreateView.setVisibility(View.VISIBLE);
                autoEmptyView.setVisibility(View.GONE);
                if (classes.length == 0) {
                    autoCreateView.setVisibility(View.GONE);
                    autoEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_REQUEST:
                requestBookListView.setVisibility(View.VISIBLE);
                break;
            default:
                finish();
                break;
        }
    }

    private void showPrompt(TextView promptTextView, String message) {
        if (promptTextView != null) {
            promptTextView.setText(message);
            promptTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a list titled name. In auto mode descri is the category whose stored book ids are
     * sent; the rename dialog passes a new title with the original category, so the two can
     * differ.
     */
    private void createBookList(String name, String descri, boolean autoFlag, BookListCallback callback) {
        String[] bookIds = new String[0];
        if (autoFlag) {
            bookIds = DBAdapter.getInstance().queryStoreBookIdsByClass(descri);
            // A category with no stored books cannot yield a list, so it stops with a toast before
            // any request.
            if (bookIds == null || bookIds.length == 0) {
                APP.showToast(R.string.book_list__general__local_book_can_not_create_book_list);
                return;
            }
        }
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
        // A request already in flight blocks this one.
        if (requesting) {
            return;
        }
        // Auto creation logs the category under "cag"; typed names log a separate submit event.
        if (autoFlag) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cag", name);
            BEvent.event("cagBklist_create", map);
        } else {
            BEvent.event("hBklist_submit");
        }
        requesting = true;
        // Type 1 list with an empty description; SubmitCallback carries the activity, the caller's
        // callback, the mode and the title for the runnables it posts.
        BookListRepository.getInstance().createBookList(1, name, "", bookIds, new SubmitCallback(this, callback, autoFlag, name));

    }

    /**
     * Runs on the main thread after a successful create: toast, caller's onSuccess, finish this
     * screen, then open the next one with this activity as context.
     */
    private static class SubmitRunnable implements Runnable {
        private ActivityBookListCreater.SubmitCallback parent;
        private int bookListId;

        public SubmitRunnable(ActivityBookListCreater.SubmitCallback parent, int bookListId) {
            this.parent = parent;
            this.bookListId = bookListId;
        }

        @Override
        public void run() {
            APP.showToast(R.string.book_list__general__create_book_list_success);
            if (parent.callback != null) {
                parent.callback.onSuccess();
            }
            // close activity
            parent.creator.finish();
            if (parent.autoFlag) {
                // Auto-created lists open straight to their detail page, with the id as a string.
                BookListNavigator.openBookListDetail(parent.creator, "" + bookListId);
            } else {
                // Typed-name lists go to the add-book screen with the new id and title;
                // FORWARD_RESULT passes any pending result request on to the new activity.
                Intent intent = new Intent(parent.creator, ActivityBookListAddBook.class);
                intent.putExtra("BOOK_LIST_ID", bookListId);
                intent.putExtra("BOOK_LIST_NAME", parent.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                launchActivity(parent.creator, intent);
                // The slide transition is applied to whichever activity APP reports as current.
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        }

        /**
         * Logs a line, skips a null intent, then starts the activity.
         */
        private static void launchActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Delivers a create failure on the main thread.
     */
    private static class ErrorRunnable implements Runnable {
        private ActivityBookListCreater.SubmitCallback parent;
        private int errorCode;
        private String errorMessage;

        public ErrorRunnable(ActivityBookListCreater.SubmitCallback parent, int errorCode, String errorMessage) {
            this.parent = parent;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public void run() {
            // Code 0 with the exact network error text is toasted directly and the caller's
            // onError is not called, so it never becomes an inline prompt.
            if (errorCode == 0 && APP.getString(R.string.tip_net_error).equals(errorMessage)) {
                APP.showToast(errorMessage);
            } else if (parent.callback != null) {
                parent.callback.onError(errorCode, errorMessage);
            }
        }
    }

    /**
     * Repository callback that hides the progress dialog and moves UI work onto the main looper,
     * so it does not depend on the thread that calls it.
     */
    private static class SubmitCallback implements BookListRepository.CreateCallback {
        private ActivityBookListCreater creator;
        private ActivityBookListCreater.BookListCallback callback;
        public boolean autoFlag;
        public String name;

        public SubmitCallback(ActivityBookListCreater creator, ActivityBookListCreater.BookListCallback callback, boolean autoFlag, String name) {
            this.creator = creator;
            this.callback = callback;
            this.autoFlag = autoFlag;
            this.name = name;
        }

        @Override
        public void onSuccess(int bookListId) {
            APP.hideProgressDialog();
            Handler handler = new Handler(creator.getMainLooper());
            handler.post(new SubmitRunnable(this, bookListId));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Clearing the flag lets the user retry after a failure.
            creator.setRequesting(false);
            APP.hideProgressDialog();
            Handler handler = new Handler(creator.getMainLooper());
            handler.post(new ErrorRunnable(this, errorCode, errorMessage));
        }
    }

    /**
     * Sends the request form as a type 2 list with the description and no book ids; the result
     * callbacks take no action on this screen.
     */
    private void submitRequest(String name, String descri) {
        String[] bookIds = new String[0];
        BookListRepository.getInstance().createBookList(2, name, descri, bookIds, new BookListRepository.CreateCallback() {

            @Override
            public void onSuccess(int bookListId) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Rows come from classes; items overlays error text and the update state on rows that have
     * failed before.
     */
    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Creating items here ensures it exists before updateItem or a row click adds to it,
            // since the list asks for the count once the adapter is set.
            if (items == null) {
                items = new ArrayList<BookListItem>();
            }
            return classes.length;
        }

        @Override
        public Object getItem(int position) {
            if (position >= classes.length) {
                return null;
            }
            return classes[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row, new or recycled, is first reset to the plain create state so a reused view
            // shows no stale message or button.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(ActivityBookListCreater.this);
                convertView = inflater.inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
            }
            TextView titleView = (TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_title_text);
            titleView.setText(classes[position]);
            TextView folderNameView = (TextView) convertView.findViewById(R.id.booklist_filter_prompt_create_booklist_folder);
            folderNameView.setVisibility(View.GONE);
            TextView buttonView = (TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
            buttonView.setText(APP.getString(R.string.book_list__general__create_to_book_list));
            buttonView.setTextColor(APP.getResources().getColor(R.color.book_list__general__e8554d));
            buttonView.setTag(classes[position]);
            buttonView.setOnClickListener(new ItemClickListener(position));
            if (items == null) {
                return convertView;
            }
            // At most one entry per position exists because updates remove before adding.
            // createdPosition shows the error text under the title, and updatedPosition turns the
            // button into a green update button.
            for (BookListItem item : items) {
                if (item.position == position) {
                    if (item.createdPosition == position) {
                        folderNameView.setVisibility(View.VISIBLE);
                        folderNameView.setText(item.name);
                    }
                    if (item.updatedPosition == position) {
                        buttonView.setText(APP.getString(R.string.booklist_create_booklist_update_title));
                        buttonView.setTextColor(Color.parseColor("#8BB900"));
                    }
                    break;
                }
            }
            return convertView;
        }

        /**
         * Handles the row button; the row's position is captured when getView builds the row.
         */
        private class ItemClickListener implements OnClickListener {
            private int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                // True only when this row already has an entry marked updated, meaning an earlier
                // create for it failed with an inline code.
                boolean whetherUpdateFlag = false;
                if (items != null) {
                    for (BookListItem item : items) {
                        if (item.position == position) {
                            whetherUpdateFlag = item.updatedPosition == position;
                            break;
                        }
                    }
                }
                // Update path: a name dialog prefilled with the category. For example, row
                // "History" after an error, with "My History" typed, calls createBookList("My
                // History", "History", true, ...).
                if (whetherUpdateFlag) {
                    String name = (String) ((BaseAdapter) folderList.getAdapter()).getItem(position);
                    final String finalName = name;
                    final NameInputDialog dialog = new NameInputDialog(ActivityBookListCreater.this, null, null, name);
                    dialog.setSubmitListener(new NameInputDialog.SubmitListener() {

                        @Override
                        public void onSubmit(String name) {
                            // in dialog
                            createBookList(name, finalName, true, new BookListCallback() {

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    if (errorCode >= 0x79ED && errorCode <= 0x79F4) {
                                        // Errors in the range go to the dialog's own prompt,
                                        // keeping it open for another name.
                                        showPrompt(dialog.getPromptView(), errorMessage);
                                    } else {
                                        APP.showToast(errorMessage);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // SubmitRunnable calls this before finishing the activity, so
                                    // the dialog is closed and its keyboard hidden first.
                                    dialog.setSubmitListener((NameInputDialog.SubmitListener) null);
                                    UiUtil.hideVirtualKeyboard(APP.getAppContext(), dialog.getNameInput());
                                    dialog.dismiss();
                                }

                            });
                        }
                    });
                    dialog.show();
                } else {
                    // update in position
                    createBookList((String) v.getTag(), (String) v.getTag(), true, new BookListCallback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (errorCode >= 0x79ED && errorCode <= 0x79F4) {
                                // An inline error records its text as this row's state, so the
                                // next tap on the row takes the rename path.
                                BookListItem item = new BookListItem();
                                item.name = errorMessage;
                                item.position = position;
                                item.updatedPosition = position;
                                item.createdPosition = position;
                                items.remove(item);
                                items.add(item);
                                ActivityBookListCreater.ItemAdapter.this.notifyDataSetChanged();
                                updateItem(errorMessage, position);
                            } else {
                                APP.showToast(errorMessage);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Replaces the row's entry with one marking it both created and updated. For example, an error
     * at row 2 stores position 2, created 2, updated 2 and the message, and the refresh then shows
     * the text and the update button.
     */
    private void updateItem(final String errorMessage, final int position) {
        BaseAdapter adapter = (BaseAdapter) folderList.getAdapter();
        BookListItem item = new BookListItem();
        item.name = errorMessage;
        item.position = position;
        item.updatedPosition = position;
        item.createdPosition = position;
        items.remove(item);
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Row state for the adapter; -1 means unset, and name starts as a prompt string until an error
     * message replaces it.
     */
    public class BookListItem {
        public int createdPosition = -1;
        public int updatedPosition = -1;
        public String name = APP.getString(R.string.booklist_detail_filter_prompt);
        public int position = -1;

        /**
         * Equality uses only position, which is what lets remove drop the old entry for the same
         * row.
         */
        @Override
        public boolean equals(Object obj) {
            BookListItem temp = (BookListItem) obj;
            return position == temp.position;
        }
    }

    private void closeActivity() {
        finish();
    }

    private void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * Caller's hook for create results; onError is skipped for the code 0 network message handled
     * in ErrorRunnable.
     */
    public interface BookListCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Shows the clear button only while the box has text, and hides a visible error prompt as soon
     * as the user edits the name.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Returns while clearButton is not yet set.
            if (clearButton == null) {
                return;
            }
            if (s.length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            if (promptView != null && promptView.getVisibility() == View.VISIBLE) {
                promptView.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

}
