package asset.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;

/**
 * Title bar back icon of the asset record page. Like the other back handlers here it pops the
 * store's fragment stack and never uses the owner.
 */
final class TitleBackClickListener implements View.OnClickListener {
    private final AssetRecordFragment2 owner;

    TitleBackClickListener(AssetRecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BookStoreNavigator.getInstance2().goBack();
    }
}
