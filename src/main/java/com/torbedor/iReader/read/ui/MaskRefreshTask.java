/*
 * Releases the TXT reader's web window when run; the mask listener posts it for its final state.
 */
package com.torbedor.iReader.read.ui;

/** 释放书城窗口 */
class MaskRefreshTask implements Runnable
{
    final TxtMaskStateListener owner;
    MaskRefreshTask(TxtMaskStateListener owner)
    { this.owner = owner; }

    @Override
    public void run()
    {
        owner.activity.releaseWebWindow();
    }
}
