/*
 * Holds the localized storage-card label as a static string, read from APP at class load and
 * re-read by refresh from a live activity. It also holds per-instance internal and external labels
 * that start empty and not ready.
 */
package app.book;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StorageLabels
{
    public static String storageCard = APP.getString(R.string.storage_card);

    public String        internalLabel;

    public String        externalLabel;

    public boolean       ready;

    public StorageLabels()
    {
        super();
        internalLabel = "";
        externalLabel = "";
        ready = false;
    }

    public static void refresh(Activity activity)
    {
        if (null != activity && !activity.isFinishing())
        {
            storageCard = activity.getString(R.string.storage_card);
        }
    }
}
