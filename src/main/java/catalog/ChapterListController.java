/*
 * Builds and runs the reader's catalog popup, a paged window with chapter, bookmark and, in one
 * variant, note lists, and routes row taps, long presses and menu actions back to the caller.
 * Either showChapterList or showBookmarkList must run first: it stores the BookReader, creates the
 * WindowUIChapList and its pages once, and binds adapters through setupChapterPage,
 * setupBookmarkPage and setupNotePage. Later calls only refresh the chapter selection and show the
 * window again. Deletions go through deleteItem or confirmDelete, which update sync records, the
 * database, the reader, the adapters and the empty-state views together. Notes can be written to a
 * text file, shared as text, or merged into HTML through two templates with $$-delimited keys.
 */
package catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.IShareEdit;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BookItem;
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

import chapter.GroupChapterItem;

import reader.BookMark;
import fk.BookReader;
import reader.OnlineBookReader;

import sync.NoteSyncManager;
import sync.SyncKeys;

import util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.reader.download.BookDownloader;

import app.security.TemplateReplacer;

public final class ChapterListController {
    public WindowUIChapList chapterListWindow;
    public GroupedChapterAdapter bookChapterAdapter;
    public BookmarkAdapter bookmarkAdapter;
    public NoteAdapter noteAdapter;
    /**
     * Adapter bound to the chapter page, set by setupChapterPage to a GroupedChapterAdapter or a
     * ChapterAdapter; the sort, click and long-press handlers and the refresh in showChapterList
     * all read it.
     */
    public BaseCatalogAdapter currentAdapter;
    public ViewGroup chapterPage;
    public ViewGroup bookmarkPage;
    public ViewGroup notePage;
    public BookReader bookReader;
    public OnCatalogItemListener itemListener;
    public RenderConfig renderConfig;
    public ZYMenuPopWindow menuWindow;
    public ListenerWindowStatus windowStatusListener;
    public int charCount;
    /**
     * Index of the first chapter that needed downloading when the current download began;
     * onDownloadProgress measures the percentage from here and resets it to 0 once every chapter
     * is present.
     */
    public int downloadBaseIndex;
    /**
     * Stays false until the posted runnable in setupBookmarkPage restores the saved bookmark
     * scroll offset, so onScroll events fired while the list first lays out cannot overwrite
     * markPosition and markTop with the top of the list.
     */
    public boolean scrollReady = false;

    /**
     * Per-note HTML fragment whose $$chaptername$$, $$time$$, $$source$$ and $$note$$ keys
     * buildNoteHtml fills once for each note; the two grey labels head the quoted source text and
     * the user's note.
     */
    public String noteHtmlTemplate = "<div style=\"font-size:10pt;padding:0 1em;\">"
            + "<div style=\"border-bottom:1px dotted #ebebeb; padding:0.6em 0\">"
            + "<div style=\"color:#999; font-size:9pt; margin-left:-11px; margin-bottom:5px; position:relative\">"
            + "<em style=\"color:#e8554d; font-style:normal; margin-right:3px; font-size:9pt\">●</em>$$chaptername$$"
            + "<span class=\"time\" style=\"position:absolute; right:0; top:2px;font-size:9pt\">$$time$$</span>"
            + "</div>"
            + "<div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">原文：</span>$$source$$</div></div>"
            + "<div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">笔记：</span>$$note$$</div></div>"
            + "</div></div>";

    /**
     * Handed to the window through setListeners; category 1 starts a chapter download, 2 opens the
     * note export menu, and any other value does nothing.
     */
    public OnTabActionListener tabSelectListener = category -> {
        switch (category) {
            case 1:
                downloadChapters();
                break;
            case 2:
                showExportMenu();
                break;
        }
    };

