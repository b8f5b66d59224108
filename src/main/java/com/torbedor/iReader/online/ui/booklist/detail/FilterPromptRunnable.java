/*
 * Shows the reply message for a failed booklist update inside the edit window, on the UI thread.
 * Code 31213 reveals the title prompt, 31214 the content prompt and 31215 both. Code 31216 reveals
 * the content prompt. Any other code falls back to a toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.WindowBookListEdit;

class FilterPromptRunnable implements Runnable {
    final BookListUpdateListener listener;
    final int code;
    final WindowBookListEdit window;
    /**
     * The reply's msg text, used unchanged as the prompt text or as the toast.
     */
    final String message;

    FilterPromptRunnable(BookListUpdateListener listener,
                         int code,
                         WindowBookListEdit window,
                         String message) {
        this.listener = listener;
        this.code = code;
        this.window = window;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 31213) {
            // 标题存在屏蔽词
            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
            window.getTitlefilterPromptTv().setText(message);
        } else if (code == 31214) {
            // 简介存在屏蔽词
            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
            window.getContentfilterPromptTv().setText(message);
        } else if (code == 31215) {
            // 标题和简介存在屏蔽词
            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
            // Both prompts receive the same single message.
            window.getContentfilterPromptTv().setText(message);
            window.getTitlefilterPromptTv().setText(message);
        } else if (code == 31216) {
            // Handled the same way as 31214, touching only the content prompt.
            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
            window.getContentfilterPromptTv().setText(message);
        } else {
            APP.showToast(message);
        }
    }
}
