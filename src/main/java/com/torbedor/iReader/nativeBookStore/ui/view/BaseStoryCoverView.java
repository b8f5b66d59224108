/*
 * Binds a list of story cover beans to this group's children by index, one bean per
 * StoryCoverItemView. setData fills each child's name, author and image URL and wires a click
 * listener that reports the index and child to the listener set with setItemClickLis.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;

import java.util.List;

public abstract class BaseStoryCoverView extends ViewGroup {

    public Paint paint;
    public OnItemClickListener itemClickListener;

    public BaseStoryCoverView(Context context) {
        super(context);
        initPaint();
    }

    public BaseStoryCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(StoryCoverUIBean data) {
        final List<StoryCoverItemBean> beans = data.getDatas();
        // Pads the data's list in place with empty beans up to the child count, so children beyond
        // the data are rebound to blank values instead of keeping old content; e.g. 2 beans and 3
        // children adds one bean.
        for (int i = beans.size(); i < getChildCount(); i++) {
            beans.add(new StoryCoverItemBean());
        }
        for (int i = 0; i < beans.size(); i++) {
            final StoryCoverItemBean itemBean = beans.get(i);
            StoryCoverItemView childView = (StoryCoverItemView) getChildAt(i);
            childView.setBookName(itemBean.getName());
            childView.setAuthorName(itemBean.getAuthor());
            childView.setBitmapUrl(itemBean.getSmallImageUrl());

            // Only beans with a non-empty id are clickable; the others have their listener cleared
            // so a reused child does not keep an earlier click target.
            if (!TextUtils.isEmpty(itemBean.getId())) {
                final int index = i;
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The child is looked up again at click time rather than captured when
                            // the listener is set.
                            itemClickListener.onItemClick(index, getChildAt(index));
                        }
                    }
                });
            } else {
                childView.setOnClickListener(null);
            }

        }
    }

    public void setItemClickLis(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
