package com.torbedor.iReader.read.ui;

/**
 * One issue of a magazine in the issue panel: its book id, title, cover and file name, its order
 * (the issue number, compared as an int) and whether it is new to the reader.
 */
public class MagazineItem {
    public String bookId;
    public String title;
    public String coverUrl;
    public String fileName;
    public String order;
    public boolean isNew;
}
