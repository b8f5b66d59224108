/*
 * Shows the user's cloud notebooks in a list, loading them through CloudSyncManager 800 ms after
 * creation while a cancellable loading dialog is up. The load callbacks post their view changes to
 * mHandler. A non-empty result fills the adapter, while a null or empty one shows the no-notes
 * state. An error shows a toast and a retry view that reposts the same load task. Tapping a
 * notebook saves the scroll position and opens ActivityBookNoteList with request code 5. A
 * returned result with code 5 carries the updated NoteBook, which is merged into the adapter
 * before the saved position is restored. Both load outcomes send message 4 to mHandler.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyHistoryNoteContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryNotePage;
import com.torbedor.read.kt.view.NoDataView;

import ea.CloudSyncManager;

import app.cloudlist.CloudNoteBookAdapter;

import cloud.NoteBook;
import bean.OnCloudListener;

import java.util.ArrayList;

import li.StatisticsTracker;

import app.listener.ProgressDialogListener;

public class ActivityMyCloudNoteList extends ActivityBase {
	public ZYTitleBar titleBar;
	public CloudNoteBookAdapter adapter;
	public ListView noteList;
	/**
	 * Set in openNoteBook just before leaving, and reapplied in onActivityResult so the list comes
	 * back to the same place.
	 */
	public int firstVisibleIndex;
	public LinearLayout loadingLayout;
	public View loadingProgress;
	public NoDataView noDataView;
	public TextView textView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 5 with data is acted on. The "NoteBook" extra goes straight to
		// updateItem, and if the adapter is then empty, passing null to showNotes switches to the
		// no-notes state.
		if (resultCode == 5) {
			if (data != null) {
				NoteBook book = (NoteBook)data
						.getSerializableExtra("NoteBook");
				adapter.updateItem(book);
				adapter.notifyDataSetChanged();
				noteList.setSelection(firstVisibleIndex);
				if(adapter.getCount() == 0){
					showNotes((ArrayList<NoteBook>)null);
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloud_my_note_book);
		noteList = (ListView)findViewById(R.id.cloudNoteBookList);
		titleBar = (ZYTitleBar)findViewById(R.id.cloud_titleBar);
		titleBar.setTitleText(R.string.cloud_my_notebook);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

		noDataView = (NoDataView)findViewById(R.id.no_data_view);
		loadingLayout = (LinearLayout)findViewById(R.id.layout_loading_anim);
		// Hiding the image and text leaves loadingProgress as the only thing that can show inside
		// loadingLayout.
		findViewById(R.id.loading_anim_image).setVisibility(View.GONE);
		findViewById(R.id.loading_anim_txt).setVisibility(View.GONE);
		loadingProgress = findViewById(R.id.loading_progress);
		init();
		BEvent.event("uc01");
	}
	
	
	private void init(){
		// During the first load the layout stays hidden and the dialog stands in for it.
		// Cancelling the dialog asks the sync manager to stop.
		hideLoadingLayout();
		APP.showLoadingDialog(getString(R.string.cloud_load_my_notebook), new ProgressDialogListener() {
			
			@Override
			public void onCancel(Object v) {
				CloudSyncManager.getInstance().cancel();
			}
		}, null);
		
		adapter = new CloudNoteBookAdapter(getApplicationContext());
		noteList.setAdapter(adapter);
		adapter.setListener(new CloudNoteBookAdapter.OnNoteClickListener() {
			
			@Override
			public void onItemClick(NoteBook book) {
				StatisticsTracker.track(new ClickMyHistoryNoteContent(book.bookId, adapter.positionOf(book)));
				openNoteBook(book);
			}
		});

		// The first load runs 800 ms later through mHandler, not inline. A retry posts the same
		// task with no delay.
		mHandler.postDelayed(loadNotesTask, 800);
	}


	private void hideLoadingLayout() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Called only from the retry listener. It shows loadingLayout with its progress indicator
	 * while the reload runs, and a later success hides the layout again.
	 */
	private void showContentState() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}

	private void showNetworkErrorState() {
		loadingLayout.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		// Each error sets a fresh retry listener. The reload is posted before the loading state is
		// shown, so it starts on a later pass of the handler.
		noDataView.setOnRetryListener(v-> {
			mHandler.post(loadNotesTask);
			showContentState();
		});
	}

	public Runnable loadNotesTask = new Runnable() {

		@Override
		public void run() {
			// View changes in these callbacks go through mHandler.post instead of being made
			// directly. showNotes posts its own work as well.
			CloudSyncManager.getInstance().loadNoteBooks(new OnCloudListener() {
				
				@Override
				public void onSuccess(ArrayList books) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							hideLoadingLayout();
						}
					});
					// The raw ArrayList is passed on unchecked, so its items must be NoteBook
					// objects for the adapter.
					showNotes(books);
					mHandler.sendEmptyMessage(4);
				}

				@Override
				public void onError(int requestType) {
					APP.showToast(R.string.tip_net_error);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							showNetworkErrorState();
							doNothing();
						}
					});
					mHandler.sendEmptyMessage(4);
				}

				@Override
				public void onResult(ArrayList result) {
					// The note book list answers through onSuccess only.
				}
				
			});

		}
	};
	
	
	private void doNothing(){
		
	}
	private void openNoteBook(NoteBook book){
		BEvent.event("uc0101", book.bookId);
		// Captured before starting the next screen so that onActivityResult can scroll back to
		// this row.
		firstVisibleIndex = noteList.getFirstVisiblePosition();
		Intent i = new Intent(this, ActivityBookNoteList.class);
		i.putExtra("NoteBook", book);
		// Request code 5 matches the result code that onActivityResult looks for. The transition
		// is applied right after the start call.
		startActivityForResultLogged(this, i, 5);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}


	@Override
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen("ActivityMyCloudNoteList");
		StatisticsTracker.track(new EnterMyHistoryNotePage());
	}

	/**
	 * books == null and an empty list both give size 0. For example, the null passed from
	 * onActivityResult hides the list and shows the no-notes drawable and text. A non-empty list
	 * is handed to adapter.addItems and made visible.
	 */
	private void showNotes(final ArrayList<NoteBook> books) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				int size = books == null ? 0 : books.size();
				if(size == 0){
					noteList.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					noDataView.showState(getDrawable(R.drawable.no_data_note), APP.getString(R.string.you_dont_have_notes_yet), 0.66f,null,false,null);
				} else {
					noDataView.setVisibility(View.GONE);
					noteList.setVisibility(View.VISIBLE);
					adapter.addItems(books);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	// Logs the call, then starts the activity if an intent is given
	public static void startActivityForResultLogged(FragmentActivityBase activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		// With a null intent only the log line is written, and nothing starts, so no result comes
		// back.
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
	
}
