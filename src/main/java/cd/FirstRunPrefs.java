/*
 * Holds one shared preference key constant, so every caller spells the key the same way.
 */
package cd;

public class FirstRunPrefs {

    public static final String IS_FIRST_CREATE = "isFirstCreate";

}
