/*
 * Builds a transparent bottom bar with three search buttons (search, previous, next) that share
 * one click listener and are told apart by the tags "search", "pre" and "next".
 * setSearchRectListener must run before build, because build attaches the listener field at that
 * moment. contains narrows the base hit test to the horizontal span of the search button.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.read.R;

/**
 * 快速工具
 */
public class WindowReadQuick extends WindowBase {

    public WindowReadQuick(Context context) {
        super(context);
    }

    public WindowReadQuick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadQuick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView searchQuickView;

    public ImageView searchPrevView;

    public ImageView searchNextView;
    /**
     * Stays null until setSearchRectListener is called, and a null value leaves the buttons
     * without a click handler.
     */
    public OnClickListener searchClickListener;

    @Override
    public void build(int iID) {
        setButtomBackground(R.drawable.transparent);
        super.build(iID);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_quick, null);

        searchQuickView = (ImageView) view.findViewById(R.id.search_quick);
        searchPrevView = (ImageView) view.findViewById(R.id.search_prev);
        searchNextView = (ImageView) view.findViewById(R.id.search_next);

        searchQuickView.setTag("search");
        searchPrevView.setTag("pre");
        searchNextView.setTag("next");

        searchQuickView.setOnClickListener(searchClickListener);
        searchPrevView.setOnClickListener(searchClickListener);
        searchNextView.setOnClickListener(searchClickListener);

        addButtom(view);
    }

    // 监听器，搜索条的单击事件
    public void setSearchRectListener(OnClickListener iReader) {
        searchClickListener = iReader;
    }

    @Override
    public boolean contains(float x, float y) {
        // The base test must accept the point first; the strict comparisons then reject points on
        // the search button's exact left or right edge.
        boolean con = super.contains(x, y);
        if (con) {
            con = (x > searchQuickView.getLeft() && x < searchQuickView.getRight());
        }
        return con;
    }
}
