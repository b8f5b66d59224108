/*
 * Callback interface for closing, taking an action and receiving a VipInfo result.
 */
package app.shelf;

import app.vip.VipInfo;

public interface ShelfListener {

    void onClose();

    void onAction();

    void onResult(VipInfo vipInfo);
}
