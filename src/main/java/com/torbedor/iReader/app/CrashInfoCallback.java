/*
 * Bugly crash callback that attaches context to each crash report: the current activity class, the
 * current book-store fragment class, the home tab id and the user name. The map is filled inside
 * one try block, so a failure partway through returns only the entries added before it. No extra
 * binary data is attached.
 */
package com.torbedor.iReader.app;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

class CrashInfoCallback extends CrashReport.CrashHandleCallback {
    final IreaderApplication app;

    CrashInfoCallback(IreaderApplication a) {
        app = a;
    }

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        // LinkedHashMap keeps the entries in the order they are added.
        Map<String, String> userDatas = new LinkedHashMap<String, String>();
        try {
            // Stays empty when no activity is current, so the key is still present in the report.
            String name = "";
            if (APP.getCurrActivity() != null) {
                name = APP.getCurrActivity().getClass().getName();
            }

            userDatas.put("ActivityPosition", name); //Activity
            userDatas.put("fragmentPosition", //Fragment
                    BookStoreFragmentManager.getInstance().getCurrentFragment() != null ? BookStoreFragmentManager.getInstance().getCurrentFragment().getClass().getName() : "");
            userDatas.put("homePosition", String.valueOf(HomeActivity.currentTabId));//currentPage
            userDatas.put("userName", Account.getInstance().getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDatas;
    }

    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                   String errorMessage, String errorStack) {
        return null;
    }
}
