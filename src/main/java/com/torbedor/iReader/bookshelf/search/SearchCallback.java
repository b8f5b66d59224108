/*
 * Signals that a search has finished; no result is passed along.
 */
package com.torbedor.iReader.bookshelf.search;

/**
 * 回调
 */
public interface SearchCallback {

	void onSearchFinished();
}
