/*
 * Opens the online dictionary screen for a selected keyword. Only a view whose tag reads 3 logs an
 * inquiry event and adds a url extra, made of a web search address with the keyword appended. Any
 * other tag opens the screen with no url.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class DictInquiryClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final String keyword;

    DictInquiryClickListener(Activity_BookBrowser_TXT activity, String str) {
        this.activity = activity;
        this.keyword = str;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityDictOnline.class);
        // The tag's text must parse as an integer, or parseInt throws.
        if (Integer.parseInt(v.getTag().toString()) == 3) {
            BEvent.event("baike_inquiry");
            intent.putExtra("url", "http://www.google.com/search?&as_epq=" + this.keyword);
        }
        this.activity.startActivity(intent);
        Util.overridePendingTransition(this.activity, R.anim.options_panel_enter, 0);
    }
}
