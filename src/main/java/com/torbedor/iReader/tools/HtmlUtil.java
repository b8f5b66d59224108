/*
 * Shared, precompiled regex matchers for HTML entities, tags, whitespace and line breaks, plus
 * trimBlankLines for stripping blank edges from text. Each matcher starts on an empty string, so a
 * caller must reset it with its own input before matching. A Matcher keeps match state and is not
 * thread-safe, so one static instance must not be used by two threads at once.
 */
package com.torbedor.iReader.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML处理辅助类，提供常用的正则匹配器
 */
public final class HtmlUtil {

	// 空格符
	public static final Matcher NBSP = Pattern.compile("\\&nbsp;", Pattern.CASE_INSENSITIVE).matcher("");
	// >
	public static final Matcher GT = Pattern.compile("\\&gt;", Pattern.CASE_INSENSITIVE).matcher("");
	// <
	public static final Matcher LT = Pattern.compile("\\&lt;", Pattern.CASE_INSENSITIVE).matcher("");
	// "
	public static final Matcher QUOT = Pattern.compile("\\&quot;", Pattern.CASE_INSENSITIVE).matcher("");
	// '
	public static final Matcher APOS = Pattern.compile("\\&\\#39;", Pattern.CASE_INSENSITIVE).matcher("");
	// title
	public static final Matcher TITLE = Pattern.compile("<\\s*title\\s*>.*<\\s*/title\\s*>", Pattern.CASE_INSENSITIVE).matcher("");
	// <body
	public static final Matcher BODY = Pattern.compile("<\\s*body\\s*", Pattern.CASE_INSENSITIVE).matcher("");
	// charset="
	public static final Matcher CHARSET = Pattern.compile("charset\\s*=(\\s*|\")", Pattern.CASE_INSENSITIVE).matcher("");
	// <pre>
	public static final Matcher PRE_OPEN = Pattern.compile("<\\s*pre\\s*>", Pattern.CASE_INSENSITIVE).matcher("");
	// </pre>
	public static final Matcher PRE_CLOSE = Pattern.compile("<\\s*\\/pre\\s*.*>", Pattern.CASE_INSENSITIVE).matcher("");
	// 开头的空白字符
	public static final Matcher LEADING_WS = Pattern.compile("^\\s+").matcher("");
	// 空格、tab
	public static final Matcher SPACE_OR_TAB = Pattern.compile("( |\t)").matcher("");
	// table、td、div
	public static final Matcher BLOCK_TAG = Pattern.compile("<\\s*(table|td|div)\\s", Pattern.CASE_INSENSITIVE).matcher("");
	// width
	public static final Matcher WIDTH_ATTR = Pattern.compile("\\Wwidth\\W", Pattern.CASE_INSENSITIVE).matcher("");
	// 换行符：\r\n、\r、\n
	public static final Matcher NEWLINE = Pattern.compile("(\\r\\n|\\r|\\n)", Pattern.CASE_INSENSITIVE).matcher("");

	/**
	 * 以“\r”或“\n”移除文本最前和最后的空字符
	 */
	public static String trimBlankLines(String text) {
		// trim() already drops every character up to and including space at both ends, which
		// covers \r and \n; for example " \nabc\r\n " becomes "abc" here. A null text throws
		// NullPointerException.
		String trimed = text.trim();
		int length = trimed.length();
		int s = 0;
		for (; s < length; s++) {
			char c = trimed.charAt(s);
			if ('\r' == c || '\n' == c) {
				continue;
			}
			break;
		}

		// Reached when the string is empty or made only of line breaks; both cases return "".
		if (s >= length) {
			return "";
		} else if (s > 0) {
			trimed = trimed.substring(s);
		}

		int e = trimed.length() - 1;
		for (; e >= 0; e--) {
			char c = trimed.charAt(e);
			if ('\r' == c || '\n' == c) {
				continue;
			}
			break;
		}

		// e below zero means no character other than a line break remained, so the result is
		// empty.
		if (e < 0) {
			return "";
		} else {
			return trimed.substring(0, e + 1);
		}
	}

}
