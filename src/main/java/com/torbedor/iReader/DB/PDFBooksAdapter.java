/*
 * Stores PDF books on the shelf through the shared DBAdapter, using each book's path as its
 * identity. addBookToLocalBookStore builds a Book_PDF for a path with the current time and a
 * pinyin code of the file name; insertOrUpdateRecord then updates the existing row or inserts a
 * new one. New rows get the shelf's current class, or, when classification is requested, the name
 * of the folder holding the file.
 */
package com.torbedor.iReader.DB;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;
import java.util.Calendar;

public class PDFBooksAdapter {

    private static PDFBooksAdapter instance;

    public static PDFBooksAdapter getInstance() {
        if (instance == null) {
            synchronized (PDFBooksAdapter.class) {
                if (instance == null) {
                    instance = new PDFBooksAdapter();
                }
            }
        }
        return instance;
    }

    public void insertOrUpdateRecord(Book_PDF book, boolean insetClassifyToTable) {
        if (isFileIdentityExist(book.getBookPath())) {
            updateRecord(book);
        } else {
            insertRecord(book, insetClassifyToTable);
        }
    }

    private void updateRecord(Book_PDF book) {
        DBAdapter.getInstance().updateBook(book.toBookItem());
        // Under time-based shelf sorting an updated book is also moved to the front of the order.
        if (BookSHUtil.isTimeSort()) {
            DBAdapter.getInstance().pushBookToFirstOrder(book.toBookItem().mID);
        }
    }

    private void insertRecord(Book_PDF book, boolean insetClassifyToTable) {
        BookItem item = book.toBookItem();
        item.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        if (insetClassifyToTable) {
            // Example: with storage dir "/storage/emulated/0" and file
            // "/storage/emulated/0/Novels/a.pdf", the parent segment "Novels" differs from "0", so
            // it becomes the class and localInsertBook is used; a file directly in
            // "/storage/emulated/0" matches "0" and goes through insertBook.
            String[] list = item.mFile.split("/");
            String[] StorageList = SDCARD.getStorageDir().split("/");
            // Used when splitting the storage dir yields no segments, for example for "/".
            String sdName = "0";
            if (StorageList.length > 0) {
                sdName = StorageList[StorageList.length - 1];
            }
            if (list.length >= 2 && !sdName.equals(list[list.length - 2])) {
                item.mClass = list[list.length - 2];
                DBAdapter.getInstance().localInsertBook(item, 3);
            } else {
                DBAdapter.getInstance().insertBook(item);
            }
        } else {
            DBAdapter.getInstance().insertBook(item);
        }
        // Runs after every new insert, whichever branch was taken, but not after an update.
        TaskMgr.getInstance().addFeatureTask(28);
    }

    public Book_PDF queryBookByPath(String path) {
        BookItem bookItem = DBAdapter.getInstance().queryBook(path);
        // Returns null when no row has this path.
        if (bookItem == null) return null;
        return Book_PDF.convertFrom(path, bookItem);
    }

    public boolean isFileIdentityExist(String identity) {
        return DBAdapter.getInstance().queryBook(identity) != null;
    }

    public Book_PDF addBookToLocalBookStore(String path, boolean insetClassifyToTable) {
        BookItem bookItem = new BookItem(path);
        Book_PDF book_pdf = Book_PDF.convertFrom(path, bookItem);
        File file = new File(path);
        book_pdf.setAddedTime(Calendar.getInstance().getTime().getTime());
        book_pdf.setBookName(book_pdf.getBookName());
        book_pdf.setBookPath(path);
        // The path doubles as the identity that insertOrUpdateRecord looks up.
        book_pdf.setFileIdentity(path);
        // 入库添加到书架的时候，设置阅读时间为当前时间
        book_pdf.setLastReadedTime(System.currentTimeMillis());

        book_pdf.setPinyinCode(core.getPinYinStr(file.getName()));

        insertOrUpdateRecord(book_pdf, insetClassifyToTable);
        return book_pdf;
    }
}
