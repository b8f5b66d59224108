/*
 * Builds the app's file and directory paths as plain strings from a few roots. The roots are the
 * shared storage root from SDCARD.getStorageDir, the private /data/data/<package>/ tree, fixed
 * shared_prefs and databases paths, and the context's external cache dir. Many getters only
 * concatenate and never touch the disk, but some cartoon and PDF getters create their folder on
 * the way, and createAllDirs builds the whole tree in one pass. Per-book paths switch to the
 * private tree when the path starts with /data/data/ or InternalBookManager knows the book ID.
 * Cache names come from MD5 or String.hashCode of the path.
 */
package com.torbedor.iReader.app;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import android.os.Environment;

import java.io.File;

import app.eldazo.InternalBookManager;
import util.AppPackageUtils;
import util.StringUtils;

/** 所有应用程序的文件路径. */
public class PATH {
    /**
     * Last storage root read by getPluginsDir or refreshStorageDir.
     */
    private static String storageRoot;

    /**
     * The storage root is joined to iReaderOversea/ with no separator, so it must already end in
     * one for these paths to nest under it. Directory getters end in a slash, so callers can
     * append file names directly.
     */
    public static String getImageSaveDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/saveImage/";
    }

    /**
     * A .nomedia file in a folder tells Android media scanners to skip it; see createAllDirs for
     * how this one and the cover one are handled.
     */
    public static String getNoMediaPath() {
        return SDCARD.getStorageDir() + "iReaderOversea/.nomedia";
    }

    public static String getCoverNoMediaPath() {
        return getCoverDir() + ".nomedia";
    }

    public static String getWorkDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/";
    }

    /**
     * Where the data lived before the move to app-specific storage: iReaderOversea/ under the
     * public external storage root, which older installs keep using (see SDCARD.resolveStorageDir).
     */
    public static String getOldDataDir() {
        return Environment.getExternalStorageDirectory() + File.separator + "iReaderOversea/";
    }

    /** The data directory now in use (app-specific storage on Android R and later). */
    public static String getNewDataDir() {
        return getWorkDir();
    }

    public static String getBooksDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/";
    }

    /**
     * Alias of getBooksDir; several getters below just return another getter's result.
     */
    public static String getBookDir() {
        return getBooksDir();
    }

    public static String getChapDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/.chap/";
    }

    public static String getChapLargeDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/.chap_l/";
    }

    public static String getEsnDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/.esn/";
    }

    public static String getEbsnDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/.ebsn/";
    }

    public static String getOpenFailDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/books/.openfail/";
    }

    /**
     * For example, book 123 gives <root>iReaderOversea/books/.chap_l/123.ix, or 123.ix under the
     * private .chap_l folder when InternalBookManager lists ID 123.
     */
    public static String getIndexPath(int bookID) {
        String originPath = getChapLargeDir();
        // 私有书籍目录
        if (isPackedBook(bookID)) {
            originPath = getPrivateChapLDir();
        }
        return originPath + bookID + ".ix";
    }

    public static String getCoverDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/cover/";
    }

    public static String getFontDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/font/";
    }

    public static String getSkinsDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/skins/";
    }

    public static String getCacheDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/tmp/";
    }

    /**
     * The books' reading caches (getBookCachePath) are kept in the cache dir.
     */
    public static String getReadCacheDir() {
        return getCacheDir();
    }

    public static String getTmpApkPath(String id) {
        return SDCARD.getStorageDir() + "iReaderOversea/tmp/" + id + ".apk";
    }

    public static String getBackupDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/backup/";
    }

    public static String getNoteBook() {
        return SDCARD.getStorageDir() + "iReaderOversea/NoteBook/";
    }

    /**
     * The name is the letter i followed by the text's String.hashCode, so "ab" (hash 3105) gives
     * tmp/i3105, and a negative hash keeps its minus sign. A null text throws inside the try, and
     * the name then stays generateName.
     */
    public static final String getHashedCachePath(String text) {
        String hashCode = "generateName";
        try {
            hashCode = 'i' + String.valueOf(text.hashCode());
        } catch (Exception e) {
        }
        return getCacheDir() + hashCode;
    }

    public static String getCacheHashPath(String text) {
        return getHashedCachePath(text);
    }

    /**
     * Lives under the private data dir rather than shared storage.
     */
    public static final String getMtDir() {
        return getPrivateDataDir() + "mt/";
    }

    public static String getBaiduConfigPath() {
        return getCacheDir() + "config_baidu.bak";
    }

    public static String getLogsDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/logs/";
    }

    /**
     * Crash logs are kept with the other logs.
     */
    public static String getCrashLogDir() {
        return getLogsDir();
    }
    /**
     * Public and non-final, so any code can repoint it, and getSharedPrefsDir, getConfigXmlPath
     * and getThemeDir follow. The package name is fixed here, while getPrivateDataDir asks for the
     * running package name.
     */
    public static String original_conf_dir = "/data/data/com.torbedor.read/shared_prefs/";

    public static String getSharedPrefsDir() {
        return original_conf_dir;
    }

    public static String getPrivateDataDir() {
        // The package name comes from the app context at call time, so every private path below
        // depends on APP.getAppContext.
        return "/data/data/" + AppPackageUtils.getPackageName(APP.getAppContext()) + "/";
    }

    /**
     * Fixed databases path, public and non-final like original_conf_dir; getDatabasesDir and
     * getDatabaseDir return it.
     */
    public static String original_db_dir = "/data/data/com.torbedor.read/databases/";

    public static String getDatabasesDir() {
        return original_db_dir;
    }

    public static String getDatabaseDir() {
        return getDatabasesDir();
    }

    /**
     * Chooses the public or private tmp folder and creates it, then names the cache after the MD5
     * of the book path. For files other than .ebk3 (checked case-insensitively), FILE.getSize is
     * appended before hashing, so /b/a.epub of size 1024 hashes "/b/a.epub1024" and a new file
     * length gives a new cache name. The trailing 4 belongs to every name, and
     * getBookCacheFilePath, getXrfPath and getXcfPath append their extensions after it.
     */
    public static String getBookCachePath(String bookPath) {
        String dir = getCacheDir();
        // 私有书籍目录
        if (PATH.isPrivatePath(bookPath)) {
            dir = PATH.getPrivateTmpDir();
        }
        FILE.createDir(dir);
        if (bookPath.toLowerCase().endsWith(".ebk3"))
            return dir + MD5.getMD5(bookPath) + "4";
        else
            return dir + MD5.getMD5(bookPath + FILE.getSize(bookPath)) + "4";
    }

    /**
     * Adds .cache after the name from getBookCachePath, and creates the cache folder as that
     * method does.
     */
    public static String getBookCacheFilePath(String bookPath) {
        return getBookCachePath(bookPath) + CACHE_SUFFIX;
    }

    public static String getXrfPath(String bookPath) {
        return getBookCachePath(bookPath) + ".xrf";
    }

    public static String getXcfPath(String bookPath) {
        return getBookCachePath(bookPath) + ".xcf";
    }

    /** 取特定书籍的推荐目录 */
    public static String getRecommendDirFor(String bookPath) {
        // One hidden folder per book, named with a dot and the MD5 of the full book path;
        // getRmdTmpPath and getRmdDelPath place their files in it.
        return getRecommendDir() + "." + MD5.getMD5(bookPath) + "/";
    }

    public static String getRmdTmpPath(String bookPath) {
        return getRecommendDirFor(bookPath) + "rmd.tmp";
    }

    public static String getRmdDelPath(String bookPath) {
        return getRecommendDirFor(bookPath) + "rmd.del";
    }

    /**
     * Appends conf.json with no separator, so a directory passed here must already end in a slash.
     */
    public static String withConfName(String bookPath) {
        return bookPath + getConfFileName();
    }

    public static String withUpdateSuffix(String bookPath) {
        return bookPath + "update";
    }

    /**
     * Uses the same folder choice as getBookCachePath, but always hashes the path plus its size,
     * whatever the extension, and ends in .hhc with no trailing 4.
     */
    public static String getHhcPath(String bookPath) {
        // 原始目录
        String dir = getCacheDir();
        // 私有书籍目录
        if (PATH.isPrivatePath(bookPath)) {
            dir = PATH.getPrivateTmpDir();
        }
        FILE.createDir(dir);
        return dir + MD5.getMD5(bookPath + FILE.getSize(bookPath)) + ".hhc";
    }

    /**
     * The name is <bookID>_<chapter>.chap2, so book 12 chapter 3 gives .chap/12_3.chap2. It goes
     * in the private .chap folder when the book is packed. parseBookId and parseChapterIndex read
     * these two numbers back.
     */
    public static String getChap2Path(int bookID, int chapter) {
        String originPath = getChapDir();
        if (isPackedBook(bookID)) {
            originPath = getPrivateChapDir();
        }
        return originPath + bookID + "_" + chapter + ".chap2";
    }

    public static String getChapterPath(int bookID, int chapter) {
        return getChap2Path(bookID, chapter);
    }

    /**
     * Both strings pass through Util.parseInt before the .chap2 name is built.
     */
    public static String getChapterPath(String bookID, String chapter) {
        return getChap2Path(Util.parseInt(bookID), Util.parseInt(chapter));
    }

    public static String getChapPath(int bookID, int chapter) {
        return getChap2Path(bookID, chapter);
    }

    public static String getChapterFilePath(int bookID, int chapter) {
        return getChap2Path(bookID, chapter);
    }

    /**
     * Same folder rule and <bookID>_<chapter> name as getChap2Path, but with the .pack extension.
     */
    public static String getPackPath(int bookID, int chapter) {
        String originPath = getChapDir();
        if (isPackedBook(bookID)) {
            originPath = getPrivateChapDir();
        }
        return originPath + bookID + "_" + chapter + ".pack";
    }

    /**
     * Unlike getIndexPath, always uses the public .chap_l folder, even for packed books.
     */
    public static String getDbPath(int bookID) {
        String originPath = getChapLargeDir();
        return originPath + bookID + ".db";
    }

    /**
     * Names the cover after FILE.getNameNoPostfix of the path, not after a hash as
     * getCoverPathForFile does.
     */
    public static String getCoverJpgPath(String bookPath) {
        return getCoverDir() + FILE.getNameNoPostfix(bookPath) + ".jpg";
    }

    public static String getCoverJpgByName(String bookPath) {
        return getCoverJpgPath(bookPath);
    }

    public static String getCoverJpgForName(String name) {
        return getCoverDir() + name + ".jpg";
    }

    /**
     * Needs an underscore after the first character and the .chap2 ending: 12_3.chap2 passes,
     * while _3.chap2 fails because indexOf returns 0 there.
     */
    public static boolean isChap2File(String name) {
        return name.indexOf("_") > 0 && name.endsWith(".chap2");
    }

    /**
     * Keeps the text before the first ".cap" and adds .chap2, so 12_3.cap gives 12_3.chap2. A name
     * without ".cap" gives an empty string.
     */
    public static String toChap2Name(int bookID, String name) {
        String newName = "";
        int cap_index = name.indexOf(".cap");
        if (name != null && cap_index >= 0) {
            newName = name.substring(0, cap_index) + ".chap2";
        }

        return newName;
    }

    /**
     * Reads the text between the last slash and the last underscore, so /x/12_3.chap2 gives 12. A
     * missing underscore, a non-numeric part or a null name throws inside the try and returns 0.
     */
    public static int parseBookId(String file_name) {
        int book_id = 0;
        try {
            int lastSlash = file_name.lastIndexOf('/');
            int underline = file_name.lastIndexOf('_');

            String strBookId = file_name.substring(lastSlash + 1, underline);
            book_id = Integer.parseInt(strBookId);
        } catch (Exception e) {
        }

        return book_id;
    }

    /**
     * Reads the text between the last underscore and the last dot, so 12_3.chap2 gives 3. Any
     * failure returns 0.
     */
    public static int parseChapterIndex(String file_name) {
        int chapter_index = 0;
        try {
            int underline = file_name.lastIndexOf('_');
            int dot = file_name.lastIndexOf('.');
            String strChapterIdx = file_name.substring(underline + 1, dot);
            chapter_index = Integer.parseInt(strChapterIdx);
        } catch (Exception e) {
        }

        return chapter_index;
    }

    /** 根据完整路径名得到封面路径 */
    public static String getCoverPathForFile(String filePath) {
        // Only the part after the last separator is hashed, so the same file name in different
        // folders maps to one cover path.
        String dir = getCoverDir();
        if (filePath.indexOf(File.separator) >= 0) {
            return dir + hashCodeToName(filePath.substring(filePath.lastIndexOf(File.separator) + 1)) + ".jpg";
        } else {
            return dir + hashCodeToName(filePath) + ".jpg";
        }
    }

    public static String getBookCoverPath(String filePath) {
        return getCoverPathForFile(filePath);
    }

    /** 将hashcode变为文件名（负数改为e*形式） */
    private static String hashCodeToName(String str) {
        // Negative hash codes become e plus their absolute value, so a hash of -42 gives e42. For
        // Integer.MIN_VALUE, Math.abs stays negative, and the name is e-2147483648.
        String name;
        int hashCode = str.hashCode();
        if (hashCode >= 0) {
            name = "" + str.hashCode();
        } else {
            name = "e" + Math.abs(hashCode);
        }

        return name;
    }

    /**
     * 配置文件路径
     * 
     * @param desc
     *            配置文件名
     */
    public static String getConfigXmlPath(String desc) {
        // Shared preference files are named <name>.xml, so "settings" maps to
        // shared_prefs/settings.xml.
        return getSharedPrefsDir() + desc + ".xml";
    }

    public static String getNewApkPath() {
        return getCacheDir() + "iReaderOversea_new.apk";
    }

    /**
     * When the name is wrapped in either bracket pair, one character is removed from each end, so
     * 《Title》 gives Title. A null name gives an empty string.
     */
    public static String getBookNameNoQuotation(String name) {
        if (name == null)
            return "";
        if ((name.startsWith("<<") && name.endsWith(">>")) || (name.startsWith("《") && name.endsWith("》"))) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    /**
     * 得到指定书的打开失败文件路径
     */
    public static String getOpenFailPathFor(String bookPath) {
        return getOpenFailDir() + MD5.getMD5(bookPath);
    }

    public static final String APP_DIR_NAME = "iReaderOversea";

    /**
     * Creates the public and private trees and the plugin, recommend, iDown, log and other
     * folders. Each private getter here needs the app context, and getPluginsDir also refreshes
     * storageRoot as a side effect. The cover folder is created earlier in the list than its
     * .nomedia file, which needs that folder to exist.
     */
    public static void createAllDirs() {
        FILE.createDir(getWorkDir());
        FILE.createDir(getBooksDir());
        FILE.createDir(getChapDir());
        FILE.createDir(getChapLargeDir());
        FILE.createDir(getEsnDir());
        FILE.createDir(getEbsnDir());
        FILE.createDir(getCacheDir());
        FILE.createDir(getCoverDir());
        FILE.createDir(getFontDir());
        FILE.createDir(getSkinsDir());
        FILE.createDir(getBackupDir());
        FILE.createDir(getPrivateBooksDir());
        FILE.createDir(getPrivateCoverDir());
        FILE.createDir(getPrivateChapDir());
        FILE.createDir(getPrivateTmpDir());
        FILE.createDir(getPrivateChapLDir());
        FILE.createDir(getImageSaveDir());
        FILE.createDir(getOpenFailDir());
        FILE.createDir(getPrivateTmpBetaDir());
        FILE.createDir(getPdfDir());
        FILE.createDir(getPdfDataDir());
        FILE.createDir(getPdfPluginDir());
        FILE.createDir(getPdfTmpShareDir());
        FILE.createDir(getRecommendDir());
        FILE.createDir(getIDownDir());
        FILE.createDir(getLogsDir());
        // The .nomedia marker is removed from the work dir and written into the cover dir, so
        // scanners skip only the covers.
        FILE.delete(getNoMediaPath());
        FILE.createEmptyFile(getCoverNoMediaPath());
        FILE.createDir(getNoteBook());
        FILE.createDir(getMtDir());
        FILE.createDir(getDalvikCacheDir());
        FILE.createDir(getSortDir());
        FILE.createDir(getReadResDir());
        FILE.createDir(getFeedbackDir());
    }

    public static final String CACHE_SUFFIX = ".cache";
    public static final String THEME_BG_NAME = "user_Reader_theme_bg";

    public static String getConfFileName() {
        return "conf.json";
    }

    /**
     * 私有的App目录
     */
    public static String getAppDir() {
        return getPrivateDataDir() + APP_DIR_NAME + "/";
    }

    public static String getPrivateBooksDir() {
        return getPrivateDataDir() + "iReaderOversea/books/";
    }

    public static String getPrivateCoverDir() {
        return getPrivateDataDir() + "iReaderOversea/cover/";
    }

    public static String getPrivateChapDir() {
        return getPrivateDataDir() + "iReaderOversea/books/.chap/";
    }

    public static String getPrivateTmpDir() {
        return getPrivateDataDir() + "iReaderOversea/tmp/";
    }

    public static String getPrivateTmpBetaDir() {
        return getPrivateDataDir() + "iReaderOversea/tmp/beta/";
    }

    /**
     * 私有的预制书籍chapl文件路径
     */
    public static String getPrivateChapLDir() {
        return getPrivateDataDir() + "iReaderOversea/books/.chap_l/";
    }

    /**
     * Only the literal /data/data/ prefix counts as private; null returns false.
     */
    public static boolean isPrivatePath(String bookPath) {
        if (bookPath == null)
            return false;

        return bookPath.startsWith("/data/data/");
    }

    /**
     * Asks the InternalBookManager singleton whether the ID is one of its books.
     */
    public static boolean isPackedBook(int bookId) {
        return InternalBookManager.getInstance().containsBookId(bookId);
    }

    /**
     * Rereads the storage root on each call and stores it in storageRoot before building the
     * plugins path.
     */
    public static String getPluginsDir() {
        storageRoot = SDCARD.getStorageDir();
        return storageRoot + "iReaderOversea/plugins/";
    }

    public static void refreshStorageDir() {
        storageRoot = SDCARD.getStorageDir();
    }

    public static String getPdfDir() {
        return getPluginsDir() + "pdf/";
    }

    public static String getPdfDataDir() {
        return getPdfDir() + "data/";
    }

    public static String getPdfTmpShareDir() {
        return getPdfDir() + "tmp_share/";
    }

    public static String getPdfLibPath() {
        return getPdfDir() + "libiReader_pdf.so";
    }

    public static String getPdfMetaPath() {
        return getPdfDir() + "plugin.meta";
    }

    /**
     * The PDF library once installed, in the private plugin directory.
     */
    public static String getInternalPdfLibPath() {
        return getPdfPluginDir() + "libiReader_pdf.so";
    }

    public static String getInternalPdfPluginMetaPath() {
        return getPdfPluginDir() + "plugin.meta";
    }

    /**
     * 手机上下载的PDF插件存放路径
     */
    public static String getPdfPluginDir() {
        return getPrivateDataDir() + "plugins/pdf/";
    }

    /**
     * App私有目录
     */
    public static String getPluginsRootDir() {
        return getPrivateDataDir() + "plugins/";
    }

    public static String getDalvikCacheDir() {
        return getPluginsRootDir() + "dalvik-cache/";
    }

    public static String getPdfPluginLibPath() {
        return getPdfPluginDir() + "libiReader_pdf.so";
    }

    public static String getPdfPluginMetaPath() {
        return getPdfPluginDir() + "plugin.meta";
    }

    public static String getPdfBookCoverPath(Book_PDF book) {
        return getCoverJpgPath(book.getBookPath());
    }

    public static String getBookCoverByPath(String bookPath) {
        return getCoverJpgPath(bookPath);
    }

    /**
     * Creates the per-book, per-size folder when it is missing. Book Demo, page size 2, page 7
     * gives pdf/pagethumbs/Demo_2/thumb_7.scov.
     */
    public static String getPdfThumbPath(Book_PDF book, int pageNum, int pageSize) {

        String coverDir = PATH.getPdfDir() + "pagethumbs/" + book.getBookName() + "_" + pageSize + "/";

        File file = new File(coverDir);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }

        return coverDir + "thumb_" + pageNum + ".scov";
    }

    public static String getPdfAnnoDir() {
        return getPdfDir() + "anno/";
    }

    /**
     * Same layout as getPdfThumbPath under anno/ with an extra drawing/ folder, so Demo, size 2,
     * page 7 gives anno/Demo_2/drawing/anno_7.scov2.
     */
    public static String getPdfAnnoDrawingPath(Book_PDF book, int pageNum, int pageSize) {

        String coverDir = PATH.getPdfDir() + "anno/" + book.getBookName() + "_" + pageSize + "/drawing/";

        File file = new File(coverDir);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }

        return coverDir + "anno_" + pageNum + ".scov2";
    }

    public static String getPdfDataFile(String fileName) {
        return getPdfDataDir() + fileName;
    }

    // ============= iDown路径 ===========
    public static String getIDownDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/iDown/";
    }

    public static String getIDownFile(String fileName) {
        return getIDownDir() + fileName;
    }

    public static String withTmpSuffix(String fileName) {
        return fileName + ".tmp";
    }
    // ============= iDown路径END ===========

    // ============= PDF catalyst.bin ===========

    public static String getCatalystPath() {
        return getPdfDir() + "catalyst.bin";
    }

    // ============= PDF catalyst.bin END ===========

    public static String getRecommendDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/Recommend/";
    }

    /**
     * Named after the MD5 of the current Account user name, so each account gets its own cache
     * file.
     */
    public static String getUserCachePath() {
        return getCacheDir() + MD5.getMD5(Account.getInstance().getUserName());
    }

    public static String getMd5CachePath(String desc) {
        return getCacheDir() + MD5.getMD5(desc);
    }

    /**
     * 用于备份用户指引内容
     */
    public static String getGuideFilePath() {
        return getBackupDir() + "guide.gd";
    }

    /** 已经下载的漫画目录*/
    public static final String getCartoonDir() {
        // Creates the cartoon folder whenever it is missing, so each cartoon getter built on this
        // one can write to the disk.
        String root = getWorkDir() + "cartoon/";
        if (!FILE.isDirExist(root)) {
            FILE.createDir(root);
        }
        return root;
    }

    /** 漫画转换文件目录，用于存Zycl文件*/
    public static final String getCartoonZyclDir() {
        String root = getCartoonDir() + ".zycl/";
        if (!FILE.isExist(root)) {
            FILE.createDir(root);
        }
        return root;
    }

    /** 获取漫画章节文件路径*/
    public static final String getCartoonZyhPath(String cartoonName, String chapterName) {
        // Returns an empty string if either name is empty. "One" and "2" give
        // cartoon/One/One_2.zyh, and the book folder is created first.
        if (StringUtils.isEmpty(cartoonName) || StringUtils.isEmpty(chapterName)) {
            return "";
        }
        String root = getCartoonDir() + cartoonName + "/";
        if (!FILE.isDirExist(root)) {
            FILE.createDir(root);
        }
        return root + cartoonName + "_" + chapterName + ".zyh";
    }

    /** 获取epub 文件路径*/
    public static final String getEpubPath(String cartoonName, String chapterName) {
        if (StringUtils.isEmpty(cartoonName) || StringUtils.isEmpty(chapterName)) {
            return "";
        }
        // Uses the same per-book folder as getCartoonBookDir and creates it if missing.
        String root = getCartoonBookDir(cartoonName);
        if (!FILE.isDirExist(root)) {
            FILE.createDir(root);
        }
        return root + cartoonName + "_" + chapterName + ".epub";
    }

    /** 漫画基础数据目录*/
    public static final String getCartoonBaseDir() {
        // Ensures the cartoon folder exists but returns .base/ under it without creating that
        // folder.
        String baseData = getCartoonDir();
        if (!FILE.isDirExist(baseData)) {
            FILE.createDir(baseData);
        }
        return baseData + ".base/";
    }

    /** 单本书漫画存放目录*/
    public static final String getCartoonBookDir(String bookName) {
        return getCartoonDir() + bookName + "/";
    }

    /**
     * 获取强图缓存目录
     */
    public static final String getCartoonCacheDir() {
        String root = getCartoonDir() + ".cache/";
        if (!FILE.isDirExist(root)) {
            FILE.createDir(root);
        }
        return root;
    }

    /** 获取强图 Pg缓存文件Path*/
    public static final String getCartoonPgPath(String cartoonName, String chapterName, String pgName) {
        // Returns an empty string if any name is empty. "One", "2" and "p1" give
        // cartoon/.cache/One_2_p1.zypg.
        if (StringUtils.isEmpty(cartoonName) || StringUtils.isEmpty(chapterName)|| StringUtils.isEmpty(pgName)) {
            return "";
        }
        String root = getCartoonCacheDir();
        String cacheForPgName = buildKey(cartoonName,chapterName);
        return root + cacheForPgName + pgName + ".zypg";
    }


    /**
     * The trailing underscore lets a page name be appended directly, as getCartoonPgPath does.
     */
    public static final String buildKey(String cartoonName, String chapterName) {
        return cartoonName + "_" + chapterName + "_";
    }

    public static final String withUnderscore(String name) {
        return name + "_";
    }

    /** 获取漫画位置配置文件*/
    public static final String getCartoonCpsPath(String cartoonName) {
        // Returns an empty string for an empty name; otherwise gives <name>.cps in the .zycl
        // folder, creating that folder if missing.
        if (StringUtils.isEmpty(cartoonName)) {
            return "";
        }
        return getCartoonZyclDir() + cartoonName + ".cps";
    }

    /** 首页导航数据缓存*/
    public static final String getStoreNavDataPath() {
        return getBackupDir() + "store_nav_data";
    }


    /** 网页二级数据缓存*/
    public static final String getWebSecondDataPath() {
        return getBackupDir() + "web_second_data";
    }

    /** HTTP缓存目录*/
    public static final String getHttpCacheDir() {
        // Built on the context's external cache dir, not on the storage root used by the other
        // getters.
        return APP.getAppContext().getExternalCacheDir()+ File.separator + "httpCache";
    }

    public static final String getSortDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/.sort/";
    }

    /** 获取私有资源目录*/
    public static final String getReadResDir() {
        return getPrivateDataDir() + "readRes/";
    }

    /** 断词文件路径*/
    public static final String getThbrkPath() {
        return getReadResDir() + "thbrk.tri";
    }

    /** 意见反馈目录*/
    public static final String getFeedbackDir() {
        return SDCARD.getStorageDir() + "iReaderOversea/feedback/";
    }

    /**
     * Reading themes are preference files ("theme_user" and the copied asset themes), so they live
     * in the shared preferences folder.
     */
    public static String getThemeDir() {
        return getSharedPrefsDir();
    }


}
