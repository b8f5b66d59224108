package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.next;
import static com.torbedor.iReader.TestUi.tapped;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.replacement.Data;
import server.replacement.ReplacementServer;

/**
 * What a store book's detail page links to, through the replacement of the app's servers: a tag's
 * book list, the book's comment page, and its cover by id where the continue-reading bar asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DetailLinksTest {

    private static final String TEXT = "The orchard ticks all night";
    private static final String MINE = "The lighthouse chapters are the best";
    private static final String REPLY = "So are the storm ones";

    @Before
    public void startServer() {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    @Test
    public void aTagListsItsBooks() throws Exception {
        BookStoreMainActivity store = openDetail("1004");
        View screen = store.getWindow().getDecorView();
        waitFor(() -> shown(screen, "Fantasy"));
        touch(withText(screen, "Fantasy"));
        waitFor(() -> shown(screen, "Kite Riders"));
        Screens.draw(store, "tag_list");
        // the list's page, over the detail page (whose name and tag it covers)
        List<Fragment> pages = store.getSupportFragmentManager().getFragments();
        Screens.assertApart(pages.get(pages.size() - 1).getView(), "Fantasy", "Salt and Iron", "The Clockwork Orchard", "Kite Riders");
        assertNull(withText(screen, "Harbour Lights"));
    }

    @Test
    public void theDetailsAllCommentsOpenTheCommentPage() throws Exception {
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // the first comment, written from the detail page's "no comment" entry
        BookStoreMainActivity store = openDetail("1004");
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        scrollTo(store, page, 10);
        touch(withText(store.getWindow().getDecorView(), store.getString(R.string.book_detail_no_comment)));
        waitFor(() -> page.windowControl != null && page.windowControl.getWindow(900000012) != null);
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000012);
        window.commentEditText.setText(TEXT);
        Screens.draw(store, "comment_window");
        Screens.assertApart(store, window.ratingBar, window.commentEditText, window.addButton);
        touch(window.addButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the detail opened again carries it, and its "all comments" entry opens the comment page
        BookStoreMainActivity again = openDetail("1004");
        View screen = again.getWindow().getDecorView();
        String all = again.getString(R.string.book_detail_all_comment);
        scrollTo(again, (BookDetailFragment) again.getSupportFragmentManager().getFragments().get(0), 10);
        waitFor(() -> shown(screen, all));
        withText(screen, all).performClick();
        String title = again.getString(R.string.comment_detail_all_title);
        waitFor(() -> shown(screen, title) && shown(screen, TEXT));
        Screens.draw(again, "detail_comments");
        Screens.assertApart(again, title, TEXT, again.getString(R.string.book_detail_comment));
        List<Fragment> pages = again.getSupportFragmentManager().getFragments();
        touch(pages.get(pages.size() - 1).getView().findViewById(R.id.add_comment_root_layout));
        Screens.draw(again, "detail_comments_window");
        Screens.assertApart(again, again.findViewById(R.id.comment_ratting), again.findViewById(R.id.comment_edittext),
                again.findViewById(R.id.comment_add));
    }

    @Test
    public void theCommentPagesRowLikesRepliesAndDeletes() throws Exception {
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // the account's comment on the book, as its comment window sends it
        HttpURLConnection add = (HttpURLConnection) new URL(ReplacementServer.base() + "/store/comment/add").openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("usr=" + Account.getInstance().getUserName() + "&topic_id=1001&vote=4&content=" + URLEncoder.encode(MINE, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        add.getInputStream().close();

        // the detail's "all comments" entry opens the comment page, whose row shows the writer, text, like, reply and Delete
        BookStoreMainActivity store = openDetail("1001");
        View screen = store.getWindow().getDecorView();
        String all = store.getString(R.string.book_detail_all_comment);
        scrollTo(store, (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0), 10);
        waitFor(() -> shown(screen, all));
        touch(withText(screen, all));
        List<Fragment> pages = store.getSupportFragmentManager().getFragments();
        DetailCommentFragment page = (DetailCommentFragment) pages.get(pages.size() - 1);
        waitFor(() -> shown(page.getView(), MINE));
        View row = row(page.getView());
        Screens.draw(store, "detail_comments_row");
        Screens.assertApart(store, row.findViewById(R.id.comment_user_name), row.findViewById(R.id.comment_text),
                row.findViewById(R.id.comment_agreeview), row.findViewById(R.id.comment_reply), row.findViewById(R.id.comment_delete));

        // liked: the count goes up, here and on the replacement
        touch(row.findViewById(R.id.comment_agreeview));
        assertEquals("1", text(row, R.id.comment_zan));
        waitFor(() -> comments().size() == 1 && comments().get(0).getAsJsonObject().get("agree").getAsInt() == 1);

        // replied to in the reply window: listed under it and counted
        touch(row.findViewById(R.id.comment_reply));
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000014);
        window.commentEditText.setText(REPLY);
        Screens.draw(store, "detail_comments_reply");
        Screens.assertApart(store, window.titleView, window.commentEditText, window.addButton);
        touch(window.addButton);
        waitFor(() -> "1".equals(text(row(page.getView()), R.id.comment_reply_text)));
        assertTrue(text(page.getView(), R.id.reply_content_text).contains(REPLY));

        // deleted by its writer after the confirm dialog: the row says so, and the replacement no longer has it
        touch(row(page.getView()).findViewById(R.id.comment_delete));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] buttons = store.getResources().getStringArray(R.array.alert_btn_d);
        Screens.draw(confirm, "detail_comments_delete");
        Screens.assertApart(confirm, store.getString(R.string.comment_confirm_delete_tip), buttons[0], buttons[1]);
        touch(withText(confirm, buttons[1]));
        waitFor(() -> comments().size() == 0 && shown(page.getView(), store.getString(R.string.comment_is_deleted_text)));
        Screens.draw(store, "detail_comments_deleted");
    }

    @Test
    public void aReplyIsDeletedByItsWriterAndAnotherAnswered() throws Exception {
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // another device's comment on the book with its own reply, and the account's reply to it
        String other = JsonParser.parseString(new String(new URL(ReplacementServer.base() + "/user/login/auto?device_id=another-commenter")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("body").get("name").getAsString();
        String comment = send(other, "", "The letters read like rain");
        String theirs = send(other, comment, "Mine too");
        send(Account.getInstance().getUserName(), comment, "And the last one most");

        // the comment page lists both replies, the account's with its Delete
        BookStoreMainActivity store = openDetail("1006");
        View screen = store.getWindow().getDecorView();
        String all = store.getString(R.string.book_detail_all_comment);
        scrollTo(store, (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0), 10);
        waitFor(() -> shown(screen, all));
        touch(withText(screen, all));
        List<Fragment> pages = store.getSupportFragmentManager().getFragments();
        DetailCommentFragment page = (DetailCommentFragment) pages.get(pages.size() - 1);
        waitFor(() -> shown(page.getView(), "The letters read like rain") && reply(page.getView(), "And the last one most") != null);
        View mine = reply(page.getView(), "And the last one most");
        View others = reply(page.getView(), "Mine too");
        Screens.draw(store, "detail_comments_replies");
        Screens.assertApart(store, others.findViewById(R.id.reply_content_text), mine.findViewById(R.id.reply_content_text),
                mine.findViewById(R.id.comment_reply_delete));

        // the account's reply deleted through the confirm dialog: the replacement keeps only the other's
        touch(mine.findViewById(R.id.comment_reply_delete));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(withText(confirm, store.getResources().getStringArray(R.array.alert_btn_d)[1]));
        waitFor(() -> replies(comment).size() == 1);

        // the other's reply, tapped, opens the reply window to its writer; the answer sent is kept under it
        touch(reply(page.getView(), "Mine too").findViewById(R.id.reply_comment_view_layout));
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000014);
        window.commentEditText.setText("Agreed");
        Screens.draw(store, "detail_comments_reply_reply");
        Screens.assertApart(store, window.titleView, window.commentEditText, window.addButton);
        touch(window.addButton);
        waitFor(() -> replies(comment).toString().contains("\"parent_id\":\"" + theirs + "\"") && reply(page.getView(), "Agreed") != null);
    }

    @Test
    public void theContinueReadingBarShowsTheCoverById() throws Exception {
        // a comic read and left: its history names its cover by id
        BookStoreMainActivity store = openDetail("1007");
        store.findViewById(R.id.book_detail_add_bookshelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        Robolectric.buildActivity(ActivityCartoon.class, open).setup().pause().stop();

        // the Store tab's continue-reading bar shows it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_store);
        waitFor(() -> home.findViewById(R.id.iv_continue_read_book_cover) != null && home.findViewById(R.id.iv_continue_read_book_cover).isShown());
        ImageView cover = home.findViewById(R.id.iv_continue_read_book_cover);
        byte[] png = Files.readAllBytes(Data.file("covers/1007.png").toPath());
        Bitmap served = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the served picture, scaled to the bar's cover (a missing cover leaves it without one)
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == cover.getWidth()
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getHeight() * served.getWidth() == cover.getWidth() * served.getHeight());
        Screens.draw(home, "continue_read_bar");
        View bar = (View) cover.getParent();
        Screens.assertApart(home, text(bar, R.id.tv_continue_read_book_name), text(bar, R.id.tv_continue_read_position),
                home.getString(R.string.btn_continue_read));
        Screens.assertApart(home, cover, home.findViewById(R.id.iv_continue_read_close), home.findViewById(R.id.tv_search));
    }

    @Test
    public void aBookdetailLinkShowsItsBookAndTheTitleBackLeavesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        afterTheLastTap(); // a link opens as a tap does, past the store's double-tap filter
        UrlRouter.openUrl("native://bookdetail?id=1006", "storeLink");
        tapped();
        BookStoreMainActivity store = next(BookStoreMainActivity.class);
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null && shown(store.getWindow().getDecorView(), "Letters to the North"));
        Screens.draw(store, "detail_link");
        Screens.assertApart(store, "Letters to the North", store.getString(R.string.book_author_info, "Ines Varga"));
        touch(page.backView);
        assertTrue(store.isFinishing());
    }

    /** The store's detail page of the book, as a category page's book opens it, once its detail is in. */
    private static BookStoreMainActivity openDetail(String id) throws Exception {
        Bundle args = new Bundle();
        args.putString(BookDetailFragment.BOOK_ID_KEY, id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", args);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return store;
    }

    /** The detail page's list scrolled to its row of that type (as a finger would), drawn. */
    private static void scrollTo(BookStoreMainActivity store, BookDetailFragment page, int type) throws Exception {
        waitFor(() -> page.descAdapter.findItemByType(type) != null);
        RecyclerView list = list(store.getWindow().getDecorView(), page.descAdapter);
        list.scrollToPosition(page.descAdapter.indexOf(page.descAdapter.findItemByType(type)));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.draw(store, "detail_links");
    }

    private static RecyclerView list(View view, RecyclerView.Adapter<?> adapter) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The comment row that shows MINE. */
    private static View row(View page) {
        View row = withText(page, MINE);
        while (row.getId() != R.id.comment_root_layout) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The reply row whose text holds the words, or null. */
    private static View reply(View view, String words) {
        if (view instanceof TextView && view.getId() == R.id.reply_content_text && ((TextView) view).getText().toString().contains(words)) {
            return (View) view.getParent().getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = reply(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A comment of the user on book 1006 (a reply when it answers one), sent as the comment window sends it; its id. */
    private static String send(String user, String answered, String content) throws Exception {
        HttpURLConnection add = (HttpURLConnection) new URL(ReplacementServer.base() + "/store/comment/add").openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("usr=" + user + "&topic_id=1006&vote=4&comment_id=" + answered + "&root_comment_id=" + answered
                + "&content=" + URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = add.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("body").get("id").getAsString();
        }
    }

    /** The replies to the comment as the replacement lists them. */
    private static JsonArray replies(String comment) {
        try (InputStream in = new URL(ReplacementServer.base() + "/store/comment/info?comment_id=" + comment).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("body").getAsJsonArray("reply_list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Book 1001's comments as the replacement lists them. */
    private static JsonArray comments() {
        try (InputStream in = new URL(ReplacementServer.base() + "/store/comment/list?topic_id=1001").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("body").getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether a text is shown with a size (the screen drawn, so pagers and lists settle). */
    private static boolean shown(View screen, String text) {
        try {
            Screens.draw(screen, "detail_links");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        View found = withText(screen, text);
        return found != null && found.isShown() && found.getWidth() > 0 && found.getHeight() > 0;
    }
}
