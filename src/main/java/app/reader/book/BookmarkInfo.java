/*
 * Serializable bookmark summary filled from a JSON object by parseJson, with defaults for absent
 * keys.
 */
package app.reader.book;

import java.io.Serializable;

import org.json.JSONObject;

public class BookmarkInfo implements Serializable {

	public boolean isSynced;
	private static final long serialVersionUID = 8707005039306084667L;
	public String bookId;
	public int markNum;
	public int noteNum;
	public String name;// 标签名
	public String readPosition;// 标签内容
	public float readPercent;
	public long updateTime;
	public int type;

	public void parseJson(JSONObject json) {
		try {
			name = json.optString("name", "");
			type = json.optInt("type", 0);
			readPosition = json.optString("readpostion", "");
			// A readpercent string that does not parse throws here; the catch below then leaves
			// bookId, updateTime, noteNum and markNum at their previous values.
			readPercent = Float.parseFloat(json.optString("readpercent", "0.0"));
			bookId = json.optString("bookid", "");
			updateTime = json.optLong("updatetime", 0);

			noteNum = json.optInt("notenum", 0);
			markNum = json.optInt("marknum", 0);
		} catch (Exception e) {
		}
	}
}
