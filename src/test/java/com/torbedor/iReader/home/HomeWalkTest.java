package com.torbedor.iReader.home;

import static com.torbedor.iReader.TestUi.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;

/**
 * The walk from the start on a phone of 360 by 740 dp: the launcher's intent reaches the home screen; each bottom tab
 * and a way in from each page (a page, dialog or popup) are touched through the window, and on each screen reached
 * every control shown (a clickable view outside a scrolling list) has a size and lies inside the window
 * (target/screens/walk_*.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class HomeWalkTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        Activity shown = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        for (int i = 0; i < 300 && !(shown instanceof HomeActivity); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = opened(shown);
        }
        assertEquals(HomeActivity.class, shown.getClass());
        HomeActivity home = (HomeActivity) shown;

        tab(home, R.id.home_store);
        touch(home.findViewById(R.id.tv_search));
        check("walk_store_search", page());
        touch(home.findViewById(R.id.store_item_title_bar_common));
        check("walk_store_section", page());

        tab(home, R.id.home_shelf);
        touch(home.findViewById(R.id.bookshelf_head_sort_icon));
        check("walk_shelf_sort", dialog(home));
        touch(topWindow().findViewById(R.id.defualt_compoundButton));
        touch(home.findViewById(R.id.bookshelf_head_add_icon));
        check("walk_shelf_add", dialog(home));
        touch(((ViewGroup) topWindow().findViewById(R.id.common_menu_list)).getChildAt(1));
        check("walk_shelf_local", page());

        tab(home, R.id.home_rank);
        touch(home.findViewById(R.id.rank_tip_icon));
        check("walk_rank_rules", dialog(home));
        touch(topWindow().findViewById(R.id.image_delete_id));

        tab(home, R.id.home_welfare);
        touch(home.findViewById(R.id.layout_rule));
        check("walk_welfare_rules", dialog(home));
        touch(topWindow().findViewById(R.id.image_delete_id));
        touch(home.findViewById(R.id.layout_voucher));
        check("walk_welfare_vouchers", page());

        tab(home, R.id.home_mine);
        touch(home.findViewById(R.id.user_center_my_avatar));
        check("walk_mine_login", page());
        touch(home.findViewById(R.id.user_center_my_account_layout));
        check("walk_mine_account", page());
        touch(home.findViewById(R.id.user_center_setting));
        check("walk_mine_settings", page());
    }

    /** Touches the bottom tab and checks its page. */
    private static void tab(HomeActivity home, int tab) throws Exception {
        touch(home.bottomNav.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(tab, home.bottomNav.getSelectedItemId());
        check("walk_" + home.getResources().getResourceEntryName(tab), home.getWindow().getDecorView());
    }

    /** The activity that the last touch started, set up (the latest start; earlier ones are passed over), or the one shown. */
    private static Activity opened(Activity shown) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return shown;
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the earlier starts (tracking pages) are passed over
        }
        Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return started;
    }

    /** The page that the last touch started, set up; fails when it started none. */
    private static View page() throws Exception {
        Activity started = opened(null);
        assertNotNull("no page opened", started);
        return started.getWindow().getDecorView();
    }

    /** The dialog or popup that the last touch opened over the home screen; fails when it opened none. */
    private static View dialog(HomeActivity home) {
        assertNotSame("no dialog opened", home.getWindow().getDecorView(), topWindow());
        return topWindow();
    }

    /** The window shown last: a dialog or popup that a touch opened. */
    private static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** Draws the screen, then fails on a shown control outside a scrolling list that is 0 px or not inside the window. */
    private static void check(String name, View screen) throws Exception {
        Screens.draw(screen, name);
        check(name, screen, new Rect(0, 0, screen.getWidth(), screen.getHeight()));
    }

    private static void check(String screen, View view, Rect window) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && !holdsNothingShown(view)) {
            int[] xy = new int[2];
            view.getLocationInWindow(xy);
            Rect at = new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
            assertTrue(screen + ": " + name(view) + " at " + at.toShortString(), !at.isEmpty() && window.contains(at));
        }
        boolean scrolls = view instanceof RecyclerView || view instanceof ViewPager || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof HorizontalScrollView;
        for (int i = 0; view instanceof ViewGroup && !scrolls && i < ((ViewGroup) view).getChildCount(); i++) {
            check(screen, ((ViewGroup) view).getChildAt(i), window);
        }
    }

    /** A frame whose only parts are hidden till code shows them (the shelf's Done in edit mode) shows nothing to touch. */
    private static boolean holdsNothingShown(View view) {
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static String name(View view) {
        return view.getId() != View.NO_ID && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }
}
