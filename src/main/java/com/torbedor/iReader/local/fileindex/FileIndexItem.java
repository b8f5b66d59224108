/*
 * Serializable record of one found book file. Path, modification time, size, pinyin and a numeric
 * file type are serialized. The display state (name, section letter, shelf flag, row type and
 * pending flag) is transient and returns to default values after deserialization. Rows with
 * rowType 1 are section headers inserted by FileIndexManager; they carry a sectionLetter and the
 * empty default path. The type helpers compare fileType against fixed numbers, and getTypeCode
 * translates fileType into a second set of codes.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

public final class FileIndexItem implements Serializable {
    private static final long serialVersionUID = 6684529284334181044L;
    public String path;
    public long modifiedTime;
    public long fileSize;
    public String pinyin;
    public int fileType;
    public static final transient int TYPE_11 = 11;
    public static final transient int TYPE_22 = 22;
    public static final transient int TYPE_21 = 21;
    public static final transient int TYPE_20 = 20;
    public static final transient int TYPE_19 = 19;
    public static final transient int TYPE_18 = 18;
    public static final transient int TYPE_17 = 17;
    public static final transient int TYPE_16 = 16;
    public static final transient int TYPE_15 = 15;
    public static final transient int TYPE_14 = 14;
    public static final transient int TYPE_13 = 13;
    public static final transient int TYPE_12 = 12;
    public static final transient int TYPE_10 = 10;
    public static final transient int TYPE_9 = 9;
    public static final transient int TYPE_8 = 8;
    public static final transient int TYPE_7 = 7;
    public static final transient int TYPE_6 = 6;
    public static final transient int TYPE_5 = 5;
    public static final transient int TYPE_4 = 4;
    public static final transient int TYPE_3 = 3;
    public static final transient int TYPE_2 = 2;
    public static final transient int TYPE_1 = 1;
    public static final transient int TYPE_0 = 0;
    /**
     * As transient fields, these come back as null, '\0', false and 0 after deserialization and
     * must be recomputed.
     */
    public transient String name;
    public transient char sectionLetter;
    public transient boolean onShelf;
    /**
     * FileIndexManager sets 1 on the header rows it inserts; scanned file rows use 0.
     * isSectionHeader tests for 1.
     */
    public transient int rowType;
    /**
     * The delete tasks, the sync count and AddToShelfTask without forceAdd act only on items with
     * this set; a successful import clears it.
     */
    public transient boolean pendingAdd;

    public FileIndexItem() {
        super();
        // Starting path as an empty string lets header rows pass through TextUtils.isEmpty and
        // getParentPath without a null; for example, getParentPath on "" returns "".
        this.path = "";
        this.rowType = 0;
    }

    public boolean isOnShelf() {
        return this.onShelf;
    }

    public boolean isSectionHeader() {
        return this.rowType == 1 ? true : false;
    }

    /**
     * The first equality test that matches returns its code. Examples: fileType 2 gives 3, 4 gives
     * 1, 10 gives 5, 22 gives 25. Any fileType not tested, such as 0, 1 or 9, falls through to 11.
     */
    public int getTypeCode() {
        // The starting value of 2 is only used so that the first test compares fileType with 2.
        int code = 2;
        if(code == this.fileType) {
            code = 3;
            return code;
        }

        if(3 == this.fileType) {
            code = 4;
            return code;
        }

        if(4 == this.fileType) {
            code = 1;
            return code;
        }

        if(5 == this.fileType) {
            code = 2;
            return code;
        }

        if(10 == this.fileType) {
            code = 5;
            return code;
        }

        if(8 == this.fileType) {
            code = 8;
            return code;
        }

        if(8 == this.fileType) {
            code = 8;
            return code;
        }

        if(11 == this.fileType) {
            code = 9;
            return code;
        }

        if(12 == this.fileType) {
            code = 12;
            return code;
        }

        if(13 == this.fileType) {
            code = 14;
            return code;
        }

        if(14 == this.fileType) {
            code = 15;
            return code;
        }

        if(15 == this.fileType) {
            code = 16;
            return code;
        }

        if(16 == this.fileType) {
            code = 17;
            return code;
        }

        if(17 == this.fileType) {
            code = 18;
            return code;
        }

        if(18 == this.fileType) {
            code = 19;
            return code;
        }

        if(19 == this.fileType) {
            code = 20;
            return code;
        }

        if(20 == this.fileType) {
            code = 21;
            return code;
        }

        if(21 == this.fileType) {
            code = 22;
            return code;
        }

        if(22 == this.fileType) {
            code = 25;
            return code;
        }

        else {
            code = 11;
        }

        return code;
    }

    public boolean isType2() {
        return this.fileType == 2 ? true : false;
    }

    public boolean isType5() {
        return this.fileType == 5 ? true : false;
    }

    public boolean isType22() {
        return this.fileType == 22 ? true : false;
    }

    public boolean isType3() {
        return this.fileType == 3 ? true : false;
    }

    public String getParentPath() {
        // Keeps the trailing slash: "/a/b/c.txt" gives "/a/b/". A path with no slash gives "",
        // because lastIndexOf returns -1 and the end index becomes 0.
        return this.path.substring(0, this.path.lastIndexOf("/") + 1);
    }

    public boolean isType12() {
        return this.fileType == 12 ? true : false;
    }

    public final boolean isType10() {
        return this.fileType == 10 ? true : false;
    }

    public boolean isType4() {
        return this.fileType == 4 ? true : false;
    }

    /**
     * True for every fileType from 13 to 21 inclusive; 12 and 22 give false.
     */
    public boolean isTypeInRange13To21() {
        boolean result = this.fileType == 13 || this.fileType == 14 || this.fileType == 15
                || this.fileType == 16 || this.fileType == 17 || this.fileType == 18
                || this.fileType == 19 || this.fileType == 20 || this.fileType == 21 ? true : false;

        return result;
    }

    /**
     * Sets path to the absolute path, name to the file name without its extension, and pinyin to
     * the native conversion of that name. A null file leaves the item unchanged. If a later step
     * throws, the fields set before it keep their new values; for example, path can change while
     * name stays the old one.
     */
    public void setFile(File file) {
        if(file == null) {
            return;
        }

        try {
            this.path = file.getAbsolutePath();
            this.name = FILE.getNameNoPostfix(this.path);
            this.pinyin = core.getPinYinStr(this.name);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
