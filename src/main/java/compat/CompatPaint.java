/*
 * Paint subclass whose extra constructors run the plain Paint setup and then install a
 * PorterDuffXfermode for the given blend mode. Its setTextLocales override does not pass the list
 * on to Paint.
 */
package compat;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        this();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        this(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locale changes are ignored.
    @Override
    public void setTextLocales(@NonNull LocaleList localeList) {
    }
}
