/*
 * Warns when the name reaches 15 characters. After each change, if the length is at least 15 and
 * nameEdit has focus, an HTML toast built from the format string with 15 is shown.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class NameLengthWatcher implements TextWatcher {
        final ActivityDetailEdit activity;
        
        NameLengthWatcher(ActivityDetailEdit activity) {
            super();
            this.activity = activity;
        }
    
        /**
         * Only afterTextChanged acts; the other two callbacks are empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The focus check skips text set from code while unfocused; while focused the toast
            // repeats on every change at or past 15.
            if (s.length() >= 15 && activity.nameEdit.isFocused()) {
                APP.showHtmlToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 15)));
            }
        }
    }
