/*
 * Holds one named, numbered category of books with visible, clickable and expanded flags, all true
 * at start, and an ordered book list that starts empty.
 */
package com.torbedor.read.ui.activity.SelectBook;

import java.util.LinkedList;

public class BookCategory {
    public boolean visible = true;
    public String name;
    public boolean clickable = true;
    public boolean expanded = true;
    public int categoryId;
    public LinkedList<BookItem2> books = new LinkedList<>();

    public BookCategory(){
    }

}
