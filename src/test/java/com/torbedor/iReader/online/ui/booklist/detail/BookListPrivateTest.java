package com.torbedor.iReader.online.ui.booklist.detail;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.MyBookListTest;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.replacement.ReplacementServer;

/**
 * A list that its owner sets private on the edit page leaves the book list square that another
 * device's reader asks for (the index page and a class's list).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BookListPrivateTest {

    @Test
    public void aListSetPrivateIsNotListedToAnotherReader() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityBookListAddBook made = MyBookListTest.createAndPick("Quiet corner", "Clockwork");
        tap(made.finishText);
        waitFor(made::isFinishing);
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        String other = JsonParser.parseString(ask("/user/login/auto?device_id=another")).getAsJsonObject()
                .getAsJsonObject("body").get("name").getAsString();
        assertTrue(ask("/cmnt/booklist/client/client_indexpage_v1?usr=" + other).contains("Quiet corner"));

        tap(detail.findViewById(R.id.booklist_edit_bt));
        ActivityDetailEdit edit = Robolectric.buildActivity(ActivityDetailEdit.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> edit.bookListInfo != null && edit.bookListInfo.baseInfo.createTime != null);
        tap(edit.findViewById(R.id.booklist_switch_iv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(withText(popup, APP.getString(R.string.booklist_detail_for_self)));
        waitFor(() -> ActivityDetailEdit.dataChanged);

        assertFalse(ask("/cmnt/booklist/client/client_indexpage_v1?usr=" + other).contains("Quiet corner"));
        assertFalse(ask("/cmnt/booklist/client/client_list_v1?class_id=new&usr=" + other).contains("Quiet corner"));
    }

    /** What another device's app gets for the path. */
    private static String ask(String path) throws Exception {
        return new String(new URL(ReplacementServer.base() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
