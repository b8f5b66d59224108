/*
 * Reuses the parent's parse flow but overrides both restore steps, so server bookmarks and
 * highlights are only collected into record and never written to or deleted from the database.
 * Each entry is read field by field from its JSON object. A bad entry, such as a non-numeric
 * markpercent, throws, is printed and is skipped while the rest continue. Highlights end up sorted
 * with byStyleDesc, and here style holds each entry's marktime.
 */
package ea;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.Collections;

import com.torbedor.iReader.read.Book.ReadState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 只把服务器返回的书签和划线解析到同步记录中，不写数据库
 */
public class CloudNoteReader extends CloudNoteRestorer
{

    @Override
    public void restoreMarks(JSONArray markArray)
    {
        JSONObject markObj;
        // A null array counts as empty, so no marks are added.
        int length = markArray == null ? 0 : markArray.length();

        for (int j = 0; j < length; j++)
        {
            try
            {
                markObj = markArray.getJSONObject(j);
                markObj.optString("uniquecheck", "");
                String postionStart = markObj.optString("marksummary", "");
                String postion = markObj.optString("markpostion", "");
                String readPrecent = markObj.optString("markpercent", "0.0");
                int markstyle = markObj.optInt("markstyle", 0);
                long updateTime = markObj.optLong("marktime", 0);

                {
                    ReadState mark = new ReadState();
                    mark.updateTime = updateTime;
                    // Float.parseFloat throws on a malformed percent string, and the catch below
                    // drops only this mark.
                    mark.progress = (Float.parseFloat(readPrecent));
                    // Server fields are mapped crosswise: markpostion goes to summary, marksummary
                    // to note and markstyle to chapterIndex, the same as in
                    // CloudNoteRestorer.restoreMarks.
                    mark.summary = postion;
                    mark.chapterIndex = (markstyle);
                    mark.note = postionStart;
                    record.addMark(mark);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void restoreHighLights(JSONArray drawArray)
    {
        JSONObject markObj;
        int length = drawArray == null ? 0 : drawArray.length();
        for (int j = 0; j < length; j++)
        {
            try
            {
                markObj = drawArray.getJSONObject(j);
                markObj.optString("uniquecheck", "");
                markObj.optInt("style", 0);
                String postionStart = markObj.optString("positionstart", "");
                String postionEnd = markObj.optString("positionend", "");
                int color = markObj.optInt("color", 0);
                String summary = markObj.optString("summary", "");
                String remark = markObj.optString("remark", "");
                long drawPostionEndL = markObj.optLong("positionendl", 0);
                long drawPostionStartL = markObj.optLong("positionstartl", 0);
                long time = markObj.optLong("marktime", 0);
                {
                    BookHighLight hightLight = new BookHighLight();
                    hightLight.color = (color);
                    hightLight.positionE = postionEnd;
                    hightLight.positionS = postionStart;
                    hightLight.positionEL = (drawPostionEndL);
                    hightLight.positionSL = (drawPostionStartL);
                    hightLight.remark = (remark);
                    hightLight.summary = (summary);
                    // style takes marktime directly, with no fallback to the server style field or
                    // to the current time as the database path has. An entry without marktime
                    // therefore gets style 0.
                    hightLight.style = time;
                    record.addHighLight(hightLight);
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // A null list is treated as empty, and sorting runs only for two or more highlights.
        int count = record.highlights == null ? 0 : record.highlights.size();
        if (count > 1)
        {
            Collections.sort(record.highlights, CloudSyncUtil.byStyleDesc());
        }

    }
}
