/*
 * Shows a full-width search dialog pinned to the top of the screen over a supplied list of local
 * files. It filters that list by typed keyword or by file types picked from a scan popup, and
 * shows the matches through a LocalFileAdapter. Tapping a match opens it in a reader chosen by its
 * kind; long-pressing offers add, rename or delete. The selection count passed to setFileCount
 * switches the header between browse and edit layouts. Deletes, adds and renames go through
 * LocalFileManager, post UI work to the given handler, show a progress dialog meanwhile, and
 * report results to a SearchCallback.
 */
package localbook;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.book.BookManager;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import app.bookshelf.ShelfDialogs;
import re.BaseContentDialog;
import app.reader.ui.ToastHelper;

public class LocalIndexSearchDialog extends BaseDialog {
   
    /**
     * Full unfiltered list from the owner; both filters only read it. The back button sets it to
     * null, after which every filter yields no matches.
     */
    public ArrayList<LocalFileItem> allBooks;
    /**
     * Current matches. Once created it is cleared and refilled rather than replaced, so the same
     * list object is handed to the adapter on every filter.
     */
    public ArrayList<LocalFileItem> searchResults;
    /**
     * Created lazily by the first filter run, so it is null until the text changes or a file type
     * is chosen.
     */
    public LocalFileAdapter adapter;
    public ZYShadowLinearLayout searchBar;
    public RelativeLayout titleLayout;
    public View backButton;
    public View scanButton;
    public EditText searchInput;
    public ImageView clearButton;
    public ListView bookList;
    public LinearLayout emptyView;
    public SearchTextView promptView;
    public Button bookcityButton;
    public View contentView;
    public InputMethodManager inputMethodManager;
    public Handler handler;
    public Activity activity;
    /**
     * Set once an open is attempted, including an office open that reported failure.
     */
    public boolean openedBook;
    /**
     * Holds the progress message dialog built by showMessageDialog for delete and add operations;
     * dismissRenameDialog closes it and sets it back to null.
     */
    public BaseContentDialog renameDialog;
    /**
     * Item last tapped or long-pressed; the long-press menu actions and renameSelectedBook act on
     * it.
     */
    public LocalFileItem selectedItem;
    /**
     * Selection count given to setFileCount; any value above zero means edit layout. The menu's
     * select-all toggle compares it with the adapter's selectable count.
     */
    public int fileCount;
    public TextView addCountText;
    public TextView checkAllButton;
    public View deleteButton;
    public TextView addButton;
    /**
     * Tracks which header layout is visible so enterEditMode and exitEditMode do nothing when
     * already in the requested state.
     */
    public boolean editMode;
    public View bookTopContent;
    public View editTopContent;
    public View editBottomContent;
    public View unselectButton;
    /**
     * Window height applied in onCreate; the width is always match-parent.
     */
    public int dialogHeight;
    public SearchCallback listener;
    /**
     * Lets the owner mirror changes in its own list. Each method is called before this dialog
     * posts its own UI updates to the handler.
     */
    public interface SearchCallback {
        void onBooksRemoved(ArrayList<LocalFileItem> books);
        void onBooksAdded(ArrayList<LocalFileItem> books);
        void onBookRenamed(String bookPath, String newTitle);
    }
 
