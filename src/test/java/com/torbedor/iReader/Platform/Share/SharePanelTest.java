package com.torbedor.iReader.Platform.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.read.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;

/** A store book's detail page, its share tapped, opens the share panel with the channels of share.cfg. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void sharingABookShowsTheChannelsOfShareCfg() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        Bundle args = new Bundle();
        args.putString(BookDetailFragment.BOOK_ID_KEY, "1004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", args);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 100 && page.bookDetail == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        page.searchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof UIShare);
        UIShare panel = (UIShare) ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < panel.mAdapter.getCount(); i++) {
            names.add(((ShareType) panel.mAdapter.getItem(i)).mName);
        }
        assertEquals(Arrays.asList(APP.getString(R.string.invite_shelf_book_name), "Facebook", "LINE", "WeChat", "SMS",
                APP.getString(R.string.share_more), APP.getString(R.string.share_copy_link)), names);
    }
}
