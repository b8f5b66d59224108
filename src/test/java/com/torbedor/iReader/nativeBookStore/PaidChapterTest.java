package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.read.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.replacement.ReplacementServer;

/**
 * A paid chapter from the detail page's catalog goes the app's fee way: the fee window shows it
 * against the user's empty balance, confirming leads to the recharge page, and a coin pack bought
 * there goes to the billing stand-in, which sells nothing: the chapter stays unpaid and unloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidChapterTest {

    @Test
    public void paidChapterEndsInTheFeeWayUnpaid() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        page.tabLayout.getTabAt(1).view.performClick(); // the catalog tab
        View window = store.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // the pager settles, and its catalog loads, as frames are drawn
        waitFor(() -> {
            window.draw(new Canvas(frame));
            return page.chapterAdapter.getItemCount() > 3;
        });

        RecyclerView chapters = (RecyclerView) page.contentPager.getChildAt(1);
        waitFor(() -> chapters.findViewHolderForAdapterPosition(3) != null);
        tap(chapters.findViewHolderForAdapterPosition(3).itemView);
        waitFor(() -> window.findViewById(R.id.fee_ok) != null);
        assertEquals("Quench", ((TextView) window.findViewById(R.id.chapter_name_text)).getText().toString());

        window.findViewById(R.id.fee_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
