/*
 * Activity dialog data: show and closed flags plus lists of recommended books, downloads and
 * gifts.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;

public class ActivityDialogBody {
    public boolean is_show;
    public boolean is_closed;
    public ArrayList<CommendBook> book_list;
    public ArrayList<CommendBook> download_list;
    public ArrayList<GiftBean> gift_list;
}
