/*
 * Applies one book's cloud sync payload to the local database. parse() creates a fresh NoteData,
 * reads the book header, then runs restoreMarks and restoreHighLights in that order; both depend
 * on the bookId and chapterIds that parse sets. Each restore step locks the shared DBAdapter and
 * opens a transaction. It first deletes local items whose key appears in the server's delList,
 * then writes server items that pass a key check and are not in that deletion set. Every written
 * item is also added to record.
 */
package ea;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.reader.book.BookData;
import cloud.NoteData;
import com.torbedor.iReader.read.Book.ReadState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 恢复同步的书签和划线
 *
 */
public class CloudNoteRestorer
{

    /**
     * 同步记录
     */
    public NoteData record;

    /**
     * Local database id of the book, resolved in parseBook from the server bookid through the book
     * map. It is 0 when the book is not found, and every database query and insert below uses it.
     */
    public long bookId;

    /**
     * 服务器返回的已删除笔记uniquecheck列表
     */
    public JSONArray chapterIds;

    /**
     * The order matters: record is rebuilt first because parseBook fills it, and chapterIds must
     * be set before the restore steps read it. parseBook reads bookbase without a null check, so
     * the payload must contain that object. Missing bookmarks, booknotes or delList arrays become
     * null and are treated as empty.
     */
    public void parse(LinkedHashMap<String, BookData> bookMap, JSONObject rootObject)
    {

        record = new NoteData();

        JSONObject bookObject = rootObject.optJSONObject("bookbase");
        JSONArray markArray = rootObject.optJSONArray("bookmarks");
        JSONArray drawArray = rootObject.optJSONArray("booknotes");
        chapterIds = rootObject.optJSONArray("delList");

        parseBook(bookMap, bookObject);
        restoreMarks(markArray);
        restoreHighLights(drawArray);
    }

    /**
     * 解析书籍基本信息，并从本地书籍表取bookId
     */
    private void parseBook(LinkedHashMap<String, BookData> bookMap,
                               JSONObject bookObject)
    {

        record.bookName = bookObject.optString("name", "");
        record.type = bookObject.optInt("type", 0);
        record.readPosition = bookObject.optString("readpostion", "");
        // A readpercent that is not a number throws NumberFormatException out of parse, before any
        // marks or highlights are processed.
        record.readPercent = Float.parseFloat(bookObject.optString("readpercent", "0.0"));
        record.bookId = bookObject.optString("bookid", "");
        record.updateTime = bookObject.optLong("updatetime", 0);
        record.deviceName = bookObject.optString("deviceName", ""); // 添加设备名

        // A null or empty map, or a server bookid missing from it, gives bookId 0.
        BookData local = (bookMap == null || bookMap.isEmpty()) ? null : bookMap.get(record.bookId);
        bookId = local == null ? 0 : local.bookId;
    }

