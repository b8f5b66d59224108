/*
 * Horizontal, scrollable strip of buttons forming a path. Each addItem appends a button whose id
 * is the hash of its name, and records that hash against a code string in the ordered map path.
 * Tapping a button clears every checked state, removes all buttons added after it, trims path to
 * match, and reports the tapped button's code, position and id to changeListener. Buttons and map
 * entries stay in step only through addItem, removeItem and removeItemsAfter.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class GroupHorizonScroll extends HorizontalScrollView {

    /**
     * Insertion-ordered map from a name's hashCode to the code given with it. removeItemsAfter
     * relies on this order to decide which entries come after a tapped one.
     */
    public LinkedHashMap<Integer, String> path;
    public Listener_CompoundChange changeListener;
    public LinearLayout container;

    public OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimming runs before the listener, so the listener already sees the shortened path;
            // path.get(code) yields the code string stored by addItem.
            int index = selectChild(v);
            if (index >= 0) {
                int code = v.getId();
                removeItemsAfter(code);
                if (changeListener != null) {
                    changeListener.onCompoundChangeListener(GroupHorizonScroll.this, path.get(code), index, code);
                }
            }
        }
    };

    public GroupHorizonScroll(Context context) {
        super(context);
        init(context);
    }

    public GroupHorizonScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GroupHorizonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setListener_CompoundChange(Listener_CompoundChange listener) {
        changeListener = listener;
    }

    private void init(Context cxt) {
        container = new LinearLayout(cxt);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        container.setLayoutParams(lp);
        path = new LinkedHashMap<Integer, String>();
        // The strip holds just this one container, and every button goes inside it.
        addView(container, lp);
    }

    public void addItem(String name, String code) {
        // Adding a name that is already present replaces its code but keeps its place in the
        // order, while a second button with the same id is still added.
        path.put(name.hashCode(), code);
        addButton(name);
    }

    private void addButton(String title) {
        CompoundButton_EX temp = new CompoundButton_EX(getContext(), title);
        // At least 80 dp wide and at most 40 dp tall, converted to pixels for this screen.
        temp.setMinimumWidth(Util.dipToPixel(getContext(), 80));
        temp.setMaxHeight(Util.dipToPixel(getContext(), 40));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        temp.setId(title.hashCode());
        // The first button gets the left-edge selector, every later one the right-edge selector.
        if (container.getChildCount() > 0) {
            temp.setBackgroundResourceId(R.drawable.btn_right_selector);
        } else {
            temp.setBackgroundResourceId(R.drawable.btn_left_selector);
        }
        temp.setOnClickListener(buttonClickListener);
        container.addView(temp, lp);
        this.requestLayout();
    }

    /*
     * 通过ID移除
     */
    private void removeButton(String item) {
        int code = item.hashCode();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            int btId = container.getChildAt(i).getId();
            if (btId == code) {
                container.removeViewAt(i);
                // Ends the loop after the first match, because removing a child shifts later
                // indices and count is then stale. Only the first button with that id is removed.
                i = count;
                this.requestLayout();
            }
        }
    }

    /*
     * 通过ID移除
     */
    private void removeButton(int code) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            int btId = container.getChildAt(i).getId();
            if (btId == code) {
                container.removeViewAt(i);
                i = count;
                this.requestLayout();
            }
        }
    }

    public void removeItem(String item) {
        path.remove(item.hashCode());
        removeButton(item);
    }

    public void removeItem(int code) {
        path.remove(code);
        removeButton(code);
    }

    /**
     * Path keys A, B, C, D and a tap on B keep A and B, remove the buttons for C and D, and leave
     * path as {A, B}. A code not in path removes nothing and leaves an equal copy.
     */
    public void removeItemsAfter(int code) {
        if (path != null && path.size() > 0) {
            Set<Integer> keySet = path.keySet();
            Iterator<Integer> keys = keySet.iterator();

            LinkedHashMap<Integer, String> newPath = new LinkedHashMap<Integer, String>();
            boolean isAfter = false;
            while (keys.hasNext() && path.size() > 0) {
                Integer key = keys.next();
                // The Integer is unboxed here, so values are compared, not references.
                boolean isSelected = key == code;
                if (isAfter && !isSelected) {
                    removeButton(key);
                } else {
                    newPath.put(key, path.get(key));
                }
                if (isSelected) {
                    isAfter = true;
                }
            }
            // Replaced rather than edited in place, since removing from path while iterating its
            // key set would throw ConcurrentModificationException.
            path = newPath;
        }
    }

    /**
     * 重置状态
     *
     * @param view
     * @return 在children中的位置
     */
    public int selectChild(View view) {
        // Every child is unchecked, the tapped one included. The result is its position in
        // container, or -1 when it is not a direct child.
        int index = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            CompoundButton_EX child = (CompoundButton_EX) container.getChildAt(i);
            if (view == child) {
                child.setChecked(false);
                index = i;
            } else {
                child.setChecked(false);
            }
        }
        return index;
    }

    public void scrollToEnd() {
        // The scroll view clamps an x past its range, so this shows the last button. It only works
        // once layout has run and getRight is known.
        super.scrollTo(container.getRight(), getPaddingTop());
    }

}
