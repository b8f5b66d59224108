/*
 * Data holder for a read-time report: one ReportBean for today and a list of earlier ones, each
 * with a day string, an e1 value and per-book entries of id, name and time. Lists are created on
 * the first add, so getHistory and getBook return null until something has been added. @Keep stops
 * code shrinking from removing or renaming these classes and their members.
 */
package com.torbedor.iReader.DB;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ReadTimeUploadBean {

    private ReportBean today;

    private List<ReportBean> history;

    public ReportBean getToday() {
        return today;
    }

    public void setToday(ReportBean today) {
        this.today = today;
    }

    public List<ReportBean> getHistory() {
        return history;
    }

    public void addHistory(ReportBean history) {
        if (this.history == null) this.history = new ArrayList<ReportBean>();
        this.history.add(history);
    }

    @Keep
    public static class ReportBean {
        private String day;

        /**
         * Each report starts with this fixed e1 value unless setE1 replaces it.
         */
        private int e1 = 123131;

        private List<BookBean> books;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getE1() {
            return e1;
        }

        public void setE1(int e1) {
            this.e1 = e1;
        }

        public List<BookBean> getBook() {
            return books;
        }

        public void addBook(BookBean book) {
            if (this.books == null) this.books = new ArrayList<BookBean>();
            this.books.add(book);
        }
    }

    @Keep
    public static class BookBean {
        private int bookID;

        private String bookName;

        private int time;

        public int getBookID() {
            return bookID;
        }

        public void setBookID(int bookID) {
            this.bookID = bookID;
        }

        public String getBookname() {
            return bookName;
        }

        public void setBookname(String bookname) {
            this.bookName = bookname;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
