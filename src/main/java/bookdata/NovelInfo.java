/*
 * Holds book summary fields read from a server JSON object and can be serialized.
 */
package bookdata;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * book info parsed from server JSON
 */
public class NovelInfo implements Serializable {
	/**
	 * Reads each field with a default when the key is missing. If readpercent is not a number,
	 * parsing stops there: bookId and the later fields keep their previous values, and no error
	 * escapes.
	 */
	public void parse(org.json.JSONObject obj) {
		try {
			name = obj.optString("name", "");
			type = obj.optInt("type", 0);
			readPosition = obj.optString("readpostion", "");
			readPercent = Float.parseFloat(obj.optString("readpercent", "0.0"));
			bookId = obj.optString("bookid", "");
			updateTime =obj.optLong("updatetime", 0);
			noteCount = obj.optInt("notenum", 0);
			markCount = obj.optInt("marknum", 0);
		} catch (Exception e) {
		}

	}

	public String name;

	public int type;

	public String bookId;

	public float readPercent;

	public String readPosition;

	public int noteCount;

	public int markCount;

	public long updateTime;

	public static final long serialVersionUID = 8707005039306084667L;

	public boolean dirty;

}
