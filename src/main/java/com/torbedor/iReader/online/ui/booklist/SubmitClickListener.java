/*
 * Puts the channel screen into its submitting state and then requests the next page. Submit is
 * disabled, progress and a processing text are shown, and the flag is set. ChannelErrorRunnable
 * undoes each of these on failure.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class SubmitClickListener implements View.OnClickListener{
    final ActivityBookListChannel channel;

    SubmitClickListener(ActivityBookListChannel channel){
        this.channel = channel;
    }
    @Override
    public void onClick(View v) {
        channel.submitButton.setEnabled(false);
        channel.progressView.setVisibility(View.VISIBLE);
        channel.statusText.setText(channel.getResources().getString(R.string.dealing_tip));

        // Set before loadNextPage, so the flag is already true while that load runs.
        channel.submitting = true;

        channel.loadNextPage();
    }
}
