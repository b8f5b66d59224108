/*
 * Result callback that showNetworkPrompt sets on its dialog; any result, whatever its value, is
 * reported to the NetworkChoiceCallback as onConfirm.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.extension.dialog.ResultCallback;

final class NetworkChoiceCancelListener implements ResultCallback {
    final CartoonSelectionManager.NetworkChoiceCallback callback;

    NetworkChoiceCancelListener(CartoonSelectionManager.NetworkChoiceCallback networkChoiceCallback) {
        this.callback = networkChoiceCallback;
    }

    public void onResult(Object obj) {
        this.callback.onConfirm();
    }
}
