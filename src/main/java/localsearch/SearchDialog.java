/*
 * Shows a search panel pinned to the top of the screen that searches local books as the user
 * types. Each text change runs SearchBookStore's shared query and shows either the results through
 * SearchBookAdapter or a no-match message with the query highlighted. A tapped result goes to the
 * ItemSelectListener, and the tapped row is kept so fillReadPercent can update it later. On show,
 * if the QuanPinUpdate preference is still false, a QuanPinUpdater runs behind a loading dialog,
 * and its callback reaches the handler, which hides that dialog and opens the keyboard. onCreate
 * uses the contentView that the (Context, int) constructor inflates, and it calls configureWindow
 * before bindViews because bindViews sizes a button from the window manager.
 */
package localsearch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

import searchmodel.DownloadStatus;
import searchmodel.SearchBookHolder;
import util.ParseUtil;

public class SearchDialog extends Dialog
{
    public ListView resultList;
    public SearchBookAdapter adapter;
    public EditText searchInput;
    public InputMethodManager inputMethodManager;

    //VARIABLES
    public RelativeLayout noMatchLayout;
    public ThemeRelativeLayout backgroundLayout;
    public TextView promptText;
    /** 是否有文本的标记  */
    public boolean hasText;
    /**
     * Started at most once per dialog, the first time show finds pinyin setup unfinished.
     */
    public QuanPinUpdater quanPinInitializer;

    /** 控制图标 */
    public Button bookCityButton;
    /**
     * A transparent button as tall as the display that fills the area below the input; tapping it
     * dismisses the dialog, and it is visible only while the query is blank.
     */
    public Button dismissButton;
    public View dividerLine;
    /**
     * Shows the barcode icon while the input is empty and a delete icon once text exists.
     */
    public ImageView scanButton;
    public ImageView_EX_TH backButton;
    public  ThemeLinearLayout titleBar;

    /**
     * Set in configureWindow and read by bindViews, so the window has to be configured first.
     */
    public WindowManager windowManager;
    public Context context;
    /**
     * Only the (Context, int) constructor inflates this and sets context; onCreate passes it to
     * setContentView.
     */
    public View contentView;

    //LISTENERS
    public ItemSelectListener listener;

    /**
     * Setting null, as dismiss does, means taps on results reach no one.
     */
    public void setItemSelectListener(ItemSelectListener l)
    {
        this.listener = l;
    }

