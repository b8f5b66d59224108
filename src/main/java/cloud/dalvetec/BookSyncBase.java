/*
 * Applies one book's cloud record to the local database and mirrors it into bookBase.
 * applyRemoteData is the entry point. It creates bookBase, stores delList, parses the base fields
 * and resolves localBookId, and only then runs the two merges, which subclasses may override. Each
 * merge holds the DBAdapter lock within one transaction. It first deletes local entries whose
 * unique key appears in delList, then inserts remote entries that were not deleted. localBookId
 * and delList are shared state, so the merges depend on applyRemoteData having set them first.
 */
package cloud.dalvetec;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.ReadState;

import app.reader.book.BookBase;
import app.reader.book.BookData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍同步基类：解析远程JSON数据，并与本地数据库合并。
 * 子类BookSyncLocal只把数据解析到bookBase，不读写数据库。
 */
class BookSyncBase {
    /**
     * Stays 0 when the book is not found in bock, so the records inserted below are then stored
     * under id 0.
     */
    private long localBookId;
    /**
     * Taken from the last applyRemoteData call and may be null. Both merges treat null as an empty
     * list.
     */
    private JSONArray delList;
    public BookBase bookBase;

    public BookSyncBase() {
    }

    /**
     * 从远程JSON书籍基本信息中提取字段，填充bookBase对象。
     * 根据bookId在bock映射中查找本地localId。
     *
     * @param bock     本地书籍映射（bookId -> BookData），用于获取localId
     * @param jsonData 远程返回的bookbase JSON对象
     */
    private void parseBookBase(LinkedHashMap<String, BookData> bock, JSONObject jsonData) {
        bookBase.name = jsonData.optString("name", "");
        bookBase.type = jsonData.optInt("type", 0);
        bookBase.readPosition = jsonData.optString("readpostion", "");
        String percent = jsonData.optString("readpercent", "0.0");
        // A readpercent value that is not numeric throws NumberFormatException out of
        // applyRemoteData.
        bookBase.readPercent = Float.parseFloat(percent);
        bookBase.bookId = jsonData.optString("bookid", "");
        bookBase.updateTime = jsonData.optLong("updatetime", 0);
        bookBase.deviceName = jsonData.optString("deviceName", "");
        // Reset on every call so that a previous book's local id is never reused.
        localBookId = 0;
        if (bock != null && !bock.isEmpty()) {
            BookData infoInBock = bock.get(bookBase.bookId);
            if (infoInBock != null)
                localBookId = infoInBock.localId;
        }
    }


    /**
     * 应用远程同步数据：解析bookbase、标记(bookmarks)和高亮(booknotes)，
     * 删除列表delList在合并标记和高亮时使用。
     *
     * @param bock     本地书籍映射，用于获取localId
     * @param jsonData 远程返回的单本书籍JSON数据，包含bookbase、bookmarks、booknotes和delList
     */
    protected void applyRemoteData(LinkedHashMap<String, BookData> bock, JSONObject jsonData) {
        bookBase = new BookBase();
        JSONObject bookbaseJson = jsonData.optJSONObject("bookbase");
        JSONArray bookmarksJson = jsonData.optJSONArray("bookmarks");
        JSONArray booknotesJson = jsonData.optJSONArray("booknotes");
        delList = jsonData.optJSONArray("delList");

        // parseBookBase must run first, because both merges build unique keys from bookBase.bookId
        // and store records under localBookId.
        parseBookBase(bock, bookbaseJson);
        mergeBookmarks(bookmarksJson);
        mergeHighLights(booknotesJson);
    }

