/*
 * Reacts to each edit of the search box. It switches the scan icon between barcode and delete, and
 * runs a SearchManager search when the text has non-blank content. When the shared search adapter
 * reports rows, it shows the list, creating SearchBookAdapter on first use; otherwise it shows a
 * no-match prompt with the query highlighted. Empty or blank input hides both the list and the
 * prompt.
 */
package com.torbedor.iReader.bookshelf.search;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class SearchTextWatcher implements TextWatcher
{
	final SearchLocalBookDialog dialog;

	SearchTextWatcher(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Only warns at 10 or more characters; the text itself is left as it is.
		if (s.length() >= 10)
			APP.showToast(R.string.search_input_limit);

		// Visible by default and hidden below whenever a search runs, so tapping the empty area
		// closes the dialog only while there is no query.
		dialog.dismissButton.setVisibility(View.VISIBLE);
		if (s.toString().length() != 0)
		{
			dialog.hasInput = true;
			dialog.scanButton.setImageResource(R.drawable.search_delete_icon);
			dialog.divider.setVisibility(View.INVISIBLE);
		}
		else
		{
			dialog.hasInput = false;
			dialog.scanButton.setImageResource(R.drawable.barcode);
			dialog.divider.setVisibility(View.VISIBLE);
		}

		// Whitespace-only input, such as three spaces, still shows the delete icon but runs no
		// search.
		if (!"".equals(s.toString()) && s.toString().trim().length() != 0)
		{
			dialog.dismissButton.setVisibility(View.GONE);
			dialog.bookList.setBackgroundColor(APP.getResources().getColor(R.color.color_list_bg));
			SearchManager.getInstance().search(s.toString());
			if (SearchManager.getInstance().getAdapter() != null && SearchManager.getInstance().getAdapter().getCursorCount() > 0)
			{
				dialog.bookList.setVisibility(View.VISIBLE);
				dialog.noMatchLayout.setVisibility(View.GONE);
				if (dialog.adapter == null)
				{
					dialog.adapter = new SearchBookAdapter(dialog.context);
					dialog.bookList.setAdapter(dialog.adapter);
				}
				else
					dialog.adapter.notifyDataSetChanged();
			}
			else
			{
				// The span covers exactly the query. With a 6-character prefix and the query
				// "abc", it colours characters 6 up to 9, exclusive at both ends.
				dialog.promptText.setText(APP.getString(R.string.search_no_data) + s.toString() + APP.getString(R.string.search_no_data_other));

				SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(dialog.promptText
						.getText().toString());
				ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
				spannableBuilder.setSpan(foregroundSpan, APP.getString(R.string.search_no_data).length(), APP.getString(R.string.search_no_data)
						.length() + s.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dialog.promptText.setText(spannableBuilder);
				dialog.bookList.setVisibility(View.GONE);
				dialog.noMatchLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// Restores the half-transparent background that show also sets, so the screen behind
			// stays visible without a query.
			dialog.bookList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
			dialog.hideResults();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

}
