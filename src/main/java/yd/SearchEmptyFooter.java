/*
 * Builds the footer shown under an empty search result: a plain lead-in followed by a tappable
 * link that shows a feedback panel, whose submit button sends the entered author and book as query
 * parameters of an HTTP GET. The constructor creates the panel, then appends the link to whatever
 * text the TextView already holds. Touches on that text go through TouchMovement, which marks the
 * span under the finger as pressed and tracks how far the finger travels. It uses the span's
 * enabled flag to swallow the click when a press turns into a drag.
 */
package yd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.read.R;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import wd.UrlUtil;

public class SearchEmptyFooter {

    public Context context;
    public String title;
    public IPlatform platform;
    public FeedbackPanel panel;
    public TextView textView;

    public SearchEmptyFooter(Context context, IPlatform platform, TextView textView) {
        this.textView = textView;
        this.platform = platform;
        this.context = context;
        setupPanel();
        setupFeedbackLink();
    }

    /**
     * Hiding uses GONE, so a hidden footer takes no layout space.
     */
    public void setVisible(boolean visible) {
        if (visible)
            show();
        else
            hide();
    }

    private void hide() {
        textView.setVisibility(View.GONE);
    }

    private void show() {
        textView.setVisibility(View.VISIBLE);
    }

    private void setupFeedbackLink() {
        Resources resources = context.getResources();
        // Normal and pressed text colors come from the same resource, so a press shows only as the
        // pressed background color.
        ClickSpan clickSpan = new FeedbackSpan(this, resources.getColor(R.color.md_text_color),
                resources.getColor(R.color.md_text_color),
                resources.getColor(R.color.general_share_color__33000000));

        appendLink(textView, R.string.search_result_goto_feedback_head, R.string.search_result_goto_feedback_tail, clickSpan);
    }

    /**
     * Appends headStr as plain text and tailStr as the link, so the span covers head to tail
     * within ssb; a 10-character head and a 4-character tail give offsets 10 to 14. The offsets
     * are relative to ssb, which append places after any text already in the TextView.
     */
    private void appendLink(TextView textView, int headStr, int tailStr, ClickSpan span) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Resources resources = context.getResources();
        String start = resources.getString(headStr);
        int head = start.length();
        String end = resources.getString(tailStr);
        int tail = end.length() + head;
        ssb.append(start);
        ssb.append(end);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the link and text
        // inserted at its end does not.
        ssb.setSpan(span, head, tail, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(ssb);
        // Spans get touches only through a movement method; TouchMovement adds the press, drag and
        // leave handling on top of LinkMovementMethod.
        textView.setMovementMethod(new TouchMovement());
        textView.setLongClickable(false);
    }

    private void setupPanel() {
        panel = new FeedbackPanel(context);
        panel.setTitle(title);
        panel.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Author and book are read from the panel when submit is tapped, so each submit
                // sends what is entered at that moment.
                Map<String, String> args = new HashMap<>();
                String author = panel.getAuthor();
                String book = panel.getBook();
                args.put("author", author);
                args.put("book", book);
                String url = "https://api.example/app/app.php?ca=ClientApi_Search.searchEmpty";
                url = UrlUtil.appendParams(url, args);
                // In dev builds, a stored test_config_env of "debug" (case-insensitive, default
                // "release") rebuilds the URL on the test host with the same parameters.
                if(Util.isDevFlavour()
                        && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"))) {
                    url = "https://api-test.example/app/app.php?ca=ClientApi_Search.searchEmpty";
                    url = UrlUtil.appendParams(url, args);
                }
                // appendURLParam is applied after the host is chosen, so both hosts receive the
                // same extra parameters.
                platform.startHttpGet(platform.appendURLParam(url),
                        false, new IHttpEvent() {
                            @Override
                            public void onHttpEventSuccess(Object msg) {

                            }

                            @Override
                            public void onHttpEventError(int errorEvent, String msg) {

                            }
                        });
            }
        });
    }

    /**
     * Treats the keyboard as shown when the root view reaches more than 128 dp below the bottom of
     * the window's visible frame; at density 3 the gap must exceed 384 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Base for tappable spans in the footer text. enabled acts as a one-shot suppressor:
     * TouchMovement clears it when a press becomes a drag, and the next onClick sets it back and
     * returns without calling onLinkClick. pressed only changes how the span is drawn.
     */
    public abstract class ClickSpan extends ClickableSpan {
        public boolean enabled = true;
        public boolean pressed;
        public int normalColor;
        public int pressedColor;
        public int pressedBgColor;

        
        public ClickSpan(int normalColor, int pressedColor, int pressedBgColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.pressedBgColor = pressedBgColor;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public abstract void onLinkClick();

        @Override
        public void onClick(View v) {
            // Swallows just this click and resets the flag, so the following tap works normally.
            if (!enabled) {
                enabled = true;
                return;
            }

            onLinkClick();
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The pressed colors apply only while pressed; otherwise the background is
            // transparent. The underline is off in both states.
            ds.setColor(pressed ? pressedColor : normalColor);
            ds.bgColor = pressed ? pressedBgColor : Color.TRANSPARENT;
            ds.setUnderlineText(false);
        }
    }

    /**
     * Per-view touch state: lastX and lastY hold the previous touch point, and totalMove holds the
     * path length since the last release. pressedSpan is the span hit on ACTION_DOWN, or null when
     * none was hit or the finger has left it.
     */
    public class TouchMovement extends LinkMovementMethod {
        public float lastX;
        public float lastY;
        public float totalMove;
        public ClickSpan pressedSpan;


        /**
         * Maps the touch point to a character offset. It subtracts the total padding to get
         * content coordinates, adds the scroll to get layout coordinates, then finds the line and
         * the offset on it. Returns the first ClickSpan covering that offset, or null.
         */
        private ClickSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickSpan[] links = buffer.getSpans(off, off, ClickSpan.class);
            return links.length > 0 ? links[0] : null;
        }

        private void releasePressed() {
            if (pressedSpan != null) {
                pressedSpan.setEnabled(true);
                pressedSpan.setPressed(false);
            }
            totalMove = 0;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // On press, it records the start point and, when a span is hit, marks it pressed and
            // selects its text range.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpan(widget, buffer, event);
                lastX = event.getX();
                lastY = event.getY();
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ClickSpan span = findSpan(widget, buffer, event);
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                // Sums path length, not net displacement: 3 px right then 4 px down adds 3 + 4 =
                // 7, while one diagonal step of (3, 4) adds 5.
                totalMove += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                lastX = event.getX();
                lastY = event.getY();

                // 移动距离超过触摸阈值后，本次抬起不再触发点击
                if (totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    if (pressedSpan != null) {
                        pressedSpan.setEnabled(false);
                    }
                }

                // Leaving the link cancels the press: the span is reset and forgotten, so the
                // release branch will not pass the event on.
                if (pressedSpan != null && span != pressedSpan) {
                    pressedSpan.setEnabled(true);
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }

            } else {
                // On release or cancel, LinkMovementMethod gets the event only while a span is
                // still pressed. On ACTION_UP it calls onClick of the span under the finger, which
                // the enabled flag may swallow.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }

                // releasePressed re-enables the span and zeroes totalMove, so the next gesture
                // measures from zero.
                releasePressed();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }

            // Returning true reports every touch on this text as handled.
            return true;
        }
    }
}
