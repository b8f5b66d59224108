package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ReplenishItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * A book list through the replacement server: made from "my book lists" with a name, given two
 * books found by the add-book page's search (which opens as the list is made), and shown with
 * them in its detail and in "my book lists"; on that page typed letters suggest names and authors,
 * and a suggestion tapped searches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MyBookListTest {

    @Test
    public void createdListGetsTwoSearchedBooksAndShowsInMyLists() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        ActivityBookListAddBook page = createAndPick("Sea stories", "Mara Quill");
        Screens.draw(page, "booklist_add_book_search");
        ListView rows = page.searchFrame.resultListView;
        Screens.assertApart(page, "Sea stories", APP.getString(R.string.plugin_finish), "The Lighthouse Keeper", "Garden of Small Hours");
        Screens.assertApart(page, rows.getChildAt(0).findViewById(R.id.book_list__book_item_view__delete),
                rows.getChildAt(1).findViewById(R.id.book_list__book_item_view__delete), page.searchFrame.getInputView());
        tap(page.finishText);
        waitFor(page::isFinishing);
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, next()).setup().get();
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        assertEquals("Garden of Small Hours", ((ReplenishItem) detail.bookListInfo.books.get(1)).second);

        ActivityMyBookList again = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        waitFor(() -> !again.myItems.isEmpty());
        assertEquals("Sea stories", again.myItems.get(0).name);
        assertEquals(2, again.myItems.get(0).count);
    }

    @Test
    public void typedLettersSuggestNamesAndAuthorsAndASuggestionTappedSearches() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        ActivityBookListAddBook page = create("Suggested");
        waitFor(() -> page.searching && page.searchFrame.isShown());
        touch(page.searchFrame.getInputView());
        for (int key : new int[] {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_R}) {
            page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        ListView suggestions = page.searchFrame.suggestListView;
        waitFor(() -> suggestions.isShown() && suggestions.getChildCount() == 6);
        Screens.draw(page, "booklist_add_book_suggest");
        Screens.assertApart(page, "Mara Quill", "Garden of Small Hours", "Dov Harrow", "The Clockwork Orchard", "Ines Varga", "Harbour Lights");
        // an author's row is marked by the author icon, a book's by the book icon
        View author = (View) withText(suggestions, "Mara Quill").getParent();
        assertTrue(mark(author, R.drawable.book_list__search_suggest_item_view__author_icon));
        assertTrue(mark((View) withText(suggestions, "Harbour Lights").getParent(), R.drawable.book_list__search_suggest_item_view__book_icon));

        touch(author);
        waitFor(() -> page.searchFrame.resultListView.isShown() && page.searchFrame.resultListView.getChildCount() > 1);
        Screens.draw(page, "booklist_add_book_suggest_results");
        assertEquals("Mara Quill", page.searchFrame.getInputView().getText().toString());
        assertEquals(2, page.searchFrame.results.size());
        Screens.assertApart(page, "The Lighthouse Keeper", "Garden of Small Hours");
    }

    @Test
    public void aOneKeyRowShowsItsFolderApartAndCreatesItsList() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        BookItem book = new BookItem(PATH.getBookDir() + "Harbour Lights.ebk3");
        book.mBookID = 1002;
        book.mClass = "Sea";
        DBAdapter.getInstance().localInsertBook(book, 3);

        ActivityMyBookList mine = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        touch(withText(mine.titleBar, APP.getString(R.string.my_booklist_create)));
        ActivityBookListCreater creater = Robolectric.buildActivity(ActivityBookListCreater.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(creater, "booklist_one_key_create");
        View row = creater.folderList.getChildAt(0);
        View button = row.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
        Screens.assertApart(creater, "Sea", APP.getString(R.string.book_list__general__create_to_book_list));
        touch(button);
        waitFor(creater::isFinishing);
        waitFor(() -> State.<JsonObject>list("booklists").stream().anyMatch(l -> l.get("name").getAsString().equals("Sea")
                && l.getAsJsonArray("books").toString().contains("\"1002\"")));
    }

    /** Whether the suggestion row shows the icon ICON before its word. */
    private static boolean mark(View row, int icon) {
        TextView word = row.findViewById(R.id.searching_view__content_item_view__title);
        Bitmap shown = ((BitmapDrawable) word.getCompoundDrawables()[0]).getBitmap();
        return shown.sameAs(((BitmapDrawable) APP.getAppContext().getResources().getDrawable(icon)).getBitmap());
    }

    /** My book lists → create → NAME: the add-book page that opens, each book its search finds for KEYWORD tapped. */
    public static ActivityBookListAddBook createAndPick(String name, String keyword) throws Exception {
        ActivityBookListAddBook page = search(create(name), keyword);
        ListView rows = page.searchFrame.resultListView;
        for (int i = 0; i < page.searchFrame.results.size(); i++) {
            tap(rows, i);
        }
        return page;
    }

    /** My book lists → create → NAME: the add-book page that opens. */
    public static ActivityBookListAddBook create(String name) throws Exception {
        ActivityMyBookList mine = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        tap(withText(mine.titleBar, APP.getString(R.string.my_booklist_create)));
        ActivityBookListCreater creater = Robolectric.buildActivity(ActivityBookListCreater.class, next()).setup().get();
        creater.searchInput.setText(name);
        tap(creater.submitButton);
        waitFor(creater::isFinishing);
        return Robolectric.buildActivity(ActivityBookListAddBook.class, next()).setup().get();
    }

    /** On the add-book page (the cloud shelf empty, so its search shows), the books found for KEYWORD. */
    public static ActivityBookListAddBook search(ActivityBookListAddBook page, String keyword) throws Exception {
        waitFor(() -> page.searching && page.searchFrame.isShown());
        page.searchFrame.getInputView().setText(keyword);
        tap(page.findViewById(R.id.book_list__search_book_result_view__search_view));
        waitFor(() -> !page.searchFrame.results.isEmpty() && page.searchFrame.resultListView.getChildCount() > 0);
        return page;
    }

    /** A tap on the list's row I. */
    public static void tap(ListView list, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getChildAt(i), i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
