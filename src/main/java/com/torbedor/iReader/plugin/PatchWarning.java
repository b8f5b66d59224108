/*
 * Shows a toast made of a fixed label plus a newly created View's string form, then returns 0.
 */
package com.torbedor.iReader.plugin;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class PatchWarning {

    public static int showNotPatchToast() {
        {
            APP.showToast("不是补丁" + new View(IreaderApplication.getInstance()));
            return 0;
        }
    }
}
