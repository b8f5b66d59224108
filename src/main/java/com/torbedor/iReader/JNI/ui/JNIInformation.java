package com.torbedor.iReader.JNI.ui;

/**
 * Status values for the information bar. mIdeaCount is held as a String, not a number.
 */
public class JNIInformation implements Cloneable
{
	/** 当前电量的百分比，0~100。*/
	public float  mPowerPercent;
	/** 当前系统时间。*/
	public String mTimeStr;
	/** 当前阅读的百分比，最小单位为%0.01，如80%0.55。*/
	public float  mReadPercent;
	/** 当前的书名。*/
	public String mBookName;
	/** 当前的章节名。*/
	public String mChapName;
	/** 当前页背景色。*/
	public int    mPageColor;
	/** 当前章节的页码。*/
	public int    mPageIndex;
	/** 当前章节的总页码。*/
	public int    mPageCount;
	/** 当前页的备注总数。*/
	public String mIdeaCount;
	/** 是否为双页模式。*/
	public boolean mIsTwoPage;
}
