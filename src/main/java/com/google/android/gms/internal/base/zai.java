/*
 * A drawable that fades from a start drawable c to an end drawable d. IReader(int) arms a fade by
 * setting book to 1. Each draw then moves book from 1 to 2 and back to 0 while raising
 * implements__3 toward interface__3, and calls invalidateSelf until the fade is done. Both
 * children report to this object, which forwards their callbacks upward as itself. The opacity and
 * the check that both children have constant state are each computed once and cached.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import base.CrossFadeState;
import base.FallbackDrawables;

public final class zai extends Drawable implements Drawable.Callback {
    /**
     * The alpha the fade ends at, copied from protected__3 when a fade is armed.
     */
    public int interface__3;
    /**
     * Uptime in ms at which the running fade began.
     */
    public long path;
    public CrossFadeState b;
    /**
     * Marks that h already holds the resolved opacity.
     */
    public boolean g;
    /**
     * Marks that f already holds the result of reading().
     */
    public boolean e;
    public boolean f;
    /**
     * Set once mutate() has mutated both children, so later calls skip that work.
     */
    public boolean synchronized__3;
    public Drawable c;
    public Drawable d;
    /**
     * Fade state: 0 idle, 1 armed and waiting for the first draw, 2 running.
     */
    public int book;
    public int h;
    /**
     * Current alpha of the end drawable, from 0 to 255; draw gives the start drawable its
     * complement.
     */
    public int implements__3;
    /**
     * Overall alpha of this drawable, 255 by default and changed by setAlpha.
     */
    public int protected__3;
    /**
     * When true the start drawable fades out as the end one fades in; when false the start
     * drawable stays fully drawn underneath.
     */
    public boolean instanceof__3;
    /**
     * Fade duration in ms, used as the divisor in draw.
     */
    public int transient__3;

    public final void draw(Canvas canvas) {
        // State 1 starts the fade, state 2 advances it until the duration has elapsed.
        boolean finished = true;
        if (book == 1) {
            path = SystemClock.uptimeMillis();
            book = 2;
            finished = false;
        } else if ((book == 2) && (path >= 0)) {
            // Fraction of the duration that has passed. For example, 125 ms into a 250 ms fade
            // gives 0.5, and with interface__3 at 255 the alpha becomes (int) 127.5 = 127.
            float elapsed = (float)(SystemClock.uptimeMillis() - path) / transient__3;
            finished = elapsed >= 1.0f;
            if (finished) {
                book = 0;
            }
            // The clamp stops the alpha from overshooting the target when a frame arrives after
            // the duration has passed.
            elapsed = Math.min(elapsed, 1.0f);
            implements__3 = (int)((0.0f * (1.0f - elapsed)) + (elapsed * ((float)interface__3)));
        }
        int alpha1 = implements__3;
        boolean crossFade = this.instanceof__3;
        Drawable startDrawable = this.c;
        Drawable endDrawable = this.d;
        // When idle, the start drawable is drawn only without cross-fade or while the end alpha is
        // still 0. The end drawable is drawn only once its alpha has reached protected__3, so a
        // finished cross-fade draws just d.
        if (finished) {
            if (!(crossFade) || (alpha1 == 0)) {
                startDrawable.draw(canvas);
            }
            if (alpha1 == this.protected__3) {
                endDrawable.setAlpha(this.protected__3);
                endDrawable.draw(canvas);
            }
        } else {
            if (crossFade) {
                // The start drawable gets the complement of the end alpha, for example 255 - 127 =
                // 128, and is restored to protected__3 right after it is drawn.
                startDrawable.setAlpha(protected__3 - alpha1);
            }
            startDrawable.draw(canvas);
            if (crossFade) {
                startDrawable.setAlpha(protected__3);
            }
            if (alpha1 > 0) {
                endDrawable.setAlpha(alpha1);
                endDrawable.draw(canvas);
                endDrawable.setAlpha(protected__3);
            }
            // Requests the next frame; without this call the fade would stall until something else
            // redraws the drawable.
            invalidateSelf();
        }
    }

    public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | this.b.changingConfigurations | this.b.childrenChangingConfigurations;
    }

    @Nullable
    public final ConstantState getConstantState() {
        // Returns null unless both children can supply constant state. The stored changing
        // configurations are refreshed before the shared state is handed out.
        if (!reading()) return null;
        this.b.changingConfigurations = getChangingConfigurations();
        return b;
    }

    public final int getIntrinsicHeight() {
        return Math.max(this.c.getIntrinsicHeight(), this.d.getIntrinsicHeight());
    }

    public final int getIntrinsicWidth() {
        return Math.max(this.c.getIntrinsicWidth(), this.d.getIntrinsicWidth());
    }

    public final int getOpacity() {
        // Resolved from the two children only on the first call; later changes to the children are
        // not picked up.
        if (!(this.g)) {
            this.h = Drawable.resolveOpacity(this.c.getOpacity(), this.d.getOpacity());
            this.g = true;
        }
        return this.h;
    }

    /**
     * Any child invalidation redraws this whole drawable, and the host is told that this object
     * changed, not the child.
     */
    public final void invalidateDrawable(Drawable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    public final Drawable mutate() {
        // Does its work at most once. Drawable.mutate returns this, and the children are mutated
        // too so they stop sharing state with other instances.
        if (!this.synchronized__3 && (super.mutate() == this)) {
            if (this.reading()) {
                this.c.mutate();
                this.d.mutate();
                this.synchronized__3 = true;
            } else {
                throw new IllegalStateException("One or more children of this LayerDrawable does not have constant state; this drawable cannot be mutated.");
            }
        }
        return this;
    }

    public final void onBoundsChange(Rect bounds) {
        this.c.setBounds(bounds);
        this.d.setBounds(bounds);
    }

    /**
     * Checks once whether both children expose constant state and caches the answer;
     * getConstantState and mutate both depend on it.
     */
    public final boolean reading() {
        if (!(this.e)) {
            this.f = ((this.c.getConstantState()) != null) && ((this.d.getConstantState()) != null);
            this.e = true;
        }
        return this.f;
    }


    public final void setAlpha(int alpha) {
        // If the end alpha equals the overall alpha, it follows the new value, so the finished
        // branch in draw still draws d. For example, with both at 255, setAlpha(128) makes both
        // 128.
        if (this.implements__3 == this.protected__3) {
            this.implements__3 = alpha;
        }
        this.protected__3 = alpha;
        this.invalidateSelf();
    }

    public final void setColorFilter(@Nullable ColorFilter cf) {
        this.c.setColorFilter(cf);
        this.d.setColorFilter(cf);
    }

    public zai(@Nullable CrossFadeState state) {
        this.book = 0;
        this.protected__3 = 255;
        this.implements__3 = 0;
        this.instanceof__3 = true;
        this.b = new CrossFadeState(state);
    }

    public zai(@Nullable Drawable startDrawable, @Nullable Drawable endDrawable) {
        this(null);
        // Null children are replaced by FallbackDrawables.create(), so draw and onBoundsChange
        // never see null.
        if (startDrawable == null) {
            startDrawable = FallbackDrawables.create();
        }
        this.c = startDrawable;
        // Registering this drawable as the callback routes the child's invalidate and schedule
        // requests through it.
        this.c.setCallback(this);
        this.b.childrenChangingConfigurations |= startDrawable.getChangingConfigurations();
        if (endDrawable == null) {
            endDrawable = FallbackDrawables.create();
        }
        this.d = endDrawable;
        this.d.setCallback(this);
        this.b.childrenChangingConfigurations |= endDrawable.getChangingConfigurations();
    }

    public final Drawable IReader() {
        return this.d;
    }

    /**
     * Arms a fade from alpha 0 to the current overall alpha with transient__3 set to 250 ms; the
     * start time is only taken at the next draw.
     */
    public final void IReader(int durationMillis) {
        this.interface__3 = this.protected__3;
        this.implements__3 = 0;
        this.transient__3 = 250;
        this.book = 1;
        invalidateSelf();
    }

    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
