/*
 * Restores the channel screen after a failed request. It reverses what SubmitClickListener sets:
 * submit is enabled again, the submitting flag is cleared, progress is hidden and an error text is
 * shown.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class ChannelErrorRunnable implements Runnable {
    final ChannelHttpListener listener;

    ChannelErrorRunnable(ChannelHttpListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.channel.submitButton.setEnabled(true);
        listener.channel.submitting = false;
        listener.channel.progressView.setVisibility(View.GONE);
        listener.channel.statusText.setText(listener.channel.getResources().getString(R.string.cloud_note_error));
    }
}
