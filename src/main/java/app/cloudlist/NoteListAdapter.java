/*
 * Lists a book's highlights from NoteData as one flat list. An entry with empty positionS is a
 * date header, and the entries after it are its notes. getView inflates a header or note layout by
 * that test, and the note rows' remove, edit and share buttons report an action code with their
 * highlight to the NoteActionListener. removeNote, findLabelFor, indexOfNote and updateRemark
 * search or edit that same list, and removeNote also drops a header left with no notes. None of
 * these methods, nor setNoteData, call notifyDataSetChanged.
 */
package app.cloudlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import cloud.NoteActionListener;
import cloud.NoteData;
import util.StringUtils;

public class NoteListAdapter extends BaseAdapter {
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_NOTE = 1;
    public NoteData noteData;
    public Context context;
    public NoteActionListener listener;

    public NoteListAdapter(Context context, NoteData noteData) {
        this.noteData = noteData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return noteData == null || noteData.highlights == null ? 0 : noteData.highlights.size();
    }

    @Override
    public Object getItem(int position) {
        if (noteData == null) {
            return null;
        }
        return noteData.highlights == null ? 0 : noteData.highlights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        BookHighLight h = (BookHighLight) getItem(position);
        // A highlight with non-empty positionS is a note. An empty positionS, or a null item,
        // makes a header.
        if (h != null && !StringUtils.isEmptyText(h.positionS)) {
            return TYPE_NOTE;
        }
        return TYPE_LABEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item == null) {
            return convertView;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_LABEL:
                LabelHolder lh = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item_label, null);
                    lh = new LabelHolder();
                } else {
                    // The list passes back a convertView of the same view type, so the tag holds
                    // the matching holder class.
                    lh = (LabelHolder) convertView.getTag();
                }
                // Holders live in the plain tag. The bind methods look up their views again on
                // every bind, so the holder only keeps the latest references.
                convertView.setTag(lh);
                bindLabel(lh, convertView, (BookHighLight) item);
                break;
            case TYPE_NOTE:
                NoteHolder nh = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_list_item, null);
                    nh = new NoteHolder();

                } else {
                    nh = (NoteHolder) convertView.getTag();
                }
                convertView.setTag(nh);
                bindNote(nh, convertView, (BookHighLight) item);
                break;
        }
        return convertView;
    }

    public void removeNote(BookHighLight hi) {
        if (noteData == null) {
            return;
        }
        // After the note at p is removed, the entry before it is also removed only if it is a
        // header and the entry now at p is a header or p is past the end. For example, [H1, n1,
        // H2, n2] minus n1 leaves [H1, H2, n2]; H1 is now followed by a header, so the result is
        // [H2, n2]. This requires highlights to be non-null.
        int p = noteData.highlights.indexOf(hi);
        if (p >= 0) {
            noteData.highlights.remove(p);
            int prev = p - 1;
            boolean shouldRemove = false;
            if (prev >= 0) {
                shouldRemove |= StringUtils.isEmptyText(noteData.highlights.get(prev).positionS);
            }
            if (p < getCount()) {
                shouldRemove &= StringUtils.isEmptyText(noteData.highlights.get(p).positionS);
            }
            if (shouldRemove) {
                noteData.highlights.remove(prev);
            }
        }
    }

    public BookHighLight findLabelFor(BookHighLight h) {
        if (noteData == null || noteData.highlights == null) {
            return null;
        }
        // The search walks back from h's own index, so a header passed in returns itself. If h is
        // absent, indexOf gives -1, the loop never runs and the result is null.
        int start = noteData.highlights.indexOf(h);
        for (int p = start; p >= 0; p--) {
            BookHighLight item = noteData.highlights.get(p);
            if (StringUtils.isEmptyText(item.positionS)) {
                return item;
            }
        }

        return null;
    }

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    public int indexOfNote(BookHighLight h) {
        if (noteData == null) {
            return -1;
        }
        // Returns -1 when the highlight is not in the list. It requires highlights to be non-null.
        return noteData.highlights.indexOf(h);
    }

    public void updateRemark(int pos, BookHighLight hi) {
        if (noteData == null) {
            return;
        }
        // Copies only the remark onto the stored entry. pos must be a valid index, for example one
        // from indexOfNote.
        noteData.highlights.get(pos).remark = hi.remark;
    }

    public class LabelHolder {
        public TextView dateView;
    }

    public class NoteHolder {
        public BookHighLight highlight;
        public TextView remarkView, summaryView;
    }

    private void bindLabel(LabelHolder holder, View v, BookHighLight item) {
        holder.dateView = (TextView) v.findViewById(R.id.cloudnoteDate);
        holder.dateView.setText(Util.getyyyy_MM_dd(item.style));
    }

    private void bindNote(NoteHolder holder, View v, BookHighLight item) {
        holder.summaryView = (TextView) v.findViewById(R.id.cloudSummary);
        holder.remarkView = (TextView) v.findViewById(R.id.cloudRemark);
        holder.highlight = item;
        String summaryValue = context.getString(R.string.cloud_note_summary);
        String remarkValue = context.getString(R.string.cloud_note_remark);

        // The summary and remark are each substituted into their format strings.
        String summary = String.format(summaryValue, holder.highlight.summary);
        holder.summaryView.setText(summary);
        String remark = String.format(remarkValue, holder.highlight.remark);
        holder.remarkView.setText(remark);

        // 设置删除 编辑 分享
        LinearLayout llRemove = (LinearLayout) v.findViewById(R.id.remove);
        LinearLayout llEdit = (LinearLayout) v.findViewById(R.id.edit);
        LinearLayout llShare = (LinearLayout) v.findViewById(R.id.share);

        llRemove.setOnClickListener(actionClickListener);
        llEdit.setOnClickListener(actionClickListener);
        llShare.setOnClickListener(actionClickListener);

        // Each action button carries the highlight as its tag so actionClickListener can report
        // it.
        llRemove.setTag(item);
        llEdit.setTag(item);
        llShare.setTag(item);

        if (APP.isSharingDisabled()) {
            llShare.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BookHighLight h = (BookHighLight) v.getTag();
            // 0 无操作, 1 删除, 2 编辑, 3 分享
            int act = 0;
            // A view with any other id still reports its tag together with code 0.
            if (R.id.remove == v.getId()) {
                act = 1;
            } else if (R.id.edit == v.getId()) {
                act = 2;
            } else if (R.id.share == v.getId()) {
                act = 3;
            }
            if (listener != null) {
                listener.onAction(h, act);
            }
        }
    };

    public void setListener(NoteActionListener l) {
        listener = l;
    }
}
