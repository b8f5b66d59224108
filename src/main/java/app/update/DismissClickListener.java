/*
 * Closes the update dialog; when the stored update is forced, it exits the app first.
 */
package app.update;

import android.view.View;

import com.torbedor.iReader.app.APP;

final class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // A forced update can't be skipped, so closing the dialog quits the app.
        if (SoftUpdate.isForceUpdate()) {
            APP.exitApp();
        }
        SoftUpdateDialog.dismiss();
    }

}
