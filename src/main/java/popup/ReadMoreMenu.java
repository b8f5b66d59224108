/*
 * Shows the reading screen's "more" drop-down as a positioned WindowListSite inside a
 * WindowControl, and turns each chosen item id into a ListenerMenuBar call, a delayed activity
 * launch or a share. show() builds the item list with IMenu, then adds bookmark and book-detail
 * entries based on the host activity's type and state. A switch in the list listener acts on the
 * selected item's id. share() can first save a watermarked copy of the stored screenshot, then
 * hands the book to ShareStatusBook and logs an event for comic or text readers.
 */
package popup;

import aa.BookOpener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerSite;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowListSite;
import com.torbedor.read.R;

import navigation.PluginNavigator;

import com.torbedor.iReader.read.Book.BaseBook;

import java.util.ArrayList;
import java.util.HashMap;

import re.BaseContentDialog;

import util.BitmapUtil;

public class ReadMoreMenu {
    public BookItem bookItem;
    public BaseBook reader;
    public Bitmap screenshot;
    public Activity hostActivity;
    public BaseContentDialog dialog;
    public ListenerMenuBar menuBar;
    /**
     * Together with the app neither hiding nor disabling book details, this adds the detail entry
     * (id 33) at the top of the menu.
     */
    public Boolean isNovel = false;

    /**
     * bookItem stays null when reader is null; show() reads bookItem.mBookID at once, so a book is
     * required before showing.
     */
    public ReadMoreMenu(BaseBook reader) {
        this.reader = reader;
        if (reader != null)
            bookItem = reader.getBookItem();
    }


