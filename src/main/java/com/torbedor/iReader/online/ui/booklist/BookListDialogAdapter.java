/*
 * Renders AddToBookListDialog's bookLists as rows that show only each list's name. It reads the
 * dialog's list on every call, so changes appear after notifyDataSetChanged.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.read.R;

class BookListDialogAdapter extends BaseAdapter {
    final AddToBookListDialog dialog;

    BookListDialogAdapter(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return this.dialog.bookLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the data, such as the loading footer. With 10 lists the
        // footer is position 10, and this null makes BookListItemClickListener ignore the tap.
        return position >= this.dialog.bookLists.size() ? null : this.dialog.bookLists.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; callers go by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        // A recycled row keeps its old title, so the text is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.dialog.context).inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, viewGroup, false);
        }

        ((TextView) convertView.findViewById(R.id.book_list__book_list_item_view__title)).setText(this.dialog.bookLists.get(position).name);
        return convertView;
    }
}
