/*
 * Keeps the confirm button and clear icon in step with the code field: both are active only while
 * the trimmed input is non-empty.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CodeInputWatcher implements TextWatcher {
	final MailRegCodeFragment fragment;

	CodeInputWatcher(MailRegCodeFragment mailRegCodeFragment) {
		this.fragment = mailRegCodeFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself and trims it, so input of only spaces, e.g. two blanks, still
		// disables confirm and hides the clear icon.
		String code = this.fragment.codeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(code)) {
			this.fragment.confirmButton.setEnabled(true);
			this.fragment.clearButton.setVisibility(View.VISIBLE);
			return;
		}
		this.fragment.confirmButton.setEnabled(false);
		this.fragment.clearButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
