package com.torbedor.iReader.read.Book;

/**
 * Read book that only overrides the reported book type, returning 8.
 */
public class TextBook extends AbstractReadBook {

    protected TextBook(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 8;
    }

}
