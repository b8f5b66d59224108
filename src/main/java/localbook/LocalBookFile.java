/*
 * Record for one file found on the device: its persisted fields are type, sort time, size, pinyin
 * name and path, while display state such as selection, import status, sort letter and header tag
 * is transient and lost on serialization. A record with tag 1 is a letter header row rather than a
 * file. Type checks and getIconCode translate the numeric type into categories and an icon code.
 */
package localbook;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

public final class LocalBookFile implements Serializable {
	public static final long serialVersionUID = 6684529284334181044L;

    public static final transient int TYPE_NULL 	= 0;
    public static final transient int TYPE_1   = 1;
    public static final transient int TYPE_2   = 2;
    public static final transient int TYPE_3   = 3;
    public static final transient int TYPE_4   = 4;
    public static final transient int TYPE_5   = 5;
    public static final transient int TYPE_6   = 6;
    public static final transient int TYPE_7   = 7;
    public static final transient int TYPE_8   = 8;
    public static final transient int TYPE_9   = 9;
    public static final transient int TYPE_10  = 10;
    public static final transient int TYPE_11  = 11;
    public static final transient int TYPE_12  = 12;
    public static final transient int TYPE_13  = 13;
    public static final transient int TYPE_14  = 14;
    public static final transient int TYPE_15  = 15;
    public static final transient int TYPE_16  = 16;
    public static final transient int TYPE_17  = 17;
    public static final transient int TYPE_18  = 18;
    public static final transient int TYPE_19  = 19;
    public static final transient int TYPE_20  = 20;
    public static final transient int TYPE_21  = 21;
    public static final transient int TYPE_22  = 22;

    public int     type;
    public long    sortTime;
    public long    fileSize;
    public String  pinyinName;//文件名（不含后缀）的拼音
    public String  filePath = "";//文件路径
    public transient String  nameNoPostfix;
    public transient boolean selected;
    public transient boolean imported;
    public transient char    sortLetter;
    public transient int     tag = 0; //1 为字母分组标题
	
	/**
	 * Sets the path from the file's absolute path, then derives the name without postfix and its
	 * pinyin; a null file changes nothing, and an exception during derivation is printed, leaving
	 * the path already updated.
	 */
	public void setFile(File f){
		if(f == null)
			return;
		try{
			filePath = f.getAbsolutePath();
			nameNoPostfix  = FILE.getNameNoPostfix(filePath);
			// 转拼音
			pinyinName = core.getPinYinStr(nameNoPostfix);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    /**得到父亲路径 */
    public String getParentPath() {
		// Keeps everything up to and including the last slash: "/sdcard/books/a.txt" gives
		// "/sdcard/books/", and a path without a slash gives an empty string.
		int postion = filePath.lastIndexOf("/");
		return filePath.substring(0, postion + 1);
	}
	
	public final boolean isTypeBook(){
		return type == TYPE_10;
	}

	public boolean isTagged() {
		return (tag == 1);
	}
    public boolean isTypeDocument() {
        // Types 13 through 21 count as documents; 22 is the unknown type.
        return (type == TYPE_13 || type == TYPE_14 || type == TYPE_15 || type == TYPE_16 || type == TYPE_17 || type == TYPE_18 || type == TYPE_19 || type == TYPE_20 || type == TYPE_21);
    }

	public boolean isImported() {
		return imported;
	}
	
	public boolean isTypeUnknown(){
		return type == TYPE_22;
	}

	public boolean isType2() {
		return type == TYPE_2;
	}

	public int getIconCode() {
		// Any type not matched below, such as 0, 1, 6, 7 or 9, keeps the icon code 11.
		int scanFileType = 11;
		// Most codes differ from the type: type 2 gives 3, type 13 gives 14, type 22 gives 25,
		// while types 8 and 12 keep their own value.
		if (2 == type) {
			scanFileType = 3;
		} else if (3 == type) {
			scanFileType = 4;
		} else if (4 == type) {
			scanFileType = 1;
		} else if (5 == type) {
			scanFileType = 2;
		} else if (10 == type) {
			scanFileType = 5;
		} else if (8 == type) {
			scanFileType = 8;
		} else if (8 == type) {
			scanFileType = 8;
		} else if (11 == type) {
			scanFileType = 9;
		} else if (12 == type) {
			scanFileType = 12;
		} else if (13 == type) {
			scanFileType = 14;
		} else if (14 == type) {
			scanFileType = 15;
		} else if (15 == type) {
			scanFileType = 16;
		} else if (16 == type) {
			scanFileType = 17;
		} else if (17 == type) {
			scanFileType = 18;
		} else if (18 == type) {
			scanFileType = 19;
		} else if (19 == type) {
			scanFileType = 20;
		}else if (20 == type) {
			scanFileType = 21;
		}else if (21 == type) {
            scanFileType = 22;
		}else if(22 == type){
			scanFileType = 25;
		}
		return scanFileType;
	}

    public boolean isTypeFolder() {
        return type == TYPE_4;
    }

    public boolean isType5() {
        return type == TYPE_5;
    }

    public boolean isType12() {
        return type == TYPE_12;
    }

	public boolean isType3() {
        return type == TYPE_3;
    }


}
