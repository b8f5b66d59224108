package com.torbedor.iReader.feedback;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.replacement.HelpRoutes;
import server.replacement.ReplacementServer;

/**
 * Mine → Help through the replacement server: on a Thai phone the help centre lists a message once it is sent;
 * elsewhere the in-app browser loads Help's page from the replacement, whose form's message is kept as the help
 * centre keeps one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class HelpTest {

    @Test
    @Config(qualifiers = "th-rTH-w360dp-h740dp-xhdpi")
    public void theHelpCentreListsAMessageOnceSent() throws Exception {
        Intent help = tapHelp();
        assertEquals(ActivityFeedBack.class.getName(), help.getComponent().getClassName());
        ActivityFeedBack centre = Robolectric.buildActivity(ActivityFeedBack.class, help).setup().get();
        FeedbackMainFragment page = (FeedbackMainFragment) centre.getSupportFragmentManager().getFragments().get(0);
        page.editText.setText("หน้าจอมืดเกินไป");
        page.sendButton.performClick();
        waitFor(() -> page.recordAdapter.getItems().stream().anyMatch(m -> "หน้าจอมืดเกินไป".equals(m.content)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(centre, "help_centre");
        Screens.assertApart(centre, centre.getString(R.string.slide_feedback), "Send", "หน้าจอมืดเกินไป",
                page.recordAdapter.getItems().get(1).create_date);
    }

    @Test
    @Config(qualifiers = "th-rTH-w360dp-h740dp-xhdpi")
    public void aMessageOpensWithItsPictureAndTakesAReply() throws Exception {
        Intent help = tapHelp();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String usr = "?usr=" + Account.getInstance().getUserName();
        HttpURLConnection upload = (HttpURLConnection) new URL(ReplacementServer.base() + "/helpcenter/feedback/image/upload" + usr).openConnection();
        upload.setDoOutput(true);
        upload.getOutputStream().write(jpeg.toByteArray());
        String image = JsonParser.parseString(read(upload)).getAsJsonObject().getAsJsonObject("body").get("image_url").getAsString();
        HttpURLConnection submit = (HttpURLConnection) new URL(ReplacementServer.base() + "/helpcenter/feedback/submit" + usr).openConnection();
        submit.setDoOutput(true);
        submit.getOutputStream().write(("content=screen&pic_list=" + URLEncoder.encode("[\"" + image + "\"]", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        read(submit);

        ActivityFeedBack centre = Robolectric.buildActivity(ActivityFeedBack.class, help).setup().get();
        FeedbackMainFragment page = (FeedbackMainFragment) centre.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.recordAdapter.getItems().stream().anyMatch(m -> "screen".equals(m.content)));
        RecyclerView records = centre.findViewById(R.id.feedback_history_list);
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> centre.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FeedbackDetailFragment));
        FeedbackDetailFragment detail = (FeedbackDetailFragment) centre.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> detail.getView().findViewById(R.id.feedback_user_photo_iv) != null
                && ((ImageView) detail.getView().findViewById(R.id.feedback_user_photo_iv)).getDrawable() instanceof BitmapDrawable);
        detail.editText.setText("ยังมืดอยู่");
        detail.sendButton.performClick();
        waitFor(() -> withText(detail.getView(), "ยังมืดอยู่") != null && withText(detail.getView(), "screen") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(centre, "help_centre_message");
        Screens.assertApart(detail.getView(), centre.getString(R.string.slide_feedback), "screen", "ยังมืดอยู่", "Send");
        Screens.assertApart(detail.getView(), detail.getView().findViewById(R.id.feedback_user_photo_iv), detail.sendButton);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void helpsPageLoadsFromTheReplacementAndKeepsItsFormsMessage() throws Exception {
        Intent help = tapHelp();
        ActivityOnline browser = Robolectric.buildActivity(ActivityOnline.class, help).setup().get();
        String url = shadowOf((WebView) browser.getWebView2()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ReplacementServer.base() + "/zyhw/u/p/feedback.php?"));
        assertNotNull(shadowOf((WebView) browser.getWebView2()).getJavascriptInterface("TorbeDorJS"));
        // the WebView's part (Robolectric's loads nothing): the page, and its form sent
        String form = read(new URL(url).openConnection());
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(form);
        assertTrue(form, action.find() && form.contains("<textarea name=\"content\">"));
        HttpURLConnection send = (HttpURLConnection) new URL(new URL(url), action.group(1).replace("&amp;", "&")).openConnection();
        send.setDoOutput(true);
        send.getOutputStream().write(("content=" + URLEncoder.encode("The night theme is too dark", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertTrue(read(send).contains("Received: The night theme is too dark"));
        List<JsonObject> kept = HelpRoutes.messages(Account.getInstance().getUserName());
        assertEquals("The night theme is too dark", kept.get(kept.size() - 1).get("content").getAsString());
    }

    /** The device's account opens the Mine tab and taps Help: the page it starts. */
    private static Intent tapHelp() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        tap(mine.binding.getRoot().findViewById(R.id.user_center_help_layout));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String read(java.net.URLConnection connection) throws Exception {
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
