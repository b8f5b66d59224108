package l8;

import http.ServerClock;

import org.json.JSONObject;

/**
 * 日志信息
 */
public class LogEntry {
	public int sequence;
	public String app;
	public String page;
	public long timestamp;

	public LogEntry(String app, String page) {
		this.app = app;
		this.page = page;
		// Shifts local time by ServerClock.offset so the value "d" is on the server's clock.
		this.timestamp = System.currentTimeMillis() + ServerClock.offset;
	}

	/**
	 * The argument goes into "s" as the log file timestamp, and the field timestamp goes into "d".
	 * Returns an empty string if building the JSON throws.
	 */
	public String toJson(String timestamp) {
		try {
			JSONObject output = new JSONObject();
			output.put("s", timestamp);//日志文件时间戳
			output.put("sn", sequence);//日志序列号
			output.put("a", app);
			output.put("p", page);
			output.put("d", this.timestamp);
			return output.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
