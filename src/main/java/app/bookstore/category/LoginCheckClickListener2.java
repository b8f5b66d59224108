/*
 * Click handler for the comment login bar: it opens the comment window through the fragment's
 * comment presenter only when LoginChecker.checkLoginOrRedirect returns true.
 */
package app.bookstore.category;

import android.view.View;

import app.bookstore.util.LoginChecker;

class LoginCheckClickListener2 implements View.OnClickListener {
    final StoreChannelFragment mOwner;

    LoginCheckClickListener2(StoreChannelFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.checkLoginOrRedirect(mOwner.getActivity())) {
            // mPageHelper is non-null here because showErrorView creates it through getPageHelper
            // before attaching this listener.
            mOwner.mPageHelper.showCommentWindow();
        }
    }
}
