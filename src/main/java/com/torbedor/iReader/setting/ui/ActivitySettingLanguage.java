/*
 * Shows the choosable UI languages as a list. Position 0 is a "from system" entry, and the fixed
 * display names follow it. The saved language is highlighted. Taps go to
 * LanguageItemClickListener. A local broadcast of finishActivityLangAction reaches a
 * LanguageFinishReceiver, which is registered in onCreate and unregistered in onDestroy. List
 * position i+1 always maps to languageNames[i].
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ListView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.language.LanguageAdapter;
import app.language.LanguageItem;

/**
 * 设置语言
 *
 */
public class ActivitySettingLanguage extends ActivityBase {

    private ListView listView;
    private BroadcastReceiver languageReceiver;
    LanguageAdapter languageAdapter;

    /**
     * Each name is both the item's text and its extra. LanguageUtil.languageNameToCode also
     * receives it when the saved language is matched. Reordering this array shifts every list
     * position.
     */
    private String[] languageNames = new String[]{"English", "Indonesia", "ไทย", "简体中文", "繁體中文", "P\u0443\u0441\u0441\u043a\u0438\u0439", "한국어"};

    public static final String finishActivityAction = "com.torbedor.iReader.setting.finish_activity";
    /**
     * The receiver is registered only through LocalBroadcastManager, so only in-process local
     * broadcasts of this action reach it.
     */
    public static final String finishActivityLangAction = "com.torbedor.iReader.setting.finish_activity_lang";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_langguage);
        // initViews must run first, because initLanguageList sets the adapter on listView.
        initViews();
        initLanguageList();
        clearCurrActivity();
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        listView = (ListView) findViewById(R.id.setting_langguage_listview);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        titleBar.setTitleTextRes(R.string.choose_language);

    }

    /**
     * Only registers the receiver. It stays registered until onDestroy, and whatever happens when
     * the action arrives is up to LanguageFinishReceiver.
     */
    private void clearCurrActivity() {
        //关闭当前页面
        languageReceiver = new LanguageFinishReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(finishActivityLangAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(languageReceiver, filter);
    }

    private void initLanguageList() {
        List<LanguageItem> listItemList = new ArrayList<>();

        LanguageItem launguageItem = new LanguageItem();
        launguageItem.setValue(getResources().getString(R.string.language_from_system));
        // "system" is the marker that selectCurrentLanguage treats as following the device
        // language.
        launguageItem.setExtra("system");
        listItemList.add(launguageItem);

        for (String lang : languageNames) {
            LanguageItem listItem = new LanguageItem();
            listItem.setValue(lang);
            listItem.setExtra(lang);
            listItemList.add(listItem);
        }
        languageAdapter = new LanguageAdapter(this, listItemList);
        listView.setAdapter(languageAdapter);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));

        // Must run after the adapter is created, because it calls setSelectedIndex on that
        // adapter.
        selectCurrentLanguage();
    }


    private void selectCurrentLanguage() {
        String currLanuage = LanguageUtil.getSavedLanguage();
        // The default 0 selects the system entry when nothing is saved, when "system" is saved, or
        // when no name matches.
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(currLanuage) && !currLanuage.equals("system")) {
            for (int i = 0; i < languageNames.length; i++) {
                // Matching converts each display name to its code. For example, a saved code equal
                // to the code of languageNames[2] selects index 3. There is no break, so if
                // several names map to the same code, the last one wins.
                if (currLanuage.equals(LanguageUtil.languageNameToCode(languageNames[i]))) {
                    selectedIndex = i + 1;
                }
            }
        }
        languageAdapter.setSelectedIndex(selectedIndex);
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second onDestroy skip the unregister call.
        if (languageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(languageReceiver);
            languageReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySettingLanguage");
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right animation is set after super.finish(), so it applies to closing this
        // screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
