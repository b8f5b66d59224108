/*
 * Applies the language tapped in the language list. It marks that row selected in the activity's
 * adapter and saves the language code mapped from the row's name. It then marks the nav config
 * dirty and sends a local finish broadcast.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import app.language.LanguageItem;

import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.iReader.tools.LanguageUtil;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitySettingLanguage activity;

    LanguageItemClickListener(ActivitySettingLanguage parent) {
        this.activity = parent;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.languageAdapter.setSelectedIndex(position);
        // Redraws the list so the new selection shows before the broadcast goes out.
        this.activity.languageAdapter.notifyDataSetChanged();
        // The item's extra holds the name passed to languageNameToCode; the resulting code is what
        // gets saved.
        LanguageUtil.saveLanguage(LanguageUtil.languageNameToCode(((LanguageItem) this.activity.languageAdapter.getItem(position)).getExtra()));
        NavConfigMgr.getInstance().markDirty();
        // LocalBroadcastManager delivers the intent only to receivers registered in this process.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("com.torbedor.iReader.setting.finish_activity"));
    }
}
