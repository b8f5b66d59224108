/*
 * Holds a serializable record of one local book file. setFile derives the path, name, type code
 * and pinyin sort key from a File, and the accessors test the type and status or map the type to
 * the reader's numbering. Only timestamp, size, type, pinyinName and filePath are written when
 * serialized, because the other instance fields are transient.
 */
package app.book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

import dialog.FileItem;

public final class BookFileInfo implements Serializable {
    public static final long serialVersionUID = 6684529284334181044L;

    public static final transient int TYPE_NONE = 0;
    public static final transient int TYPE_FOLDER = 1;
    public static final transient int TYPE_READ = 2;
    public static final transient int TYPE_BOOK = 3;
    public static final transient int TYPE_EPUB = 4;
    public static final transient int TYPE_CHM = 5;
    public static final transient int TYPE_PDF = 6;
    public static final transient int TYPE_DOC = 7;
    public static final transient int TYPE_ZIP = 8;
    public static final transient int TYPE_HTML = 9;
    public static final transient int TYPE_COMIC = 10;
    public static final transient int TYPE_AUDIO = 11;
    public static final transient int TYPE_NOVEL = 12;

    public long timestamp;
    public long size;
    public int type;
    public String pinyinName;
    public String filePath = "";
    /**
     * Transient fields are skipped when serializing, and their initializers do not run on
     * deserialization, so a read-back tag is null rather than an empty string.
     */
    public transient boolean hidden;
    public transient String fileName;
    public transient int status = 0;
    public transient int progress;
    public transient String tag = "";
    public transient boolean marked;

    public void setFile(File f) {
        // A null file leaves every field unchanged.
        if (f == null) return;

        try {
            // 关于文件名，注意是带后缀的文件名
            fileName = FILE.getName(filePath = f.getAbsolutePath());
            // 文件后缀名
            String ext = FILE.getExt(fileName);
            // 文件名(不含后缀名)
            String fileName = FILE.getNameNoPostfix(filePath);
            // iREADER类型
            type = FileItem.getTypeByExt(ext);
            // The local fileName shadows the field and has no extension, so the extension never
            // enters the pinyin sort key.
            pinyinName = core.getPinYinStr(fileName);
        } catch (Exception e) {
            // Fields assigned before a failure keep their new values; the exception is only
            // printed.
            e.printStackTrace();
        }

    }

    public boolean isTypeBook() {
        return type == TYPE_BOOK;
    }

    public boolean isTypeRead() {
        return type == TYPE_READ;
    }

    public boolean isStatusSet() {
        return status == 1;
    }

    // 转换为阅读器使用的类型值
    public int getReaderType() {
        // Types with no branch, such as TYPE_PDF, TYPE_DOC, TYPE_HTML, TYPE_FOLDER and TYPE_NONE,
        // fall through to 11; e.g. TYPE_EPUB (4) returns 1 and TYPE_NOVEL (12) returns 12.
        int type = 11;
        if (TYPE_READ == this.type) {
            type = 3;
        } else if (TYPE_BOOK == this.type) {
            type = 4;
        } else if (TYPE_EPUB == this.type) {
            type = 1;
        } else if (TYPE_CHM == this.type) {
            type = 2;
        } else if (TYPE_COMIC == this.type) {
            type = 5;
        } else if (TYPE_ZIP == this.type) {
            type = 8;
        } else if (TYPE_ZIP == this.type) {
            type = 8;
        } else if (TYPE_AUDIO == this.type) {
            type = 9;
        } else if (TYPE_NOVEL == this.type) {
            type = 12;
        }
        return type;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isTypeNovel() {
        return type == TYPE_NOVEL;
    }

    public String getParentDir() {
        // Keeps everything up to and including the last slash: /sdcard/books/a.txt gives
        // /sdcard/books/, and a path without a slash gives an empty string.
        return filePath.substring(0, filePath.lastIndexOf("/") + 1);
    }

}
