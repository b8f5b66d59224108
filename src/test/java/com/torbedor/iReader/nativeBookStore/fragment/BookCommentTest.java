package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import server.replacement.ReplacementServer;

/**
 * A comment on a book's detail page through the replacement server: written in the comment
 * window, listed when the page opens again, liked, and deleted by its writer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCommentTest {

    private static final String TEXT = "The harbour chapters are the best";

    @Test
    public void commentIsListedLikedAndDeleted() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        BookDetailFragment page = openDetail();
        assertNull(listed(page));
        page.detailPresenter.openComments();
        idle();
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000012);
        window.commentEditText.setText(TEXT);
        window.addButton.performClick();
        waitFor(() -> listed(page) != null);

        BookDetailFragment again = openDetail();
        waitFor(() -> listed(again) != null);
        CommentBean comment = listed(again);
        assertEquals(Account.getInstance().getUserName(), comment.mUserName);
        assertEquals(0, comment.mAgree);
        again.storePresenter.likeComment(comment.mId);
        BookDetailFragment liked = openDetail();
        waitFor(() -> listed(liked) != null && listed(liked).mAgree == 1);

        liked.storePresenter.confirmDeleteComment(listed(liked).mId, -1);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), APP.getResources().getStringArray(R.array.alert_btn_d)[1]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BookDetailFragment deleted = openDetail();
        assertNull(listed(deleted));
    }

    /** The book's detail page, opened as the store opens it, once its detail and comments are in. */
    private static BookDetailFragment openDetail() throws Exception {
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return page;
    }

    /** The comment of TEXT among the page's comment rows, or null. */
    private static CommentBean listed(BookDetailFragment page) {
        for (BookDescTypeBean item : page.descAdapter.getItems()) {
            if (item.type == 7 && item.data instanceof CommentTypeBean) {
                CommentBean bean = ((CommentTypeBean) item.data).mCommentBean;
                if (bean != null && TEXT.equals(bean.mContent)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