    /**
     * The screenshot is set by the bitmap overload of show() right after the menu appears, so it
     * is already stored when a share item is picked from that menu.
     */
    private void share() {
        // 截图可用时叠加分享水印后保存
        if (!BitmapUtil.isInvalid(screenshot)) {
            // Any earlier picture at this reading position's path is deleted before the new one is
            // saved.
            String fileName = BookOpener.getSharePicPath(bookItem.mReadPosition);
            FILE.delete(fileName);
            int width = screenshot.getWidth();
            int height = screenshot.getHeight();
            // The copy has the screenshot's size and uses RGB_565, so it keeps no alpha channel.
            Bitmap des = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(des);
            Bitmap mark = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.share_mark_w);
            c.drawBitmap(screenshot, 0, 0, null);
            // The watermark goes in the bottom-left corner over the screenshot drawn first: for a
            // 1080x1920 screenshot and a 120-pixel-high mark it is drawn at x 0, y 1800.
            c.drawBitmap(mark, 0, height - mark.getHeight(), null);
            BitmapUtil.saveBitmap(des, fileName, 50);
            // Only the composed copy is recycled after saving, and the watermark is drawn over the
            // screenshot rather than onto it.
            des.recycle();
        }
        ShareStatusBook s = new ShareStatusBook();
        s.mIsContainInvite = true;
        s.mIsReadUmeng = true;
        // The share runs from the current app activity whether or not a screenshot was saved.
        s.onShareBook(bookItem, APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
        //firebase分享
        if (bookItem != null){
            // The event is chosen by the current activity's type: the comic reader, the text
            // reader, or no event for any other activity.
            if (APP.getCurrActivity() instanceof ActivityCartoon){
                BEvent.firebaseEvent("comic_read_click", "comic_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
            }else if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT){
                BEvent.firebaseEvent("book_read_click", "book_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
            }
        }
    }


    public void show(final Activity activity, final WindowControl control, ListenerMenuBar menuBar,
                     boolean isNormalType, int x, int y, int width, Bitmap s) {
        // The screenshot is stored after the menu is already shown; share() reads it only when an
        // item is chosen later.
        this.show(activity, control, menuBar, isNormalType, x, y, width);
        this.screenshot = s;
    }

    public void show(final Activity activity, final WindowControl control, ListenerMenuBar menuBar,
                     boolean isNormalType, int x, int y, int width) {
        this.menuBar = menuBar;
        // a holds the same activity for the delayed settings launch below.
        final Activity a = hostActivity = activity;
        WindowListSite site = new WindowListSite(APP.getAppContext());
        site.setMargin(x, y);
        site.setWidth(width);
        // The third argument is true only for books with a positive id; bookItem must not be null
        // here.
        ArrayList<MenuItem> items = IMenu.initReadMoreMenu(isNormalType, true,
                bookItem.mBookID > 0);
        if (activity instanceof Activity_BookBrowser_HTML) {
            boolean enable = ((Activity_BookBrowser_HTML) activity).isBookmarked();
            // The HTML reader drops every default item, leaving only the bookmark entry, plus the
            // detail entry if it is added below.
            items.clear();
            // Id 32 with the mark_delete label when the page is already bookmarked, id 21 with
            // read_mark_change when it is not; inserting at index 0 puts it at the head of the
            // list.
            items.add(0, enable ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }
        if (activity instanceof Activity_BookBrowser_TXT) {
            boolean enable = ((Activity_BookBrowser_TXT) activity).isBookmarked();
            items.add(0, enable ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }
        if (activity instanceof ActivityCartoon) {
            boolean enable = ((ActivityCartoon) activity).isBookmarked();
            items.add(0, enable ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }
        if (isNovel && !APP.isBookDetailHidden() && !APP.isBookDetailDisabled()) {
            // Inserted last at index 0, so the detail entry sits above the bookmark entry.
            items.add(0, new MenuItem(APP.getString(R.string.bksh_detail), 0, 33));
        }
        site.setItems(items);
        site.setListenerSite(new ListenerSite() {
            @Override
            public void onSite(final MenuItem item) {
                // Both windows close before any item runs, including this menu, which show()
                // registers under 900000001 at its end.
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                switch (item.mId) {
                    case 32:
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 20, 0, 0);

                        break;
                    case 21:
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 3, 0, 0);
                        break;
                    case 7:
                        // The text reader opens its settings directly. For the HTML reader
                        // ActivitySettingCHM starts after 300 ms with a slide-left transition. Any
                        // other activity gets nothing.
                        if (activity instanceof Activity_BookBrowser_TXT) {
                            ((Activity_BookBrowser_TXT) activity).openSettings();
                        } else if (activity instanceof Activity_BookBrowser_HTML) {
                            APP.getCurrHandler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(a, ActivitySettingCHM.class);
                                    startActivitySafely(a,intent);
                                    Util.overridePendingTransition(a, R.anim.push_left_in, R.anim.push_left_out);

                                }

                                // Logs a fixed debug line, then skips the launch when intent is
                                // null.
                                public void startActivitySafely(Activity activity, Intent intent) {
                                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                                    if (intent == null) {
                                        return;
                                    }
                                    activity.startActivity(intent);
                                }
                            }, 300);
                        }
                        break;
                    case 20:
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 2, 0, 0);
                        break;
                    case 19:
                        // The share runs before menu-bar code 17 is sent.
                        share();
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 17, 0, 0);
                        break;
                    case 1:

                        APP.getCurrHandler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Runs after the same 300 ms delay as the settings launch: records
                                // the event, then opens the font list, passing 18.
                                BEvent.event("more_fonts", 2);
                                PluginNavigator.openAllFonts(activity, null, 18);
                            }
                        }, 300);

                        break;
                    case 25:
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 18, 0, 0);
                        break;
                    case 23:
                        // Only books with a positive id are added to the bookshelf, and the event
                        // records page "2" as its source.
                        if (bookItem.mBookID > 0) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("page", "2");
                            BEvent.event("bklistPlus_click", hashMap);
                            APP.startBookshelfTask(new String[]{String.valueOf(bookItem.mBookID)}, null);
                        }
                        break;
                    case 33:
                        ReadMoreMenu.this.menuBar.onMenuBar(0, 21, 0, 0);
                        break;
                }

            }
        });
        // Registers the list under id 900000001, the same id the item listener dismisses.
        control.show(900000001, site, false);


    }

    public ReadMoreMenu(BookItem book) {
        this.bookItem = book;
    }

    public ReadMoreMenu(int bookid) {
        this.bookItem = DBAdapter.getInstance().queryBookID(bookid);
    }


    /**
     * A dialog that is still showing is reused and only its message changes. Otherwise a new
     * dialog is created that outside touches cannot cancel. Each call replaces the dismiss
     * listener.
     */
    private void showDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(msg);
        } else {
            dialog = new BaseContentDialog(hostActivity);
            dialog.setMessage(msg);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
        dialog.setOnDismissListener(onDismissListener);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next showDialog builds
        // a new dialog.
        dialog = null;
    }
}
