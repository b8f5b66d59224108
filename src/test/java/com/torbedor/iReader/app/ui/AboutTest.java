package com.torbedor.iReader.app.ui;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.read.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;

/**
 * The About screen: it shows the app's version, and the service and privacy rows open their pages on the app's site;
 * through the replacement the Terms, Privacy and Feedback rows load its stand-in pages; the restore row asks with Cancel and OK, and Cancel restores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsVersionAndOpensServiceAndPrivacyPages() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();

        String version = ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString();
        assertTrue(version, version.startsWith(about.getString(R.string.about_version) + " 8.6.4 ("));

        for (View row : new View[]{about.serviceItem, about.privacyItem}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            row.performClick();
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ActivityOnline.class.getName(), page.getComponent().getClassName());
            Uri url = Uri.parse(page.getStringExtra("url"));
            assertEquals("https", url.getScheme());
            assertTrue(url.toString(), url.getHost().matches("www\\.books-(main|alt)\\.example"));
        }
    }

    @Test
    public void termsPrivacyAndFeedbackLoadTheirPagesFromTheReplacement() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        String[] titles = {"Terms of service", "Privacy policy", "<textarea name=\"content\">"};
        View[] rows = {about.serviceItem, about.privacyItem, about.feedbackItem};
        for (int i = 0; i < rows.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            rows[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            String url = shadowOf(firstWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
            HttpURLConnection loaded = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, loaded.getResponseCode());
            assertTrue(url, new String(loaded.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
        }
    }

    @Test
    public void termsPageOfAnotherSiteLoadsWithoutTheAppsBridge() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(about.serviceItem);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ActivityOnline.class, intent).setup().get();
        WebView terms = firstWebView(page.getWindow().getDecorView());
        assertTrue(shadowOf(terms).getLastLoadedUrl(), shadowOf(terms).getLastLoadedUrl().startsWith("http://localhost:"));
        assertNull(shadowOf(terms).getJavascriptInterface("TorbeDorJS"));
    }

    private static WebView firstWebView(View view) {
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = firstWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void restoreRowAsksAndCancelRestoresNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File backup = new File(PATH.getBackupDir() + "iReader.db");
        backup.getParentFile().mkdirs();
        Files.write(backup.toPath(), "a backup".getBytes());
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();

        about.recoveryItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        File db = new File(PATH.getDatabasesDir() + "iReader.db");
        assertFalse(db.exists() && "a backup".equals(new String(Files.readAllBytes(db.toPath()))));
    }
}
