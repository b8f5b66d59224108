/*
 * Backs a list of chapters for downloading. setData stores the chapter list and rebuilds
 * downloadMap, so getChapterById finds a chapter by id without scanning. getView creates or reuses
 * a CartoonDownloadView, and bindView works out its status and progress in a fixed order: first
 * whether the chapter file exists, then whether a download task is attached, then whether a
 * partial result exists. Selection comes from CartoonSelectionUtils under CHAPTER_EDIT_KEY.
 * editMode, showSelection and selectedChapterId are read on each bind, and their setters do not
 * call notifyDataSetChanged, so a change shows only when rows are bound again.
 */
package cartoon;

import aa.ChapterInfo;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.read.DebugConfig;

import downloader.DownloadInfo;

/**
 * 漫画章节下载列表适配器
 */
public class CartoonDownloadAdapter extends BaseAdapter
{

    /**
     * 当前阅读中的章节ID
     */
    public int selectedChapterId = Integer.MIN_VALUE;

    /***
     * 是否在编辑模式
     */
    public boolean editMode;

    /**
     * 章节ID到章节的映射
     */
    public SparseArray<ChapterInfo> downloadMap;

    /**
     * 是否显示选择状态
     */
    public boolean showSelection;

    /**
     * Holds the caller's list itself, not a copy, so clear() later empties that same list.
     */
    public List<ChapterInfo> chapters;
    public Context context;

    public CartoonDownloadAdapter(Context context)
    {
        this.context = context;
    }

    public void setShowSelection(boolean showSelection)
    {
        this.showSelection = showSelection;
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    /**
     * Example: chapters with ids 5, 6 and 7 give three rows, and getChapterById(6) returns the
     * second one.
     */
    public void setData(List<ChapterInfo> chapters)
    {
        this.chapters = chapters;
        // A null list is replaced by an empty one, so getCount, getItem and getView work on an
        // empty list instead of null.
        if (this.chapters == null)
        {
            this.chapters = new ArrayList<>();
        }
        if (downloadMap == null)
        {
            downloadMap = new SparseArray<>();
        }
        else
        {
            // Clearing drops ids left over from the previous list before the new ones are added.
            downloadMap.clear();
        }
        for (ChapterInfo chapter : this.chapters)
        {
            // If two chapters share an id, the later one overwrites the earlier one in the map,
            // while both stay in the list.
            downloadMap.put(chapter.chapterId,
                    chapter);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Neither this method nor the setters refresh the view; a caller must call
     * notifyDataSetChanged itself.
     */
    public void clear()
    {
        if (downloadMap != null)
        {
            downloadMap.clear();
        }
        if (chapters != null)
        {
            chapters.clear();
        }
    }

    @Override
    public int getCount()
    {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public ChapterInfo getItem(int pos)
    {
        // An out-of-range position returns null instead of throwing.
        if (pos >= 0 && pos < chapters.size())
        {
            return chapters.get(pos);
        }
        return null;
    }

    public void setSelectedChapterId(int selectedChapterId)
    {
        this.selectedChapterId = selectedChapterId;
    }

    public List<ChapterInfo> getData()
    {
        return chapters;
    }

    public ChapterInfo getChapterById(int updateChapterId)
    {
        if (downloadMap != null)
        {
            return downloadMap.get(updateChapterId);
        }
        return null;
    }

    @Override
    public long getItemId(int pos)
    {
        if (pos >= 0 && pos < chapters.size())
        {
            // The row id is the chapter id; out-of-range positions give 0.
            return chapters.get(pos).chapterId;
        }
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = new CartoonDownloadView(context);
            // Row height is fixed at 45dp, set once as the row is made: new params on a bind would
            // drop the mark (forceAdd) by which the grid adds the row it measured to the window.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
        }
        ChapterInfo chapter = chapters.get(pos);
        // The DownloadInfo attached to the chapter as its state is passed as the task; null means
        // no task is running for it.
        bindView((CartoonDownloadView) convertView, chapter, chapter.state);
        convertView.setTag(R.id.tag_key, chapter);
        return convertView;
    }

    public void bindView(CartoonDownloadView cdv, ChapterInfo chapter,
                         DownloadInfo task)
    {
        // Status 0 stays when there is no file, no task and no partial result.
        int status = 0;
        double progress = chapter.downloadProgress;
        cdv.setSelected(CartoonSelectionUtils.isSelected(
                CartoonSelectionUtils.CHAPTER_EDIT_KEY, chapter.chapterId));
        // A finished file wins over any task, so a completed chapter shows status 4 even if a
        // stale task is still attached.
        if (chapter.checkFile())
        {
            status = 4;
            if (DebugConfig.DEBUG_FLAG)
            {
                Util.setContentDesc(
                        cdv,
                        "chapter_item/downloaded"
                                + (chapter.isVip ? "/free" : "") + "/"
                                + chapter.chapterName);
            }
        }
        else if (task == null)
        {
            // Without a task, a partial result means a paused download, shown as status 2 with the
            // chapter's own progress.
            if (chapter.hasResult())
            {
                status = 2;
                if (DebugConfig.DEBUG_FLAG)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/paused"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.chapterName);
                }
            }
            else
            {
                if (DebugConfig.DEBUG_FLAG)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/unselected"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.chapterName);
                }
            }
        }
        else
        {
            // A live task replaces both the chapter's stored progress and status with its own.
            progress = task.progress;
            status = task.status;
            if (DebugConfig.DEBUG_FLAG)
            {
                // In debug builds the description follows the task status: 2 is labelled paused, 3
                // waiting, and any other value downloading.
                if (task.status == 2)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/paused"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.chapterName);
                }
                else if (task.status == 3)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/waiting"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.chapterName);
                }
                else
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/downloading"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.chapterName);
                }
            }
        }
        // Only the row whose id equals selectedChapterId is marked as being read; with the default
        // Integer.MIN_VALUE, normally no row is marked.
        if (chapter.chapterId == selectedChapterId)
        {
            cdv.setIsReading(true);
        }
        else
        {
            cdv.setIsReading(false);
        }
        // This runs after the status branches, so a selected row's debug description replaces the
        // one set above.
        if (DebugConfig.DEBUG_FLAG)
        {
            if (cdv.getSelected())
            {
                Util.setContentDesc(
                        cdv,
                        "chapter_item/selected"
                                + (chapter.isVip ? "/free" : "") + "/"
                                + chapter.chapterName);
            }
        }
        // All state reaches the view in one call; postInvalidate then asks for a redraw and may be
        // called from any thread.
        cdv.setData(status, progress, chapter.isVip, editMode,
                chapter.chapterName, showSelection);
        cdv.postInvalidate();
    }
}
