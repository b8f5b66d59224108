package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.tapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import searchapi.SearchApi;
import searchmodel.BookInfo;
import searchmodel.SearchItem;
import server.replacement.ReplacementServer;

/**
 * The book store from the home screen, with the app pointed at the replacement of its servers
 * (stubs/server) and its data (stubs/server/data).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void storeTabShowsTheSectionsBooksWithCovers() throws Exception {
        home.bottomNav.setSelectedItemId(R.id.home_store);
        List<String> texts = waitFor("The Clockwork Orchard");
        assertTrue(texts.toString(), texts.contains("Editor's Picks"));
        assertTrue(texts.toString(), texts.contains("Ines Varga"));
        assertTrue(texts.toString(), waitFor("[cover]").contains("[cover]"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void storeTabShowsEachCardAndSectionApart() throws Exception {
        // the search box above the channel tabs, each section's title above its books, a card's texts beside its cover
        home.bottomNav.setSelectedItemId(R.id.home_store);
        waitFor("Harbour Lights");
        for (int i = 0; i < 20; i++) {
            // the covers arrive on the image loaders' threads
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Screens.draw(home, "store");
        String search = ((TextView) home.findViewById(R.id.tv_search)).getText().toString();
        Screens.assertApart(home, search, "Featured", "Editor's Picks", "The Clockwork Orchard", "Ines Varga",
                "New This Week", "Harbour Lights");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void rankTabListsTheRankedBooks() throws Exception {
        // a phone's screen shows the first ranked books (the list draws the rows that it shows)
        home.bottomNav.setSelectedItemId(R.id.home_rank);
        List<String> texts = waitFor("Garden of Small Hours");
        // Top Rated: by score, highest first
        assertTrue(texts.toString(), texts.indexOf("The Clockwork Orchard") < texts.indexOf("Garden of Small Hours"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void categoryPageListsItsBooks() throws Exception {
        home.bottomNav.setSelectedItemId(R.id.home_store);
        waitFor("Categories");
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(2);
        // the category page draws each sub-category with its first books: Mystery, Fantasy, Romance
        List<View> categories = new ArrayList<>();
        for (int i = 0; i < 100 && categories.size() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            categories.clear();
            findAll(home.getWindow().getDecorView(), CategoryItemView.class, categories);
        }
        CategoryItemView fantasy = (CategoryItemView) categories.get(1);
        assertEquals("Fantasy", fantasy.title);
        assertEquals("Salt and Iron", fantasy.author);
        assertEquals("The Clockwork Orchard", fantasy.line2Text);
        assertEquals(3, categories.size());

        // tapping Fantasy opens its page, which lays out its books best scored first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap((View) fantasy.getParent());
        Intent opened = shadowOf(home.getApplication()).getNextStartedActivity();
        View page = Robolectric.buildActivity(BookStoreMainActivity.class, opened).setup().get().getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.size() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<View> names = new ArrayList<>();
            findAll(page, TextView.class, names);
            shown.clear();
            for (View name : names) {
                if (name.getId() == R.id.tv_name && name.getWidth() > 0 && name.getHeight() > 0) {
                    shown.add(((TextView) name).getText().toString());
                }
            }
        }
        assertEquals("[The Clockwork Orchard, Kite Riders, Salt and Iron]", shown.toString());
    }

    @Test
    public void searchFindsBooksByAWordOfTheirTitleWithSuggestions() throws Exception {
        // the search page keeps its history under the app's fixed /data/data folder, which outlives a run
        FILE.deleteFilesInDirectory(PluginUtil.getPlugDir(SearchApi.PLUGIN_NAME));
        home.bottomNav.setSelectedItemId(R.id.home_store);
        waitFor("Editor's Picks");
        tap(home.findViewById(R.id.tv_search));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchFragmentActivity.class.getName(), opened.getComponent().getClassName());
        SearchFragmentActivity search = Robolectric.buildActivity(SearchFragmentActivity.class, opened).setup().get();
        View page = search.getWindow().getDecorView();
        // the hot words: the best scored books' names
        assertTrue(waitFor(page, "Letters to the North").toString(), waitFor(page, "Letters to the North").contains("The Lighthouse Keeper"));
        EditText box = search.findViewById(R.id.searching_main_view__edit_text);
        String hint = box.getHint().toString();

        // typing: after the pause, the titles and authors that hold the word are suggested
        box.setText("var");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<String> suggested = waitFor(page, "Ines Varga");
        assertTrue(suggested.toString(), suggested.contains("Ines Varga"));

        // searching a word of a title lists that book and not the others
        box.setText("orchard");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[The Clockwork Orchard]", results(search).toString());
        List<View> rows = new ArrayList<>();
        findAll(page, SearchContentMarkTextView.class, rows);
        assertEquals(1, rows.size());
        assertEquals("The Clockwork Orchard", ((SearchContentMarkTextView) rows.get(0)).title);
        assertTrue(rows.get(0).getWidth() > 0 && rows.get(0).getHeight() > 0);

        // an empty search searches the hint (one of the hot words)
        search.getSupportFragmentManager().popBackStackImmediate();
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(hint, hint.length() > 0);
        assertEquals("[" + hint + "]", results(search).toString());
    }

    @Test
    public void searchPageWritesNoRequestOrResponseToTheLog() throws Exception {
        // a build that is not debuggable logs none of its API calls (okhttp logs through java.util.logging here)
        List<String> logged = new ArrayList<>();
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        okhttp.addHandler(handler);
        try {
            home.bottomNav.setSelectedItemId(R.id.home_store);
            waitFor("Editor's Picks");
            tap(home.findViewById(R.id.tv_search));
            SearchFragmentActivity search = Robolectric.buildActivity(SearchFragmentActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            // the hot words came through the Retrofit client
            assertTrue(waitFor(search.getWindow().getDecorView(), "Letters to the North").contains("Letters to the North"));
            assertEquals("[]", logged.toString());
        } finally {
            okhttp.removeHandler(handler);
        }
    }

    @Test
    public void subjectLinkListsTheSubjectsAndOpensOneWithItsBooks() throws Exception {
        // a store link to the subjects (native://subject) opens their list in the store's activity
        afterTheLastTap(); // a link opens as a tap does, past the store's double-tap filter
        UrlRouter.openUrl("native://subject?name=Subjects", "storeLink");
        tapped();
        Intent opened = shadowOf(home.getApplication()).getNextStartedActivity();
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, opened).setup().get();
        List<View> subjects = new ArrayList<>();
        for (int i = 0; i < 100 && subjects.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            subjects.clear();
            findAll(store.getWindow().getDecorView(), SubjectItemView.class, subjects);
        }
        assertEquals("Stories by the Sea", ((SubjectItemView) subjects.get(0)).name);
        SubjectItemView winter = (SubjectItemView) subjects.get(1);
        assertEquals("Winter Reading", winter.name);
        assertEquals("Long nights, short days and letters across the ice.", winter.content);
        assertTrue(winter.getHeight() > 0);

        // tapping one opens its page with its books, the first drawn with its name and author
        tap(winter);
        List<String> texts = waitFor(store.getWindow().getDecorView(), "Letters to the North");
        assertTrue(texts.toString(), texts.contains("Winter Reading"));
        assertTrue(texts.toString(), texts.contains("Ines Varga"));
        assertFalse(texts.toString(), texts.contains("Harbour Lights"));
    }

    /** The books that the shown result page lists. */
    private static List<String> results(SearchFragmentActivity search) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Object shown = search.getSupportFragmentManager().findFragmentById(R.id.search_main_view__content_root_view);
            if (shown instanceof SearchResultFragment && ((SearchResultFragment) shown).suggestAdapter != null) {
                for (SearchItem item : ((SearchResultFragment) shown).suggestAdapter.items) {
                    names.add(((BookInfo) item.info).displayBookName);
                }
            }
        }
        return names;
    }

    private List<String> waitFor(String text) throws InterruptedException {
        return waitFor(home.getWindow().getDecorView(), text);
    }

    private static List<String> waitFor(View root, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collect(root, texts);
        }
        return texts;
    }

    private static void findAll(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findAll(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            texts.add("[cover]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
