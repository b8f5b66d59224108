package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import asset.ui.AssetRecordFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.replacement.AccountRoutes;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * A paid chapter from the detail page's catalog goes the app's fee way: the fee window shows it
 * against the user's empty balance, confirming leads to the recharge page, and a coin pack bought
 * there goes to the billing stand-in, which sells nothing: the chapter stays unpaid and unloaded.
 * With vouchers enough the window's Buy pays the chapter with them, and it opens; Mine's Consume
 * history then lists its book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidChapterTest {

    @Test
    public void paidChapterEndsInTheFeeWayUnpaid() throws Exception {
        View window = feeWindowOfThePaidChapter(0, 0);
        assertEquals("Quench", ((TextView) window.findViewById(R.id.chapter_name_text)).getText().toString());
        assertEquals(window.getContext().getString(R.string.fee_recharge), ((TextView) window.findViewById(R.id.fee_ok)).getText().toString());
        Screens.draw(window, "fee_window_recharge");

        touch(window.findViewById(R.id.fee_ok));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityCharge charge = Robolectric.buildActivity(ActivityCharge.class, recharge).setup().get();
        LinearLayout packs = charge.findViewById(R.id.charge_list);
        waitFor(() -> packs.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(packs.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(charge.getString(R.string.recharge_no_gp_service_tip), text(ShadowToast.getLatestToast().getView()));
        assertFalse(new File(PATH.getChap2Path(1002, 2)).exists());
    }

    @Test
    public void paidChapterIsBoughtWithVouchers() throws Exception {
        View window = feeWindowOfThePaidChapter(50, 0);
        TextView balance = window.findViewById(R.id.balance_text);
        assertTrue(balance.getText().toString(), balance.getText().toString().contains("50"));
        Screens.draw(window, "fee_window_vouchers");
        Screens.assertApart(window, window.findViewById(R.id.chapter_name_text), window.findViewById(R.id.tv_nowPrice), balance,
                window.findViewById(R.id.coupon_available_tip), window.findViewById(R.id.fee_auto_buy_check),
                window.findViewById(R.id.fee_cancel), window.findViewById(R.id.fee_ok));

        touch(window.findViewById(R.id.fee_ok));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        Activity_BookBrowser_TXT shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        Screens.draw(shown, "paid_chapter_reader");
        String chapter = new String(Files.readAllBytes(new File(PATH.getChap2Path(1002, 2)).toPath()), StandardCharsets.UTF_8);
        assertTrue(chapter, chapter.startsWith("Quench"));
        JsonObject account = State.<String, JsonObject>map("accounts").get(Account.getInstance().getUserName());
        assertEquals(20, account.get("voucher_amount").getAsInt());
    }

    @Test
    @Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void aBoughtChapterIsListedInTheConsumeHistory() throws Exception {
        BookStoreMainActivity store = detailPage("1003", 50, 0); // a book sold whole bought first, whose row shows Download
        touch(((BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0)).buyText);
        waitFor(() -> store.findViewById(R.id.fee_ok) != null && store.findViewById(R.id.fee_ok).isShown());
        touch(store.findViewById(R.id.fee_ok));
        waitFor(() -> new File(PATH.getBooksDir() + "Garden of Small Hours.ebk3").isFile());
        View window = feeWindowOfThePaidChapter(15, 15);
        touch(window.findViewById(R.id.fee_ok));
        waitFor(() -> new File(PATH.getChap2Path(1002, 2)).exists()); // bought and loaded

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_mine));
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding != null && mine.binding.userNameTips.getText().length() > 0);
        tap(mine.binding.getRoot().findViewById(R.id.user_center_consume_history));
        ActivityAccountAsset history = TestUi.next(ActivityAccountAsset.class);
        RecyclerView books = history.findViewById(R.id.asset_recycler_view);
        waitFor(() -> books.getChildCount() > 1 && books.getChildAt(1).findViewById(R.id.asset_book_name) != null);
        View row = books.getChildAt(0);
        assertEquals("Salt and Iron", text(row.findViewById(R.id.asset_book_name)));
        Screens.draw(history, "consume_history_bought");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(history, "consume_history_bought");
        Screens.assertApart(history, row.findViewById(R.id.asset_book_cover), row.findViewById(R.id.asset_book_name),
                row.findViewById(R.id.asset_price), row.findViewById(R.id.asset_time), row.findViewById(R.id.asset_download_btn));
        Button details = row.findViewById(R.id.asset_download_btn);
        Button download = books.getChildAt(1).findViewById(R.id.asset_download_btn); // the book sold whole's
        assertEquals("See details Download", details.getText() + " " + download.getText());
        assertEquals(1, details.getLayout().getLineCount()); // each word whole on one line
        assertEquals(1, download.getLayout().getLineCount());
        CustomFontTextView price = row.findViewById(R.id.asset_price);
        assertEquals("-15 vouchers  -15iCoins", price(price)); // the vouchers and coins paid
        assertTrue(width(price) + " px", width(price) <= price.getWidth()); // shown whole

        tap(row.findViewById(R.id.asset_download_btn)); // See details
        waitFor(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AssetRecordFragment));
        RecyclerView records = history.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AssetRecordFragment)
                .findFirst().get().getView().findViewById(R.id.asset_recycler_view);
        waitFor(() -> records.getChildCount() > 0 && records.getChildAt(0).findViewById(R.id.asset_book_detail_title) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(history, "consume_history_details");
        View bought = records.getChildAt(0);
        assertEquals(history.getString(R.string.asset_buy_chapter, "Quench"), text(bought.findViewById(R.id.asset_book_detail_title)));
        CustomFontTextView paid = bought.findViewById(R.id.asset_book_detail_price);
        assertEquals("-15 vouchers  -15iCoins", price(paid));
        assertTrue(width(paid) + " px", width(paid) <= paid.getWidth());
        Screens.assertApart(history, bought.findViewById(R.id.asset_book_detail_title), bought.findViewById(R.id.asset_book_detail_price),
                bought.findViewById(R.id.asset_book_detail_time), bought.findViewById(R.id.asset_book_detail_down));

        new File(PATH.getChap2Path(1002, 2)).delete(); // its file cleared
        tap(bought.findViewById(R.id.asset_book_detail_down)); // Download
        waitFor(() -> new File(PATH.getChap2Path(1002, 2)).exists()); // fetched again
    }

    /** A price's words, its segments one after the other. */
    private static String price(CustomFontTextView price) {
        return price.segments.stream().map(s -> s.text).collect(java.util.stream.Collectors.joining());
    }

    /** The width that a price's segments take as it draws them. */
    private static float width(CustomFontTextView price) {
        float width = 0;
        for (CustomFontTextView.FontSegment s : price.segments) {
            width += (s.type == CustomFontTextView.FontType.NORMAL_FONT ? price.normalPaint : price.customFontPaint).measureText(s.text);
        }
        return width;
    }

    @Test
    public void aBookSoldWholeIsBoughtFromItsDetailPageAndOpens() throws Exception {
        BookStoreMainActivity store = detailPage("1003", 50, 0); // "Garden of Small Hours": chapters 3 and 4 paid, 25 each
        JsonObject account = State.<String, JsonObject>map("accounts").get(Account.getInstance().getUserName());
        int vouchers = account.get("voucher_amount").getAsInt(); // the other tests' left too
        touch(((BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0)).buyText);
        View window = store.getWindow().getDecorView();
        waitFor(() -> window.findViewById(R.id.fee_ok) != null && window.findViewById(R.id.fee_ok).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the window's fade
        assertEquals("Garden of Small Hours", ((TextView) window.findViewById(R.id.chapter_name_text)).getText().toString());
        assertTrue(text(window.findViewById(R.id.tv_nowPrice)).startsWith("50"));
        Screens.draw(window, "fee_window_book");
        Screens.assertApart(window, window.findViewById(R.id.chapter_name_text), window.findViewById(R.id.tv_nowPrice),
                window.findViewById(R.id.balance_text), window.findViewById(R.id.fee_cancel), window.findViewById(R.id.fee_ok));

        touch(window.findViewById(R.id.fee_ok));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        String book = PATH.getBooksDir() + "Garden of Small Hours.ebk3";
        assertEquals(book, reader[0].getStringExtra("FilePath"));
        assertTrue(new File(book).isFile()); // downloaded
        Activity_BookBrowser_TXT shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        assertEquals(book, shown.book.getBookItem().mFile);
        Screens.draw(shown, "whole_book_reader");
        assertEquals(vouchers - 50, account.get("voucher_amount").getAsInt());
    }

    @Test
    public void aBookSoldWholesCatalogMarksItsFreeRowsAndItsSecondOpensWithItsText() throws Exception {
        BookStoreMainActivity store = detailPage("1003", 0, 0); // "Garden of Small Hours": chapters 1 and 2 free
        new File(PATH.getBooksDir() + "Garden of Small Hours.ebk3").delete(); // not downloaded (the class's whole-book test downloads it)
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        touch(page.tabLayout.getTabAt(1).view); // the catalog tab
        View window = store.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> { // the pager settles, and its catalog loads, as frames are drawn
            window.draw(new Canvas(frame));
            return page.chapterAdapter.getItemCount() > 4;
        });
        RecyclerView chapters = (RecyclerView) page.contentPager.getChildAt(1);
        Screens.draw(window, "catalog_free_rows");
        for (int row = 1; row <= 4; row++) { // rows 1 and 2 marked free, the paid 3 and 4 not
            View free = chapters.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.book_detail_chapter_item_free);
            assertEquals("row " + row, row <= 2, free.isShown() && free.getHeight() > 0 && store.getString(R.string.free).equals(text(free)));
        }

        touch(chapters.findViewHolderForAdapterPosition(2).itemView); // "Seedlings"
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        int opened = reader[0].getIntExtra("ChapIndex", -1); // the chapter that the reader opens, counted from 0
        String chapter = new String(Files.readAllBytes(new File(PATH.getChap2Path(1003, opened)).toPath()), StandardCharsets.UTF_8);
        assertTrue(opened + ": " + chapter, chapter.startsWith("Seedlings"));
        Activity_BookBrowser_TXT shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing()); // (the stand-in layout core draws no page)
    }

    /** The detail page of the book, the account given vouchers and coins first. */
    private static BookStoreMainActivity detailPage(String book, int vouchers, int coins) throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 10000, 10000, 10000); // where the books go: 40 MB

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, book);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        if (vouchers > 0) { // a sign's gift
            BaseAccountTask.refreshAccountState();
            waitFor(() -> Account.getInstance().hasToken());
            AccountRoutes.giveVoucher(State.<String, JsonObject>map("accounts").get(Account.getInstance().getUserName()), vouchers, 7);
            State.put("coins:" + Account.getInstance().getUserName(), coins);
        }
        return store;
    }

    /** The fee window of "Salt and Iron"'s paid chapter 3, tapped in the detail page's catalog, the account given vouchers and coins first. */
    static View feeWindowOfThePaidChapter(int vouchers, int coins) throws Exception {
        BookStoreMainActivity store = detailPage("1002", vouchers, coins);
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        touch(page.tabLayout.getTabAt(1).view); // the catalog tab
        View window = store.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // the pager settles, and its catalog loads, as frames are drawn
        waitFor(() -> {
            window.draw(new Canvas(frame));
            return page.chapterAdapter.getItemCount() > 3;
        });

        RecyclerView chapters = (RecyclerView) page.contentPager.getChildAt(1);
        waitFor(() -> chapters.findViewHolderForAdapterPosition(3) != null);
        touch(chapters.findViewHolderForAdapterPosition(3).itemView);
        waitFor(() -> window.findViewById(R.id.fee_ok) != null && window.findViewById(R.id.fee_ok).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the window's fade
        return window;
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
