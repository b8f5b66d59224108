package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

public class MarkRenderDrawParam {
	
	// start of mark
	public final static int MARK_LINE_START = 0x01;
	// middle of mark
	public final static int MARK_LINE_MIDDLE = 0x02;
	// end of mark
	public final static int MARK_LINE_END = 0x04;
	// start of page
	public final static int MARK_LINE_PAGE_START = 0x08;
	// end of page
	public final static int MARK_LINE_PAGE_END = 0x10;
	
	/**
	 * The array fields describe the marks on one line, and lineMarkCount gives how many entries
	 * are in use.
	 */
	public long[] markIDs;				
	public RectF[] markRects;
	public int lineMarkCount;
	public RectF lineRect;				
	public int[] markTypes;			
	public int[] lineStates;			
	
	public int paragraphID;				
	public int paragraphSrcOffset;		
	public RectF markRect;				
	public long markId;				
	public int markType;				
	public int chapterIndex;			
	public int lineState;				
	
}
