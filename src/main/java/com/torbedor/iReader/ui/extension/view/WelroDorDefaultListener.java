package com.torbedor.iReader.ui.extension.view;

/**
 * Listener type of the eye-protection (WelroDor) setting that a view may hold.
 */
public interface WelroDorDefaultListener {
}
