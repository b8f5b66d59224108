/*
 * Forwards third-party authorization results unchanged to the owning AuthorManager, which
 * registers one instance as its callback.
 */
package com.torbedor.iReader.account;

import login.thirdparty.AuthCallback;
import login.thirdparty.AuthToken2;

class AuthorListenerAdapter implements AuthCallback {

    final AuthorManager owner;

    AuthorListenerAdapter(AuthorManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String authorType, int resultType, AuthToken2 token, String errorMsg) {
        owner.onAuthorResult(authorType, resultType, token, errorMsg);
    }
}
