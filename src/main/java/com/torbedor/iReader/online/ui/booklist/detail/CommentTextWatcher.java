/*
 * Watches comment text so the container re-checks its submit state after every edit. A formatted
 * toast warns once the text reaches 300 characters.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CommentTextWatcher extends Object implements TextWatcher
{

	CommentTextWatcher(ViewReplenishContainer paramViewReplenishContainer)
	{
		super();
		container = paramViewReplenishContainer;
	}

	/* 
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		container.updateSubmitState();
		// The warning needs commentEt to have focus. At 300 or more it fires after every further
		// edit, so typing the 300th and then the 301st character shows it twice.
		if(s.length() >= 300 && container.commentEt.isFocused()){
            APP.showSpannedToast(Html.fromHtml(String
                            .format(APP.getString(R.string.booklist_detail_add_most_number),
                                    300)));
        }
	}

	/* 
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	/* 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	final ViewReplenishContainer container;
}
