/*
 * Folder-choosing grid opened from the shelf when books are moved into a folder: long presses do
 * nothing, getFingureCount returns 0, and cells reuse the folder padding.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 移动到文件夹 由书架调用的master GridView<br>
 */
public class ViewGridMoveToFolder extends AbsViewGridBookShelf {
    public ViewGridMoveToFolder(Context context) {
        super(context);
    }

    public ViewGridMoveToFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGridMoveToFolder(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 移动到文件夹，不响应书的长按
     */
    @Override
    public void cancelLongPress() {
    }

    @Override
    public int getFingureCount() {
        // Always zero here, whatever the number of children.
        return 0;
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageFolderView.folderPaddingTop;
    }
}
