/*
 * Lets an ImageView be dragged with one finger and pinch-zoomed with two by editing a Matrix on
 * every touch event. savedMatrix holds the matrix at gesture start, and each move rebuilds from it
 * so offsets never compound. A GestureDetector sees each event first; taps send message 2 to the
 * handler. Dragging with the finger x below 10 highlights the image in translucent red, and
 * lifting while highlighted also sends message 2.
 */
package popup;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import compat.MotionEventReflect;

public class MatrixTouchListener implements View.OnTouchListener {
	public ImageView     imageView;
	public Matrix        matrix      = new Matrix();
	public Matrix        savedMatrix = new Matrix();
	public static final int MODE_NONE  = 0;
	public static final int MODE_DRAG  = 1;
	public static final int MODE_ZOOM  = 2;
	public int           touchMode   = MODE_NONE;
	public PointF        startPoint = new PointF();
	public PointF        midPoint   = new PointF();
	public float         oldDistance = 1f;
	public float         scale = 1;
	public int           alpha;
	public GestureDetector gestureDetector;
	public Handler         handler;
	public boolean 		highlighted;
	public MatrixTouchListener(Handler handler) {
		this.handler = handler;
		gestureDetector = new GestureDetector(new TapListener());
		MotionEventReflect.findMethod();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Alpha goes back to full on every event and is lowered only while dragging near the left
		// edge.
		alpha = 255;
		imageView = (ImageView) view;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		// When the detector reports the event handled, the matrix, alpha and filter are not
		// updated for it.
		if(gestureDetector.onTouchEvent(event)){
			return true;
		}
		// Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(imageView.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = MODE_DRAG;
			break;
		case MotionEvent.ACTION_UP:
		// Any finger lifting ends the gesture, so lifting one of two fingers stops zooming without
		// starting a drag.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = MODE_NONE;
			if(highlighted){
				handler.sendEmptyMessage(2);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// Fingers 10 px or less apart cannot start a zoom, which keeps oldDistance from being
			// a tiny divisor at the scale step.
			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				touchMode = MODE_ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MODE_DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
				if(event.getX()<10){
					highlighted = true;
					alpha = 120;
				}else {
					highlighted = false;
				}
			} else if (touchMode == MODE_ZOOM) {
				float newDistance = spacing(event);
				if(newDistance>10f){
					matrix.set(savedMatrix);
					// A pinch from 100 to 150 px gives scale 1.5 around the midpoint, relative to
					// the matrix at zoom start.
					scale = newDistance / oldDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		imageView.setImageMatrix(matrix);
		imageView.setAlpha(alpha);
		if(highlighted){
			imageView.setColorFilter(Color.RED, PorterDuff.Mode.DST_OVER);
		}else{
			imageView.setColorFilter(null);
		}
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = MotionEventReflect
				.getX(event, 0) - MotionEventReflect
				.getX(event, 1);
		float y = MotionEventReflect
		.getY(event, 0) - MotionEventReflect
		.getY(event, 1);

		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = MotionEventReflect
		.getX(event, 0) + MotionEventReflect
		.getX(event, 1);
		float y = MotionEventReflect
		.getY(event, 0) + MotionEventReflect
		.getY(event, 1);
		point.set(x / 2, y / 2);
	}
	/**
	 * A confirmed single tap sends message 2 only while scale is exactly 1; a double tap always
	 * sends it.
	 */
	public class TapListener extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			if(scale==1){
				handler.sendEmptyMessage(2);
			}
			return true;

		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			handler.sendEmptyMessage(2);
		    return true;
		}
	}
}
