/*
 * Abstract image view for zoomable content that subclasses fill in by deciding whether they take a
 * URL and how to format its text. A SimpleCallback set through setListener_Zoom is kept in a
 * public field. The static factory returns null here, so callers must handle a missing view.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.widget.AppCompatImageView;

import popup.SimpleCallback;

public abstract class AbsZoomView extends AppCompatImageView implements Runnable
{
    public static final byte ZOOM_FIT = 2;
    public static final byte ZOOM_NONE = 0;

    public SimpleCallback callback;

    public AbsZoomView(Context context)
    {
        super(context);
    }

    public abstract boolean handleUrl(String url);

    public abstract String formatText(String url);

    public void setListener_Zoom(SimpleCallback callback)
    {
        this.callback = callback;
    }


    public static AbsZoomView create(Context context, Point p){
        return null;
    }
}
