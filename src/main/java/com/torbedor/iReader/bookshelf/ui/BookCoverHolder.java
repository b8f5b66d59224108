package com.torbedor.iReader.bookshelf.ui;

/**
 * A cover drawn on a shelf item that can be told its book state changed, so it is drawn anew.
 */
public interface BookCoverHolder {
    void setChanged(boolean changed);
}
