/*
 * Lets an ImageView be dragged with one finger and pinch-zoomed with two by editing a Matrix and
 * applying it on each touch event. Both gestures rebuild the matrix from savedMatrix, the state
 * captured when the gesture began, so each move applies the whole offset or scale since then
 * rather than a step. Taps and releases at the left edge are reported to the handler as message 2.
 * A GestureDetector sees each event first and can consume it before the matrix logic runs.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.host.MotionEventAccessor;

public class ImageZoomTouchListener implements View.OnTouchListener {
    private Handler handler;
    private GestureDetector gestureDetector;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    /**
     * Set at ACTION_DOWN and ACTION_POINTER_DOWN and reset when any finger lifts; MOVE events act
     * only in DRAG or ZOOM mode.
     */
    int mode = MODE_NONE;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    private ImageView imageView;
    /**
     * Ratio of the current finger spacing to the starting spacing of the last pinch, not a total
     * zoom; single taps are reported only while it is exactly 1.
     */
    private float currentScale = 1F;
    /**
     * Keeps its value between events until the next drag move updates it.
     */
    boolean atLeftEdge;
    /**
     * Reset to 255 on each event and lowered to 120 while a drag is within 10 px of the left edge.
     */
    int alpha;

    public ImageZoomTouchListener(Handler handler) {
        this.handler = handler;
        gestureDetector = new GestureDetector(new TapGestureListener());
        // Set up here, before spacing and calcMidPoint read pointer coordinates through
        // MotionEventAccessor.
        MotionEventAccessor.init();
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (currentScale == 1.0F) {
                handler.sendEmptyMessage(2);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            handler.sendEmptyMessage(2);
            return true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        alpha = 255;
        imageView = (ImageView) v;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Events the detector handles skip the matrix, alpha and colour-filter updates below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            matrix.set(imageView.getImageMatrix());
            savedMatrix.set(matrix);
            startPoint.set(event.getX(), event.getY());
            mode = MODE_DRAG;

            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // A pinch starts only if the fingers are more than 10 px apart, which keeps oldDist
            // away from zero before it is used as a divisor.
            oldDist = spacing(event);
            if (oldDist > 10f) {
                savedMatrix.set(matrix);
                calcMidPoint(midPoint, event);
                mode = MODE_ZOOM;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            // Lifting either finger of a pinch ends it; the remaining finger does not drag until a
            // new ACTION_DOWN.
            mode = MODE_NONE;

            if (atLeftEdge) {
                handler.sendEmptyMessage(2);
            }

            break;
        case MotionEvent.ACTION_MOVE:

            if (mode == MODE_DRAG) {
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                        - startPoint.y);

                if (event.getX() < 10f) {
                    atLeftEdge = true;
                    alpha = 120;
                } else {
                    atLeftEdge = false;
                }
            } else if (mode == MODE_ZOOM) {
                float newDist = spacing(event);
                if (newDist > 10f) {
                    matrix.set(savedMatrix);
                    // Fingers that started 200 px apart and are now 300 px apart give a scale of
                    // 1.5 about the starting midpoint.
                    currentScale = newDist / oldDist;
                    matrix.postScale(currentScale, currentScale, midPoint.x,
                            midPoint.y);

                }
            }
            break;
        default:
            break;
        }
        imageView.setImageMatrix(matrix);

        //设置透明
        imageView.setAlpha(alpha);

        if (atLeftEdge) {
            // While at the edge, the red filter is drawn behind the image's own pixels.
            imageView.setColorFilter(Color.RED, PorterDuff.Mode.DST_OVER);
        } else {
            imageView.setColorFilter(null);
        }
        return true;
    }

    private float spacing(MotionEvent event) {

        // Distance between pointers 0 and 1; for example (0,0) and (30,40) give 50.
        float x = MotionEventAccessor.getX(event, 0) - MotionEventAccessor.getX(event, 1);
        float y = MotionEventAccessor.getY(event, 0) - MotionEventAccessor.getY(event, 1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = MotionEventAccessor.getX(event, 0) + MotionEventAccessor.getX(event, 1);
        float y = MotionEventAccessor.getY(event, 0) + MotionEventAccessor.getY(event, 1);
        point.set(x / 2, y / 2);
    }
}
