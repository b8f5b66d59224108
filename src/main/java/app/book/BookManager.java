/*
 * Coordinates operations on local book lists through one shared instance: scanning, path matching,
 * deleting, exporting, grouping by initial, renaming, opening and confirmation dialogs. Matching,
 * deletion, export and file updates each run on a new thread and report through the listener
 * interfaces, so those callbacks arrive off the UI thread. Deletion and export loops re-check the
 * shared running and exporting flags before each book, and always report the partial results from
 * a finally block. Each dialog registers its listener on the activity first and then posts a
 * message to the activity's handler, which shows the dialog and later calls that listener.
 */
package app.book;

import com.torbedor.iReader.cartoon.CartoonUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import dialog.FileItem;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.RenameDialog;
import com.torbedor.iReader.local.filelocal.FileScanner;

import app.filebrowser.FileUtils;
import app.filebrowser.BookImporter;
import app.filebrowser.ExtensionFilter;

import com.torbedor.iReader.Entrance.ActivityLauncher;

public class BookManager {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    public static BookManager instance;
    /**
     * Only set to true in this class; clearing it from another thread stops the delete loop before
     * the next book.
     */
    public boolean running = false;
    /**
     * Same role as running, for the export loop.
     */
    public boolean exporting = false;

    public static BookManager getInstance() {
        if (instance == null) {
            synchronized (BookManager.class) {
                if (instance == null) {
                    instance = new BookManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询图书，得到本地图书
     *
     * @param fileType 文件格式
     */
    public void queryBooks(String fileType, Handler handler, FileScanner.ScanListener callback,
                        boolean isAddNewBook) {
        // onScanStart runs synchronously on the caller's thread, before the scanner thread exists.
        if (callback != null) {
            callback.onScanStart(isAddNewBook);
        }
        // The extension list is always the full book set; fileType is handed to the scanner
        // separately.
        String[] extensionName = ExtensionFilter.allBookExtensions;
        FileScanner task = new FileScanner(fileType, extensionName, callback);
        new Thread(task).start();
    }

    /**
     * 筛选出在路径列表中的图书
     *
     * @param books    图书列表
     * @param paths    路径列表
     * @param callback 结果回调
     */
    public void matchBooks(
            final ArrayList<FileItem> books,
            final ArrayList<FileIndexItem> paths,
            final ResultListener callback) {
        // Null or empty input returns without any callback, so a caller waiting for onResult hears
        // nothing.
        if (books == null || books.size() == 0 || paths == null || paths.size() == 0) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ArrayList<FileItem> results = new ArrayList<FileItem>();
                int success = 0;
                for (FileItem book : books) {
                    // Excluded items and directories are never matched.
                    if (!(book.isExcluded() || book.isDirectory())) {
                        for (FileIndexItem path : paths) {
                            // Exact string comparison, and the break means a book is added once
                            // even if its path appears twice in paths.
                            if (path.path.equals(book.getPath())) {
                                results.add(book);
                                // Only selected matches are counted: books A (selected) and B
                                // (unselected) both matched give results [A, B] and success 1.
                                if (book.selected) {
                                    success++;
                                }
                                break;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(results, success);
                }
            }
        });
        thread.start();
    }

    /**
     * 删除图书文件
     *
     * @param bbks     图书列表
     * @param callback 结果回调
     * @param isAll    是否处理全部图书（否则仅处理选中项）
     */
    public void deleteBooks(final ArrayList<FileItem> bbks,
                        final ResultListener callback, final boolean isAll) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                // This is set when the thread starts, so it overwrites any earlier false; only a
                // clear made after this line stops the loop.
                running = true;

                if (callback != null) {
                    callback.onStart();
                }

                ArrayList<FileItem> results = new ArrayList<FileItem>();
                int success = 0;

                // A null list fails inside this try, so onResult still fires with an empty list
                // and zero.
                try {

                    FileUtils deleter = new FileUtils();
                    DBAdapter db = DBAdapter.getInstance();


                    for (int i = 0; i < bbks.size() && running; i++) {

                        FileItem book = bbks.get(i);
                        boolean result = false;

                        // With isAll, every book is deleted; otherwise, unselected books are
                        // skipped.
                        if (isAll) {

                            // 是所有图书
                            result = deleter.deleteFile(new File(book.getPath()));

                        } else {
                            if (book.selected) {

                                result = deleter.deleteFile(new File(book.getPath()));

                            } else {
                                continue;
                            }
                        }

                        // 删除结果
                        if (result) {

                            // The database record is removed only when the file deletion reports
                            // success, so failed files keep their entry.
                            db.deleteBook(book.getPath());

                            results.add(book);

                            // 统计
                            if (book.selected) success++;

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // onResult runs after an exception or a cancel too, carrying whatever was
                    // deleted so far.
                    if (callback != null) {
                        callback.onResult(results, success);
                    }
                }

            }

        });

        thread.start();

    }

    /**
     * 删除图书
     *
     * @param activity
     * @param books    数据
     * @param callback 回调
     * @param isAll    是否处理全部图书（否则仅处理选中项）
     */
    public void confirmDeleteBooks(final Activity activity,
                        final ArrayList<FileItem> books,
                        final ResultListener callback, final boolean isAll) {

        if (books == null || books.size() == 0) {
            return;
        }

        String message = APP.getString(R.string.public_remove_confirm);
        String caption = APP.getString(R.string.file_delete);
        String[] strs = {message, caption};

        // The activity must be an ActivityBase; any other type throws ClassCastException here.
        ActivityBase activityBase = (ActivityBase) activity;
        activityBase.setDialogEventListener(new ListenerDialogEvent() {

            @Override
            public void onEvent(int whichDialog, Object which, Object value, int type) {

                // whichDialog 2 is ignored; for other events, which must be a Boolean, and true
                // starts the threaded delete.
                if (whichDialog == 2) {

                    return;

                } else {

                    boolean ok = (Boolean) which;
                    if (ok) {
                        deleteBooks(books, callback, isAll);
                    }

                }

            }

        }, null);

        // The listener must be registered before this message is sent; the string pair travels as
        // msg.obj.
        Message msg = activityBase.getHandler().obtainMessage();
        msg.what = 3100;
        msg.obj = strs;
        activityBase.getHandler().sendMessage(msg);

    }

    /**
     * 导出图书
     *
     * @param books       数据
     * @param progressBar 导出回调
     * @param isAll       是否处理全部图书（否则仅处理选中项）
     * @param isCover
     */
    public void exportBooks(final ArrayList<FileItem> books,
                        final ProgressListener progressBar, final boolean isAll,
                        final boolean isCover) {

        // Null or empty input returns before onStart, so no callback fires.
        if (books == null || books.size() <= 0) {
            return;
        }

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                exporting = true;
                if (progressBar != null) {
                    progressBar.onStart();
                }

                ArrayList<FileItem> results = new ArrayList<FileItem>();
                int success = 0;

                try {

                    BookImporter export = new BookImporter();

                    // The size is read once, and the loop stops before the next book when
                    // exporting is cleared.
                    for (int i = 0, size = books.size(); i < size && exporting; i++) {

                        FileItem book = books.get(i);

                        boolean result;
                        if (isAll) {
                            // isAll passes true as the second importBook argument; the
                            // selected-only path passes false. isCover is forwarded unchanged in
                            // both.
                            result = export.importBook(book, true, isCover);
                            if (result) {
                                // 导出成功
                                book.selected = false;
                                book.imported = true;
                                results.add(book);
                                // Unlike deletion, every exported book is counted, so success
                                // always equals results.size().
                                success++;
                            }
                        } else {
                            if (!book.selected) {
                                continue;
                            }
                            result = export.importBook(book, false, isCover);
                            if (result) {
                                // 导出成功
                                book.selected = false;
                                book.imported = true;
                                results.add(book);
                                success++;
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The result is reported even after an exception or a cancel, with the partial
                    // list.
                    if (progressBar != null) {
                        progressBar.onResult(results, success);
                    }
                }

            }

        });
        thread.start();

    }

    /**
     * 按首字母分组，在每组前插入分组标题项
     */
    public ArrayList<FileItem> groupByInitial(final ArrayList<FileItem> list) {
        // Changes the given list in place, inserting header items, and returns that same list; it
        // returns null for null or empty input.
        FileItem t1 = null;
        FileItem t2 = null;

        if (list != null && list.size() > 0) {
            try {
                t1 = null;
                for (int i = 0; i < list.size(); i++) {
                    t2 = list.get(i);
                    if (t2.isDirectory()) {
                        // Directories share one section titled with the dir string rather than a
                        // letter.
                        t2.section = APP.getString(R.string.dir);
                    } else {
                        // The section is the uppercase first pinyin letter, or '#' when pinyin is
                        // empty or does not start with A-Z: "zhang" gives Z, "3ti" gives #.
                        char c = '#';
                        if (!TextUtils.isEmpty(t2.pinyin)) {
                            c = Character.toUpperCase(t2.pinyin.charAt(0));
                            if (!(c >= 'A' && c <= 'Z')) {
                                c = '#';
                            }
                        }
                        t2.section = String.valueOf(c);
                    }

                    // A header is added whenever the section differs from the previous header's.
                    // Sections A, A, B become [hdrA, A, A, hdrB, B], so the list must already be
                    // ordered by section to get one header per section.
                    if (t1 == null || !t2.section.equals(t1.section)) {
                        t1 = new FileItem();
                        t1.section = t2.section;
                        t1.itemType = 1;
                        // Inserting at i shifts the current item to i+1, and this i++ together
                        // with the loop's i++ steps past it; list.size() is re-read each pass, so
                        // the growth is covered.
                        list.add(i, t1);
                        i++;
                    }

                }
            } catch (Exception e) {
                // On failure, the partly grouped list is still returned.
                e.printStackTrace();
            }
            return list;
        }
        return null;

    }

    // 查询图书对应的路径并回调
    public void queryReadPath(final Context context,
                        final FileItem book, final BookPathListener callback) {
        // Passes the book's path, parent path and display name to a RenameDialog; the callback
        // receives the new path from onRenamed.
        if (book == null) {
            return;
        }

        String fileName = book.getDisplayName();
        String bookUrl = book.getPath();
        String pubType = book.getParentPath();

        new RenameDialog(context, bookUrl,
                pubType, fileName, new RenameDialog.OnRenameListener() {

            @Override
            public void onRenamed(String path) {
                if (callback != null) {
                    callback.onPathResult(book, path);
                }
            }

        });

    }

    // 更新列表中指定图书的文件
    public void updateBookFile(final String bookUrl,
                        final ArrayList<FileItem> list, final String path,
                        final BookPathListener callback) {
        // Reloads the first book whose path equals bookUrl from the new path, on a worker thread;
        // if no book matches, no callback fires.
        if (TextUtils.isEmpty(bookUrl))
            return;

        if (list == null || list.size() == 0) {
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (FileItem book : list) {
                    if (bookUrl.equals(book.getPath())) {
                        book.load(new File(path), null);
                        if (callback != null) {
                            callback.onPathResult(book, path);
                        }
                        break;
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 打开图书，无法由打开器直接处理时启动指定页面
     */
    public void openBook(final Activity activity, final int type, final String bookUrl,
                        final Class<? extends Activity> intentActivity) {

        // An existing file is first offered to the cartoon opener. For a missing file, the
        // database record decides whether it reopens as a cartoon at its saved position, from the
        // first two parsed values.
        if (FILE.isExist(bookUrl)) {
            if (CartoonUtil.openIfGenuineCartoon(bookUrl)) {
                return;
            }
        } else {
            BookItem book = DBAdapter.getInstance().queryBook(bookUrl);
            if (CartoonUtil.isSpecialBook(book)) {
                int[] position = CartoonUtil.parseOpenPosition(book.mReadPosition);
                CartoonUtil.openCartoonAt(book.mBookID, position[0], position[1]);
                return;
            }
        }

        // In every other case, the given activity is launched with the path under the FilePath
        // extra.
        Intent intent = new Intent(activity, intentActivity);

        intent.putExtra("FilePath", bookUrl);
        safeStartActivity(activity, intent);
    }

    /**
     * 设置默认book搜索目录
     */
    public void setDefaultDir(final Activity activity,
                        final String currentDir) {
        // An empty directory returns without a dialog. On confirmation, the directory is stored
        // under the localSettingPath preference and a toast is shown.
        if (TextUtils.isEmpty(currentDir)) {
            return;
        }

        String message = APP.getString(R.string.dialog_menu_setting);
        String caption = APP.getString(R.string.local_file_dir);
        String[] strs = {message, caption};

        ActivityBase activityBase = (ActivityBase) activity;
        activityBase.setDialogEventListener(new ListenerDialogEvent() {

            @Override
            public void onEvent(int whichDialog, Object which, Object value, int type) {

                if (whichDialog == 2) {

                    return;

                } else {

                    boolean ok = (Boolean) which;
                    if (ok) {
                        SPHelper.getInstance().setString("localSettingPath", currentDir);
                        APP.showToast(R.string.file_tip_setting_path_ok);

                    }

                }

            }

        }, null);

        Message msg = activityBase.getHandler().obtainMessage();
        msg.what = 3100;
        msg.obj = strs;
        activityBase.getHandler().sendMessage(msg);
    }

    /**
     * 提示是否下载pdf阅读控件
     */
    public void showPdfPluginDialog(Activity activity) {
        String strMsg = APP.getString(R.string.tanks_tip_confirm_download_pdf);
        String strTitle = APP.getString(R.string.tanks_tip);

        // Both supported activity types get the same listener and message. Any other activity type
        // shows nothing.
        if (activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {

                @Override
                public void onEvent(int whichDialog, Object which, Object value,
                                    int type) {
                    // The plugin page starts from whichever activity is current when the user
                    // answers, not necessarily the one passed in.
                    if (whichDialog == 1 && (Boolean) which) {
                        ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
                    }
                }
            }, null);

            String[] strs = {strTitle, strMsg};
            Message msg = activityBase.getHandler()
                    .obtainMessage();
            msg.what = 3103;
            msg.obj = strs;
            // arg1 carries the button-label array resource for the dialog.
            msg.arg1 = R.array.alert_btn_d;
            activityBase.getHandler().sendMessage(msg);
        } else if (activity instanceof ProxyFragmentActivity) {
            ProxyFragmentActivity activityBase = (ProxyFragmentActivity) activity;
            activityBase.setDialogEventListener(new ListenerDialogEvent() {

                @Override
                public void onEvent(int whichDialog, Object which, Object value,
                                    int type) {
                    if (whichDialog == 1 && (Boolean) which) {
                        ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
                    }
                }
            }, null);

            String[] strs = {strTitle, strMsg};
            Message msg = activityBase.getHandler()
                    .obtainMessage();
            msg.what = 3103;
            msg.obj = strs;
            msg.arg1 = R.array.alert_btn_d;
            activityBase.getHandler().sendMessage(msg);
        }

    }

    /**
     * A null intent is ignored; the activity itself is not checked.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * 结果回调
     */
    public interface ResultListener {
        /**
         * 开始
         */
        public void onStart();

        /**
         * 结果
         *
         * @param results 成功列表
         * @param success 成功个数
         */
        public void onResult(ArrayList<FileItem> results, int success);

    }

    /**
     * 导出进度回调
     */
    public interface ProgressListener {
        /**
         * 开始
         */
        public void onStart();

        /**
         * 结果
         *
         * @param results 成功列表
         * @param success 成功个数
         */
        public void onResult(ArrayList<FileItem> results, int success);

        public void onProgress(FileItem book);

    }

    /**
     * Called with the book and its new path: from queryReadPath after a rename, and from
     * updateBookFile after the reload.
     */
    public interface BookPathListener {
        public void onPathResult(FileItem book, String path);
    }

}
