/*
 * Moves the app's data directory from the old location to the new one after an app update on
 * Android R or later, and rewrites stored book and bookmark paths to match. migrate first tries a
 * single rename. If the rename works, it rewrites paths and sets has_migrated_data at once.
 * Otherwise it queues a recursive copy on APP.execute and returns, and runCopy rewrites paths,
 * sets the flag and queues runDelete for the old tree, but only if the whole copy succeeded. Books
 * with ID 0 also get their file copied into the book directory through scheduleCopy and
 * copyFileTask.
 */
package app.reader.session;

import android.os.SystemClock;

import text.StringUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import kotlin.jvm.internal.Ref;
import util.Intrinsics;

import data.BookRecordStore;

import model.BookRecord;

import kotlin.Unit;
import tools.CoroutineSupport;
import tools.CoroutineUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DataMigrator {

    /**
     * Streams src into dest through NIO channels with a 4096-byte buffer and returns false, after
     * printing the stack trace, on any IOException; FileOutputStream truncates an existing dest
     * before writing.
     */
    private final boolean copyFile(File src, File dest) {
        ByteBuffer buff = ByteBuffer.allocate(4096);
        try {
            FileInputStream is = new FileInputStream(src.getPath());
            FileOutputStream os = new FileOutputStream(dest.getPath());

            FileChannel in = is.getChannel();      // 得到对应的文件通道
            FileChannel out = os.getChannel();

            // read returns -1 only at end of file; flip limits the buffer to the bytes just read
            // so write sends exactly those, and clear readies it for the next read.
            while (in.read(buff) != -1) {
                buff.flip();
                out.write(buff);  // 会阻塞，直到写入完成
                buff.clear();
            }
            in.close();
            out.close();
            is.close();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Migrates only when the stored iReader_version is non-blank, the device is on Android R or
     * later, and has_migrated_data is still false; exceptions from the migration steps are
     * reported through BEvent rather than thrown.
     */
    public final void migrate() {
        try {
            String v = SPHelper.getInstance().getString("iReader_version", "");
            // A missing or blank version is taken as a fresh install.
            boolean isUpdate = !(v == null || StringUtils.isBlank(v));

            if (!isUpdate) {
                // Fresh installs have no old data, so the flag is set here; later launches, once a
                // version is stored, then still skip the migration.
                SPHelper.getInstance().setBoolean("has_migrated_data", true);
            }

            // 更新时,已有数据,且没有移动过数据的时候
            if (isUpdate && Util.isAndroidVersionAtLeastR()) {
                if (!SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
                    try {
                        // 把原来的数据搬到新的路径，并更新书籍路径
                        String newPath = PATH.getNewDataDir();
                        File newPathFile = new File(newPath);
                        String oldPath = PATH.getOldDataDir();
                        File oldPathFile = new File(oldPath);

                        if (!newPathFile.exists()) {
                            newPathFile.mkdirs();
                        }
                        // 1. 尝试用 rename() 移动文件夹
                        // 如果是在不同文件系统（如从内部转到SD卡），或者底层不支持，则会回退到复制
                        boolean rename = false;
                        // Any Throwable from renameTo is caught and wrapped, leaving rename false
                        // so the copy path is taken.
                        try {
                            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
                            rename = oldPathFile.renameTo(newPathFile);
                            Object localObject1 = Unit.INSTANCE;
                            CoroutineSupport.of(localObject1);
                        } catch (Throwable localThrowable) {
                            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
                            Object localObject2 = CoroutineUtils.createFailure(localThrowable);
                            CoroutineSupport.of(localObject2);
                        }
                        // 2. 如果 rename() 失败 (通常发生在跨文件系统时)，则手动复制再删除
                        // oldPath 复制到 newPath,然后删除 oldPath
                        if (!rename) {
                            // The start time sits in a mutable holder so the background tasks can
                            // read it, and runCopy can reset it before timing the delete.
                            Ref.LongRef t = new Ref.LongRef();
                            t.element = SystemClock.elapsedRealtime();
                            // The copy runs asynchronously; updatePaths and the migrated flag are
                            // set by runCopy only after the copy has completed.
                            APP.execute(() -> runCopy(t, this, oldPath, newPath));
                            // Returning here leaves has_migrated_data false, so if the background
                            // copy fails the next call to migrate tries again.
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(oldPath, "oldDir");
                        Intrinsics.checkNotNullExpressionValue(newPath, "newDir");

                        // Reached only after a successful rename, so the files are already under
                        // newPath when the records are rewritten.
                        updatePaths(oldPath, newPath);

                        SPHelper.getInstance().setBoolean("has_migrated_data", true);
                    } catch (Exception e) {
                        BEvent.firebaseEvent("migrate", "failed: " + e.getMessage());

                        // A second report that carries both the plain and the localized message of
                        // the same exception.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("msg", e.getMessage());
                        jsonObject.put("localMsg", e.getLocalizedMessage());
                        BEvent.iEvent("migrate", "exception", jsonObject);
                    }
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original Throwable, so a checked JSONException from
            // JSONObject.put in the reporting code reaches the caller unwrapped even though
            // migrate declares no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rewrites every stored book and bookmark so paths under oldPath point under newPath.
     * DBAdapter is initialised before the query, books are saved one by one with updateBook, and
     * bookmarks are saved with a single updateAll; null lists and entries are skipped.
     */
    private final void updatePaths(String oldPath, String newPath) {
        DBAdapter.getInstance().init();
        ArrayList<BookItem> bookList = DBAdapter.queryALLBook();

        boolean isNotEmpty = !(bookList == null || bookList.isEmpty());

        if (isNotEmpty) {
            for (BookItem item : bookList) {
                if (item == null) continue;

                String cover = item.mCoverPath;
                // Covers are only re-prefixed, never copied: with oldPath /old and newPath /new,
                // /old/covers/x.jpg becomes /new/covers/x.jpg.
                item.mCoverPath = cover == null ? null : StringUtils.replace(cover, oldPath, newPath, false, 4, null);

                // A book with ID 0 that has a file gets a copy in the book directory under the
                // same file name. For example, with oldPath /old, newPath /new and mFile
                // /old/in/a.txt, /new/in/a.txt is queued for copying to <book dir>/a.txt, and
                // mFile becomes that target.
                if (item.mBookID == 0) {
                    boolean filePathEmpty = item.mFile == null || StringUtils.isBlank(item.mFile);
                    if (!filePathEmpty) {
                        String basePath = PATH.getBookDir();
                        Intrinsics.checkNotNullExpressionValue(item.mFile, "item.mFile");
                        String ext = StringUtils.substringAfterLast(item.mFile, "/", null, 2, null);
                        String afterhelloPath = basePath + File.separator + ext;

                        scheduleCopy(StringUtils.replace(item.mFile, oldPath, newPath, false, 4, null), afterhelloPath);
                        // mFile points at the target at once, before the queued copy has run.
                        item.mFile = afterhelloPath;
                    } else {
                        String f = item.mFile;
                        item.mFile = f == null ? null : StringUtils.replace(f, oldPath, newPath, false, 4, null);
                    }
                } else {
                    String f = item.mFile;
                    item.mFile = f == null ? null : StringUtils.replace(f, oldPath, newPath, false, 4, null);
                }
                DBAdapter.getInstance().updateBook(item);
            }
        }

        // Bookmarks follow the same rules as books, keyed by bookId, except that there is no cover
        // to rewrite.
        List<BookRecord> bookMarkList = BookRecordStore.getInstance().queryAll();
        boolean isNotEmpty2 = !(bookMarkList == null || bookMarkList.isEmpty());
        if (isNotEmpty2) {
            for (BookRecord bookItem : bookMarkList) {
                if (bookItem == null) continue;

                if (bookItem.bookId == 0) {
                    String fp = bookItem.getFilePath();
                    boolean filePathEmpty = fp == null || StringUtils.isBlank(fp);
                    if (!filePathEmpty) {
                        String basePath = PATH.getBookDir();
                        String filePath = bookItem.getFilePath();
                        Intrinsics.checkNotNullExpressionValue(filePath, "book.filePath");
                        String ext = StringUtils.substringAfterLast(filePath, "/", null, 2, null);
                        String afterhelloPath = basePath + File.separator + ext;

                        scheduleCopy(StringUtils.replace(bookItem.getFilePath(), oldPath, newPath, false, 4, null), afterhelloPath);
                        bookItem.setFilePath(afterhelloPath);
                    } else {
                        String f = bookItem.getFilePath();
                        bookItem.setFilePath(f == null ? null : StringUtils.replace(f, oldPath, newPath, false, 4, null));
                    }
                } else {
                    String bp = bookItem.getFilePath();
                    bookItem.setFilePath(bp == null ? null : StringUtils.replace(bp, oldPath, newPath, false, 4, null));
                }
            }
            BookRecordStore.getInstance().updateAll(bookMarkList);
        }
    }

    /**
     * Copies depth-first, creating directories as needed, and returns false at the first failing
     * entry while keeping whatever was already copied; a plain file goes straight to copyFile.
     */
    private final boolean copyRecursive(File src, File dest) {
        if (src.isDirectory()) {
            File targetDir = new File(dest.getPath() + "/");
            if (!(targetDir.exists() || targetDir.mkdirs())) return false;

            File[] list = src.listFiles();
            // listFiles returns null on an I/O error, which counts as a failed copy.
            if (list == null) return false;
            for (int i = 0; i < list.length; i++) {
                File dest2 = new File(dest.getPath() + "/" + list[i].getName());
                File srcFile = list[i];
                Intrinsics.checkNotNullExpressionValue(srcFile, "list[i]");
                if (!copyRecursive(srcFile, dest2)) {
                    return false;
                }
            }
            return true;
        }
        return copyFile(src, dest);
    }

    /**
     * Queues a background copy and does nothing when src is null or blank; the File for dest is
     * built here so copyFileTask can create its parent directory.
     */
    private final void scheduleCopy(String src, String dest) {
        File f = new File(dest);
        if (src != null && !StringUtils.isBlank(src)) {
            APP.execute(() -> copyFileTask(f, dest, src));
        }
    }

    /**
     * Copies the whole tree; only if the copy succeeded are the paths updated, the migrated flag
     * set and deletion of the old directory queued.
     */
    public static final void runCopy(Ref.LongRef t, DataMigrator this$0, String oldPath, String newPath) {
        Intrinsics.checkNotNullParameter(t, "$t");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        boolean copied = false;
        try {
            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
            // A Throwable thrown during the copy is caught and wrapped, so copied stays false just
            // as when copyRecursive returns false.
            copied = this$0.copyRecursive(new File(oldPath), new File(newPath));
            Object localObject1 = Boolean.valueOf(copied);
            CoroutineSupport.of(localObject1);
        } catch (Throwable localThrowable) {
            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
            Object localObject2 = CoroutineUtils.createFailure(localThrowable);
            CoroutineSupport.of(localObject2);
        }
        // Logs the milliseconds from migrate's start time to the end of the copy, whether or not
        // it succeeded.
        LOG.D("复制耗时：" + (SystemClock.elapsedRealtime() - t.element));

        // On a failed copy, the old tree and the flag are left as they are, so the next migrate
        // call retries.
        if (!copied) return;
        try {
            this$0.updatePaths(oldPath, newPath);
            SPHelper.getInstance().setBoolean("has_migrated_data", true);
        } catch (Exception e) {
            BEvent.firebaseEvent("migrate", "failed: " + e.getMessage());
            return;
        }

        // The timer is reset so runDelete logs only the time spent deleting.
        t.element = SystemClock.elapsedRealtime();
        APP.execute(() -> runDelete(t, oldPath));
    }

    /**
     * Deletes the old data directory in the background; any Throwable is caught and wrapped, so a
     * failed delete is not reported and only the elapsed time is logged.
     */
    public static final void runDelete(Ref.LongRef t, String oldPath) {
        Intrinsics.checkNotNullParameter(t, "$t");

        try {
            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
            FILE.deleteDirectory(new File(oldPath));
            Object localObject2 = Unit.INSTANCE;
            CoroutineSupport.of(localObject2);
        } catch (Throwable localThrowable) {
            CoroutineSupport.Companion localCoroutineSupport = CoroutineSupport.Companion;
            Object localObject1 = CoroutineUtils.createFailure(localThrowable);
            CoroutineSupport.of(localObject1);
        }
        LOG.D("删除耗时：" + (SystemClock.elapsedRealtime() - t.element));
    }

    /**
     * Creates dest's parent directory if needed and an empty dest file, then passes src and dest
     * to FILE.copy; a null parent, as for a bare file name, skips the directory step.
     */
    public static final void copyFileTask(File f, String dest, String src) {
        Intrinsics.checkNotNullParameter(f, "$f");
        Intrinsics.checkNotNullParameter(dest, "$destPath");

        String parent = f.getParent();
        if (parent != null) {
            File p = new File(parent);
            if (!p.exists()) {
                p.mkdirs();
            }
        }
        FILE.createEmptyFile(dest);
        FILE.copy(src, dest);
    }

    // 原样抛出受检异常而不在方法上声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
