package com.torbedor.iReader.account.Login.ui;

/**
 * Login state held by LoginBaseActivity for its screens. No caller reads it yet, so it carries no
 * members.
 */
public class LoginStatus {
}
