/*
 * Forwards a click on a notebook row to the adapter's item listener, passing the notebook captured
 * when the row was bound; nothing happens if no listener is set.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import cloudmodel.NoteBook;

class BookItemClickListener implements View.OnClickListener {
	final CloudNoteBookAdapter  adapter ;
	 final NoteBook item;

	BookItemClickListener( CloudNoteBookAdapter  adapter,NoteBook item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(item);
		}
	}
}
