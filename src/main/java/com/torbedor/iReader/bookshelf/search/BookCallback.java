/*
 * Callback that hands the chosen BookHolder to whoever implements it.
 */
package com.torbedor.iReader.bookshelf.search;

import dialog.BookHolder;

/**
 * 回调
 */
public interface BookCallback {

	void onBookSelected(final BookHolder book);
}
