package com.torbedor.iReader.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityAskBook;
import com.torbedor.iReader.app.ui.ActivityFeedBack;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCorrect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import notice.model.NoticeBean;
import server.replacement.FormRoutes;
import server.replacement.ReplacementServer;

/**
 * The forms and the message center through the replacement server: feedback, an ask for a book
 * and a typo report are kept by the server; the message center then lists the account's notices
 * (the receipt of its typo report) and the system notices.
 */
@RunWith(RobolectricTestRunner.class)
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

        Intent typo = new Intent(RuntimeEnvironment.getApplication(), ActivityCorrect.class)
                .putExtra("bookId", "1001").putExtra("chapterId", "1").putExtra("summary", "the lamp room was darkk");
        ActivityCorrect correct = Robolectric.buildActivity(ActivityCorrect.class, typo).setup().get();
        ((TextView) correct.findViewById(R.id.et_content)).setText("the lamp room was dark");
        correct.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> FormRoutes.forms("correction").size() == 1);
        assertEquals("1001", FormRoutes.forms("correction").get(0).get("book_id").getAsString());

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // the typo report's receipt (the feedback form goes out without the account: no receipt)
        waitFor(() -> center.userAdapter.getItems().size() == 1);
        assertEquals("user_feedback", ((NoticeBean) center.userAdapter.getItems().get(0)).subType);
        center.messageLoader.loadSystemNotices();
        waitFor(() -> !center.systemAdapter.getItems().isEmpty());
    }

    /** Taps the form's submit button (the OK of its button group). */
    private static void submit(View buttons) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withText(buttons, APP.getResources().getStringArray(R.array.ok)[0]).performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
