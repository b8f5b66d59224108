/*
 * Base grid adapter for a fast-jump letter panel: each cell shows one fixed label (a folder entry,
 * A to Z and #), and subclasses decide through indexOfLetter whether a label has a matching
 * position. Labels with a match are styled as active; the others get a disabled background.
 */
package localbook;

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

public abstract class LetterAdapter extends BaseAdapter {

    public Context context;

    /**
     * The position in this array is the adapter position and item id; the first entry is drawn
     * smaller than the single letters.
     */
    public String labels[] = new String[]{"文件夹", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public LetterAdapter(Context p)
    {
        context = p;
    }

    @Override        
    public int getCount() {
        return labels.length;
    }
    @Override
    public Object getItem(int position) {
        return labels[position];
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View contentView, ViewGroup root) {

        TextView label;
        if (contentView == null) {
            label = new TextView(context);
            contentView = label;
        } else {
            // The cell view is the TextView itself and is stored as its own tag, so a recycled
            // view yields the same label.
            label = (TextView) contentView.getTag();
        }
        String labelText = labels[position];
        if (labelText.equals(labels[0])) {
            label.setTextSize(15);
        } else {
            label.setTextSize(25);
        }
        
        label.setText(labelText);
        label.setGravity(Gravity.CENTER);
        	
        // Background and text color are reset first because recycled cells keep the state of the
        // label they showed before.
        contentView.setBackgroundResource(R.drawable.local_fast_item_s);
        label.setTextColor(0xffb8b8b8);
        
        if (indexOfLetter(labelText) >= 0) {
            label.setClickable(false);
            label.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            // A clickable cell handles taps itself, so the grid's item click listener is not
            // reached for labels without a match.
            contentView.setClickable(true);
            contentView.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }
        label.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        label.setHeight(Util.dipToPixel(context, 60));
        label.setWidth(Util.dipToPixel(context, 50));
        
        
        contentView.setTag(label);

        return contentView;
    }
    public abstract int indexOfLetter(String letter);
}
