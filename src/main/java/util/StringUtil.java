/*
 * String helpers used by text layout, validation, display and small file tasks: line breaking by
 * measured pixel width, checks for null, blank, "null" and "none" text, pattern checks,
 * display-width counting that treats characters from U+0391 to U+FFE5 as two units, URL coding,
 * date and size formatting, and stream and file reading or writing. Most methods are static and
 * independent. Many of the null or empty checks and defaults are thin wrappers over isBlank,
 * isEmpty, isNullString or defaultIfNullText. The methods share no state.
 */
package util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.region.DecimalFormatUtil;

public class StringUtil {

	/**
	 * 字符串换行计算.
	 * 
	 * @param paint Paint类
	 * @param str 计算的字符
	 * @param MaxWidth 最大显示的宽度
	 * @return 拆分后的各行
	 */
	public static ArrayList<String> breakLines(Paint paint,String str,int MaxWidth)  {
		
		// A null paint gives an empty list instead of measuring anything.
		if(null == paint) {
			return new ArrayList<String>();
		}
		// A negative width is not caught here; each character then goes on a line of its own.
		if (MaxWidth == 0) {
			return new ArrayList<String>();
		}
		
		ArrayList<String> lines = new ArrayList<String>();

		float width = 0;
		// Text that is only whitespace counts as blank, so it yields no lines at all.
		int len = isBlank(str) ? 0 : str.length();
		if (len == 0) {
			return lines;
		}

		float[] widths = new float[len];
		// getTextWidths fills one width per char index, so widths[i] matches str.charAt(i) in the
		// loop below.
		paint.getTextWidths(str, widths);
		StringBuilder line = new StringBuilder();

		// i advances only when a character is consumed or a newline is skipped; the else branch
		// leaves i unchanged so the same character is measured again on a fresh line. Example:
		// MaxWidth 10 and widths 4, 4, 4 give "ab" at width 8, "c" would make 12, so the result is
		// ["ab", "c"].
		for (int i = 0; i < len;) {

			// A newline always closes the current line, even an empty one, so "a\n\nb" gives "a",
			// "", "b".
			if (str.charAt(i) == '\n') {
				lines.add(line.toString());
				width = 0;
				line.setLength(0);
				i++;
				continue;
			}

			// A single character wider than MaxWidth is placed alone on an otherwise empty line.
			if (width + widths[i] <= MaxWidth || line.length() == 0) {
				width += widths[i];
				line.append(str.charAt(i));
				i++;
			} else {
				// 当前行已满,该字符放到下一行重新计算
				lines.add(line.toString());
				line.setLength(0);
				width = 0;
			}
		}

		// Only a non-empty remainder is added, so a trailing newline produces no empty last line.
		if (line.length() > 0) {
			lines.add(line.toString());
		}

		return lines;
	}

	/**
	 * 获取真正的书名.
	 * 
	 * @param str 书名
	 * @return 书名(剔除标记书名的符号)
	 */
	public static String getRealBookName(String str) {
		if(null == str) {
			return "";
		}
		
		// A bracket pair is stripped only when both of its markers appear, and 《》 is checked
		// first. For example, "<<A>>" becomes "A", while "《A" is returned unchanged.
		if(str.contains("《") && str.contains("》")) {
			str = str.replaceAll("《", "").replaceAll("》", "");
		} else if(str.contains("<<") && str.contains(">>")) {
			str = str.replaceAll("<<", "").replaceAll(">>", "");
		}
		
		return str;
	}
	
	/**
	 * Each character in the range U+0391 to U+FFE5 counts as 2 and any other character as 1. For
	 * example, "ab中" gives 4, and blank input gives 0.
	 */
	public static int getDisplayLength(String string) {
		int len = 0;
		if (isBlank(string)) {
			len = 0;
		} else {
			for (int i = 0; i < string.length(); i++) {
				String temp = string.substring(i, i + 1);
				if (temp.matches("[\u0391-\uffe5]")) {
					len += 2;
				} else {
					len += 1;
				}
			}
		}
		return len;
	}

