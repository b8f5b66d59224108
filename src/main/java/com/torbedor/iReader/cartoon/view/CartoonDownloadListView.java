/*
 * A ListView whose three constructors all run init. init builds a header TextView with vertically
 * centred text, 15dp left padding, 11sp grey text, full width and a fixed 45dp height. The other
 * public fields (adapter, visible positions, scroll state, highlight, download info, title) are
 * declared here but read and written only from outside this class.
 */
package com.torbedor.iReader.cartoon.view;

import download.DownloadInfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cartoon.CartoonDownloadAdapter;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;

public class CartoonDownloadListView extends ListView
{
    public CartoonDownloadAdapter adapter;
    
    public int touchSlop;
    
    public int dividerHeight;
    
    public TextView headerView;
    public View footerView;
    
    public int lastVisible;
    public int firstVisible;
    public int visibleCount;
    
    public int scrollState;
    
    public LayoutInflater inflater = null;
    
    public BookHighLight highLight;
    
    public DownloadInfo info;
    
    public TextView titleView;
    /**
     * Starts at -1, which is below any valid list position.
     */
    public int lastPosition = -1;

    public CartoonDownloadListView(Context context)
    {
        super(context);
        init(context);
    }
    
    private void init(Context context)
    {
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        // Left padding only; the other sides stay 0.
        headerView.setPadding(Util.dipToPixel2(context, 15), 0, 0, 0);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 11sp and follows the user's font
        // scale.
        headerView.setTextSize(2, 11);
        headerView.setTextColor(Color.parseColor("#bbbbbb"));
        // -1 is MATCH_PARENT, so the header spans the list width. AbsListView.LayoutParams is the
        // type a list child's layout params must have.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, Util.dipToPixel2(context, 45));
        headerView.setLayoutParams(lp);
    }
    
    public CartoonDownloadListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CartoonDownloadListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    
}
