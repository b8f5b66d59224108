/*
 * List adapter for a cartoon's chapters. It inflates one row per ChapterInfo, tags the row with
 * its chapter, and colours the title and status icon by a derived download state. setChapters
 * swaps the backing list and redraws, while setCurrentChapterId only stores the id, so the
 * highlight changes on the next redraw.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.read.BuildConfig;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import downloader.DownloadInfo;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setChapters and returned as is by getChapters. It starts as an empty
     * list, so getCount is 0 before data arrives.
     */
    private List<ChapterInfo> chapters;
    private int currentChapterId;
    private Context context;


    @Override
    public Object getItem(int position) {
        return getChapter(position);
    }

    public ChapterListAdapter(Context context, int i) {
        this.context = context;
        this.currentChapterId = i;
        chapters = new ArrayList<>();
    }


    public void setCurrentChapterId(int id) {
        currentChapterId = id;
    }

    public void setChapters(List<ChapterInfo> list) {
        this.chapters = list;
        notifyDataSetChanged();
    }

    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    /**
     * The index must lie in 0..size-1, or List.get throws.
     */
    public ChapterInfo getChapter(int i) {
        return chapters.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ChapterInfo chapterInfo = getChapter(i);
        if (view == null) {
            // Recycled rows are reused and only rebound, so bindChapterView must set every visual
            // property each time.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(
                    R.layout.cartoon_chapter_item, null);
        }
        view.setTag(R.id.tag_key, chapterInfo);
        // getView passes null download info, so here the state is 4 for a prepared local file,
        // otherwise 2 or 0 from URL validity.
        bindChapterView(view, chapterInfo,
                null);
        return view;
    }

    public void bindChapterView(View view, ChapterInfo chapterInfo, DownloadInfo downloadInfo) {
        // State 4 is chosen whenever prepareLocalFile succeeds. Without download info the state is
        // 2 for a valid URL and 0 otherwise; with download info, its status is taken unchanged.
        int state;
        if (chapterInfo.prepareLocalFile()) {
            state = 4;
        } else if (downloadInfo == null) {
            state = chapterInfo.isUrlValid() ? 2 : 0;
        } else {
            state = downloadInfo.status;

        }
        ViewGroup cartoonChapterFront = (ViewGroup) view;

        TextView chapterDesc = (TextView) cartoonChapterFront
                .findViewById(R.id.cartoon_chapter_id_txt);
        ImageView downloadState = (ImageView) cartoonChapterFront.findViewById(R.id.cartoon_chapter_id_image);

        // The current chapter's colour wins over the state; for example, a current chapter in
        // state 4 still gets md_text_color.
        if (chapterInfo.chapterId == currentChapterId) {
            chapterDesc.setTextColor(context.getResources().getColor(R.color.md_text_color));
        } else if (state == 4) {
            chapterDesc.setTextColor(context.getResources().getColor(R.color.color_cloud_note_mark));
        } else {
            chapterDesc.setTextColor(context.getResources().getColor(R.color.cartoon_bookmark_page));
        }

        // The downloading icon shows for any state other than 4 and 0, such as 2 from a valid URL.
        // Otherwise the image is set to transparent, so a recycled row loses its old icon.
        if (!(state == 4 || state == 0)) {
            downloadState.setImageResource(R.drawable.cartoon_chapter_downloading);
        } else {
            downloadState.setImageResource(R.color.transparent);
        }

        chapterDesc.setText(chapterInfo.chapterName);
        // Only in debug builds is the content description set, with "/free" added for free
        // chapters.
        if (BuildConfig.DEBUG_FLAG) {
            chapterDesc.setContentDescription(
                    "chapter_item" + (chapterInfo.freeChapter ? "/free" : ""));
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return (long) i;
    }
}
