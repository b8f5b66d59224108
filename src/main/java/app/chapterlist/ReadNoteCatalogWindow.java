/*
 * Builds and shows a tabbed side panel of bookmarks, highlight notes and chapters for one book,
 * and handles the actions started from those lists. showChapterList or showChapterListWithItem
 * creates the WindowUIChapList once and fills each pager through a setup method that attaches an
 * adapter and listeners; later showChapterList calls only refresh the chapter list. The adapters
 * and pagers are kept in fields, so the delete, edit and export methods reached through the
 * listener objects, each built with this instance, update the same lists and their empty-state
 * views. Deleting an item also queues a cloud sync key. Notes can be exported as plain text to a
 * file, sent through an Android share intent, or rendered into an HTML page from templates.
 */
package app.chapterlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.R;
import chm.ChapterEntry;
import ea.CloudSyncManager;
import ea.CloudSyncUtil;
import app.book.drm.BatchDownloadManager;
import util.StringUtils;
import app.security.TemplateReplacer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * One instance owns a single panel window: chapListWindow is created on the first show call and
 * reused afterwards, so the pagers and adapters stay bound to the book given at that first call,
 * while the book field is overwritten on every call.
 */
public final class ReadNoteCatalogWindow {
    WindowUIChapList chapListWindow;
    ViewGroup catalogPager;
    ViewGroup bookmarkPager;
    ViewGroup notePager;
    BaseBook book;
    private TreeAdapter chapterAdapter;
    BookmarkListAdapter bookmarkAdapter;
    NoteListAdapter noteAdapter;
    /**
     * Adapter of the chapter pager, either a TreeAdapter or a ChapterListAdapter depending on book
     * type, so code that needs list-specific behaviour tests it with instanceof, as
     * showChapterList does.
     */
    BaseListAdapter currentAdapter;
    private ZYMenuPopWindow menuPopWindow;
    private ListenerWindowStatus windowStatusListener;
    /**
     * HTML fragment rendered once per exported note; each $$name$$ placeholder (chaptername, time,
     * source, note) is filled by buildYoudaoNoteContent through TemplateReplacer.
     */
    private String noteTemplate = "<div style=\"font-size:10pt;padding:0 1em;\"><div style=\"border-bottom:1px dotted #ebebeb; padding:0.6em 0\"><div style=\"color:#999; font-size:9pt; margin-left:-11px; margin-bottom:5px; position:relative\"><em style=\"color:#e8554d; font-style:normal; margin-right:3px; font-size:9pt\">●</em>$$chaptername$$<span class=\"time\" style=\"position:absolute; right:0; top:2px;font-size:9pt\">$$time$$</span></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">原文：</span>$$source$$</div></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">笔记：</span>$$note$$</div></div></div></div>";
    /**
     * Reset to false each time the bookmark list is set up.
     */
    boolean listScrolled = false;
    private RenderConfig renderConfig;
    OnItemActionListener listener;
    /**
     * These listener objects are created once per instance and handed to the window in
     * showChapterList; each receives this so it can call back into the package-private methods
     * below.
     */
    private OnSelectListener pagerListener = new ChapterMenuDispatcher(this);
    private WindowUIChapList.DownloadProgressListener chapListListener = new ChapterListRefresher(this);

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setWindowStatusListener(ListenerWindowStatus windowStatusListener) {
        this.windowStatusListener = windowStatusListener;
    }