    public WindowUIChapList.DownloadListener downloadProgressListener = new WindowUIChapList.DownloadListener() {
        @Override
        public void onProgress(int downloadedCount, int totalCount) {
            ListView listView = chapterPage.findViewById(R.id.list_id);
            int itemCount = listView.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = listView.getChildAt(i);
                ChapterAdapter.ViewHolder holder = (ChapterAdapter.ViewHolder) view.getTag();
                if (holder.downloadStatus != null) {
                    holder.updateDownloadStatus();
                }
            }
        }
    };

    /**
     * Finds the first chapter at or after the reading position that still needs downloading and
     * starts a batch download from it through the end of the book.
     */
    private void downloadChapters() {
        BookItem bookItem = bookReader.getBookItem();
        int bookId = bookItem.mBookID;
        // A download already running for this book file only raises a toast, so two downloads
        // never run for the same file.
        if (BookDownloader.getInstance().isDownloading(bookItem.mFile)) {
            APP.showToast(R.string.chap_download_ing);
            return;
        }

        int currentChapterIndex = 0;
        String position = bookReader.getPositionString();
        // Only online books can be downloaded; every other reader returns here without a toast.
        if (!(bookReader instanceof OnlineBookReader)) {
            return;
        }
        // A blank position string leaves the scan starting at chapter 0.
        if (!StringUtils.isBlank(position)) {
            currentChapterIndex = core.getPositionChapIndex(position);
        }

        int nextChapterIndex = currentChapterIndex;
        boolean canDownload = false;
        // getParagraphCount serves as the chapter count. Example: reader at chapter 5, chapters 5
        // and 6 present, 7 missing, so downloadBaseIndex becomes 7 and the download starts there.
        while (nextChapterIndex < bookReader.getParagraphCount()) {
            if (((OnlineBookReader) bookReader).needsDownload(nextChapterIndex)) {
                downloadBaseIndex = nextChapterIndex;
                canDownload = true;
                break;
            }
            nextChapterIndex++;
        }

        // No missing chapter from the reading position onward means the book is already complete,
        // so the success toast shows instead.
        if (!canDownload) {
            APP.showToast(R.string.chap_download_success);
            return;
        }

        BookDownloader.getInstance().download(bookId, nextChapterIndex, bookItem.mFile, bookReader.getParagraphCount());
    }

    /**
     * Sends the sync layer one key per highlight of this book, built from each highlight's start
     * and end positions, under category 2 (bookmarks use 1) so the server side can drop them all.
     */
    private void syncHighLights() {
        // Book types 3 and 4 are never synced, and books without a sync key return on the next
        // check.
        if (bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4)
            return;
        String bookKey = SyncKeys.getBookKey(bookReader.getBookItem());
        if (StringUtils.isEmpty(bookKey))
            return;
        ArrayList<String> recordList = new ArrayList<>();
        // Must run before the database rows are deleted, because the keys come from the stored
        // highlights; a null result is treated as an empty list.
        ArrayList<BookHighLight> highLights = DBAdapter.getInstance().queryHighLightsList(bookReader.getBookItem().mID);
        int count = highLights == null ? 0 : highLights.size();
        for (int i = 0; i < count; i++) {
            BookHighLight highLight = highLights.get(i);
            String record = SyncKeys.getHighLightKey(bookKey, highLight.positionS, highLight.positionE);
            recordList.add(record);
        }

        NoteSyncManager.getInstance().syncDeleteAll(bookKey, 2, recordList);
    }

    /**
     * Returns an HTML document of all notes, or null if the raw template cannot be read or filling
     * it throws.
     */
    private String buildNoteHtml() {
        // Keys are extracted once and reused for every note, since every note uses the same
        // fragment template.
        Set<String> keys = TemplateReplacer.extractKeys(noteHtmlTemplate, "$$");
        List list = noteAdapter.getList();
        int count = noteAdapter.getCount();
        HashMap<String, String> values = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Walks the adapter list from last to first, so notes appear in reverse adapter order; the
        // map is cleared each pass so no value carries over from the previous note.
        for (int i = count - 1; i >= 0; i--) {
            values.clear();
            BookHighLight highLight = (BookHighLight) list.get(i);
            // Entries without a start position have no chapter to name and are left out.
            if (StringUtils.isEmpty(highLight.positionS))
                continue;
            values.put("chaptername", bookReader.getChapterName(highLight.positionS));
            // The highlight's style field is formatted as a date, e.g. a millisecond timestamp
            // becomes text like 2020-01-31.
            values.put("time", (String) DateFormat.format("yyyy-MM-dd", highLight.style));
            values.put("source", highLight.summary);
            values.put("note", highLight.remark);
            builder.append(TemplateReplacer.replaceKeys(noteHtmlTemplate, values, keys));
        }

        String bodyContent = builder.toString();
        InputStream input = APP.getAppContext().getResources().openRawResource(R.raw.youdaonote_templete);
        if (input == null)
            return null;
        try {
            // The outer template receives the book name, author and the concatenated note
            // fragments as its content value.
            String template = Util.readString(input);
            if (!TextUtils.isEmpty(template)) {
                values.clear();
                values.put("bookname", Util.getClearBookName(bookReader.getBookItem().mName));
                values.put("author", bookReader.getBookItem().mAuthor);
                values.put("content", bodyContent);
            }
            return TemplateReplacer.replaceTemplate(template, values);
        } catch (Exception e) {
            return null;
        }
    }

    public void setCharCount(int count) {
        charCount = count;
    }

    private void syncBookmarks() {
        if (bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4)
            return;

        String bookKey = SyncKeys.getBookKey(bookReader.getBookItem());
        if (StringUtils.isEmpty(bookKey))
            return;
        ArrayList<String> recordList = new ArrayList<>();
        ArrayList<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(bookReader.getBookItem().mID);
        int count = marks == null ? 0 : marks.size();
        for (int i = 0; i < count; i++) {
            BookMark mark = marks.get(i);
            String record = SyncKeys.getMarkKey(bookKey, mark.position);
            recordList.add(record);
        }

        NoteSyncManager.getInstance().syncDeleteAll(bookKey, 1, recordList);
    }

    /**
     * Binds the note list: creates the NoteAdapter, restores the saved scroll offset, wires taps
     * and long presses to itemListener, and keeps the offset updated while scrolling.
     */
    private void setupNotePage(BookReader reader, ArrayList notes, ViewGroup page) {
        // Book types 3, 4 and 12 pass 0 as the font color; other types use the render config's
        // color, so renderConfig must be set before this runs.
        int fontColor = reader.getBookItem().mType == 3 || reader.getBookItem().mType == 4 || reader.getBookItem().mType == 12 ?
                0 :
                renderConfig.getFontColor();
        noteAdapter = new NoteAdapter(reader, notes, fontColor);

        ListView listView = page.findViewById(R.id.list_id);
        listView.setAdapter(noteAdapter);
        // notePosition and noteTop are static on WindowUIChapList, so the scroll offset outlives
        // this controller's views.
        listView.setSelectionFromTop(WindowUIChapList.notePosition, WindowUIChapList.noteTop);
        noteAdapter.notifyDataSetChanged();
        page.setTag(noteAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before the listener runs, so the caller acts on the note with
                // the catalog already dismissed.
                chapterListWindow.close();
                if (itemListener != null) {
                    itemListener.onItemClick(noteAdapter.getItem(position), noteAdapter, position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(view, noteAdapter.getItem(position), noteAdapter, position);
                }
                // Returning true consumes the long press so a normal tap is not also delivered.
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt(0) is only read when at least one row is attached; its top is the
                // pixel offset that setSelectionFromTop restores.
                if (view != null && view.getChildCount() != 0) {
                    WindowUIChapList.notePosition = firstVisibleItem;
                    WindowUIChapList.noteTop = view.getChildAt(0).getTop();
                }
            }
        });

        updateEmptyView(noteAdapter, page);
    }

    public void setWindowStatusListener(ListenerWindowStatus listener) {
        windowStatusListener = listener;
    }

    public void setItemListener(OnCatalogItemListener listener) {
        itemListener = listener;
    }

    /**
     * Returns the row index to select for a chapter, or 0 when either argument is null or nothing
     * matches.
     */
    private int findChapterIndex(ChapterItem chapter, ArrayList<ChapterItem> chapters) {
        int position = 0;
        if (chapter != null && chapters != null) {
            int parentIndex = 0;
            int count = chapters.size();
            for (int i = 0; i < count; i++) {
                // For grouped items the index of the latest group header seen is tracked, and a
                // key match returns that header. Example: [G0, c1, c2, G3, c4] with the key of c4
                // gives 3.
                if (chapter instanceof GroupChapterItem) {
                    GroupChapterItem chapterData = (GroupChapterItem) chapter;
                    GroupChapterItem item = (GroupChapterItem) chapters.get(i);
                    if (item.isGroup()) {
                        parentIndex = i;
                    }

                    if (item.getKey() != null && item.getKey().equals(chapterData.getKey())) {
                        position = parentIndex;
                        break;
                    }
                } else {
                    // Plain chapters match by id, and the matching row index itself is returned.
                    ChapterItem curChapter = (ChapterItem) chapters.get(i);
                    if (curChapter != null && curChapter.getId() == chapter.getId()) {
                        position = i;
                        break;
                    }
                }
            }
            return position;
        }
        return position;
    }

    /**
     * Shows the note popup menu at the anchor; the three item ids open the editor, delete this
     * note, or ask before deleting every note of the book.
     */
    public void showNoteMenu(Activity activity, Object book, View anchor) {
        menuWindow = new ZYMenuPopWindow(activity, new int[0]);
        Util.setContentDesc(menuWindow.menuView, "notes_menu_items");
        menuWindow.setMenus(IMenu.initMenuNote());
        menuWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 2131822091L) {
                    showNoteEditor((Activity) activity, book);
                    //点击记录
                    HashMap<String, String> record = new HashMap<String, String>();
                    record.put("set", "1");
                    BEvent.event("uc0102", record);
                } else if (id == 2131822090L) {
                    deleteItem(book);
                    //点击记录
                    HashMap<String, String> record = new HashMap<String, String>();
                    record.put("set", "2");
                    BEvent.event("uc0102", record);
                } else if (id == 2131822089L) {
                    confirmDelete(book, APP.getString(R.string.tanks_tip_all_delete_note));
                }
            }
        });
        menuWindow.show(anchor);
    }

    /**
     * May be called from a download thread, so all view work is posted to the UI thread; nothing
     * happens before the window and reader exist.
     */
    public void onDownloadProgress(final int downloadedCount, final int totalCount) {
        if (downloadProgressListener == null || bookReader == null || chapterListWindow == null)
            return;

        APP.runOnUiThread(() -> {
            // Progress is only drawn while the chapter tab (index 0) is selected.
            if (chapterListWindow.currentTab == 0) {
                // totalCount reaching the chapter count means the batch is done, so the progress
                // bar hides and the base index resets for the next download.
                if (totalCount >= bookReader.getParagraphCount()) {
                    APP.showToast(R.string.chap_download_success);
                    chapterListWindow.hideDownloadLayout();
                    downloadBaseIndex = 0;
                } else {
                    LinearLayout downloadLayout = chapterListWindow.downloadLayout;
                    if (downloadLayout != null) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        // The percentage label is the second child of the download layout.
                        TextView textView = (TextView) downloadLayout.getChildAt(1);
                        String format = APP.getString(R.string.chap_download_progress);
                        // 当前处理章节，在总体章节中占的比例
                        textView.setText(String.format(format, StringUtils.getPercent(totalCount - downloadBaseIndex, bookReader.getParagraphCount() - downloadBaseIndex) + "%"));
                    }
                }

                downloadProgressListener.onProgress(downloadedCount, totalCount);
            }
        });
    }

    /**
     * Plain-text form of all notes in reverse adapter order: a date line, the content label with
     * the quoted text, the remark label with the remark (empty if none), then a blank line, all
     * with CRLF line ends.
     */
    private String buildNoteText() {
        StringBuilder builder = new StringBuilder();
        // Any exception ends the loop early and the text built so far is returned.
        try {
            List notes = noteAdapter.getList();
            int count = noteAdapter.getCount();
            for (int i = count - 1; i >= 0; i--) {
                BookHighLight highLight = (BookHighLight) notes.get(i);
                if (StringUtils.isEmpty(highLight.positionS))
                    continue;
                String time = (String) DateFormat.format("yyyy-MM-dd", highLight.style);
                builder.append(time);
                builder.append("\r\n");
                builder.append(APP.getAppContext().getString(R.string.note_edit_content_title));
                builder.append(highLight.summary);
                builder.append("\r\n");
                builder.append(APP.getAppContext().getString(R.string.cloud_book_remark_title));
                String remark = highLight.remark;
                builder.append(StringUtils.isEmpty(remark) ? "" : remark);
                builder.append("\r\n");
                builder.append("\r\n");
            }
        } catch (Exception e) {
        }

        return builder.toString();
    }

    /**
     * Checks the preconditions for the HTML export: an active activity, a network connection (net
     * type -1 means none), and a non-empty subject and body, raising a toast on each failure.
     */
    private void checkExportParams(String subject, String content) {
        Activity activity = APP.getCurrActivity();
        if (activity == null)
            return;

        if (Device.getNetType(activity) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(content)) {
            APP.showToast(R.string.export_fail);
        }
    }

    /**
     * Synchronized so two concurrent calls cannot each build a window. The first call builds the
     * three pages; later calls reuse them and only move the chapter selection to the current
     * catalog entry.
     */
    public synchronized void showChapterList(WindowControl windowControl, BookReader reader, core jniCore, RenderConfig config, String bookName) {
        bookReader = reader;
        renderConfig = config;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<ChapterItem> catalogs = reader.getChapterList(true);
        ChapterItem curCatalog = (ChapterItem) jniCore.getCatalogItemCur();

        if (chapterListWindow == null) {
            int bookType = reader.getBookItem().mType;
            chapterListWindow = new WindowUIChapList(APP.getAppContext(), reader);
            List<View> pageList = new ArrayList<View>();

            // Only the chapter page uses the extended layout, which carries the sort label; page
            // order must match the title order set below.
            chapterPage = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            bookmarkPage = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            notePage = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            pageList.add(chapterPage);
            pageList.add(bookmarkPage);
            pageList.add(notePage);

            // renderConfig was stored above, and each setup method reads it for its font color.
            setupChapterPage(reader, curCatalog, catalogs, chapterPage);
            ArrayList notes = reader.getHighLights();
            setupNotePage(reader, notes, notePage);
            setupBookmarkPage(reader, reader.getBookmarks(), bookmarkPage);

            chapterListWindow.setPagers(pageList);
            chapterListWindow.setTheme(config.getBgColor(), config.getFontColor(), config.isUseBgImg() ? config.getBgImgPath() : "");
            chapterListWindow.setTitles(new int[]{R.string.catalog, R.string.bookmark, R.string.note});

            bookName = TextUtils.isEmpty(bookName) ? reader.getBookItem().mName : bookName;
            chapterListWindow.setBookName(bookName);
            chapterListWindow.setBookAuthorName(reader.getBookItem().mAuthor);

            // The window is shown before setListeners runs; the isShowing check below then
            // returns, so it is not shown twice.
            windowControl.show(900000008, chapterListWindow);
            chapterListWindow.setListeners(tabSelectListener, downloadProgressListener);
        } else {
            ListView listView = (ListView) chapterPage.findViewById(R.id.list_id);

            BaseCatalogAdapter adapter = (BaseCatalogAdapter) listView.getAdapter();
            // Repositioning applies only to the flat ChapterAdapter, since the grouped adapter has
            // no sort order to mirror.
            if (adapter instanceof ChapterAdapter) {
                int position = getChapterPosition(curCatalog, catalogs);
                listView.setSelection(position);
                currentAdapter.setList(catalogs);
                currentAdapter.notifyDataSetChanged();
            }

            updateEmptyView(currentAdapter, chapterPage);
        }
        chapterListWindow.setListenerWindowStatus(windowStatusListener);
        if (windowControl.isShowing(900000008))
            return;
        windowControl.show(900000008, chapterListWindow);
    }

    /**
     * Two-page variant, catalog and bookmarks only, with colors from app resources instead of the
     * render config; the chapter list keeps only top-level entries.
     */
    public synchronized void showBookmarkList(WindowControl windowControl, BookReader reader, GroupChapterItem curCatalog) {
        bookReader = reader;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (chapterListWindow == null) {
            chapterListWindow = new WindowUIChapList(APP.getAppContext(), reader);
            chapterPage = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            bookmarkPage = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            List<View> pageList = new ArrayList<>();
            pageList.add(chapterPage);
            pageList.add(bookmarkPage);

            ArrayList<ChapterItem> catalogs = reader.getChapterList(true);
            setupChapterPage(reader, curCatalog, filterTopLevel(catalogs), chapterPage);
            setupBookmarkPage(reader, reader.getBookmarks(), bookmarkPage);
            chapterListWindow.setPagers(pageList);
            chapterListWindow.setTheme(APP.getResources().getColor(R.color.color_list_bg), APP.getResources().getColor(R.color.color_font_default_hint), "");
            chapterListWindow.setTitles(new int[]{R.string.catalog, R.string.bookmark});
            chapterListWindow.setBookName(reader.getBookItem().mName);
            chapterListWindow.setBookAuthorName(reader.getBookItem().mAuthor);
        }
        chapterListWindow.setListenerWindowStatus(windowStatusListener);

        if (windowControl.isShowing(900000008))
            return;

        windowControl.show(900000008, chapterListWindow);
    }

    /**
     * Creates the chapter adapter for the book type, sets up the sort label, wires taps and long
     * presses, and selects the current chapter.
     */
    private void setupChapterPage(BookReader reader, ChapterItem curCatalog, ArrayList chapterList, ViewGroup page) {
        ListView listView = page.findViewById(R.id.list_id);
        ArrayList<ChapterItem> chapters = chapterList;
        // Type 10 books get a separate list copy, so later in-place reversal by applySortOrder
        // works on that copy and not on the list passed in.
        if (reader.getBookItem().mType == 10) {
            chapters = new ArrayList<>();
            if (chapterList != null) {
                chapters.addAll(chapterList);
            }
        }

        // Type 3 books get the grouped adapter and no sort label; every other type gets a flat
        // ChapterAdapter.
        if (reader.getBookItem().mType == 3) {
            currentAdapter = new GroupedChapterAdapter(chapters, curCatalog);
        } else {
            int fontColor = reader.getBookItem().mType == 3 || reader.getBookItem().mType == 4 || reader.getBookItem().mType == 12 ? 0 : renderConfig.getFontColor();
            currentAdapter = new ChapterAdapter(chapters, curCatalog, fontColor, bookReader);

            TextView sortView = chapterPage.findViewById(R.id.sort_id);
            sortView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
            // Applies the stored sort order to the fresh list before the adapter is attached.
            applySortOrder(sortView, WindowUIChapList.sortAscending);
            if (chapterList != null && chapterList.size() > 0) {
                sortView.setVisibility(View.VISIBLE);
                if (sortView != null) {
                    // The label shows the chapter count, e.g. "120 " plus the chapters string.
                    sortView.setText(chapters.size() + " " + APP.getString(R.string.chapters));
                    sortView.setOnClickListener(v -> {
                        // Tapping toggles the order, then recomputes the current chapter's row in
                        // the reordered list so the selection still points at it.
                        applySortOrder(sortView, !WindowUIChapList.sortAscending);
                        int position = getChapterPosition(curCatalog, (ArrayList) currentAdapter.getList());
                        listView.setSelection(position);
                        currentAdapter.notifyDataSetChanged();
                    });
                }
            } else {
                sortView.setVisibility(View.GONE);
            }
        }
        listView.setAdapter(currentAdapter);
        currentAdapter.notifyDataSetChanged();
        page.setTag(currentAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentAdapter instanceof GroupedChapterAdapter) {
                    // Tapping a group header keeps the window open; only leaf rows, and every row
                    // of a flat list, close it before the listener runs.
                    GroupChapterItem chapter = (GroupChapterItem) currentAdapter.getItem(position);
                    if (!chapter.isGroup()) {
                        chapterListWindow.close();
                    }
                } else {
                    chapterListWindow.close();
                }
                if (itemListener != null) {
                    itemListener.onItemClick(currentAdapter.getItem(position), currentAdapter, position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(view, currentAdapter.getItem(position), currentAdapter, position);
                }
                return true;
            }
        });

        // Selection uses the list passed in together with the current sort order, through
        // getChapterPosition.
        int position = getChapterPosition(curCatalog, chapterList);
        listView.setSelection(position);
        updateEmptyView(currentAdapter, page);
    }

    /**
     * Stores the requested order in WindowUIChapList.sortAscending, reverses the adapter's list in
     * place when needed, and swaps the sort icon.
     */
    private void applySortOrder(TextView sortView, boolean reverse) {
        WindowUIChapList.sortAscending = reverse;

        List chapterList = currentAdapter.getList();
        if (chapterList != null && chapterList.size() > 0) {
            // A first item with id 0 marks the list as ascending. For ascending it is reversed
            // only when the head id is not 0; for descending only when the head id is 0. Example:
            // ids [0,1,2] set descending give [2,1,0], and toggling back gives [0,1,2].
            if (WindowUIChapList.sortAscending) {
                if (chapterList.get(0) instanceof ChapterItem &&
                        ((ChapterItem) chapterList.get(0)).getId() != 0) {
                    Collections.reverse(chapterList);
                }
                currentAdapter.setList(chapterList);
                Drawable drawable = ContextCompat.getDrawable(APP.getContext(), R.drawable.chapter_sort_down);
                if (drawable != null) {
                    // Icon is an 18dp square tinted with the reading font color at 70% opacity,
                    // placed to the right of the label.
                    drawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    drawable.setTint(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
                    sortView.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                if (chapterList.get(0) instanceof ChapterItem &&
                        ((ChapterItem) chapterList.get(0)).getId() == 0) {
                    Collections.reverse(chapterList);
                }
                currentAdapter.setList(chapterList);

                Drawable drawable = ContextCompat.getDrawable(APP.getContext(), R.drawable.chapter_sort_up);
                if (drawable != null) {
                    drawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    drawable.setTint(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
                    sortView.setCompoundDrawables(null, null, drawable, null);
                }

                currentAdapter.setList(chapterList);
            }
        }
    }

    /**
     * Binds the bookmark list like the note list, but restores the saved scroll offset on the next
     * main-loop pass, after the list has laid out.
     */
    private void setupBookmarkPage(BookReader reader, ArrayList marks, ViewGroup page) {
        // Book types 3, 4 and 12 use the default hint color from resources; others use the render
        // config's font color.
        int fontColor = reader.getBookItem().mType == 3 || reader.getBookItem().mType == 4 || reader.getBookItem().mType == 12 ?
                APP.getResources().getColor(R.color.color_font_default_hint) :
                renderConfig.getFontColor();
        bookmarkAdapter = new BookmarkAdapter(marks, fontColor);

        final ListView listView = page.findViewById(R.id.list_id);
        listView.setAdapter(bookmarkAdapter);
        bookmarkAdapter.notifyDataSetChanged();
        page.setTag(bookmarkAdapter);
        // Cleared before listeners attach so the early scroll callbacks from setAdapter are
        // ignored.
        scrollReady = false;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chapterListWindow.close();
                if (itemListener != null) {
                    itemListener.onItemClick(bookmarkAdapter.getItem(position), bookmarkAdapter, position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(view, bookmarkAdapter.getItem(position), bookmarkAdapter, position);
                }
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view != null && view.getChildCount() != 0) {
                    if (scrollReady) {
                        WindowUIChapList.markPosition = firstVisibleItem;
                        WindowUIChapList.markTop = view.getChildAt(0).getTop();
                    }
                }
            }
        });

        // Posting lets the restore run after layout; scrollReady turns true only afterwards, so
        // later user scrolling is saved.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listView.setSelectionFromTop(WindowUIChapList.markPosition, WindowUIChapList.markTop);
                scrollReady = true;
            }
        });

        updateEmptyView(bookmarkAdapter, page);
    }

    /**
     * Swaps between the list and its empty-state placeholder for the page, picks the empty icon by
     * adapter class, tints it with the reading font color, then asks the window to refresh.
     */
    private void updateEmptyView(BaseCatalogAdapter adapter, ViewGroup page) {
        ImageView ivEmpty = (ImageView) page.findViewById(R.id.list_null_show_img_id);
        if (adapter.getCount() == 0) {
            page.findViewById(R.id.list_id).setVisibility(View.GONE);
            page.findViewById(R.id.list_scrooll).setVisibility(View.VISIBLE);
            if (adapter instanceof BookmarkAdapter) {
                ivEmpty.setImageResource(R.drawable.bookmarks_empty_icon);
            } else if (adapter instanceof NoteAdapter) {
                ivEmpty.setImageResource(R.drawable.book_description_empty_icon);
            } else if (adapter instanceof ChapterAdapter) {
                ivEmpty.setImageResource(R.drawable.book_directory_empty_icon);
            }
            ivEmpty.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F)));
        } else {
            page.findViewById(R.id.list_id).setVisibility(View.VISIBLE);
            page.findViewById(R.id.list_scrooll).setVisibility(View.GONE);
        }

        chapterListWindow.refreshView();
    }

    /**
     * Maps a chapter to its row under the current sort order. In descending order the index is
     * mirrored: 10 rows, match at 2, so row 7 is selected; an empty or null list gives 0.
     */
    private int getChapterPosition(ChapterItem chapter, ArrayList<ChapterItem> chapterList) {
        int position = findChapterIndex(chapter, chapterList);
        if (WindowUIChapList.sortAscending) {
            return position;
        }

        if (chapterList != null && chapterList.size() > 0) {
            position = chapterList.size() - 1 - position;
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Bookmark popup menu with two item ids: delete this bookmark, or ask before deleting all
     * bookmarks of the book.
     */
    public void showMarkMenu(Activity activity, Object book, View anchor) {
        menuWindow = new ZYMenuPopWindow(activity, new int[0]);
        menuWindow.setMenus(IMenu.initMenuMark());
        menuWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 2131821906L) {
                    deleteItem(book);
                } else if (id == 2131821905L) {
                    confirmDelete(book, APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuWindow.show(anchor);
    }

    /**
     * Opens the edit dialog for a note's remark; on save, the reader, the in-memory highlight, the
     * database row and the note list are all updated, then message 300 is sent.
     */
    private void showNoteEditor(Activity activity, Object book) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        BookHighLight highLight = (BookHighLight) book;
        if (highLight == null)
            return;
        String title = APP.getString(R.string.read_bz);
        String summary = highLight.summary;
        // When the language setting is on, the quoted text is converted through
        // core.convertStrFanJian before it is shown; only the displayed copy changes.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage && !TextUtils.isEmpty(summary)) {
            summary = core.convertStrFanJian(summary, 1);
        }
        // A blank remark is passed as empty text, so the editor opens with an empty field.
        Bundle content = UIShareEdit.initBundle(title, "", summary, "", "", StringUtils.isBlank(highLight.remark) ? "" : highLight.remark, false);
        UIShareEdit share = new UIShareEdit(APP.getCurrActivity(), R.array.alert_btn_light_note, new IShareEdit() {
            @Override
            public void onEdit(String iBeShare, String contentInput) {
                bookReader.updateRemark(highLight, iBeShare);

                highLight.remark = iBeShare;
                DBAdapter.getInstance().updateHighLight(highLight);
                noteAdapter.notifyDataSetChanged();
                APP.sendEmptyMessage(300);
            }
        }, content);
        share.setIconSummaryText(APP.getString(R.string.note_edit_content_title));
        share.show();
        styleEditDialog(share);
    }

    /**
     * Sets content descriptions on the edit dialog's title, back icon and buttons; the two button
     * labels are set only when at least two button children exist.
     */
    private void styleEditDialog(UIShareEdit edit) {
        Util.setContentDesc(edit.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(edit.getTitleBar().getLeftIconView(), "back_button");
        if (edit.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(edit.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(edit.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * Deletes one bookmark or highlight. The sync removal runs first because its key comes from
     * the item's positions, then the database row, the reader copy (highlights only), the adapter
     * row and the empty state.
     */
    private void deleteItem(Object book) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        if (book instanceof BookMark) {
            BookMark bookMarkA = (BookMark) book;
            syncRemoveBookmark(bookMarkA);
            DBAdapter.getInstance().deleteBookMark(bookMarkA.id);
            bookmarkAdapter.remove(book);
            bookmarkAdapter.notifyDataSetChanged();
            updateEmptyView(bookmarkAdapter, bookmarkPage);
            // Message 309 is sent for bookmark changes only; 300 follows for either kind.
            APP.sendEmptyMessage(309);
        } else if (book instanceof BookHighLight) {
            BookHighLight highLight = (BookHighLight) book;
            syncRemoveHighLight(highLight);
            DBAdapter.getInstance().deleteHighLight(highLight.id);
            bookReader.removeHighLight(highLight);
            noteAdapter.remove(book);
            noteAdapter.notifyDataSetChanged();
            updateEmptyView(noteAdapter, notePage);
        }
        APP.sendEmptyMessage(300);
    }

    /**
     * Asks for confirmation, then deletes every bookmark or highlight of the book that the given
     * item belongs to; the item's type decides which kind is cleared.
     */
    private void confirmDelete(Object book, String msg) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d, (index, obj, obj2, res) -> {
            // The dialog callback's second argument is a Boolean, and only true continues with the
            // deletion.
            if ((Boolean) obj) {
                if (book instanceof BookMark) {
                    BookMark bookMarkA = (BookMark) book;
                    // All sync keys are sent before the rows are deleted, since the keys are read
                    // from the database.
                    syncBookmarks();
                    DBAdapter.getInstance().deleteBookMarkByBookId(bookMarkA.bookId);
                    bookmarkAdapter.clear();
                    bookmarkAdapter.notifyDataSetChanged();
                    updateEmptyView(bookmarkAdapter, bookmarkPage);
                    //点击记录
                    HashMap<String, String> record = new HashMap<>();
                    record.put("set", "3");
                    BEvent.event("uc0102", record);
                    APP.sendEmptyMessage(309);
                } else if (book instanceof BookHighLight) {
                    BookHighLight highLight = (BookHighLight) book;
                    syncHighLights();
                    DBAdapter.getInstance().deleteHighLightByBookId(highLight.bookId);
                    bookReader.clearHighLights();
                    noteAdapter.clear();
                    noteAdapter.notifyDataSetChanged();
                    updateEmptyView(noteAdapter, notePage);
                }
                APP.sendEmptyMessage(300);
            }
        }, false, null);
    }

    /**
     * Keeps only entries with level 0, in their original order; it is used by the two-page
     * bookmark window.
     */
    private ArrayList<ChapterItem> filterTopLevel(ArrayList<ChapterItem> chapters) {
        ArrayList<ChapterItem> items = new ArrayList<>();
        for (ChapterItem chapterItem : chapters) {
            if (chapterItem.mLevel == 0) {
                items.add(chapterItem);
            }
        }
        return items;
    }

    /**
     * Removes one bookmark from sync, keyed by the book key and the bookmark position, under
     * category 1; types 3 and 4 and books without a key are skipped.
     */
    private void syncRemoveBookmark(BookMark mark) {
        if (bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4)
            return;
        String bookKey = SyncKeys.getBookKey(bookReader.getBookItem());
        if (StringUtils.isEmpty(bookKey))
            return;
        String id = SyncKeys.getMarkKey(bookKey, mark.position);
        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        // Argument order here is category, then book key, unlike syncDeleteAll, which takes the
        // book key first.
        NoteSyncManager.getInstance().syncDelete(1, bookKey, idList);
    }

    /**
     * Removes one highlight from sync under category 2, keyed by its start and end positions, with
     * the same type and key checks as the bookmark version.
     */
    private void syncRemoveHighLight(BookHighLight highLight) {
        if (bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4)
            return;
        String bookKey = SyncKeys.getBookKey(bookReader.getBookItem());
        if (StringUtils.isEmpty(bookKey))
            return;
        String id = SyncKeys.getHighLightKey(bookKey, highLight.positionS, highLight.positionE);
        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        NoteSyncManager.getInstance().syncDelete(2, bookKey, idList);
    }

    /**
     * Logs the export tap with the book id and name, refuses with a toast when there are no notes,
     * and otherwise offers three export choices.
     */
    private void showExportMenu() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("bid", String.valueOf(bookReader.getBookItem().mBookID));
        properties.put("name", bookReader.getBookItem().mName);
        //点击记录
        BEvent.event("bkmu090101", properties);

        if (noteAdapter.getCount() <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        ZYContextMenu contextMenu = new ZYContextMenu(APP.getCurrActivity());
        contextMenu.build(IMenu.initAliquotDAOCHU(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                contextMenu.dismiss();

                HashMap<String, String> record = new HashMap<String, String>();
                int menuId = ((Aliquot) v.getTag()).mAliquotId;
                // Menu id 6 shares the plain text, 5 writes it to a file, and 7 builds the HTML
                // form and runs the export checks; each logs a different set value first.
                switch (menuId) {
                    case 6:
                        record.put("set", "2");
                        BEvent.event("uc0103", record);
                        shareText(bookReader.getBookItem().mName + "-" + APP.getString(R.string.read_bz), buildNoteText());
                        break;
                    case 5:
                        record.put("set", "1");
                        BEvent.event("uc0103", record);
                        writeNoteFile(buildNoteText());
                        break;
                    case 7:
                        record.put("set", "3");
                        BEvent.event("uc0103", record);
                        checkExportParams(bookReader.getBookItem().mName + "-" + APP.getString(R.string.read_bz), buildNoteHtml());
                        break;
                }
            }
        });
    }

    /**
     * Writes the plain-text notes as UTF-8 to the notebook directory, creating the directory if
     * missing, then shows a dialog with the relative path.
     */
    private void writeNoteFile(String content) {
        if (noteAdapter.getCount() == 0)
            return;
        if (StringUtils.isEmpty(content))
            return;

        FileOutputStream out = null;
        try {
            String path = PATH.getNoteBook();
            if (!FILE.isDirExist(path)) {
                FILE.createDir(path);
            }
            // File name is the book file's name without extension, a hyphen and the note label,
            // plus .txt; an existing file of that name is overwritten, since the stream opens
            // without append.
            String name = FILE.getNameNoPostfix(bookReader.getBookItem().mFile) + "-" + APP.getString(R.string.read_bz);
            String fn = path + name + ".txt";
            File file = new File(fn);
            file.createNewFile();
            out = new FileOutputStream(file);
            byte[] bytes = content.getBytes("UTF-8");
            out.write(bytes);

            String fontPath = "iReaderOversea/NoteBook/" + name;
            String msg = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), fontPath);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), msg, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(out);
        }
    }

    /**
     * Sends the notes as a plain-text ACTION_SEND intent with the subject as the subject extra;
     * empty content returns without sending.
     */
    private void shareText(String subject, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        try {
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_SUBJECT, subject);
            it.putExtra(Intent.EXTRA_TEXT, content);
            Intent chooser = Intent.createChooser(it, subject);
            if (chooser == null)
                return;
            startActivity(APP.getCurrActivity(), it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed marker, ignores a null intent, and starts the intent from the given activity.
     */
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }
}
