package cartoon;

import model.DownloadChapter;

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

import debug.AutoTest;

import app.http.DownloadProgress;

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
    public SparseArray<DownloadChapter> downloadMap;

    /**
     * 是否显示选择状态
     */
    public boolean showSelection;

    public List<DownloadChapter> chapters;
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
     * A null list becomes an empty list. The ID map is rebuilt from scratch, and with duplicate
     * chapterIds the last one wins.
     */
    public void setData(List<DownloadChapter> chapters)
    {
        this.chapters = chapters;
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
            downloadMap.clear();
        }
        for (DownloadChapter chapter : this.chapters)
        {
            downloadMap.put(chapter.chapterId,
                    chapter);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clears the caller-supplied list in place and does not notify the list view.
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
    public DownloadChapter getItem(int pos)
    {
        // This would throw if chapters were null, that is, before setData has been called.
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

    public List<DownloadChapter> getData()
    {
        return chapters;
    }

    public DownloadChapter getChapterById(int updateChapterId)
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
        }
        DownloadChapter chapter = chapters.get(pos);
        bindView((CartoonDownloadView) convertView, chapter, chapter.downloadTask);
        // Row height is fixed at 45dp, and new layout params are set on every bind.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
        convertView.setTag(R.id.tag_key, chapter);
        return convertView;
    }

    /**
     * Status priority: downloaded gives 4; with no task, paused gives 2 and otherwise 0; with an
     * active task, the task's own status and progress replace the chapter's.
     */
    public void bindView(CartoonDownloadView cdv, DownloadChapter chapter,
                         DownloadProgress task)
    {
        int status = 0;
        double progress = chapter.downloadProgress;
        // Selection is always read from CHAPTER_EDIT_KEY, whatever the edit mode.
        cdv.setSelected(CartoonSelectionUtils.isSelected(
                CartoonSelectionUtils.CHAPTER_EDIT_KEY, chapter.chapterId));
        if (chapter.isDownloaded())
        {
            status = 4;
            if (AutoTest.enabled)
            {
                Util.setContentDesc(
                        cdv,
                        "chapter_item/downloaded"
                                + (chapter.isVip ? "/free" : "") + "/"
                                + chapter.name);
            }
        }
        else if (task == null)
        {
            if (chapter.isPaused())
            {
                status = 2;
                if (AutoTest.enabled)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/paused"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.name);
                }
            }
            else
            {
                if (AutoTest.enabled)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/unselected"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.name);
                }
            }
        }
        else
        {
            progress = task.getProgressValue();
            status = task.status;
            if (AutoTest.enabled)
            {
                if (task.status == 2)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/paused"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.name);
                }
                else if (task.status == 3)
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/waiting"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.name);
                }
                else
                {
                    Util.setContentDesc(
                            cdv,
                            "chapter_item/downloading"
                                    + (chapter.isVip ? "/free" : "") + "/"
                                    + chapter.name);
                }
            }
        }
        if (chapter.chapterId == selectedChapterId)
        {
            cdv.setIsReading(true);
        }
        else
        {
            cdv.setIsReading(false);
        }
        // For automated tests, a selected row's description replaces the status description set
        // above.
        if (AutoTest.enabled)
        {
            if (cdv.getSelected())
            {
                Util.setContentDesc(
                        cdv,
                        "chapter_item/selected"
                                + (chapter.isVip ? "/free" : "") + "/"
                                + chapter.name);
            }
        }
        cdv.updateView(status, progress, chapter.isVip, editMode,
                chapter.name, showSelection);
        cdv.postInvalidate();
    }
}
