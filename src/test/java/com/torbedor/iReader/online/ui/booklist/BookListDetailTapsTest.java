package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.TestUi.next;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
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

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.booklist.BookListRepository;
import mb.CacheEntry;
import mb.FileCache;
import navigation.BookListNavigator;
import server.replacement.Data;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * A list's detail by taps at a phone's size: another reader's book goes into one's own list by its
 * row's "add to book list"; the owner renames the list in the edit window (Cancel keeps the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BookListDetailTapsTest {

    @Test
    public void anotherReadersBookGoesIntoMyList() throws Exception {
        String mine = create("My picks", "1002");
        ActivityDetail detail = open(post("client_add_booklist", "user_name=" + other() + "&type=1&name=Ocean+shelf&description=&need_filter=True&books="
                + URLEncoder.encode("[{\"id\":\"1003\",\"desc\":\"\"}]", "UTF-8")));
        Screens.draw(detail, "booklist_detail_other");
        View add = detail.findViewById(R.id.book_add_to_booklist_tv);
        Screens.assertApart(detail, detail.findViewById(R.id.book_name_tv), detail.findViewById(R.id.book_add_to_bookshelf_tv), add);

        tap(add);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddToBookListDialog
                && withText(((AddToBookListDialog) ShadowDialog.getLatestDialog()).bookListView, "My picks") != null);
        AddToBookListDialog dialog = (AddToBookListDialog) ShadowDialog.getLatestDialog();
        Screens.draw(dialog.getWindow().getDecorView(), "booklist_add_to_list_dialog");
        View row = withText(dialog.bookListView, "My picks");
        Screens.assertApart(dialog.getWindow().getDecorView(), APP.getString(R.string.my_booklist_create), "My picks");
        dialog.bookListView.performItemClick(row, dialog.bookListView.getPositionForView(row), 0);
        waitFor(() -> !dialog.isShowing());
        waitFor(() -> State.<JsonObject>list("booklists").stream().anyMatch(l -> l.get("id").getAsString().equals(mine)
                && l.getAsJsonArray("books").toString().contains("\"1003\"")));
    }

    @Test
    public void ownerRenamesTheListInTheEditWindow() throws Exception {
        create("Harbour shelf", "1002", "1005");
        ActivityMyBookList lists = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        tap(lists.myTab);
        waitFor(() -> withText(lists.myListView, "Harbour shelf") != null);
        Screens.draw(lists, "my_booklist");
        Screens.assertApart(lists, "Harbour shelf", "2本");
        tap(withText(lists.myListView, "Harbour shelf"));
        ActivityDetail detail = next(ActivityDetail.class);
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(detail, "booklist_detail_owner");
        Screens.assertApart(detail, detail.findViewById(R.id.book_name_tv), detail.findViewById(R.id.booklist_edit_bt));

        tap(detail.findViewById(R.id.booklist_edit_bt));
        ActivityDetailEdit edit = next(ActivityDetailEdit.class);
        waitFor(() -> edit.bookListInfo != null && edit.bookListInfo.baseInfo.createTime != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(edit, "booklist_edit");
        Screens.assertApart(edit, edit.titleBar.findViewById(R.id.title_iv_back), edit.findViewById(R.id.add_book), edit.findViewById(R.id.booklist_name_tv));

        tap(edit.findViewById(R.id.book_like_number));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "booklist_edit_delete_dialog");
        ShadowDialog.getLatestDialog().dismiss();
        tap(edit.findViewById(R.id.booklist_switch_iv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.draw(popup.getRootView(), "booklist_edit_switch_popup");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        TextView name = edit.findViewById(R.id.booklist_name_tv);
        rename(edit, name, "Quiet shelf", R.id.booklist_name_cancel);
        assertEquals("Harbour shelf", name.getText().toString());
        rename(edit, name, "Quiet shelf", R.id.booklist_name_complete);
        waitFor(() -> "Quiet shelf".equals(edit.bookListInfo.baseInfo.createTime));
        assertEquals("Quiet shelf", name.getText().toString());
    }

    @Test
    public void theAddToListDialogsCreateMakesAListWithTheBook() throws Exception {
        create("Quay picks", "1002");
        ActivityDetail detail = open(post("client_add_booklist", "user_name=" + other() + "&type=1&name=Reef+shelf&description=&need_filter=True&books="
                + URLEncoder.encode("[{\"id\":\"1003\",\"desc\":\"\"}]", "UTF-8")));
        touch(detail.findViewById(R.id.book_add_to_booklist_tv));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddToBookListDialog);
        touch(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), APP.getString(R.string.my_booklist_create)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateBookListDialog);
        CreateBookListDialog create = (CreateBookListDialog) ShadowDialog.getLatestDialog();
        View window = create.getWindow().getDecorView();
        View submit = window.findViewById(R.id.book_list__create_book_list_dialog__submit);
        touch(create.nameInput);
        type(window, "tides");
        Screens.draw(window, "booklist_create_list_dialog");
        Screens.assertApart(window, window.findViewById(R.id.book_list__create_book_list_dialog__close), create.nameInput, submit);
        touch(submit);
        waitFor(() -> !create.isShowing());
        waitFor(() -> State.<JsonObject>list("booklists").stream().anyMatch(l -> l.get("name").getAsString().equals("tides")
                && l.getAsJsonArray("books").toString().contains("\"1003\"")));
    }

    @Test
    public void theSquaresSearchListsTheListsWhoseNameHoldsTheWord() throws Exception {
        String mine = create("Ocean picks", "1002");
        ActivityBookListChannel square = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        touch(square.findViewById(R.id.booklist_channel_search_ll));
        ActivityBookListChannelSearch search = next(ActivityBookListChannelSearch.class);
        touch(search.inputView);
        type(search.getWindow().getDecorView(), "ocean");
        search.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.resultList.isShown() && search.resultList.getChildCount() == 2);
        Screens.draw(search, "booklist_square_search");
        assertEquals("Ocean picks", search.results.get(0).name);
        Screens.assertApart(search, APP.getString(R.string.book_list_channel_search_title), "ocean", APP.getString(R.string.booklist_channel_search),
                APP.getString(R.string.book_list__search_book__result_title));
        Screens.assertApart(search, search.inputView, search.searchTitleView, search.resultList.getChildAt(0));
        touch(search.resultList.getChildAt(0));
        ActivityDetail detail = next(ActivityDetail.class);
        assertEquals(mine, detail.bookListId);

        touch(search.clearView);
        type(search.getWindow().getDecorView(), "zz");
        search.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.emptyView.isShown());
        Screens.draw(search, "booklist_square_search_none");
        Screens.assertApart(search, "zz", APP.getString(R.string.sorry_no_results_were_found));
    }

    @Test
    public void theSquaresSearchKeepsItsAnswerInTheHttpCache() throws Exception {
        create("Harbour lights", "1002");
        ActivityBookListChannel square = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        touch(square.findViewById(R.id.booklist_channel_search_ll));
        ActivityBookListChannelSearch search = next(ActivityBookListChannelSearch.class);
        touch(search.inputView);
        type(search.getWindow().getDecorView(), "harbour");
        search.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.resultList.isShown() && search.resultList.getChildCount() == 2);
        // the search asks for the cache to be written (and not read)
        File[] kept = new File(PATH.getHttpCacheDir()).listFiles((dir, name) -> name.startsWith("http_"));
        assertTrue(kept != null && Arrays.stream(kept).anyMatch(file -> {
            CacheEntry entry = new FileCache().open(file.getPath());
            return entry != null && read(entry.data).contains("Harbour lights");
        }));
    }

    @Test
    public void theSquaresNewestSectionShowsItsSeventhListWhenScrolledToTheEnd() throws Exception {
        for (int i = 1; i <= 7; i++) {
            create("Shelf " + i, "1002");
        }
        ActivityBookListChannel square = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        waitFor(() -> square.adapter.getCount() == 12);
        View window = square.getWindow().getDecorView();
        float x = window.getWidth() / 2f;
        for (int swipe = 0; swipe < 20 && shown(square.listView, "Shelf 1") == null; swipe++) {
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1300, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE, x, 1300 - 90 * i, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 330, MotionEvent.ACTION_UP, x, 400, 0));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("Shelf 1 not listed", shown(square.listView, "Shelf 1") != null);
    }

    /** The row of the list that shows this list's name, or null. */
    private static View shown(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.booklist_item_textview);
            if (text instanceof BookListItemTextView && name.equals(((BookListItemTextView) text).title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aSupplementRowOpensItsBookAndTheMorePageCountsItsLike() throws Exception {
        String mine = create("Harbour picks", "1002");
        JsonArray books = new JsonArray();
        for (String id : new String[]{"1003", "1004", "1005", "1006"}) {
            JsonObject book = Data.find("books.json", "id", id);
            JsonObject info = new JsonObject();
            info.addProperty("book_id", id);
            info.add("book_name", book.get("name"));
            info.add("book_author", book.get("author"));
            books.add(info);
        }
        post("client_submit_booklist_comment_v1", "user_name=" + other() + "&booklist_id=" + mine + "&content=Four+more&book_info_list="
                + URLEncoder.encode(books.toString(), "UTF-8"));
        ActivityDetail detail = open(mine);
        waitFor(() -> detail.replenishListView.getChildCount() == 5);
        detail.loadMoreListView.setSelection(detail.loadMoreListView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(detail, "booklist_detail_supplements");
        View row = detail.replenishListView.getChildAt(0);
        Screens.assertApart(detail, row.findViewById(R.id.replenish_book_tv), row.findViewById(R.id.replenish_author_tv),
                row.findViewById(R.id.account_tv), row.findViewById(R.id.read_comment_tv), detail.loadMoreLayout);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        touch(row.findViewById(R.id.replenish_book_ll));
        assertTrue(opened(((TextView) row.findViewById(R.id.replenish_book_tv)).getText()));

        touch(detail.loadMoreLayout);
        ActivityDetailReplenishMore more = next(ActivityDetailReplenishMore.class);
        waitFor(() -> more.listView.getChildCount() > 1);
        View first = more.listView.getChildAt(0);
        Screens.draw(more, "booklist_supplements_more");
        Screens.assertApart(more, first.findViewById(R.id.booklist_replenish_bookname), first.findViewById(R.id.booklist_from_name),
                first.findViewById(R.id.booklist_replenish_iv), first.findViewById(R.id.do_like_ll), first.findViewById(R.id.replenish_comment_tv));
        touch(first.findViewById(R.id.do_like_ll));
        waitFor(() -> "1".contentEquals(((TextView) first.findViewById(R.id.booklist_like_num_tv)).getText()));
        touch(first.findViewById(R.id.booklist_repelenish_center_ll));
        assertTrue(opened(((TextView) first.findViewById(R.id.booklist_replenish_bookname)).getText()));
    }

    @Test
    public void aBookPickedUnderAddedByReadersIsSentByTheSubmitButtonAndCounted() throws Exception {
        create("Pier picks", "1002");
        ActivityDetail detail = open(post("client_add_booklist", "user_name=" + other() + "&type=1&name=Tide+shelf&description=&need_filter=True&books="
                + URLEncoder.encode("[{\"id\":\"1003\",\"desc\":\"\"}]", "UTF-8")));
        ViewReplenishContainer replenish = detail.findViewById(R.id.replenish_container_ll);
        touch(replenish.replenishTv);
        ActivityBookListAddBook add = MyBookListTest.search(next(ActivityBookListAddBook.class), "Mara Quill");
        touch(add.searchFrame.resultListView.getChildAt(0));
        waitFor(add::isFinishing);
        shadowOf(detail).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("The Lighthouse Keeper", replenish.bookNameView.getText().toString());
        assertTrue("Submit stays greyed out with a book picked", replenish.submitButton.isEnabled());
        touch(replenish.submitButton);
        waitFor(() -> (APP.getString(R.string.booklist_detail_comment_reduce) + " 1").contentEquals(detail.commentCountTv.getText()));
    }

    /** Taps the name, types the new one into the window and taps its button (Cancel or Done). */
    private static void rename(ActivityDetailEdit edit, TextView name, String to, int button) throws Exception {
        tap(name);
        waitFor(() -> edit.mControl.isShowing(900000010));
        View window = edit.mControl.getWindow(900000010);
        Screens.draw(edit, "booklist_edit_window");
        Screens.assertApart(window, window.findViewById(R.id.booklist_name_cancel), window.findViewById(R.id.booklist_name_complete),
                window.findViewById(R.id.booklist_name_etv), window.findViewById(R.id.booklist_intruduce_etv));
        assertEquals(name.getText().toString(), ((EditText) window.findViewById(R.id.booklist_name_etv)).getText().toString());
        ((EditText) window.findViewById(R.id.booklist_name_etv)).setText(to);
        tap(window.findViewById(button));
        waitFor(() -> !edit.mControl.isShowing(900000010));
    }

    /** The phone's account and a list of its own with these books; its id. */
    private static String create(String name, String... books) throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        AtomicInteger created = new AtomicInteger();
        BookListRepository.getInstance().createBookList(1, name, "", books, new BookListRepository.CreateCallback() {
            @Override
            public void onSuccess(int id) {
                created.set(id);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(() -> created.get() > 0);
        return String.valueOf(created.get());
    }

    /** Another device's account (its phone signed in), its name. */
    private static String other() throws Exception {
        return JsonParser.parseString(read(new URL(ReplacementServer.base() + "/user/login/auto?device_id=another-reader")
                .openStream().readAllBytes())).getAsJsonObject().getAsJsonObject("body").get("name").getAsString();
    }

    /** Posts the form to the book list server's path as a phone does; the answer's body id. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(ReplacementServer.base() + "/cmnt/booklist/client/" + path).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(read(post.getInputStream().readAllBytes())).getAsJsonObject().getAsJsonObject("body").get("id").getAsString();
    }

    /** The list's detail, opened as the app opens a list, loaded. */
    private static ActivityDetail open(String id) throws Exception {
        ActivityMyBookList from = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        BookListNavigator.openBookList(from, id);
        ActivityDetail detail = next(ActivityDetail.class);
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /** Whether the page last started is the book's page of this name, as the replacement serves it. */
    private static boolean opened(CharSequence name) throws Exception {
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        URL url = new URL(page.getStringExtra("url"));
        return read(new URL(ReplacementServer.base() + url.getFile()).openStream().readAllBytes()).contains("<h1>" + name + "</h1>");
    }

    /** Types the letters as keys into the window's focused box. */
    private static void type(View window, String letters) {
        for (char c : letters.toCharArray()) {
            int key = KeyEvent.KEYCODE_A + (c - 'a');
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String read(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
