/*
 * Read book that leaves recommendations on through canRotate and reports book type 2.
 */
package com.torbedor.iReader.read.Book;

public class PaginatedReadBook extends AbstractReadBook {
    protected PaginatedReadBook(String path) {
        super(path);
    }

    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
    public int getBookType() {
        return 2;
    }

}
