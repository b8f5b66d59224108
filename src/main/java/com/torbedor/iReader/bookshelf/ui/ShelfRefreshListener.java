/*
 * Single-method callback asking the listener to refresh the shelf.
 */
package com.torbedor.iReader.bookshelf.ui;

public interface ShelfRefreshListener
{
	
	void onRefresh();

}
