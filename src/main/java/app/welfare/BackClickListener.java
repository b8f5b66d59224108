/*
 * Click handler for the title bar's left icon; it sends the detail fragment back through its
 * goBack method.
 */
package app.welfare;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GiftDetailFragment owner;

    BackClickListener(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.goBack();
    }
}
