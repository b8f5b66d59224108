/*
 * Base class for screens that open a book file in ActivityLocalImage. read passes the path as the
 * BookPath extra and starts that screen for a result with request code 9. It goes through a
 * wrapper that skips a null intent, then plays a push-left transition.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class ActivityApplyBase extends ActivityBase
{

    public void read(String path)
    {
        Intent intent = new Intent(this, ActivityLocalImage.class);
        intent.putExtra("BookPath", path);
        safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this,intent, 9);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Logs the call, then starts the activity for a result with the given request code. A null
     * intent returns without starting anything.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase activity, Intent intent, int requestCode){
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null)return;
        
        activity.startActivityForResult(intent, requestCode);
    }
}