    /**
     * 合并标记列表：遍历本地已有标记 + 删除列表中需删除的标记，
     * 然后遍历远程新标记，过滤已删除的，插入数据库并添加到bookBase。
     * 删除操作使用uniquecheck（bookId + position）作为标识。
     *
     * @param bookmarksJson 远程返回的bookmarks JSON数组
     */
    protected void mergeBookmarks(JSONArray bookmarksJson) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            int count;
            List<String> isDelBookmarks = new ArrayList<String>();
            List<ReadState> bms = DBAdapter.getInstance().queryBookMarksA(localBookId);
            count = bms == null ? 0 : bms.size();
            try {
                // With no local bookmarks, every delList key counts as deleted, so remote marks
                // with those keys are skipped. Otherwise, only keys that match an existing local
                // bookmark are marked deleted, and that bookmark is removed by its startTime.
                if (count == 0) {
                    int delCount = delList == null ? 0 : delList.length();
                    for (int i = 0; i < delCount; i++)
                        isDelBookmarks.add(delList.getString(i));
                } else {
                    for (int i = 0; i < count; i++) {
                        ReadState readState = bms.get(i);
                        // The bookmark key is built from the cloud bookId and the stored position
                        // in summary. It has to match the form the cloud uses in delList.
                        String uniquecheck = CloudSyncUtils.buildUniqueKey(bookBase.bookId, readState.summary);
                        int delCount = delList == null ? 0 : delList.length();
                        for (int j = 0; j < delCount; j++) {
                            String markDel = delList.getString(j);
                            if (uniquecheck.equals(markDel)) {
                                isDelBookmarks.add(markDel);
                                DBAdapter.getInstance().deleteBookMark(readState.startTime);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // An exception in the delete pass above is swallowed, and the insert pass still runs.
            count = bookmarksJson == null ? 0 : bookmarksJson.length();
            for (int i = 0; i < count; i++) {
                try {
                    JSONObject jsonData = bookmarksJson.getJSONObject(i);
                    String uniqueCheck = jsonData.optString("uniquecheck", "");
                    String markpostion = jsonData.optString("markpostion", "");
                    String marksummary = jsonData.optString("marksummary", "");
                    String markpercent = jsonData.optString("markpercent", "0.0");
                    int marktyle = jsonData.optInt("markstyle", 0);
                    long markTime = jsonData.optLong("marktime", 0);
                    if (isDelBookmarks.contains(uniqueCheck))
                        continue;
                    // Remote marks whose uniquecheck does not contain their position are skipped.
                    // An empty position always passes, because indexOf("") is 0.
                    if (uniqueCheck.indexOf(markpostion) < 0)
                        continue;
                    ReadState mt = new ReadState();
                    // ReadState fields carry bookmark data here: endTime is the local book id,
                    // chapterIndex is the style, summary is the position and note is the summary
                    // text.
                    mt.endTime = localBookId;
                    mt.updateTime = markTime;
                    mt.progress = Float.parseFloat(markpercent);
                    mt.summary = markpostion;
                    mt.chapterIndex = marktyle;
                    mt.note = marksummary;
                    // Each mark is inserted on its own. A failing record is printed and skipped
                    // without stopping the others.
                    DBAdapter.getInstance().insertBookMark(mt);
                    bookBase.addBookMark(mt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The transaction is committed even when some records failed.
            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * 合并高亮列表：逻辑类似mergeBookmarks，处理高亮的新增和删除。
     * 新增的高亮按style排序后插入数据库，插入失败则按位置更新。
     *
     * @param booknotesJson 远程返回的booknotes JSON数组
     */
    protected void mergeHighLights(JSONArray booknotesJson) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            int count;
            List<String> isDelhighlights = new ArrayList<String>();
            // Highlights use the same scheme as bookmarks, but their key is built from both the
            // start and end positions, and deletion goes by highlight id.
            List<BookHighLight> his = DBAdapter.getInstance().queryHighLightsList(localBookId);
            count = his == null ? 0 : his.size();
            try {
                if (count == 0) {
                    int delCount = delList == null ? 0 : delList.length();
                    for (int i = 0; i < delCount; i++)
                        isDelhighlights.add(delList.getString(i));
                } else {
                    for (int i = 0; i < count; i++) {
                        BookHighLight bookHighLight = his.get(i);
                        String uniquecheck = CloudSyncUtils.buildUniqueKeyWithSuffix(bookBase.bookId, bookHighLight.positionS, bookHighLight.positionE);
                        int delCount = delList == null ? 0 : delList.length();
                        for (int j = 0; j < delCount; j++) {
                            String markDel = delList.getString(j);
                            if (uniquecheck.equals(markDel)) {
                                isDelhighlights.add(markDel);
                                DBAdapter.getInstance().deleteHighLight(bookHighLight.id);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            int n = booknotesJson == null ? 0 : booknotesJson.length();
            List<BookHighLight> bhs = new ArrayList<BookHighLight>();
            for (int i = 0; i < n; i++) {
                try {
                    JSONObject jsonData = booknotesJson.getJSONObject(i);
                    String uniquecheck = jsonData.optString("uniquecheck", "");
                    long style = jsonData.optLong("style", 0);
                    String positionstart = jsonData.optString("positionstart", "");
                    String positionend = jsonData.optString("positionend", "");

                    if (isDelhighlights.contains(uniquecheck))
                        continue;
                    // The start position must appear in uniquecheck. The end position is checked
                    // after the highlight is built.
                    if (uniquecheck.indexOf(positionstart) < 0)
                        continue;

                    int color = jsonData.optInt("color", 0);
                    String summary = jsonData.optString("summary", "");
                    String remark = jsonData.optString("remark", "");
                    long positionendl = jsonData.optLong("positionendl", 0);
                    long positionstartl = jsonData.optLong("positionstartl", 0);
                    long marktime = jsonData.optLong("marktime", 0);

                    // 云端颜色编号转换为ARGB颜色值，其它值保持不变
                    switch (color) {
                        case 1:
                            color = 0xFFFF7200;
                            break;
                        case 2:
                            color = 0xFF42A9F1;
                            break;
                        case 3:
                            color = 0xFF56BB36;
                            break;
                        case 4:
                            color = 0xFFA45FDF;
                            break;
                        default:
                            break;
                    }

                    BookHighLight bookHighLight = new BookHighLight();
                    bookHighLight.bookId = localBookId;
                    bookHighLight.color = color;
                    bookHighLight.positionE = positionend;
                    bookHighLight.positionS = positionstart;
                    bookHighLight.positionEL = positionendl;
                    bookHighLight.positionSL = positionstartl;
                    bookHighLight.remark = remark;

                    // This exact summary value is stored as an empty summary.
                    if (summary.equals("1234@5678&0000"))
                        summary = "";
                    bookHighLight.summary = summary;

                    // Style doubles as the sort key. A zero style takes marktime, or the current
                    // time if marktime is also 0. For example, style 0 with marktime 1500 gives
                    // style 1500.
                    if (style == 0) {
                        if (marktime == 0)
                            style = System.currentTimeMillis();
                        else
                            style = marktime;
                    }
                    bookHighLight.style = style;

                    if (uniquecheck.indexOf(bookHighLight.positionS) < 0 || uniquecheck.indexOf(bookHighLight.positionE) < 0)
                        continue;
                    bhs.add(bookHighLight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                int bhsNum = bhs.size();
                // New highlights are inserted in ascending style order.
                if (bhsNum > 0)
                    Collections.sort(bhs, CloudSyncUtils.highLightStyleAscComparator());

                for (int i = 0; i < bhsNum; i++) {
                    BookHighLight bookHighLight = bhs.get(i);
                    // A negative insert result triggers an update of the existing highlight at the
                    // same position.
                    if (DBAdapter.getInstance().insertHighLight(bookHighLight) < 0)
                        DBAdapter.getInstance().updateHighLightByPostion(bookHighLight);
                    bookBase.addHighLight(bookHighLight);
                }
                // After the inserts, bookBase's highlights are re-sorted by descending style.
                count = bookBase.highLights == null ? 0 : bookBase.highLights.size();
                if (count > 1)
                    Collections.sort(bookBase.highLights, CloudSyncUtils.highLightStyleDescComparator());
                // The commit is reached only if the whole insert loop ran without throwing.
                // endTransaction in finally runs either way.
                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                DBAdapter.getInstance().endTransaction();
            }
        }
    }
}
