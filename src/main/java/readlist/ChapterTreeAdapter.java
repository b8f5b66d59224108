/*
 * Renders a flattened chapter tree in a list. Each row is indented by its level, and an icon shows
 * whether the node can expand. The indent unit is the width of the tree_less bitmap from
 * VolleyLoader. collapseNovels clears the expanded flag on every node currently in the list.
 */
package readlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import chaptertree.ChapterNode;

import java.util.ArrayList;

public class ChapterTreeAdapter extends ReadListAdapter {

    public ChapterItem chapter;

    public ChapterTreeAdapter(ArrayList beans, ChapterItem chapter) {
        // The type is always passed as 0 for this adapter.
        super(beans, 0);
        this.chapter = chapter;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.tree_line, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.group_title_id);
            holder.icon = (ImageView) convertView.findViewById(com.torbedor.read.R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every item must be a ChapterNode; any other type throws ClassCastException here.
        ChapterNode bean = (ChapterNode) getItem(position);


        int mLevel = bean.mLevel;
        // The bitmap width is one indent step. For example, a 20px bitmap at level 2 gives 40px of
        // left padding.
        int width = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less).getWidth();
        // Only the left padding changes; the top and bottom are kept and the right is zeroed.
        holder.icon.setPadding(width * mLevel, holder.icon.getPaddingTop(), 0, holder.icon.getPaddingBottom());

        holder.title.setText(bean.mName);
        // There are three cases. An expanded node with children shows tree_open. A leaf gets
        // tree_less but INVISIBLE, so it keeps the icon's space and stays aligned with its
        // siblings. A collapsed node with children shows tree_less visibly.
        if (!bean.hasChildren() || bean.isExpanded()) {
            if (bean.hasChildren() && bean.isExpanded()) {
                holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(),
                        R.drawable.tree_open));
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(),
                        R.drawable.tree_less));
                holder.icon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(),
                    R.drawable.tree_less));
            holder.icon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    /**
     * This only flips the flags on the current items; it does not remove child rows or refresh the
     * list, so the caller must rebuild the list and redraw it.
     */
    public void collapseNovels() {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            ChapterNode chapter = (ChapterNode) this.getItem(i);
            if (chapter.isExpanded()) {
                chapter.setExpanded(false);
            }

        }
    }

}
