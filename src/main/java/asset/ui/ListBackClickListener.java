/*
 * Handles a tap on the record list's title-bar back icon by asking the shared store navigator to
 * go back.
 */
package asset.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;

final class ListBackClickListener implements View.OnClickListener {
    private final AssetRecordFragment owner;

    ListBackClickListener(AssetRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BookStoreNavigator.getInstance2().goBack();
    }
}
