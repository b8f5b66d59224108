/*
 * An immutable record of a friendly obstruction. It holds the view through the weakreference
 * package's a_2, plus the view's canonical class name, its purpose and an optional detail reason.
 */
package com.iab.omid.library.applovin.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

public class e_2 {
    public final com.iab.omid.library.applovin.weakreference.a_2 a;
    public final String d;
    public final FriendlyObstructionPurpose c;
    public final String b;

    /**
     * The getter names do not match the field names: a() returns the detail reason and d() returns
     * the class name.
     */
    public String a() {
        return d;
    }

    public FriendlyObstructionPurpose b() {
        return c;
    }

    public com.iab.omid.library.applovin.weakreference.a_2 c() {
        return a;
    }

    public String d() {
        return b;
    }

    public e_2(View view, FriendlyObstructionPurpose purpose, @Nullable String detailReason) {
        this.a = new com.iab.omid.library.applovin.weakreference.a_2(view);
        this.b = view.getClass().getCanonicalName();
        this.c = purpose;
        this.d = detailReason;
    }
}
