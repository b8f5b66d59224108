/*
 * Static helpers for the book list detail screens. They build the theme JSON for an activity
 * share, shorten server timestamps to a date, open the online book page by book id or ISBN in one
 * of three view variants, check the network, compare query strings and join selected book names
 * into one string.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListHelper {

	public static final int CODE_1 = 31200;
	public static final int CODE_2 = 31201;
	public static final int CODE_3 = 31202;
	public static final int CODE_4 = 31203;
	public static final int CODE_5 = 31204;
	public static final int CODE_6 = 31205;
	public static final int CODE_7 = 31206;
	public static final int CODE_8 = 31207;
	public static final int CODE_9 = 31213;
	public static final int CODE_10 = 31214;
	public static final int CODE_11 = 31215;
	public static final int CODE_12 = 31216;
	public static final int CODE_13 = 31217;
	public static final int CODE_14 = 31218;
	public static final int CODE_15 = 31219;
	public static final int CODE_16 = 31220;

	/**
	 * @param title
	 * @param summary
	 * @param url
	 * @param picUrl
	 * @Description: 构建主题json
	 */
	public static JSONObject buildActivityJson(String title, String summary,
			String url, String picUrl) {
		// themeJson is created before any put. If a put throws, the partly filled object is
		// returned rather than null.
		JSONObject themeJson = null;
		try {
			themeJson = new JSONObject();
			JSONObject attractJson = new JSONObject();
			JSONObject attrJson = new JSONObject();
			attractJson.put("type", "activity");
			attractJson.put("pos", "bookshop");
			// attrJson is stored by reference, so the sub_type added on the next line still
			// appears inside attract.
			attractJson.put("attr", attrJson);
			attrJson.put("sub_type", "booklist");
			themeJson.put("title", title);
			themeJson.put("summary", summary);
			themeJson.put("url", url);
			themeJson.put("picUrl", picUrl);
			themeJson.put("shareType", "none");
			themeJson.put("Speaker", "");
			themeJson.put("isEdit", false);
			themeJson.put("attract", attractJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return themeJson;
	}

	/**
	 * @param date
	 * @Description: 转换时间格式
	 */
	public static String formatDate(String date) {
		// Only the date part is kept: text matching yyyy-MM-dd hh:mm:ss comes back as its
		// yyyy-MM-dd part. Text that cannot be parsed, such as a date with no time, is returned
		// unchanged.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.format(dateFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 打开书籍
	 */
	public static void openBookViewOne(String bid) {
		// Each book-id opener appends the id to a fixed book page URL whose pk picks view variant
		// 0, 1 or 2. It then passes that URL to Online.openUrl with -1 and an empty string.
		Online.openUrl("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView1&key=17B"+ bid, -1, "");
	}
	public static void openBookViewTwo(String bid) {
		Online.openUrl("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView2&key=17B" +bid, -1, "");
	}
	public static void openBookViewZero(String bid) {
		Online.openUrl("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView0&key=17B" + bid, -1, "");
	}
	public static void openIsbnViewZero(String isbn) {
		// The ISBN openers put the code in isbnCode and also pass the URL through
		// URL.appendUserParams, which the book-id openers do not.
		Online.openUrl(URL.appendUserParams("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView0&key=4BISBN1&isbnCode=" + isbn)
				, -1, "");
	}
	public static void openIsbnViewOne(String isbn) {
		Online.openUrl(URL.appendUserParams("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView1&key=4BISBN1&isbnCode=" +isbn)
				, -1, "");
	}
	public static void openIsbnViewTwo(String isbn) {
		Online.openUrl(URL.appendUserParams("http://abs.books.example/zyhw/u/p/book.php?pk=client_bookView2&key=4BISBN1&isbnCode=" +isbn)
				, -1, "");
	}

	/**
	 * 无网络时提示错误并返回true
	 */
	public static boolean checkNetworkAvailable() {
		// The result is true only when getNetType reports -1, and the error toast is shown in that
		// case. Any other network type returns false without a toast.
		boolean noNetwork = false;
		int netType = DeviceInfor
				.getNetType(APP.getAppContext());
		if (netType == -1) {
			APP.showToast(R.string.tip_net_error);
			noNetwork = true;
		}
		return noNetwork;
	}
	/**
	 * 判断两个查询字符串是一样的
	 */
	public static boolean isSameText(String curText, String newText) {
		// An empty or null current text never matches, even when newText is empty too. Otherwise
		// this is a plain equals, so a null newText gives false.
		if (TextUtils.isEmpty(curText))
			return false;
		if (curText.equals(newText)) {
			return true;
		}
		return false;
	}

	/**
	 * 返回格式化书名
	 * @param list
	 */
	public static String joinBookNames(ArrayList<ReplenishCommentItem> list) {
		// Each item's second value is followed by a space, and the whole string starts with a
		// newline. For example, items A and B give "\nA B ". A null or empty list gives "".
		if (list == null || list.size() <= 0) {
			return "";
		}
		StringBuilder bookBuilder = new StringBuilder();
		for (ReplenishCommentItem item : list) {
			bookBuilder.append(item.second + " ");
		}
		return "\n" + bookBuilder.toString();
	}
}
