/*
 * On a tap of the error view, puts the record adapter back into its loading state before asking
 * ChapterListLoader to load again.
 */
package asset.ui;

import android.view.View;

final class ListRetryClickListener implements View.OnClickListener {
    private final AssetRecordFragment owner;

    ListRetryClickListener(AssetRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.showLoading();
        owner.presenter.load();
    }
}
