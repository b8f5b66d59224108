/*
 * Three actions: login, password change and phone binding, with ordinals 0 to 2.
 */
package com.torbedor.iReader.account;

public enum LoginAction {
	LOGIN, CHANGE_PWD, BIND_PHONE;
}
