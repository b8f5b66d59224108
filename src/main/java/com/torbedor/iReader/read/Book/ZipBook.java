/*
 * Read book that reports type 25 and never allows rotation; everything else is inherited.
 */
package com.torbedor.iReader.read.Book;

public class ZipBook extends AbstractReadBook {

    protected ZipBook(String filePath) {
        super(filePath);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getBookType() {
        return 25;
    }

}
