package com.torbedor.iReader.networkDiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper, its clock along, until the answers of the replacement have arrived, up to 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
