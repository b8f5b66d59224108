package com.torbedor.iReader.online.ui.booklist.detail;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.booklist.BookListRepository;
import navigation.BookListNavigator;
import server.replacement.ReplacementServer;

/**
 * The book list square through the replacement server: a list made with a book shows in the
 * square (index page); its detail shows the book, a tap on "collect" keeps it among the
 * account's favourites, and a comment sent from the detail is listed on its comment page.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListDetailTest {

    @Test
    public void createdListShowsInTheSquareAndItsDetailIsKept() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        AtomicInteger created = new AtomicInteger();
        BookListRepository.getInstance().createBookList(1, "Night reading", "", new String[]{"1001"}, new BookListRepository.CreateCallback() {
            @Override
            public void onSuccess(int id) {
                created.set(id);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(() -> created.get() > 0);
        String id = String.valueOf(created.get());

        ActivityBookListChannel square = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        waitFor(() -> square.bookLists.stream().anyMatch(l -> id.equals(l.id)));
        BookListInfo shown = square.bookLists.stream().filter(l -> id.equals(l.id)).findFirst().get();
        assertEquals("Night reading", shown.name);
        assertEquals(1, shown.count);

        BookListNavigator.openBookList(square, id);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, open).setup().get();
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        assertEquals("The Lighthouse Keeper", ((ReplenishItem) detail.bookListInfo.books.get(0)).second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.booklist_collect_num_tv).performClick();
        waitFor(() -> detail.bookListInfo.collectCount == 1);

        ActivityMyBookList mine = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        waitFor(() -> !mine.searchItems.isEmpty());
        assertEquals(id, mine.searchItems.get(0).id);

        EditText edit = detail.findViewById(R.id.booklist_comment_et);
        edit.setText("Best read during a storm");
        detail.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> edit.getText().length() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.booklist_comment_num_tv).performClick();
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityComment commentPage = Robolectric.buildActivity(ActivityComment.class, comments).setup().get();
        waitFor(() -> commentPage.totalCount == 1);
    }
}
