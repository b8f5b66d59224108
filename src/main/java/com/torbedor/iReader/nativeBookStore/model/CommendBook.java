/*
 * Recommended book entry with download, cover and score data.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class CommendBook {
    public int book_id;
    public String book_name;
    public String desc;
    public String file_name;
    public String download_url;
    public String cover;
    public String value;
    public float score;
    public String type;
    public int lang; // 1为韩文  其他中文
    public Ext ext;

    /**
     * Non-static inner class of display extras: name, image, author, popularity, corner and forbid
     * flag.
     */
    public class Ext {
        public String name;
        public String image;
        public String author;
        public long popularity;
        public int corner;
        public boolean is_kr_forbid;
    }
}