    /**
     * Tags the note editor's title, back icon and first two buttons with content descriptions. The
     * button tags are applied only when the button row has at least two children, so both indices
     * are known to exist.
     */
    private void setEditDialogDescriptions(UIShareEdit editDialog) {
        Util.setContentDesc(editDialog.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(editDialog.getTitleBar().getLeftIconView(), "back_button");
        if (editDialog.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(editDialog.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(editDialog.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }

    }

    /**
     * Chapters are loaded and the current catalog item is read on every call. The pagers are built
     * only when no window exists yet; otherwise only the chapter list's selection, items and empty
     * view are refreshed.
     */
    public synchronized void showChapterList(WindowControl win, BaseBook book, core doc, RenderConfig cfg) {
        this.book = book;
        this.renderConfig = cfg;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded before the branch, so the first build and the refresh path both work from the
        // same freshly loaded list.
        ArrayList<ChapterItem> chapterItems = book.loadChapters(true);
        ChapterItem curItem = (ChapterItem) doc.getCatalogItemCur();
        if (chapListWindow == null) {
            int bookType = book.getBookItem().mType;
            chapListWindow = new WindowUIChapList(APP.getAppContext(), book);
            ArrayList<View> pagerItemList = new ArrayList<View>();
            catalogPager = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            bookmarkPager = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager,
                    null);
            notePager = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager,
                    null);

            // The pager order (bookmarks, notes, chapters) matches the order of the tab string ids
            // passed to setTabs below.
            pagerItemList.add(bookmarkPager);
            pagerItemList.add(notePager);
            pagerItemList.add(catalogPager);

            // 设置笔记的ListView相关内容
            setupNoteAdapter(book, book.getHighlights(), notePager);
            // 设置书签的ListView相关内容
            setupBookmarkAdapter(book, book.getNotes(), bookmarkPager);
            // 设置目录的ListView相关内容
            setupChapterAdapter(book, curItem, chapterItems, catalogPager);

            chapListWindow.setPagers(pagerItemList);
            // The background image path is passed only when the render config uses one; otherwise
            // an empty string goes with the two colours.
            chapListWindow.setStyle(cfg.getBgColor(),
                    cfg.getTextColor(),
                    cfg.useBgImage ? cfg.bgImagePath
                            : "");
            chapListWindow.setTabs(new int[]{R.string.read_mark, R.string.read_bz,
                    R.string.read_chap});
            chapListWindow.setBookName(book.getBookItem().mName);
            chapListWindow.setBookAuthorName(book.getBookItem().mAuthor);
            // 900000008 identifies the chapter list window
            win.show(900000008,
                    chapListWindow);

            // In this first-build path the window has already been shown above, so the isShowing
            // check further down normally returns before a second show.
            chapListWindow.setChapListener(pagerListener,
                    chapListListener);
        } else {
            // 更新目录
            ListView listView = (ListView) catalogPager
                    .findViewById(R.id.list_id);
            // Selection and items are refreshed only when the adapter is a ChapterListAdapter; for
            // any other adapter only the empty view is re-evaluated.
            BaseListAdapter adapter = (BaseListAdapter) listView.getAdapter();
            if (adapter instanceof ChapterListAdapter) {
                listView.setSelection(findCurrentChapterIndex(curItem, chapterItems));
                // currentAdapter is the same object setupChapterAdapter bound to this ListView, so
                // the new items reach the visible list; the selection index is computed against
                // the same fresh list.
                currentAdapter.setItems(chapterItems);
                currentAdapter.notifyDataSetChanged();
            }
            updateEmptyView(currentAdapter, catalogPager);
        }
        // Assigned on every call, so a status listener set after the window was built still takes
        // effect.
        chapListWindow.setListenerWindowStatus(windowStatusListener);
        if (win.isShowing(900000008))
            return;
        win.show(900000008, chapListWindow);
    }

    /**
     * Two-tab variant with only bookmark and chapter pagers. It takes colours from app resources
     * rather than a render config and shows only level-0 chapters. Unlike showChapterList, it
     * never refreshes an existing window; it only shows it again when it is not already showing.
     */
    public synchronized void showChapterListWithItem(WindowControl win, BaseBook book, ChapterEntry chapterEntry) {
        this.book = book;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (chapListWindow == null) {
            chapListWindow = new WindowUIChapList(APP.getAppContext(), book);
            catalogPager = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager,
                    null);
            bookmarkPager = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager,
                    null);
            ArrayList<View> pagerItemList = new ArrayList<View>();
            pagerItemList.add(bookmarkPager);
            pagerItemList.add(catalogPager);
            // Filtering happens before setupChapterAdapter, so the current-item search in
            // findCurrentChapterIndex runs over the filtered list and its index matches the rows
            // shown.
            ArrayList<ChapterItem> chapterItems = book.loadChapters(true);
            ArrayList<ChapterItem> filterItems = filterTopLevelChapters(chapterItems);
            setupChapterAdapter(book, chapterEntry, filterItems, catalogPager);
            // 设置书签的ListView相关内容
            setupBookmarkAdapter(book, book.getNotes(), bookmarkPager);
            chapListWindow.setPagers(pagerItemList);
            chapListWindow.setStyle(
                    APP.getResources().getColor(R.color.color_list_bg),
                    APP.getResources().getColor(
                            R.color.color_font_default_hint),
                    "");
            chapListWindow.setTabs(new int[]{R.string.read_mark, R.string.read_chap});
            chapListWindow.setBookName(book.getBookItem().mName);
            chapListWindow.setBookAuthorName(book.getBookItem().mAuthor);
        }

