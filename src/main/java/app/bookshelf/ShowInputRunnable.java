/*
 * Runnable posted by HideAnimEndListener that makes the folder-name view visible and then calls
 * the keyboard helper on the folder-name input. It reaches the fragment through the listener's
 * host field.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.tools.UiUtil;

/**
 * 内容：显示输入框
 */
class ShowInputRunnable implements Runnable {
    final HideAnimEndListener hideAnimEndListener;

    ShowInputRunnable(HideAnimEndListener hideAnimEndListener) {
        this.hideAnimEndListener = hideAnimEndListener;
    }

    @Override
    public void run() {
        hideAnimEndListener.host.folderNameView.setVisibility(View.VISIBLE);
        UiUtil.hideVirtualKeyboard(hideAnimEndListener.host.getActivity(),
                hideAnimEndListener.host.folderNameEdit);
    }
}
