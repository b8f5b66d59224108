/*
 * Lets the user browse storage for image files and apply a chosen one either as a book's cover or
 * as the reading background. onCreate picks the starting directory, reads the target book from the
 * intent, wires the list, its listeners and its adapter, then calls rescanCurrentPath. Results
 * come back through onHandleMessage: message 802 delivers a file list to show, and message 808
 * carries an image path in obj that applyImage stores. Clicks open directories, and a long click
 * on a directory offers to save it as the default image folder.
 */
package com.torbedor.iReader.local.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import dialog.FileItem;

import filebrowser.FileListAdapter;
import app.filebrowser.ExtensionFilter;
import app.filebrowser.ImageFileAdapter;

import util.BitmapUtil;

public class ActivityLocalImage extends ActivityLocalBase {
    /**
     * Path of the book whose cover is being set, taken from the intent extra "BookPath"; null or
     * empty means the image becomes the reading background instead.
     */
    public String bookPath;
    /**
     * Last path passed to applyImage; onHandleMessage reads it to find the row of the previous
     * choice before applyImage overwrites it.
     */
    public String selectedBookPath;

    /**
     * Applies the chosen image: as the cover of the book given by the intent,
     * or, without a book, as the user reading background.
     */
    public void applyImage(String imagePath) {
        // Recorded first, so a cleared or failed selection still becomes the current one.
        this.selectedBookPath = imagePath;
        if (this.bookPath == null || this.bookPath.equals("")) {
            ConfigChanger config_Change = new ConfigChanger();
            if (imagePath == null || imagePath.equals("")) {
                // An empty path clears the background image and leaves the theme unchanged.
                config_Change.setBgImage((String) null);
                return;
            } else {
                String themeDir = PATH.getThemeDir();
                // The image is scaled to the screen's pixel size, read from the default display,
                // and stored under the theme directory.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                String targetPath = themeDir + "user_Reader_theme_bg";
                // Stays empty if scaling throws, and an empty result leaves the background and
                // theme as they were.
                String savedPath = "";
                try {
                    savedPath = BitmapUtil.scaleAndSaveImage(getApplicationContext(), imagePath, targetPath, height, width);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!savedPath.equals("")) {
                    // The saved file is registered with the image cache, set as the background,
                    // and the theme is switched to "theme_user".
                    VolleyLoader.getInstance().addCache(savedPath, null);
                    config_Change.setBgImage(savedPath);
                    config_Change.theme("theme_user");
                    return;
                }
                return;
            }
        } else {
            // With a book, only its database record changes: an empty path resets the cover to the
            // default path derived from the book file, and any other path is stored as the cover.
            BookItem addBook = DBAdapter.getInstance().queryBook(this.bookPath);
            if (imagePath == null || imagePath.equals("")) {
                addBook.mCoverPath = PATH.getBookCoverPath(addBook.mFile);
            } else {
                addBook.mCoverPath = imagePath;
            }
            DBAdapter.getInstance().updateBook(addBook);
        }
    }

