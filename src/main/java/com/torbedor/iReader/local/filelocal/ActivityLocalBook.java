/*
 * Lets the user pick local book files to read, add to the shelf or delete, using a two-page pager.
 * Page 0 shows the list built by FileIndexScanner, and page 1 browses folders starting from the
 * storage roots. Tapping a file opens it in the HTML, TXT, PDF-plugin or office reader and sets a
 * pending flag; on the next onResume, handleAddResult uses that flag to query the database and
 * mark the item as on the shelf in both lists. The adapters count checked rows and report through
 * onHandleMessage, which switches between the title bar and the edit bars. Any add, delete or
 * rename made on one list is copied into the other, and finish saves the current folder and root
 * to SPHelper for initPaths to read back.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.invite.AppInviteHelper;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.region.TabLayoutHelper;

import dialog.FileItem;
import re.BaseContentDialog;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.local.fileindex.FileIndexScanner;
import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;
import com.torbedor.iReader.local.fileindex.LetterGridDialog;
import com.torbedor.iReader.local.fileindex.LetterIndexAdapterImpl;
import com.torbedor.iReader.local.fileindex.LocalSearchDialog;

import com.torbedor.iReader.bookshelf.ui.PushRouter;

import app.book.BookManager;
import app.book.FileListAdapter;
import app.book.FilePositionFinder;

import app.wps.open.WpsOpener;
import com.torbedor.iReader.ui.extension.pop.FileLocalPopWindow;
import util.StringUtils;
import com.torbedor.iReader.ui.base.BasePopup;


/**
 * Nearly all state is held in public fields that the many anonymous listeners below share. The
 * selected items, both item lists and the pending flags tie the two pages together.
 */
public class ActivityLocalBook extends ActivityBase {

    public static final String TAG = "ActivityLocalBook";

    /**
     * The pager holds pageOneView (index list, page 0) and pageTwoView (folder browser, page 1) in
     * that order, as set up in initPaths. pageIndex always mirrors the pager's current item.
     */
    public ZYViewPager viewPager;
    public View pageOneView, pageTwoView;
    public TabLayout tabLayout;


    /**
     * Filled in initPaths only when still empty. The root listing in loadLocalFiles reads
     * sdcardRoots, not this array.
     */
    public String[] storagePaths;

    public FileLocalListView fileLocalList;
    public TextView emptyText;
    public LinearLayout headerLayout;
    public TextView pathText;
    public TextView backButton;
    public BaseContentDialog bookDialog;
    public BaseContentDialog tipDialog;
    public FileListAdapter listAdapter;
    /**
     * Folder-page location: pathPrefix is the text shown in pathText, pathSuffix is the absolute
     * folder being listed, and isRoot is true while the storage roots are listed, in which case
     * pathSuffix is "".
     */
    public StorageNames labels;
    public LetterGridDialog pathPicker;
    public ZYTitleBar titleBar;
    /**
     * The base that relative display paths are measured from. A tap on a storage-root row sets it,
     * the root listing resets it to "", and finish persists it for the next launch.
     */
    public String rootPath = ""; // 保存具体的store path
    public View deleteButton;
    public TextView addButton;
    public View unselectView;

    public FileIndexListView fileIndexList;
    public TextView loadingText;
    public com.torbedor.iReader.local.fileindex.FileListAdapter indexAdapter;
    public LetterGridDialog bookPicker;
    /**
     * Last row tapped or long-pressed on the folder page, and below it on the index page. Menus,
     * refreshSelection and handleAddResult all act on these two items after the tap that set them.
     */
    public FileItem selectedStory;
    public FileIndexItem selectedPath;
    public String bookName;
    public View editTopView, editBottomView;
    public TextView checkAllButton;
    public TextView selectedCountText;
    public LocalSearchDialog searchDialog;

    /**
     * selectedCount is the checked count for page 0 and addCount is the checked count for page 1.
     * Both arrive as handler messages, and updateActionBar shows the one that belongs to the
     * current page.
     */
    public int selectedCount, addCount;
    public ArrayList<FileItem> storyList;
    public ArrayList<FileIndexItem> pathList;
    public String[] sdcardRoots;

    /**
     * True while the edit bars replace the title bar. The back key and the unselect button use it
     * to leave selection instead of closing the activity.
     */
    public boolean editMode;
    public int pageIndex;
    /**
     * Set once a file has been handed to a reader. The next onResume clears the flag in
     * handleAddResult after checking whether the book reached the database.
     */
    public boolean pendingPathOpen = false;
    public boolean pendingStoryOpen = false;


    /**
     * Must run after initViews, because it writes to pathText, viewPager and both list views. It
     * restores the last folder from SPHelper and picks root mode or folder mode, which onCreate
     * then loads.
     */
    private void initPaths() {
        sdcardRoots = LocalFileUtil.getReadableStoragePaths();
        labels = new StorageNames();
        String path = SPHelper.getInstance().getString("LastlocalNewPath", PATH.getBookDir());
        rootPath = SPHelper.getInstance().getString("LastlocalRootPath", SDCARD.getStorageDir());
        // Example: if the saved folder sat on a card that has since been removed, it no longer
        // reads as a directory, so the page starts at the storage-root listing and the saved
        // rootPath is dropped.
        if (!LocalFileUtil.isReadableDir(path)) {
            labels.pathPrefix = StorageNames.storageCardName + File.separator;
            labels.isRoot = true;
            labels.pathSuffix = "";
            rootPath = "";
        } else {
            // An empty saved rootPath falls back to the storage dir, so getRelativePath always has
            // a base to measure the saved folder against.
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = SDCARD.getStorageDir();
            }
            String shortPath = LocalFileUtil.getRelativePath(rootPath, path);
            labels.pathPrefix = StorageNames.storageCardName + shortPath;
            labels.isRoot = false;
            labels.pathSuffix = path;
        }
        pathText.setText(labels.pathPrefix);

        if (storagePaths == null || storagePaths.length <= 0) {
            storagePaths = LocalFileUtil.getReadableStoragePaths();
        }

        ArrayList<View> views = new ArrayList<>();
        views.add(pageOneView);
        views.add(pageTwoView);

        AdapterViewPager pagerAdapter = new AdapterViewPager(views);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so each list keeps its scroll position and items
        // when the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(pageIndex);
        viewPager.setScrollIndex(pageIndex);
        TabLayoutHelper.selectTab(tabLayout, pageIndex);


        // Both adapters start without items; the scanner listener, loadLocalFiles and scanStories
        // fill them later. Both receive mHandler, the same handler whose messages onHandleMessage
        // serves.
        listAdapter = new FileListAdapter(mHandler, null, bookName);
        fileLocalList.setAdapter(listAdapter);