    public SearchDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.search_localbook_dialog, null);
    }
    
    /** 被点击的条目视图 */
    public View pendingView;

    public SearchDialog(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    public SearchDialog(Context paramContext)
    {
        super(paramContext);
    }

    @Override
    public void dismiss()
    {
        // Hides the list and the no-match panel, clears the query and the adapter, and drops the
        // listener, so a reused dialog starts empty and reports no old selections.
        hideResults();

        this.clearSearch();
        this.setItemSelectListener(null);

        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // While pinyin setup is unfinished, Back dismisses the dialog directly and consumes the
        // event; otherwise the event takes the normal dialog path.
        if (!(SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)))
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                this.dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // configureWindow has to run before bindViews, and addFooter runs before any adapter is
        // attached.
        setContentView(contentView);
        configureWindow();
        //绑定控件
        bindViews();
        setListeners();
        addFooter();
    }

    @Override
    public void show()
    {
        super.show();
        // Starts with the half-transparent background used while nothing is typed; the text
        // watcher switches to the list background once there is a query.
        resultList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
        applyTheme();
        if (!(SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)))
        {
            // The null check stops a second show from starting another updater while the first has
            // been created.
            if (quanPinInitializer == null)
            {
                APP.showLoadingDialog(APP.getString(R.string.search_quanpin_init), null, null);
                quanPinInitializer = new QuanPinUpdater();
                quanPinInitializer.setCallback(new QuanPinCallback()
                {
                    @Override
                    public void onFinished()
                    {
                        // Posts to the handler after 200 ms, so hiding the loading dialog and
                        // opening the keyboard happen on the thread that created the handler.
                        handler.sendEmptyMessageDelayed(0, 200);
                    }
                });
                quanPinInitializer.start();
            }
        }
        else
        {
            showSoftKeyboard();
        }
    }

    /**
     * The message contents are ignored. Any message hides the progress dialog, and the keyboard
     * opens only if the dialog is still showing, so a dialog dismissed during setup stays closed.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            APP.hideProgressDialog();
            if (SearchDialog.this.isShowing())
            {
                showSoftKeyboard();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s)
        {
            // Input of 10 or more characters only shows a toast; the text itself is not shortened
            // here.
            if (s.length() >= 10) {
                APP.showToast(R.string.search_input_limit);
            }
            // Shown first and hidden again below when the query has non-blank text, so the
            // tap-to-close area is there only while nothing is being searched.
            dismissButton.setVisibility(View.VISIBLE);
            // hasText follows the raw length, so spaces alone count as text and let the clear
            // button work even though no search runs.
            if (s.toString().length() != 0)
            {
                hasText = true;
                scanButton.setImageResource(R.drawable.search_delete_icon);
                dividerLine.setVisibility(View.INVISIBLE);
            }
            else
            {
                hasText = false;
                scanButton.setImageResource(R.drawable.barcode);
                dividerLine.setVisibility(View.VISIBLE);
            }
            // Blank or whitespace-only input hides both the list and the no-match panel without
            // querying.
            if (("".equals(s.toString())) || (s.toString().trim().length() == 0))
            {
                resultList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
                hideResults();
            }
            else
            {
                dismissButton.setVisibility(View.GONE);
                resultList.setBackgroundColor(APP.getResources().getColor(R.color.color_list_bg));
                // Runs the query on this thread with the untrimmed text; the store then holds the
                // new holder that the count check below reads.
                SearchBookStore.getInstance().search(s.toString());

                if ((SearchBookStore.getInstance().getResultHolder() != null) && (SearchBookStore.getInstance().getResultHolder().getCount() > 0))
                {
                    resultList.setVisibility(View.VISIBLE);
                    noMatchLayout.setVisibility(View.GONE);
                    // The first non-empty result creates and attaches the adapter and later ones
                    // only notify it; clearSearch sets it back to null, so the next search builds
                    // a new one.
                    if (adapter == null)
                    {
                        adapter = new SearchBookAdapter(context);
                        resultList.setAdapter(adapter);
                    }
                    else
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    promptText.setText(APP.getString(R.string.search_no_data) + s.toString() + APP.getString(R.string.search_no_data_other));
                    SpannableStringBuilder spn = new SpannableStringBuilder(promptText.getText().toString());
                    // The colour span covers only the echoed query: it starts right after the
                    // prefix and ends one query-length later. With a 3-character prefix and query
                    // "ab", the span runs from 3 to 5.
                    spn.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), APP.getString(R.string.search_no_data).length(), s.toString().length() + APP.getString(R.string.search_no_data).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    promptText.setText(spn);
                    resultList.setVisibility(View.GONE);
                    noMatchLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }
    };

    public View.OnClickListener bookCityClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                // Clicks that arrive before bindViews has run are ignored; an exception from the
                // event log or from opening the book city is printed, not thrown.
                if (resultList == null)
                {
                    return;
                }
                BEvent.event("search01");
                PluginFactory.openBookCity(APP.getCurrActivity());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener()
    {
        public void onClick(View paramView)
        {
            // With no text the button shows the barcode icon and this click does nothing; setting
            // empty text fires the watcher, which hides the results.
            if (hasText)
            {
                searchInput.setText("");
            }
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> list, View view, int position, long id)
        {
            // Keeps the tapped row so that a later fillReadPercent call with a null view can
            // update its read-status text.
            pendingView = view;
            SearchBookHolder holder = (SearchBookHolder)list.getItemAtPosition(position);
            if (listener != null)
            {
                listener.onItemSelected(holder);
            }
        }
    };

    private void bindViews()
    {
        this.resultList = (ListView)findViewById(R.id.lv_search_books);
        this.backgroundLayout = (ThemeRelativeLayout)findViewById(R.id.search_bg_ID);
        this.titleBar = (ThemeLinearLayout)findViewById(R.id.search_titlebar);
        this.searchInput = (EditText)findViewById(R.id.et_search);
        this.scanButton = (ImageView)findViewById(R.id.ibtn_scan);
        this.dismissButton = ((Button)findViewById(R.id.bt_dismiss));
        this.dividerLine = (findViewById(com.torbedor.read.R.id.line));
        this.noMatchLayout = ((RelativeLayout)findViewById(R.id.rl_search_nomatch));
        this.promptText = ((TextView)findViewById(R.id.tv_prompt));
        this.backButton = ((ImageView_EX_TH)findViewById(R.id.ibtn_back));
        this.bookCityButton = (Button)findViewById(R.id.bt_search_to_bookcity);
        // 任意地点关闭得改色
        dismissButton.setBackgroundColor(APP.getResources().getColor(R.color.transparent));
        // Sized to the full display height from windowManager, which configureWindow has to have
        // set already.
        dismissButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                windowManager.getDefaultDisplay().getHeight()));

        this.backButton.setScaleType(ImageView.ScaleType.CENTER);
    }

    private void setListeners()
    {
        bookCityButton.setOnClickListener(bookCityClickListener);
        // Clicks on the scan icon only clear the text.
        this.scanButton.setOnClickListener(clearClickListener);
        this.searchInput.addTextChangedListener(textWatcher);
        this.resultList.setOnItemClickListener(itemClickListener);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (inputMethodManager != null)
                {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                SearchDialog.this.dismiss();
            }
        });
        this.dismissButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                SearchDialog.this.dismiss();
            }
        });
        this.resultList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Touch scrolling (1) or flinging (2) hides the keyboard, and idle (0) leaves it
                // alone; inputMethodManager is the one showSoftKeyboard sets.
                if ((scrollState != 0) && ((scrollState == 1) || (scrollState == 2)))
                {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    private void configureWindow()
    {
        windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Takes the full display width and the display height less IMenu.MENU_HEAD_HEI, pinned to
        // the top, so a strip that tall stays uncovered at the bottom.
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        layoutParams.height = windowManager.getDefaultDisplay().getHeight() - IMenu.MENU_HEAD_HEI;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.TOP);
    }

    private void clearSearch()
    {
        // Setting empty text fires the watcher, which hides the results; detaching the adapter and
        // setting it to null makes the next search create a new one.
        searchInput.setText("");
        resultList.setAdapter(null);
        adapter = null;
    }

    /**
     * 显示键盘
     */
    private void showSoftKeyboard()
    {
        // Focuses the input and asks the window for the soft input, then fetches the input method
        // manager that the back button and the scroll listener later use to hide the keyboard.
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager)context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 增加footer界面
     */
    private void addFooter()
    {
        View footee =  View.inflate(context, R.layout.search_localbook_foot, null);
        Button gotoCity = (Button) footee.findViewById(R.id.bt_go_city);
        gotoCity.setOnClickListener(bookCityClickListener);
        // The footer repeats the book city action and is added before any adapter is attached,
        // which older platform releases require for footers.
        resultList.addFooterView(footee);
    }

    /** 重设皮肤 */
    public void applyTheme()
    {
        // show calls this every time, so a theme change made since the last show takes effect.
        this.backgroundLayout.refreshTheme();
        this.titleBar.refreshTheme();
        this.backButton.refreshTheme();
    }

    public void updateResultList()
    {
        // Needs an adapter that a search has already created. Both branches refresh the list, and
        // an empty adapter also swaps the list for the no-data prompt.
        if (adapter.getCount() != 0)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter.notifyDataSetChanged();
            promptText.setText(APP.getString(R.string.search_no_data_prompt));
            resultList.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideResults()
    {
        resultList.setVisibility(View.GONE);
        noMatchLayout.setVisibility(View.GONE);
    }

    public void fillReadPercent(View view, SearchBookHolder holder)
    {
        // Does nothing unless an adapter with data exists. The holder's read percent and position
        // are first reloaded from the database by bookPath and then written as text into the row's
        // read-status view.
        if(adapter != null ){
            if(adapter.getData() != null && adapter.getData().size() != 0 ){

                BookItem mBook = DBAdapter.getInstance().queryBook(holder.bookPath);
                holder.longText = mBook.mReadPercent + "";
                holder.gotoText = mBook.mReadPosition;

                TextView tv;
                // A null view means the row the user last tapped, kept in pendingView.
                if (view == null)
                {
                    tv = (TextView) ((LinearLayout)pendingView).findViewById(R.id.tv_book_readpercent);
                }
                else
                {
                    tv = (TextView) ((LinearLayout) view).findViewById(R.id.tv_book_readpercent);
                }
                // Download states 1 and 2 show the downloading or paused text and return early,
                // which leaves pendingView set.
                if (holder != null && holder.status.state == 1)
                {
                    tv.setText(APP.getString(R.string.search_downloading));
                    return;
                }
                if (holder != null && holder.status.state == 2)
                {
                    tv.setText(APP.getString(R.string.search_pausing));
                    return;
                }
                // Type 3 shows nothing, and types 1, 2 and 4 to 9 show the percent from longText.
                // Type 10 shows the chapter index from gotoText plus one, so index 4 reads as
                // chapter 5, and type 12 shows longText plus one as a page number. Other types
                // leave the text as it was.
                switch (holder.bookType)
                {
                    case 3:
                    {
                        tv.setText("");
                        break;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    {
                        tv.setText(APP.getString(R.string.search_read)
                                + SearchLocalBookUtil.formatPercent(Float.valueOf(ParseUtil.toFloat(holder.longText))) + "%");
                        break;
                    }
                    case 10:
                    {
                        int chapterIndex = Positon.createFromString(holder.gotoText).mChapIndex;
                        tv.setText(APP.getString(R.string.search_read_to) + (chapterIndex + 1) + APP.getString(R.string.search_chapter));
                        break;
                    }
                    case 12:
                    {
                        tv.setText(APP.getString(R.string.search_read_to) + SearchLocalBookUtil.formatPageNumber(Float.valueOf(ParseUtil.toFloat(holder.longText) + 1F)) + APP.getString(R.string.search_pager));
                        break;
                    }
                    default:
                        break;
                }
                // Cleared only on this path, after the row text has been written.
                pendingView = null;
            }
        }
    }

    /** 更新某本书的状态 */
    public void refreshBookItem(String bookId, boolean isUpdateAll)
    {
        // A null or empty id is ignored.
        if ((bookId == null) || (bookId.equals("")))
        {
            return;
        }
        // Searches only the rows now attached to the list, matched by the holder stored under
        // search_book_holder_tag; books scrolled out of view are not updated here.
        int count = resultList.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = resultList.getChildAt(i);
            if (view != null)
            {
                SearchBookHolder holder = (SearchBookHolder)view.getTag(R.id.search_book_holder_tag);
                if ((holder != null) && (holder.bookPath.equals(bookId)))
                {
                    DownloadStatus search = SearchBookStore.getInstance().getResultHolder().findStatus(holder.bookPath);

                    DownloadStatus local = holder.status;

                    // Copies download progress and state from the store's holder into the row's
                    // own status object, so fillReadPercent sees the current state.
                    local.progress = search.progress;
                    local.state = search.state;
                    if (TextUtils.isEmpty(holder.coverPath))
                    {
                        PATH.getCoverJpgByName(bookId);
                    }
                    fillReadPercent((LinearLayout) view, holder);
                    // Stops at the first row that shows this book.
                    return;
                }
            }
        }
    }
}
