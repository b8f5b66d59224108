/*
 * Handles the buttons of a dialog for Activity_BookBrowser_HTML that leads to the system
 * write-settings permission screen.
 */
package com.torbedor.iReader.read.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class WriteSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    final Activity_BookBrowser_HTML activity;    
    
    WriteSettingsClickListener(Activity_BookBrowser_HTML swd)
    {
        super();
        activity = swd;
    }
    
    public void onClick(DialogInterface dialogInterface, int i)
    {
		// -1 is DialogInterface.BUTTON_POSITIVE, which opens the settings screen for this package;
		// the result returns to the activity under request code 20. Any other button clears
		// timeoutOverridden. A failure to start the screen is only printed.
		if (i == -1){
			try {		
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));			
				activity.startActivityForResult(intent, 20);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			activity.timeoutOverridden = false;
		}
    }
}
