/*
 * A parse-only variant of the sync. It overrides both merges so that the remote arrays fill
 * bookBase without touching the database or consulting delList. Every readable entry is added,
 * without the uniquecheck containment checks. Colors keep their cloud codes. Each highlight's
 * style is taken from marktime. applyRemoteData from the base class still drives the order,
 * parsing bookBase first.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.ReadState;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 仅解析不合并的版本：把标记和高亮解析到bookBase，不读写数据库。
 */
class BookSyncLocal extends BookSyncBase {
    public BookSyncLocal() {
    }

    /**
     * 只合并标记到bookBase，不执行数据库插入。
     */
    @Override
    protected void mergeBookmarks(JSONArray bookmarksJson) {
        // Unlike the base class, nothing is skipped as deleted, and endTime is left unset because
        // no database record is created.
        int count;
        count = bookmarksJson == null ? 0 : bookmarksJson.length();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonData = bookmarksJson.getJSONObject(i);
                String uniqueCheck = jsonData.optString("uniquecheck", "");
                String marksummary = jsonData.optString("marksummary", "");
                String markpostion = jsonData.optString("markpostion", "");
                String markpercent = jsonData.optString("markpercent", "0.0");
                int marktyle = jsonData.optInt("markstyle", 0);
                long markTime = jsonData.optLong("marktime", 0);

                ReadState mt = new ReadState();
                mt.updateTime = markTime;
                mt.progress = Float.parseFloat(markpercent);
                mt.summary = markpostion;
                mt.chapterIndex = marktyle;
                mt.note = marksummary;

                bookBase.addBookMark(mt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只合并高亮到bookBase，不执行数据库插入。
     */
    @Override
    protected void mergeHighLights(JSONArray booknotesJson) {
        int count;
        count = booknotesJson == null ? 0 : booknotesJson.length();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonData = booknotesJson.getJSONObject(i);
                String uniquecheck = jsonData.optString("uniquecheck", "");
                long style = jsonData.optInt("style", 0);
                int color = jsonData.optInt("color", 0);
                String summary = jsonData.optString("summary", "");
                String remark = jsonData.optString("remark", "");
                String positionstart = jsonData.optString("positionstart", "");
                String positionend = jsonData.optString("positionend", "");
                long positionendl = jsonData.optLong("positionendl", 0);
                long positionstartl = jsonData.optLong("positionstartl", 0);
                long marktime = jsonData.optLong("marktime", 0);

                BookHighLight bookHighLight = new BookHighLight();
                // The color stays as the raw cloud code, with no ARGB conversion, and the local
                // bookId is not set.
                bookHighLight.color = color;
                bookHighLight.positionE = positionend;
                bookHighLight.positionS = positionstart;
                bookHighLight.positionEL = positionendl;
                bookHighLight.positionSL = positionstartl;
                bookHighLight.remark = remark;
                bookHighLight.summary = summary;
                // Style comes straight from marktime, so a zero marktime gives style 0 instead of
                // falling back to the current time.
                bookHighLight.style = marktime;

                bookBase.addHighLight(bookHighLight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The highlights are sorted by descending style, the same as in the base class, so the
        // order matches the merged variant.
        count = bookBase.highLights == null ? 0 : bookBase.highLights.size();
        if (count > 1)
            Collections.sort(bookBase.highLights, CloudSyncUtils.highLightStyleDescComparator());
    }
}
