/*
 * Checks and sends the composer text. Input that is blank after trimming only shows a tip;
 * otherwise a progress dialog opens and the subclass's submit receives the text and the adapter's
 * image URLs.
 */
package feedback.page;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class SendClickListener implements View.OnClickListener {

    final BaseFeedbackFragment fragment;

    SendClickListener(BaseFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            APP.showToast(R.string.feedback_null_content_tip);
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        // The dialog is closed later by the page's success or failure callback, not here.
        fragment.submit(content, fragment.pictureAdapter.getImageUrls());
    }
}
