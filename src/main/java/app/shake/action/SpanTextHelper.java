/*
 * Puts a clickable segment at the end of a TextView's text and stops that segment from firing when
 * the finger drags. appendClickableText joins two string resources, attaches a ToggleClickSpan to
 * the second and installs DragLinkMovementMethod. The movement method tracks the span pressed on
 * ACTION_DOWN, marks it selected so it draws highlighted, and disables its click once the finger
 * has moved past the touch slop or left the span. ToggleClickSpan.onClick then uses up one
 * disabled click by re-enabling itself instead of calling onSpanClicked.
 */
package app.shake.action;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class SpanTextHelper {
	public static void appendClickableText(TextView tv, Context c, int normalRes, int clickRes,
			ToggleClickSpan clickSpan) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String normalText = c.getResources().getString(normalRes);
		String clickText = c.getResources().getString(clickRes);
		// Example: normal text "Hello " (6 chars) and click text "more" (4) give a span over
		// offsets 6 to 10.
		int clickStart = normalText.length();
		int clickEnd = clickStart + clickText.length();

		ssb.append(normalText);
		ssb.append(clickText);
		ssb.setSpan(clickSpan, clickStart, clickEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		tv.append(ssb);
		// Each call installs a new movement method, replacing any earlier one; long click is
		// turned off.
		tv.setMovementMethod(new DragLinkMovementMethod(c));
		tv.setLongClickable(false);
	}
	
	private static class DragLinkMovementMethod extends LinkMovementMethod {
		private ToggleClickSpan pressedSpan;
		/**
		 * totalMoved sums the finger's path length over the gesture and is reset only by
		 * resetPressedSpan when the gesture ends.
		 */
		private float lastX, lastY, totalMoved;
		private Context c;

		public DragLinkMovementMethod(Context c) {
			this.c = c;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedSpan = findSpanAt(widget, buffer, event);
				lastX = event.getX();
				lastY = event.getY();

				if (pressedSpan != null) {
					pressedSpan.setSelected(true);
					// The selection over the span's range draws the pressed highlight.
					Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
							buffer.getSpanEnd(pressedSpan));
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				ToggleClickSpan span = findSpanAt(widget, buffer, event);
				float dx = lastX - event.getX();
				float dy = lastY - event.getY();

				// Example: dx 3 and dy 4 add 5 pixels.
				totalMoved += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
				lastX = event.getX();
				lastY = event.getY();

				// Past the slop the click is disabled, so the span's onClick on release only
				// re-enables it.
				if (totalMoved > ViewConfiguration.get(c).getScaledTouchSlop() && pressedSpan != null) {
					pressedSpan.setClickEnabled(false);
				}

				// Leaving the span drops it, so release dispatches no click at all.
				if (pressedSpan != null && span != pressedSpan) {
					pressedSpan.setClickEnabled(true);
					pressedSpan.setSelected(false);
					pressedSpan = null;
					Selection.removeSelection(buffer);
				}
			}
			else {
				if (pressedSpan != null) {
					pressedSpan.setSelected(false);
					// For any action other than down or move, the superclass is called only while
					// a span is still pressed; on release it calls onClick of the span under the
					// finger.
					super.onTouchEvent(widget, buffer, event);
				}

				// Runs after the superclass call, so onClick sees the clickEnabled value set
				// during the gesture.
				resetPressedSpan();
				pressedSpan = null;
				Selection.removeSelection(buffer);
			}

			// Every event is consumed, whether or not it hits a span.
			return true;
		}

		private void resetPressedSpan() {
			if (pressedSpan != null) {
				pressedSpan.setClickEnabled(true);
				pressedSpan.setSelected(false);
			}
			totalMoved = 0;
		}

		/**
		 * Converts the touch point to layout coordinates by removing total padding and adding
		 * scroll, then returns the first ToggleClickSpan at that character offset, or null.
		 */
		private ToggleClickSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
			ToggleClickSpan span = null;
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ToggleClickSpan[] links = buffer.getSpans(off, off, ToggleClickSpan.class);

			if (links.length > 0) {
				span = links[0];
			}

			return span;
		}
	}
	
	/**
	 * Subclasses supply the three colors and the action in onSpanClicked.
	 */
	public static abstract class ToggleClickSpan extends ClickableSpan {
		private int normalColor, selectedColor, selectedBgColor;
		private boolean selected;
		private boolean clickEnabled = true;

		public ToggleClickSpan(int normalColor, int selectedColor, int selectedBgColor) {
			this.normalColor = normalColor;
			this.selectedColor = selectedColor;
			this.selectedBgColor = selectedBgColor;
		}

		protected abstract void onSpanClicked();

		public void setSelected(boolean s) {
			selected = s;
		}

		public void setClickEnabled(boolean e) {
			this.clickEnabled = e;
		}

		@Override
		public void onClick(View widget) {
			// A disabled click is used up: the flag is re-enabled and onSpanClicked is skipped.
			if (!clickEnabled) {
				clickEnabled = true;
			}
			else {
				onSpanClicked();
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(selected ? selectedColor : normalColor);
			// Unselected text gets a transparent background, and the underline is always off.
			ds.bgColor = selected ? selectedBgColor : Color.TRANSPARENT;
			ds.setUnderlineText(false);
		}
	}
}
