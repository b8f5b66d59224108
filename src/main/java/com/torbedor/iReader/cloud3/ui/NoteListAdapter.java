/*
 * Shows one book's notes as a flat list in which date label rows and note rows share the
 * highlights list of a BookNoteData. An entry with an empty positionS is a label drawn with a date
 * from its style field; any other entry is a note showing its summary and remark with remove, edit
 * and share buttons. All three buttons use one NoteActionClickListener and carry their highlight
 * as a tag, so an action reaches the AdapterListener with the right note. removeHighlight,
 * updateRemark and findPreviousNote work on that same list, and none of them notify the view.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import cloudmodel.AdapterListener;
import cloudmodel.BookNoteData;
import util.StringUtils;

public class NoteListAdapter extends BaseAdapter {

	private BookNoteData data;
    /**
     * Package-private so NoteActionClickListener can read it; while it is null, button actions are
     * dropped.
     */
    AdapterListener   listener ;
    
	final private static int TYPE_LABEL = 0;
	final private static int TYPE_NOTE = 1;
	private Context context;
	/**
	 * One instance serves every button in every row; which note is acted on comes from the
	 * button's tag.
	 */
	private View.OnClickListener clickListener = new NoteActionClickListener(this);

	public NoteListAdapter(Context context, BookNoteData data) {
		this.data = data;
		this.context = context;
	}

	public void setData(BookNoteData data) {
		this.data = data;
	}

	/**
	 * Walks back from the highlight's own index to the nearest label, which is the date heading
	 * above it. For [label, A, B], findPreviousNote(B) returns the label at index 0. A label
	 * passed in returns itself. An absent highlight gives index -1, so the loop never runs and the
	 * result is null.
	 */
	public BookHighLight findPreviousNote(BookHighLight highlight) {
		BookHighLight previous = null;
		if (data != null && data.highlights != null) {
			final int idx = data.highlights.indexOf(highlight);

			for (int i = idx; i >= 0; --i) {
				BookHighLight h = data.highlights.get(i);
				if (StringUtils.isEmpty(h.positionS)) {
					previous = h;
					break;
				}
			}
		}
		return previous;
	}

	@Override
	public int getCount() {
		if(data != null && data.highlights != null){
			return data.highlights.size();
		}
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		
		return data == null ? null : (data.highlights == null ? 0 : data.highlights.get(position));
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		BookHighLight item = (BookHighLight) getItem(position);
		// Only entries with a non-empty positionS count as notes; every other entry is drawn as a
		// date label.
		return item != null && !StringUtils.isEmpty(item.positionS) ? TYPE_NOTE : TYPE_LABEL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookHighLight item = (BookHighLight) getItem(position);
		
		if(item == null) return convertView;
		// getViewTypeCount of 2 makes the list hand back a convertView of the same type only, so
		// the tag cast below gets the matching holder class.
		switch (getItemViewType(position)) {		
		

		case TYPE_LABEL: {
			final LabelHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item_label, null);
				holder = new LabelHolder();
			} else {
				holder = (LabelHolder) convertView.getTag();
			}
			convertView.setTag(holder);
			bindLabel(holder, convertView, item);
		}
			break;
		case TYPE_NOTE: {
			final NoteHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item, null);
				holder = new NoteHolder();
			} else {
				holder = (NoteHolder) convertView.getTag();
			}
			convertView.setTag(holder);
			bindNote(holder, convertView, item);
		}
			break;
		}
		return convertView;
	}

	public  void setListener( AdapterListener   listener){
		this.listener = listener;
	}
	private  void  bindLabel (LabelHolder   labelHolder,View   convertView,BookHighLight   item ){
		 
		// The holder only records views; they are looked up again on every bind.
		labelHolder.dateView = (TextView) convertView.findViewById(R.id.cloudnoteDate);
		labelHolder.dateView.setText(Util.getyyyy_MM_dd(item.style));
	}
	private void bindNote(NoteHolder holder, View convertView, BookHighLight item) {
		holder.summaryView = (TextView) convertView.findViewById(R.id.cloudSummary);
		holder.remarkView = (TextView) convertView.findViewById(R.id.cloudRemark);
		holder.highlight = item;
		
		// Both resources serve as String.format patterns that take the note's summary and remark.
		String summary = context.getString(R.string.cloud_note_summary);
		String remark = context.getString(R.string.cloud_note_remark);
		holder.summaryView.setText(String.format(summary, holder.highlight.summary));
		holder.remarkView.setText(String.format(remark, holder.highlight.remark));

		LinearLayout rmBtn = (LinearLayout) convertView.findViewById(R.id.remove);
		LinearLayout editBtn = (LinearLayout) convertView.findViewById(R.id.edit);
		LinearLayout sharellBtn = (LinearLayout) convertView.findViewById(R.id.share);
		
		rmBtn.setOnClickListener(clickListener);
		editBtn.setOnClickListener(clickListener);
		sharellBtn.setOnClickListener(clickListener);

		// The tag tells the shared listener which note the button belongs to; it is reset on each
		// bind because rows are reused.
		rmBtn.setTag(item);
		editBtn.setTag(item);
		sharellBtn.setTag(item);
	}

	
	class LabelHolder {
		TextView dateView;
		
	}
	
	class NoteHolder {
		TextView summaryView;
		TextView remarkView;
		BookHighLight highlight;
	}



	/**
	 * Removes the entry, then removes the label before it if that label is left with no notes. For
	 * [L1, n1, L2, n2], removing n1 gives [L1, L2, n2]: L2 now sits at the removed index and L1
	 * precedes it, so L1 goes, leaving [L2, n2]. Removing n2 instead runs past the end, so next
	 * stays true and L2 goes, leaving [L1, n1].
	 */
	public void removeHighlight(BookHighLight h) {
		if (data == null) return;
		
		final int index = data.highlights.indexOf(h);
		if (index >= 0) {
			data.highlights.remove(index);

			boolean prev = false;
			// prev is true only when the entry just before the removed spot is a label.
			if (index - 1 >= 0) {
				prev |= StringUtils.isEmpty(data.highlights.get(index - 1).positionS);
			}
			
			// a label left at the end of the list or right before another label is removed too
			boolean next = true;
			// After the removal, index points at the entry that followed the removed one.
			if (index < getCount()) {
				next = StringUtils.isEmpty(data.highlights.get(index).positionS);
			}

			if (prev & next) {
				data.highlights.remove(index - 1);
			}
		}
	}

	public int indexOfHighlight(BookHighLight h) {
		// Returns -1 when there is no data as well as when the highlight is absent.
		if (data == null) return -1;
		else return data.highlights.indexOf(h);
	}

	/**
	 * Copies only the remark from h into the entry at positon, which must be a valid index into
	 * highlights.
	 */
	public void updateRemark(int positon, BookHighLight h) {
		if (data == null) return;
		data.highlights.get(positon).remark = h.remark;
	}

}
