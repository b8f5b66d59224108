package com.torbedor.iReader.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The home screen's bottom tabs: each tap shows the tab's page (shelf, store, rank, welfare, mine). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void eachTabShowsItsPage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] ids = {R.id.home_shelf, R.id.home_rank, R.id.home_welfare, R.id.home_mine, R.id.home_store};
        for (int id : ids) {
            home.bottomNav.setSelectedItemId(id);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(HomeActivity.tabs.get(id).fragmentClass, home.currentFragment.getClass());
            assertEquals(id, home.bottomNav.getSelectedItemId());
        }
    }
}
