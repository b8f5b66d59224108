/*
 * A shared singleton that records the latest Date from field a and pushes it to every ad session's
 * state publisher. Publishing starts only after a(Context) has run. A refresh happens whenever
 * a(boolean) sees a change from inactive to active.
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

public class a_2 implements d_2.a_2 {
    public static a_2 f = new a_2(new d_2());
    public boolean c;
    public boolean e;
    public com.iab.omid.library.applovin.utils.f_2 a;
    public Date b;
    public d_2 d;

    public Date b() {
        // Returns a copy, so callers cannot change the stored time.
        return b != null ? (Date)(b.clone()) : null;
    }

    public static a_2 a() {
        return f;
    }

    private void c() {
        if (c) {
            if (b != null) {
                for (com.iab.omid.library.applovin.adsession.a_2 session : c_2.c().a()) {
                    session.getAdSessionStatePublisher().a(b());
                }
            }
        }
    }

    public void d() {
        Date now = a.a();
        // The time only moves forward: an equal or earlier reading neither replaces b nor
        // publishes again.
        if ((b == null) || (now.after(this.b))) {
            this.b = now;
            c();
        }
    }

    public void a(@NonNull Context context) {
        // Runs once: it passes this object to d and takes d's initial active state into e.
        if (!c) {
            d.a(context);
            d.a(this);
            d.e();
            e = d.c();
            c = true;
        }
    }

    public a_2(d_2 environment) {
        this.a = new com.iab.omid.library.applovin.utils.f_2();
        this.d = environment;
    }

    @Override
    public void a(boolean active) {
        if (!e && active) {
            d();
        }
        this.e = active;
    }
}
