/*
 * Orders BookHolder search results by where the query first appears. The earliest match among
 * name, upper-cased pinyin and extTxt3 counts, and smaller positions sort first. A book that
 * matches in none of the three gets -1 and so sorts ahead of every match.
 */
package com.torbedor.iReader.bookshelf.search;

import dialog.BookHolder;

import java.util.Comparator;

/**
 * 按相关性排序
 */
class RelevanceComparator implements Comparator {

	final String name;

	public RelevanceComparator(String name) {
		this.name = name;
	}

	public int compare(Object obj0, Object obj1) {
		BookHolder chapter0 = (BookHolder) obj0;
		BookHolder chapter1 = (BookHolder) obj1;
		return compareRelevance(chapter0, chapter1);
	}

	public int compareRelevance(BookHolder chapter0, BookHolder chapter1) {
		//兼容字段为null的情况
		int position0 = chapter0.name == null ? -1 : chapter0.name.indexOf(name);
		int position00 = chapter0.pinyin == null ? -1 : chapter0.pinyin.indexOf(name.toUpperCase());
		int position000 = chapter0.extTxt3 == null ? -1 : chapter0.extTxt3.indexOf(name);
		
		// Keeps the smallest non-negative index, and -1 only when all three miss. For example,
		// name at 4, pinyin at 1 and extTxt3 at -1: the first step gives 1, and the second leaves
		// 1 because -1 is ignored.
		position0 = position0 == -1 || (position0>position00&&position00!=-1) ? position00 : position0;
		position0 = position0 == -1 || (position0>position000&&position000!=-1) ? position000 : position0;
		
		int position1 = chapter1.name == null ? -1 : chapter1.name.indexOf(name);
		int position11 = chapter1.pinyin == null ? -1 : chapter1.pinyin.indexOf(name.toUpperCase());
		int position111 = chapter1.extTxt3 == null ? -1 : chapter1.extTxt3.indexOf(name);
		
		position1 = position1 == -1 || (position1>position11&&position11!=-1) ? position11 : position1;
		position1 = position1 == -1 || (position1>position111&&position111!=-1) ? position111 : position1;
		
		// A negative result places chapter0 first. Equal positions give 0 and keep their relative
		// order under Collections.sort.
		return position0 - position1;
	}


}
