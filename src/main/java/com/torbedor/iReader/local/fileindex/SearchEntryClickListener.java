/*
 * Opens the app's search screen from the no-results view, logging a search event tagged with this
 * dialog as its source.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.view.View.OnClickListener;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginFactory;

import java.util.HashMap;

class SearchEntryClickListener implements OnClickListener {

	final LocalSearchDialog dialog;

	SearchEntryClickListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			// With no current activity there is nothing to open the search from, so the click is
			// ignored.
			if (APP.getCurrActivity() == null) {
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("pos",
					"dialog_file_index_search");
			BEvent.event("search", map);
			PluginFactory.showSearch(APP.getCurrActivity());
		} catch (Exception e) {
			// Any failure is only printed, and the click then has no visible effect.
			e.printStackTrace();
		}
	}

}