	/**
	 * 对URL解密.
	 * 
	 * @param url 地址
	 * @return 地址
	 */
	public static String urlDecode(String url) {
		if(TextUtils.isEmpty(url)) {
			return url;
		}
		try {
			// On any exception from decoding, the url is returned unchanged.
			url = URLDecoder.decode(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * 判断字符串是否不为null和“null”.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static boolean isNotNullString(String str) {
		return !isNullString(str);
	}
	
	/**
	 * 对URL加密.
	 * 
	 * @param url 地址
	 * @return 地址
	 */
	public static String urlEncode(String url) {
		if(TextUtils.isEmpty(url)) {
			return url;
		}
		try {
			// As with decoding, a failure leaves the url unchanged.
			url = URLEncoder.encode(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * 判断字符串是否为null和“null”.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static boolean isNullString(String str) {
		// Blank text or "null" in any case counts as null. " null " with spaces is not blank and
		// is not equal to "null", so it gives false.
		boolean flag = isBlank(str);
		if(!flag) {
			flag = str.equalsIgnoreCase("null");
		}
		return flag;
	}
	
	/**
	 * 验证字符串是否为数字.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static Boolean isNumeric(String str) {
		// At least one ASCII digit is required, so "" and "-1" both fail.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[0-9]+$");
		java.util.regex.Matcher match = pattern.matcher(str);
		if(match.matches() == false) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 判断字符串可用性.
	 * 
	 * @param input 字符串
	 * @return 验证结果
	 */
	public static boolean isNonNullText(String input) {
		return !isNullString(input);
	}
	
	/**
	 * 验证掩码是否由字母或数字组成.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static Boolean isAlphanumeric(String str) {
		Boolean flag = false;
		java.util.regex.Pattern regex = java.util.regex.Pattern
				.compile("^[A-Za-z0-9]+$");
		java.util.regex.Matcher matcher = regex.matcher(str);
		if (matcher.matches()) {
			flag = true;
		}
		return flag;
	}
	
	
	/**
	 * 验证email地址.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static Boolean isEmail(String str) {
		Boolean flag = false;
		String check = "^([a-z0-9A-Z]+[-|_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		java.util.regex.Pattern regex = java.util.regex.Pattern.compile(check);
		java.util.regex.Matcher matcher = regex.matcher(str);
		if (matcher.matches()) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 验证手机号码.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static boolean isChinaMobile(String str) {
		Boolean matched = false;
		try {
			// Accepts 11 digits: 13 then any digit, 15 then any digit but 4, or 18 then 0 or 5 to
			// 9, followed by eight digits. On a null input the exception is caught and the result
			// is false.
			String exp = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
			Pattern pattern = Pattern.compile(exp);
			matched = pattern.matcher(str).matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matched;
	}
	
	/**
	 * 验证掩码是否由字母或数字组成且不为空.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static boolean isAlnumNotNull(String str) {
		boolean flag = true;

		if (str == null) {
			flag = false;
			return flag;
		}
		// The + means the empty string fails too.
		if (str.matches("^[a-z0-9A-Z]+$")) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 验证字符串是否全为汉字.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static Boolean isAllChinese(String str) {
		// Null or blank input skips the loop and gives true.
		Boolean flag = true;
		if (!isBlank(str)) {
			for (int i = 0; i < str.length(); i++) {
				String temp = str.substring(i, i + 1);
				if (!temp.matches("[\u0391-\uffe5]")) {
					flag = false;
				}
			}
		}
		return flag;
	}
	
	public static String nullTextToEmpty(String str) {
		return defaultIfNullText(str, "");
	}
	
	public static long ipToLong(String ip) {
		String buff[] = ip.replace(".", ",").split(",");
		return (Long.valueOf(buff[0]) << 24) | (Long.valueOf(buff[1]) << 16)
				| (Long.valueOf(buff[2]) << 8)
				| Long.valueOf(buff[3]);
	}
	
	/**
	 * 判断字节长度.
	 * 
	 * @param str 字符串
	 * @param format 字符编码
	 * @return 字节长度
	 */
	public static int getByteLength(String str, String format) {
		int result = 0;
		if (str == null || str.length() == 0) {
			return result;
		}
		try {
			// An unknown charset name is caught and the length stays 0.
			result = str.getBytes(format).length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 判断字符串是否为空 
	 * 
	 * @param s
	 * @param defaultReturn 返回值
	 * @return 当s空的时候使用defaultReturn替换，否则返回s.
	 */
	public static String defaultIfNullText(String s, String defaultReturn) {
		// Unlike isNullString, whitespace-only text is returned as it is, so " " stays " ".
		return (s == null || s.length() == 0 || "null".equalsIgnoreCase(s))? defaultReturn: s;
	}
	
	/**
	 * 判断字符串是否为空
	 * 
	 * @param s
	 * @return true:空，false:非空
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
	
	/**
	 * 判断字符串是否为空或none
	 * 
	 * @param str 要测试的字符串
	 * @return 验证结果
	 */
	public static boolean isNoneString(String str) {
		boolean flag = isBlank(str);
		if(!flag) {
			flag = str.equalsIgnoreCase("none");
		}
		return flag;
	}
	
	
	
	/**
	 * 验证字符串是否包含汉字.
	 * 
	 * @param str 字符串
	 * @return 验证结果
	 */
	public static Boolean containsChinese(String str) {
		Boolean flag = false;
		if (isBlank(str)) {
			flag = false;
		} else {
			for (int i = 0; i < str.length(); i++) {
				String temp = str.substring(i, i + 1);
				if (temp.matches("[\u0391-\uffe5]")) {
					flag = true;
				}
			}
		}
		return flag;
	}
	
	public static String nullToEmpty(String str) {
		return defaultIfEmpty(str, "");
	}

	/**
	 * 避免空和null
	 * 
	 * @param s
	 * @return
	 */
	public static String trimNullToEmpty(String s) {
		// "null" is compared after trimming, so " null " becomes "". The result is always trimmed.
		if (s == null || "null".equals(s.trim())) {
			s = "";
		}
		s = s.trim();
		return s;
	}

	/**
	 * 小于10，补0的数字
	 * 
	 * @param bt
	 * @return 2012 2012<br>
	 *         2 02 <br>
	 */
	public static String padZero(String bt) {
		try {
			// Length 0 or 1 gets a leading zero: "" becomes "0" and "2" becomes "02". A null input
			// is caught and returned as null.
			if (bt.length() <= 1) {
				return "0" + bt;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bt;
	}
	
	/**
	 * Returns the index of the character at which the running display length (2 for characters
	 * from U+0391 to U+FFE5, else 1) first reaches byteCount. For example, "中a" with byteCount 2
	 * returns 0. If byteCount is never reached, it returns 0.
	 */
	public static int indexOfDisplayLength(String str, int byteCount) {
		int len = 0;

		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i, i + 1);

			if (temp.matches("[\u0391-\uffe5]")) {
				len += 2;
			} else {
				len += 1;
			}

			if (len >= byteCount) {
				return i;
			}
		}

		return 0;
	}
	
	public static String maskPhoneNumber(String phoneNum) {
		if (isBlank(phoneNum)) {
			return "";
		}
		char[] phoneChars = phoneNum.toCharArray();

		// The first three and last three characters are kept, and text of six or fewer characters
		// comes back unchanged. For example, "13812345678" becomes "138*****678".
		for (int i = 3; i < phoneNum.length() - 3; i++) {
			phoneChars[i] = '*';
		}

		return String.valueOf(phoneChars);
	}
	
	public static String formatDateTime(String dateTime) {
		String[] parts = null;
		String[] part = null;
		String result = null;
		StringBuilder sb = new StringBuilder();
		try {
			if (isBlank(dateTime))
				return null;
			// Each space-separated part with "-" is rebuilt as a zero-padded date, and each part
			// with ":" as a time preceded by a space. Other parts are dropped. For example,
			// "2012-1-5 8:3:0" becomes "2012-01-05 08:03:00".
			part = dateTime.split(" ");

			if (part.length > 0) {
				for (String s : part) {
					if (s.indexOf("-") != -1) {
						parts = s.split("-");
						for (int i = 0; i < parts.length; i++) {
							sb.append(padZero(parts[i]));
							if (i < parts.length - 1)
								sb.append("-");
						}

					} else if (s.indexOf(":") != -1) {
						sb.append(" ");
						parts = s.split(":");
						for (int i = 0; i < parts.length; i++) {
							sb.append(padZero(parts[i]));
							if (i < parts.length - 1)
								sb.append(":");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		result = sb.toString();
		return result;
	}
	
	public static String defaultIfEmpty(String input, String defaultValue) {
		// Unlike defaultIfNullText, the literal "null" is kept here.
		if(null == input || input.length() == 0) {
			return defaultValue;
		}
		return input;
	}
	
	/**
	 * 获取汉字长度(每个汉字为2，其他字符不计)
	 * 
	 * @param str 字符串
	 * @return 长度
	 */
	public static int getChineseLength(String str) {
		int len = 0;
		if (isBlank(str)) {
			len = 0;
		} else {
			for (int i = 0; i < str.length(); i++) {
				String temp = str.substring(i, i + 1);
				// Only characters in U+0391 to U+FFE5 add 2; all others add nothing. For example,
				// "a中b" gives 2.
				if (temp.matches("[\u0391-\uffe5]")) {
					len += 2;
				} else {
					continue;
				}
			}
		}
		return len;
	}

	
	/**
	 * 给文字加上书名号或引号.
	 * 
	 * @param input 文字
	 * @param isChinaStyle true使用书名号,否则使用引号
	 * @return 加上符号的文字
	 */
	public static String quoteTitle(String input, boolean isChinaStyle) {
		if(TextUtils.isEmpty(input)) {
			return "";
		}
		// Existing markers are stripped first, so "《A》" with isChinaStyle false becomes "\"A\"".
		input = getRealBookName(input);
		if(isChinaStyle) {
			input = "《" + input + "》";
		} else {
			input = "\"" + input + "\"";
		}
		return input;
	}
	
	public static String readStream(InputStream is) {
		
		 BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
		 StringBuilder sb = new StringBuilder();  
		 String line = null;  
		 try {
			 // readLine drops each line ending, so every line is rejoined with "\n", and the extra
			 // one at the end is removed below. After an IOException, the text read so far is
			 // returned. The stream is closed in every case.
			 while ((line = reader.readLine()) != null) {  
				 sb.append(line+"\n");  
			 }
			 /*去掉文件最后的换行 */
			 if(sb.indexOf("\n")!=-1 && sb.lastIndexOf("\n") == sb.length()-1 ) {
				 sb.delete(sb.lastIndexOf("\n"), sb.lastIndexOf("\n")+1);
			 }
		 } catch (IOException e) {
			 e.printStackTrace();  
		 } finally {     
			 try {
				 is.close();  
			 } catch (IOException e) {  
				 e.printStackTrace();  
			 }  
		 }
		 
		return sb.toString();
	}
	
	public static void writeFile(File file, String content)
	{
		BufferedWriter writer = null;
		
		try {
			// FileWriter replaces any existing content of the file.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(content);
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 当前字符串，进行截取
	 * 
	 * @param content
	 *            当前字符串
	 * @param length
	 *            截取长度
	 * @return
	 */
	public static String truncate(String content, int length) {
		return truncate(content, length, "");
	}

	/**
	 * 当前字符串，进行截取
	 * 
	 * @param content
	 *            当前字符串
	 * @param length
	 *            截取长度
	 * @param suffix
	 *            当字符串长度大于length时，末尾拼接该字符串
	 * @return
	 */
	public static String truncate(String content, int length, String suffix) {
		// Content already within length GBK bytes is returned as it is, with no suffix. Otherwise
		// characters are copied until the count reaches length, with any char above 256 counted as
		// 2. For example, "abcdef" with length 4 and suffix "..." gives "abcd...".
		if (getByteLength(content, "GBK") <= length) {
			return content;
		}
		StringBuffer buff = new StringBuffer(length);
		char[] chars = content.toCharArray();
		int bytesLength = 0;
		for (char c : chars) {
			buff.append(c);
			if(c>256) {
				bytesLength +=2;
			}else {
				bytesLength +=1 ;
			}
			if (bytesLength >= length) {
				if (suffix != null) {
					buff.append(suffix);
				}
				break;
			}
		}
		return buff.toString();
	}
	
	/**
	 * 获取次关键字后的剩余字
	 * 
	 * @param content
	 * @param key
	 * @return
	 */
	public static String getTextAfterKey(String content, String key, int offset) {
		if(isBlank(content)) {
			return "";
		}
		// The offset counts from the start of key, not its end. For example, "id=42" with key
		// "id=" and offset 3 gives "42". An offset that reaches the end of content gives "".
		int index = content.indexOf(key);
		if (index != -1) {
			if (content.length() > index + offset) {
				content = content.substring(index + offset);
				return content;
			}
		}
		return "";
	}
	
	public static String formatSize(long bytes) {
		int type = 0;
		// Each shift divides by 1024 and drops the remainder, so 1536 gives "1K" and 1048575 gives
		// "1023K". G is the largest unit, so larger sizes stay in G.
		if (bytes >= 1024) {
			type ++;
			bytes >>= 10;
			if (bytes >= 1024) {
				type ++;
				bytes >>= 10;
				if (bytes >= 1024) {
					type ++;
					bytes >>= 10;
				}
			}
		}

		String ext = "B";
		switch (type) {
		case 1:
			ext = "K";
			break;
		case 2:
			ext = "M";
			break;
		case 3:
			ext = "G";
			break;
		}
		return bytes + ext;
	}
	
	public static double getPercent(int total, int current) {
		double rate = 0;
		if (total == 0) {
			return rate;
		}

		// The ratio is capped at 0.99, so a finished task still shows 99.0. For example, 1 of 3
		// gives 33.33..., which the "0.0" format then rounds. If formatting or parsing fails, the
		// result is 0.
		rate = (current * 1d) / total;
		if (rate >= 0.99) {
			rate = 0.99;
		}
		rate *= 100;
		try {
			return Double.parseDouble(DecimalFormatUtil.getFormat("0.0").format(rate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** true when the text is null or has no characters. */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmptyText(String str) {
		return isEmpty(str);
	}

	public static boolean isEmptyString(String str) {
		return isEmpty(str);
	}

	/** true for null, the empty text and the literal "null", as {@link FileUtil#isNullOrEmpty}. */
	public static boolean isNullOrEmpty(String str) {
		return FileUtil.isNullOrEmpty(str);
	}

	public static boolean isEmptyOrNull(String str) {
		return isNullOrEmpty(str);
	}

	public static boolean isNullOrBlank(String str) {
		return isBlank(str);
	}

	public static boolean isBlankText(String str) {
		return isBlank(str);
	}

	public static boolean isNull(String str) {
		return str == null;
	}

	/** The text, or "" for null. */
	public static String safeText(String str) {
		return str == null ? "" : str;
	}

	public static String getDisplayName(String str) {
		return safeText(str);
	}

	/** An id as it goes into a tracking event: a missing id is reported as "none". */
	public static String encodeParam(String str) {
		// Null or empty input is sent as "none"; any other id, even whitespace, goes through as it
		// is.
		return isEmpty(str) ? "none" : str;
	}

	/** The book name in 《》 for Chinese, in quotes otherwise. */
	public static String formatBookName(String bookName, boolean isChinese) {
		return quoteTitle(bookName, isChinese);
	}

	public static void copyFile(File source, File dest) {
		FileUtil.copyFile(source, dest);
	}

}
