/*
 * Appends text with clickable coloured spans to a TextView and routes touches so that a tap fires
 * a span but a drag does not. The append methods attach ClickableColorSpan instances and install a
 * LinkTouchMethod, which sets each span's pressed and enabled flags during a gesture. The pressed
 * flag chooses the span's colours, and the enabled flag decides whether the next onClick reaches
 * onSpanClick.
 */
package util;

import android.content.Context;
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

import util.StringUtils;

public class ClickableTextHelper {

	/**
	 * Joins two string resources and makes only the second one clickable. Offsets are relative to
	 * the new block, so "Tap " plus "here" gives a span from 4 to 8. The block is appended after
	 * any text the view already holds.
	 */
	public static void appendClickable(TextView textView, final Context context, int parg1,
			int parg2, ClickableColorSpan colorSpanClick) {

		SpannableStringBuilder style = new SpannableStringBuilder();
		String textPush = context.getResources().getString(parg1);
		String textClick = context.getResources().getString(parg2);
		int start = textPush.length();
		int end = start + textClick.length();
		style.append(textPush);
		style.append(textClick);

		// With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, while text
		// inserted at its end does not.
		style.setSpan(colorSpanClick, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		textView.append(style);
		textView.setMovementMethod(new LinkTouchMethod(context));
		textView.setLongClickable(false);
	}

    /**
     * Each clickable part is located by its first occurrence in parg1. For "Agree to Terms and
     * Privacy" with "Terms", the span covers 9 to 14. The caller must make sure textClick appears
     * in parg1, because indexOf otherwise returns -1 and setSpan receives an invalid range. The
     * second span is set only when textClick2 passes StringUtils.isNotNullString and
     * colorSpanClick2 is not null.
     */
    public static void appendClickableTwo(TextView textView, final Context context, String parg1, String textClick, ClickableColorSpan colorSpanClick, String textClick2, ClickableColorSpan colorSpanClick2) {
        SpannableStringBuilder style = new SpannableStringBuilder(
                parg1);
        int start = parg1.indexOf(textClick);
        int end = start + textClick.length();


        style.setSpan(colorSpanClick, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (StringUtils.isNotNullString(textClick2)) {
            start = parg1.indexOf(textClick2);
            end = start + textClick2.length();
            if (colorSpanClick2 != null) {
                style.setSpan(colorSpanClick2, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.append(style);
        textView.setMovementMethod(new LinkTouchMethod(context));
        textView.setLongClickable(false);
    }

    /**
     * Span whose look depends on the pressed flag and whose click can be cancelled once through
     * the enabled flag; subclasses supply the action in onSpanClick.
     */
    public static abstract class ClickableColorSpan extends ClickableSpan {


		public final int pressedBackground;
		public boolean pressed;
		public final int pressedColor;
		public final int normalColor;
		public boolean enabled = true;

		public ClickableColorSpan(int normalColor, int colorClick, int pressedBackground) {
			this.normalColor = normalColor;
			this.pressedColor = colorClick;
			this.pressedBackground = pressedBackground;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		// A disabled span swallows one click and re-enables itself.
		@Override
		public void onClick(View widget) {
			if(!enabled){
				enabled = true;
				return;
			}
			onSpanClick();
		}


		abstract public void onSpanClick();

		public void setPressed(boolean pressed) {
			this.pressed = pressed;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// A pressed span is drawn with pressedColor on pressedBackground, and an unpressed one
			// with normalColor and bgColor 0. The underline is always turned off.
			int color = pressed ? pressedColor : normalColor;
			ds.setColor(color);
			ds.bgColor = pressed ? pressedBackground : 0;
			ds.setUnderlineText(false);
		}
	}


	/**
	 * Holds the state of one gesture: the span under the finger, the last touch point and the
	 * distance travelled.
	 */
	public static class LinkTouchMethod extends LinkMovementMethod {
		public Context context;

		public LinkTouchMethod(Context c) {
			this.context = c;
		}

		public ClickableColorSpan pressedSpan;
		public float lastX;
		public float lastY;
		public float totalMove;

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,
				MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// On touch down the span under the finger is remembered, and its whole range is
				// selected so it appears highlighted.
				pressedSpan = findSpanAt(widget, buffer, event);
				lastX = event.getX();
				lastY = event.getY();
				if (pressedSpan != null) {
					pressedSpan.setPressed(true);
					Selection.setSelection(buffer,
							buffer.getSpanStart(pressedSpan),
							buffer.getSpanEnd(pressedSpan));
					 widget.setPressed(true);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				ClickableColorSpan link = findSpanAt(widget, buffer, event);
				float dx = lastX - event.getX();
				float dy = lastY - event.getY();
				// Adds the length of each step, not the net displacement, so a return to the start
				// still counts. A step of 3 by 4 pixels adds 5.
				totalMove += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
				lastX = event.getX();
				lastY = event.getY();
				// Moving beyond the touch slop cancels the pending click.
				if (totalMove > ViewConfiguration.get(context)
                        .getScaledTouchSlop()) {
					if (pressedSpan != null)
						pressedSpan.setEnabled(false);
				}
				if (pressedSpan != null) {
					// Leaving the original span unpresses it and forgets it, so the later up event
					// does not reach super and no click fires.
					if (link != pressedSpan) {
						pressedSpan.setEnabled(true);
						pressedSpan.setPressed(false);
						pressedSpan = null;
						Selection.removeSelection(buffer);
					}
				}
			} else {
				// Every action other than down and move ends the gesture. super.onTouchEvent
				// dispatches the click to the span, and it must run before resetPressedState: a
				// span disabled by dragging then drops that click before it is re-enabled.
				if (pressedSpan != null) {
					pressedSpan.setPressed(false);
					super.onTouchEvent(widget, buffer, event);
				}
				// totalMove is reset at the end of every gesture.
				resetPressedState();
				pressedSpan = null;
				Selection.removeSelection(buffer);
                widget.setPressed(false);
			}
			// Every event is reported as handled, whether or not a span was hit.
			return true;
		}

		/**
		 * Converts the touch point into layout coordinates by removing the padding and adding the
		 * scroll offset, then maps it to a line and a character offset. It returns the first
		 * ClickableColorSpan at that offset, or null. It requires the view to already have a
		 * layout.
		 */
		private ClickableColorSpan findSpanAt(TextView widget, Spannable buffer,
				MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableColorSpan[] link = buffer.getSpans(off, off,
					ClickableColorSpan.class);

			return link.length > 0 ? link[0] : null;
		}

		private void resetPressedState() {
			if (pressedSpan != null) {
				pressedSpan.setEnabled(true);
				pressedSpan.setPressed(false);
			}
			totalMove = 0;
		}
	}


	/**
	 * Fake bold applies to the view's whole paint and so to all of its text. postInvalidate allows
	 * the call from any thread, and a null view is ignored.
	 */
	public static void boldText(TextView v) {
		if (v != null) {
			TextPaint tp = v.getPaint();
			tp.setFakeBoldText(true);
			v.postInvalidate();
		}
	}
}
