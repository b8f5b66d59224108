/*
 * Saves a picture of the activity's shareView to the photo album and reports the outcome in a
 * toast. onPreExecute captures the bitmap, doInBackground hands it to BitmapUtil.saveToAlbum, and
 * onPostExecute passes the result and any error to showSaveResult. The capture has to happen first
 * because saveImage reads the field it fills.
 */
package com.torbedor.iReader.networkDiagnose;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;

import util.BitmapUtil;
import task.BackgroundTask;

class ImageSaveTask extends BackgroundTask {
    /**
     * Captured in onPreExecute and read by saveImage; it is null until the task starts.
     */
    Bitmap bitmap;
    final ActivityNetworkDiagnose outer;

    ImageSaveTask(ActivityNetworkDiagnose activity) {
        this.outer = activity;
    }

    @Override
    protected void onPostExecute(Object result, Exception error) throws Exception {
        this.showSaveResult((Boolean) result, error);
    }

    @Override
    protected Object doInBackground() throws Exception {
        return this.saveImage();
    }

    @Override
    protected void onPreExecute() throws Exception {
        this.bitmap = BitmapUtil.fromView(this.outer.shareView);
    }

    protected Boolean saveImage() throws Exception {
        return BitmapUtil.saveToAlbum(this.outer, this.bitmap);
    }

    protected void showSaveResult(Boolean success, Exception error) throws Exception {
        // A null result or a background error is reported as a failed save.
        String message;
        if (error == null && Boolean.TRUE.equals(success)) {
            message = APP.getString(app.resources.ResourceIds.stringIds.diagnose_save_success);
        } else {
            message = APP.getString(app.resources.ResourceIds.stringIds.diagnose_save_fail);
        }

        APP.showToast(message);
    }
}
