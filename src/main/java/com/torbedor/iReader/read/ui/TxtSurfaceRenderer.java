/*
 * Forwards GL surface events to the layout core. A size change stores the new width and height,
 * reapplies the read config and resizes the core. On each frame, a set layoutReady flag triggers
 * the same reapply and resize with the stored size; the core then draws and the book view is told
 * a frame was drawn.
 */
package com.torbedor.iReader.read.ui;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class TxtSurfaceRenderer implements GLSurfaceView.Renderer {
    final Activity_BookBrowser_TXT activity;

    TxtSurfaceRenderer(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        this.activity.layoutCore.onSurfaceCreate();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // A repeat call with the same size is skipped, so the config is not reapplied needlessly.
        if (this.activity.surfaceWidth != width || this.activity.surfaceHeight != height) {
            this.activity.surfaceWidth = width;
            this.activity.surfaceHeight = height;
            this.activity.applyReadConfig();
            this.activity.layoutCore.onSurfaceChange(width, height);
            this.activity.layoutReady = false;
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The flag is cleared after use, so setting it once causes exactly one relayout on the
        // next frame.
        if (this.activity.layoutCore != null && this.activity.layoutReady) {
            this.activity.applyReadConfig();
            this.activity.layoutCore.onSurfaceChange(this.activity.surfaceWidth, this.activity.surfaceHeight);
            this.activity.layoutReady = false;
        }
        this.activity.layoutCore.onSurfaceDrawFrame();
        this.activity.bookView.onFrameDrawn();
    }
}
