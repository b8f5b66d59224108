package com.torbedor.iReader.networkDiagnose;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;

/**
 * The network diagnosis through the replacement server: the app's API and CDN hosts resolve and
 * their check files answer "ok", so every check and the summary read normal.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnoseTest {

    @Test
    public void everyCheckReportsNormal() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivityNetworkDiagnose diagnose = Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup().get();
        waitFor(() -> diagnose.checkFinished && diagnose.screenshotButton.isShown());
        String normal = APP.getString(R.string.diagnose_normal);
        assertTrue(diagnose.linkResult.getText().toString().endsWith(normal));
        assertTrue(diagnose.cdnResult.getText().toString().endsWith(normal));
        assertEquals(APP.getString(R.string.diagnose_result_normal), diagnose.networkResultText.getText().toString());
    }
}
