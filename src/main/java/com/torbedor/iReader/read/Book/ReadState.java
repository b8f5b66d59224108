/*
 * Holds one note's start, end and update times, chapter index, note text, summary and progress;
 * each setter only assigns one public field, so writing the field directly has the same effect.
 */
package com.torbedor.iReader.read.Book;

/** 
 * 笔记的相关属性封装
 */
public class ReadState {
	public long startTime;
	public long endTime;
	public long updateTime;
	public int chapterIndex;
	public String note;
	public String summary;
	public float progress;

	public void setStartTime(long value) {
		startTime = value;
	}

	public void setEndTime(long value) {
		endTime = value;
	}

	public void setUpdateTime(long value) {
		updateTime = value;
	}

	public void setChapterIndex(int value) {
		chapterIndex = value;
	}

	public void setNote(String value) {
		note = value;
	}

	public void setSummary(String value) {
		summary = value;
	}

	public void setProgress(float value) {
		progress = value;
	}
}
