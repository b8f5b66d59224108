/*
 * Shows one book's comic chapter downloads as an expandable list with a downloading group and a
 * downloaded group, where each child row is one page of chapters, plus a three-button toolbar
 * whose actions depend on the NORMAL or EDIT mode. setData stores the chapter info lists and
 * rebuilds both groups: the downloading group from DownloadManager tasks, and the downloaded group
 * from the given items. It then expands the groups and refreshes the toolbar. Download events
 * either move a finished chapter between groups or update visible rows in place. Edit-mode
 * selection lives in CartoonSelectionUtils under one key and is cleared on every mode change.
 */
package cartoon;

import aa.BookOpener;
import reader.ChapterDownloadInfo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import ba.DownloadEvent;
import ba.DownloadManager;
import ba.DownloadTask;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.CartoonDownDetailListItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import task.DownloadState;

/**
 * 漫画下载界面
 */
public class CartoonDownloadPage extends CartoonPanelBase {
	/**
	 * Group type of the downloading section; because it is lower than TYPE_DOWNLOADED, addGroup
	 * sorts this group to position 0.
	 */
	public static final int TYPE_DOWNLOADING = 1;

	public static final int TYPE_DOWNLOADED = 2;

	public Context context;
	public Mode mode;
	/**
	 * 下载列表相关
	 */
	public View contentView;
	public ExpandableListView listView;
	public DownloadAdapter adapter;
	/**
	 * 底部栏相关
	 */
	public TextView editButton;
	public TextView batchButton;
	public TextView bottomButton;

	public String bookId;
	public List<ChapterDownloadInfo> downloadingInfos;
	public List<ChapterItem> downloadedItems;

	/**
	 * The mode is set before initView, because initView calls refreshToolbar, which reads it.
	 */
	public CartoonDownloadPage(Context context, String bookId) {
		this.mode = Mode.NORMAL;
		this.bookId = bookId;
		this.context = context;
		initView(context);
	}

	public View getView() {
		return contentView;
	}

	private void initView(Context context) {
		contentView = View.inflate(context, R.layout.cartoon_download_delete_layout, null);
		listView = (ExpandableListView) contentView.findViewById(R.id.cartoon_download_lv);
		adapter = new DownloadAdapter();
		listView.setAdapter(adapter);
		editButton = (TextView) contentView.findViewById(R.id.cartoon_download_edit);
		batchButton = (TextView) contentView.findViewById(R.id.cartoon_download_pause_all);
		bottomButton = (TextView) contentView.findViewById(R.id.cartoon_download_start_all);
		editButton.setOnClickListener(toolbarClickListener);
		batchButton.setOnClickListener(toolbarClickListener);
		bottomButton.setOnClickListener(toolbarClickListener);
		// Building both groups from empty lists here means both exist from construction on, and
		// nothing removes a group, so onDownloadEvent can look up either group without meeting a
		// missing one.
		setData(new ArrayList<ChapterDownloadInfo>(), new ArrayList<ChapterItem>());
		refreshToolbar();
	}

	/**
	 * Each group is a DownloadGroup, and each child is one page of its chapters, so child counts
	 * are page counts rather than chapter counts.
	 */
	public class DownloadAdapter extends BaseExpandableListAdapter {
		public ArrayList<DownloadGroup> groups;

		public DownloadAdapter() {
			groups = new ArrayList<DownloadGroup>();
		}

		private void addGroup(DownloadGroup group) {
			groups.add(group);
			// setData fills the downloaded group first, so without this sort it would sit at
			// position 0; sorting by type keeps downloading (1) above downloaded (2).
			Collections.sort(groups, new Comparator<DownloadGroup>() {
				public int compare(DownloadGroup lhs, DownloadGroup rhs) {
					return lhs.type > rhs.type ? 1 : -1;
				}
			});
		}

