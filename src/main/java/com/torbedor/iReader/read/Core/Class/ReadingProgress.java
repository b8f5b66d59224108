/*
 * Keeps one lazily created instance that holds the current overall progress, chapter progress and
 * titles for the reader. It also formats the overall progress as a percentage string.
 */
package com.torbedor.iReader.read.Core.Class;

import com.torbedor.iReader.tools.NumberFormatUtil;

import java.text.DecimalFormat;

public class ReadingProgress 
{
	private static ReadingProgress instance = null; 
	
	public static ReadingProgress getInstance()
	{
		if (instance == null)
			instance = new ReadingProgress();
		return instance;
	}
	
	private ReadingProgress()
	{
		// The pattern keeps two decimal places, so a progress of 0.5 prints as 50.00%.
		percentFormat = NumberFormatUtil.newDecimalFormat("0.00");
	}

	private float progress;
	private float chapterProgress;
	private String bookName;
	private String chapterTitle;
	private String pageTitle;
	
	private DecimalFormat percentFormat;

	public float getProgress()
	{
		return progress;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
	}

	public float getChapterProgress()
	{
		return chapterProgress;
	}

	public void setChapterProgress(float chapterProgress)
	{
		this.chapterProgress = chapterProgress;
	}
	
	/**
	 * Treats progress as a fraction and scales it by 100 before formatting, so 0.25 becomes
	 * 25.00%.
	 */
	public String getProgressPercent()
	{
		return percentFormat.format(progress * 100) + "%";
	}

	public String getChapterTitle()
	{
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle)
	{
		this.chapterTitle = chapterTitle;
	}

	public String getPageTitle()
	{
		return pageTitle;
	}

	public void setPageTitle(String pageTitle)
	{
		this.pageTitle = pageTitle;
	}

}
