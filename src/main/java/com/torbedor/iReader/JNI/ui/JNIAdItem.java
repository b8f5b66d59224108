/*
 * Mutable ad record. Its adType is read as an ordinal of the nested enum, whose value fields match
 * those ordinals.
 */
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

public class JNIAdItem 
{
	public int adId;
	public RectF adRect;
	public int adType;
	public boolean adForbidSelfPage = true;
	public int adDataSourceType;
		
	public enum JNIAdItemType
	{
		AD_ITEM_PAGE_LINE(0),
		AD_ITEM_PAGE_PARAGRAPH(1),
		AD_ITEM_PAGE_PAGE_HEAD(2),
		AD_ITEM_PAGE_PAGE_TAIL(3),
		AD_ITEM_PAGE_CHAPTER_END(4),
		AD_ITEM_PAGE_PAGE_END(5),
		AD_ITEM_PAGE_BETWEEN_PAGE(6),
		AD_ITEM_PAGE_TOTAL(7);
		
		public int value;
		private JNIAdItemType(int i){
			value = i;
		}
	}
	
	public void setAdRect(RectF rect)
	{
		adRect = rect;
	}
	
	@Override
	public String toString() {
		// Indexes values() by adType, so adType must be between 0 and 7 or this throws
		// ArrayIndexOutOfBoundsException. Example: adType 3 and adId 12 give
		// "adType:AD_ITEM_PAGE_PAGE_TAIL,adId:12".
		String adType_str = JNIAdItemType.values()[adType].toString();
		return "adType:"+adType_str + "," + "adId:" +adId;
	}
}
