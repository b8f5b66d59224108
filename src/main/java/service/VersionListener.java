/*
 * Callback that receives a version number and a target string, alongside fixed integer code
 * constants.
 */
package service;

public interface VersionListener {

    public static final int CODE_17 = 17;

    public static final int CODE_2 = 2;
    public static final int CODE_4 = 4;
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;

    public void onVersion(int version, String target);
}
