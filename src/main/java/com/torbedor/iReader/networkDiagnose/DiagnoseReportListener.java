/*
 * Handles the server reply to the report posted by NetworkDiagnoser.reportResult. A reply with
 * code 0 raises the stored netDiagnoseCount and saves netDiagnoseTime, which
 * NetworkDiagnoser.start reads before it runs again. Events 0 and 5 both clear
 * NetworkDiagnoser.isRunning.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

final class DiagnoseReportListener implements OnHttpsEventListener {
    DiagnoseReportListener() {
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        switch(event) {
            case 0:
                // Event 0 only clears the running flag, and the stored count and time stay as they
                // were.
                NetworkDiagnoser.isRunning = false;
                break;
            case 5:
                try {
                    String response = (String)data;
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        int count = SPHelper.getInstance().getInt("netDiagnoseCount", 0);
                        SPHelper.getInstance().setInt("netDiagnoseCount", count + 1);
                        SPHelper.getInstance().setLong("netDiagnoseTime", System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This line is reached even when the reply is not valid JSON, so a parse failure
                // still frees the diagnoser; events other than 0 and 5 leave isRunning set.
                NetworkDiagnoser.isRunning = false;
        }

    }
}
