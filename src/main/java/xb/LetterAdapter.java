/*
 * Feeds a fixed index of 28 labels (a folder label, A to Z and "#") to an AdapterView and marks
 * those with no matching book as unavailable. Each getView call looks its label up through
 * positionOf in the attached vb.LocalBookAdapter. setSource must be called before rows render;
 * without a source every label is drawn unavailable.
 */
package xb;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import bookdata.LocalBook;

public class LetterAdapter extends BaseAdapter {

    /**
     * Position 0 is the folder label, which getView draws smaller. getItem and getView index this
     * array directly, so its order is the row order.
     */
    public static final String[] LETTERS = {"文件夹", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                                    "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public vb.LocalBookAdapter source;
    public Context    context;

    public LetterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Linear scan that returns the first index in source's book list, not in LETTERS, whose letter
     * matches case-insensitively and whose book is ready. It returns -1 when there is no source,
     * the source is empty or nothing matches; e.g. books [null, {letter "b", ready}] give
     * positionOf("B") == 1.
     */
    public int positionOf(String letter) {
        int i = -1;
        if (source != null && source.getCount() > 0) {
            ArrayList<LocalBook> books = source.getBooks();
            for (int index = 0; index < books.size(); index++) {
                LocalBook book = books.get(index);
                if (book != null && book.letter != null && book.letter.equalsIgnoreCase(letter) && book.isReady()) {
                    i = index;
                    break;
                }
            }
        }
        return i;
    }

    @Override
    public int getCount() {
        return LETTERS.length;
    }

    @Override
    public Object getItem(int position) {
        return LETTERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
            convertView = textView;
        } else {
            // A recycled row is the TextView itself, which stores itself as its own tag at the end
            // of this method.
            textView = (TextView) convertView.getTag();
        }
        String s = LETTERS[postion];
        if (s.equals(LETTERS[0])) {
            textView.setTextSize(15);
        } else {
            textView.setTextSize(25);
        }
        textView.setText(s);
        textView.setGravity(Gravity.CENTER);
        convertView.setBackgroundResource(R.drawable.local_fast_item_s);
        // Color and background are reset on every call because a recycled row still carries the
        // state of the letter it showed before.
        textView.setTextColor(0xffB8B8B8);
        if (positionOf(s) >= 0) {
            textView.setClickable(false);
            textView.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            convertView.setClickable(true);
            convertView.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }
        textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        textView.setHeight(Util.dipToPixel(context, 60));
        textView.setWidth(Util.dipToPixel(context, 50));
        convertView.setTag(textView);
        return convertView;
    }

    public void setSource(vb.LocalBookAdapter reader) {
        source = reader;
    }
}
