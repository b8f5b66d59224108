/*
 * Plain enum of fifteen launch-type constants with no fields or behaviour, so only identity and
 * ordinal tell them apart.
 */
package com.torbedor.iReader.account;

public enum LauncherByType {

        Unknow,

        Person,

        ExitApp,

        Cloud,

        QRCode,

        JSAuthor,

        JSSwitchUser,

        OpenAuthor,

        AppLock,

        OnlineShop,

        Welcome,

        JSChangePwd,

        JSBindPhone,

        SEARCH,

        AUTOBUY;

        private LauncherByType() {
        }
}
