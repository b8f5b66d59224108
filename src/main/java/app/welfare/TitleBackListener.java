/*
 * Click handler for the title bar's left icon; it calls the detail page's goBack.
 */
package app.welfare;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

    final PreSaleDetailFragment page;

    TitleBackListener(PreSaleDetailFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.goBack();
    }
}
