package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;

/**
 * A book list through the replacement server: made from "my book lists" with a name, given a book
 * (the reader's add-to-book-list dialog), and shown with that book in "my book lists".
 */
@RunWith(RobolectricTestRunner.class)
public class MyBookListTest {

    @Test
    public void createdListGetsABookAndShowsInMyLists() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        ActivityController<ActivityMyBookList> mineController = Robolectric.buildActivity(ActivityMyBookList.class).setup();
        ActivityMyBookList mine = mineController.get();
        withText(mine.titleBar, APP.getString(R.string.my_booklist_create)).performClick();
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityBookListCreater creater = Robolectric.buildActivity(ActivityBookListCreater.class, create).setup().get();
        creater.searchInput.setText("Sea stories");
        creater.submitButton.performClick();
        waitFor(creater::isFinishing);
        mineController.pause().resume();

        // the reader's "add to book list" for book 1003: the dialog of the account's lists
        APP.startBookshelfTask(new String[]{"1003"}, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddToBookListDialog
                && ((AddToBookListDialog) ShadowDialog.getLatestDialog()).adapter.getCount() > 0);
        AddToBookListDialog dialog = (AddToBookListDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sea stories", ((BookListInfo) dialog.adapter.getItem(0)).name);
        dialog.bookListView.performItemClick(null, 0, 0);
        waitFor(() -> !dialog.isShowing());

        ActivityMyBookList again = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        waitFor(() -> !again.myItems.isEmpty());
        assertEquals("Sea stories", again.myItems.get(0).name);
        assertEquals(1, again.myItems.get(0).count);
    }
}
