/*
 * Lays out one row of download cells for the cartoon download manager and keeps each cell's
 * progress and selection display in step with its download item. The row builds as many
 * CartoonDownloadView cells as BookOpener.getSpanCount gives, all starting invisible. bindItems
 * stores an item in each cell's tag, shows the cell and paints it through bindView.
 * updateItemProgress, updateSelected and refreshAll later find cells by that tag, so they reach
 * only cells filled by the last bindItems call.
 */
package com.torbedor.iReader.cartoon.ui;

import aa.BookOpener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import download.DownloadItem;
import ba.DownloadManager;

import cartoon.CartoonSelectionUtils;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import task.DownloadTask;

/**
 * 漫画下载管理-列表条目视图
 */
public class CartoonDownDetailListItem extends LinearLayout {
    /**
     * Attached to each filled cell in bindItems; the AttributeSet constructor leaves it null until
     * setChildClickListener is called, so set it before binding.
     */
    public View.OnClickListener clickListener;
    /**
     * Read by every bind call, so a change shows only after the next bindItems, refreshAll or
     * progress update.
     */
    public boolean editMode;

    public CartoonDownDetailListItem(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    public CartoonDownDetailListItem(Context context, View.OnClickListener listener) {
        super(context);
        clickListener = listener;
        initViews(context);
    }

    /**
     * 设定一行单元格数，并计算设置边距
     */
    private void initViews(Context context) {
        // The 7dp value is both the row's bottom padding and each cell's left and right margin;
        // 5dp is the top and bottom margin.
        int padding = Util.dipToPixel2(getContext(), 7);
        setPadding(0, 0, 0, padding);
        int margin = Util.dipToPixel2(getContext(), 5);
        int checked = BookOpener.getSpanCount(context);
        for (int index = 0; index < checked; index++) {
            CartoonDownloadView download = new CartoonDownloadView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel2(getContext(), 45));
            params.weight = 1;
            params.leftMargin = padding;
            params.rightMargin = padding;
            params.topMargin = margin;
            params.bottomMargin = margin;
            // Invisible rather than gone, so an unfilled cell keeps its equal weighted share of
            // width and cells line up across rows.
            download.setVisibility(INVISIBLE);
            addView(download, params);
        }
    }

    public void setChildClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Fills cells in order, one item per cell, and expects no more items than cells. Example:
     * three cells and two items bind cells 0 and 1, while cell 2 has its tag cleared and is
     * hidden; a null list clears every cell.
     */
    public void bindItems(ArrayList<DownloadItem> items) {
        int childCount = getChildCount();
        if (childCount == 0) return;

        int count = items == null ? 0 : items.size();
        int index = 0;
        while (index < count) {
            CartoonDownloadView download = (CartoonDownloadView) getChildAt(index);
            download.setVisibility(View.VISIBLE);
            DownloadItem item = items.get(index);
            download.setTag(R.id.tag_key, item);
            download.setOnClickListener(clickListener);
            bindView(download, item);
            index++;
        }
        // Clearing the tag matters because the update methods skip cells whose tag is null.
        while (index < childCount) {
            CartoonDownloadView download = (CartoonDownloadView) getChildAt(index);
            if (download != null) {
                download.setTag(R.id.tag_key, null);
                download.setVisibility(View.INVISIBLE);
            }
            index++;
        }
    }

    private void bindView(CartoonDownloadView view, DownloadItem item) {
        // 设置下载进度
        DownloadTask p = DownloadManager.getInstance().getProgress(item.bookId, item.chapterId);
        // With no task from DownloadManager the cell is drawn as status 4 at 100 percent.
        int status = p == null ? 4 : p.status;
        double percent = p == null ? 100 : p.getPercent();
        view.bind(status, percent, false, editMode, item.readStatus, true);
        // 设置选择状态
        view.setSelected(CartoonSelectionUtils.isSelected("Cartoon_Download_Edit", item.chapterId));
    }

    /**
     * Rebinds the first cell whose item has this chapterId with the supplied task, and returns
     * false when the chapter is not in this row so the caller can try other rows.
     */
    public boolean updateItemProgress(int chapterId, DownloadTask p) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            DownloadItem item = (DownloadItem) view.getTag(R.id.tag_key);
            if (item != null && item.chapterId == chapterId) {
                int status = p == null ? 4 : p.status;
                double percent = p == null ? 100 : p.getPercent();
                view.bind(status, percent, false, editMode, item.readStatus, true);
                // 设置选择状态
                view.setSelected(CartoonSelectionUtils.isSelected("Cartoon_Download_Edit", item.chapterId));
                view.setVisibility(View.VISIBLE);
                view.invalidate();
                return true;
            }
        }
        return false;
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
    }

    /**
     * Refreshes only the selected look for the matching chapter; progress is left as is.
     */
    public boolean updateSelected(int chapterId) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            DownloadItem item = (DownloadItem) view.getTag(R.id.tag_key);
            if (item != null && item.chapterId == chapterId) {
                view.setSelected(CartoonSelectionUtils.isSelected("Cartoon_Download_Edit", item.chapterId));
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds every filled cell from current progress and selection; returns true if at least one
     * cell held an item.
     */
    public boolean refreshAll() {
        boolean hasUpdate = false;
        for (int index = 0, childCount = getChildCount(); index < childCount; index++) {
            CartoonDownloadView child = (CartoonDownloadView) getChildAt(index);
            DownloadItem item = (DownloadItem) child.getTag(R.id.tag_key);
            if (item != null) {
                hasUpdate = true;
                bindView(child, item);
            }
        }
        return hasUpdate;
    }

}
