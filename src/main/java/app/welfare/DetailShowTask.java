/*
 * Runnable posted by onDataLoaded that draws one loaded activity detail. It queues the loading
 * state to be hidden, sets the subtitle, shows and fills the header image, then hands the detail
 * to the layout chosen by the style value.
 */
package app.welfare;

import android.view.View;

import app.bookstore.util.StoreImageLoader;
import com.torbedor.iReader.active.bean.ActiveDetailBean;

class DetailShowTask implements Runnable {
    final GiftDetailFragment owner;
    final ActiveDetailBean detail;
    final int position;

    DetailShowTask(GiftDetailFragment owner, ActiveDetailBean detail, int position) {
        this.owner = owner;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void run() {
        // Drops the result if the page was destroyed before this task ran on the handler.
        if (owner.isPageDestroyed())
            return;
        owner.onLoadFinish();
        owner.subTitleView.setText(detail.title);
        owner.headImage.setVisibility(View.VISIBLE);

        // The header image URL is read from the detail's ruleText field.
        StoreImageLoader.loadImage(owner.headImage, detail.ruleText);
        // style 1 shows the per-day gift list, any other the single gift pack
        if (position == 1) {
            owner.showDayStyle(detail);
        } else {
            owner.showGetStyle(detail);
        }

    }
}
