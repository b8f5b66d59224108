package com.torbedor.iReader.bookshelf.ui;

/**
 * Notified with the holder of a book that has been selected.
 */
public interface ShelfBookSelectListener
{

	public void onBookSelected(BookHolder holder);
}
