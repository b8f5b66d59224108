package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.TestUi.next;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.booklist.BookListRepository;
import navigation.BookListNavigator;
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
        // another device's account, and its list as its phone makes it
        String other = JsonParser.parseString(read(new URL(ReplacementServer.base() + "/user/login/auto?device_id=another-reader")
                .openStream().readAllBytes())).getAsJsonObject().getAsJsonObject("body").get("name").getAsString();
        HttpURLConnection post = (HttpURLConnection) new URL(ReplacementServer.base() + "/cmnt/booklist/client/client_add_booklist").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("user_name=" + other + "&type=1&name=Ocean+shelf&description=&need_filter=True&books="
                    + URLEncoder.encode("[{\"id\":\"1003\",\"desc\":\"\"}]", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String theirs = JsonParser.parseString(read(post.getInputStream().readAllBytes())).getAsJsonObject().getAsJsonObject("body").get("id").getAsString();

        ActivityMyBookList from = Robolectric.buildActivity(ActivityMyBookList.class).setup().get();
        BookListNavigator.openBookList(from, theirs);
        ActivityDetail detail = next(ActivityDetail.class);
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

    private static String read(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
