package com.torbedor.iReader.messageCenter;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityAskBook;
import com.torbedor.iReader.app.ui.ActivityFeedBack;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCorrect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import notice.model.NoticeBean;
import server.replacement.FormRoutes;
import server.replacement.ReplacementServer;

/**
 * The forms and the message center through the replacement server: feedback, an ask for a book
 * and a typo report are kept by the server; the message center then lists the account's notices
 * (the receipt of its typo report) and the system notices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormsAndMessagesTest {

    @Test
    public void formsAreKeptAndTheCenterListsTheNotices() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        ActivityFeedBack feedback = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        ((TextView) feedback.findViewById(R.id.messagebox)).setText("The night theme is too dark");
        ((TextView) feedback.findViewById(R.id.phonenumbox)).setText("reader@mail.example");
        submit(feedback.findViewById(R.id.buttom_unselected));
        waitFor(() -> FormRoutes.forms("feedback").size() == 1);
        assertEquals("The night theme is too dark", FormRoutes.forms("feedback").get(0).get("message").getAsString());

        ActivityAskBook ask = Robolectric.buildActivity(ActivityAskBook.class).setup().get();
        ((TextView) ask.findViewById(R.id.messagebox)).setText("Moby Dick");
        ((TextView) ask.findViewById(R.id.phonenumbox)).setText("reader@mail.example");
        submit(ask.findViewById(R.id.buttom_unselected));
        waitFor(() -> FormRoutes.forms("findBook").size() == 1);

        // the typo report from the highlight menu of the store book 1001, added to the shelf, its file opened in
        // the reader; the selection is the layout core's (a stand-in here), so the test reports it as the core does
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent store = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookDetailFragment page = (BookDetailFragment) Robolectric.buildActivity(BookStoreMainActivity.class, store)
                .setup().get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        page.addShelfText.performClick();
        File book = new File(PATH.getBooksDir(), "The Lighthouse Keeper.ebk3");
        waitFor(book::isFile);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class)
                .putExtra("FilePath", book.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        reader.highLighter.setPoints(20, 20, 40, 300, 200, 320, 120, 310, 3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(reader, "reader_highlight_menu"); // the menu's bubble sets its padding as it draws: once more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(reader, "reader_highlight_menu");
        Screens.assertApart(reader, "Note", "Copy", "Label correct", "Share", "Dictionary");
        reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_correct).performClick();
        Intent typo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityCorrect correct = Robolectric.buildActivity(ActivityCorrect.class, typo).setup().get();
        ((TextView) correct.findViewById(R.id.et_content)).setText("the lamp room was dark");
        correct.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> FormRoutes.forms("correction").size() == 1);
        assertEquals("1001", FormRoutes.forms("correction").get(0).get("book_id").getAsString());
        assertEquals("The Lighthouse Keeper", FormRoutes.forms("correction").get(0).get("book_name").getAsString());
        assertEquals("1", FormRoutes.forms("correction").get(0).get("chapter_id").getAsString());

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // the typo report's receipt (the feedback form goes out without the account: no receipt)
        waitFor(() -> center.userAdapter.getItems().size() == 1);
        assertEquals("user_feedback", ((NoticeBean) center.userAdapter.getItems().get(0)).subType);
        ((TabLayout) center.findViewById(R.id.msg_type_tab_layout)).getTabAt(1).view.performClick();
        waitFor(() -> center.systemAdapter.getItems().size() == 2);
        assertEquals(9002, ((NoticeBean) center.systemAdapter.getItems().get(0)).noticeId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(center, "message_center_system");
        Screens.assertApart(center, "New books arrive every week in the Store tab.", "2026-01-05 09:00");
        ViewGroup tabs = center.findViewById(R.id.msg_content_viewpager);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertFalse(tabs.getChildAt(i).findViewById(R.id.no_data_view).isShown()); // its OK had no listener
        }
    }

    /** Taps the form's submit button (the OK of its button group). */
    private static void submit(View buttons) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withText(buttons, APP.getResources().getStringArray(R.array.ok)[0]).performClick();
    }
}
