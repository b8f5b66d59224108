/*
 * Builds a cloud-sync snapshot of one book from the local database. load() copies the book row
 * into the public fields, derives a file key, then fills two insertion-ordered maps of bookmarks
 * and highlights keyed by that file key. marksJson() and highLightsJson() then turn each map into
 * a JSON array of uniquecheck/marktime objects. Both maps stay null until load() succeeds, and in
 * that case the JSON methods return "[]".
 */
package app.reader.book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import ea.CloudSyncUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookData {
	public long bookId;
	public int bookType;
	public int bookIdNum;
	public String readPos;
	public long readTime;
	public String filePath;
	public float readPercent;
	public String name;

	public String uniqueKey;

	public LinkedHashMap<String, MarkEntry> highLightMap; // 高亮列表
	public LinkedHashMap<String, MarkEntry> markMap; // 书签列表

	public BookData(long id) {
		this.bookId = id;
	}

	/**
	 * Returns false and changes nothing when the database has no row for bookId. uniqueKey must be
	 * set before the two loaders run, since every map key is built from it.
	 */
	public boolean load() {
		BookItem item = DBAdapter.getInstance().queryBook(bookId);
		if (item == null) {
			return false;
		}

		this.bookId = item.mID;
		this.bookType = item.mType;
		this.bookIdNum = item.mBookID;
		this.readPos = item.mReadPosition;
		this.readTime = item.mReadTime;
		this.filePath = item.mFile;
		this.readPercent = item.mReadPercent;
		this.name = item.mName;

		this.uniqueKey = CloudSyncUtil.fileKeyOf(item);

		loadBookMarks();

		loadHighLights();

		return true;
	}

	/**
	 * 加载书签
	 */
	private void loadBookMarks() {
		markMap = new LinkedHashMap<String, MarkEntry>();

		int size;
		List<ReadState> list = DBAdapter.getInstance().queryBookMarksA(bookId);
		if (list == null) {
			size = 0;
		} else {
			size = list.size();
		}

		// Sorting before insertion fixes the map order, which the JSON output follows; lists of
		// zero or one item need no sort.
		if (size > 1) {
			Collections.sort(list, CloudSyncUtil.bookMarkComparator());
		}

		for (int i = 0; i < size; i++) {
			ReadState item = list.get(i);

			String uniqueCheck = CloudSyncUtil.joinKey2(uniqueKey, item.summary);

			MarkEntry entry = new MarkEntry();
			// The entry's startTime holds the bookmark's updateTime and is what marksJson writes
			// as marktime; endTime holds the bookmark's startTime.
			entry.endTime = item.startTime;
			entry.startTime = item.updateTime;
			entry.style = 1;


			// A repeated key replaces the earlier entry's value but keeps its first position in
			// the LinkedHashMap.
			markMap.put(uniqueCheck, entry);
		}
	}

	/**
	 * 加载高亮
	 */
	private void loadHighLights() {
		highLightMap = new LinkedHashMap<String, MarkEntry>();

		int size;
		List<BookHighLight> list = DBAdapter.getInstance().queryHighLightsList(bookId);
		if (list == null) {
			size = 0;
		} else {
			size = list.size();
		}

		if (size > 1) {
			Collections.sort(list, CloudSyncUtil.byHighlightPosition());
		}

		for (int i = 0; i < size; i++) {
			BookHighLight item = list.get(i);

			String uniqueCheck = CloudSyncUtil.joinKey3(uniqueKey, item.positionS, item.positionE);

			MarkEntry entry = new MarkEntry();
			entry.endTime = item.id;
			entry.startTime = item.style;
			entry.style = 1;

			highLightMap.put(uniqueCheck, entry);
		}
	}

	/**
	 * Joins each entry with a trailing comma and drops the last one, e.g. two marks give
	 * [{"uniquecheck":"k1","marktime":5},{"uniquecheck":"k2","marktime":7}]; an empty or null map
	 * gives [].
	 */
	public String marksJson() {
		StringBuilder buffer = new StringBuilder();
		buffer.append('[');

		if (markMap != null) {
			Map.Entry entry;
			Iterator iterator = markMap.entrySet().iterator();
			StringBuilder marks = new StringBuilder();

			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();

				marks.append(buildMarkJson((String) entry.getKey(), ((MarkEntry) entry.getValue()).startTime));
				marks.append(",");
			}

			if (marks.length() > 0) {
				buffer.append(marks.deleteCharAt(marks.length() - 1).toString());
			}
		}

		buffer.append(']');
		return buffer.toString();
	}

	/**
	 * Same layout as marksJson; marktime here is the startTime set in loadHighLights, which is the
	 * highlight's style.
	 */
	public String highLightsJson() {
		StringBuilder buffer = new StringBuilder();
		buffer.append('[');

		if (highLightMap != null) {
			Map.Entry entry;
			Iterator iterator = highLightMap.entrySet().iterator();
			StringBuilder highlights = new StringBuilder();

			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();

				highlights.append(buildMarkJson((String) entry.getKey(), ((MarkEntry) entry.getValue()).startTime));
				highlights.append(",");
			}

			if (highlights.length() > 0) {
				buffer.append(highlights.deleteCharAt(highlights.length() - 1).toString());
			}
		}

		buffer.append(']');
		return buffer.toString();
	}

	private String buildMarkJson(String key, long time) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("{\"uniquecheck\":\"").append(key).append("\",");
		buffer.append("\"marktime\":").append(time).append("}");
		return buffer.toString();
	}
}
