/*
 * A ListView that draws a pinned date label across its top for the note at the first visible
 * position, with the date formatted from that note's style field by Util.getyyyy_MM_dd. The first
 * child tagged with a NoteListAdapter.LabelHolder sets the label height. When that child's top
 * lies between 0 and that height, the label is shifted up by the overlap. The adapter must be a
 * NoteListAdapter and its items BookHighLight objects; an exception only prints a stack trace and
 * skips the label for that frame.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.cloudlist.NoteListAdapter;

public class NoteListView extends ListView {
	
	public NoteListView(Context context) {
		super(context);
		initView(context);
	}

	public NoteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public NoteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LayoutInflater inflater = null;
	public NoteListAdapter adapter;
	public View labelView;
	public TextView dateText;
	public BookHighLight note;
	/**
	 * labelBottom holds the right edge, and labelBottomY the bottom edge.
	 */
	public int labelTop, labelBottom, labelLeft, labelBottomY;
	public int stickyOffset;
	/**
	 * Starts at -1 and keeps its last value on frames where no LabelHolder child is visible.
	 */
	public int labelHeight = -1;
	public int firstChildTop;
	private void initView(Context context){
		inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		labelView = inflater.inflate(R.layout.cloud_note_book_list_item_label, null);
		dateText = (TextView)labelView.findViewById(R.id.cloudnoteDate);
	}
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		int count = getChildCount();
		// With one child or fewer, no label is drawn.
		if(count <= 1) return;
		
		try{
			
			adapter = (NoteListAdapter)getAdapter();
			int firstVisiblePosition = getFirstVisiblePosition();
			View stickerView = null;
			note = (BookHighLight) adapter.getItem(firstVisiblePosition);
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if(child.getTag() instanceof NoteListAdapter.LabelHolder){
					labelHeight = child.getMeasuredHeight();
					stickerView = child;
					break;
				}
			}

			// The list's own getLeft() and getTop() are added to the padding offsets, so the
			// bounds include the list's position within its parent.
			labelLeft = getLeft() + getLeftPaddingOffset();
			labelTop = getTop() + getTopPaddingOffset();
			labelBottom = this.getRight() - this.getRightPaddingOffset();
			labelBottomY = labelTop + labelHeight;
			stickyOffset = 0;
			firstChildTop = 0;
			if (stickerView != null) {
				firstChildTop = stickerView.getTop();
			}
			// For example, labelHeight 50 and a label row whose top is at 20 give stickyOffset 20
			// - 50 = -30, so the pinned label is drawn 30 px higher.
			if (firstChildTop > 0 && firstChildTop < labelHeight) {
				stickyOffset = firstChildTop - labelHeight;
			}
			if (note != null) {
				dateText.setText(Util.getyyyy_MM_dd(note.style));
			}
			// At the top of the list, with the label row still below the edge, no pinned copy is
			// drawn.
			if (firstVisiblePosition == 0 && firstChildTop > 0) {

			} else {
				labelView.measure(View.MeasureSpec.makeMeasureSpec(labelBottom - labelLeft, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(labelHeight, View.MeasureSpec.EXACTLY));
				labelView.layout(labelLeft, labelTop, labelBottom, labelBottomY);
				canvas.save();
				canvas.translate(0, stickyOffset);
				labelView.draw(canvas);
				canvas.restore();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