		@Override
		public DownloadGroup getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			DownloadGroup group = getGroup(groupPosition);
			return group == null ? 0 : group.getPageCount();
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			DownloadGroup group = getGroup(groupPosition);
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.cartoon_download_detail_label, null);
			}
			// The header shows the group's chapter count and the formatted sum of its chapter
			// sizes, using the downloaded or the downloading format string by type.
			String strFormat = APP.getString(R.string.chapter_downloading_size);
			String strFormat2 = APP.getString(R.string.chapter_downloaded_size);
			int count = group.getCount();
			String title = "";
			if (group.type == TYPE_DOWNLOADED) {
				title = String.format(strFormat2, count,
						BookOpener.formatSize(group.getTotalSize()));
			} else {
				title = String.format(strFormat, count,
						BookOpener.formatSize(group.getTotalSize()));
			}
			View line = convertView.findViewById(R.id.cartoon_download_label_line);
			TextView label = (TextView) convertView.findViewById(R.id.cartoon_download_label);
			// The divider is hidden at position 0 and shown at position 1, so it only appears
			// above the second group.
			line.setVisibility(groupPosition % 2 == 0 ? View.GONE : View.VISIBLE);
			label.setText(title);
			return convertView;
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			DownloadGroup group = getGroup(groupPosition);
			return group == null ? null : group.getPage(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View child = null;
			DownloadGroup group = getGroup(groupPosition);
			// The child is one page, a list of up to pageSize chapters from DownloadGroup.getPage.
			ArrayList<ChapterItem> stories = (ArrayList<ChapterItem>) getChild(groupPosition, childPosition);
			switch (group.type) {
			case TYPE_DOWNLOADED:
				child = createDownloadedView(group, stories, convertView);
				break;
			case TYPE_DOWNLOADING:
				child = createDownloadingView(group, stories, convertView);
				break;
			}
			// Loops over the list's visible children treat a non-null tag as marking such a page
			// row before they cast it to CartoonDownDetailListItem.
			child.setTag(group);
			return child;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * 获取所有分组的章节ID
		 */
		private ArrayList<Integer> getAllIds() {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			// Collects the ids from every group in group order, so the result mixes downloading
			// and downloaded chapters.
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				DownloadGroup group = getGroup(i);
				ids.addAll(group.getStoryIds());
			}
			return ids;
		}

		/**
		 * 获取所有分组的子项（页）总数
		 */
		private int getTotalChildCount() {
			int count = getGroupCount();
			int total = 0;
			for (int i = 0; i < count; i++) {
				total += getChildrenCount(i);
			}
			return total;
		}

		/**
		 * Returns the chapter count of the first group with this type, or 0 if none matches.
		 */
		private int getCountOfType(int type) {
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group.getCount();
				}
			}
			return 0;
		}

		private DownloadGroup getGroupByType(int type) {
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group;
				}
			}
			return null;
		}

		/**
		 * 获取下载中分组的ListView Item
		 */
		private CartoonDownDetailListItem createDownloadingView(DownloadGroup group, ArrayList<ChapterItem> stories,
				View convertView) {
			CartoonDownDetailListItem child = (CartoonDownDetailListItem) convertView;
			if (child == null) {
				child = new CartoonDownDetailListItem(context, childClickListener);
			}
			// Converted views are reused, so edit mode and the click listener are set again on
			// every bind, not only on creation.
			child.setEditMode(mode == Mode.EDIT);
			child.setChildClickListener(childClickListener);
			child.setChapters(stories);
			return child;
		}

		/**
		 * 获取已下载分组的Item
		 */
		private CartoonDownDetailListItem createDownloadedView(DownloadGroup group, ArrayList<ChapterItem> stories,
				View convertView) {
			CartoonDownDetailListItem child = (CartoonDownDetailListItem) convertView;
			if (child == null) {
				child = new CartoonDownDetailListItem(context, childClickListener);
			}
			child.setEditMode(mode == Mode.EDIT);
			child.setChildClickListener(childClickListener);
			child.setChapters(stories);
			return child;
		}

		/**
		 * 获取指定分类下的项目列表
		 */
		private ArrayList<ChapterItem> getStoriesByType(int type) {
			int count = getGroupCount();
			for (int i = 0; i < count; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group.getStories();
				}
			}
			return null;
		}

		/**
		 * 在所有分组中查找指定ID的项目，并移除
		 */
		private ChapterItem removeStory(int chapterId) {
			// Stops at the first group that held the chapter, so an id present in both groups is
			// removed from only one of them.
			for (int i = 0, count = getGroupCount(); i < count; i++) {
				DownloadGroup group = getGroup(i);
				ChapterItem story = group.removeStory(chapterId);
				if (story != null) {
					return story;
				}
			}
			return null;
		}
	}

	public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == editButton) {
				// Every click falls through to refreshToolbar below, so labels and enabled states
				// follow each action.
				setMode(mode == Mode.EDIT ? Mode.NORMAL : Mode.EDIT);
			} else if (v == batchButton) {
				onBatchButtonClicked();
			} else if (v == bottomButton) {
				onBottomButtonClicked();
			}
			refreshToolbar();
		}
	};

	/**
	 * 处理底部按钮的点击：普通状态下载全部（先给出网络提示），编辑状态删除选中的章节
	 */
	private void onBottomButtonClicked() {
		switch (mode) {
		case NORMAL:
			confirmDownloadAll();
			break;
		case EDIT:
			// The selected ids are copied into a new list before being handed to the dialog
			// callback.
			ArrayList<Integer> ids = CartoonSelectionUtils.getSelected("Cartoon_Download_Edit");
			showClearDialog(new ArrayList<Integer>(ids), false);
			break;
		}
	}

	private void showClearDialog(final ArrayList<Integer> ids, final boolean deleteAll) {
		String title = APP.getString(R.string.tanks_tip);
		// deleteAll only chooses the message text; both cases send message 201 with the ids when
		// confirmed, and the list itself is updated later through onItemsDeleted.
		String msg = deleteAll ? APP.getString(R.string.chapter_downloaded_clear_all)
				: APP.getString(R.string.chapter_downloaded_delete_all);
		APP.showDialog_custom(title, msg, R.array.alert_btn_d, new ListenerDialogEvent() {
			@Override
			public void onEvent(int which, Object data, Object extra, int flags) {
				boolean ok = (Boolean) data;
				if (ok) {
					APP.sendMessage(201, ids);
				}
			}
		}, false, null);
	}

	/**
	 * 处理批量按钮的点击：普通状态暂停全部，编辑状态清空全部
	 */
	private void onBatchButtonClicked() {
		switch (mode) {
		case NORMAL:
			// Pausing happens without a prompt; the visible rows are then refreshed below so they
			// show their new state.
			DownloadManager.getInstance().pauseAll(bookId);
			break;
		case EDIT:
			ArrayList<Integer> ids = adapter.getAllIds();
			showClearDialog(new ArrayList<Integer>(ids), true);
			break;
		}
		refreshListItems();
	}

	/**
	 * 确认下载全部章节
	 */
	private void confirmDownloadAll() {
		Activity activity = APP.getCurrActivity();
		// Both the positive and the neutral choice start every task of the book; negative and
		// dismiss do nothing, and having no network only shows a toast.
		CartoonSelectionUtils.NetAlertListener listener = new CartoonSelectionUtils.NetAlertListener() {
			public void onPositive() {
				DownloadManager.getInstance().startAll(bookId);
			}

			public void onNoNetwork() {
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onNegative() {
			}

			@Override
			public void onNeutral() {
				DownloadManager.getInstance().startAll(bookId);
			}

			@Override
			public void onDismiss() {
			}
		};
		CartoonSelectionUtils.showNetAlert(activity, R.array.cartoon_download_net_alert, listener,
				new Boolean[] { false, false, true });
	}

	/**
	 * 处理返回事件
	 * 
	 * @return 是否已处理
	 */
	public boolean handleBack() {
		// Back is consumed only in edit mode, where it returns to normal mode; in normal mode the
		// caller handles it.
		if (mode == Mode.EDIT) {
			setMode(Mode.NORMAL);
			refreshToolbar();
			return true;
		}
		return false;
	}

	private void openChapter(ChapterItem chapter) {
		String bookId = chapter.bookId;
		int chapterId = chapter.chapterId;
		String path = PATH.getChapterPath(bookId, String.valueOf(chapterId));
		// A chapter whose file already exists is opened directly after finishing the current
		// activity; otherwise a download is requested instead. bookId must be numeric, or parseInt
		// throws NumberFormatException.
		if (FILE.isExist(path)) {
			Activity activity = APP.getCurrActivity();
			if (activity != null) {
				activity.finish();
			}
			BookOpener.openBook(Integer.parseInt(bookId), chapterId, 1);
		} else {
			startDownload(chapter);
		}
	}

	public View.OnClickListener childClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The chapter is read from the view's tag under tag_key; views without one are
			// ignored.
			Object item = v.getTag(R.id.tag_key);
			if (item != null) {
				ChapterItem story = (ChapterItem) item;
				switch (mode) {
				case NORMAL:
					openChapter(story);
					break;
				case EDIT:
					toggleSelection(story);
					break;
				}
			}
		}
	};
	
	private void toggleSelection(ChapterItem story) {
		String key = "Cartoon_Download_Edit";
		if (CartoonSelectionUtils.isSelected(key, story.chapterId)) {
			CartoonSelectionUtils.unselect(key, Integer.valueOf(story.chapterId));
		} else {
			CartoonSelectionUtils.select(key, story.chapterId);
		}
		updateStoryButtonState();
		// Only visible rows are searched, and the loop stops at the first row that reports it
		// holds the chapter, since each chapter sits on one page.
		for (int i = 0, count = listView.getChildCount(); i < count; i++) {
			View child = listView.getChildAt(i);
			if (child.getTag() != null) {
				CartoonDownDetailListItem listItem = (CartoonDownDetailListItem) child;
				if (listItem.updateSelection(story.chapterId)) {
					break;
				}
			}
		}
		CartoonSelectionUtils.getSelected(key);
	}
	
	private void startDownload(final ChapterItem chapter) {
		DownloadManager manager = DownloadManager.getInstance();
		DownloadState state = manager.getTaskState(chapter.bookId, chapter.chapterId);
		// Nothing happens when the manager knows no task for the chapter. Statuses 0, 2 and 3 go
		// through the network alert first, and any other status starts at once.
		if (state != null) {
			int status = state.status;
			if (status != 0 && status != 2 && status != 3) {
				manager.startDownload(chapter.bookId, chapter.chapterId);
			} else {
				// As in confirmDownloadAll, positive and neutral both start this chapter, while
				// negative and dismiss leave it alone.
				CartoonSelectionUtils.NetAlertListener listener = new CartoonSelectionUtils.NetAlertListener() {
					public void onNoNetwork() {
						APP.showToast(R.string.cartoon_download_network_prompt);
					}

					@Override
					public void onNegative() {
					}

					@Override
					public void onNeutral() {
						DownloadManager manager = DownloadManager.getInstance();
						manager.startDownload(chapter.bookId, chapter.chapterId);
					}

					@Override
					public void onDismiss() {
					}

					@Override
					public void onPositive() {
						DownloadManager manager = DownloadManager.getInstance();
						manager.startDownload(chapter.bookId, chapter.chapterId);
					}
				};
				CartoonSelectionUtils.showNetAlert(APP.getCurrActivity(), R.array.cartoon_download_net_alert, listener,
						new Boolean[] { false, false, true });
			}
		}
	}

	/**
	 * 填充下载中分组的数据列表
	 */
	private void fillDownloadingGroup() {
		int groupCount = adapter.getGroupCount();
		DownloadGroup downloadingGroup = null;
		// The existing group object is reused, so its position in the adapter stays the same
		// across refreshes.
		for (int i = 0; i < groupCount; i++) {
			DownloadGroup group = adapter.getGroup(i);
			if (group.type == TYPE_DOWNLOADING) {
				downloadingGroup = group;
			}
		}
		if (downloadingGroup == null) {
			downloadingGroup = new DownloadGroup(TYPE_DOWNLOADING);
			adapter.addGroup(downloadingGroup);
		}
		DownloadManager downloadManager = DownloadManager.getInstance();
		downloadManager.loadTasks(bookId);
		// The task list is read after loadTasks is called, so the rows shown come from the
		// manager's state after this reload.
		ArrayList<DownloadTask> list = downloadManager.getTasks(bookId);
		downloadingGroup.clear();
		int count = list == null ? 0 : list.size();
		for (int i = 0; i < count; i++) {
			ChapterItem story = new ChapterItem();
			DownloadTask task = list.get(i);
			story.chapterId = task.chapterId;
			story.bookId = task.bookId;
			// The title defaults to a string formatted from the chapter id; a matching
			// ChapterDownloadInfo replaces it with the chapter name and supplies the size. For
			// example, task 12 with info {12, name, 3000} gets that name and size 3000.
			story.title = String.format(
					APP.getString(R.string.cartoon_read_bookmark_chapter), task.chapterId);
			int infoCount = downloadingInfos == null ? 0 : downloadingInfos.size();
			for (int j = 0; j < infoCount; j++) {
				ChapterDownloadInfo info = downloadingInfos.get(j);
				if (task.chapterId == info.chapterId) {
					story.size = info.size;
					story.title = info.chapterName;
					break;
				}
			}
			// addStory drops a task whose chapterId is already in the group.
			downloadingGroup.addStory(story);
		}
	}

	/**
	 * 填充已下载的数据列表
	 */
	private void fillDownloadedGroup() {
		int groupCount = adapter.getGroupCount();
		DownloadGroup downloadedGroup = null;
		for (int i = 0; i < groupCount; i++) {
			DownloadGroup group = adapter.getGroup(i);
			if (group.type == TYPE_DOWNLOADED) {
				downloadedGroup = group;
			}
		}
		if (downloadedGroup == null) {
			downloadedGroup = new DownloadGroup(TYPE_DOWNLOADED);
			adapter.addGroup(downloadedGroup);
		}
		// Items are added in the given order without sorting; only chapters moved in by
		// onDownloadEvent trigger a sort.
		downloadedGroup.clear();
		int count = downloadedItems == null ? 0 : downloadedItems.size();
		for (int i = 0; i < count; i++) {
			downloadedGroup.addStory(downloadedItems.get(i));
		}
	}

	@Override
	public void onDownloadEvent(DownloadEvent event) {
		// Status 4 moves the chapter from the downloading group to the downloaded group and
		// redraws the list; an id not found in the downloading group changes nothing.
		if (event.state.status == 4) {
			DownloadGroup downloadingGroup = adapter.getGroupByType(TYPE_DOWNLOADING);
			DownloadGroup downloadedGroup = adapter.getGroupByType(TYPE_DOWNLOADED);
			ChapterItem story = downloadingGroup.removeStory(event.chapterId);
			if (story != null) {
				downloadedGroup.addStory(story);
				// Sorting after each insert keeps the downloaded group in ascending chapterId
				// order, for example 3 then 7 when 3 arrives after 7.
				downloadedGroup.sortStories();
				refreshToolbar();
				adapter.notifyDataSetChanged();
			}
		} else {
			// Any other status is pushed into the first visible row that holds the chapter,
			// without rebuilding the adapter.
			for (int i = 0, count = listView.getChildCount(); i < count; i++) {
				View child = listView.getChildAt(i);
				if (child.getTag() != null) {
					CartoonDownDetailListItem listItem = (CartoonDownDetailListItem) child;
					if (listItem.updateState(event.chapterId, event.state)) {
						break;
					}
				}
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDownloadingChanged() {
		// Only the downloading group is rebuilt here; the downloaded group keeps its items.
		fillDownloadingGroup();
		refreshToolbar();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemsDeleted(ArrayList<Integer> downloadItems) {
		int count = downloadItems == null ? 0 : downloadItems.size();
		for (int i = 0; i < count; i++) {
			int chapterId = downloadItems.get(i);
			// Each id is removed from whichever group holds it first; ids found in neither group
			// are skipped.
			adapter.removeStory(chapterId);
		}
		adapter.notifyDataSetChanged();
		refreshToolbar();
		// Returning to normal mode also clears the edit selection, since setMode always clears it.
		setMode(Mode.NORMAL);
	}

	@Override
	public void setData(List downloadingList, List downloadedList) {
		this.downloadingInfos = downloadingList;
		this.downloadedItems = downloadedList;
		// The downloaded group is filled first, but addGroup's sort still places the downloading
		// group at position 0.
		fillDownloadedGroup();
		fillDownloadingGroup();
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			// Every group is expanded, so all page rows are visible after each data load.
			listView.expandGroup(i);
		}
		refreshToolbar();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setMode(Mode mode) {
		// The selection is cleared on every call, even when the mode does not change.
		CartoonSelectionUtils.clearSelection("Cartoon_Download_Edit");
		switch (mode) {
		case NORMAL:
			this.mode = Mode.NORMAL;
			break;
		case EDIT:
			this.mode = Mode.EDIT;
			break;
		}
		refreshListItems();
		refreshToolbar();
	}

	/**
	 * 根据选中数量更新底部按钮状态
	 */
	private void updateStoryButtonState() {
		ArrayList<Integer> ids = CartoonSelectionUtils.getSelected("Cartoon_Download_Edit");
		int selectCount = ids == null ? 0 : ids.size();
		bottomButton.setEnabled(selectCount > 0);
	}

	@Override
	public void refreshToolbar() {
		if (mode == Mode.EDIT) {
			editButton.setText(R.string.plugin_finish);
			batchButton.setText(R.string.bookshelf_dialog_deleteAll_book_title);
			bottomButton.setText(R.string.bookshelf_dialog_delete_book_title);
			// In edit mode, clear-all and done need at least one page in any group, and delete
			// needs at least one selected chapter.
			boolean has = adapter.getTotalChildCount() > 0;
			editButton.setEnabled(has);
			batchButton.setEnabled(has);
			ArrayList<Integer> ids = CartoonSelectionUtils.getSelected("Cartoon_Download_Edit");
			int selected = ids == null ? 0 : ids.size();
			bottomButton.setEnabled(selected > 0);
		} else {
			editButton.setText(R.string.cloud_my_notebook_eidt);
			batchButton.setText(R.string.chapter_downloaded_pause_all);
			bottomButton.setText(R.string.chapter_downloaded_start_all);
			// In normal mode, pause-all and start-all need a chapter in the downloading group,
			// while edit needs any page.
			boolean has = adapter.getCountOfType(TYPE_DOWNLOADING) > 0;
			editButton.setEnabled(adapter.getTotalChildCount() > 0);
			batchButton.setEnabled(has);
			bottomButton.setEnabled(has);
		}

		View parent = (View) editButton.getParent();
		int totalCount = adapter.getTotalChildCount();
		LinearLayout loadingAnim = (LinearLayout) contentView.findViewById(R.id.layout_loading_anim);
		ImageView loadingImg = (ImageView) loadingAnim.findViewById(R.id.loading_anim_image);
		TextView loadingTxt = (TextView) loadingAnim.findViewById(R.id.loading_anim_txt);
		// With no pages in any group, the list and the toolbar row are hidden and the empty prompt
		// image and text are shown in their place.
		if (totalCount > 0) {
			parent.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			loadingImg.setVisibility(View.GONE);
			loadingTxt.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			parent.setVisibility(View.GONE);
			loadingImg.setVisibility(View.VISIBLE);
			loadingImg.setImageResource(R.drawable.cartoon_chapter_error_prompt);
			loadingTxt.setText(R.string.market_not_data_msg);
			loadingTxt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshListItems() {
		// Only rows currently on screen are updated; off-screen rows get the mode when they are
		// next bound in the adapter.
		for (int i = 0, count = listView.getChildCount(); i < count; i++) {
			View child = listView.getChildAt(i);
			if (child.getTag() != null) {
				CartoonDownDetailListItem childList = (CartoonDownDetailListItem) child;
				childList.setEditMode(mode == Mode.EDIT);
				childList.refresh();
			}
		}
	}

	public ArrayList<Integer> getSelectedIds() {
		return adapter.getAllIds();
	}

}