    /**
     * 删除服务器已删除的本地书签，并写入服务器返回的书签
     */
    public void restoreMarks(JSONArray markArray)
    {
        synchronized (DBAdapter.getInstance())
        {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<ReadState> localMarkers = DBAdapter.getInstance().queryBookMarksA(bookId); // 数据库中bookId对应的书签
            int localMarkCount = localMarkers == null ? 0 : localMarkers.size();

            ArrayList<String> delMarkers = new ArrayList<String>(); // 需要删除的书签uniquecheck
            JSONObject markObj = null;

            // A JSONException from getString ends this deletion pass early. Keys collected so far
            // are kept, and deletions already made stay in the open transaction.
            try
            {
                // With no local bookmarks, every delList entry goes into the skip set, so any
                // server bookmark whose uniquecheck is listed is not written. With local
                // bookmarks, only delList keys that match a local bookmark are collected.
                if (localMarkCount == 0)
                {
                    int length = chapterIds == null ? 0 : chapterIds.length();
                    for (int j = 0; j < length; j++)
                    {
                        String uniqueCheck = chapterIds.getString(j);
                        delMarkers.add(uniqueCheck);
                    }
                } else
                {
                    // 书籍已存在书签内容
                    for (int i = 0; i < localMarkCount; i++)
                    {
                        ReadState markI = localMarkers.get(i);
                        // The key is built from the server bookid string in record, not the
                        // numeric local bookId, plus the local mark's summary, so it can be
                        // compared with the delList strings.
                        String uniqueCheckI = CloudSyncUtil.joinKey2(
                                record.bookId,
                                markI.summary);

                        int length = chapterIds == null ? 0 : chapterIds.length();

                        for (int j = 0; j < length; j++)
                        {
                            String uniqueCheck = chapterIds.getString(j);
                            if (uniqueCheckI.equals(uniqueCheck))
                            {
                                delMarkers.add(uniqueCheck);
                                // Deletes the local row identified by startTime. The break stops
                                // scanning delList after the first match for this mark.
                                DBAdapter.getInstance().deleteBookMark(markI.startTime);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e)
            {
            }

            int length = markArray == null ? 0 : markArray.length();
            long updateTime;
            for (int j = 0; j < length; j++)
            {
                try
                {
                    markObj = markArray.getJSONObject(j);
                    String uniqueCheck = markObj.optString("uniquecheck", "");
                    String postion = markObj.optString("markpostion", "");
                    String postionStart = markObj.optString("marksummary", "");
                    String readPrecent = markObj.optString("markpercent", "0.0");
                    int markstyle = markObj.optInt("markstyle", 0);
                    // The check below also needs uniquecheck to contain markpostion. For example,
                    // key "12_p9" with position "p9" passes, while position "p8" fails.
                    updateTime = markObj.optLong("marktime", 0);

                    // 最新删除书签中不包括自己,并且书签本身符合规则即可写入数据库
                    if (!delMarkers.contains(uniqueCheck) && uniqueCheck.indexOf( postion) >= 0)
                    {
                        ReadState mark = new ReadState();
                        mark.endTime = bookId;
                        mark.updateTime = updateTime;
                        mark.progress = (Float.parseFloat(readPrecent));
                        mark.summary = postion;
                        mark.chapterIndex = (markstyle);
                        mark.note = postionStart;
                        // Each accepted mark is both inserted and added to record, so record lists
                        // exactly the bookmarks written here.
                        DBAdapter.getInstance().insertBookMark(mark);
                        record.addMark(mark);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // Marked successful unconditionally, because exceptions in both loops are caught
            // above. Whatever was deleted or inserted is kept.
            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * 删除服务器已删除的本地划线，并写入服务器返回的划线
     */
    public void restoreHighLights(JSONArray drawArray)
    {
        synchronized (DBAdapter.getInstance())
        {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<BookHighLight> localMarkers = DBAdapter.getInstance().queryHighLightsList(bookId);
            int localMarkCount = localMarkers == null ? 0 : localMarkers.size();

            ArrayList<String> delMarkers = new ArrayList<String>();
            JSONObject markObj = null;
            long updateTime;

            try
            {
                // Mirrors the bookmark deletion pass. Local highlights are keyed with joinKey3
                // from the server bookid and their start and end positions, and matched ones are
                // deleted by id. With no local highlights, every delList entry is blocked instead.
                if (localMarkCount != 0)
                {
                    for (int i = 0; i < localMarkCount; i++)
                    {
                        BookHighLight markI = localMarkers.get(i);
                        String uniqueCheckI = CloudSyncUtil.joinKey3(record.bookId, markI.positionS, markI.positionE);

                        int length = chapterIds == null ? 0 : chapterIds.length();
                        for (int j = 0; j < length; j++)
                        {
                            String uniqueCheck = chapterIds.getString(j);
                            if (uniqueCheckI.equals(uniqueCheck))
                            {
                                delMarkers.add(uniqueCheck);
                                DBAdapter.getInstance().deleteHighLight(markI.id);
                                break;
                            }
                        }
                    }
                } else
                {
                    int length = chapterIds == null ? 0 : chapterIds.length();
                    for (int j = 0; j < length; j++)
                    {
                        String uniqueCheck = chapterIds.getString(j);
                        delMarkers.add(uniqueCheck);
                    }
                }
            } catch (Exception e1)
            {
            }

            int length = drawArray == null ? 0 : drawArray.length();
            ArrayList<BookHighLight> tempHighLights = new ArrayList<BookHighLight>();

            for (int j = 0; j < length; j++)
            {
                try
                {
                    markObj = drawArray.getJSONObject(j);
                    String uniqueCheck = markObj.optString("uniquecheck", "");
                    // The server's style value is read as a time stamp and takes priority over
                    // marktime when style is assigned below.
                    updateTime = markObj.optLong("style", 0);
                    String postionStart = markObj.optString("positionstart", "");
                    String postionEnd = markObj.optString("positionend", "");

                    // The empty branch skips entries listed as deleted and entries whose
                    // uniquecheck does not contain positionstart.
                    if (delMarkers.contains(uniqueCheck) || uniqueCheck.indexOf(postionStart) < 0)
                    {
                    } else
                    {
                        int color = markObj.optInt("color", 0);
                        String summary = markObj.optString("summary", "");
                        String remark = markObj.optString("remark", "");
                        long drawPostionEndL = markObj.optLong("positionendl", 0);
                        long drawPostionStartL = markObj.optLong("positionstartl", 0);
                        long time = markObj.optLong("marktime", 0);

                        // 服务器颜色编号转换为本地颜色值
                        switch (color)
                        {
                        // Server codes 1 to 4 become fixed local colour ints. Any other value,
                        // including 0 when color is missing, is stored unchanged.
                        case 1:
                            color = -36352;
                            break;
                        case 2:
                            color = -12408335;
                            break;
                        case 3:
                            color = -11093194;
                            break;
                        case 4:
                            color = -6004769;
                            break;
                        default:
                            break;
                        }

                        BookHighLight hightLight = new BookHighLight();
                        hightLight.bookId = bookId;
                        hightLight.color = color;
                        hightLight.positionE = postionEnd;
                        hightLight.positionS = postionStart;
                        hightLight.positionEL = (drawPostionEndL);
                        hightLight.positionSL = (drawPostionStartL);
                        hightLight.remark = (remark);
                        // A summary equal to the fixed marker string is stored as empty, and any
                        // other summary is kept as it is.
                        hightLight.summary = (summary.equals("1234@5678&0000") ? "" : summary);
                        // Fallback chain: style if nonzero, else marktime if nonzero, else the
                        // current clock. For example, style 0 and marktime 500 give 500, and both
                        // 0 give System.currentTimeMillis().
                        hightLight.style = (updateTime == 0 ? (time == 0 ? System.currentTimeMillis() : time) : updateTime);

                        // Requires uniquecheck to contain both positions. The start position was
                        // already checked above, so this adds the end-position test.
                        if (uniqueCheck.indexOf(hightLight.positionS) >= 0 && uniqueCheck.indexOf(hightLight.positionE) >= 0)
                            tempHighLights.add(hightLight);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            try
            {
                int tempHighLightCount = tempHighLights.size();
                if (tempHighLightCount > 0)
                {
                    // Sorted with byHighlightPosition before writing, so rows are inserted in that
                    // order.
                    Collections.sort(tempHighLights, CloudSyncUtil.byHighlightPosition());
                }
                for (int i = 0; i < tempHighLightCount; i++)
                {
                    BookHighLight hightLight = tempHighLights.get(i);

                    // 以pos唯一标注同步，相同pos的覆盖
                    long lastId = DBAdapter.getInstance().insertHighLight(hightLight);
                    // A negative id means no row was inserted; the highlight then overwrites the
                    // stored one by position instead. In both cases it is added to record.
                    if (lastId < 0)
                    {
                        DBAdapter.getInstance().updateHighLightByPostion(hightLight);
                    }
                    record.addHighLight(hightLight);
                }

                int count = record.highlights == null ? 0 : record.highlights.size();
                if (count > 1)
                {
                    // record is re-sorted with byStyleDesc after all writes, so its order can
                    // differ from the order used for inserting.
                    Collections.sort(record.highlights, CloudSyncUtil.byStyleDesc());
                }

                // Reached only if no insert, update or sort in this block throws. The finally
                // below ends the transaction either way.
                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                DBAdapter.getInstance().endTransaction();
            }
        }
    }
}
