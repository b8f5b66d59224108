/*
 * Activity that loads one book list from the server, shows it with an editable header, and sends
 * name, description, visibility and replenish changes back through BookListRequest. loadData sends
 * the request; loadListener parses the JSON into bookListInfo, and refreshDetailViews binds the
 * counts, name, description, icons and book adapter on the UI thread. Clicking the name or
 * description opens a WindowBookListEdit under window id 900000010, whose submit goes to
 * submitBookList and, on a zero code, to updateBookListInfo. The replenish and visibility icons
 * open a SwitchPopup that rewrites canAdd or imageUrl and sends the whole bookListInfo. The static
 * dataChanged and resultChanged flags record edits, and finish turns resultChanged into result
 * code 65543.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cd.BookListDetail;
import com.torbedor.iReader.online.ui.booklist.detail.BookListDetailAdapter;
import cd.BookListHelper;
import cd.BookListRequest;
import cd.JsonParser;
import cd.SwitchPopup;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import android.app.Dialog;
import popup.ReaderPopup;

import com.torbedor.net.HttpChannel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailEdit extends AbsActivityDetail {
    public static final String EDIT_DETAIL_SHOW = "editDetailShow";
    /**
     * Computed once, when the class is loaded, from the application context: 100 dp in pixels for
     * the density at that moment.
     */
    public static final int DEFAULT_HEIGHT_PX = Util.dipToPixel2(APP.getAppContext(), 100);
    /**
     * Static, so it outlives this activity and is never cleared here; it is set after any
     * successful edit and after returning from the add-book screen.
     */
    public static boolean dataChanged = false;
    /**
     * Also static; onCreate clears it, onActivityResult sets it, and finish reads it to pick the
     * result code.
     */
    public static boolean resultChanged = false;
    public EditStatus editStatus = EditStatus.STATUS_NORMAR;
    public TextView addBookTv;
    public TextView collectNumTv, commentNumTv, likeNumTv;
    public LinearLayout commentLayout;
    public EditText nameEditText, introEditText;
    public ImageView shareIcon;
    public TextView completeTv;
    public ImageView switchIv;
    public String bookListName;
    public ZYTitleBar titleBar;
    public Dialog dialog;
    /**
     * Only event 5 with non-null data is handled; any other event leaves the views and
     * bookListInfo as they were. refreshDetailViews moves the binding onto the UI thread itself.
     */
    public OnHttpEventListener loadListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpChannel task, int event, Object data) {
            if (event == 5 && data != null) {
                String jsonStr = (String) data;
                parseBookList(jsonStr);
                refreshDetailViews();
            }
        }
    };

    /**
     * The share icon shows only when baseInfo.imageUrl equals "public", ignoring case; before any
     * data is loaded this does nothing.
     */
    private void updateShareVisibility() {
        if (bookListInfo != null) {
            if ("public".equalsIgnoreCase(bookListInfo.baseInfo.imageUrl)) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by both the hardware back key and the title bar's left icon: an open edit window is
     * closed first, and only a second back finishes the activity.
     */
    private void handleBack() {
        if (mControl != null && mControl.isShowing(900000010)) {
            closeEditWindowOnUi();
        } else {
            finish();
        }
    }

    /**
     * Guards submitBookList so only one update request is in flight; each branch of its callback
     * clears it again.
     */
    public boolean updating = false;

    /**
     * Does nothing until the list has loaded. Gestures on the layout are disabled while the window
     * is open and re-enabled by closeEditWindow or closeEditWindowOnUi.
     */
    private void showEditWindow() {
        if (bookListInfo == null) {
            return;
        }
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit editWindow = new WindowBookListEdit(this);
        editWindow.setCurrentType(1);
        // The window is prefilled with the name shown in footerTv and with the description held in
        // baseInfo.bookListId.
        if (footerTv.getText() != null) {
            editWindow.setBookListName(footerTv.getText().toString());
        }
        String descriptionText = bookListInfo.baseInfo.bookListId;
        // An empty or null description is passed as "" so the window never receives null.
        if (TextUtils.isEmpty(descriptionText)) {
            editWindow.setIntruduce("");
        } else {
            editWindow.setIntruduce(descriptionText);
        }
        editWindow.setIBookListClickListener(new WindowBookListEdit.IBookListClickListener() {
            @Override
            public void onSubmit(WindowBookListEdit.BookListIntro obj) {
                // Type 1 is the value set above; showReplenishWindow uses 2 for the same window
                // class, and each listener acts only on its own type.
                if (editWindow.getCurrentType() == 1) {
                    WindowBookListEdit.BookListInfo editData = (WindowBookListEdit.BookListInfo) obj;
                    String name = editData.name;
                    String description = editData.intro;
                    // A name of only spaces, for example "   ", trims to "" and is rejected with a
                    // toast; the window stays open so the user can fix it.
                    if (TextUtils.isEmpty(name.trim())) {
                        APP.showToast(APP.getString(R.string.booklist_detail_name_is_empty));
                        return;
                    }
                    submitBookList(name, description);
                }
            }

            @Override
            public void onCancel() {
                closeEditWindow();
            }
        });
        // The same id 900000010 is used for dismissing the window and for fetching it again in
        // submitBookList, so those calls reach this instance.
        mControl.show(900000010, editWindow);
    }

    @Override
    public void initPaging() {
        setContentView(R.layout.booklist_detail_edit);
        // The decor view's first child is painted white; any failure here, such as a missing
        // child, is swallowed so the layout still shows.
        try {
            ViewGroup group = (ViewGroup) getWindow().getDecorView();
            View child = group.getChildAt(0);
            child.setBackgroundColor(getResources().getColor(R.color.public_white));
        } catch (Throwable e) {
        }
    }

    /**
     * Puts paging back to page 1 with nothing loaded. When the replenish footer was attached,
     * removeFooterView returns true and the list is re-initialised; the listener and adapter are
     * then detached so no stale load-more fires.
     */
    private void resetPaging() {
        pageIndex = 1;
        hasMore = true;
        loadedCount = 0;
        totalLimit = 0;
        loading = false;
        if (loadMoreListView.removeFooterView(replenishPartView)) { // 有部分补充
            loadMoreListView.init(APP.getAppContext());
        }
        loadMoreListView.setILoadMoreListener(null);
        loadMoreListView.setAdapter(null);
    }

    private void refreshDetailViews() {
        // Called from the HTTP listener, so all view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bookListInfo, for example when JsonParser.parseNovel returned null, shows
                // the no-network view and binds nothing else.
                if (bookListInfo == null) {
                    noNetView.setVisibility(View.VISIBLE) ;
                    return;
                }

                noNetView.setVisibility(View.GONE) ;

                // 补充状态标识
                int replenishCount = bookListInfo.charCount;
                // charCount 2 shows the subtitle and 1 hides it; any other value leaves the
                // subtitle as it was.
                if (2 == replenishCount) {
                    subtitleTv.setVisibility(View.VISIBLE);
                } else if (1 == replenishCount) {
                    subtitleTv.setVisibility(View.GONE);
                }

                // Advances past the page that is bound below.
                pageIndex++;
                // 书单详情
                if (bookListInfo.books != null && bookListInfo.books.size() > 0) {
                    onPageLoaded(bookListInfo.books.size());
                    loadMoreListView.setVisibility(View.VISIBLE);
                    listAdapter = new BookListDetailAdapter(bookListInfo.books, ActivityDetailEdit.this, true, bookListId);
                    listAdapter.setListType(bookListInfo.charCount);
                    loadMoreListView.setILoadMoreListener(loadMoreListener);
                    loadMoreListView.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                } else {
                    onPageLoaded(0);
                }
                String title = BookListHelper.formatDate(bookListInfo.time + "");
                headerTitle.setText(title);
                replenishTitleTv.setText(APP.getString(R.string.booklist_detail_tag) + bookListInfo.tag);
                collectNumTv.setText(bookListInfo.collectCount + ""); // 收藏的书
                commentNumTv.setText(bookListInfo.commentCount + ""); // 评论
                likeNumTv.setText(bookListInfo.likeCount + ""); // 喜爱的人
                // footerTv shows the name from baseInfo.createTime; updateBookListInfo writes an
                // edited name back to the same field.
                footerTv.setText(bookListInfo.baseInfo.createTime);
                bindDescription(bookListInfo.baseInfo.bookListId);
                // canAdd "yes" (any case) picks the open replenish icon; any other value, null
                // included, picks the closed one.
                if ("yes".equalsIgnoreCase(bookListInfo.baseInfo.canAdd)) {
                    setReplenishIcon(R.drawable.booklist_replenish_open);
                } else {
                    setReplenishIcon(R.drawable.booklist_replenish_close);
                }
                // 分享
                if ("public".equalsIgnoreCase(bookListInfo.baseInfo.imageUrl)) {
                    shareIcon.setVisibility(View.VISIBLE);
                    switchIv.setImageResource(R.drawable.booklist_switch_icon_visible);
                } else {
                    shareIcon.setVisibility(View.GONE);
                    switchIv.setImageResource(R.drawable.booklist_switch_icon_invisible);
                }
            }
        });
    }

    /**
     * Variant for HTTP callbacks: both the gesture change and the dismiss are posted to the UI
     * thread.
     */
    private void closeEditWindowOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getGuestureLayout().setEnableGesture(true);
                mControl.dissmiss(900000010);
            }
        });
    }

    /**
     * Direct variant for callers already on the UI thread, such as the window's cancel listener.
     */
    private void closeEditWindow() {
        getGuestureLayout().setEnableGesture(true);
        mControl.dissmiss(900000010);
    }

    private void setupTitleBar() {
        titleBar = findViewById(R.id.public_title);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));

        // 自定义右边图标：分享，完成。
        LinearLayout iconParent = new LinearLayout(getApplicationContext());
        iconParent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childParams.rightMargin = Util.dipToPixel2(getApplicationContext(), 10);

        shareIcon = new ImageView(getApplicationContext());
        shareIcon.setImageResource(R.drawable.booklist_top_right_share);
        iconParent.addView(shareIcon, childParams);

        completeTv = new TextView(getApplicationContext());
        completeTv.setText(APP.getString(R.string.booklist_detail_complete));
        completeTv.setTextSize(20);
        completeTv.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        iconParent.addView(completeTv, childParams);
        // Starts hidden, and setNormalStatus hides it again.
        completeTv.setVisibility(View.GONE);

        titleBar.setRightView(iconParent);
    }

    /**
     * super.findViews runs first so loadMoreListView and the base views exist before the header is
     * inflated and attached to it.
     */
    @Override
    public void findViews() {
        super.findViews();

        // The header views are assigned to the inherited fields, so refreshDetailViews and
        // handleClick work on these instances.
        headerView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_edit_head, null);
        collectNumTv = headerView.findViewById(R.id.booklist_collect_num_tv);
        commentLayout = headerView.findViewById(R.id.ll_comment);
        commentNumTv = headerView.findViewById(R.id.booklist_comment_num_tv);
        likeNumTv = headerView.findViewById(R.id.booklist_like_num_tv);
        replenishTitleTv = headerView.findViewById(R.id.booklist_tag_tv);
        authorTv = headerView.findViewById(R.id.booklist_username_tv);
        descriptionTv = headerView.findViewById(R.id.booklist_user_level_tv);
        footerTv = headerView.findViewById(R.id.booklist_name_tv);

        // 简介
        shareTv = headerView.findViewById(R.id.booklist_intruduce_tv);
        subtitleTv = headerView.findViewById(R.id.ask_booklist_tv);
        headerTitle = headerView.findViewById(R.id.booklist_time_tv);
        addBookTv = headerView.findViewById(R.id.add_book);
        switchIv = headerView.findViewById(R.id.booklist_switch_iv);
        nameEditText = headerView.findViewById(R.id.booklist_name_etv);
        introEditText = headerView.findViewById(R.id.booklist_intruduce_etv);

        loadMoreListView.addHeaderView(headerView);
        setReplenishIcon(R.drawable.booklist_replenish_close);
        // Creates shareIcon, completeTv and titleBar; setNoNetClickListener dereferences all
        // three, so it depends on findViews having run first.
        setupTitleBar();
        loadMoreListView.setAdapter(null);
    }

    @Override
    public void setNoNetClickListener() {
        super.setNoNetClickListener();

        // Each of these views gets the same clickListener; handleClick below tells them apart by
        // comparing the view against these fields.
        commentLayout.setOnClickListener(clickListener);
        footerTv.setOnClickListener(clickListener);
        shareTv.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        completeTv.setOnClickListener(clickListener);
        replenishCountTv.setOnClickListener(clickListener);
        switchIv.setOnClickListener(clickListener);
        titleBar.setIconOnClickListener(clickListener);
        addBookTv.setOnClickListener(clickListener);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int textLength = s.length();
                // Warns once the name reaches 15 characters, and again on every later change while
                // it stays at 15 or more; the text itself is not cut. The focus check keeps text
                // set by code from raising the toast.
                if (textLength >= 15 && nameEditText.isFocused()) {
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 15)));
                }
            }
        });
        shareTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int textLength = s.length();
                // Same warning at 1000 characters for the description view. Text set by
                // bindDescription does not trigger it because the view is not focused then.
                if (textLength >= 1000 && shareTv.isFocused()) {
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 1000)));
                }
            }
        });

        introEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down the parent list is told not to intercept, so a drag scrolls the
                // field's own text instead of the list; touch up hands interception back.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                // Returning false leaves the EditText's normal touch handling (cursor, focus)
                // intact.
                return false;
            }
        });
        loadMoreListView.setIOnScrollIdleListener(new ViewLoadMore.ScrollIdleListener() {
            @Override
            public void onScrollIdle() {
                // The soft keyboard is hidden whenever list scrolling comes to rest.
                UiUtil.hideVirtualKeyboard(APP.getAppContext(), loadMoreListView);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // resultChanged is static, so it is cleared for each new screen; dataChanged is not
        // cleared here.
        resultChanged = false;
        Intent intent = getIntent();
        // Both extras are read before super.onCreate so they are already set while the base
        // class's creation runs.
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; handleBack decides between closing the edit window and
        // finishing.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            handleBack();
            return true;
        }
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A showing dialog takes the back key before onKeyDown sees it. The down event dismisses
        // the dialog, so the matching up event no longer finds it showing and falls through to
        // super.
        if (dialog != null && dialog.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 转换成正常状态
     */
    public void setNormalStatus() {
        // Restores the read-only header: the name and description views are shown, their edit
        // fields and the complete button are hidden, adding books is enabled again, and the
        // adapter redraws.
        editStatus = EditStatus.STATUS_NORMAR;
        setAddBookEnabled(true);
        footerTv.setVisibility(View.VISIBLE);
        nameEditText.setVisibility(View.GONE);
        shareTv.setVisibility(View.VISIBLE);
        introEditText.setVisibility(View.GONE);
        completeTv.setVisibility(View.GONE);
        updateShareVisibility();
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        refreshAdapter();
    }

    @Override
    public void finish() {
        // Without resultChanged no result is set, so the caller gets the platform default result.
        if (resultChanged) {
            this.setResult(65543);
        }
        super.finish();
    }

    public static enum EditStatus {
        STATUS_EDIT, STATUS_NORMAR;
    }

    public EditStatus getEditStatus() {
        return editStatus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 65542 is the request code used when the add-book screen is launched in handleClick. The
        // result code is not checked, so even a cancelled return marks both flags and resets
        // state.
        if (requestCode == 65542) {
            dataChanged = true;
            resultChanged = true;
            resetState();
        }
    }

    public void refreshAdapter() {
        // Does nothing before the first adapter has been built in refreshDetailViews.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // The request object is created on first use and reused for every later reload, including
        // retries from the no-network view.
        if (requestManager == null) {
            requestManager = new BookListRequest();
        }
        requestManager.requestBookListInfo(bookListId, "true", loadListener);
    }

    private void setAdapterEditable(boolean editable) {
        // Does nothing while no adapter exists yet.
        if (listAdapter != null) {
            listAdapter.setEditMode(editable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindDescription(String description) {
        // An empty or null description shows the "add description" prompt in the accent colour
        // instead of blank text.
        if (TextUtils.isEmpty(description)) {
            shareTv.setText(APP.getString(R.string.booklist_detail_add_description));
            shareTv.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        } else {
            shareTv.setText(description);
            shareTv.setTextColor(APP.getResources().getColor(R.color.book_list_name_and_introduce));
        }
        // A one-shot layout listener cuts long text to three lines once line counts are known. It
        // removes itself first, so the setText below cannot start the same cut again.
        shareTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                shareTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = shareTv.getLineCount();
                // Example: with 5 lines and getLineEnd(2) = 60, the text becomes characters 0 to
                // 58 plus "...", so the last character of line three gives way to the ellipsis.
                if (lineCount > 3) {
                    int endIndex = shareTv.getLayout().getLineEnd(2);
                    String text = shareTv.getText().subSequence(0, endIndex - 1) + "...";
                    shareTv.setText(text);
                }
            }
        });
    }

    private void setReplenishIcon(int drawId) {
        // The bitmap comes through VolleyLoader and is wrapped as a 20 dp square;
        // setCompoundDrawables draws with the bounds as given, so they must be set first.
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), drawId);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        int widthHeight = Util.dipToPixel2(getApplicationContext(), 20);
        drawable.setBounds(0, 0, widthHeight, widthHeight);
        replenishCountTv.setGravity(Gravity.CENTER_VERTICAL);
        replenishCountTv.setText("   ");
        // The icon is placed above the three-space text and centred vertically in the view.
        replenishCountTv.setCompoundDrawables(null, drawable, null, null);
    }

    private void parseBookList(String jsonStr) {
        // bookListInfo is replaced by an empty object first, so a reply whose msg is not "OK"
        // leaves that empty object, not the previously loaded list.
        bookListInfo = new BookListDetail();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String msg = jsonObject.getString("msg");
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject bodyObject = jsonObject.getJSONObject("body");
                bookListInfo = JsonParser.parseNovel(bodyObject);
                // When parseNovel returns null, bookListInfo stays null and refreshDetailViews
                // shows the no-network view.
                if (bookListInfo == null) {
                    return;
                }
                // The server's count becomes the paging limit for load-more.
                totalLimit = bookListInfo.baseInfo.count;

                JSONArray bookArray = bodyObject.getJSONArray("books");
                // Any missing key from here on throws JSONException, which is caught below; fields
                // set before it remain. Example: a body without "addition_books" keeps the parsed
                // books but never sets status or relatedBooks.
                bookListInfo.books = BooklistParser.parseBooklistBooks(bookArray);
                // 补充的书数据
                JSONObject additionBooksObject = bodyObject.getJSONObject("addition_books");
                // info.status receives the "total" of the addition books, defaulting to 0 when
                // absent. The loadMoreLayout click passes it on to AdditionBooksLauncher.
                bookListInfo.baseInfo.status = additionBooksObject.optInt("total");

                // The addition block nests its own "addition_books" array inside the object of the
                // same name.
                JSONArray addBooksArray = additionBooksObject.getJSONArray("addition_books");
                bookListInfo.relatedBooks = JsonParser.parseAdditionBooks(addBooksArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAddBookEnabled(boolean enablebale) {
        // Enabled and disabled states differ in enabled flag, text colour and background.
        if (enablebale) {
            addBookTv.setEnabled(true);
            addBookTv.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
            addBookTv.setBackgroundResource(R.drawable.booklist_add_book_selector);
        } else {
            addBookTv.setEnabled(false);
            addBookTv.setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
            addBookTv.setBackgroundResource(R.drawable.booklist_add_book_unalbe);
        }
    }

    /**
     * Runs on the UI thread after the server accepted an edit. The adapter is put in edit mode,
     * setNormalStatus refreshes it, and the switch back is posted to mHandler so it happens only
     * after the current UI task ends.
     */
    private void updateBookListInfo(final String bookListName, final String description) {
        dataChanged = true;
        setAdapterEditable(true);
        setNormalStatus();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setAdapterEditable(false);
            }
        });
        // The new values are written to the same fields submitBookList compares against, so
        // submitting the same text again sends null for both.
        bookListInfo.baseInfo.createTime = bookListName;
        bookListInfo.baseInfo.bookListId = description;
        footerTv.setText(bookListName);
        bindDescription(description);
        APP.showToast(APP.getString(R.string.booklist_detail_update_sucess));
    }

    /**
     * 部分补充的窗口
     */
    public void showReplenishWindow(final ReplenishItem partReplenish) {
        // Same window as showEditWindow but in type 2, prefilled with the item's title and shown
        // under the same window id.
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit editWindow = new WindowBookListEdit(this);
        editWindow.setIntruduce(partReplenish.title);
        editWindow.setCurrentType(2);
        editWindow.setIBookListClickListener(new WindowBookListEdit.IBookListClickListener() {
            @Override
            public void onSubmit(WindowBookListEdit.BookListIntro obj) {
                if (editWindow.getCurrentType() == 2) {
                    // 设置被补充的书文件名
                    for (StringTriple book : bookListInfo.books) {
                        if (partReplenish.third.equals(book.third)) {
                            partReplenish.extra.edited = true;
                            partReplenish.extra.text = obj.intro;
                        }
                    }
                    // The current name and description are passed unchanged, so submitBookList
                    // finds both equal and sends null for each, with only bookListInfo as changed
                    // data.
                    submitBookList(bookListInfo.baseInfo.createTime, bookListInfo.baseInfo.bookListId);
                }
            }

            @Override
            public void onCancel() {
                closeEditWindow();
            }
        });
        mControl.show(900000010, editWindow);
    }

    @Override
    public void handleClick(View v) {
        // Opening the addition books needs loaded data, an id and the name from the intent;
        // baseInfo.status carries the addition total parsed in parseBookList.
        if (v == loadMoreLayout) {
            if (bookListInfo == null || TextUtils.isEmpty(bookListId) || TextUtils.isEmpty(bookListName)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            navigation.BookListNavigator.showAdditionBooks(APP.getCurrActivity(), bookListInfo.baseInfo.status, bookListId, bookListName, bookListInfo.baseInfo.canAdd);
        } else if (v == footerTv) { // 名称
            showEditWindow();
        } else if (v == shareTv) { // 简介
            showEditWindow();
        } else if (v == shareIcon) {
            share();
        } else if (v == commentLayout) { // 评论
            if (bookListInfo == null || TextUtils.isEmpty(bookListId)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            // The click is logged with the list id before the comment screen opens with the
            // current name from baseInfo.createTime.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("bklist", bookListId);
            BEvent.event("bkAdd_clickMore", map);
            navigation.CommentNavigator.openComment(this, bookListId, bookListInfo.baseInfo.createTime, bookListInfo.baseInfo.canAdd);
        } else if (v == noNetView) {
            // getNetType returning -1 stops the retry with a toast; otherwise the whole list is
            // requested again.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
                return;
            }
            loadData();
        } else if (v == completeTv) {
            // 完成按钮不做处理
        } else if (v == titleBar.getLeftIconView()) {
            handleBack();
        } else if (v == switchIv) {
            // For the visibility switch the popup's open label is "for self" and its close label
            // "for all"; the replenish switch passes "close" as open and "open" as close.
            // showSwitchPopup uses these to choose which value to send.
            showSwitchPopup(switchIv, -Util.dipToPixel2(APP.getAppContext(), 60), -Util.dipToPixel2(APP.getAppContext(), 6), APP.getString(R.string.booklist_detail_for_self),
                    APP.getString(R.string.booklist_detail_for_all));
        } else if (v == replenishCountTv) {
            showSwitchPopup(replenishCountTv, -Util.dipToPixel2(APP.getAppContext(), 56), -Util.dipToPixel2(APP.getAppContext(), 13) + 0, APP.getString(R.string.booklist_detail_close),
                    APP.getString(R.string.booklist_detail_open));
        } else if (v == addBookTv) {
            // The add-book event is logged before the network and data checks, so it is recorded
            // even when the launch then stops.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("page", "2");
            BEvent.event("bookAdding", map);

            if (BookListHelper.checkNetworkUnavailable()) {
                return;
            }
            if (bookListInfo == null) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            Intent intent = new Intent(this, ActivityBookListAddBook.class);
            // A non-numeric id such as "abc" makes parseInt throw and leaves 0; "123" becomes 123.
            int bookListId = 0;
            try {
                bookListId = Integer.parseInt(this.bookListId);
            } catch (Exception e) {
            }
            intent.putExtra("BOOK_LIST_ID", bookListId);
            intent.putExtra("FROM_SOURCE", 2);
            intent.putExtra("BOOK_LIST_NAME", bookListInfo.baseInfo.createTime);
            // Request code 65542 is the one onActivityResult matches to mark the list as changed.
            startActivityForResultLogged(this, intent, 65542);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 绑定书单可见性
     */
    private void bindVisibilityOption(SwitchPopup switchPopup) {
        // Compares case-sensitively, unlike updateShareVisibility: exactly "public" highlights the
        // close option, and anything else the open one.
        if ("public".equals(bookListInfo.baseInfo.imageUrl)) {
            switchPopup.highlightClose();
        } else {
            switchPopup.highlightOpen();
        }
    }

    /**
     * 提交书单修改
     */
    private void submitBookList(final String bookListName, final String description) {
        // Returns silently while a previous submit is still pending, when the network check fails,
        // or after a toast when nothing is loaded.
        if (updating) {
            return;
        }
        if (BookListHelper.checkNetworkUnavailable()) {
            return;
        }
        if (bookListInfo == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        updating = true;
        BookListRequest request = new BookListRequest();
        // Only changed fields are sent; an unchanged one goes as null. Example: name "A" to "B"
        // with the same description sends ("B", null).
        String newBookListName = null;
        if (!bookListInfo.baseInfo.createTime.equals(bookListName)) {
            newBookListName = bookListName;
        }
        String newDescription = null;
        if (!bookListInfo.baseInfo.bookListId.equals(description)) {
            newDescription = description;
        }
        request.updateBookList(newBookListName, newDescription, bookListInfo, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
                // Event 0 shows a failure toast and then reaches the closing call at the end;
                // other events besides 5 only close the window.
                switch (event) {
                case 0:
                    updating = false;
                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                    break;
                case 5:
                    try {
                        if (data != null) {
                            String jsonStr = (String) data;
                            JSONObject bookListObj = new JSONObject(jsonStr);
                            final int code = bookListObj.getInt("code");
                            // A non-zero code keeps the edit window open and shows the server's
                            // msg in it: 31213 in the title prompt, 31214 and 31216 in the content
                            // prompt, 31215 in both, and any other code as a toast.
                            if (code != 0) {
                                final String msg = bookListObj.getString("msg");
                                updating = false;
                                final WindowBookListEdit window = (WindowBookListEdit) mControl.getWindow(900000010);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // 过滤失败，显示提示信息
                                        if (code == 31213) {
                                            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getTitlefilterPromptTv().setText(msg);
                                        } else if (code == 31214) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                        } else if (code == 31215) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                            window.getTitlefilterPromptTv().setText(msg);
                                        } else if (code == 31216) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                        } else {
                                            APP.showToast(msg);
                                        }
                                    }
                                });

                                // 编辑窗口保持打开以显示提示
                                return;
                            } else {
                              // Code 0 applies the new name and description locally on the UI
                              // thread, and updating is cleared only after that runs.
                              runOnUiThread(new Runnable() {

                                  @Override
                                  public void run() {
                                      updateBookListInfo(bookListName, description);
                                      updating = false;
                                  }
                              });
                            }
                        } else {
                            updating = false;
                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                        }
                    } catch (Exception e2) {
                        closeEditWindowOnUi();
                        updating = false;
                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                    }
                    break;
                default:
                    break;
                }
                // Reached for every outcome except the non-zero-code return above.
                closeEditWindowOnUi();
            }
        });
    }

    /**
     * 绑定部分补充可见性
     */
    private void bindReplenishOption(SwitchPopup switchPopup) {
        // Exactly "yes" highlights the close option, and anything else the open one.
        if ("yes".equals(bookListInfo.baseInfo.canAdd)) {
            switchPopup.highlightClose();
        } else {
            switchPopup.highlightOpen();
        }
    }

    private void showSwitchPopup(final View anchor, int xoff, int yoff, String open, String close) {
        // Width: the wider of the two labels at text size 12, plus 40, then read as dp. Example:
        // labels of 30 and 24 px give 70, which at density 2 is 140 px.
        Paint paint = new Paint();
        paint.setTextSize(12);
        float widthInPxLeft2right = Math.max(paint.measureText(open), paint.measureText(close));
        widthInPxLeft2right += 40;
        widthInPxLeft2right = Util.dipToPixel2(APP.getAppContext(), (int) widthInPxLeft2right);
        // The horizontal offset is minus that width plus 19 dp, so at density 2 it is -140 + 38 =
        // -102; only yoff is taken from the caller.
        int mWidth = (int) -widthInPxLeft2right;
        mWidth += Util.dipToPixel2(APP.getAppContext(), 19);
        final int mXoff = mWidth;
        final int mYoff = yoff;
        View popView = ReaderPopup.inflate(IreaderApplication.getInstance(), R.layout.booklist_detail_pop_switch);
        final SwitchPopup popup = new SwitchPopup(popView, (int) widthInPxLeft2right, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOpenText(open);
        popup.setCloseText(close);
        // The current highlight is set only once data is loaded; otherwise neither option starts
        // highlighted.
        if (bookListInfo != null) {
            if (replenishCountTv == anchor) {
                bindReplenishOption(popup);
            } else if (switchIv == anchor) {
                bindVisibilityOption(popup);
            }
        }
        popup.setListener(new SwitchPopup.OnSwitchClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before any checks, so a failed network or data check
                // still closes it.
                popup.dismiss();
                if (view == popup.getCloseTv()) {
                    if (BookListHelper.checkNetworkUnavailable()) {
                        return;
                    }
                    if (anchor == replenishCountTv) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The close option on the replenish anchor sets canAdd to "yes" locally
                        // and re-highlights before the request goes out with the whole
                        // bookListInfo.
                        bookListInfo.baseInfo.canAdd = "yes";
                        bindReplenishOption(popup);
                        BookListRequest request = new BookListRequest();
                        request.updateBookListInfo(bookListInfo, new OnHttpEventListener() {
                            @Override
                            public void onHttpEvent(HttpChannel task, int event, Object data) {
                                switch (event) {
                                case 0:
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    break;
                                case 5:
                                    try {
                                        if (data != null) {
                                            String jsonStr = (String) data;
                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            String msg = jsonObject.getString("msg");
                                            // Only a reply whose msg is "ok", any case, marks the
                                            // data changed and swaps the icon; a different msg
                                            // shows nothing.
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_add));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setReplenishIcon(R.drawable.booklist_replenish_open);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e2) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }
                        });
                    } else if (anchor == switchIv) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The close option on the visibility anchor sets imageUrl to "public"
                        // before sending.
                        bookListInfo.baseInfo.imageUrl = "public";
                        bindVisibilityOption(popup);
                        BookListRequest request = new BookListRequest();
                        request.updateBookListInfo(bookListInfo, new OnHttpEventListener() {
                            @Override
                            public void onHttpEvent(HttpChannel task, int event, Object data) {
                                switch (event) {
                                case 0:
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    break;
                                case 5:
                                    try {
                                        if (data != null) {
                                            String jsonStr = (String) data;
                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_all_see));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A successful public change shows the share icon
                                                        // and the visible switch icon.
                                                        shareIcon.setVisibility(View.VISIBLE);
                                                        switchIv.setImageResource(R.drawable.booklist_switch_icon_visible);
                                                    }
                                                });

                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e2) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }
                        });
                    }
                } else if (view == popup.getOpenTv()) {
                    if (BookListHelper.checkNetworkUnavailable()) {
                        return;
                    }
                    if (anchor == replenishCountTv) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The open option on the replenish anchor sets canAdd to "no".
                        bookListInfo.baseInfo.canAdd = "no";
                        bindReplenishOption(popup);
                        BookListRequest request = new BookListRequest();
                        request.updateBookListInfo(bookListInfo, new OnHttpEventListener() {
                            @Override
                            public void onHttpEvent(HttpChannel task, int event, Object data) {
                                switch (event) {
                                case 0:
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    break;
                                case 5:
                                    try {
                                        if (data != null) {
                                            String jsonStr = (String) data;
                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_not_add));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setReplenishIcon(R.drawable.booklist_replenish_close);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e2) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }
                        });
                    } else if (anchor == switchIv) {
                        if (bookListInfo == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The open option on the visibility anchor sets imageUrl to "private".
                        bookListInfo.baseInfo.imageUrl = "private";
                        bindVisibilityOption(popup);
                        BookListRequest request = new BookListRequest();
                        request.updateBookListInfo(bookListInfo, new OnHttpEventListener() {
                            @Override
                            public void onHttpEvent(HttpChannel task, int event, Object data) {
                                switch (event) {
                                case 0:
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    break;
                                case 5:
                                    try {
                                        if (data != null) {
                                            String jsonStr = (String) data;
                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_self_see));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A successful private change hides the share icon
                                                        // and shows the invisible switch icon.
                                                        shareIcon.setVisibility(View.GONE);
                                                        switchIv.setImageResource(R.drawable.booklist_switch_icon_invisible);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e2) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }
                        });
                    }
                }
            }
        });
        // Any exception from showing the popup is swallowed, so a failure to attach it leaves the
        // screen unchanged.
        try {
            popup.showAsDropDown(anchor, mXoff, mYoff);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a fixed trace line, ignores a null intent, and otherwise starts the activity for a
     * result through the given activity.
     */
    public static void startActivityForResultLogged(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always returns the literal "true", whatever list is loaded.
     */
    @Override
    public String getBookListId() {
        return "true";
    }
}
