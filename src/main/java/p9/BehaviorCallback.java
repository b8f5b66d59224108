/*
 * Receives an event id and type; WindowManager2.dispatchBehavior sends only nonempty ids.
 */
package p9;

public interface BehaviorCallback {

    int TYPE_1 = 1;
    int TYPE_2 = 2;

    void onBehavior(String eventId, int type);
}
