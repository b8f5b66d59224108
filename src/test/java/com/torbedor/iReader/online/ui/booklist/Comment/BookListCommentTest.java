package com.torbedor.iReader.online.ui.booklist.Comment;

import static com.torbedor.iReader.TestUi.next;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.online.ui.booklist.MyBookListTest;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.read.R;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.replacement.ReplacementServer;

/**
 * A book list's comments through the replacement server, from Mine's "my book lists": a comment
 * shows its words, a like counts once, a reply shows under its comment, the writer deletes their
 * comment, the owner edits the list's name and visibility, and a listed book goes onto the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BookListCommentTest {

    private static final String WORDS = "Best read during a storm";

    @Test
    public void commentLikeReplyDeleteEditAndShelfByTaps() throws Exception {
        ActivityDetail detail = openFromMine("Harbour reads");
        tap(detail.findViewById(R.id.book_add_to_bookshelf_tv)); // the first book, Salt and Iron
        waitFor(() -> DBAdapter.getInstance().queryBook(PATH.getBookDir() + "Salt and Iron.ebk3") != null);

        ActivityComment comments = commentPage(detail);
        View row = comments.listView.getChildAt(0);
        TextView likes = row.findViewById(R.id.comment_like_num_tv);
        tap(likes);
        waitFor(() -> "1".contentEquals(likes.getText()));
        ShadowToast.reset();
        tap(likes);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), APP.getString(R.string.booklist_detail_has_do_like)));
        assertEquals("1", likes.getText().toString());

        ActivityCommentDetail replies = commentDetail(comments);
        send(replies, "Agreed, a storm book");
        CommentItem reply = (CommentItem) replies.adapter.getItem(0);
        assertEquals("Agreed, a storm book", reply.name);
        waitFor(() -> withText(replies.listView, reply.author + " : Agreed, a storm book") != null);

        tapLong(replies.headTopLayout);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), APP.getString(R.string.local_item_delete)));
        waitFor(() -> "true".equals(replies.deleteFlag));
        ActivityComment again = Robolectric.buildActivity(ActivityComment.class, comments.getIntent()).setup().get();
        waitFor(() -> again.totalCount == 0 && again.emptyView.isShown());

        tap(detail.findViewById(R.id.booklist_edit_bt));
        ActivityDetailEdit edit = next(ActivityDetailEdit.class);
        waitFor(() -> edit.bookListInfo != null && edit.bookListInfo.baseInfo.createTime != null);
        tap(edit.findViewById(R.id.booklist_switch_iv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(withText(popup, APP.getString(R.string.booklist_detail_for_self)));
        waitFor(() -> ActivityDetailEdit.dataChanged);
        tap(edit.findViewById(R.id.booklist_name_tv));
        WindowBookListEdit window = find(edit.getWindow().getDecorView(), WindowBookListEdit.class);
        ((EditText) window.findViewById(R.id.booklist_name_etv)).setText("Storm shelf");
        tap(window.findViewById(R.id.booklist_name_complete));
        waitFor(() -> "Storm shelf".equals(edit.bookListInfo.baseInfo.createTime));

        ActivityDetail read = Robolectric.buildActivity(ActivityDetail.class, detail.getIntent()).setup().get();
        waitFor(() -> read.bookListInfo != null && read.bookListInfo.books != null);
        assertEquals("Storm shelf", read.bookListInfo.baseInfo.createTime);
        assertEquals("private", read.bookListInfo.baseInfo.imageUrl);
    }

    @Test
    public void commentPageAndDetailWithTwoRepliesDrawApart() throws Exception {
        ActivityComment comments = commentPage(openFromMine("Storm reads"));
        Screens.draw(comments, "booklist_comment");
        Screens.assertApart(comments, WORDS, APP.getString(R.string.booklist_detail_comment));

        ActivityCommentDetail replies = commentDetail(comments);
        send(replies, "Agreed, a storm book");
        send(replies, "Read it twice");
        String nick = ((CommentItem) replies.adapter.getItem(0)).author;
        waitFor(() -> withText(replies.listView, nick + " : Read it twice") != null);
        Screens.draw(replies, "booklist_comment_detail");
        Screens.assertApart(replies, WORDS, nick + " : Agreed, a storm book", nick + " : Read it twice");
        assertNull(withText(replies.listView, APP.getString(R.string.booklist_detail_load_more)));
    }

    /** Mine → my book lists → "mine" tab → the list (made there, its books picked by the add-book page's search): its detail. */
    private static ActivityDetail openFromMine(String name) throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 10000, 10000, 10000); // where the books go: 40 MB
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityBookListAddBook page = MyBookListTest.createAndPick(name, "Har"); // Salt and Iron, Harbour Lights
        tap(page.finishText);
        waitFor(page::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ActivityMyBookList mine = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        tap(mine.myTab);
        waitFor(() -> withText(mine.myListView, name) != null);
        tap(withText(mine.myListView, name));
        ActivityDetail detail = next(ActivityDetail.class);
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        return detail;
    }

    @Test
    public void commentListsTwoBooksPickedOnTheAddBookPage() throws Exception {
        ActivityDetail detail = openFromMine("Autumn reads");
        tap(detail.findViewById(R.id.booklist_comment_num_tv));
        ActivityComment comments = next(ActivityComment.class);
        for (String keyword : new String[]{"Clockwork", "Letters"}) {
            tap(comments.findViewById(R.id.booklist_replenish_tv));
            ActivityBookListAddBook page = MyBookListTest.search(next(ActivityBookListAddBook.class), keyword);
            MyBookListTest.tap(page.searchFrame.resultListView, 0);
            assertTrue(page.isFinishing());
            shadowOf(comments).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        }
        tap(comments.findViewById(R.id.submit_bt));
        waitFor(() -> comments.listView.findViewById(R.id.comment_content_tv) != null);
        String shown = ((TextView) comments.listView.findViewById(R.id.comment_content_tv)).getText().toString();
        assertTrue(shown, shown.contains("The Clockwork Orchard") && shown.contains("Letters to the North"));
    }

    /** The detail's comment count opens the comment page; a comment sent there shows its words. */
    private static ActivityComment commentPage(ActivityDetail detail) throws Exception {
        tap(detail.findViewById(R.id.booklist_comment_num_tv));
        ActivityComment comments = next(ActivityComment.class);
        send(comments, WORDS);
        waitFor(() -> withText(comments.listView, WORDS) != null);
        return comments;
    }

    /** A tap on the comment's row opens its replies. */
    private static ActivityCommentDetail commentDetail(ActivityComment comments) throws Exception {
        tap(comments.listView.getChildAt(0).findViewById(R.id.comment_detail_head_top_ll));
        ActivityCommentDetail replies = next(ActivityCommentDetail.class);
        waitFor(() -> WORDS.contentEquals(replies.contentView.getText()));
        return replies;
    }

    /** Types the words into the page's box and taps Submit, until the page shows them again. */
    private static void send(Activity page, String words) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) page.findViewById(R.id.booklist_comment_et)).setText(words);
        tap(page.findViewById(R.id.submit_bt));
        if (page instanceof ActivityCommentDetail) {
            ActivityCommentDetail replies = (ActivityCommentDetail) page;
            waitFor(() -> replies.adapter.items != null && replies.adapter.items.stream().anyMatch(i -> words.equals(((CommentItem) i).name)));
        }
    }

    private static void tapLong(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
