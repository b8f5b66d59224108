/*
 * Opens ActivityBookListCreater with CreateType 0 and logs a bklistCreate event tagged tg 1.
 * CreateBookListSecondClickListener does the same with tg 0, so the tag tells the two create
 * buttons apart.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

class CreateBookListFirstClickListener implements View.OnClickListener {
    final ActivityMyBookList activity;

    CreateBookListFirstClickListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is raised before the new activity starts; this listener only ever sets it to
        // true.
        activity.reloadMyLists = true;
        Intent intent = new Intent(activity, ActivityBookListCreater.class);
        intent.putExtra("CreateType", 0);
        activity.startActivity(intent);
        // The slide transition is applied to whatever APP.getCurrActivity returns, not to the
        // activity field.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        HashMap<String, String> params = new HashMap<>();
        params.put("tg", "1");
        BEvent.event("bklistCreate", params);
    }
}
