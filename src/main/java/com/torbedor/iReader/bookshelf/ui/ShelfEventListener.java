/*
 * Shelf event callback: onEvent and onEventDone each receive an action code and payload.
 */
package com.torbedor.iReader.bookshelf.ui;

public interface ShelfEventListener
{
	public static final int ACTION_ONE = 0x01;
	public static final int ACTION_TWO = 0x02;

	void onEvent(int action, Object obj);

	void onEventDone(int action, Object obj);
}
