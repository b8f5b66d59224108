package com.torbedor.iReader.Platform.Share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;

import android.os.Environment;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The share panel of a store book (as the reading menu's share opens it) lists the channels of share.cfg. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void sharingABookShowsTheChannelsOfShareCfg() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookItem book = new BookItem(PATH.getBooksDir() + "Harbour Lights.epub");
        book.mType = 10;
        book.mBookID = 11042;

        new ShareStatusBook().onShareBook(book, home, ShareUtil.getPosReadingMenu());
        shadowOf(Looper.getMainLooper()).idle();

        UIShare panel = (UIShare) ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < panel.mAdapter.getCount(); i++) {
            names.add(((ShareType) panel.mAdapter.getItem(i)).mName);
        }
        assertEquals(Arrays.asList(APP.getString(R.string.invite_shelf_book_name), "Facebook", "LINE", "WeChat", "SMS",
                APP.getString(R.string.share_more), APP.getString(R.string.share_copy_link)), names);
    }
}
