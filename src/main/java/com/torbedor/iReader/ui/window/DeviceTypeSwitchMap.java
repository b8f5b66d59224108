/*
 * Holds a table indexed by DeviceInfor.DeviceType ordinal that gives PHONE the case number 1 and
 * PAD the case number 2; every other entry stays 0.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.app.DeviceInfor;

class DeviceTypeSwitchMap
{
    static final int[] $SwitchMap$com$torbedor$iReader$app$DeviceInfor$DeviceType = new int[DeviceInfor.DeviceType.values().length];

    static
    {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError only for that entry, which stays 0 while the other entry is still set.
        try
        {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$DeviceType[DeviceInfor.DeviceType.PHONE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$torbedor$iReader$app$DeviceInfor$DeviceType[DeviceInfor.DeviceType.PAD.ordinal()] = 2;
        }
        catch(NoSuchFieldError e)
        {
        }
    }
}