    @Override
    public void finish() {
        BEvent.event("ps010201");
        // Saves the directory being browsed so the next onCreate starts there; the slide-out
        // transition is set after super.finish so it applies to this exit.
        SPHelper.getInstance().setString("LastlocalCoverPath", this.currentPath);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.file_browser_image);
        // A filter that is already set is kept; otherwise only image extensions are listed.
        if (this.extensions == null || this.extensions.length <= 0) {
            this.extensions = ExtensionFilter.imageExtensions;
        }
        this.sdCardSelected = true;
        // Starts from the saved last directory, defaulting to the cover directory, and falls back
        // to the storage root when that path is missing or unreadable.
        if (this.currentPath == null || this.currentPath.equals("")) {
            this.currentPath = PATH.getCoverDir();
            this.currentPath = SPHelper.getInstance().getString("LastlocalCoverPath", this.currentPath);
            File file = new File(this.currentPath);
            if (!file.exists() || !file.canRead()) {
                this.currentPath = SDCARD.getStorageDir();
            }
        }
        this.bookPath = "";
        Intent intent = getIntent();
        // getStringExtra can return null, which applyImage treats like an empty path.
        if (intent != null) {
            this.bookPath = intent.getStringExtra("BookPath");
        }
        initViews();
        this.localListView = (LocalListView) findViewById(R.id.file_browser_list_id);
        // Single choice mode, a transparent cache colour hint and fast scrolling for long
        // directory listings.
        this.localListView.setChoiceMode(1);
        this.localListView.setCacheColorHint(0);
        this.localListView.setSmoothScrollbarEnabled(true);
        this.localListView.setFastScrollEnabled(true);
        this.adapter = new ImageFileAdapter(getApplicationContext(), this.mHandler, null, 1);
        this.localListView.setAdapter(this.adapter);
        // refreshContent installs the click listeners before rescanCurrentPath fills the list.
        refreshContent();
        rescanCurrentPath();
        registerForContextMenu(this.localListView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        // Only a directory chosen by the last click or long click gets the dialog.
        if (this.scanTarget != null && this.scanTarget.isDirectory()) {
            APP.showDialog(APP.getString(R.string.dialog_menu_setting), APP.getString(R.string.local_file_dir), new ListenerDialogEvent() {
                @Override
                public void onEvent(int eventType, Object result, Object data, int extra) {
                    // eventType 2 closes the dialog without action; otherwise a true result saves
                    // the directory's path under "localSettingImagePath" and shows a toast.
                    if (eventType == 2) {
                        return;
                    }
                    if (((Boolean) result).booleanValue()) {
                        SPHelper.getInstance().setString("localSettingImagePath", ActivityLocalImage.this.scanTarget.getPath());
                        APP.showToast(R.string.file_tip_setting_path_ok);
                    }
                }
            }, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message message) {
        switch (message.what) {
            case 802:
                // The sort type is set before the files are shown, so the list draws the pinned
                // label to match the new ordering.
                this.localListView.setSortType(message.arg1);
                showFiles((ArrayList<FileItem>) (ArrayList) message.obj);
                dismissTipDialog();
                dismissMessageDialog();
                break;
            case 808:
                if (message.obj instanceof String) {
                    // The button is refreshed before applyImage runs, so it looks up the row of
                    // the previously chosen path; arg2 is the id of the button view inside the
                    // row.
                    refreshApplyButton(this.selectedBookPath, message.arg2);
                    applyImage(String.valueOf(message.obj));
                }
                break;
        }
        // The base handler also runs for every message, including these two.
        super.onHandleMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void refreshApplyButton(String path, int buttonId) {
        // Only rows currently attached to the list are visited; rows scrolled out of view are not
        // updated here.
        int childCount = this.localListView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            ViewGroup viewGroup = (ViewGroup) this.localListView.getChildAt(index);
            FileItem item = (FileItem) viewGroup.getTag();
            // Rows whose item isReady are skipped; a matching row's button shows checked with the
            // applied text when item.loaded is true, and unchecked with the apply text otherwise.
            if (item.getPath().equals(path) && !item.isReady()) {
                CompoundButton_EX compoundButton_EX = (CompoundButton_EX) viewGroup.findViewById(buttonId);
                compoundButton_EX.setChecked(item.loaded);
                if (item.loaded) {
                    compoundButton_EX.setText(APP.getResources().getString(R.string.btn_apply_ed));
                } else {
                    compoundButton_EX.setText(APP.getResources().getString(R.string.btn_apply));
                }
                compoundButton_EX.invalidate();
            }
        }
    }

    @Override
    public void showFiles(ArrayList<FileItem> arrayList) {
        super.showFiles(arrayList);
    }

    @Override
    public void refreshContent() {
        this.localListView.setListenerLabelCall(this);
        this.localListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked item becomes scanTarget, which the context menu also reads, and the
                // scroll position is saved for the current directory before any navigation.
                ActivityLocalImage.this.scanTarget = null;
                FileListAdapter listAdapter = (FileListAdapter) ActivityLocalImage.this.localListView.getAdapter();
                ActivityLocalImage.this.scanTarget = (FileItem) listAdapter.getItem(position);
                ActivityLocalImage.this.positions.put(ActivityLocalImage.this.currentPath, ActivityLocalImage.this.localListView.getFirstVisiblePosition());
                // An item that isReady acts like the pinned label and calls onLabelClick; a
                // directory is scanned with the same extension filter; other files need no action
                // here.
                if (ActivityLocalImage.this.scanTarget.isReady()) {
                    ActivityLocalImage.this.onLabelClick();
                    return;
                }
                if (ActivityLocalImage.this.scanTarget.isDirectory()) {
                    ActivityLocalImage activityLocalImage = ActivityLocalImage.this;
                    activityLocalImage.scanDirectory(activityLocalImage.scanTarget.file.getAbsolutePath(), ActivityLocalImage.this.extensions, false);
                }
            }
        });
        this.localListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                FileListAdapter listAdapter = (FileListAdapter) ActivityLocalImage.this.localListView.getAdapter();
                ActivityLocalImage.this.scanTarget = (FileItem) listAdapter.getItem(position);
                // Only directories consume a long click and open the context menu; for files false
                // is returned so the list handles the event as usual.
                if (!ActivityLocalImage.this.scanTarget.isDirectory()) {
                    return false;
                }
                ActivityLocalImage activityLocalImage = ActivityLocalImage.this;
                activityLocalImage.openContextMenu(activityLocalImage.localListView);
                return true;
            }
        });
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void scrollToPosition(int position) {
        // Does nothing before onCreate has found the list view.
        if (this.localListView != null) {
            this.localListView.setSelection(position);
        }
    }
}
