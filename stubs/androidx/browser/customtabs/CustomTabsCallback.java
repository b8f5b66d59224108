// Stand-in for androidx.browser's Custom Tabs (not served): a small working replacement that builds the
// view intent with the Custom Tabs extras and binds the browser's Custom Tabs service.
package androidx.browser.customtabs;

/** Told of navigation in a Custom Tab. */
public class CustomTabsCallback {
}
