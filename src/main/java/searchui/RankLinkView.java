/*
 * Turns a TextView into a line of plain lead-in text followed by one tappable phrase that opens a
 * platform channel. The constructor builds a LinkSpan whose activation calls platform.gotoChannel
 * with the channelId field as it stands at tap time, so setChannelId may be called after
 * construction. appendLinks appends the two string resources, spans the tail, and installs
 * SpanTouchMethod. SpanTouchMethod tracks each touch gesture: it marks the span pressed on down,
 * disables it once the finger has travelled past the touch slop so that the following click is
 * swallowed, and lets LinkMovementMethod deliver the click on release.
 */
package searchui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.read.R;
public class RankLinkView {

    public IPlatform platform;
    public TextView textView;
    public String channelId;
    public Context context;

    public RankLinkView(Context context, IPlatform platform, TextView textView) {
        this.textView = textView;
        this.platform = platform;
        this.context = context;
        setupLinks();
    }

    private void setupLinks() {
        // Normal and pressed text colors come from the same resource, so only the background tint
        // changes while the span is pressed.
        LinkSpan span = new LinkSpan(context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.general_share_color__33000000)) {
            @Override
            public void onActivate() {
                platform.gotoChannel(channelId);
            }
        };
        appendLinks(textView, R.string.search_result_goto_rank_head, R.string.search_result_goto_rank_tail, span);
    }

    /**
     * Hiding uses GONE, so the hidden line takes no layout space.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private void show() {
        textView.setVisibility(View.VISIBLE);
    }

    private void hide() {
        textView.setVisibility(View.GONE);
    }

    /**
     * Per-gesture state lives in these fields, so one instance should serve one TextView;
     * appendLinks creates a fresh instance for each view.
     */
    public class SpanTouchMethod extends LinkMovementMethod {
        public LinkSpan pressedSpan = null;
        public float lastY;
        public float lastX;
        public float totalMove;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            LinkSpan span;

            // On down the span under the finger, if any, is remembered, drawn pressed and
            // selected, and the start point is stored for measuring travel.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpan(widget, buffer, event);

                lastX = event.getX();
                lastY = event.getY();
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                span = findSpan(widget, buffer, event);

                float deltaX = lastX - event.getX();
                float deltaY = lastY - event.getY();

                // Accumulates path length, not displacement: a 3px by 4px step adds 5. With a slop
                // of 16, moving 10px right then 10px back gives 20 and disables the span even
                // though the finger ends where it started.
                totalMove += Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));
                lastX = event.getX();
                lastY = event.getY();

                int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

                // A disabled span swallows the next onClick and re-enables itself, so a drag that
                // started on the link never activates it.
                if (totalMove > touchSlop) {
                    if (pressedSpan != null) {
                        pressedSpan.setEnabled(false);
                    }
                }
                // Sliding off the span abandons the press completely, restoring the span and
                // clearing the highlight, so a later release elsewhere does nothing.
                if (pressedSpan != null && span != pressedSpan) {
                    pressedSpan.setEnabled(true);
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Every action other than down and move ends the gesture; the superclass is called
                // only while a span is still pressed, and on release it invokes that span's
                // onClick.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }

                cancelPress();

                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Always consumes the event, so the TextView's own touch handling never sees these
            // gestures.
            return true;
        }

        /**
         * Resets the enabled flag after the superclass call, so the next gesture starts clean
         * whether or not the click was swallowed.
         */
        private void cancelPress() {
            if (pressedSpan != null) {
                pressedSpan.setEnabled(true);
                pressedSpan.setPressed(false);
            }
            totalMove = 0;
        }

        /**
         * Maps the touch point into layout coordinates by removing the padding and adding the
         * scroll offset, then resolves line and character offset. Only the first LinkSpan covering
         * that offset is returned, or null if none does.
         */
        private LinkSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            LinkSpan[] spans = buffer.getSpans(off, off, LinkSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }


    /**
     * With a 10-character head and a 4-character tail, the span covers [10, 14).
     * INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the link while text at its end
     * does not. The content is appended after any text the view already holds. Long click is
     * disabled so a held press is not taken as a long press.
     */
    private void appendLinks(TextView view, int headId, int tailId, LinkSpan span) {

        SpannableStringBuilder content = new SpannableStringBuilder();
        String head = context.getResources().getString(headId);
        String tail = context.getResources().getString(tailId);
        int start = head.length();
        int end = start + tail.length();

        content.append(head);
        content.append(tail);

        content.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        view.append(content);
        view.setMovementMethod(new SpanTouchMethod());
        view.setLongClickable(false);
    }


    /**
     * Inner class, so subclasses can reach the outer platform and channelId. The enabled flag acts
     * as a one-shot veto set by the touch method.
     */
    public abstract class LinkSpan extends ClickableSpan {

        public int normalColor;
        public int pressedColor;
        public int pressedBgColor;
        public boolean pressed;
        public boolean enabled = true;

        public LinkSpan(int normalColor, int pressedColor, int pressedBgColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.pressedBgColor = pressedBgColor;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * When disabled, the click is consumed and the flag is restored, so only the one
         * suppressed click is lost.
         */
        @Override
        public void onClick(View v) {
            if (!enabled) {
                enabled = true;
                return;
            }
            onActivate();
        }

        abstract public void onActivate();

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        /**
         * A background of 0 draws no tint when not pressed; the underline is always removed.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? pressedColor : normalColor);
            ds.bgColor = pressed ? pressedBgColor : 0;
            ds.setUnderlineText(false);
        }
    }
}
