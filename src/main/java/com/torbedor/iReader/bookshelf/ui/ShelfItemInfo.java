/*
 * Plain mutable holder for an item's grid column and row, a first and last index, and a title.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfItemInfo
{
    public int column;

    public int row;
    
    public int firstIndex;
    
    public int lastIndex;
    
    public String title;
}
