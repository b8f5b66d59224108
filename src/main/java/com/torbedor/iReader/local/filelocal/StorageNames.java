/*
 * Holds a path split into prefix and suffix with a root flag, plus a shared storage-card display
 * name read when the class is initialized.
 */
package com.torbedor.iReader.local.filelocal;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StorageNames
{
    public String pathPrefix = "";

    public String pathSuffix = "";

    public boolean isRoot = false;
    
    public static String storageCardName = APP.getString(R.string.storage_card);

    /**
     * Skips a null or finishing activity and keeps the current name.
     */
    public static void refreshStorageCardName(Activity act)
    {
        if (act != null && !act.isFinishing())
        {
            storageCardName = act.getString(R.string.storage_card);
        }
    }

}
