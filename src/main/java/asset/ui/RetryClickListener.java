/*
 * On a tap of the detail page's error view, resets the adapter to its loading state and asks
 * SingleDorleTix to load again.
 */
package asset.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final AssetRecordDetailFragment owner;

    RetryClickListener(AssetRecordDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.showLoading();
        owner.presenter.load();
    }
}
