package com.torbedor.iReader.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;


public class UIPointFrameLayout extends FrameLayout {
    public ImageView path;
    public TextView book;
    public int pointState;
    public int pointCount;
    public String moreText;

    public UIPointFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public UIPointFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UIPointFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.point_frame_layout, this, true);
        path = (ImageView) findViewById(R.id.point_iv);
        book = (TextView) findViewById(R.id.point_tv);
        // The view starts hidden-state (-1) but stays visible until the first updatePoint runs.
        pointState = -1;
        pointCount = 0;
        moreText = "...";

    }

    /**
     * The text only takes effect on the next updatePoint call, and only once the count exceeds 99.
     */
    public void setMoreShowing(String text) {
        moreText = text;
    }

    public void setPoint(PointItem reader) {
        pointState = reader == null ? -1 : reader.flag;
        // With flag 1 the badge shows the item's count, otherwise a count of 1. A null item clears
        // the state and hides the view.
        pointCount = reader == null ? 0 : (reader.isFlagOne() ? reader.num : 1);
        updatePoint();
    }

    public void setPoint(int count) {
        pointCount = count;
        // A zero count hides the badge; any other value, negative included, makes it visible with
        // that count.
        pointState = count == 0 ? -1 : 1;
        updatePoint();
    }

    public void setPoint(String text) {
    }

    /**
     * pointState -1 hides the whole view; state 0 or a zero count shows a plain dot. Counts 1 to 9
     * use the single-digit badge, 10 to 99 the wide badge, and above 99 the wide badge with
     * moreText.
     */
    public void updatePoint() {
        // Padding is reset on every update, so any padding set on the icon elsewhere never
        // survives a refresh.
        path.setPadding(0, 0, 0, 0);
        if (pointState != -1) {
            setVisibility(View.VISIBLE);
            if (pointState == 0 || pointCount == 0) {
                book.setText("");
                path.setImageResource(R.drawable.redpoint_one);
            } else {
                String s = String.valueOf(pointCount);
                if (pointCount < 10) {
                    path.setImageResource(R.drawable.redpoint_num);
                } else {
                    if (pointCount > 99) {
                        s = moreText;
                    }
                    path.setImageResource(R.drawable.redpoint_two);
                }
                book.setText(s);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
