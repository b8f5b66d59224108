/*
 * Builds a key object in three steps. It casts the input to zzghr, converts its two parts into a
 * zzgmk and a zzfxs through separate converters, and passes both to zzgls with an integer read
 * from the second part.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxs;
import com.google.android.gms.internal.ads.zzfzg;
import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgga;
import com.google.android.gms.internal.ads.zzghr;
import com.google.android.gms.internal.ads.zzgls;
import com.google.android.gms.internal.ads.zzgmk;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class AesGcmKeyFactory extends zzgef {

    public AesGcmKeyFactory(Class keyClass) {
        super(keyClass);
    }

    @Override
    public final Object IReader(zzgqg key) throws GeneralSecurityException {
        zzghr format = (zzghr) key;
        zzgmk cipherKey = (zzgmk) new zzfzg().IReader(format.goto__3(), zzgmk.class);
        zzfxs authKey = (zzfxs) new zzgga().IReader(format.long__3(), zzfxs.class);
        // The third constructor argument is read from nested parameters of the second part, not
        // from the first part.
        int saltSize = format.long__3().goto__3().else__3();
        return new zzgls(cipherKey, authKey, saltSize);
    }
}
