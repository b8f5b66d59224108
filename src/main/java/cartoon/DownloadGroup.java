/*
 * Holds the chapters of one list section, identified by type, and splits them into pages of
 * pageSize items for the adapter's child rows. Chapters are kept unique by chapterId, with removal
 * by id returning the removed item. For example, 25 chapters with pageSize 10 give 3 pages, and
 * page 2 holds items 20 to 24.
 */
package cartoon;

import aa.BookOpener;
import com.torbedor.iReader.JNI.parser.ChapterItem;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DownloadGroup {
	public int type;
	
	/**
	 * 每页的项目数
	 */
	public final int pageSize = BookOpener
			.getPageSize(APP.getAppContext()); 
	
	public ArrayList<ChapterItem> stories;
	
	public DownloadGroup(int type) {
		this.type = type;
		stories = new ArrayList<ChapterItem>();
	}
	
	public void clear() {
		stories.clear();
	}
	
	public long getTotalSize() {
		int count = stories == null ? 0 : stories.size();
		long total = 0;
		for (int i = 0; i < count; i++) {
			// Sizes are summed into a long so a large total does not overflow an int.
			total += stories.get(i).size;
		}
		return total;
	}
	
	public int getCount() {
		return stories.size();
	}
	
	public void sortStories() {
		// Lists of one item or fewer are left as they are.
		if (stories.size() > 1) {
			Collections.sort(stories, new Comparator<ChapterItem>() {
				public int compare(ChapterItem lhs, ChapterItem rhs) {
					return lhs.chapterId > rhs.chapterId ? 1 : -1;
				};
			});
		}
	}
	
	public ArrayList<ChapterItem> getStories() {
		return stories;
	}
	
	public ArrayList<Integer> getStoryIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			ids.add(stories.get(i).chapterId);
		}
		return ids;
	}

	/**
	 * 获取页数
	 */
	public int getPageCount() {
		// Rounds up: 20 chapters with pageSize 10 give 2 pages, and 21 give 3.
		boolean remain = stories.size() % pageSize != 0;
		return stories.size() / pageSize + (remain ? 1 : 0);
	}

	/**
	 * 添加一个项
	 */
	public void addStory(ChapterItem story) {
		boolean contains = false;
		// A chapter whose chapterId is already present is ignored, so repeated fills do not
		// duplicate rows.
		for (int i = 0, size = stories.size(); i < size; i++) {
			if (stories.get(i).chapterId == story.chapterId) {
				contains = true;
				break;
			}
		}
		if (!contains) {
			stories.add(story);
		}
	}

	/**
	 * 从分组中移除指定的story
	 */
	public ChapterItem removeStory(int chapterId) {
		boolean contains = false;
		int index = 0;
		// Only the first matching chapterId is removed, and null is returned when there is none.
		for (int i = 0, size = stories.size(); i < size; i++) {
			if (stories.get(i).chapterId == chapterId) {
				index = i;
				contains = true;
				break;
			}
		}
		if (contains) {
			return stories.remove(index);
		} else {
			return null;
		}
	}

	/**
	 * 获取指定索引的页数据
	 */
	public ArrayList<ChapterItem> getPage(int index) {
		int size = stories.size();
		int start = index * pageSize;
		int nextStart = start + pageSize;
		ArrayList<ChapterItem> rlt = new ArrayList<ChapterItem>();
		// The loop stops at the page end or the list end, so the last page may be short and a page
		// past the end is empty.
		while (start < nextStart && start < size) {
			rlt.add(stories.get(start));
			start++;
		}
		return rlt;
	}
}
