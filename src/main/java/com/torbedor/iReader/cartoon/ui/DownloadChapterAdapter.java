/*
 * Backs a chapter list on a download screen, drawing each chapter as a CartoonDownloadView.
 * setChapters installs the list and indexes it by chapter id in a SparseArray for getChapterById.
 * getView then runs bindChapterView, which combines local file presence, the chapter's payInfo
 * download record, selection state and the edit, checkable and reading-chapter flags into the
 * view's displayed state. The flag setters do not refresh the list themselves, so their effect
 * shows on the next rebind.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.DebugConfig;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载页面章节列表Adapter
 */
public class DownloadChapterAdapter extends BaseAdapter
{
	private Context context;
	private List<ChapterInfo> chapters;
	private boolean editMode;
	private boolean checkable;
	/**
	 * Starts at Integer.MIN_VALUE so that no chapter is marked as being read until
	 * setReadingChapterId runs.
	 */
	private int readingChapterId = Integer.MIN_VALUE;
	/**
	 * Index of chapters by chapterId; when ids repeat, the later chapter in the list replaces the
	 * earlier one.
	 */
	private SparseArray<ChapterInfo> chapterMap;
	
	public DownloadChapterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return getChapterAt(position);
	}

	@Override
	public long getItemId(int position){
		// Reads chapters directly, so setChapters must have run before this is called.
		if(position < 0 || position >= chapters.size())
			return 0;
		
		return chapters.get(position).chapterId;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartoonDownloadView cdp = null;
		if(convertView == null)
			cdp = new CartoonDownloadView(context);
		else 
			cdp = (CartoonDownloadView)convertView;
		
		ChapterInfo chapter = chapters.get(position);
		bindChapterView(cdp, chapter, chapter.payInfo);
		
		//设置高度
		cdp.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
		cdp.setTag(R.id.tag_key, chapter);
		return cdp;
	}
	
	public void setEditMode(boolean isEdit){
		this.editMode = isEdit;
	}
	
	public void setCheckable(boolean checkable){
		this.checkable = checkable;
	}
	
	public void setReadingChapterId(int readingChapterId){
		this.readingChapterId = readingChapterId;
	}
	
	public void setChapters(List<ChapterInfo> chapters) {
		this.chapters = chapters;
		// The list is kept by reference, not copied, so clear() also empties the caller's list; a
		// null list becomes an empty one.
		if(this.chapters == null)
			this.chapters = new ArrayList<ChapterInfo>();
		
		// The map is reused across calls and cleared so that ids from the previous list do not
		// linger.
		if(chapterMap == null)
			chapterMap = new SparseArray<ChapterInfo>();
		else 
			chapterMap.clear();
		
		for (ChapterInfo chapter : this.chapters) {
			chapterMap.put(chapter.chapterId, chapter);
		}
		
		notifyDataSetChanged();
	}

	public List<ChapterInfo> getChapters() {
		return chapters;
	}

	public ChapterInfo getChapterById(int chapterId) {
		if(chapterMap != null)
			return chapterMap.get(chapterId);
		
		return null;
	}
	
	/**
	 * 根据索引号获得相应索引对象
	 */
	public ChapterInfo getChapterAt(int index){
		if(index < 0 || index >= chapters.size())
			return null;
		
		return chapters.get(index);
	}
	
	protected void bindChapterView(final CartoonDownloadView cdp, ChapterInfo ci,
								 DownloadInfo downloadInfo) 
	{
		int downloadState;
		double progress = ci.progress;
		// Selection comes from CartoonSelectionManager under the edit key, not from this adapter.
		cdp.setSelected(CartoonSelectionManager.containsSelection("Cartoon_Chapter_Edit", ci.chapterId));
		
		// A prepared local file wins over any download record. Otherwise the state is 2 if the
		// chapter URL is valid and 0 if not, and when a record exists its own state and progress
		// are used; the debug labels call 2 paused and 3 waiting.
		if (ci.prepareLocalFile()){
			downloadState = 4;
			if(DebugConfig.DEBUG_FLAG)
				Util.setContentDesc(cdp, "chapter_item/downloaded" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
		} 
		else if(downloadInfo == null){
			if (ci.isUrlValid()){
				if(DebugConfig.DEBUG_FLAG)
					Util.setContentDesc(cdp, "chapter_item/paused" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
				downloadState = 2;
			}
			else{
				if(DebugConfig.DEBUG_FLAG)
					Util.setContentDesc(cdp, "chapter_item/unselected" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
				downloadState = 0;
			}
		}
		else {
			progress = downloadInfo.getProgress();
			downloadState = downloadInfo.state;
			if(DebugConfig.DEBUG_FLAG){
				if(downloadState == 2){
					Util.setContentDesc(cdp, "chapter_item/paused" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
				}
				else if(downloadState == 3){
					Util.setContentDesc(cdp, "chapter_item/waiting" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
				}
				else {
					Util.setContentDesc(cdp, "chapter_item/downloading" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
				}
			}
		}
		
		// Both branches set the flag because views are recycled and may still carry the previous
		// row's reading mark.
		if(ci.chapterId == readingChapterId){
			cdp.setIsReading(true);
		}
		else{
			cdp.setIsReading(false);
		}
		
		// Set last so that the selected label replaces any state label written above.
		if(DebugConfig.DEBUG_FLAG && cdp.getSelected()){
			Util.setContentDesc(cdp, "chapter_item/selected" + (ci.isFree ? "/free" : "") + "/" + ci.chapterName);
		}
		
		cdp.setDownloadState(downloadState, progress, ci.isFree, editMode, ci.chapterName, checkable);
		// postInvalidate schedules the redraw on the UI thread's next pass.
		cdp.postInvalidate();
	}
	
	public void clear(){
		if(chapterMap != null)
			chapterMap.clear();
		if(chapters != null)
			chapters.clear();
	}
	
}
