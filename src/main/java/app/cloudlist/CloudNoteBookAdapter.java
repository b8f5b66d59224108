/*
 * Lists NoteBook entries, each row showing book name, update date, note count and a cover, and
 * forwards row taps to an OnNoteClickListener. getView reuses recycled rows through a ViewHolder
 * kept as the view tag, then bindView fills them, showing a CoverDrawable at once and loading a
 * missing cover in the background into that same drawable. Edit mode only hides the count label.
 * addItems, updateItem and toggleEditMode do not call notifyDataSetChanged, so callers must do it
 * to redraw; clearDirty calls it itself.
 */
package app.cloudlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import cloud.NoteBook;

import java.util.ArrayList;

import com.torbedor.iReader.app.ui.CoverDrawable;

import util.BitmapUtil;
import util.StringUtil;

/**
 * 云笔记item 适配器
 */
public class CloudNoteBookAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<NoteBook> items;
    /**
     * When true, bindView hides the note count; starts false.
     */
    public boolean editMode;
    public OnNoteClickListener listener;

    public CloudNoteBookAdapter(Context context) {
        this.context = context;
        editMode = false;
    }

    /**
     * Unlike the base adapter, creates the list even when oItems is null, so after any call items
     * is non-null.
     */
    public void addItems(ArrayList<NoteBook> oItems) {
        if (items == null)
            items = new ArrayList<NoteBook>();

        if (oItems == null)
            return;

        items.addAll(getCount(), oItems);
    }

    /**
     * Flips the flag and returns its new value; rows change only on their next bind.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        return editMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public class ViewHolder {
        public NoteBook note;
        public TextView countView;
        public TextView timeView;
        public TextView nameView;
        public ImageView coverView;
        public LinearLayout layoutBg;
    }


    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // A new row looks up its child views once; a recycled row gets them back from its tag.
        ViewHolder holder = null;
        if (view == null) {
            view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cloud_note_book_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.cloudNoteName);
            holder.timeView = (TextView) view.findViewById(R.id.cloudNoteBookTime);
            holder.countView = (TextView) view.findViewById(R.id.cloudNoteBookNum);
            holder.coverView = (ImageView) view.findViewById(R.id.cloudNoteBookCover);

            holder.layoutBg = (LinearLayout) view.findViewById(R.id.lineBg);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NoteBook note = (NoteBook) getItem(position);
        // Keeping the holder as the tag lets the next reuse of this view skip the findViewById
        // lookups.
        view.setTag(holder);
        bindView(holder, note);
        return view;
    }

    public static OnNoteClickListener getListener(CloudNoteBookAdapter adapter) {
        return adapter.listener;
    }

    public interface OnNoteClickListener {
        void onItemClick(NoteBook note);
    }

    /**
     * 列表相应项填充
     */
    private void bindView(final ViewHolder holder, final NoteBook note) {

        holder.countView.setText(String.valueOf(note.noteCount));//笔记数
        String bookName = PATH.getBookNameNoQuotation(note.bookName);
        holder.nameView.setText(bookName);
        // Formats updateTime as a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        String formattedDate = (String) DateFormat.format("yyyy-MM-dd", note.updateTime);
        holder.timeView.setText(formattedDate);
        if (editMode) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
        }

        Bitmap defaultBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover_default_new);
        final String bookId = note.bookId;

        // The path is the cover directory plus the book name plus ".jpg"; it is the cache key here
        // and is passed again to the loader below.
        String coverPath = PATH.getCoverDir() + note.bookName + ".jpg";
        Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        // The drawable gets both the default cover and whatever cached bitmap exists, so the row
        // shows a cover before any download finishes.
        final CoverDrawable drawable = new CoverDrawable(context, note.bookName, defaultBitmap, bm, note.type);
        holder.coverView.setImageDrawable(drawable);
        // A request is made only when the cached cover is invalid; the cover URL is built only for
        // a non-empty numeric bookId other than "0", otherwise an empty url is passed.
        if (BitmapUtil.isInvalid(bm)) {
            String url = "";
            if (!StringUtil.isEmpty(bookId) && !bookId.equals("0") && StringUtil.isNumeric(bookId)) {
                url = URL.appendURLParam("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId);
            }
            VolleyLoader.getInstance().get(url, coverPath, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean arg1) {
                    // Updates the drawable captured for this bind; invalidateSelf redraws it
                    // without rebinding the row.
                    if (!BitmapUtil.isInvalid(response.bitmap)) {
                        drawable.setBitmap(response.bitmap);
                        drawable.invalidateSelf();
                    }
                }
            }, defaultBitmap.getWidth(), defaultBitmap.getHeight());
        }

        // The listener is read at click time through getListener, so one set after binding still
        // receives taps.
        holder.layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(CloudNoteBookAdapter.this) != null) {
                    getListener(CloudNoteBookAdapter.this).onItemClick(note);
                }
            }
        });
    }

    /**
     * 设置监听器
     */
    public void setListener(OnNoteClickListener listener) {
        this.listener = listener;
    }


    /**
     * Matches on bookId and copies noteCount and markCount into the stored item instead of
     * replacing it; only the first match is handled. Example: a stored count of 3 updated to 0
     * removes that position.
     */
    public void updateItem(NoteBook updateNote) {
        for (int i = 0, count = getCount(); i < count; ++i) {
            NoteBook item = (NoteBook) getItem(i);
            if (updateNote.bookId.equals(item.bookId)) {
                item.noteCount = updateNote.noteCount;
                item.markCount = updateNote.markCount;
                if (item.noteCount <= 0) {
                    removeItem(i);
                }
                break;
            }
        }
    }


    private void removeItem(int position) {
        if (items != null) {
            items.remove(position);
        }
    }

    /**
     * 返回当前note在items中的索引，找不到时返回0
     */
    public int positionOf(NoteBook note) {
        if (note != null && items != null) {
            if (items.contains(note)) {
                return items.indexOf(note);
            }
        }
        return 0;
    }

    /**
     * Resets dirty on every item, then redraws the list.
     */
    public void clearDirty() {
        for (int i = 0, count = getCount(); i < count; ++i) {
            NoteBook item = items.get(i);
            item.dirty = false;
        }
        notifyDataSetChanged();
    }

}
