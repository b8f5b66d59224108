package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.replacement.ReplacementServer;

/**
 * A store book's detail, with the app pointed at the replacement of its servers: a Store tab card
 * opens its book with the detail of /store/book/detail_concise, and the detail page shows the book
 * and its related books.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreBookDetailTest {

    private HomeActivity home;

    @Before
    public void startServer() {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height, which the reader's detail page is laid out for
    public void aStoreCardOpensItsBookWithItsDetail() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_store);
        tap("The Clockwork Orchard");
        Intent reader = next(Activity_BookBrowser_TXT.class, "bookDetail");
        BookDetailBodyInRead detail = (BookDetailBodyInRead) reader.getSerializableExtra("bookDetail");
        // the card's own book (not its section's id), from books.json
        assertEquals("1004", detail.getBook_detail().getId());
        assertEquals("The Clockwork Orchard", detail.getBook_detail().getName());
        assertEquals("Ines Varga", detail.getBook_detail().getAuthor());
        assertTrue(detail.getBook_detail().getDescription(), detail.getBook_detail().getDescription().startsWith("An inventor's apple trees tick"));
        assertEquals(2, detail.getBook_detail().getChapter_count());
        assertTrue(reader.getStringExtra("FilePath").endsWith("/The Clockwork Orchard.ebk3"));
        // the reader keeps that detail in its BookDetailController, whose view of the book's detail
        // page shows it; the stand-in core lays out no page, so the test puts the view on screen
        // (the name goes through the core's script conversion, which the stand-in answers empty)
        Activity_BookBrowser_TXT txt = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader).setup().get();
        View page = txt.bookDetailController.obtainDetail();
        txt.browserContainer.addView(page);
        idle();
        assertNotNull(shown(page, "Ines Varga"));
        assertNotNull(shown(page, "An inventor's apple trees tick"));
        assertNotNull(shown(page, txt.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, 2, 2)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theDetailPageShowsTheBookAndItsRelatedBooks() throws Exception {
        BookStoreMainActivity store = open("1004");
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        View root = store.getWindow().getDecorView();
        assertNotNull(shown(root, "The Clockwork Orchard"));
        assertNotNull(shown(root, "Ines Varga"));
        assertNotNull(shown(root, store.getResources().getQuantityString(R.plurals.book_detail_tab_chapter, 2, 2)));
        DescriptionTextView intro = (DescriptionTextView) find(root, DescriptionTextView.class);
        assertTrue(intro.isShown() && intro.getWidth() > 0 && intro.getHeight() > 0);
        assertTrue(new String(intro.text), new String(intro.text).startsWith("An inventor's apple trees tick"));
        // drawn, the name, the author and below them the intro, apart and on screen
        Bitmap drawn = Screens.draw(store, "book_detail");
        String author = store.getString(R.string.book_author_info, "Ines Varga");
        Screens.assertApart(store, "The Clockwork Orchard", author);
        assertEquals(store.getString(R.string.book_detail_top_str2), page.readButton.text); // the bottom bar's read button
        // the price line and the bottom bar's Free tag read on what they are drawn over
        DiscountPriceTextView price = page.bottomPriceView.isShown() ? page.bottomPriceView : page.priceView;
        int[] xy = new int[2];
        price.getLocationInWindow(xy);
        assertTrue(ColorUtils.calculateContrast(price.paint.getColor(), drawn.getPixel(xy[0] + 1, xy[1] + price.getHeight() - 1)) >= 4.5);
        assertEquals(store.getString(R.string.store_item_corner_free), page.tagContainer.tagText);
        Rect tag = page.tagContainer.background.getBounds();
        page.tagContainer.getLocationInWindow(xy);
        assertTrue(ColorUtils.calculateContrast(page.tagContainer.textPaint.getColor(), drawn.getPixel(xy[0] + tag.left + 1, xy[1] + tag.bottom - 2)) >= 4.5);
        int[] at = new int[2];
        intro.getLocationInWindow(at);
        assertTrue(at[1] + intro.getHeight() <= root.getHeight());
        for (String text : new String[] {"The Clockwork Orchard", author}) {
            int[] by = new int[2];
            shown(root, text).getLocationInWindow(by);
            assertTrue(text, at[1] >= by[1] + shown(root, text).getHeight());
        }
        // further down: the books of its category or author, their covers in a row
        RecyclerView list = (RecyclerView) find(root, RecyclerView.class);
        list.scrollToPosition(page.descAdapter.indexOf(page.descAdapter.findItemByType(12)));
        idle();
        GuessLikeView related = (GuessLikeView) find(root, GuessLikeView.class);
        assertTrue(related.isShown() && related.getWidth() > 0 && related.getHeight() > 0);
        List<String> names = new ArrayList<>();
        for (BookDetailBean b : related.data) {
            names.add(b.mName);
        }
        assertEquals("[Salt and Iron, Letters to the North, Kite Riders]", names.toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aBookWithPaidChaptersShowsTheirPriceAndNoFreeTag() throws Exception {
        // by chapter (a comic's episode, a novel's chapter), sold whole (its chapters 3 and 4 at 25), free
        String[][] prices = {{"1007", "20 iCoins/episodes"}, {"1002", "30 iCoins/chapters"}, {"1003", "50 iCoins"}, {"1001", "Free"}};
        for (String[] price : prices) {
            BookDetailFragment page = (BookDetailFragment) open(price[0]).getSupportFragmentManager().getFragments().get(0);
            DiscountPriceTextView line = page.bottomPriceView.isShown() ? page.bottomPriceView : page.priceView;
            assertTrue(line.isShown() && line.getWidth() > 0);
            assertEquals(price[0], price[1], line.secondaryText);
            assertFalse(price[0], line.isVouchers);
            assertEquals(price[0], price[1].equals("Free") ? page.getString(R.string.store_item_corner_free) : null, page.tagContainer.tagText);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aBookTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        // the replacement answers "book not found" (code 404) for an id that books.json does not hold
        BookStoreMainActivity store = open("9999");
        View root = store.getWindow().getDecorView();
        assertNotNull("no error view on the page", shown(root, store.getString(R.string.cartoon_chapter_load_error)));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theReadButtonOpensTheBookInTheReader() throws Exception {
        BookStoreMainActivity store = open("1006");
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        touch(page.readButton);
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        assertTrue(reader[0].getStringExtra("FilePath"), reader[0].getStringExtra("FilePath").endsWith("/Letters to the North.ebk3"));
        assertFalse(store.isFinishing());
    }

    /** The detail page of that book, as a link opens it, once its detail and related books are in. */
    private static BookStoreMainActivity open(String book) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString(BookDetailFragment.BOOK_ID_KEY, book);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", args);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 100 && (page.recommendBooks == null || page.descAdapter.findItemByType(12) == null); i++) {
            idle();
        }
        return store;
    }

    private void tap(String book) throws InterruptedException {
        View card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            idle();
            card = shown(home.getWindow().getDecorView(), book);
        }
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        card.performClick();
    }

    /** The first screen of that class that the tap opened, with {@code extra}. */
    private Intent next(Class<?> screen, String extra) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())
                    && next.getExtras().get(extra) != null) {
                return next;
            }
        }
        throw new AssertionError(screen + " not opened");
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The first shown view of that type with a size. */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown() && view.getWidth() > 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view that reads {@code text} with a size, or null. */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
