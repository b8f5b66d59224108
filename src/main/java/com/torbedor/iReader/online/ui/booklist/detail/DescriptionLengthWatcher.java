/*
 * Warns when the description text reaches 1000 characters. After each change, if the length is at
 * least 1000 and tagsTv has focus, an HTML toast built from the format string with 1000 is shown.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DescriptionLengthWatcher implements TextWatcher {
        final ActivityDetailEdit activity;
        
        DescriptionLengthWatcher(ActivityDetailEdit activity) {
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
            // The focus check keeps text set from code while unfocused from raising the toast;
            // while focused it shows again on every change at or past 1000.
            if (s.length() >= 1000 && activity.tagsTv.isFocused()) {
                APP.showHtmlToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 1000)));
            }
        }
    }
