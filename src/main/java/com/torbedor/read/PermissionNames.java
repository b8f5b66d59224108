/*
 * Exposes one permission name string as a nested constant.
 */
package com.torbedor.read;

public final class PermissionNames {

    public static final class C2dmPermission {
        public static final String RECEIVE_MESSAGE = "com.torbedor.read.permission.C2D_MESSAGE";
    }
}
