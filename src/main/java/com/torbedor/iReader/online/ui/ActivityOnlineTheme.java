/*
 * Adds nothing to ActivityWeb, so it runs with the inherited behavior unchanged.
 */
package com.torbedor.iReader.online.ui;

public class ActivityOnlineTheme extends ActivityWeb {

}
