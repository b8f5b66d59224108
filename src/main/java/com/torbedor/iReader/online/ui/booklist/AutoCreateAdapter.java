/*
 * Builds one row per entry in the creator activity's classes array, each with a title and a button
 * that starts book-list creation for that entry. Rows check the creator's folders list, which
 * AutoCreateCallback fills after a failed create, and use it to show a prompt and to switch the
 * button to an update label. getCount makes sure folders is non-null before any row is drawn.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

class AutoCreateAdapter extends BaseAdapter {
    final ActivityBookListCreater creator;
    AutoCreateAdapter(ActivityBookListCreater creator) {
        this.creator = creator;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. Every child below is reset on
            // each call because a recycled row may still show another position's prompt, label or
            // color.
            convertView = LayoutInflater.from(creator).inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
        }
        
        TextView titleView = (TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_title_text);
        titleView.setText(creator.classes[position]);
        TextView promptView = (TextView) convertView.findViewById(R.id.booklist_filter_prompt_create_booklist_folder);
        promptView.setVisibility(View.GONE);
        TextView button = (TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
        button.setText(APP.getString(R.string.book_list__general__create_to_book_list));
        button.setTextColor(APP.getResources().getColor(R.color.book_list__general__e8554d));
        button.setTag(creator.classes[position]);
        // Each bind makes a new listener that holds this position. The button's tag holds the
        // class name that the listener passes to createBookList.
        button.setOnClickListener(new AutoCreateItemClickListener(this, position));
        //展示提示，和按钮显示
        if (creator.folders != null) {
            // Only the first folder whose id equals the position is used, and the break ends the
            // search there. With id 2, bookCount 2 and collectCount 2, row 2 shows the folder name
            // as its prompt and gets the update label and color.
            for (ActivityBookListCreater.FolderItem folder : creator.folders) {
                if (folder.id == position) {
                    if (folder.bookCount == position) {
                        //展示提示
                        promptView.setVisibility(View.VISIBLE);
                        promptView.setText(folder.name);
                    } 
                    if (folder.collectCount == position) {
                        button.setText(APP.getString(R.string.booklist_create_booklist_update_title));
                        button.setTextColor(Color.parseColor("#8BB900"));
                    }
                    break;
                }
            }
        }
               
        return convertView;
    }

    public Object getItem(int position) {
        // Positions past the end of the classes array return null instead of throwing.
        if (position >= creator.classes.length) {
            return null;
        } else {
            return creator.classes[position];
        }
    }

    public int getCount() {
        // folders is created here if it is missing, so later code can add to it and loop over it.
        if (creator.folders == null) {
            creator.folders = new ArrayList<ActivityBookListCreater.FolderItem>();
        }
        return creator.classes.length;
    }

    public long getItemId(int position) {
            return 0;
    }
}
