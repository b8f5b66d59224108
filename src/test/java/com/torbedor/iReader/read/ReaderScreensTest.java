package com.torbedor.iReader.read;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static com.torbedor.iReader.read.ui.TxtReaderTest.tapPageMiddle;
import static com.torbedor.iReader.read.ui.TxtReaderTest.writeNote;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.ShadowSelectionCore;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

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

import server.replacement.ReplacementServer;

/**
 * The readers' windows as a phone shows them: the TXT reader's catalog (its three tabs, a highlight with a note
 * and one without) and its More popup, the comic reader's menu and catalog; drawn into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowSelectionCore.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderScreensTest {

    @Test
    public void theTxtCatalogShowsItsTabsAndNoteRowsApart() throws Exception {
        Activity_BookBrowser_TXT reader = openTxt();
        ShadowSelectionCore.select(reader, "It was late.", "p0:10", "p0:22");
        reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_green).performClick();
        tapMiddle(reader.getWindow().getDecorView()); // closes the highlight menu
        ShadowSelectionCore.select(reader, "Chapter 1", "p0:0", "p0:9");
        writeNote(reader, "the title");
        tapMiddle(reader.getWindow().getDecorView());

        tapPageMiddle(reader).findViewById(0).performClick(); // the catalog
        idle();
        View catalog = reader.mControl.getWindow(900000008);
        withText(catalog, reader.getString(R.string.read_bz)).performClick();
        idle();
        Screens.draw(reader, "reader_catalog");
        Screens.assertApart(reader, reader.getString(R.string.read_mark), reader.getString(R.string.read_bz),
                reader.getString(R.string.read_chap), "\"Night Train\"", "Chapter 1", "the title", "It was late.");
        View bare = (View) withText(catalog, "It was late.").getParent();
        assertFalse(bare.findViewById(R.id.tex_note).isShown());

        withText(catalog, reader.getString(R.string.read_chap)).performClick(); // the core lists no chapter
        idle();
        Screens.draw(reader, "reader_chapters");
        View none = withText(catalog, reader.getString(R.string.tip_book_no_chap));
        Screens.assertApart(catalog, ((View) none.getParent()).findViewById(R.id.list_null_show_img_id), none);
    }

    @Test
    public void theTxtMorePopupStacksItsRows() throws Exception {
        Activity_BookBrowser_TXT reader = openTxt();
        tap(tapPageMiddle(reader).findViewById(R.id.title_more_id));
        idle();
        Screens.draw(reader, "reader_more");
        Screens.assertApart(reader.mControl.getWindow(900000001), reader.getString(R.string.read_mark_change),
                reader.getString(R.string.read_search));
    }

    @Test
    public void theTxtSearchOpensFromMoreAndShowsTheEmptyResult() throws Exception {
        Activity_BookBrowser_TXT reader = openTxt();
        ReadMenu_Bar menu = tapPageMiddle(reader);
        Screens.draw(reader, "reader_menu");
        Screens.assertApart(menu, "Prev", "Next");
        touch(menu.findViewById(R.id.title_more_id));
        touch(withText(reader.mControl.getWindow(900000001), reader.getString(R.string.read_search)));
        WindowReadSearch search = (WindowReadSearch) reader.mControl.getWindow(800000000);
        touch(search.searchEdit);
        search.searchEdit.setText("late");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        String none = String.format(reader.getString(R.string.search_keywords_null), "\"late\"");
        waitFor(() -> withText(search, none) != null && search.keywordView.isShown());
        Screens.draw(reader, "reader_search");
        Screens.assertApart(search, search.backButton, search.searchEdit, search.clearButton, search.keywordView);
    }

    @Test
    public void theNoteEditorsBackReturnsToTheBookAndItsNoteIsSavedAndListed() throws Exception {
        Activity_BookBrowser_TXT reader = openTxt();
        ShadowSelectionCore.select(reader, "Chapter", "p0:0", "p0:7");
        touch(reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_note));
        UIShareEdit left = (UIShareEdit) ShadowDialog.getLatestDialog();
        touch(left.getTitleBar().getLeftIconView());
        assertFalse(left.isShowing());
        assertFalse(reader.isFinishing());

        ShadowSelectionCore.select(reader, "late", "p0:17", "p0:21");
        touch(reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_note));
        UIShareEdit editor = (UIShareEdit) ShadowDialog.getLatestDialog();
        View screen = editor.getWindow().getDecorView();
        EditText box = editor.findViewById(R.id.share_edit_note);
        touch(box);
        box.setText("a late train");
        Screens.draw(screen, "reader_note_editor");
        Screens.assertApart(screen, editor.getTitleBar().getLeftIconView(), box, withText(screen, "OK"));
        Screens.assertApart(screen, "late", "a late train", "Cancel", "OK");
        touch(withText(screen, "OK"));
        assertFalse(editor.isShowing());
        tapMiddle(reader.getWindow().getDecorView()); // closes the highlight menu

        touch(tapPageMiddle(reader).findViewById(0)); // the catalog
        Screens.draw(reader, "reader_note_listed"); // a frame, in which the catalog settles open, as on a phone
        View catalog = reader.mControl.getWindow(900000008);
        touch(withText(catalog, reader.getString(R.string.read_bz)));
        Screens.draw(reader, "reader_note_listed");
        Screens.assertApart(catalog, "late", "a late train");
    }

    @Test
    public void theComicMenuAndCatalogShowTheirButtonsApart() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        store.findViewById(R.id.book_detail_add_bookshelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, open).setup().get();
        waitFor(() -> comic.readState != null && comic.readState.getBookItem() != null);
        idle();

        View screen = comic.getWindow().getDecorView();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)); // a phone's menu key
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        waitFor(() -> comic.mControl.isShowing(900000000));
        View menu = comic.mControl.getWindow(900000000);
        Screens.draw(comic, "comic_menu");
        Screens.assertApart(menu, "The Kite Over the Dunes", "Prev", "Next"); // the items show their icons only
        for (int id : new int[] {R.id.read_back, R.id.read_more, R.id.menu_head_item_download, R.id.menu_head_item_bbs, 0}) {
            assertFalse(menu.findViewById(id).getWidth() == 0 || menu.findViewById(id).getHeight() == 0);
        }

        menu.findViewById(0).performClick(); // the catalog, first item of IMenu.initCartoonReadMenu
        waitFor(() -> comic.mControl.isShowing(900000008));
        idle();
        View cat = comic.mControl.getWindow(900000008);
        withText(cat, "Read mark").performClick(); // the sort word slides out, and in with the chapters
        idle();
        withText(cat, "Read chap").performClick();
        idle();
        withText(cat, comic.getString(R.string.cartoon_chapter_sort_r)).performClick();
        idle();
        Bitmap drawn = Screens.draw(comic, "comic_catalog");
        Screens.assertApart(cat, "Kite Riders", comic.getString(R.string.cartoon_chapter_sort), "The Oasis Gate");
        View sort = withText(cat, comic.getString(R.string.cartoon_chapter_sort));
        int[] xy = new int[2];
        sort.getLocationInWindow(xy);
        int ink = 0;
        for (int x = xy[0]; x < xy[0] + sort.getWidth(); x++) {
            ink += drawn.getPixel(x, xy[1] + sort.getHeight() / 2) == drawn.getPixel(xy[0], xy[1]) ? 0 : 1;
        }
        assertTrue("the sort word is drawn", ink > 0);
    }

    private static Activity_BookBrowser_TXT openTxt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "Night Train.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class).putExtra("FilePath", file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        idle();
        return reader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
