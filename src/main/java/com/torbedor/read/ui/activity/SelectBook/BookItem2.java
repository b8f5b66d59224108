/*
 * Describes one downloadable book and builds it from a JSON object. fromJson is the only code
 * shown that fills the fields, and toString gives a debug dump of them.
 */
package com.torbedor.read.ui.activity.SelectBook;

import org.json.JSONObject;

public class BookItem2 {
    public int bookId;
    public int bookType;
    public String fileName;
    public String bookName;
    public String downloadUrl;

    public BookItem2() {
    }

    /**
     * optString gives an empty string and optInt gives 0 for an absent key, so a partial object
     * still yields a non-null item carrying those defaults.
     */
    public static BookItem2 fromJson(JSONObject m) {
        BookItem2 item = new BookItem2();
        item.bookName = m.optString("name");
        item.bookId = m.optInt("id");
        item.bookType = m.optInt("type");
        item.downloadUrl = m.optString("download_url");
        item.fileName = m.optString("file_name");
        return item;
    }

    @Override
    public String toString() {
        return "ClassfyBookBean{" +
                "bookId=" + bookId +
                ", bookType=" + bookType +
                ", fileName='" + fileName + '\'' +
                ", bookName='" + bookName + '\'' +
                ", mDownloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
