/*
 * Base for reader list adapters: each subclass sets type to one of the three byte constants in its
 * constructor and supplies removeItem and clear, while item ids are simply row positions.
 */
package nd;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

public abstract class BaseReaderAdapter extends BaseAdapter
{
    public static final byte TYPE_DEFAULT = 1;
    public static final byte TYPE_MARK = 2;
    public static final byte TYPE_HIGHLIGHT = 3;

    public LayoutInflater inflater;
    public Context context;
    /**
     * Stays -1 until a subclass constructor assigns one of the constants.
     */
    public byte type = -1;
    public ArrayList<ChapterItem> chapters;

    abstract public void removeItem(Object item);

    public void setType(byte type)
    {
        this.type = type;
    }

    public byte getType()
    {
        return type;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public abstract void clear();
}
