/*
 * Handles a tap on the detail page's title-bar back icon by asking the shared store navigator to
 * go back.
 */
package asset.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;

final class BackClickListener implements View.OnClickListener {
    private final AssetRecordDetailFragment owner;

    BackClickListener(AssetRecordDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BookStoreNavigator.getInstance2().goBack();
    }
}
