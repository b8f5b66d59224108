/*
 * Plain holder that pairs a chapter's index with its name.
 */
package com.torbedor.iReader.read.Core.Class;

public class ChapterInfo
{
	public int  index;
	public String name;
}
