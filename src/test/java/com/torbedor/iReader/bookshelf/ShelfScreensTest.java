package com.torbedor.iReader.bookshelf;

import static com.torbedor.iReader.TestUi.next;
import static com.torbedor.iReader.TestUi.press;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Share.ShareActivity;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.active.welfare.ActivityUserWelfare;
import com.torbedor.iReader.active.welfare.fragment.WelfareHomeFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import helper.SignUtil;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * The shelf's screens as a phone draws them (target/screens): the shelf in edit mode with Done, Delete and
 * Move, its Add menu, its head with the welfare icon, which opens the welfare page, local import's scan tab and
 * folder tab with their rows, and the cloud shelf with a book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ShelfScreensTest {

    @Before
    public void openTheApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 100000, 50000, 50000);
        IreaderApplication.getInstance().initApp();
    }

    @Test
    public void theShelfsEditModeAddMenuAndLocalImportShow() throws Exception {
        String harbour = write("Harbour.txt");
        write("Atlas.txt");
        BookItem book = new BookItem(harbour);
        book.mType = 1;
        book.mClass = "\u4e66\u67b6";
        DBAdapter.getInstance().insertBook(book);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        touch(shelf.findViewById(R.id.bookshelf_head_add_icon));
        ZYMenuPopWindow menu = (ZYMenuPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menuView = menu.getContentView().getRootView();
        Screens.draw(menuView, "shelf_add_menu");
        Screens.assertApart(menuView, APP.getString(R.string.dialog_menu_wifi), APP.getString(R.string.dialog_menu_local));
        assertTrue(menuView.getWidth() <= home.getWindow().getDecorView().getWidth() / 2); // a phone fits it on the screen
        menu.listView.performItemClick(menu.listView.getChildAt(1), 1, menu.adapter.getItemId(1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        BookImageView cover = longPress(shelf.findViewById(R.id.bookShelf_GridShelf_ID), harbour);
        assertEquals("Harbour", cover.getBookCoverDrawable().title); // drawn where the cover has no picture
        Screens.draw(home, "shelf_edit");
        Screens.assertApart(home.getWindow().getDecorView(), shelf.findViewById(R.id.tvRightFinish),
                shelf.findViewById(R.id.bookshelf_head_delete_icon), shelf.findViewById(R.id.bookshelf_head_moveto_icon), cover);
        touch(shelf.findViewById(R.id.bookshelf_head_delete_icon));
        Dialog delete = ShadowDialog.getLatestDialog();
        Screens.draw(delete.getWindow().getDecorView(), "shelf_delete_dialog");
        Screens.assertApart(delete.getWindow().getDecorView(), APP.getString(R.string.delete_source_show));
        delete.onBackPressed();
        idle();
        touch(shelf.findViewById(R.id.tvRightFinish)); // Done leaves the edit mode
        assertTrue(shelf.findViewById(R.id.bookshelf_head_add_icon).isShown() && !shelf.findViewById(R.id.tvRightFinish).isShown());

        ActivityLocalBook local = Robolectric.buildActivity(ActivityLocalBook.class, open).setup().get();
        waitFor(() -> local.pathList != null);
        idle();
        Screens.draw(local, "local_import_scan");
        View row = local.fileIndexList.getChildAt(2); // under the date's head
        Screens.assertApart(local, APP.getString(R.string.file_import_book), APP.getString(R.string.import_book),
                APP.getString(R.string.phone_dir), "Atlas.txt", text(row, R.id.item_type), text(row, R.id.item_size),
                "Harbour.txt", "On shelf", "Import", text(local.getWindow().getDecorView(), R.id.local_book_check_all));

        ((View) withText(local.getWindow().getDecorView(), APP.getString(R.string.phone_dir)).getParent()).performClick();
        waitFor(() -> settled(local) && local.fileLocalList.getChildCount() > 0 && local.viewPager.getScrollX() == local.viewPager.getWidth());
        Screens.draw(local, "local_import_folders");
        row = local.fileLocalList.getChildAt(local.fileLocalList.getChildCount() - 1);
        Screens.assertApart(local, "Up", text(local.getWindow().getDecorView(), R.id.local_path),
                text(row, R.id.text), text(row, R.id.item_type), "Import");
    }

    @Test
    @Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void theWelfareIconInTheHeadOpensTheWelfarePage() throws Exception {
        ReplacementServer.start(); // the welfare page asks the app's servers for its tabs and the account's tasks
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        View welfare = shelf.findViewById(R.id.bookshelf_head_welfare);
        Screens.draw(home, "shelf_head");
        Screens.assertApart(home.getWindow().getDecorView(), shelf.findViewById(R.id.bookShelf_head_Center_ID), welfare,
                shelf.findViewById(R.id.bookshelf_head_search_icon), shelf.findViewById(R.id.bookshelf_head_sort_icon),
                shelf.findViewById(R.id.bookshelf_head_add_icon));
        touch(welfare);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityUserWelfare.class.getName(), open.getComponent().getClassName());
        ActivityUserWelfare page = Robolectric.buildActivity(ActivityUserWelfare.class, open).setup().get();
        WelfareHomeFragment tabs = (WelfareHomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.welfare_fragment);
        View window = page.getWindow().getDecorView();
        waitFor(() -> settled(page) && withText(window, "Take a friend's code") != null && withText(window, "Take a friend's code").isShown());
        Screens.draw(page, "shelf_welfare_page"); // a new account's tabs: new user (its offer), tasks, daily
        Screens.assertApart(page, APP.getString(R.string.welfare_title), APP.getString(R.string.welfare_new_user),
                APP.getString(R.string.welfare_task), APP.getString(R.string.welfare_daily_active), "Take a friend's code",
                "A new reader who takes a friend's invitation code in the first week gets vouchers");
        assertNull(withText(window, APP.getString(R.string.cartoon_chapter_load_error)));
        touch(tabs.tabLayout.getTabAt(1).view);
        waitFor(() -> settled(page) && withText(window, "Daily sign") != null && withText(window, "Daily sign").isShown());
        Screens.draw(page, "shelf_welfare_tasks"); // today's sign and the invitation code, as the Welfare tab shows them
        Screens.assertApart(page, APP.getString(R.string.welfare_task), "Experience 0/100", "Lv.1", "Lv.2",
                APP.getString(R.string.mission_task_daily_task), "Daily sign", APP.getString(R.string.mission_task_unfinished),
                APP.getString(R.string.mission_task_new_user_task), "+30 vouchers");
    }

    @Test
    public void aNewUsersEmptyShelfShowsItsTipAndItsButtonOpensTheStore() throws Exception {
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = started.get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        View toStore = shelf.findViewById(R.id.btn_to_store);
        Screens.draw(home, "shelf_empty");
        Screens.assertApart(home, APP.getString(R.string.bookshelf_is_empty), APP.getString(R.string.bookshelf_empty_to_store));
        Screens.assertApart(home.getWindow().getDecorView(), shelf.findViewById(R.id.image), toStore,
                shelf.findViewById(R.id.bookshelf_head_add_icon));
        touch(toStore);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        started.newIntent(open); // the home screen, singleTask, takes it
        idle();
        assertEquals(R.id.home_store, home.bottomNav.getSelectedItemId());
        Screens.draw(home, "shelf_empty_to_store");
    }

    @Test
    public void aStoreBooksShareShowsItsChannelsAndATapBesideThemClosesIt() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // the store novel 1001, added to the shelf from its detail page
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(page.addShelfText);
        waitFor(() -> DBAdapter.getInstance().queryBookID(1001) != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        longPress(shelf.findViewById(R.id.bookShelf_GridShelf_ID), DBAdapter.getInstance().queryBookID(1001).mFile);
        touch(shelf.findViewById(R.id.bookshelf_head_share_icon));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = share.getContentView().getRootView();
        Screens.draw(window, "shelf_share"); // the first frame starts its fade in
        idle();
        Screens.draw(window, "shelf_share");
        Screens.assertApart(window, APP.getString(R.string.share_facebook), APP.getString(R.string.share_wechat),
                APP.getString(R.string.share_line), APP.getString(R.string.share_more));
        touch(share.getContentView().findViewById(R.id.share_window_root)); // below the channels
        waitFor(() -> drawn(window) && !share.isShowing()); // it closes as its fade out ends in a frame
        Screens.draw(home, "shelf_share_closed");
        assertTrue(shelf.findViewById(R.id.bookshelf_head_share_icon).isShown());
    }

    @Test
    @Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void aTaskTappedListsItsGiftWhoseVouchersMineCountsOnce() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment tab = (HomeNewWelfareFragment) home.currentFragment;
        waitFor(() -> SignUtil.hasSignedToday(tab.signDates)); // the first visit signs today: the daily sign task is done
        HomeUserCenterFragment mine = mine(home);
        String signed = mine.voucherNumText.getText().toString();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        touch(((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView().findViewById(R.id.bookshelf_head_welfare));
        ActivityUserWelfare page = Robolectric.buildActivity(ActivityUserWelfare.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WelfareHomeFragment tabs = (WelfareHomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.welfare_fragment);
        waitFor(() -> settled(page) && tabs.tabLayout != null && tabs.tabLayout.getTabCount() > 1);
        touch(tabs.tabLayout.getTabAt(1).view);
        waitFor(() -> settled(page) && withText(page.getWindow().getDecorView(), "Daily sign") != null && withText(page.getWindow().getDecorView(), "Daily sign").isShown());
        touch(withText(page.getWindow().getDecorView(), "Daily sign"));

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityMissionDetail detail = Robolectric.buildActivity(ActivityMissionDetail.class, open).setup().get();
        View window = detail.getWindow().getDecorView();
        waitFor(() -> settled(detail) && detail.adapter != null && detail.recyclerView.getChildCount() > 0);
        int amount = detail.adapter.items.get(0).giftItem.value.amount; // the day's sign vouchers
        String gift = amount + " vouchers";
        Screens.draw(detail, "welfare_task_detail");
        Screens.assertApart(detail, "Daily sign", gift, APP.getString(R.string.mission_detail_gift_get),
                "Sign every day of the week for vouchers");
        touch(withText(window, APP.getString(R.string.mission_detail_gift_get)));
        waitFor(() -> settled(detail) && withText(window, APP.getString(R.string.mission_detail_gift_got)) != null);
        Screens.draw(detail, "welfare_task_gift_received");
        touch(withText(window, APP.getString(R.string.mission_detail_gift_got))); // received: a second tap asks for nothing
        detail.finish();
        String added = String.valueOf(Integer.parseInt(signed) + amount);
        mine(home);
        waitFor(() -> added.contentEquals(mine.voucherNumText.getText()));
    }

    /** The Mine tab shown, with the account's vouchers. */
    private static HomeUserCenterFragment mine(HomeActivity home) throws Exception {
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.voucherNumText != null && mine.voucherNumText.getText().length() > 0 && !"0".contentEquals(mine.voucherNumText.getText()));
        return mine;
    }

    @Test
    public void theCloudShelfListsABookByItsName() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // a comic added from its detail page opens at once; a bookmark sends it to the cloud as it closes
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        store.findViewById(R.id.book_detail_add_bookshelf).performClick();
        Intent comic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityCartoon read = Robolectric.buildActivity(ActivityCartoon.class, comic).setup().get();
        ReadState mark = new ReadState();
        mark.endTime = DBAdapter.getInstance().queryBookID(1007).mID;
        mark.summary = "1_2";
        mark.updateTime = System.currentTimeMillis();
        DBAdapter.getInstance().insertBookMark(mark);
        read.finish();
        waitFor(() -> State.map("cloud" + Account.getInstance().getUserName()).containsKey("1007"));

        Intent shelf = new Intent(RuntimeEnvironment.getApplication(), ActivityCloud.class);
        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class, shelf).setup().get();
        waitFor(() -> withText(cloud.getWindow().getDecorView(), "Kite Riders") != null);
        Screens.draw(cloud, "cloud_shelf");
        assertFalse(((View) cloud.timeListView.getParent()).findViewById(R.id.no_data_view).isShown());
        View row = withText(cloud.getWindow().getDecorView(), "Kite Riders");
        Screens.assertApart(cloud, APP.getString(R.string.cloud_shelf), "Kite Riders", "Sela Brun",
                text((View) row.getParent(), R.id.alreBexTime));
        Screens.assertApart(cloud.getWindow().getDecorView(), cloud.findViewById(R.id.title_tv_note),
                ((ViewGroup) cloud.sortTabLayout.getChildAt(0)).getChildAt(0), ((ViewGroup) cloud.sortTabLayout.getChildAt(0)).getChildAt(2));

        cloud.findViewById(R.id.title_search_icon).performClick();
        idle();
        View search = cloud.bookDialog.getWindow().getDecorView();
        type(search, "Kite");
        Screens.draw(search, "cloud_search");
        Screens.assertApart(search, "Kite Riders", "Sela Brun");
        Screens.assertApart(search, search.findViewById(R.id.search_back), search.findViewById(R.id.et_search), search.findViewById(R.id.ivDelete));
    }

    @Test
    public void theImportPagesSearchListsTheMatchingBooks() throws Exception {
        write("Harbour.txt");
        write("Atlas.txt");
        ActivityLocalBook local = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        waitFor(() -> local.pathList != null);
        local.findViewById(R.id.title_search_icon).performClick();
        idle();
        View search = local.searchDialog.getWindow().getDecorView();
        type(search, "Atlas");
        Screens.draw(search, "local_search");
        Screens.assertApart(search, search.findViewById(R.id.search_back), search.findViewById(R.id.et_search),
                search.findViewById(R.id.public_top_btn_r), withText(search, "Atlas.txt"));
        assertNull(withText(search, "Harbour.txt"));
        search.findViewById(R.id.public_top_btn_r).performClick();
        idle();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        Screens.draw(types, "local_search_types");
        Screens.assertApart(types, "TXT", "EPUB");
    }

    @Test
    public void aStoreBooksShareToFacebookReturnsToTheShelf() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        Bundle detail = new Bundle(); // the store novel 1001, added to the shelf from its detail page
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BookStoreMainActivity.class).putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail)).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(page.addShelfText);
        waitFor(() -> DBAdapter.getInstance().queryBookID(1001) != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        longPress(shelf.findViewById(R.id.bookShelf_GridShelf_ID), DBAdapter.getInstance().queryBookID(1001).mFile);
        touch(shelf.findViewById(R.id.bookshelf_head_share_icon));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(share.getContentView().findViewById(R.id.fb_share_layout));
        ShareActivity facebook = next(ShareActivity.class);
        idle(); // Facebook's share ends cancelled, handed back as the activity's result
        assertTrue(facebook.isFinishing());
        waitFor(() -> drawn(share.getContentView().getRootView()) && !share.isShowing());
        Screens.draw(home, "shelf_share_facebook_back");
        assertTrue(shelf.findViewById(R.id.bookshelf_head_share_icon).isShown());
    }

    @Test
    public void aStoreBooksShareToASwitchedOffLineSaysSoAndClosesTheShare() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        Bundle detail = new Bundle(); // the store novel 1001, added to the shelf from its detail page
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BookStoreMainActivity.class).putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail)).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(page.addShelfText);
        waitFor(() -> DBAdapter.getInstance().queryBookID(1001) != null);

        PackageInfo lineApp = new PackageInfo(); // LINE is on the phone but switched off in its settings:
        lineApp.packageName = "jp.naver.line.android"; // nothing opens line:// links
        lineApp.applicationInfo = new ApplicationInfo();
        lineApp.applicationInfo.packageName = lineApp.packageName;
        lineApp.applicationInfo.enabled = false;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lineApp);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a start nothing resolves throws, as on a phone
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_shelf));
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        longPress(shelf.findViewById(R.id.bookShelf_GridShelf_ID), DBAdapter.getInstance().queryBookID(1001).mFile);
        touch(shelf.findViewById(R.id.bookshelf_head_share_icon));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(share.getContentView().findViewById(R.id.line_share_layout));
        ShareActivity line = next(ShareActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null); // LINE can't be started here: the toast says so
        assertTrue(withText(ShadowToast.getLatestToast().getView(), APP.getString(R.string.Line_not_installed)) != null);
        assertTrue("the share relay stays open over the shelf", line.isFinishing());
    }

    @Test
    public void aStoreBooksInfoShowsItsDetailPageAndBackLeavesIt() throws Exception {
        ReplacementServer.start();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // the store novel 1001, added to the shelf from its detail page
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment added = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> added.detailPresenter.detail != null);
        touch(added.addShelfText);
        waitFor(() -> DBAdapter.getInstance().queryBookID(1001) != null);

        // picked by a long press, INFO opens its detail page by its id
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        longPress(shelf.findViewById(R.id.bookShelf_GridShelf_ID), DBAdapter.getInstance().queryBookID(1001).mFile);
        touch(shelf.findViewById(R.id.bookshelf_head_bookdetail_icon));
        BookStoreMainActivity info = TestUi.next(BookStoreMainActivity.class);
        BookDetailFragment page = (BookDetailFragment) info.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null && settled(info) && withText(info.getWindow().getDecorView(), "The Lighthouse Keeper") != null);
        Screens.draw(info, "shelf_info");
        Screens.assertApart(info, "The Lighthouse Keeper", info.getString(R.string.book_author_info, "Mara Quill"));

        // the phone's BACK leaves it, back to the shelf
        TestUi.afterTheLastTap();
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestUi.tapped();
        idle();
        assertTrue(info.isFinishing());
    }

    /** A tap on the search box, a word typed and the keyboard's search key. */
    private static void type(View search, String word) {
        EditText box = search.findViewById(R.id.et_search);
        box.performClick();
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** A frame drawn, as a phone draws one: a pager's scroll moves on only in a draw pass. */
    private static boolean settled(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** A frame of the window drawn, as a phone draws one: a view's animation moves on only in a draw pass. */
    private static boolean drawn(View window) {
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** A long touch on the book's cover, held through the window: the shelf's edit mode starts with the book picked. */
    private static BookImageView longPress(ViewGroup grid, String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            BookImageView view = (BookImageView) grid.getChildAt(i);
            if (!view.isFolder && view.getChildHolder(0) != null && path.equals(view.getChildHolder(0).path)) {
                press(view, 1000);
                return view;
            }
        }
        throw new AssertionError("not on the shelf: " + path);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String write(String name) throws Exception {
        File file = new File(SDCARD.getStorageDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\n");
            for (int i = 10; i < 12000; i++) {
                out.write(i % 60 == 0 ? '\n' : 'a');
            }
        }
        return file.getAbsolutePath();
    }
}
