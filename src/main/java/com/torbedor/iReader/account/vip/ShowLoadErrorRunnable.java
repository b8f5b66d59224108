/*
 * Posted task that replaces the VIP home page's loading indicator with an error view holding a
 * tappable retry text. After the destroyed-page check it hides the loading view and the progress
 * bar. It then either inflates the error stub once, or shows the view that was inflated earlier.
 */
package com.torbedor.iReader.account.vip;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * 显示加载错误界面任务
 *
 * - 隐藏进度条，显示错误布局并允许重试
 */
class ShowLoadErrorRunnable implements Runnable {

    final VipHomeFragment page;

    ShowLoadErrorRunnable(VipHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (this.page.isPageDestroyed()) {
            return;
        }
        this.page.loadingView.setVisibility(View.GONE);
        ((MaterialProgressBar) this.page.findViewSafe(R.id.md_progress)).setVisibility(View.GONE);

        // A ViewStub can be inflated only once, so the inflated view is kept in contentView and
        // reused on later errors.
        if (this.page.contentView == null) {
            View errorView = ((ViewStub) this.page.findViewSafe(R.id.store_loading_error)).inflate();
            this.page.contentView = errorView;
            TextView retryBtn = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String retryText = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(retryText);
            ForegroundColorSpan span = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
            // 从全角逗号之后开始着色
            int keywordStart = retryText.indexOf(65292) + 1;
            // Sets the base colour for the whole button text; the span below overrides it for the
            // part after the comma.
            retryBtn.setTextColor(this.page.getResources().getColor(R.color.cartoon_bookmark_page));
            // If the comma is missing, indexOf gives -1 and the span starts at 0, colouring the
            // whole text. For example, in a 10-character text with the comma at index 4,
            // characters 5 to 9 are coloured.
            builder.setSpan(span, keywordStart, retryText.length(), 33);
            retryBtn.setText(builder);
            // The listener is attached only on first inflation; the reused view keeps it.
            retryBtn.setOnClickListener(new RetryClickListener(this));
        } else {
            this.page.contentView.setVisibility(View.VISIBLE);
        }
    }
}
