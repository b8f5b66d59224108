/*
 * Holds a user's reading statistics loaded from the stat file: totals as strings plus per-type and
 * hourly counts. loadFromFile reads the whole file as UTF-8, expects the data under a "res" object
 * and fills the fields, synchronized so concurrent loads do not interleave. Parse errors are
 * swallowed, which can leave the scalar fields updated while the lists keep earlier values or stay
 * null.
 */
package app.account;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReadStatistics implements Serializable {
    public static final long serialVersionUID = 6967006992395585860L;
    public String userName;      // 用户账号
    public String readNum;       // 总共阅读本数
    public String readCompleteNum; // 读完本数
    public String dayNum;        // 总共阅读天数
    public String secondNum;     // 总共阅读秒数
    public String beatRate;      // 阅读时长打败用户比例
    public String firstReadTime; // 首次阅读时间
    public ArrayList<BookTypeStat> typeStats;
    public ArrayList<HourlyStat> timeline;

    public synchronized void loadFromFile() {
        String storeString = null;
        File f = new File(StatKeys.STAT_FILE);
        // A missing or empty file leaves every field as it was.
        if (f.exists() && f.length() > 0) {
            try {
                FileInputStream fin = new FileInputStream(f);
                byte[] buffer = new byte[1024];
                int len = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Copies 1024 bytes at a time until read reports end of stream.
                while ((len = fin.read(buffer, 0, buffer.length)) > 0) {
                    baos.write(buffer, 0, len);
                }
                if (baos.size() > 0) {
                    storeString = new String(baos.toByteArray(), "UTF-8");
                }
                fin.close();
                if (TextUtils.isEmpty(storeString)) {
                    return;
                }
                JSONObject obj = new JSONObject(storeString);
                // getJSONObject throws when "res" is absent, leaving all fields unchanged.
                JSONObject objStat = obj.getJSONObject("res");

                // Missing scalar keys become "", not null.
                this.userName = objStat.optString("userName", "");
                this.readNum = objStat.optString("readNum", "");
                this.readCompleteNum = objStat.optString("readCompleteNum", "");
                this.dayNum = objStat.optString("dayNum", "");
                this.secondNum = objStat.optString("secondNum", "");
                this.beatRate = objStat.optString("beatRate", "");
                this.firstReadTime = objStat.optString("firstReadTime", "");

                JSONObject obj_a = null;
                // A missing bookTypeStat array throws here, after the scalar fields are set but
                // before either list is rebuilt.
                JSONArray array_a = objStat.getJSONArray("bookTypeStat");
                int count = array_a == null ? 0 : array_a.length();
                // 统计信息存入bean
                typeStats = new ArrayList<BookTypeStat>();
                for (int i = 0; i < count; i++) {
                    obj_a = (JSONObject) array_a.get(i);
                    BookTypeStat statItem = new BookTypeStat(obj_a.optString(
                            "typeName", ""), obj_a.optString("count", "0"));
                    typeStats.add(statItem);
                }

                JSONObject obj_b = null;
                // A missing timeline throws after typeStats was already replaced, so timeline
                // keeps its earlier value.
                JSONArray array_b = objStat.getJSONArray("timeline");
                int count_b = array_b == null ? 0 : array_b.length();
                // 统计信息存入bean
                timeline = new ArrayList<HourlyStat>();
                for (int i = 0; i < count_b; i++) {
                    obj_b = (JSONObject) array_b.get(i);
                    HourlyStat statItem = new HourlyStat(obj_b.optString(
                            "hours", ""), obj_b.optString("count", "0"));
                    timeline.add(statItem);
                }

            } catch (Exception e) {
            }
        }
    }
}