        indexAdapter = new com.torbedor.iReader.local.fileindex.FileListAdapter(null, mHandler, 0);
        fileIndexList.setAdapter(indexAdapter);


    }


    /**
     * Builds the title bar with search and sort icons, both routed to titleListener.
     */
    private void setupTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(getResources().getString(R.string.file_import_book))
                .addRightImage(R.id.title_search_icon, R.drawable.icon_search_black, titleListener)
                .addRightImage(R.id.title_sort_icon, R.drawable.icon_sort_black, titleListener)
                .setIconOnClickListener(v -> {
                    BEvent.event("mu0102");
                    // On page 0 the back icon closes the activity. On page 1 it climbs one folder
                    // through navigateUp, which itself closes the activity once there is nothing
                    // left to climb.
                    if (pageIndex == 0) {
                        finish();
                    } else {
                        navigateUp();
                    }
                });
        Util.setContentDesc(titleBar.getTitleView(), "import_books");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
    }

    /**
     * Wires every list, tab and pager callback. onCreate calls it after initPaths because the
     * callbacks use the adapters created there, and before showLoadingState so the scanner
     * listener is in place before indexing starts.
     */
    private void setupListeners() {
        // The scanner result is posted to mHandler so the list views are touched on the UI thread.
        // The result may be null or empty, and then the empty text replaces the list.
        FileIndexScanner.setListener(lisBookPaths -> mHandler.post(() -> {
            pathList = lisBookPaths;
            if (pathList == null || pathList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                fileIndexList.setVisibility(View.INVISIBLE);
            } else {
                emptyText.setVisibility(View.INVISIBLE);
                fileIndexList.setVisibility(View.VISIBLE);
            }
            loadingText.setVisibility(View.INVISIBLE);
            indexAdapter.setItems(pathList);
            fileIndexList.setSelection(0);

            // The index page keeps its own saved sort key, "fileSortTypeIndex" with default 2,
            // separate from the folder page's "fileSortType" with default 1.
            int sortType = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
            fileIndexList.setSortType(sortType);
        }));

        viewPager.addOnPageChangeListener(null);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // pageIndex must change before updateActionBar, because updateActionBar chooses
                // between selectedCount and addCount, and between the two adapters, by this value.
                pageIndex = position;
                updateActionBar();
                viewPager.setScrollIndex(pageIndex);
            }

        });

        // Tab taps drive the pager, and the pager's page listener then updates pageIndex. The
        // content descriptions mark which of the two tabs is on.
        TabLayoutHelper.setupWithViewPager(tabLayout, viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/on");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/off");
                } else if (index == 1) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/on");
                }
            }
        });

        // The header back button on the folder page always climbs one level; unlike the title icon
        // it never checks pageIndex.
        backButton.setOnClickListener(view -> {
            BEvent.event("mu0102");
            navigateUp();
        });


        pathText.setOnClickListener(v -> showPathTree());
        fileLocalList.setOnItemClickListener((arg0, view, arg2, arg3) -> {
            // doubleClickFilter drops a tap that follows too soon after the previous one, so one
            // file is not opened twice.
            if (Util.doubleClickFilter(0)) return;

            selectedStory = ((FileListAdapter) fileLocalList.getAdapter()).getItem(arg2);
            // loadLocalFiles marks every storage-root row as selected, so tapping one makes its
            // path the new rootPath before the folder branch below measures the relative path.
            // Example: tapping a root yields a prefix of storageCardName plus that root's path
            // relative to itself.
            if (selectedStory.selected) rootPath = selectedStory.file.getAbsolutePath();

            if (selectedStory.isLabel()) {
                if (fileLocalList.listener != null) fileLocalList.listener.onLabelClick();
            } else if (selectedStory.isFolder()) { // 点击的是文件夹
                // An unreadable folder only shows a toast; labels and the listed folder stay as
                // they were.
                if (LocalFileUtil.isReadableDir(selectedStory.getPath())) {
                    String shortPath = LocalFileUtil.getRelativePath(rootPath, selectedStory.getPath());
                    labels.pathPrefix = StorageNames.storageCardName + shortPath;
                    labels.pathSuffix = selectedStory.getPath();
                    labels.isRoot = false;
                    scanStories(true);
                } else {
                    APP.showToast(APP.getString(R.string.file_no_can_read_dir));
                }
            } else if (selectedStory.isFile()) { // 点击的是文件
                // toastSdcard is a guard defined outside this class; when it returns true the tap
                // ends without opening anything.
                if (toastSdcard()) return;

                Class cls = null;
                // Picks the reader activity: CHM and HTML go to the HTML reader, PDF to the
                // plugin's activity, office types to WPS, and every other type to the TXT reader.
                if (selectedStory.isChm() || selectedStory.isHtml()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedStory.isPdf()) {//打开pdf插件
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                        // Without the PDF plugin, the user is asked to download it and the file is
                        // added to the shelf at once through addStoryToShelf; nothing is opened.
                        LocalFileManager.getInstance().confirmPdfDownload(ActivityLocalBook.this);
                        addStoryToShelf(selectedStory);
                        return;
                    } else {
                        try {
                            // The plugin is loaded first so its activity class can be found by
                            // name through the application class loader. Any Throwable here ends
                            // the tap after printing the stack trace.
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            String path = "com.torbedor.iReader.PDF2.ui.ActivityPDF2";
                            cls = IreaderApplication.getInstance().getClassLoader().loadClass(path);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (selectedStory.isOfficeType()) {
                    // Office files bypass BookManager. pendingStoryOpen is set even when WpsOpener
                    // reports failure, so handleAddResult still checks the database when the user
                    // comes back.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {//未安装Office插件
                        PushRouter.showOfficeDownloadDialog();
                        return;
                    } else {
                        if (!WpsOpener.openDocument(selectedStory.file.getAbsolutePath())) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        pendingStoryOpen = true;
                        return;
                    }
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }

                // Opens the file with its type code and the chosen reader class. The pending flag
                // then makes onResume check whether the book is now in the database.
                BookManager.getInstance().openBook(ActivityLocalBook.this, selectedStory.type,
                        selectedStory.getPath(), cls);
                pendingStoryOpen = true;
                logStoryClick(selectedStory);
            }
        });
        fileLocalList.setOnItemLongClickListener((arg0, arg1, arg2, arg3) -> {
            selectedStory = ((FileListAdapter) fileLocalList.getAdapter()).getItem(arg2);
            // Labels and storage-root rows (selected) get no menu. The add-to-shelf entry is
            // offered only for rows that are not starred and whose type code is not 11. Returning
            // true consumes the press, so no click event follows it.
            if (selectedStory != null && !selectedStory.isLabel() && !selectedStory.selected
                    && !selectedStory.isLabel()) {
                showItemMenu(arg1, false, !selectedStory.starred && selectedStory.getTypeCode() != 11);
            }
            return true;
        });
        fileLocalList.setListenerLabelCall(() -> {
            // A letter grid is built on demand. Its dismiss listener clears the field, so each
            // later tap builds a fresh dialog, and a second tap while it is showing is ignored.
            if (pathPicker != null && pathPicker.isShowing()) return;

            if (pathPicker == null) {
                pathPicker = new LetterGridDialog(ActivityLocalBook.this, (parent, view, position, id) -> {
                    if (Util.doubleClickFilter(0)) return;
                    LabelIndexAdapter adapter = pathPicker.getAdapter();
                    int index = adapter.getLabelPosition((String) adapter.getItem(position));
                    fileLocalList.setSelection(index);
                    pathPicker.dismiss();
                });
                pathPicker.setOnDismissListener(dialog -> pathPicker = null);
            }

            // FilePositionFinder bound to listAdapter supplies the letters. Picking a letter looks
            // up its position through getLabelPosition and scrolls the folder list there.
            FilePositionFinder helper = new FilePositionFinder(APP.getAppContext());
            helper.bind(listAdapter);
            pathPicker.setAdapter(helper);
            pathPicker.show();
        });

        fileIndexList.setOnItemClickListener((arg0, view, arg2, arg3) -> {

            if (Util.doubleClickFilter(0)) return;

            selectedPath = ((com.torbedor.iReader.local.fileindex.FileListAdapter) fileIndexList.getAdapter()).getItemAt(arg2);
            // Section-header rows open the letter grid only when the index list uses sort type 1;
            // under any other sort a header tap does nothing.
            if (selectedPath.isSectionHeader()) {
                if (fileIndexList.labelCallListener != null
                        && fileIndexList.getSortType() == 1) {
                    fileIndexList.labelCallListener.onLabelClick();
                }
            } else {
                if (toastSdcard()) return;

                Class cls = null;

                // Same reader choice as on the folder page, keyed by the index item's type checks
                // instead of the file item's.
                if (selectedPath.isType2() || selectedPath.isType3()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedPath.isType12()) {//打开pdf插件
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                        LocalFileManager.getInstance().confirmPdfDownload(ActivityLocalBook.this);
                        addPathToShelf(selectedPath);
                        return;
                    } else {
                        try {
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            String path = "com.torbedor.iReader.PDF2.ui.ActivityPDF2";
                            cls = IreaderApplication.getInstance().getClassLoader().loadClass(path);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (selectedPath.isTypeInRange13To21()) {
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {//未安装Office插件
                        PushRouter.showOfficeDownloadDialog();
                        return;
                    } else {
                        // As on the folder page, the pending flag is set whether or not WPS
                        // reports success.
                        if (!WpsOpener.openDocument(selectedPath.path)) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        pendingPathOpen = true;
                        return;
                    }
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }
                // pendingPathOpen, not pendingStoryOpen, is set here, so handleAddResult refreshes
                // from the index item.
                BookManager.getInstance().openBook(ActivityLocalBook.this, selectedPath.fileType, selectedPath.path, cls);
                pendingPathOpen = true;
                logPathClick(selectedPath);
            }
        });
        fileIndexList.setOnItemLongClickListener((arg0, arg1, arg2, arg3) -> {
            // While indexing is running, a long press only shows a toast and is consumed.
            if (FileIndexScanner.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return true;
            }
            selectedPath = ((com.torbedor.iReader.local.fileindex.FileListAdapter) fileIndexList.getAdapter()).getItemAt(arg2);
            // A null row or a header row shows no menu, but the press is still consumed.
            if (selectedPath == null || selectedPath.isSectionHeader()) {
            } else {
                // Passing true as type makes showItemMenu act on selectedPath rather than
                // selectedStory.
                showItemMenu(arg1, true, !selectedPath.onShelf && selectedPath.getTypeCode() != 11);
            }
            return true;
        });
        fileIndexList.setListenerLabelCall(() -> {
            // The index letter grid is blocked while scanning and otherwise follows the same
            // build-on-demand pattern as pathPicker, fed by LetterIndexAdapterImpl over
            // indexAdapter.
            if (FileIndexScanner.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }

            if (bookPicker != null && bookPicker.isShowing()) return;

            if (bookPicker == null) {
                bookPicker = new LetterGridDialog(ActivityLocalBook.this, (parent, view, position, id) -> {
                    if (Util.doubleClickFilter(0)) return;
                    LabelIndexAdapter adapter = bookPicker.getAdapter();
                    int index = adapter.getLabelPosition((String) adapter.getItem(position));
                    bookPicker.dismiss();
                    fileIndexList.setSelection(index);
                });
                bookPicker.setOnDismissListener(dialog -> bookPicker = null);
            }

            LetterIndexAdapterImpl helper = new LetterIndexAdapterImpl(IreaderApplication.getInstance());
            helper.setAdapter(indexAdapter);
            bookPicker.setAdapter(helper);
            bookPicker.show();
        });

    }

    /**
     * Shared by the check-all, delete, add and unselect buttons; it dispatches on the view id and
     * on pageIndex. The scanning guard only applies while page 0 is showing.
     */
    public View.OnClickListener checkAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (pageIndex == 0 && FileIndexScanner.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }
            if (view.getId() == R.id.local_book_check_all) {
                if (pageIndex == 0) {
                    // Check-all toggles: when every row is already selected it clears them,
                    // otherwise it selects them all.
                    if (indexAdapter.isAllSelected()) {
                        indexAdapter.deselectAll();
                    } else {
                        indexAdapter.selectAll();
                    }
                } else {
                    if (listAdapter.isAllChecked()) {
                        listAdapter.clearChecked();
                    } else {
                        listAdapter.selectAllNormal();
                    }
                }
            } else if (view.getId() == R.id.local_book_delete) {
                if (pageIndex == 0) {
                    // The whole item list is handed over with needAlert false; the manager chooses
                    // which entries to act on.
                    deletePaths(indexAdapter.getItems(), false);
                } else {
                    deleteStoryFiles(listAdapter.getItems(), false);
                }
            } else if (view.getId() == R.id.local_book_add) {
                if (pageIndex == 0) {
                    addPathsToShelf(indexAdapter.getItems(), false);
                } else {
                    addStoriesToShelf(listAdapter.getItems(), false);
                }
            } else if (view.getId() == R.id.local_book_unselect) {
                // Unselect clears both adapters whatever page is showing, then leaves edit mode.
                indexAdapter.clearSelection();
                listAdapter.clearSelection();
                hideEditMode();
            }

        }
    };
    /**
     * Handles the title-bar icons by view id. Search is refused while indexing and clears the
     * index selection before the dialog opens.
     */
    public View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (R.id.title_search_icon == view.getId()) {
                BEvent.event("mu0101");
                if (FileIndexScanner.isScanning) {
                    APP.showToast(APP.getString(R.string.file_scaning));
                } else {
                    if (indexAdapter != null) indexAdapter.clearSelection();
                    showSearchDialog();
                }
            } else if (R.id.title_sort_icon == view.getId()) {
                showSortMenu();
            } else if (R.id.title_invite_icon == view.getId()) {
                AppInviteHelper.showImportInviteDialog();
                BEvent.gaEvent("share_load", "share_load", null, null);
            }
        }
    };

    /**
     * Page 0 refreshes from selectedCount and indexAdapter, page 1 from addCount and listAdapter;
     * any other pageIndex leaves the bar as it is.
     */
    private void updateActionBar() {
        switch (pageIndex) {
            case 0:
                updateStoryUi();
                break;
            case 1:
                updateSelectionUi();
                break;
        }
    }

    /**
     * Example: with selectedCount 3 the count text shows, delete and add are enabled, and the tabs
     * hide with paging off, so the page cannot change while items are checked. At 0 everything
     * reverts.
     */
    private void updateStoryUi() {
        selectedCountText.setText(String.format(getResources().getString(
                R.string.file_add_num), selectedCount));
        if (selectedCount > 0) {
            deleteButton.setEnabled(true);
            addButton.setEnabled(true);
            selectedCountText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteButton.setEnabled(false);
            addButton.setEnabled(false);
            selectedCountText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }

        // The check-all label only changes while the button is visible; it reads "cancel select
        // all" when every index row is selected.
        if (checkAllButton.getVisibility() == View.VISIBLE) {
            if (indexAdapter.isAllSelected()) {
                checkAllButton.setText(R.string.public_cancel_select_all);
            } else {
                checkAllButton.setText(R.string.public_select_all);
            }
        }
    }

    /**
     * Mirrors updateStoryUi for the folder page, using addCount and listAdapter.isAllChecked.
     */
    private void updateSelectionUi() {
        selectedCountText.setText(String.format(getResources().getString(
                R.string.file_add_num), addCount));
        if (addCount > 0) {
            deleteButton.setEnabled(true);
            addButton.setEnabled(true);
            selectedCountText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteButton.setEnabled(false);
            addButton.setEnabled(false);
            selectedCountText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }

        if (checkAllButton.getVisibility() == View.VISIBLE) {
            if (listAdapter.isAllChecked()) {
                checkAllButton.setText(R.string.public_cancel_select_all);
            } else {
                checkAllButton.setText(R.string.public_select_all);
            }
        }
    }

    /**
     * The two pages are inflated on their own, so their children are looked up inside each page
     * view. Both lists share the id file_browser_list_id and are told apart only by the page they
     * were found in.
     */
    private void initViews() {
        setupTitleBar();
        viewPager = (ZYViewPager) findViewById(R.id.viewpager);
        pageOneView = View.inflate(this, R.layout.file_browser_one, null);
        pageTwoView = View.inflate(this, R.layout.file_browser_two, null);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        LOG.I("devTest", "mPageTab：" + pageIndex);
        // Tab titles come from IMenu, with pageIndex from the launching intent preselected.
        updateTabs(IMenu.initLocalFileTab(), pageIndex);


        fileLocalList = (FileLocalListView) pageTwoView.findViewById(R.id.file_browser_list_id);
        fileLocalList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        fileLocalList.setSmoothScrollbarEnabled(true);
        fileLocalList.setFastScrollEnabled(true);


        emptyText = (TextView) pageOneView.findViewById(R.id.tvNotData);
        emptyText.setVisibility(View.INVISIBLE);
        headerLayout = (LinearLayout) pageTwoView.findViewById(R.id.file_local_head_fast);
        pathText = (TextView) pageTwoView.findViewById(R.id.local_path);
        backButton = (TextView) pageTwoView.findViewById(R.id.local_back);

        fileIndexList = (FileIndexListView) pageOneView.findViewById(R.id.file_browser_list_id);
        fileIndexList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        fileIndexList.setSmoothScrollbarEnabled(true);
        fileIndexList.setFastScrollEnabled(true);
        loadingText = (TextView) pageOneView.findViewById(R.id.tvLoading);


        checkAllButton = (TextView) findViewById(R.id.local_book_check_all);
        deleteButton = findViewById(R.id.local_book_delete);
        addButton = (TextView) findViewById(R.id.local_book_add);
        selectedCountText = (TextView) findViewById(R.id.local_book_num);
        unselectView = findViewById(R.id.local_book_unselect);

        editTopView = findViewById(R.id.search_edit_top_content);
        editBottomView = findViewById(R.id.search_edit_bottom_content);

        // All four edit buttons share checkAllListener, which tells them apart by view id.
        checkAllButton.setOnClickListener(checkAllListener);
        deleteButton.setOnClickListener(checkAllListener);
        addButton.setOnClickListener(checkAllListener);
        unselectView.setOnClickListener(checkAllListener);
        // Both lists use the context menu, which onCreateContextMenu turns into the same pop-up
        // that long presses show.
        registerForContextMenu(fileLocalList);
        registerForContextMenu(fileIndexList);
    }


    /**
     * Climbs one folder on page 1. Example with rootPath /s: at /s/a, the parent /s is readable
     * and /s/a is not rootPath, so /s is scanned; at /s the path equals rootPath, so the
     * storage-root listing loads; at that root listing the activity finishes.
     */
    private void navigateUp() {
        if (labels != null && !labels.isRoot) {
            bookName = null;
            // Clearing bookName stops scanStories from jumping to the launch book again; the new
            // folder opens at its top.
            listAdapter.setHighlightPath((String) null);
            String curPath = labels.pathSuffix;
            if (TextUtils.isEmpty(curPath) || curPath.equals("/")) {
                finish();
                return;
            }
            File file = new File(curPath);
            File parentFile = file.getParentFile();
            // rootPath is compared both as is and with a trailing slash, because getAbsolutePath
            // never ends in one while the stored root may.
            if (parentFile != null && parentFile.exists() && parentFile.canRead() && !curPath.equals(rootPath)
                    && !(curPath + "/").equals(rootPath)) {
                String shortPath = "";
                try {
                    // If the relative path cannot be computed, the activity closes instead of
                    // showing a broken location.
                    shortPath = LocalFileUtil.getRelativePath(rootPath, parentFile.getAbsolutePath());
                } catch (Exception e) {
                    finish();
                    return;
                }
                labels.pathPrefix = StorageNames.storageCardName + shortPath;
                labels.pathSuffix = parentFile.getAbsolutePath();
                labels.isRoot = false;
                scanStories(true);

            } else {
                labels.pathPrefix = StorageNames.storageCardName + File.separator;
                labels.pathSuffix = "";
                labels.isRoot = true;
                rootPath = "";
                loadLocalFiles();
            }

        } else {
            finish();
        }
    }


    /**
     * Lists the readable storage roots as page 1's content. addCount is reset first because the
     * previous folder's checked rows are gone. If sdcardRoots is null the method returns before
     * the adapter is touched, so the old rows stay.
     */
    private void loadLocalFiles() {
        addCount = 0;
        updateActionBar();
        pathText.setText(labels.pathPrefix);

        ArrayList<FileItem> arr = new ArrayList<>();

        if (sdcardRoots == null) {
            return;
        }
        for (int i = 0; i < sdcardRoots.length; i++) {
            FileItem story = new FileItem(new File(sdcardRoots[i]));
            story.selected = true;
            arr.add(story);
        }
        storyList = arr;

        // Uses the folder page's saved sort key. Sorting happens only for a non-empty list with a
        // comparator, and sort type 1 also inserts section headers, which the header taps and
        // letter grid rely on.
        int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
        Comparator comparator = FileSortComparators.createComparator(sortType, false);
        if (storyList != null && !storyList.isEmpty() && comparator != null) {
            Collections.sort(arr, comparator);
            if (sortType == 1) {
                LocalFileManager.getInstance().insertSectionHeaders(storyList);
            }
        }

        listAdapter.replaceItems(storyList);
        fileLocalList.setSortType(sortType);
    }

    /**
     * Loads labels.pathSuffix into the folder list. needTip lets the loader show the searching
     * dialog.
     */
    private void scanStories(boolean needTip) {
        // Lists labels.pathSuffix asynchronously. addCount is reset and the bar updated at once,
        // while the rows themselves change only when onScanFinished runs.
        addCount = 0;
        updateActionBar();
        pathText.setText(labels.pathPrefix);
        // LocalFileManager runs the scan with mHandler. The callbacks still post to mHandler
        // themselves before they touch views.
        LocalFileManager.getInstance().startScan(labels.pathSuffix, mHandler, new FileScanner.ScanListener() {
            @Override
            public void onScanStart(boolean showTip) {
                mHandler.post(() -> {
                    if (showTip) {
                        showBookDialog(APP.getString(R.string.tip_serch_book));
                    }
                });
            }

            @Override
            public void onScanFinished(ArrayList<FileItem> stories, boolean done) {
                mHandler.post(() -> {
                    dismissBookDialog();
                    storyList = stories;
                    listAdapter.replaceItems(storyList);
                    int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
                    fileLocalList.setSortType(sortType);
                    // When the activity was launched for a book, the list scrolls near the row
                    // with that file name. Example: a match at index 5 selects 4. If there is no
                    // match, the list position is left unchanged.
                    if (!StringUtils.isEmpty(bookName)) {
                        int size = storyList == null ? 0 : storyList.size();
                        for (int i = 0; i < size; i++) {
                            File file = storyList.get(i).file;
                            if (file != null && file.getName().equals(bookName)) {
                                fileLocalList.setSelection(i - 1);
                                return;
                            }
                        }
                        return;
                    }
                    fileLocalList.setSelection(0);
                });
            }

            @Override
            public void onItemFound(FileItem story, int count) {
            }
        }, needTip);
    }

    /**
     * Runs after files are deleted on page 1. FileIndexManager.syncWithShelf finds the index
     * entries for those files; they are removed from indexAdapter and the returned count is taken
     * off the index selection count.
     */
    private void removeStories(ArrayList<FileItem> selected) {
        FileIndexManager.getInstance().syncWithShelf(pathList, selected, new FileIndexManager.DeleteCallback() {
            @Override
            public void onFinished(final ArrayList<FileIndexItem> lisBookPaths, final int count) {
                mHandler.post(() -> {
                    if (lisBookPaths != null && lisBookPaths.size() > 0) {
                        for (FileIndexItem path : lisBookPaths) {
                            indexAdapter.removeItem(path);
                        }
                    }
                    indexAdapter.decreaseSelectedCount(count);
                    indexAdapter.notifyDataSetChanged();


                    // The empty text is chosen by pathList, the list the scanner delivered, so it
                    // only shows once that list itself is null or empty.
                    if (pathList == null || pathList.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        fileIndexList.setVisibility(View.INVISIBLE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);
                        fileIndexList.setVisibility(View.VISIBLE);
                    }

                });
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Deletes folder-page files through LocalFileManager; needAlert is passed on to confirmDelete.
     * onStart shows the tip dialog. onComplete removes the rows, reduces the checked count by
     * count, and then calls removeStories so the index page drops the same files.
     */
    private void deleteStoryFiles(final ArrayList<FileItem> selected,
                                  boolean needAlert) {
        LocalFileManager.getInstance().confirmDelete(this, selected, new LocalFileManager.RemoveListener() {
            @Override
            public void onComplete(final ArrayList<FileItem> lisBookStorys, final int count) {

                mHandler.post(() -> {
                    if (lisBookStorys != null && lisBookStorys.size() > 0) {
                        for (FileItem story : lisBookStorys) {
                            listAdapter.removeItem(story);
                        }
                    }
                    dismissTipDialog();
                    APP.showToast(APP.getString(R.string.file_tip_delete));
                    listAdapter.adjustChecked(count);
                    listAdapter.notifyDataSetChanged();
                    removeStories(lisBookStorys);

                });
            }

            @Override
            public void onStart() {

                mHandler.post(() -> showTipDialog(APP.getString(R.string.tip_hint_book_del)));
            }
        }, needAlert);

    }

    /**
     * Index-page counterpart of deleteStoryFiles. After the rows are removed, deleteFromShelf
     * drops the same files from the folder list, keeping both pages in step.
     */
    private void deletePaths(final ArrayList<FileIndexItem> selected,
                             boolean needAlert) {
        FileIndexManager.getInstance().confirmDelete(this, selected, new FileIndexManager.DeleteCallback() {
            @Override
            public void onFinished(final ArrayList<FileIndexItem> lisBookSelecteds, final int count) {

                mHandler.post(() -> {
                    if (lisBookSelecteds != null && lisBookSelecteds.size() > 0) {
                        for (FileIndexItem pathBook : lisBookSelecteds) {
                            indexAdapter.removeItem(pathBook);
                        }
                    }
                    dismissTipDialog();
                    APP.showToast(APP.getString(R.string.file_tip_delete));
                    indexAdapter.decreaseSelectedCount(count);
                    indexAdapter.notifyDataSetChanged();


                    if (pathList == null || pathList.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        fileIndexList.setVisibility(View.INVISIBLE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);
                        fileIndexList.setVisibility(View.VISIBLE);
                    }
                    deleteFromShelf(lisBookSelecteds);
                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showTipDialog(APP.getString(R.string.tip_hint_book_del)));
            }
        }, needAlert);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_list_search);

        // Intent extras are read only when a bundle is present; otherwise pageIndex keeps 0 and
        // bookName stays null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();//得到传过来的bundle
            if (bundle != null) {
                pageIndex = bundle.getInt("tab", 0);
                String path = intent.getStringExtra("Path");
                // A Path extra is written to the preferences before initPaths runs, so it becomes
                // the folder that opens.
                if (!TextUtils.isEmpty(path)) {
                    SPHelper.getInstance().setString("LastlocalNewPath", path);
                }
                bookName = intent.getStringExtra("BookName");
                if (TextUtils.isEmpty(bookName)) {
                    bookName = "";
                }
            }
        }
        // Order matters: the views must exist for initPaths, and the adapters from initPaths must
        // exist for setupListeners.
        initViews();
        initPaths();
        setupListeners();
        // If an index scan is already running, the page only shows the loading text and waits for
        // the listener set above. Otherwise showLoadingState starts a new scan.
        if (FileIndexScanner.isScanning) {
            loadingText.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            fileIndexList.setVisibility(View.INVISIBLE);
        } else {
            showLoadingState();
        }
        // initPaths set isRoot, which decides between the synchronous root listing and an
        // asynchronous folder scan without the searching dialog.
        if (labels.isRoot) {
            loadLocalFiles();
        } else {
            scanStories(false);
        }
    }

    /**
     * Clears page 0 and its selection count before starting indexing. The result arrives through
     * the FileIndexScanner listener set in setupListeners.
     */
    private void showLoadingState() {
        loadingText.setVisibility(View.VISIBLE);
        fileIndexList.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.INVISIBLE);
        pathList = null;
        indexAdapter.setItems((ArrayList) null);
        selectedCount = 0;
        updateActionBar();
        FileIndexManager.getInstance().startIndexing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("bookself_import_native_page");
        BEvent.umOnPageResume(this);
        try {
            // When the SD card is not available, both adapters are emptied; when storage is not
            // mounted, both counts drop to 0.
            if (!Util.getSDCardState()) {
                listAdapter.setItems((ArrayList) null);
                listAdapter.notifyDataSetChanged();
                indexAdapter.setItems((ArrayList) null);
            }
            if (!SDCARD.checkMounted(false)) {
                selectedCount = 0;
                addCount = 0;
                updateActionBar();
            }
            // Runs after returning from a reader or from WPS, and picks up any book that was added
            // to the shelf meanwhile. Any exception in onResume is printed and ignored.
            handleAddResult();
            BEvent.gaSendScreen(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("bookself_import_native_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the current page under "tab", the same key that onCreate reads from the intent
            // extras.
            outState.putInt("tab", pageIndex);
        }

    }

    @Override
    public void finish() {
        // Saves the folder and root that initPaths restores on the next launch. In root mode
        // pathSuffix is "", so the next launch starts at the root listing.
        String path = labels.pathSuffix;
        SPHelper.getInstance().setString("LastlocalNewPath", path);
        SPHelper.getInstance().setString("LastlocalRootPath", rootPath);
        // Removes the listener set in setupListeners, so a scan still running cannot post into a
        // closed activity.
        FileIndexScanner.setListener(null);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finishNoAnim() {
        // finish already sets the slide animation; overriding right after it with 0, 0 replaces it
        // with none.
        finish();
        Util.overridePendingTransition(this, 0, 0);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves selection mode and clears both adapters. Otherwise it calls
                // finish directly and consumes the key.
                if (editMode) {
                    hideEditMode();
                    indexAdapter.clearSelection();
                    listAdapter.clearSelection();
                    return true;
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The menu key opens the sort menu instead; returning false keeps the system options menu
        // closed.
        showSortMenu();
        return false;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Message 808 carries page 1's checked count in arg1. Message 202 runs refreshSelection.
        // Message 8160 carries a count in arg1, and arg2 routes it to page 0 (0) or to the search
        // dialog (1).
        switch (msg.what) {
            case 808: {
                addCount = msg.arg1;
                updateActionBar();
                break;
            }
            case 202: {
                refreshSelection();
                break;
            }
            case 8160: {
                int count = msg.arg1;
                switch (msg.arg2) {
                    case 0: {
                        selectedCount = count;
                        updateActionBar();
                        break;
                    }
                    case 1: {
                        if (searchDialog != null) searchDialog.setCheckedCount(count);
                        break;
                    }
                }
                break;
            }
        }
        // Edit mode follows the current page's count. Example: addCount 2 on page 1 shows the edit
        // bars; switching to page 0 with selectedCount 0 hides them on the next message.
        if ((selectedCount > 0 && pageIndex == 0) || (addCount > 0 && pageIndex == 1)) {
            showEditMode();
        } else {
            hideEditMode();
        }

    }

    /**
     * Undoes the shelf marks for the last chosen item on the current page and for the item with
     * the same path on the other list. On page 0 the match is searched in storyList; on page 1 it
     * is searched in pathList. Both adapters are then redrawn.
     */
    private void refreshSelection() {
        if (selectedPath != null && storyList != null && pageIndex == 0) {
            String shortPath = selectedPath.path;
            for (FileItem story : storyList) {
                if (story.isLabel() || story.isFolder()) continue;
                if (story.getPath() == null) continue;
                if (story.getPath().equals(shortPath)) {
                    story.starred = false;
                    story.loaded = false;
                    break;
                }
            }
            selectedPath.onShelf = false;
            selectedPath.pendingAdd = false;
        }
        if (selectedStory != null && pathList != null && pageIndex == 1) {
            String shortPath = selectedStory.getPath();
            for (FileIndexItem pathBook : pathList) {
                if (pathBook.path.equals(shortPath)) {
                    pathBook.onShelf = false;
                    pathBook.pendingAdd = false;
                    break;
                }
            }
            selectedStory.starred = false;
            selectedStory.loaded = false;
        }
        indexAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }


    /**
     * Receives changes made inside the search dialog and copies them into both pages. Every
     * callback posts to mHandler before touching adapters.
     */
    public class PathChangeListener implements LocalSearchDialog.SearchCallback {

        @Override
        public void onItemsAdded(final ArrayList<FileIndexItem> addItems) {
            mHandler.post(() -> {
                if (addItems != null && storyList != null) {
                    for (FileIndexItem pathBook : addItems) {
                        for (FileItem story : storyList) {
                            if (story.isLabel() || story.isFolder()) continue;
                            if (story.getPath() == null) continue;
                            String book = pathBook.path;
                            if (story.getPath().equals(book)) {
                                story.starred = true;
                                story.loaded = false;
                                break;
                            }
                        }
                    }
                }
                if (indexAdapter != null) indexAdapter.recountSelected();
                if (listAdapter != null) listAdapter.recountChecked();
            });
        }


        @Override
        public void onItemsDeleted(final ArrayList<FileIndexItem> rmItems) {
            // Rows deleted in the search dialog are removed from page 0. deleteFromShelf then
            // removes the same files from page 1.
            mHandler.post(() -> {
                if (rmItems != null && rmItems.size() > 0) {
                    for (FileIndexItem pathBook : rmItems) {
                        indexAdapter.removeItem(pathBook);
                    }
                }
                indexAdapter.notifyDataSetChanged();
                if (pathList == null || pathList.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    fileIndexList.setVisibility(View.INVISIBLE);
                } else {
                    emptyText.setVisibility(View.INVISIBLE);
                    fileIndexList.setVisibility(View.VISIBLE);
                }
                deleteFromShelf(rmItems);
            });
        }


        @Override
        public void onPathRenamed(final String key, final String typeBook) {
            mHandler.post(() -> {
                if (indexAdapter != null) indexAdapter.notifyDataSetChanged();
                searchStories(key, typeBook);
            });
        }
    }

    private void showSearchDialog() {
        // A new dialog is built on each call over the current pathList. Its dismiss listener
        // clears searchDialog, which handleAddResult and message 8160 check before use.
        searchDialog = new LocalSearchDialog(this, R.style.search_Dialog, pathList, mHandler,
                new PathChangeListener(), Util.getDialogShowHeight(this));
        searchDialog.setOnDismissListener(dialog -> searchDialog = null);
        searchDialog.show();
    }

    private void searchStories(String key, String typeBook) {
        // Despite its name this renames: renameFile updates the matching storyList item, then the
        // folder list is redrawn.
        LocalFileManager.getInstance().renameFile(key, storyList, typeBook, (arg0, arg1) -> mHandler.post(() -> {
            if (listAdapter != null) listAdapter.notifyDataSetChanged();
        }));
    }


    private void searchPaths(String key, String typeBook) {
        // Index-page counterpart of searchStories: renamePath updates pathList, then the list is
        // invalidated so its rows are rebuilt.
        FileIndexManager.getInstance().renamePath(key, pathList, typeBook,
                (arg0, arg1) -> mHandler.post(() -> {
                    if (indexAdapter != null) indexAdapter.notifyDataSetInvalidated();
                }));
    }


    /**
     * Shows a drop-down of the ancestor folders of the current folder. Picking one moves page 1
     * there, or to the storage-root listing.
     */
    private void showPathTree() {
        FileLocalPopWindow pathTree = new FileLocalPopWindow(BasePopup.inflateView(getApplicationContext(),
                R.layout.file_local_path_tree), null, getApplication(), false);

        File parent = new File(labels.pathSuffix);

        int ppid = 0;
        int pid = 1; // 生成属于路径解析树中的id

        // Walks from the current folder up towards the storage root. It stops at "/", at a folder
        // that can't be opened, or at rootPath, which itself is never added. Ids count down from
        // 1: for /s/a/b with rootPath /s, b gets id 1 and a gets id 0. getAbsolutePath gives no
        // trailing slash, while rootPath may end in one (SDCARD.getStorageDir).
        while (parent != null && parent.exists()) {
            String fileParentPath = parent.getAbsolutePath();
            boolean canOpenParent = LocalFileUtil.isReadableDir(fileParentPath);
            if (fileParentPath.equals("/") || !canOpenParent || fileParentPath.equals(rootPath)
                    || (fileParentPath + "/").equals(rootPath)) {
                break;
            }
            FileLocalPopWindow.PathItem m = new FileLocalPopWindow.PathItem();
            m.isRoot = false;
            m.title = parent.getName();
            m.level = pid;
            m.path = fileParentPath;

            pathTree.addPath(m, true);
            parent = parent.getParentFile();
            ppid = pid - 1;
            pid = ppid;
        }
        // A path that no longer exists falls back to the book dir. Choosing the book dir resets
        // rootPath to the storage dir so the relative prefix can be computed.
        pathTree.setPathSelectListener(mSelected -> {
            pathTree.dismiss();
            String path = mSelected.path;
            if (!new File(path).exists()) {
                path = PATH.getBookDir();
            }
            labels.pathSuffix = path;
            if (path.equals(PATH.getBookDir())) {
                rootPath = SDCARD.getStorageDir();
            }
            // An unreadable target, or an empty rootPath, leads to the root listing instead of a
            // scan.
            if (!LocalFileUtil.isReadableDir(path)) {
                labels.pathPrefix = StorageNames.storageCardName + File.separator;
                labels.pathSuffix = "";
                labels.isRoot = true;
                rootPath = "";
                pathText.setText(labels.pathPrefix);
                loadLocalFiles();
            } else {
                if ("".equalsIgnoreCase(rootPath)) {
                    labels.pathPrefix = StorageNames.storageCardName + File.separator;
                    labels.pathSuffix = "";
                    labels.isRoot = true;
                    rootPath = "";
                    pathText.setText(labels.pathPrefix);
                    loadLocalFiles();
                } else {
                    String shortPath = LocalFileUtil.getRelativePath(rootPath, path);
                    labels.pathPrefix = StorageNames.storageCardName + shortPath;
                    labels.pathSuffix = path;
                    labels.isRoot = false;
                    pathText.setText(labels.pathPrefix);
                    scanStories(true);
                }
            }
        });

        pathTree.loadLocalPaths();
        // After the walk ppid holds the last id assigned: -1 for the /s/a/b example, and 0 when no
        // folder was added.
        pathTree.setIndentWidth(ppid);
        pathTree.showAsDropDown(headerLayout);
    }

    /**
     * Handles one of three cases per resume: an index item was opened, a folder item was opened,
     * or the search dialog opened a book. The returns make the first pending flag win, and only a
     * book found in the database changes any state.
     */
    private void handleAddResult() {
        if (pendingPathOpen) {
            pendingPathOpen = false;
            BookItem fp = null;
            if (selectedPath != null) {
                fp = DBAdapter.getInstance().queryBook(selectedPath.path);
            }
            if (fp != null) {
                // An index item counts as on the shelf only when the record's mAddToShelf is 0. If
                // the item was checked, the adapter's count drops by 1.
                selectedPath.onShelf = fp.mAddToShelf == 0;
                boolean oldSelect = selectedPath.pendingAdd;
                selectedPath.pendingAdd = false;
                if (indexAdapter != null) {
                    indexAdapter.decreaseSelectedCount(oldSelect ? 1 : 0);
                    indexAdapter.notifyDataSetChanged();
                }
                if (storyList != null && storyList.size() > 0) {
                    for (FileItem story : storyList) {
                        if (story.isLabel() || story.isFolder()) continue;
                        if (story.getPath() == null) continue;
                        // The matching folder row is starred, and it leaves the checked count if
                        // it was checked.
                        if (story.getPath().equals(fp.mFile)) {
                            story.starred = true;
                            boolean sel = story.loaded;
                            story.loaded = false;
                            if (listAdapter != null) {
                                listAdapter.adjustChecked(sel ? 1 : 0);
                                listAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
            return;
        }
        if (pendingStoryOpen) {
            pendingStoryOpen = false;
            BookItem fp = null;
            if (selectedStory != null) {
                fp = DBAdapter.getInstance().queryBook(selectedStory.getPath());
            }
            if (fp != null) {
                // The folder item is starred whenever a record exists, with no check of
                // mAddToShelf, and the matching index entry is marked on the shelf.
                selectedStory.starred = true;
                boolean oldSelect = selectedStory.loaded;
                selectedStory.loaded = false;
                if (listAdapter != null) {
                    listAdapter.adjustChecked(oldSelect ? 1 : 0);
                    listAdapter.notifyDataSetChanged();
                }
                if (pathList != null && pathList.size() > 0) {
                    for (FileIndexItem pathBook : pathList) {
                        if (pathBook.isSectionHeader()) continue;
                        String book = pathBook.path;
                        if (book == null) continue;
                        if (book.equals(fp.mFile)) {
                            pathBook.onShelf = true;
                            boolean sel = pathBook.pendingAdd;
                            pathBook.pendingAdd = false;
                            if (indexAdapter != null) {
                                indexAdapter.decreaseSelectedCount(sel ? 1 : 0);
                                indexAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
            return;
        }
        if (searchDialog != null && searchDialog.isShowing()) {
            FileIndexItem pathBook = searchDialog.selectedBook;
            // hasChanged is cleared on every pass, so a book opened from the dialog is handled
            // once. The update reaches the dialog's adapter, page 0 and page 1.
            boolean opened = searchDialog.hasChanged;
            searchDialog.hasChanged = false;
            if (opened && pathBook != null) {
                BookItem fp = DBAdapter.getInstance().queryBook(pathBook.path);
                if (fp != null) {
                    pathBook.onShelf = true;
                    boolean oldSelect = pathBook.pendingAdd;
                    pathBook.pendingAdd = false;
                    if (searchDialog.adapter != null) {
                        searchDialog.adapter.decreaseSelectedCount(oldSelect ? 1 : 0);
                        searchDialog.adapter.notifyDataSetChanged();
                    }
                    if (pathList != null && pathList.size() > 0) {
                        for (FileIndexItem mLocalBook : pathList) {
                            if (mLocalBook.isSectionHeader()) continue;
                            String book = mLocalBook.path;
                            if (book == null) continue;
                            if (book.equals(fp.mFile)) {
                                mLocalBook.onShelf = true;
                                boolean sel = mLocalBook.pendingAdd;
                                mLocalBook.pendingAdd = false;
                                if (indexAdapter != null) {
                                    indexAdapter.decreaseSelectedCount(sel ? 1 : 0);
                                    indexAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                    if (storyList != null && storyList.size() > 0) {
                        for (FileItem story : storyList) {
                            if (story.isLabel() || story.isFolder()) continue;
                            if (story.getPath() == null) continue;
                            if (story.getPath().equals(fp.mFile)) {
                                story.starred = true;
                                boolean sel = story.loaded;
                                story.loaded = false;
                                if (listAdapter != null) {
                                    listAdapter.adjustChecked(sel ? 1 : 0);
                                    listAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses one dialog while it exists. The dismiss listener, installed again on each call,
     * clears LocalFileManager's mDeleting and mRemoving.
     */
    private void showBookDialog(String info) {
        if (bookDialog == null) {
            bookDialog = new BaseContentDialog(this);
            bookDialog.setMessage(info);
        } else {
            bookDialog.setMessage(info);
        }
        if (!bookDialog.isShowing()) bookDialog.show();
        bookDialog.setOnDismissListener(dialog -> {
            LocalFileManager.getInstance().mDeleting = false;
            LocalFileManager.getInstance().mRemoving = false;
        });
    }

    private void dismissBookDialog() {
        if (bookDialog != null && bookDialog.isShowing()) bookDialog.dismiss();
        // The field is nulled, so the next showBookDialog call builds a new dialog.
        bookDialog = null;
    }

    /**
     * Same pattern as showBookDialog, but dismissing it resets FileIndexManager's isAdding and
     * isDeleting flags.
     */
    private void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new BaseContentDialog(this);
            tipDialog.setMessage(msg);
        } else {
            tipDialog.setMessage(msg);
        }
        if (!tipDialog.isShowing()) tipDialog.show();
        tipDialog.setOnDismissListener(arg0 -> {
            FileIndexManager.getInstance().isAdding = false;
            FileIndexManager.getInstance().isDeleting = false;
        });
    }

    private void dismissTipDialog() {
        // Exceptions from dismiss are caught and printed; in that case tipDialog keeps its
        // reference.
        try {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportSelectedStory() {
        // Shows the file-info dialog for selectedStory. A name from the callback is copied to page
        // 0 through searchPaths and then written onto the folder row.
        LocalFileManager.getInstance().showFileInfo(this, selectedStory, (story, name) -> {
            if (story != null) {
                if (story.file != null) searchPaths(story.file.getAbsolutePath(), name);
            }
            if (listAdapter != null) listAdapter.setItemFile(story, name);
        });
    }

    /**
     * Drops folder rows whose files match removed index items; filterBooks over storyList decides
     * which rows match. count then comes off page 1's checked count.
     */
    private void deleteFromShelf(ArrayList<FileIndexItem> items) {
        LocalFileManager.getInstance().filterBooks(storyList, items, new LocalFileManager.RemoveListener() {
            @Override
            public void onComplete(final ArrayList<FileItem> lisBookStorys, final int count) {
                mHandler.post(() -> {
                    if (lisBookStorys != null && lisBookStorys.size() > 0) {
                        for (FileItem story : lisBookStorys) {
                            listAdapter.removeItem(story);
                        }
                    }
                    listAdapter.adjustChecked(count);
                    listAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Adds folder-page files with isPdf false; flag is passed on unchanged.
     */
    private void addStoriesToShelf(ArrayList<FileItem> selected,
                                   boolean flag) {
        addStoriesInternal(selected, flag, false);
    }

    private void addStoriesInternal(ArrayList<FileItem> selected,
                                    boolean flag, boolean isPdf) {

        // Despite its name, removeFiles performs the add here. The index-list marking runs in the
        // callback itself, before the post, and only the dialog, toast, recounts and analytics run
        // through mHandler.
        LocalFileManager.getInstance().removeFiles(selected, new LocalFileManager.OperationListener() {
            @Override
            public void onComplete(final ArrayList<FileItem> fileSelected, final int count) {
                if (pathList != null && fileSelected != null) {
                    for (FileItem story : fileSelected) {
                        if (story.isLabel() || story.isFolder()) continue;
                        if (story.getPath() == null) continue;
                        for (FileIndexItem book : pathList) {
                            if (book.isSectionHeader()) continue;
                            String shortPath = book.path;
                            if (shortPath == null) continue;
                            if (story.getPath().equals(shortPath)) {
                                book.onShelf = true;
                                book.pendingAdd = false;
                                break;
                            }
                        }
                        logStoryClick(story);
                    }
                }


                mHandler.post(() -> {
                    dismissBookDialog();
                    // The toast text is an HTML-formatted string with count inserted, shown as a
                    // spanned toast.
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), count)));
                    if (listAdapter != null) listAdapter.recountChecked();
                    if (indexAdapter != null) indexAdapter.recountSelected();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(count));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showBookDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onItemProcessed(FileItem story) {
            }
        }, flag, isPdf);

    }

    /**
     * The first matching type wins, so each opened file is logged under exactly one label.
     */
    private void logStoryClick(FileItem story) {
        if (story == null) return;
        if (story.isPdf()) { // pdf 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_pdf", null);
        } else if (story.isEpub()) { // epub 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_epub", null);
        } else if (story.isTxt()) { // txt 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_txt", null);
        } else if (story.isChm()) { // chm 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_chm", null);
        } else if (story.isUmd()) { // umd文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_umd", null);
        } else {
            BEvent.gaEvent(TAG, "button_press", "load_phone_others", null);
        }
    }

    /**
     * Same as logStoryClick but checked on the index item's type, adding mobi and office labels.
     */
    private void logPathClick(FileIndexItem pathBook) {
        if (pathBook == null) return;
        if (pathBook.isType12()) { // pdf 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_pdf", null);
        } else if (pathBook.isType10()) { // epub 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_epub", null);
        } else if (pathBook.isType4()) { // txt 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_txt", null);
        } else if (pathBook.isType2()) { // chm 文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_chm", null);
        } else if (pathBook.isType5()) { // umd文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_umd", null);
        } else if (pathBook.isType22()) { // mobi文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_mobi", null);
        } else if (pathBook.isTypeInRange13To21()) { // office文件
            BEvent.gaEvent(TAG, "button_press", "load_phone_office", null);
        } else {
            BEvent.gaEvent(TAG, "button_press", "load_phone_others", null);
        }
    }


    /**
     * Used by the PDF path when the plugin is missing. A starred file is skipped. Unlike
     * addStoriesInternal it shows no result toast, and it always passes true, false to
     * removeFiles.
     */
    public void addStoryToShelf(FileItem story) { // 导入书籍
        if (story.starred) return;
        final ArrayList<FileItem> stories = new ArrayList<>();
        stories.add(story);
        LocalFileManager.getInstance().removeFiles(stories, new LocalFileManager.OperationListener() {
            @Override
            public void onComplete(final ArrayList<FileItem> lisBookStorys, final int count) {
                if (pathList != null && lisBookStorys != null) {
                    for (FileItem storyItem : lisBookStorys) {
                        if (storyItem.isLabel() || storyItem.isFolder()) continue;
                        if (storyItem.getPath() == null) continue;
                        for (FileIndexItem pathBook : pathList) {
                            if (pathBook.isSectionHeader()) continue;
                            String book = pathBook.path;
                            if (book == null) continue;
                            if (storyItem.getPath().equals(book)) {
                                pathBook.onShelf = true;
                                pathBook.pendingAdd = false;
                                break;
                            }
                        }
                        logStoryClick(storyItem);
                    }
                }


                mHandler.post(() -> {
                    dismissBookDialog();
                    if (listAdapter != null) listAdapter.recountChecked();
                    if (indexAdapter != null) indexAdapter.recountSelected();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(count));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showBookDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onItemProcessed(FileItem mImportLocal) {

            }
        }, true, false);
    }


    public void addPathToShelf(FileIndexItem pathBook) {
        // Skips items already on the shelf; otherwise it adds one index item and stars the folder
        // row with the same path.
        if (pathBook.isOnShelf()) return;
        final ArrayList<FileIndexItem> pathBooks = new ArrayList<>();
        pathBooks.add(pathBook);
        FileIndexManager.getInstance().addToShelf(pathBooks, new FileIndexManager.IndexCallback() {

            @Override
            public void onFinished(final ArrayList<FileIndexItem> lisBookSelecteds, final int count) {
                if (lisBookSelecteds != null && storyList != null) {
                    for (FileIndexItem selected : lisBookSelecteds) {
                        for (FileItem story : storyList) {
                            if (story.isLabel() || story.isFolder()) continue;
                            String shortPath = story.getPath();
                            String book = selected.path;
                            if (story.getPath().equals(book)) {
                                story.starred = true;
                                story.loaded = false;
                                break;
                            }
                        }
                        logPathClick(selected);
                    }
                }
                mHandler.post(() -> {
                    dismissTipDialog();
                    if (indexAdapter != null) indexAdapter.recountSelected();
                    if (listAdapter != null) listAdapter.recountChecked();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(count));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);

                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showTipDialog(APP.getString(R.string.tip_add_book)));
            }

        }, true, false);
    }

    /**
     * Adds checked index items with isPdf false; flag is passed on unchanged.
     */
    private void addPathsToShelf(ArrayList<FileIndexItem> selected,
                                 boolean flag) {
        addPathsInternal(selected, flag, false);
    }

    private void addPathsInternal(ArrayList<FileIndexItem> selected,
                                  boolean flag, boolean isPdf) {
        FileIndexManager.getInstance().addToShelf(selected, new FileIndexManager.IndexCallback() {

            @Override
            public void onFinished(final ArrayList<FileIndexItem> lisBookSelecteds, final int count) {
                // Matches each added index item to folder rows by path and stars them, so page 1
                // shows them as added without rescanning.
                if (lisBookSelecteds != null && storyList != null) {
                    for (FileIndexItem selected : lisBookSelecteds) {
                        for (FileItem story : storyList) {
                            if (story.isLabel() || story.isFolder()) continue;
                            String shortPath = story.getPath();
                            if (shortPath == null) continue;
                            String book = selected.path;
                            if (story.getPath().equals(book)) {
                                story.starred = true;
                                story.loaded = false;
                                break;
                            }
                        }
                        logPathClick(selected);
                    }
                }
                mHandler.post(() -> {
                    dismissTipDialog();
                    APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), count)));
                    if (indexAdapter != null) indexAdapter.recountSelected();
                    if (listAdapter != null) listAdapter.recountChecked();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(count));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);

                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showTipDialog(APP.getString(R.string.tip_add_book)));
            }

        }, flag, isPdf);
    }


    private void moveSelectedPath() {
        // Renames selectedPath through FileIndexManager. The new name is copied to page 1 via
        // searchStories and written onto the index row.
        FileIndexManager.getInstance().renameItem(this, selectedPath, (mLocalBook, name) -> {
            if (mLocalBook != null) {
                searchStories(mLocalBook.path, name);
            }
            if (indexAdapter != null)
                indexAdapter.updateItemFile(mLocalBook, name);
        });
    }

    private void updateTabs(ArrayList<Aliquot> arr, int index) {
        // Does nothing for a null or empty tab list. Content descriptions are set only when the
        // layout ends up with exactly two tabs.
        if (arr == null || arr.size() == 0) return;
        List<String> titles = new ArrayList<>();
        for (Aliquot tab : arr) {
            titles.add(tab.mContent);
        }

        TabLayoutHelper.setTitles(tabLayout, titles);
        TabLayoutHelper.selectTab(tabLayout, index);
        if (index == 0 && tabLayout.getTabCount() == 2) {
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/off");
        } else if (index == 1 && tabLayout.getTabCount() == 2) {
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/off");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/on");
        }
    }

    private void showSortMenu() {
        // mControl decides first: when it refuses to show a menu it is dismissed, and when the
        // menu cannot be opened nothing happens.
        if (!mControl.canShowMenu()) {
            mControl.dissmiss(900000000);
            return;
        }

        if (!mControl.canOpenMenu()) return;

        if (pageIndex == 0) {
            final ArrayList<Aliquot> menus = IMenu.initBookSortPageLeft();
            final ZYContextMenu dlg = new ZYContextMenu(this);
            dlg.setTitle(R.string.dialog_menu_sort);
            if (dlg.getDividerView() != null) {
                dlg.getDividerView().setVisibility(View.GONE);
            }
            if (dlg.getTitleLayout() != null) {
                dlg.getTitleLayout().getChildAt(0).setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
            }

            dlg.build(menus, Gravity.LEFT | Gravity.CENTER_VERTICAL, v -> {
                dlg.dismiss();
                final HashMap<String, Integer> pos = new HashMap<>();

                // Menu ids 1 to 3 become the index list's sort type and re-sort the adapter,
                // scrolling to the top; any other id is ignored.
                switch (((Aliquot) v.getTag()).mAliquotId) {
                    case 1: {
                        fileIndexList.setSortType(1);

                        if (indexAdapter != null) {
                            indexAdapter.sortBy(1);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    }
                    case 2: {
                        fileIndexList.setSortType(2);

                        if (indexAdapter != null) {
                            indexAdapter.sortBy(2);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    }
                    case 3: {
                        fileIndexList.setSortType(3);

                        if (indexAdapter != null) {
                            indexAdapter.sortBy(3);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    }
                }

            });


        } else {
            final ArrayList<Aliquot> menus = IMenu.initBookSortPageRight();
            final ZYContextMenu dlg = new ZYContextMenu(this);
            dlg.setTitle(R.string.dialog_menu_sort);
            if (dlg.getDividerView() != null) {
                dlg.getDividerView().setVisibility(View.GONE);
            }
            if (dlg.getTitleLayout() != null) {
                dlg.getTitleLayout().getChildAt(0).setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
            }
            dlg.build(menus, Gravity.LEFT | Gravity.CENTER_VERTICAL, v -> {
                dlg.dismiss();
                final HashMap<String, Integer> pos = new HashMap<>();

                // The folder page uses the same ids 1 to 3, applied with listAdapter.sortItems.
                switch (((Aliquot) v.getTag()).mAliquotId) {
                    case 1: {
                        fileLocalList.setSortType(1);

                        if (listAdapter != null) {
                            listAdapter.sortItems(1);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    }
                    case 2: {
                        fileLocalList.setSortType(2);

                        if (listAdapter != null) {
                            listAdapter.sortItems(2);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    }
                    case 3: {
                        fileLocalList.setSortType(3);

                        if (listAdapter != null) {
                            listAdapter.sortItems(3);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    }

                }
            });

        }
    }

    /**
     * Pop-up for a single row. type true acts on selectedPath (page 0) and false on selectedStory
     * (page 1); addToShelf chooses which menu list IMenu builds. Each action wraps the one item in
     * a new list and uses alertable calls (true).
     */
    private void showItemMenu(View view, final boolean type, boolean addToShelf) {
        ZYMenuPopWindow menu = new ZYMenuPopWindow();
        menu.setMenus(IMenu.initAliquotMenuLocal(addToShelf));
        menu.setBackgroundColor(R.color.pop_window_background);
        menu.setOnItemClick((parent, view1, position, id) -> {
            if (Util.doubleClickFilter(0)) return;

            if (id == 2131821764L) { // add to shelf
                if (type) {
                    if (selectedPath != null) {
                        ArrayList<FileIndexItem> selected = new ArrayList<FileIndexItem>();
                        selected.add(selectedPath);
                        addPathsToShelf(selected, true);
                    }
                } else {
                    if (selectedStory != null) {
                        ArrayList<FileItem> selected = new ArrayList<FileItem>();
                        selected.add(selectedStory);
                        addStoriesToShelf(selected, true);
                    }
                }
            } else if (id == 2131821766L) {
                if (type) {
                    if (selectedPath != null) {
                        moveSelectedPath();
                    }
                } else {
                    if (selectedStory != null) {
                        exportSelectedStory();
                    }
                }
            } else if (id == 2131821765L) { // delete
                if (type) {
                    if (selectedPath != null) {
                        ArrayList<FileIndexItem> selected = new ArrayList<>();
                        selected.add(selectedPath);
                        deletePaths(selected, true);
                    }
                } else {
                    if (selectedStory != null) {
                        ArrayList<FileItem> selected = new ArrayList<FileItem>();
                        selected.add(selectedStory);
                        deleteStoryFiles(selected, true);
                    }
                }
            }
        });
        menu.show(view);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Uses the selection left by the last click or long press on the current page; a missing
        // selection or a header or label row shows nothing.
        switch (pageIndex) {
            case 0: {
                if (selectedPath == null) return;
                if (selectedPath.isSectionHeader()) return;
                showItemMenu(v, true, !selectedPath.onShelf && selectedPath.getTypeCode() != 11);
                break;
            }
            case 1: {
                if (selectedStory == null) return;
                if (selectedStory.isLabel()) return;
                if (selectedStory.isFolder()) {
                    // A folder offers confirmSetLocalPath instead of the item menu.
                    LocalFileManager.getInstance().confirmSetLocalPath(this, selectedStory.getPath());
                } else {
                    showItemMenu(v, false, !selectedStory.starred && selectedStory.getTypeCode() != 11);
                }

                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Adds one placeholder item to the options menu; onMenuOpened replaces it with the sort
        // menu.
        paramMenu.add("menu");
        return super.onCreateOptionsMenu(paramMenu);
    }

    private void showEditMode() {
        // Both methods return early when already in the target state, so the repeated calls from
        // onHandleMessage are cheap.
        if (editMode) return;
        editMode = true;
        editTopView.setVisibility(View.VISIBLE);
        editBottomView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
    }

    private void hideEditMode() {
        if (!editMode) return;
        editMode = false;
        editTopView.setVisibility(View.GONE);
        editBottomView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mControl sees every key event first, and consumes it when dispathKey returns true.
        if (mControl.dispathKey(event)) return true;
        return super.dispatchKeyEvent(event);
    }
}
