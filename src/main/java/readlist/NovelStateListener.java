/*
 * Callback receiving an integer state, with FIRST and SECOND as two named values.
 */
package readlist;

public interface NovelStateListener {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    
    public void onStateChanged(int state);
}
