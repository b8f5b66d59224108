/*
 * Lists cloud notebooks as rows showing name, last update date, note count and a cover. The
 * backing list starts null and is created by addItems, which appends to it; getCount and getItem
 * treat a null list as empty. getView takes a reused row's ViewHolder from its tag and bindView
 * fills it. bindView draws any cover already in memory through a CoverDrawable at once; when there
 * is no usable cached bitmap, it asks VolleyLoader to fetch one, and CoverImageListener2 later
 * sets the result into that same drawable. Row clicks reach the ItemClickListener through
 * BookItemClickListener, and edit mode only hides the count.
 */
package com.torbedor.iReader.cloud3.ui;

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
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import java.util.ArrayList;

import cloudmodel.NoteBook;
import util.BitmapUtil;
import util.StringUtils;

public class CloudNoteBookAdapter extends BaseAdapter {

    private ArrayList<NoteBook> items;
    private Context context;
    private boolean editMode;
    /**
     * Package-private so BookItemClickListener can read it at click time; while it is null, row
     * clicks are ignored.
     */
    ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(NoteBook item);
    }

    public CloudNoteBookAdapter(Context context) {
        super();
        this.context = context;
        editMode = false;
    }

    public void setItemClickListener(ItemClickListener l) {
        listener = l;
    }

    /**
     * Appends at index getCount(), which is the current size, so existing rows keep their
     * positions. A null argument still creates the empty list. This method does not call
     * notifyDataSetChanged.
     */
    public void addItems(ArrayList<NoteBook> books) {
        if (items == null) {
            items = new ArrayList<NoteBook>();
        }

        if (books == null) {
            return;
        }

        items.addAll(getCount(), books);
    }

    /**
     * Flips the mode and returns the new value; the change only appears when rows are bound again.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        return editMode;
    }

    /**
     * Copies noteCount and status into the first row with the same bookId, and drops that row when
     * the new count is zero or less. For example, a notebook whose last note is gone arrives with
     * noteCount 0 and leaves the list. The loop breaks right after the match, so the removal never
     * shifts an index that is still being scanned.
     */
    public void updateItem(NoteBook note) {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            NoteBook book = (NoteBook) getItem(i);
            if (note.bookId.equals(book.bookId)) {
                book.noteCount = note.noteCount;
                book.status = note.status;
                if (book.noteCount <= 0) {
                    removeItem(i);
                }
                break;
            }
        }
    }

    private void removeItem(int idx) {
        if(items != null){
			items.remove(idx);
		}
    }

    /**
     * Clears the selected flag on every loaded notebook, then redraws the list.
     */
    public void resetItemStates() {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            NoteBook book = items.get(i);
            book.selected = false;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		final ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; the holder below caches the child views so recycled rows
			// skip findViewById.
			cv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cloud_note_book_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView)cv.findViewById(R.id.cloudNoteName);
			holder.timeView = (TextView)cv.findViewById(R.id.cloudNoteBookTime);
			holder.numView = (TextView)cv.findViewById(R.id.cloudNoteBookNum);
			holder.coverView = (ImageView)cv.findViewById(R.id.cloudNoteBookCover);
			holder.bgLayout = (LinearLayout)cv.findViewById(R.id.lineBg);
		} else {
			holder = (ViewHolder)cv.getTag();
		}
	   
		 final  NoteBook  item =(NoteBook) getItem(position);

  		    // The tag is set on every call, so a freshly inflated row gets its holder here as
  		    // well.
  		    cv.setTag(holder);
			bindView(holder, item);

		return cv;
	}
    
	/**
	 * Runs on every getView, so each field is rewritten rather than left over from the notebook
	 * the recycled row showed before.
	 */
	private void bindView(ViewHolder holder,  final NoteBook item) {
		holder.numView.setText(String.valueOf(item.noteCount));
		holder.nameView.setText(PATH.getBookNameNoQuotation(item.bookName));
		// updateTime is rendered as a year-month-day date only.
		String time = (String) DateFormat.format("yyyy-MM-dd",item.updateTime);
		holder.timeView.setText(time);
		holder.numView.setVisibility(editMode ? View.GONE : View.VISIBLE);
		
		
		Bitmap coverDefaultBitmap = VolleyLoader.getInstance().get(context,R.drawable.cover_default_new);
		String bookId = item.bookId;
		String coverUrl;
		// The cover file is keyed by book name under the cover directory, so a book named Moby
		// maps to the cover directory followed by Moby.jpg.
		final  String fullPath = PATH.getCoverDir() + item.bookName + ".jpg";
		Bitmap b = VolleyLoader.getInstance().getCachedBitmap(fullPath);
		
		// The drawable gets both the default bitmap and the cached one, which may be absent, so
		// the row shows a cover before any fetch finishes.
		final  CoverDrawable drawable = new CoverDrawable(context,item.bookName,coverDefaultBitmap,b,item.bookType);
		holder.coverView.setImageDrawable(drawable);
		// the cover is not cached yet, so fetch it
		if (BitmapUtil.isRecycled(b)) {
			// Ids that are empty, equal to "0" or not numeric get an empty URL instead of the
			// cover service address.
			if (StringUtils.isEmpty(bookId) || bookId.equals("0") || !StringUtils.isNumeric(bookId)) {
				coverUrl ="";
			} else
				coverUrl = URL.appendURLParam("http://cps.covers.example/cps/v1/getCoverPic?bookId=" + bookId);

			// The fetched image is stored at fullPath and sized to the default cover's width and
			// height; the listener swaps it into this row's drawable.
			VolleyLoader.getInstance().get(coverUrl, fullPath,new  CoverImageListener2 (this, drawable),coverDefaultBitmap.getWidth(), coverDefaultBitmap.getHeight());
		}
		
		  // A new listener is made on each bind, so a click reports the notebook the reused row
		  // shows now.
		  holder.bgLayout. setOnClickListener (new BookItemClickListener (this, item));		   

	}
	

	class ViewHolder {
		TextView nameView;
		TextView timeView;
		TextView numView;
		ImageView coverView;  	
 
		LinearLayout bgLayout;
		NoteBook  item;
	}
}
