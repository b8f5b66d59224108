/*
 * Measures a folder cell on the bookshelf. The first instance measured with a nonzero width
 * derives the cover center, cell height, bottom gap, label center and single-book bounds from the
 * inherited margins and cover size, and stores them in static fields. Every later measurement
 * copies those statics into its own instance fields instead of recomputing them. The instance
 * values then feed layoutCovers and the measured height.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookImageFolderView extends BookImageView {
	public static int fullHeight = -1;
	public static int centerY = -1;
	public static int bottomGap = -1;
	public static int labelCenterY = -1;
	public static int folderPaddingTop = -1;
	public Rect singleBookRect = null;
	public int itemBottom = -1;
	public int coverCenterY = -1;
	public int bottomHalfGap = -1;
	public int labelOffsetY = -1;
	/**
	 * Extra top padding above the cover, obtained from Util.dipToPixel2 with the app context and
	 * 13. It becomes folderPaddingTop on first measure and moves the single-book rect down by the
	 * same amount.
	 */
	public int dividerHeight = Util.dipToPixel2(APP.getAppContext(), 13);

	public BookImageFolderView(Context c) {
		super(c);
	}

	public BookImageFolderView(Context c, AttributeSet as) {
		super(c, as);
	}

	@Override
	public float getImagePaddingTop() {
		return folderPaddingTop;
	}
	
	@Override
	public Rect getSingleBookBounds() {
		return singleBookRect;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// fullHeight stays -1 until this branch runs once, so the statics it fills are shared by
		// all folder views in the process.
		if (width > 0 && fullHeight == -1) {	// 第一次计算大小
			folderPaddingTop = dividerHeight;
			// 计算图片中心坐标
			coverCenterY = TOP_MARGIN + folderPaddingTop + (COVER_HEIGHT >> 1);
			centerY = coverCenterY;
			// 集合图标高度
			itemBottom = TOP_MARGIN + folderPaddingTop + BOTTOM_MARGIN + COVER_HEIGHT;
			fullHeight = itemBottom;
			// 底部图片的空隙
			bottomHalfGap = bottomGap = itemBottom - coverCenterY;
			// 文件夹名字时
			labelCenterY = labelOffsetY = TOP_MARGIN + (COVER_HEIGHT - FolderTitleDrawable.ICON_WIDTH) + folderPaddingTop + (FolderTitleDrawable.ICON_WIDTH >> 1);
			singleBookRect = new Rect(LEFT_MARGIN, TOP_MARGIN + dividerHeight, VIEW_WIDTH - RIGHT_MARGIN, itemBottom - BOTTOM_MARGIN);
		} else {
			// 计算图片中心点坐标
			coverCenterY = centerY;
			// 集合图标高度
			itemBottom = fullHeight;
			// 底部图片的空隙
			bottomHalfGap = bottomGap;
			// 文件夹名字时
			labelOffsetY = labelCenterY;
			// Reuses the existing rect when present, so repeated measure passes do not allocate.
			if(singleBookRect == null)
				singleBookRect = new Rect(LEFT_MARGIN, TOP_MARGIN + dividerHeight, VIEW_WIDTH - RIGHT_MARGIN, itemBottom - BOTTOM_MARGIN);
			else 
				singleBookRect.set(LEFT_MARGIN, TOP_MARGIN + dividerHeight, VIEW_WIDTH - RIGHT_MARGIN, itemBottom - BOTTOM_MARGIN);
		}
		
		layoutCovers();
		
		// The height is itemBottom, and the width is taken from the spec as given.
		setMeasuredDimension(width, itemBottom);
	}
}