    /**
     * Inflates the layout at once, but views are only looked up in onCreate, so view fields stay
     * null until the dialog is first shown.
     */
    public LocalIndexSearchDialog(Activity activity, ArrayList<LocalFileItem> books, Handler handler, SearchCallback listener, int height) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.allBooks = books;
        this.listener = listener;
        this.dialogHeight = height;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    /**
     * Same as the other constructor, with a window theme passed to the base dialog.
     */
    public LocalIndexSearchDialog(Activity activity, int theme, ArrayList<LocalFileItem> books, Handler handler, SearchCallback listener, int height) {
        super(activity, theme);
        this.activity = activity;
        this.handler = handler;
        this.allBooks = books;
        this.listener = listener;
        this.dialogHeight = height;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    @Override
    public void dismiss() {
        // The adapter exists only after a filter has run, hence the null check; leaving edit here
        // keeps a stale selection from reappearing on the next show.
        super.dismiss();
        if (adapter != null) {
            adapter.exitEdit();
        }
    }

    @Override
    public void show() {
        // super.show() runs first because on a first show it triggers onCreate, which binds
        // addCountText and the layout views used by setFileCount below.
        super.show();
        setFileCount(0);
        showSearchKeyboard();
    }

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.OPAQUE);
        this.setContentView(this.contentView);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // -1 is match-parent, so the dialog spans the screen width at the height given by the
        // owner, anchored to the top.
        attributes.width = -1;
        attributes.height = this.dialogHeight;
        this.getWindow().setGravity(Gravity.TOP);
        this.getWindow().setAttributes(attributes);
        // Views must be bound before listeners are attached and before updateAddCount dereferences
        // addCountText.
        this.bindViews();
        this.setupListeners();
        this.updateAddCount();
    }

    private void bindViews() {
        this.searchBar = this.findViewById(R.id.ll_search_bar);
        this.titleLayout = this.findViewById(R.id.public_title_layout_ID);
        this.backButton = this.findViewById(R.id.search_back);
        this.scanButton = this.findViewById(R.id.public_top_btn_r);
        this.clearButton = this.findViewById(R.id.ivDelete);
        // INVISIBLE rather than GONE keeps the clear icon's space, so the input does not resize as
        // text appears.
        this.clearButton.setVisibility(View.INVISIBLE);
        this.searchInput = this.findViewById(R.id.et_search);
        this.bookList = this.findViewById(R.id.lv_search_books);
        this.emptyView = this.findViewById(R.id.llNotResult);
        this.promptView = this.findViewById(R.id.tv_prompt);
        this.bookcityButton = this.findViewById(R.id.bt_search_to_bookcity);
        this.checkAllButton = this.findViewById(R.id.local_book_check_all);
        this.deleteButton = this.findViewById(R.id.local_book_delete);
        this.addButton = this.findViewById(R.id.local_book_add);
        this.addCountText = this.findViewById(R.id.local_book_add_num);
        this.unselectButton = this.findViewById(R.id.local_book_unselect);
        this.bookTopContent = this.findViewById(R.id.search_book_top_content);
        this.editTopContent = this.findViewById(R.id.search_edit_top_content);
        this.editBottomContent = this.findViewById(R.id.search_edit_bottom_content);
    }

    /**
     * Called with the current selection count: for example 3 switches to the edit layout with the
     * counter showing 3, and 0 returns to the browse layout.
     */
    public void setFileCount(int count) {
        this.fileCount = count;
        this.updateAddCount();
        if(this.fileCount > 0) {
            this.enterEditMode();
        } else {
            this.exitEditMode();
        }
    }

    private void updateAddCount() {
        // Formats the count into the localized counter text, e.g. 2 fills the string resource's
        // placeholder with 2.
        this.addCountText.setText(String.format(this.getContext().getResources().getString( R.string.file_add_num), Integer.valueOf(this.fileCount)));
    }

    private void setupListeners() {
        this.searchBar.setDispatchTouchListener(new callback.OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent event) {
                // On any press inside the search bar but outside the input's visible rectangle,
                // the keyboard is hidden; presses on the input keep it open.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    searchInput.getGlobalVisibleRect(rect);
                    if(!rect.contains(((int)event.getX()), ((int)event.getY()))) {
                        hideKeyboard();
                    }
                }
            }
        });
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; filtering then runs on every
                // edit, so results follow each keystroke.
                if(s.toString().length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }

                filterBooks(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering already happened as the text changed, so the search key only hides the
                // keyboard and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, closes the dialog and drops both list references; the
                // owner's list is not changed.
                if(inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
                searchResults = null;
                allBooks = null;
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        this.bookcityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a search event tagged with this dialog's position key, then opens the
                // online store search from the current activity. Failures are printed, not
                // propagated, and nothing happens without a current activity.
                try {
                    if(APP.getCurrActivity() == null) {
                        return;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("pos", "dialog_file_index_search");
                    BEvent.event("search", params);
                    PluginFactory.openBookStoreSearch(APP.getCurrActivity());
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.scanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The file-type popup drops below the title bar; its chosen types reach
                // TypeFilterListener, which runs filterByType.
                popup.FileScanPopup scanPopup = new popup.FileScanPopup(inflater.ViewInflater.inflate(IreaderApplication.getInstance(), R.layout.file_scan), false);
                scanPopup.setAnimationStyle(R.style.pop_top_in_animation);
                scanPopup.showAsDropDown(titleLayout, titleLayout.getWidth(), 0);
                scanPopup.setOnTypesSelectedListener(new TypeFilterListener());
            }
        });
        this.bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalFileAdapter adapter_ = ((LocalFileAdapter)bookList.getAdapter());
                selectedItem = adapter_.getItem(position);
                // Missing storage or low free space shows a toast and stops before any reader is
                // chosen.
                if(hasStorageError()) {
                    return;
                }

                Class cls = null;
                // Reader choice order: HTML books and documents, then PDF through a plugin loaded
                // by class name, then office files opened directly, and anything else in the text
                // reader.
                if(selectedItem.isHtmlBook() || selectedItem.isHtmlDocument()) {
                    cls = Activity_BookBrowser_HTML.class;
                }else if(selectedItem.isPdf()) {
                    // Without the PDF plugin the user is offered its download and nothing is
                    // opened.
                    if(PluginManager.isInstall("pluginwebdiff_pdf")){
                        try {
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            ClassLoader cloader = IreaderApplication.getInstance().getClassLoader();
                            cls = cloader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }else{
                        BookManager.getInstance().showPdfPluginDownload(activity);
                        return;
                    }
                }else if(selectedItem.isOffice()) {
                    // Office files never reach openBook below; this branch always returns. A
                    // failed open shows a toast, and a missing plugin shows a download dialog.
                    if(PluginFactory.createPlugin("plugin_office").isInstall(0, false)) {
                        boolean isOpen = office.OfficeOpener.open(selectedItem.filePath);
                        if(!isOpen){
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        openedBook = true;
                    } else {
                        PushRouter.showOfficeDownloadDialog();
                    }
                    return;
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }

                // Only the HTML, PDF and text branches reach here, each with its reader class set.
                BookManager.getInstance().openBook(activity, selectedItem.fileType, selectedItem.filePath, cls);
                openedBook = true;
            }
        });
        this.bookList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LocalFileAdapter adapter_ = (LocalFileAdapter) bookList.getAdapter();
                selectedItem = adapter_.getItem(position);
                // Null items and directories get no menu, but the long press is still consumed so
                // no normal click follows.
                if(selectedItem == null || selectedItem.isDirectory()) {
                    return true;
                }

                LocalFileItem book = selectedItem;
                // The add option appears only for books not yet added and whose book type is not
                // 11.
                boolean showAdd = !book.added && book.getBookType() != 11;
                showItemMenu(view, showAdd);
                return true;
            }
        });
        this.bookList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Dragging or flinging the list hides the keyboard so more results are visible;
                // idle and settling states leave it alone.
                if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.checkAllButton.setOnClickListener(clickListener);
        this.deleteButton.setOnClickListener(clickListener);
        this.addButton.setOnClickListener(clickListener);
        this.unselectButton.setOnClickListener(clickListener);

    }
    /**
     * Menu handler acting on the adapter's current selection. One branch toggles: when the
     * selectable count equals fileCount, everything is unselected, otherwise everything is
     * selected.
     */
    public callback.OnMenuItemClickListener menuListener = new callback.OnMenuItemClickListener() {
        public void onMenuItemClick(View view, menu.MenuItemInfo item) {
            switch(item.id) {
                case 1: {
                    deleteBooks(adapter.getSelectedItems(), false);
                    break;
                }
                case 3: {
                    if(adapter.getSelectableCount() == fileCount) {
                        adapter.unselectAll();
                    } else {
                        adapter.selectAll();
                    }
                    break;
                }
                case 4: {
                    confirmAddToShelf(adapter.getSelectedItems(),false);
                    break;
                }
            }
        }
    };


    /**
     * Restores the browse header and hides both edit bars; the adapter's own edit state is left
     * untouched here.
     */
    public void exitEditMode() {
        if(!this.editMode) {
            return;
        }

        this.editMode = false;
        this.editTopContent.setVisibility(View.GONE);
        this.editBottomContent.setVisibility(View.GONE);
        this.bookTopContent.setVisibility(View.VISIBLE);
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Shows both edit bars in place of the browse header.
     */
    private void enterEditMode() {
        if(this.editMode) {
            return;
        }

        this.editMode = true;
        this.editTopContent.setVisibility(View.VISIBLE);
        this.editBottomContent.setVisibility(View.VISIBLE);
        this.bookTopContent.setVisibility(View.GONE);
    }
    /**
     * Routes the edit-bar buttons by view id. Delete and add act on the adapter's selected items
     * with false as the flag; the long-press menu passes true for single items.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View church) {
            if(church.getId() == R.id.local_book_check_all) {
                adapter.selectAll();
            }else if(church.getId() == R.id.local_book_delete) {
                deleteBooks(adapter.getSelectedItems(),false);
            }else if(church.getId() == R.id.local_book_add) {
                confirmAddToShelf(adapter.getSelectedItems(),false);
            } else if(church.getId() == R.id.local_book_unselect) {
                adapter.unselectAll();
            }
        }
    };
    /**
     * The flag is passed straight through to LocalFileManager.delete. onStart shows the progress
     * dialog; onDeleted updates the model and owner first, then posts UI work to the handler.
     */
    private void deleteBooks(ArrayList<LocalFileItem> list, boolean b) {
        LocalFileManager.getInstance().delete(activity, list, new LocalFileManager.DeleteCallback() {
            @Override
            public void onDeleted(final ArrayList<LocalFileItem> deleted, final int fileType) {
                if(searchResults != null) {
                    // Removal depends on LocalFileItem equality between the deleted items and
                    // those held here.
                    searchResults.removeAll(deleted);
                }

                if(listener != null) {
                    listener.onBooksRemoved(deleted);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog closes before the toast, and the adapter is told the
                        // deleted file type before redrawing.
                        dismissRenameDialog();
                        APP.showToast(APP.getString(R.string.file_tip_delete));
                        adapter.onDeleted(fileType);
                        adapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog(APP.getString(R.string.delete_book));
                    }
                });
            }
        }, b);
    }

    /**
     * scan and append go straight to LocalFileManager.addToShelf. onStart shows the progress
     * dialog, and onAdded notifies the owner before posting the UI refresh.
     */
    private void addBooksToShelf(ArrayList<LocalFileItem> books, boolean scan, boolean append) {
        LocalFileManager.getInstance().addToShelf(books, new LocalFileManager.AddCallback() {
            @Override
            public void onAdded(final ArrayList<LocalFileItem> added, final int count) {
                if(listener != null) {
                    listener.onBooksAdded(added);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissRenameDialog();
                        // The added count fills an HTML-formatted string, e.g. 4 becomes part of
                        // the styled text, which is shown as a spanned toast.
                        APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), Integer.valueOf(count))));
                        // The adapter re-reads each item's shelf state so added books drop their
                        // add marker.
                        if(adapter != null) {
                            adapter.refreshShelfState();
                        }
                    }
                });
            }

            @Override
            public void onStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog(APP.getString(R.string.add_book_shelf));
                    }
                });
            }
        }, scan, append);
    }

    /**
     * Builds the long-press menu; the add entry is included only when showAdd is true. Single-item
     * actions wrap selectedItem in a one-element list so they reuse the batch add and delete
     * paths.
     */
    private void showItemMenu(View view, boolean showAdd) {
        ZYMenuPopWindow popup = new ZYMenuPopWindow();
        popup.setMenus(IMenu.initAliquotMenuLocal(showAdd));
        popup.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View church, int position, long id) {
                // add to bookshelf
                if(id == 2131821764L) {
                    if(selectedItem != null) {
                        ArrayList<LocalFileItem> books = new ArrayList<LocalFileItem>();
                        books.add(selectedItem);
                        confirmAddToShelf(books, true);
                    }
                // rename
                } else if(id == 2131821766L) {
                    if(selectedItem != null) {
                        renameSelectedBook();
                    }
                // delete
                } else if(id == 2131821765L) {
                    if(selectedItem != null) {
                        ArrayList<LocalFileItem> books = new ArrayList<LocalFileItem>();
                        books.add(selectedItem);
                        deleteBooks(books, true);
                    }
                }
            }
        });
        popup.show(view);
    }

    /**
     * Asks for confirmation first. Only event type 1 whose first value is true proceeds; the
     * second value, a Boolean, is logged as 1 or 0 and passed on as the append flag.
     */
    private void confirmAddToShelf(final ArrayList<LocalFileItem> books, final boolean scan) {
        ListenerDialogEvent listener = new ListenerDialogEvent() {
            @Override
            public void onEvent(int eventType, Object selectedIndex, Object extra2, int extra) {
                if((eventType == 1 && ((boolean)selectedIndex))) {
                    if(((Boolean)extra2).booleanValue()) {
                        BEvent.event("loadin_dir", 1);
                    }else {
                        BEvent.event("loadin_dir", 0);
                    }

                    LocalIndexSearchDialog.this.addBooksToShelf(books, scan, ((Boolean)extra2).booleanValue());
                }
            }
        };
        ShelfDialogs.getInstance().showConfirm(this.activity, R.array.alert_btn_d, APP.getString(R.string.tanks_tip),APP.getString(R.string.import_dir_content),listener);

    }

    /**
     * LocalFileManager handles the rename; on success the owner gets the old file path with the
     * new name, and the adapter updates its matching row.
     */
    private void renameSelectedBook() {
        LocalFileManager.getInstance().rename(activity, selectedItem, new LocalFileManager.RenameCallback() {
            @Override
            public void onRenamed(final LocalFileItem item, final String newName) {
                if(listener != null) {
                    listener.onBookRenamed(item.filePath, newName);
                }

                if(adapter != null) {
                    adapter.onRenamed(item, newName);
                }
            }
            
        });
    }

    /**
     * Null or empty type selections are ignored. The input is cleared before filtering, and
     * clearing the text itself triggers a keyword filter.
     */
    public class TypeFilterListener implements filetype.OnTypesSelectedListener {
        @Override
        public void onTypesSelected(String[] selectedTypes) {
            if (selectedTypes == null) return;
            if (selectedTypes.length == 0) return;

            searchInput.setText("");
            filterByType(selectedTypes);
        }
    }

    /**
     * Sets the field to null as well, so the next showMessageDialog builds a fresh dialog.
     */
    private void dismissRenameDialog() {
        if(this.renameDialog != null && this.renameDialog.isShowing()) {
            this.renameDialog.dismiss();
        }

        this.renameDialog = null;
    }



    /**
     * Each call resets the selection and edit state, then rebuilds the matches from allBooks. An
     * empty keyword leaves no matches but still shows the list rather than the no-result view.
     */
    private void filterBooks(String keyword) {
        setFileCount(0);
        if(adapter != null) {
            adapter.exitEdit();
        }

        if(searchResults == null) {
            searchResults = new ArrayList<LocalFileItem>();
        } else {
            searchResults.clear();
        }

        if(!TextUtils.isEmpty(keyword)) {
            if(allBooks != null && allBooks.size() > 0) {
                Iterator iterator = allBooks.iterator();
                while(iterator.hasNext()) {
                    LocalFileItem book = (LocalFileItem)iterator.next();
                    // Directories never match, and books with an empty fileName are skipped even
                    // when their searchKey would match.
                    if(book.isDirectory()) {
                        continue;
                    }
                    if(!TextUtils.isEmpty(book.fileName)) {
                        // fileName is matched case-sensitively; otherwise searchKey is tried
                        // against the upper-cased keyword. For example, "ab" matches "Cabin" by
                        // name, or a searchKey containing "AB".
                        if(book.fileName.contains(keyword)) {
                            this.searchResults.add(book);
                            continue;
                        }

                        if(!TextUtils.isEmpty(book.searchKey)) {
                            if(book.searchKey.contains(keyword.toUpperCase())) {
                                this.searchResults.add(book);
                            }
                        }
                    }
                }
            }
        }

        // The first filter creates the adapter in mode 1 and attaches it; later filters pass the
        // same refilled list.
        if(adapter == null) {
            adapter = new LocalFileAdapter(this.searchResults, handler, 1);
            bookList.setAdapter(adapter);
        } else {
            adapter.setItems(this.searchResults);
        }

        updateAddCount();
        if(!TextUtils.isEmpty(keyword)) {
            if(searchResults !=null && searchResults.size()>0){
                bookList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else{
                bookList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                String text = APP.getString(R.string.search_keywords_null);
                // The keyword is wrapped in quotes, inserted into the no-result message and
                // highlighted, e.g. "xyz" appears highlighted in that text.
                String lowKey = "\"" + keyword + "\"";
                promptView.setHighlightText(String.format(text,lowKey),lowKey);
            }
        }else{
            bookList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same reset as filterBooks, but matches files whose type is in the chosen set. List and
     * empty-view visibility are not changed here.
     */
    private void filterByType(String[] types) {
        setFileCount(0);
        if(adapter != null) {
            adapter.exitEdit();
        }

        if(searchResults == null) {
            searchResults = new ArrayList<LocalFileItem>();
        } else {
            searchResults.clear();
        }

        // Maps type names to file-type codes by position. Names not listed leave their slot at the
        // array default of 0.
        int[] typeCodes = new int[types.length];
        for(int i = 0; i < types.length; ++i) {
            if(types[i].equals("EBK2")) {
                typeCodes[i] = 8;
            } else if(types[i].equals("EBK3")) {
                typeCodes[i] = 11;
            } else if(types[i].equals("TXT")) {
                typeCodes[i] = 4;
            } else if(types[i].equals("EPUB")) {
                typeCodes[i] = 10;
            } else if(types[i].equals("CHM")) {
                typeCodes[i] = 2;
            } else if(types[i].equals("UMD")) {
                typeCodes[i] = 5;
            } else if(types[i].equals("PDF")) {
                typeCodes[i] = 12;
            }
        }

        if(allBooks != null && allBooks.size() > 0) {
            Iterator i = allBooks.iterator();
            while(i.hasNext()) {
                LocalFileItem book = (LocalFileItem)i.next();
                if(book.isDirectory()) {
                    continue;
                }

                // Example: {"TXT","PDF"} gives {4,12}; a book with fileType 12 matches the second
                // code and is added once because of the break.
                for(int j = 0; j < typeCodes.length; ++j) {
                    if(book.fileType == typeCodes[j]) {
                        searchResults.add(book);
                        break;
                    }
                }
            }
        }

        if(adapter == null) {
            adapter = new LocalFileAdapter(searchResults, handler, 1);
            bookList.setAdapter(adapter);
        } else {
            adapter.setItems(searchResults);
        }

        updateAddCount();
    }

    /**
     * Returns true after showing a toast for a missing card or too little free space, and false
     * only when both checks pass.
     */
    private boolean hasStorageError() {
        boolean hasError = true;
        if(!SDCARD.hasSdCard()) {
            ToastHelper.show(R.string.tip_sdcard_error);
        } else if(!SDCARD.hasEnoughSpace()) {
            ToastHelper.show(R.string.storage_not_min_freeSpcae);
        } else {
            hasError = false;
        }

        return hasError;
    }

    /**
     * Reuses one dialog and updates its message, showing it only if hidden. However it closes,
     * through dismissRenameDialog or by the user, the dismiss listener clears LocalFileManager's
     * busy and pending flags.
     */
    private void showMessageDialog(String title) {
        if(this.renameDialog == null) {
            this.renameDialog = new BaseContentDialog(this.activity);
            this.renameDialog.setMessage(title);
        } else {
            this.renameDialog.setMessage(title);
        }

        if(!this.renameDialog.isShowing()) {
            this.renameDialog.show();
        }

        this.renameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                LocalFileManager.getInstance().busy = false;
                LocalFileManager.getInstance().pending = false;
            }
        });
    }



    private void hideKeyboard() {
        // The manager is fetched only in showSearchKeyboard, so this does nothing before the first
        // show.
        if(this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Gives the search input focus, sets the window's soft-input mode and asks the input method
     * manager to show the keyboard for the input.
     */
    private void showSearchKeyboard() {
        this.searchInput.setFocusableInTouchMode(true);
        this.searchInput.requestFocus();
        this.getWindow().setSoftInputMode(36);
        this.inputMethodManager = ((InputMethodManager)this.activity.getSystemService("input_method"));
        this.inputMethodManager.showSoftInput(this.searchInput, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
   }

    

    @Override
    public void onBackPressed() {
        // In edit mode, back first restores the browse header and clears the adapter's edit state;
        // only a back press outside edit mode closes the dialog.
        if(this.editMode) {
            this.exitEditMode();
            adapter.exitEdit();
            return;
        }
        super.onBackPressed();
    }
}
