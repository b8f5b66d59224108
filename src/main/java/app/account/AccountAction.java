/*
 * Three constants naming account operations: login, password change and phone binding.
 */
package app.account;

public enum AccountAction {
    LOGIN,
    CHANGE_PWD,
    BIND_PHONE;
}
