package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * Buffers inline edits of an owner row's recommendation into the item's extra fields. It compares
 * each change with the text the row was bound with, kept in text.
 */
class EditTextListener implements BookListDetailAdapter.OnTextChangedListener {


    final BookListDetailAdapter adapter;
    final String text;
    final ReplenishItem item;

    EditTextListener(BookListDetailAdapter adapter, String text, ReplenishItem item) {
        this.adapter = adapter;
        this.text = text;

        this.item = item;
    }

    @Override
    public void onTextChanged(View v, CharSequence s) {
        // If the new text matches the original, or is empty when the original was empty, the
        // buffer is cleared. Any other value marks it edited. For example, an empty original with
        // input "ab" gives edited true and text "ab".
        if (TextUtils.isEmpty(this.text)) {
            if (TextUtils.isEmpty(s)) {
                item.extra.edited = false;
                item.extra.text = "";
            } else {
                item.extra.edited = true;
                item.extra.text = s.toString();
            }
        } else {
            if (this.text.equals(s)) {
                item.extra.edited = false;
                item.extra.text = "";
            } else {
                item.extra.edited = true;
                item.extra.text = s.toString();
            }
        }

        // Once the text is 100 characters or more, the limit toast appears on every change while
        // the editor has focus. Changes made without focus show nothing.
        int limit = 100;

        if (s.length() >= limit && v.isFocused()) {
            APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), limit)));
        }
    }
}
