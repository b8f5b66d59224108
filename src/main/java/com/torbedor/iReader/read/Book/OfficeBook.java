/*
 * Read book that reports type 23 and never allows rotation; everything else is inherited.
 */
package com.torbedor.iReader.read.Book;

public class OfficeBook extends AbstractReadBook {

    protected OfficeBook(String filePath) {
        super(filePath);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getBookType() {
        return 23;
    }
}
