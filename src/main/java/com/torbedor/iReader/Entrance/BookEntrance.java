/*
 * Static helpers that open a book reader activity with the book's file path as an extra. openBook
 * and openBookClass start from the current activity held by APP, while the others use the caller's
 * activity; openBookForResult and openBookWithClass wait for a result under the caller's request
 * code.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class BookEntrance {
    public static final void openBook(String path, int chapid, boolean isNet, boolean isSave, boolean fromWeb) {
        // Without a current activity there is no context for the intent, so nothing is opened.
        if (APP.getCurrActivity() == null) {
            return;
        }
        
        Intent it = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
        it.putExtra("FilePath", path);
        it.putExtra("ChapIndex", chapid);
        it.putExtra("ShelfHide", isSave);
        it.putExtra("OnlineRead", isNet);
        it.putExtra("FromWeb", fromWeb);
        
        APP.startActivity(it);

        // show the app lock screen over the freshly opened book when enabled
        if(APP.generalConfigFlag){
            if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                // Posting to the handler runs the lock after this method returns, once the reader
                // start has already been requested.
                APP.getCurrHandler().post(new AppLockRunnable());
            } 
        }
        
    }
    
    public static final void openBookForResult(Activity ctx, String path, int requestCode) {
    	Intent it = new Intent(ctx, Activity_BookBrowser_TXT.class);
        it.putExtra("FilePath", path);

    	ctx.startActivityForResult(it ,requestCode);
    }
    
    /**
     * runCls lets the caller choose which activity receives the path; the result comes back to ctx
     * under requestCode.
     */
    public static final void openBookWithClass(Activity ctx, String path, int requestCode, Class<? extends Activity> runCls) {
    	Intent it = new Intent(ctx, runCls);
        it.putExtra("FilePath", path);
        
    	ctx.startActivityForResult(it ,requestCode);
    }
    
    public static final void openBookActivity(Activity ctx, String path) {
    	Intent it = new Intent(ctx, Activity_BookBrowser_TXT.class);
        it.putExtra("FilePath", path);
        
        ctx.startActivity(it);
    }
    
    public static final void openBookClass(String path, Class<? extends Activity> runCls)
    {
    	Intent it = new Intent(APP.getCurrActivity(), runCls);
        it.putExtra("FilePath", path);
        
        APP.startActivity(it);
    }
}
