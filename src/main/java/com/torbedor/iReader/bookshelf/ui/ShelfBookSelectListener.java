/*
 * Callback that receives the BookHolder of a selected shelf book.
 */
package com.torbedor.iReader.bookshelf.ui;

import dialog.BookHolder;

public interface ShelfBookSelectListener
{

	public void onBookSelected(BookHolder holder);
}
