package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.tapped;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchRecomMarkTextView;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.network.ApiClientProvider;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import searchapi.SearchApi;
import server.replacement.ReplacementServer;

/**
 * The Store tab's pages drawn at 360x740dp with the replacement's data (target/screens): the search page with its
 * hot words and history, a rank list, a category page, the Categories tab, the subjects page and the sign page, each
 * reached by taps from the home screen (the subjects and sign pages by the app's native:// links), their texts and
 * buttons apart and on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2") // answers reach the main thread, as on a phone
public class StoreScreensTest {

    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;

    @Before
    public void startHome() {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeScreen.get();
    }

    @Test
    public void searchPage() throws Exception {
        FILE.deleteFilesInDirectory(PluginUtil.getPlugDir(SearchApi.PLUGIN_NAME));
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "Editor's Picks") != null);
        tap(home.findViewById(R.id.tv_search));
        SearchFragmentActivity search = open(SearchFragmentActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> withText(search.getWindow().getDecorView(), "Letters to the North") != null);
        // a search keeps its word in the history, under the hot words, when the result page's Back leads back and Clear empties the box
        EditText box = search.findViewById(R.id.searching_main_view__edit_text);
        box.setText("orchard");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.getSupportFragmentManager().findFragmentById(R.id.search_main_view__content_root_view) instanceof SearchResultFragment);
        tap(withText(search.getWindow().getDecorView(), APP.getString(R.string.search_back)));
        waitFor(() -> search.getSupportFragmentManager().findFragmentById(R.id.search_main_view__content_root_view) instanceof SearchDefaultFragment);
        View back = withText(search.getWindow().getDecorView(), APP.getString(R.string.search_back));
        View clear = withText(search.getWindow().getDecorView(), APP.getString(R.string.search_clear));
        Screens.assertApart(search, back, box, clear);
        tap(clear);
        assertEquals("", box.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(search, "search");
        Screens.assertApart(search, APP.getString(R.string.search_back), APP.getString(R.string.search_hot_title),
                "Letters to the North", APP.getString(R.string.search_history_title), APP.getString(R.string.search_delete_history));
        ViewGroup history = search.findViewById(R.id.search_default_view_history);
        TextView word = history.getChildAt(0).findViewById(R.id.searching_view__content_item_view__title);
        assertEquals("orchard", word.getText().toString());
        Screens.assertApart(search, box, search.findViewById(R.id.search_view__hot_search_view__refresh), word,
                history.getChildAt(0).findViewById(R.id.searching_view__content_item_view__delete));
    }

    @Test
    public void rankList() throws Exception {
        tap(home.bottomNav.findViewById(R.id.home_rank));
        waitFor(() -> withText(home.getWindow().getDecorView(), "Letters to the North") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(home, "rank");
        Screens.assertApart(home, "All books", "Completed", "Top Rated", "Longest",
                "Rankings are worked out from the books' scores and lengths.", "The Clockwork Orchard", "Ines Varga · Fantasy");
    }

    @Test
    public void rankRules() throws Exception {
        // the Rank tab's rules line opens the rules sheet: its title, x and the page of the replacement's rankings; its x closes it
        tap(home.bottomNav.findViewById(R.id.home_rank));
        String rules = "Rankings are worked out from the books' scores and lengths.";
        waitFor(() -> withText(home.getWindow().getDecorView(), rules) != null);
        TestUi.touch(withText(home.getWindow().getDecorView(), rules));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(sheet, "rank_rules");
        ProgressWebView page = sheet.findViewById(R.id.text_view_id);
        Screens.assertApart(sheet, APP.getString(R.string.ireader_rankings));
        Screens.assertApart(sheet, sheet.findViewById(R.id.title_id), sheet.findViewById(R.id.image_delete_id), page);
        try (InputStream in = new URL(shadowOf(page.getWebView()).getLastLoadedUrl()).openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("<h2>All books</h2>") && text.contains("<b>Top Rated</b>: Books by their readers' score.")
                    && text.contains("<b>Longest</b>: Books by their number of words.") && text.contains("<h2>Completed</h2>"));
        }
        TestUi.touch(sheet.findViewById(R.id.image_delete_id));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void categoryPage() throws Exception {
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "Categories") != null);
        tap(withText(home.getWindow().getDecorView(), "Categories"));
        waitFor(() -> find(home.getWindow().getDecorView(), "Fantasy") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(700); // the store's double-tap filter reads the wall clock
        tap(find(home.getWindow().getDecorView(), "Fantasy"));
        BookStoreMainActivity page = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        waitFor(() -> withText(page.getWindow().getDecorView(), "Kite Riders") != null);
        // the list asks for its next page as its end shows; that answer (none) lays it out anew, which drops a tap just made
        waitFor(() -> !((CategoryDetailFragment) top(page)).adapter.hasMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(page, "category");
        Screens.assertApart(page, "Fantasy", APP.getString(R.string.free), APP.getString(R.string.category_high_score),
                "The Clockwork Orchard", "Kite Riders");
        // the title bar's Back and title show whole, above the shadow that its page draws under it
        ZYTitleBar bar = page.findViewById(R.id.category_detail_titlebar);
        assertTrue(bar.getBottom() <= ((ZYShadowLinearLayout) bar.getParent()).shadowTop);
        Rect back = new Rect();
        bar.getLeftIconView().getGlobalVisibleRect(back);
        assertTrue(back.height() >= bar.getLeftIconView().getDrawable().getIntrinsicHeight());
        Screens.assertApart(page, bar.getLeftIconView(), bar.getTitleView());
        // a book tapped opens over it, and the book's Back returns to it; then its title Back, and BACK on it opened again, return to the Store tab
        touch(withText(page.getWindow().getDecorView(), "Kite Riders"));
        waitFor(() -> top(page) instanceof BookDetailFragment && top(page).getView().findViewById(R.id.back_view).isShown());
        Screens.draw(page, "category_book");
        touch(top(page).getView().findViewById(R.id.back_view));
        waitFor(() -> top(page) instanceof CategoryDetailFragment && bar.isShown());
        Screens.draw(page, "category_book_back");
        touch(bar.getLeftIconView());
        backToTheStore(page, "category_back");
        tap(find(home.getWindow().getDecorView(), "Fantasy"));
        BookStoreMainActivity again = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        waitFor(() -> withText(again.getWindow().getDecorView(), "Kite Riders") != null);
        back(again);
        backToTheStore(again, "category_back_key");
    }

    @Test
    public void sectionListBack() throws Exception {
        // the title Back on a section's full list, and BACK on it opened again, return to the Store tab
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "New This Week") != null);
        for (int i = 0; i < 2; i++) {
            storeAnswered();
            TestUi.touch(withText(home.getWindow().getDecorView(), "New This Week"));
            BookStoreMainActivity page = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
            waitFor(() -> withText(page.getWindow().getDecorView(), "Salt and Iron") != null);
            if (i == 0) {
                touch(((ZYTitleBar) page.findViewById(R.id.public_top)).getLeftIconView());
            } else {
                back(page);
            }
            backToTheStore(page, i == 0 ? "section_list_back" : "section_list_back_key");
        }
    }

    @Test
    public void sectionList() throws Exception {
        // a section's title tapped opens its full list: title bar, Back and the section's three books; a book tapped opens it
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "New This Week") != null);
        storeAnswered();
        TestUi.touch(withText(home.getWindow().getDecorView(), "New This Week"));
        BookStoreMainActivity page = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        View decor = page.getWindow().getDecorView();
        waitFor(() -> withText(decor, "Salt and Iron") != null && withText(decor, "Salt and Iron").getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(page, "section_list");
        ZYTitleBar bar = page.findViewById(R.id.public_top);
        Screens.assertApart(page, "New This Week", "Harbour Lights", "Tomas Reed", "Letters to the North", "Salt and Iron");
        Screens.assertApart(page, bar.getLeftIconView(), bar.getTitleView());
        TestUi.touch(withText(decor, "Harbour Lights"));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(home.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        assertEquals("1005", ((BookDetailBodyInRead) reader[0].getSerializableExtra("bookDetail")).getBook_detail().getId());
    }

    @Test
    public void subjectsAndCategoriesTab() throws Exception {
        // the Store tab's Categories tab: its one first-level category (Fiction) shows no row, its categories stand under the tabs
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "Categories") != null);
        tap(withText(home.getWindow().getDecorView(), "Categories"));
        View decor = home.getWindow().getDecorView();
        waitFor(() -> find(decor, "Mystery") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(home, "categories");
        assertFalse(home.findViewById(R.id.category_layout).isShown());
        Screens.assertApart(home, withText(decor, "Categories"), find(decor, "Mystery"), find(decor, "Fantasy"), find(decor, "Romance"));
        // the subjects page (a store link) shows its title bar first, Back and the title above the subjects
        afterTheLastTap(); // a link opens as a tap does, past the store's double-tap filter
        UrlRouter.openUrl("native://subject?name=Subjects", "storeLink");
        tapped();
        BookStoreMainActivity page = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        waitFor(() -> find(page.getWindow().getDecorView(), "Winter Reading") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(page, "subjects");
        ZYTitleBar bar = page.findViewById(R.id.home_title);
        Screens.assertApart(page, bar.getTitleView().getText().toString());
        Screens.assertApart(page, bar.getLeftIconView(), bar.getTitleView(), find(page.getWindow().getDecorView(), "Stories by the Sea"),
                find(page.getWindow().getDecorView(), "Winter Reading"));
    }

    @Test
    public void signPage() throws Exception {
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        UrlRouter.openUrl("native://sign", "");
        shadowOf(Looper.getMainLooper()).idle();
        ActivitySign sign = open(ActivitySign.class, shadowOf(home.getApplication()).getNextStartedActivity());
        TextView count = sign.findViewById(R.id.sign_item_num_count);
        waitFor(() -> count.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(sign, "sign");
        ViewGroup week = sign.findViewById(R.id.sign_item_content);
        String[] texts = new String[12];
        for (int i = 0; i < 7; i++) {
            texts[i] = ((TextView) week.getChildAt(i).findViewById(R.id.sign_item_day)).getText().toString();
        }
        texts[7] = APP.getString(R.string.sign);
        texts[8] = count.getText().toString();
        texts[9] = ((TextView) sign.findViewById(R.id.sign_to_charge_tip)).getText().toString();
        texts[10] = APP.getString(R.string.recharge);
        texts[11] = ((TextView) sign.findViewById(R.id.tv_sign_book)).getText().toString();
        Screens.assertApart(sign, texts);
        Screens.assertApart(sign, sign.findViewById(R.id.sign_view), count, week,
                sign.findViewById(R.id.iv_sign_book), sign.findViewById(R.id.tv_sign_book));
    }

    @Test
    public void signPageBookOpensItsPage() throws Exception {
        // a book under the sign page opens its page in the store's screen, and BACK returns to the sign page
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        UrlRouter.openUrl("native://sign", "");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ActivitySign> sign = Robolectric.buildActivity(ActivitySign.class, shadowOf(home.getApplication()).getNextStartedActivity()).setup();
        View decor = sign.get().getWindow().getDecorView();
        waitFor(() -> withText(decor, "The Clockwork Orchard") != null && withText(decor, "The Clockwork Orchard").isShown());
        bookPageAndBack(sign, withText(decor, "The Clockwork Orchard"), "The Clockwork Orchard", "sign_book");
    }

    @Test
    public void searchResultOpensItsBook() throws Exception {
        // a search result row opens the book's page in the store's screen, and BACK returns to the results; so does a
        // recommended book under the last page of results
        tap(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> withText(home.getWindow().getDecorView(), "Editor's Picks") != null);
        tap(home.findViewById(R.id.tv_search));
        ActivityController<SearchFragmentActivity> search = Robolectric.buildActivity(SearchFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        EditText box = search.get().findViewById(R.id.searching_main_view__edit_text);
        box.setText("north");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View decor = search.get().getWindow().getDecorView();
        waitFor(() -> find(decor, "Letters to the North") != null);
        bookPageAndBack(search, find(decor, "Letters to the North"), "Letters to the North", "search_book");
        Screens.assertApart(decor, find(decor, "Letters to the North"), withText(decor, APP.getString(R.string.search_recommend_title)),
                find(decor, "The Clockwork Orchard"), find(decor, "The Lighthouse Keeper"));
        Bitmap drawn = Screens.draw(search.get(), "search_recommended");
        assertNotEquals(coverColour(drawn, find(decor, "The Clockwork Orchard")), coverColour(drawn, find(decor, "The Lighthouse Keeper"))); // each its own cover
        bookPageAndBack(search, find(decor, "The Clockwork Orchard"), "The Clockwork Orchard", "search_recommended_book");
    }

    @Test
    public void theStoreTabsLoadErrorPageRetriesOnceTheServersAnswer() throws Exception {
        String reachable = ReplacementServer.start();
        int closed;
        try (ServerSocket port = new ServerSocket(0)) {
            closed = port.getLocalPort();
        }
        System.setProperty(ReplacementServer.PROPERTY, "http://127.0.0.1:" + closed); // the servers can't be reached
        tap(home.bottomNav.findViewById(R.id.home_store));
        View decor = home.getWindow().getDecorView();
        waitFor(() -> withText(decor, APP.getString(R.string.loading_failed)) != null && withText(decor, APP.getString(R.string.loading_failed)).isShown());
        View retry = home.findViewById(R.id.online_error_btn_retry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(home, "store_load_error");
        Screens.assertApart(home, APP.getString(R.string.loading_failed), ((TextView) retry).getText().toString());
        Screens.assertApart(decor, ((View) retry.getParent()).findViewById(R.id.image), retry);
        System.setProperty(ReplacementServer.PROPERTY, reachable); // and now they can
        touch(retry);
        waitFor(() -> withText(decor, "Editor's Picks") != null && withText(decor, "Editor's Picks").isShown());
        assertFalse(retry.isShown());
        Screens.draw(home, "store_load_error_retried");
    }

    /** The phone's BACK key, pressed and let go on the screen. */
    private static void back(Activity screen) {
        afterTheLastTap();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapped();
    }

    /** The book's page, opened by a tap on its view in the store's screen over the given one; BACK on it closes it, and the given one comes back with the view. */
    private void bookPageAndBack(ActivityController<? extends Activity> from, View view, String book, String screen) throws Exception {
        touch(view);
        BookStoreMainActivity page = open(BookStoreMainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        waitFor(() -> top(page) instanceof BookDetailFragment && withText(top(page).getView(), book) != null && withText(top(page).getView(), book).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(page, screen);
        back(page);
        assertTrue(page.isFinishing());
        from.pause().resume();
        assertEquals(from.get(), APP.getCurrActivity());
        assertTrue(view.isShown());
        Screens.draw(from.get(), screen + "_back");
    }

    /** The Store tab's answers under way are in: a late one (the new user's welfare) lays its list out anew, which drops a tap just made on it. */
    private static void storeAnswered() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) ApiClientProvider.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page's screen is closed, and the home screen, which comes back as it closes, shows the Store tab. */
    private void backToTheStore(Activity page, String screen) throws Exception {
        assertTrue(page.isFinishing());
        homeScreen.pause().resume();
        assertEquals(home, APP.getCurrActivity());
        assertTrue(withText(home.getWindow().getDecorView(), "Categories").isShown());
        Screens.draw(home, screen);
    }

    /** The store page on top of the screen's back stack. */
    private static Fragment top(BookStoreMainActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The colour drawn in the middle of the cover above a recommended book's name. */
    private static int coverColour(Bitmap drawn, View name) {
        View cover = ((View) name.getParent()).findViewById(R.id.search_result_suggest_iv);
        int[] xy = new int[2];
        cover.getLocationInWindow(xy);
        return drawn.getPixel(xy[0] + cover.getWidth() / 2, xy[1] + cover.getHeight() / 2);
    }

    /** The category, subject, search result or recommended book item that draws the title. */
    private static View find(View view, String title) {
        if (view.isShown() && (view instanceof CategoryItemView && title.equals(((CategoryItemView) view).title)
                || view instanceof SubjectItemView && title.equals(((SubjectItemView) view).name)
                || view instanceof SearchContentMarkTextView && title.equals(((SearchContentMarkTextView) view).title)
                || view instanceof SearchRecomMarkTextView && title.equals(((SearchRecomMarkTextView) view).title))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