        chapListWindow.setListenerWindowStatus(windowStatusListener);
        if (win.isShowing(900000008))
            return;
        win.show(900000008, chapListWindow);
    }

    /**
     * Keeps entries whose mLevel is 0 in their original order. For example, items at levels 0, 1,
     * 1, 0, 2 yield the first and fourth. The input list must not be null.
     */
    private ArrayList<ChapterItem> filterTopLevelChapters(ArrayList<ChapterItem> chapterEntries) {
        ArrayList<ChapterItem> filterItems = new ArrayList<>();
        for (ChapterItem item : chapterEntries) {
            if (item.mLevel == 0) {
                filterItems.add(item);
            }
        }
        return filterItems;
    }

    /**
     * For book types 3, 4 and 12 the text colour comes from the default hint colour resource,
     * otherwise from renderConfig, so renderConfig must already be set for the other types.
     */
    private void setupBookmarkAdapter(BaseBook book, ArrayList items, ViewGroup pager) {
        int colorFont = book.getBookItem().mType == 3
                || book.getBookItem().mType == 4
                || book.getBookItem().mType == 12
                ? APP.getResources().getColor(R.color.color_font_default_hint)
                : renderConfig.getTextColor();
        bookmarkAdapter = new BookmarkListAdapter(items, colorFont);
        ListView listView = (ListView) pager.findViewById(R.id.list_id);
        listView.setAdapter(bookmarkAdapter);
        bookmarkAdapter.notifyDataSetChanged();
        pager.setTag(bookmarkAdapter);
        listScrolled = false;
        listView.setOnItemClickListener(new BookmarkItemClickListener(this));
        listView.setOnItemLongClickListener(new ChapterLongClickListener(this));
        listView.setOnScrollListener(new ChapterScrollSaver(this));
        // The scroll restore is posted to the application handler rather than run immediately, so
        // it executes after this setup has finished and the adapter is attached.
        IreaderApplication.getInstance().getHandler().post(new ScrollPositionRestorer(this, listView));
        updateEmptyView(bookmarkAdapter, pager);
    }

    /**
     * Uses colour 0x000000 for book types 3, 4 and 12, otherwise renderConfig's text colour. The
     * position is restored at once from the static WindowUIChapList.notePosition and noteTop,
     * which are shared by every window instance.
     */
    private void setupNoteAdapter(BaseBook book, ArrayList items, ViewGroup pager) {
        int colorFont = book.getBookItem().mType == 3
                || book.getBookItem().mType == 4
                || book.getBookItem().mType == 12
                ? 0x000000
                : renderConfig.getTextColor();
        noteAdapter = new NoteListAdapter(book, items, colorFont);
        ListView listView = (ListView) pager.findViewById(R.id.list_id);
        listView.setAdapter(noteAdapter);
        listView.setSelectionFromTop(WindowUIChapList.notePosition, WindowUIChapList.noteTop);
        noteAdapter.notifyDataSetChanged();
        pager.setTag(noteAdapter);
        listView.setOnItemClickListener(new ChapterItemClickListener(this));
        listView.setOnItemLongClickListener(new ChapterItemLongClickListener(this));
        listView.setOnScrollListener(new ChapterScrollTracker(this));
        updateEmptyView(noteAdapter, pager);
    }

    /**
     * For type 10 the items are copied into a new ArrayList, an empty one when the input is null,
     * so the adapter does not receive the caller's list; other types pass the caller's list
     * itself. Type 3 gets a TreeAdapter; every other type gets a ChapterListAdapter.
     */
    private void setupChapterAdapter(BaseBook book, ChapterItem curItem, ArrayList chapterItems, ViewGroup pager) {
        ArrayList chapterItemsCopy = chapterItems;
        if (book.getBookItem().mType == 10) {
            chapterItemsCopy = new ArrayList<ChapterItem>();
            if (chapterItems != null) {
                chapterItemsCopy.addAll(chapterItems);
            }
        }
        if (book.getBookItem().mType == 3) {
            currentAdapter = new TreeAdapter(chapterItemsCopy, curItem);
        } else {
            int colorFont = book.getBookItem().mType == 3
                    || book.getBookItem().mType == 4
                    || book.getBookItem().mType == 12
                    ? 0x000000
                    : renderConfig.getTextColor();
            currentAdapter = new ChapterListAdapter(chapterItemsCopy, curItem, colorFont, this.book);
        }

        ListView listview = (ListView) pager.findViewById(R.id.list_id);
        listview.setAdapter(currentAdapter);
        currentAdapter.notifyDataSetChanged();
        pager.setTag(currentAdapter);
        listview.setOnItemClickListener(new ChapterClickListener(this));
        listview.setOnItemLongClickListener(new BookmarkLongClickListener(this));
        // The index is taken from the original list, whose order matches any copy made above, and
        // is 0 when the current item is null or not found.
        int index = findCurrentChapterIndex(curItem, chapterItems);
        listview.setSelection(index);
        updateEmptyView(currentAdapter, pager);
    }

    /**
     * Shows either the list or the empty placeholder, based on the adapter's count. The
     * placeholder icon and text are chosen by adapter class, and other adapter classes leave
     * whatever the layout already holds.
     */
    void updateEmptyView(BaseListAdapter adapter, ViewGroup contentView) {
        TextView txt = (TextView) contentView
                .findViewById(R.id.list_null_show_content_id);
        ImageView img = (ImageView) contentView
                .findViewById(R.id.list_null_show_img_id);
        if (adapter.getCount() == 0) {
            contentView.findViewById(R.id.list_id)
                    .setVisibility(View.GONE);
            contentView.findViewById(R.id.list_scrooll)
                    .setVisibility(View.VISIBLE);
            if (adapter instanceof BookmarkListAdapter) {
                img.setImageResource(R.drawable.bookmarks_empty_icon);
                txt.setText(R.string.tip_book_no_mark);
                Util.setContentDesc(txt, "bookmark_list_null");
            } else if (adapter instanceof NoteListAdapter) {
                img.setImageResource(R.drawable.book_description_empty_icon);
                txt.setText(R.string.tip_book_no_bz);
                Util.setContentDesc(txt, "notes_list_null");
            } else if (adapter instanceof ChapterListAdapter) {
                img.setImageResource(R.drawable.book_directory_empty_icon);
                txt.setText(R.string.tip_book_no_chap);
            }
        } else {
            contentView.findViewById(R.id.list_id)
                    .setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.list_scrooll)
                    .setVisibility(View.GONE);
        }
        // Called in both branches, so the window redraws after either visibility change.
        chapListWindow.refreshPages();
    }

    /**
     * Returns 0 when either argument is null or when nothing matches. For a ChapterEntry, every
     * list element is cast to ChapterEntry, and the result is the index of the latest directory
     * entry at or before the match, not the match itself. For example, with directories at 0 and 3
     * and the matching path at 5, the result is 3. A match that is itself a directory returns its
     * own index. Other item types match on equal getId.
     */
    private int findCurrentChapterIndex(ChapterItem cp, ArrayList<ChapterItem> list) {
        int index = 0;
        if (cp == null || list == null) {
            return index;
        }
        int count = list.size();
        int temp = 0;
        for (int i = 0; i < count; i++) {
            if (cp instanceof ChapterEntry) {
                ChapterEntry chapterEntry = (ChapterEntry) cp;
                ChapterEntry chapterEntry1 = (ChapterEntry) list.get(i);
                if (chapterEntry1.isDirectory()) {
                    temp = i;
                }
                // Elements with a null path are skipped. The current entry's path may be null
                // without throwing, because equals is called on the list element.
                if (chapterEntry1.getPath() != null && chapterEntry1.getPath().equals(chapterEntry.getPath())) {
                    index = temp;
                    break;
                }
            } else {
                long fileOffset = list.get(i)
                        .getId();
                if (fileOffset == cp.getId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Each call builds a new popup and stores it in menuPopWindow, replacing the earlier
     * reference. The later editor, delete and confirm steps dismiss this stored popup.
     */
    public void showMarkMenu(Activity act, Object item, View anchor) {
        menuPopWindow = new ZYMenuPopWindow(act, new int[0]);
        menuPopWindow.setMenus(IMenu.initMenuMark());
        menuPopWindow.setOnItemClick(new DeleteMarkClickListener(this, item));
        menuPopWindow.show(anchor);
    }

    /**
     * Same pattern as showMarkMenu, with the note menu items and a listener that also receives the
     * activity so it can open the editor.
     */
    public void showNoteMenu(Activity act, Object item, View anchor) {
        menuPopWindow = new ZYMenuPopWindow(act, new int[0]);
        Util.setContentDesc(menuPopWindow.contentView, "notes_menu_items");
        menuPopWindow.setMenus(IMenu.initMenuNote());
        menuPopWindow.setOnItemClick(new NoteMenuClickListener(this, act, item));
        menuPopWindow.show(anchor);
    }

    /**
     * Dismisses the last popup, then opens the share-edit dialog filled with the highlight's
     * summary and its remark, using an empty string when the remark is blank. When the read
     * config's mLanguage flag is set, a non-empty summary goes through core.convertStrFanJian with
     * mode 1. Only the local copy changes; lightNote.summary keeps its value.
     */
    void showNoteEditor(Activity act, Object item) {
        if (menuPopWindow != null) {
            menuPopWindow.dismiss();
        }
        BookHighLight lightNote = (BookHighLight) item;
        // A null item returns here, after the popup has already been dismissed.
        if (lightNote == null)
            return;
        String summary = lightNote.summary;
        if (ConfigMgr.getInstance().getReadConfig().mLanguage && !TextUtils.isEmpty(summary)) {
            summary = core.convertStrFanJian(summary, 1);
        }
        Bundle bundle = UIShareEdit.initBundle(APP.getString(R.string.read_bz), "",
                summary, "",
                "", StringUtils.isBlank(lightNote.remark) ? "" : lightNote.remark, false);
        UIShareEdit uiShareEdit = new UIShareEdit(APP.getCurrActivity(), R.array.alert_btn_light_note,
                new NoteEditListener(this, lightNote), bundle);
        uiShareEdit.setIconSummaryText(APP.getString(R.string.note_edit_content_title));
        uiShareEdit.show();
        setEditDialogDescriptions(uiShareEdit);
    }

    /**
     * Chooses the action by runtime type. A ReadState is deleted from the database by startTime
     * and a BookHighLight by id. In each case the cloud key is queued before the row is deleted,
     * then the adapter entry is removed and the empty view updated. Message 309 is sent only for
     * bookmarks, while 300 is sent on every call, even when the item matches neither type.
     */
    void deleteItem(Object item) {
        if (menuPopWindow != null) {
            menuPopWindow.dismiss();
        }
        if (item instanceof ReadState) {
            ReadState bookmark = (ReadState) item;
            shareBookmark(bookmark);
            DBAdapter.getInstance().deleteBookMark(bookmark.startTime);
            bookmarkAdapter.removeItem(item);
            bookmarkAdapter.notifyDataSetChanged();
            updateEmptyView(bookmarkAdapter, bookmarkPager);
            APP.sendEmptyMessage(309);
        } else if (item instanceof BookHighLight) {
            BookHighLight lightNote = (BookHighLight) item;
            shareHighLight(lightNote);
            DBAdapter.getInstance().deleteHighLight(lightNote.id);
            book.addHighlight(lightNote);
            noteAdapter.removeItem(item);
            noteAdapter.notifyDataSetChanged();
            updateEmptyView(noteAdapter, notePager);
        }
        APP.sendEmptyMessage(300);
    }

    /**
     * Shows a custom dialog titled with the tanks_tip string and the given summary as body;
     * DeleteConfirmListener receives the item the confirmed choice should act on.
     */
    void showConfirmDialog(Object item, String summary) {
        if (menuPopWindow != null) {
            menuPopWindow.dismiss();
        }
        APP.showDialog_custom(APP.getString(R.string.tanks_tip),
                summary, R.array.alert_btn_d,
                new DeleteConfirmListener(this, item), false, null);
    }

    /**
     * Skipped for book types 3 and 4 and when the book has no file key. The key joins the file key
     * with the bookmark summary, so two bookmarks in one book with the same summary produce the
     * same key. Bookmarks are queued under category 1 and highlights under 2.
     */
    private void shareBookmark(ReadState bookmark) {
        if (book.getBookItem().mType == 3 || book.getBookItem().mType == 4) {
            return;
        }

        String bookMd5 = CloudSyncUtil.fileKeyOf(book.getBookItem());
        if (StringUtils.isEmpty(bookMd5)) {
            return;
        }
        String bookmarkKey = CloudSyncUtil.joinKey2(bookMd5, bookmark.summary);
        ArrayList<String> bookmarkKeyList = new ArrayList<>();
        bookmarkKeyList.add(bookmarkKey);
        CloudSyncManager.getInstance().addDrawNotes(1, bookMd5, bookmarkKeyList);
    }

    /**
     * The key joins the file key with the start and end positions, so it identifies the highlight
     * by its range rather than by its text or database id.
     */
    private void shareHighLight(BookHighLight lightNote) {
        if (book.getBookItem().mType == 3 || book.getBookItem().mType == 4) {
            return;
        }

        String bookMd5 = CloudSyncUtil.fileKeyOf(book.getBookItem());
        if (StringUtils.isEmpty(bookMd5)) {
            return;
        }
        String noteKey = CloudSyncUtil.joinKey3(bookMd5, lightNote.positionS, lightNote.positionE);
        ArrayList<String> noteKeyList = new ArrayList<>();
        noteKeyList.add(noteKey);
        CloudSyncManager.getInstance().addDrawNotes(2, bookMd5, noteKeyList);
    }

    /**
     * Rebuilds the full key list from this book's bookmark rows and passes it to updateDrawNotes,
     * unlike shareBookmark, which adds one key through addDrawNotes. A null query result counts as
     * zero rows, so an empty list is still sent.
     */
    final void shareAllBookmarks() {
        if (book.getBookItem().mType == 3 || book.getBookItem().mType == 4) {
            return;
        }

        String bookMd5 = CloudSyncUtil.fileKeyOf(book.getBookItem());
        if (StringUtils.isEmpty(bookMd5)) {
            return;
        }
        String bookmarkKey;
        ArrayList<String> bookmarkKeyList = new ArrayList<>();
        ArrayList<ReadState> bookmarkList = DBAdapter.getInstance().queryBookMarksA(book.getBookItem().mID);
        int count = bookmarkList == null ? 0 : bookmarkList.size();
        ReadState bookmark;
        for (int i = 0; i < count; i++) {
            bookmark = bookmarkList.get(i);
            bookmarkKey = CloudSyncUtil.joinKey2(bookMd5, bookmark.summary);
            bookmarkKeyList.add(bookmarkKey);
        }
        CloudSyncManager.getInstance().updateDrawNotes(bookMd5, 1, bookmarkKeyList);
    }

    /**
     * Same as shareAllBookmarks, but reads highlight rows, builds range-based keys and sends them
     * under category 2.
     */
    final void shareAllHighLights() {
        if (book.getBookItem().mType == 3 || book.getBookItem().mType == 4) {
            return;
        }

        String bookMd5 = CloudSyncUtil.fileKeyOf(book.getBookItem());
        if (StringUtils.isEmpty(bookMd5)) {
            return;
        }
        String noteKey;
        ArrayList<String> noteKeyList = new ArrayList<>();
        ArrayList<BookHighLight> noteList = DBAdapter.getInstance().queryHighLightsList(book.getBookItem().mID);
        int count = noteList == null ? 0 : noteList.size();
        BookHighLight lightNote;
        for (int i = 0; i < count; i++) {
            lightNote = noteList.get(i);
            noteKey = CloudSyncUtil.joinKey3(bookMd5, lightNote.positionS, lightNote.positionE);
            noteKeyList.add(noteKey);

        }
        CloudSyncManager.getInstance().updateDrawNotes(bookMd5, 2, noteKeyList);
    }

    /**
     * Starts a batch download only for an OnlineBook, and only when no download of the same file
     * is already running. The start chapter comes from the last reading position, or 0 when there
     * is none, and advances past chapters that do not need caching, stopping at getCurrentPage.
     * For example, with the last position in chapter 2, a current page of 6, and chapters 2 and 3
     * not needing cache, startIndex becomes 4. getCurrentPage is passed as the final argument.
     */
    final void startBookDownload() {
        BookItem bookItem = book.getBookItem();
        int startIndex;
        int book_id = bookItem.mBookID;
        String book_url = bookItem.mFile;
        if (BatchDownloadManager.getInstance().isDownloading(book_url)) {
            APP.showToast(R.string.chap_download_ing);
            return;
        }
        String lastPos = book.getLastPosition();
        if (book instanceof OnlineBook) {
            OnlineBook onlineBook = (OnlineBook) book;
            startIndex = StringUtils.isBlank(lastPos) ? 0 : core.getPositionChapIndex(lastPos);
            // skip chapters that do not need caching
            while (startIndex < book.getCurrentPage() && !onlineBook.isChapNeedCache(startIndex)) {
                ++startIndex;
            }
        } else {
            return;
        }
        BatchDownloadManager.getInstance().startBatchDownload(book_id, startIndex, book_url, book.getCurrentPage());
    }

    /**
     * Logs the event with book id and name before any check, so it is recorded even when there are
     * no notes. With notes present, it opens a context menu whose choice is handled by
     * SlideMenuClickListener.
     */
    final void exportNotes() {
        HashMap<String, String> pToI = new HashMap<String, String>();
        pToI.put("bid", String.valueOf(book.getBookItem().mBookID));
        pToI.put("name", book.getBookItem().mName);
        BEvent.event("bkmu090101", pToI);
        int count = noteAdapter.getCount();
        if (count <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        ZYContextMenu menu = new ZYContextMenu(APP.getCurrActivity());
        menu.build(IMenu.initAliquotDAOCHU(), 19,
                new SlideMenuClickListener(this, menu));
    }

    /**
     * With no current activity it returns silently. Without a network it shows the network error.
     * When both remark and content are non-empty it shows nothing. If either is empty, it shows
     * the export failure toast.
     */
    final void checkExportState(String remark, String content) {
        Activity activity = APP.getCurrActivity();
        if (activity == null)
            return;
        int netType = Device.getNetType(activity);
        // -1 means no network
        if (netType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(content)) {
            return;
        }

        APP.showToast(R.string.export_fail);
    }

    /**
     * Walks the note adapter from last to first, so notes appear in reverse adapter order, and
     * skips notes without a start position. Each note adds four CRLF-ended lines: date, summary,
     * remark (empty when missing) and a blank separator. For example, two notes give eight lines.
     * Any exception ends the loop and returns the text built so far.
     */
    final String buildNotesText() {
        StringBuilder displayResultVec = new StringBuilder();
        try {
            List bookHighLights = noteAdapter.getItems();
            for (int i = noteAdapter.getCount() - 1; i >= 0; i--) {
                BookHighLight lightNote = (BookHighLight) bookHighLights.get(i);
                if (!StringUtils.isEmpty(lightNote.positionS)) {
                    // The style field is passed to DateFormat.format as the time value and printed
                    // as yyyy-MM-dd.
                    displayResultVec.append((String) DateFormat.format("yyyy-MM-dd", lightNote.style));
                    displayResultVec.append("\r\n");
                    displayResultVec.append(APP.getAppContext().getString(R.string.note_edit_content_title)
                            + lightNote.summary);
                    displayResultVec.append("\r\n");
                    displayResultVec.append(APP.getAppContext().getString(R.string.cloud_book_remark_title)
                            + (StringUtils.isEmpty(lightNote.remark) ? "" : lightNote.remark));
                    displayResultVec.append("\r\n");
                    displayResultVec.append("\r\n");
                }
            }
        } catch (Exception e) {
            // return whatever was built before the failure
        }
        return displayResultVec.toString();
    }

    /**
     * Writes content as UTF-8 to a .txt file named after the book file without its extension plus
     * the note label, inside the notebook directory, which is created when missing. Nothing
     * happens when there are no notes or the content is empty. Failures are printed, and the
     * stream is closed in finally on every path.
     */
    void saveNotesToFile(String content) {
        String fileName;
        FileOutputStream out = null;
        try {
            if (noteAdapter.getCount() == 0 || StringUtils.isEmpty(content)) {
                return;
            }
            String noteBookPath = PATH.getNoteBook();
            if (!FILE.isDirExist(noteBookPath)) {
                FILE.createDir(noteBookPath);
            }
            fileName = FILE.getNameNoPostfix(book.getBookItem().mFile)
                    + "-" + APP.getString(R.string.read_bz);
            // 写入文件
            File file = new File(noteBookPath + fileName + ".txt");
            // If the file already exists, createNewFile returns false and the FileOutputStream
            // below truncates it, so an export replaces any earlier one with the same name.
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            String filePathName = "iReaderOversea/NoteBook/" + fileName;
            String mess = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC),
                    filePathName);
            APP.showDialog_OK(
                    APP.getString(R.string.cloud_my_notebook_edit_daochu),
                    mess, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(out);
        }
    }

    /**
     * Sends plain text, with the title as subject, through ACTION_SEND. Empty content returns
     * early. Any exception, such as no current activity or no app to handle the intent, is printed
     * and swallowed.
     */
    void shareText(String title, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            Intent chooser = Intent.createChooser(shareIntent, title);
            if (chooser == null) {
                return;
            }

            APP.getCurrActivity().startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an HTML page of all notes. Each note with a start position renders noteTemplate, in
     * reverse adapter order as in buildNotesText. The joined fragments fill the content slot of a
     * page template read from a raw resource, together with the cleaned book name and the author.
     * Returns null when the resource stream is null or when reading or replacing throws.
     */
    final String buildYoudaoNoteContent() {
        // The placeholder keys are extracted once and reused for every note.
        Set<String> keySet = TemplateReplacer.extractKeys(noteTemplate, "$$");
        List bookHighLights = noteAdapter.getItems();
        int noteCount = noteAdapter.getCount();
        HashMap<String, String> varTable = new HashMap<>();
        StringBuilder allNotes = new StringBuilder();

        for (int i = noteCount - 1; i >= 0; i--) {
            // Cleared for each note, so a previous note's value never carries over to one rendered
            // after it.
            varTable.clear();
            BookHighLight noteBook = (BookHighLight) bookHighLights.get(i);
            if (!StringUtils.isEmpty(noteBook.positionS)) {
                varTable.put("chaptername", book.getChapterName(noteBook.positionS));
                varTable.put("time", (String) DateFormat.format("yyyy-MM-dd", noteBook.style));
                varTable.put("source", noteBook.summary);
                varTable.put("note", noteBook.remark);

                allNotes.append(TemplateReplacer.replaceKeys(noteTemplate, varTable, keySet));
            }
        }
        String basicTxt = allNotes.toString();
        InputStream inputStream = APP.getAppContext().getResources().openRawResource(R.raw.youdaonote_templete);
        String siteTemplate;
        String pageContent;
        if (inputStream != null) {
            try {
                siteTemplate = Util.readString(inputStream);
                if (!TextUtils.isEmpty(siteTemplate)) {
                    // The same map is reused for the page-level keys; clearing it first drops the
                    // last note's values.
                    varTable.clear();
                    varTable.put("bookname", Util.getClearBookName(book.getBookItem().mName));
                    varTable.put("author", book.getBookItem().mAuthor);
                    varTable.put("content", basicTxt);
                }
                pageContent = TemplateReplacer.replaceTemplate(siteTemplate, varTable);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        return pageContent;
    }
}
