package com.torbedor.iReader.local.fileindex;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final LocalSearchDialog dialog;

	SearchTextWatcher(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every change reruns the keyword search, so clearing the text also clears the results.
		dialog.searchByKeyword(s.toString());
	}

}
