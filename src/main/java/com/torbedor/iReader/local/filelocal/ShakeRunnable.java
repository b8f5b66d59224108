/*
 * Loads the shake animation from resources on each run and starts it on the stored row view; the
 * adapter posts it with a delay for the highlighted file row.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.torbedor.read.R;

class ShakeRunnable implements Runnable
{
    final View view;
    final LocalBookListAdapter adapter;

    ShakeRunnable(LocalBookListAdapter adapter, View view){
        this.adapter = adapter;
        this.view = view;
    }

    public void run()
    {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shake));
    }
}
