/*
 * Receives change notifications from the WelroDorDialog that the HTML menu bar opens, and holds
 * the menu bar listener that created it.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.setting.ui.WelroDorDialog;

class HtmlDialogCallback
implements WelroDorDialog.WelroDorListener
{
    final HtmlMenuBarListener listener;

    HtmlDialogCallback(HtmlMenuBarListener menuBarListener)
    {
        listener = menuBarListener;
    }

    @Override
    public void onWelroDorChanged(boolean enabled)
    {
    }
}
