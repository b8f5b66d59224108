package com.torbedor.iReader.feedback;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.DocumentsContract;
import android.text.TextUtils;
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
import java.io.File;
import java.io.FileOutputStream;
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

    @Test
    @Config(qualifiers = "th-rTH-w360dp-h740dp-xhdpi")
    public void aPicturePickedFromTheGalleryIsTheOneAttached() throws Exception {
        Intent help = tapHelp();
        // the gallery holds two pictures: a red one first, then the blue one the reader picks
        Gallery.paths = new String[]{picture("red.jpg", Color.RED), picture("blue.jpg", Color.BLUE)};
        Robolectric.setupContentProvider(Gallery.class, "media");
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.providers.media.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);

        ActivityFeedBack centre = Robolectric.buildActivity(ActivityFeedBack.class, help).setup().get();
        FeedbackMainFragment page = (FeedbackMainFragment) centre.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(page.pictureList.getChildAt(0)); // the add picture item
        Intent pick = shadowOf(centre).getNextStartedActivity();
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:2"));
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor(() -> page.photoAdapter.countUploaded() == 1);
        Bitmap saved = BitmapFactory.decodeFile(page.photoAdapter.pictureList.get(0).getImagePath());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    /** The system's media store as a gallery answers it: its rows' files, or the one row whose _id is asked. */
    public static class Gallery extends ContentProvider {
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                if (TextUtils.isEmpty(selection) || ("_id=?".equals(selection) && String.valueOf(i + 1).equals(selectionArgs[0]))) {
                    rows.addRow(new Object[]{paths[i]});
                }
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static String picture(String name, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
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
