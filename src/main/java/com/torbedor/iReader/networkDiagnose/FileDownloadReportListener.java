/*
 * Handles the server reply to FileDownloadDiagnoser's report. A reply with code 0 raises the
 * stored netDownFileCount and saves netDownFileTime, which FileDownloadDiagnoser.start checks
 * before it runs again. Events 0 and 5 both clear FileDownloadDiagnoser.isRunning.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

final class FileDownloadReportListener implements OnHttpsEventListener {
    FileDownloadReportListener() {
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        switch(event) {
            case 0:
                FileDownloadDiagnoser.isRunning = false;
                break;
            case 5:
                try {
                    String response = (String)data;
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        int count = SPHelper.getInstance().getInt("netDownFileCount", 0);
                        SPHelper.getInstance().setInt("netDownFileCount", count + 1);
                        SPHelper.getInstance().setLong("netDownFileTime", System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the parse attempt even when it throws, so a malformed reply still
                // frees the diagnoser; events other than 0 and 5 leave the flag set.
                FileDownloadDiagnoser.isRunning = false;
        }

    }
}
