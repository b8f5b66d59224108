/*
 * A singleton that relays device volume changes to every ad session and starts or stops the
 * TreeWalker. a(Context) must run first, because it creates the observer d that d() starts and e()
 * stops. d() also hands this object to b_2.g() before starting it.
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

public class h_2 implements com.iab.omid.library.applovin.devicevolume.c_2, d_2.a_2 {
    public static h_2 f;
    public float a = 0.0f;
    public final com.iab.omid.library.applovin.devicevolume.e_2 b;
    public final com.iab.omid.library.applovin.devicevolume.b_2 c;
    public com.iab.omid.library.applovin.devicevolume.d_2 d;
    public c_2 e;

    public h_2(com.iab.omid.library.applovin.devicevolume.e_2 receiverFactory, com.iab.omid.library.applovin.devicevolume.b_2 audioHelper) {
        this.b = receiverFactory;
        this.c = audioHelper;
    }

    /**
     * Looks up c_2.c() once and caches it for later volume broadcasts.
     */
    private c_2 a() {
        if (e == null) {
            e = c_2.c();
        }
        return e;
    }

    public static h_2 c() {
        if (f == null) {
            com.iab.omid.library.applovin.devicevolume.b_2 audioHelper = new com.iab.omid.library.applovin.devicevolume.b_2();
            com.iab.omid.library.applovin.devicevolume.e_2 instance = new com.iab.omid.library.applovin.devicevolume.e_2();
            f = new h_2(instance, audioHelper);
        }
        return f;
    }

    @Override
    public void a(float volume) {
        // Stores the latest volume for b() and forwards it to each session's state publisher.
        this.a = volume;
        for (com.iab.omid.library.applovin.adsession.a_2 session : a().a()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    public void a(Context context) {
        com.iab.omid.library.applovin.devicevolume.a_2 state = c.a();
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        d = b.a(new Handler(), context, state, this);
    }

    @Override
    public void a(boolean active) {
        if (active) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }

    public float b() {
        return this.a;
    }

    public void d() {
        b_2.g().a(this);
        b_2.g().e();
        TreeWalker.getInstance().h();
        d.c();
    }

    public void e() {
        TreeWalker.getInstance().j();
        b_2.g().f();
        d.d();
    }
}
