package app.welfare;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

/**
 * Page listener of the welfare home: reports the kind of the tab turned to (1 new user, 2 task
 * reward, 3 activity; other kinds send an empty type).
 */
class AuthSigner implements ViewPager.OnPageChangeListener {

    final WelfareHomeFragment page;

    AuthSigner(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        String type = "";
        // A position beyond the current tab list sends no event.
        if (page.pagerAdapter != null && page.pagerAdapter.tabs != null && page.pagerAdapter.tabs.size() > position) {
            switch (page.pagerAdapter.tabs.get(position).kind) {
                case 1:
                    type = "newuser";
                    break;
                case 2:
                    type = "taskreward";
                    break;
                case 3:
                    type = "activity";
                    break;
            }
            BEvent.firebaseEvent("welfare_click", type);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
