/*
 * Click handler that sends the welfare home page back through its goBack method.
 */
package app.welfare;

import android.view.View;

class PageBackListener implements View.OnClickListener {

    final WelfareHomeFragment page;

    PageBackListener(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.goBack();
    }
}
