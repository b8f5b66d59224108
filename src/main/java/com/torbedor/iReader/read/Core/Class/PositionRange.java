/*
 * Describes a span between a start and an end Positon, each made of a chapter index, a stream
 * block index and an offset. Every accessor takes a boolean that picks the start when true and the
 * end when false. Containment is tested either field by field in isWithin or through the single
 * long from getPositionLong in contains, isBefore, isAfter and intersect. The range does not
 * itself check that start comes before end.
 */
package com.torbedor.iReader.read.Core.Class;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.tools.LOG;

public class PositionRange
{	
	private Positon start = new Positon();
	private Positon end = new Positon();

	public int getChapterIndex(boolean index)
	{
		final Positon position = index ? start : end;
		return position.mChapIndex;
	}
	
	public int getStreamBlockIndex(boolean index)
	{
		final Positon position = index ? start : end;
		return position.mStreamBlockIndex;
	}
	
	public int getOffset(boolean index)
	{
		final Positon position = index ? start : end;
		return position.mOffset;
	}
	
	public Positon getPosition(boolean index)
	{
		return index ? start : end;
	}
	
	public String getPositionString(boolean index)
	{
		final Positon position = index ? start : end;
		return position.getPositionString();
	}
	
	public void setChapterIndex(boolean index, int chapterIndex)
	{
		final Positon position = index ? start : end;
		position.mChapIndex = chapterIndex;
	}
	
	public void setStreamBlockIndex(boolean index, int streamBlockIndex)
	{
		final Positon position = index ? start : end;
		position.mStreamBlockIndex = streamBlockIndex;
	}

	public void setOffset(boolean index, int offset)
	{
		final Positon position = index ? start : end;
		position.mOffset = offset;
	}
	
	/**
	 * Copies the three fields instead of keeping srcPosition, so later changes to the source do
	 * not move this range.
	 */
	public void setPosition(boolean index, Positon srcPosition)
	{
		final Positon position = index ? start : end;
		position.mChapIndex = srcPosition.mChapIndex;
		position.mStreamBlockIndex = srcPosition.mStreamBlockIndex;
		position.mOffset = srcPosition.mOffset;
	}
	
	/**
	 * Compares chapter first, then stream block, then offset, and both ends are inclusive.
	 * Example: start (2,0,50), end (3,1,10) and position (2,0,49) pass the chapter checks but fail
	 * the start offset check, so the result is false.
	 */
	public boolean isWithin(Positon position)
	{		
		if (start.mChapIndex > position.mChapIndex)
			return false;
		else if (end.mChapIndex < position.mChapIndex)
			return false;
		else if (start.mChapIndex == position.mChapIndex)
		{
			if (start.mStreamBlockIndex > position.mStreamBlockIndex)
				return false;
			else if (start.mStreamBlockIndex == position.mStreamBlockIndex)
			{
				if (start.mOffset > position.mOffset)
					return false;				
			}
		}
		// This is a separate check that also runs after the start check passed, so a range inside
		// one chapter is tested at both ends.
		if (end.mChapIndex == position.mChapIndex)
		{
			if (end.mStreamBlockIndex < position.mStreamBlockIndex)
				return false;
			else if (end.mStreamBlockIndex == position.mStreamBlockIndex)
			{
				if (end.mOffset < position.mOffset)
					return false;						
			}				
		}
		
		return true;
	}
	
	/**
	 * Inclusive at both ends: a position whose long value equals the start or the end counts as
	 * inside.
	 */
	public boolean contains(Positon position)
	{
		long longPosition = position.getPositionLong();
		long startPosition = start.getPositionLong();		
		long endPosition = end.getPositionLong();
		
		return (longPosition >= startPosition && longPosition <= endPosition);
	}
	
	public boolean isBefore(Positon position)
	{
		return position.getPositionLong() < start.getPositionLong();
	}
	
	public boolean isAfter(Positon position)
	{
		return position.getPositionLong() > end.getPositionLong();
	}

	/**
	 * Returns the overlap of two ranges, or null when they do not overlap. Ranges that only touch
	 * at a boundary count as not overlapping because the test uses >=. With long values, [10,20]
	 * and [15,30] give start 15 and end 20, while [10,20] and [20,30] give null.
	 */
	public static PositionRange intersect(PositionRange range1, PositionRange range2)
	{
		long range1Start = range1.start.getPositionLong();
		long range1End = range1.end.getPositionLong();
		long range2Start = range2.start.getPositionLong();
		long range2End = range2.end.getPositionLong();
		
		//not intersect
		if (range1Start >= range2End || range2Start >= range1End)
		{
			return null;
		}
		
		PositionRange merged = new PositionRange();
		
		// The later start and the earlier end bound the overlap. On equal starts range1's start is
		// used, and on equal ends range1's end is used.
		if (range1Start < range2Start)
			merged.setPosition(true, range2.start);
		else 
			merged.setPosition(true, range1.start);
		
		if (range1End > range2End)
			merged.setPosition(false, range2.end);
		else 
			merged.setPosition(false, range1.end);
		
		return merged;
	}
	
	public static PositionRange parse(String rangeDesc)
	{
		return new PositionRange();
	}
	
	@Override
	public boolean equals(Object object)
	{
		// Two ranges are equal when both ends are equal by Positon.equals.
		PositionRange range = (PositionRange)object;
		
		return this.start.equals(range.start) && this.end.equals(range.end); 			
	}
	
	public void printInfo()
	{
		String desc = "Position: Start[" + start.mChapIndex + "," + start.mStreamBlockIndex + "," + start.mOffset 
				+ "]->End[" + end.mChapIndex + "," + end.mStreamBlockIndex + "," + end.mOffset + "]";
		LOG.E("LOG", desc);
	}
}
