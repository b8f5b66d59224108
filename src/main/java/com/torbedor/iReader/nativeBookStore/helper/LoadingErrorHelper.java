/*
 * Shows an empty-content or load-error panel, inflated lazily from a ViewStub, with a tap-to-retry
 * message. create keeps the stub and the retry listener, and setIconAndText picks the empty-state
 * icon and text that showState(0) reads. showError builds the tinted retry message once and reuses
 * it until the empty state is shown again. hide, and any showState value other than 0, hide the
 * panel without inflating it.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 加载错误，展示逻辑
 */
 
public class LoadingErrorHelper {
    private TextView messageText;
    private ImageView iconView;
    private Boolean errorShown = false;
    View errorView;
    View.OnClickListener retryListener;
    private ViewStub stub;
    private @DrawableRes int iconRes;
    private @StringRes int textRes;

    private LoadingErrorHelper(ViewStub targetView, View.OnClickListener listener) {
        stub = targetView;
        retryListener = listener;
    }

    public static LoadingErrorHelper create(ViewStub stub, View.OnClickListener retry) {
        return new LoadingErrorHelper(stub, retry);
    }

    public void setIconAndText(@DrawableRes int icon, @StringRes int text) {
        iconRes = icon;
        textRes = text;
    }

    private void inflateView() {
        // A ViewStub can inflate only once, so the panel and its two views are found a single time
        // and kept.
        if (errorView == null) {
            errorView = stub.inflate();
            messageText = (TextView) errorView.findViewById(R.id.net_error_tv);
            iconView = (ImageView) errorView.findViewById(R.id.net_error_iv);
        }
    }

    /**
     * Clears errorShown because the text set below overwrites the retry message, which showError
     * must then rebuild.
     */
    private void showContent() {
        errorShown = false;
        errorView.setVisibility(View.VISIBLE);
        if (iconRes != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (textRes != 0) {
            messageText.setText(textRes);
        } else {
            messageText.setText(R.string.list_no_content_tip);
        }
    }

    public void showState(int state) {
        if (state == 0) {
            inflateView();
            showContent();

            errorView.setVisibility(View.VISIBLE);
        } else if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showError() {
        inflateView();

        if (!errorShown) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(null);

            String text = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int color = APP.getResources().getColor(R.color.md_text_color);
            // Tints from just past the full-width comma to the end; with no such comma, indexOf
            // gives -1, so the whole text is tinted.
            builder.setSpan(new ForegroundColorSpan(color), text.indexOf('，') + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setText(builder);
            // Taps go to the message text, not to the panel, whose listener was cleared above.
            messageText.setOnClickListener(new RetryClickListener(this));
            errorShown = true;
        }

        errorView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

}
