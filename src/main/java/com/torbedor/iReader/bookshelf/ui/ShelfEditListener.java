/*
 * Callback pair fired when the shelf enters or leaves edit mode.
 */
package com.torbedor.iReader.bookshelf.ui;

public interface ShelfEditListener
{

	void onEnterEdit();
	void onExitEdit();
}
