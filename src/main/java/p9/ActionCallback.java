/*
 * Callback taking an action type; WindowManager2.dispatchBehavior reacts to types 1 and 2.
 */
package p9;

public interface ActionCallback {

    int TYPE_1 = 1;
    int TYPE_2 = 1 << 1;
    int TYPE_3 = 3;
    int TYPE_4 = 1 << 2;

    void onAction(int type);
}
