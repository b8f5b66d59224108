/*
 * Shared click handler for a note row's remove, edit and share buttons. It reads the highlight
 * stored in the clicked view's tag, maps the view id to an action code, and passes both to the
 * adapter's listener.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

class NoteActionClickListener  implements View.OnClickListener {
	final NoteListAdapter  adapter;
	NoteActionClickListener (  NoteListAdapter  adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
		BookHighLight highlight = (BookHighLight)v.getTag();
		// 1 = remove, 2 = edit, 3 = share, 0 = none
		int action = 0;
		if (R.id.remove == v.getId()) {
			action = 1;
		} else if (R.id.edit == v.getId()) {
			action = 2;
		} else if (R.id.share == v.getId()) {
			action = 3;
		}
		if (adapter.listener != null) {
			adapter.listener.onNoteAction(highlight, action);
		}
	}
}
