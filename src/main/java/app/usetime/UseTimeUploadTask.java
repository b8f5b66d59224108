/*
 * Stores one session's length in the tracker's record, then sends the whole record to the server
 * with a new random id each time. Only a response with code 0 clears the stored record and, when
 * asked, restarts the session clock. On any failure the record is kept and goes out with the next
 * upload.
 */
package app.usetime;

import android.os.SystemClock;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.task.ReadDataReporter;

import okhttp3.ResponseBody;

import java.util.UUID;

import org.json.JSONObject;

class UseTimeUploadTask implements Runnable {
    final UseTimeTracker tracker;
    final long sessionSeconds;
    final boolean resetStart;

    UseTimeUploadTask(UseTimeTracker tracker,long sessionSeconds,boolean resetStart){
        this.tracker=tracker;
        this.sessionSeconds=sessionSeconds;
        this.resetStart=resetStart;
    }

    @Override
    public void run() {
        try {
            // 生成json对象
            String jsonResult = tracker.saveUseTime((int) sessionSeconds);
            String userId = UUID.randomUUID().toString();
            // 上报使用时长信息
            ReadDataReporter reportReadData = new ReadDataReporter();
            ResponseBody activityData = reportReadData.reportReadData(jsonResult, userId, 1).execute().body();
            String json = activityData.string();
            JSONObject jsonObject = new JSONObject(json);
            // The stored record is cleared only here, after the session was saved into it, so a
            // failed request keeps that session for the next attempt.
            if(jsonObject.getInt("code")==0) {
                //  通过code为0判断上报成功
                SPHelper.getInstance().setString("use_time_recoder", "");
                if(resetStart) {
                    tracker.sessionStartTime = SystemClock.uptimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
