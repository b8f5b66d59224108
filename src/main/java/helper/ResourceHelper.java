/*
 * Picks pay-method icons and derives colors for the UI. getPayIcon maps a numeric pay way code to
 * a drawable resource, and getAddCardIcon returns one fixed drawable. The color helpers either
 * parse a hex string with a changed alpha or paint into small throwaway bitmaps and read a pixel
 * back. No method keeps state between calls, so the singleton only groups them.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.BitmapUtil;

public final class ResourceHelper {
    public static final @NotNull ResourceHelper INSTANCE = new ResourceHelper();

    /**
     * Resolves the code through one switch in which each case loads a drawable from the given
     * context. Codes 36 to 75 use the topup_type drawables and codes 77 upward use the pay_way
     * ones, which is why the same brand can appear twice, as with 57 and 89 or 64 and 105. A code
     * with no case gives null, so callers must be ready to show no icon.
     */
    public final @Nullable Drawable getPayIcon(@NotNull Context context, int payWay) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable;
        switch (payWay) {
            case 36: {
                // Each case passes the caller's context, so the drawable is resolved against that
                // context's resources and theme.
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_googlepay);
                break;
            }
            case 45: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_paypal);
                break;
            }
            case 57: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_gopay);
                break;
            }
            case 58: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_roduwallet);
                break;
            }
            case 60: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_linepay);
                break;
            }
            case 64: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_gcash);
                break;
            }
            case 66: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_grabpay);
                break;
            }
            case 68: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_paytm);
                break;
            }
            case 69: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_freecharge);
                break;
            }
            case 70: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_upi);
                break;
            }
            case 73: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_truemoveh);
                break;
            }
            case 74: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_truemoney);
                break;
            }
            case 75: {
                drawable = ContextCompat.getDrawable(context, R.drawable.topup_type_huaweipay);
                break;
            }
            // Through fall-through, 77, 102 and 120 all load the same internet-bank drawable.
            case 77: 
            case 102: 
            case 120: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002);
                break;
            }
            case 78: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_upi);
                break;
            }
            case 79: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_phonepe);
                break;
            }
            case 80: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_mobikwik);
                break;
            }
            // 81 and 101 share one drawable through fall-through.
            case 81: 
            case 101: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk);
                break;
            }
            case 82: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_wechat);
                break;
            }
            case 83: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_seveneleven);
                break;
            }
            case 84: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_familymart);
                break;
            }
            case 85: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_hilife);
                break;
            }
            case 86: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_ok_mart);
                break;
            }
            case 87: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_va_ys);
                break;
            }
            case 88: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_va_fb);
                break;
            }
            case 89: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_gopay);
                break;
            }
            case 90: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_ovo);
                break;
            }
            case 91: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_dana);
                break;
            }
            case 92: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_dokuwallet);
                break;
            }
            case 93: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_linkaja);
                break;
            }
            case 94: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_akulaku);
                break;
            }
            // 95 and 110 share the shopeepay drawable.
            case 95: 
            case 110: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay);
                break;
            }
            case 96: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_bri);
                break;
            }
            case 97: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_danamon);
                break;
            }
            // 98 and 119 share one drawable.
            case 98: 
            case 119: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online);
                break;
            }
            case 99: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_permate);
                break;
            }
            case 100: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_bank_transfer);
                break;
            }
            case 103: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay);
                break;
            }
            case 104: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_dragonpay);
                break;
            }
            case 105: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_gcash);
                break;
            }
            case 106: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_paymaya);
                break;
            }
            case 107: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_true_money);
                break;
            }
            case 108: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_prompt_pay);
                break;
            }
            case 109: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_rabbit_linepay);
                break;
            }
            case 111: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_bbl);
                break;
            }
            case 112: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_scb);
                break;
            }
            case 113: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_bay);
                break;
            }
            case 114: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_ktb);
                break;
            }
            case 115: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_kbank);
                break;
            }
            case 116: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_boost);
                break;
            }
            case 117: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_touchngo);
                break;
            }
            // 118 and 125 load the same pay_way_grabpay drawable as 103, while 66 uses the
            // topup_type grabpay one.
            case 118: 
            case 125: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay);
                break;
            }
            case 121: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_atmonline);
                break;
            }
            case 122: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_nlwallet);
                break;
            }
            case 123: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_enets);
                break;
            }
            case 124: {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_way_paynow);
                break;
            }
            // Any code without a case, including zero and negatives, returns null rather than a
            // default icon.
            default: {
                drawable = null;
            }
        }
        return drawable;
    }

    /**
     * Returns the add-card drawable whatever cardNum and payMethod hold; cardNum is only
     * null-checked.
     */
    public final @Nullable Drawable getAddCardIcon(@NotNull Context context, @NotNull String cardNum, int payMethod) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cardNum, "cardNum");
        return ContextCompat.getDrawable(context, R.drawable.pay_way_add_card);
    }

    /**
     * Util.colorChangeAlpha builds the color text and this method adds the "#" that
     * Color.parseColor needs. parseColor throws IllegalArgumentException when the result is not a
     * color it can read, and nothing here catches it.
     */
    public final int parseAlphaColor(@NotNull String color, @NotNull String alpha) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(alpha, "alpha");
        return Color.parseColor(Intrinsics.stringPlus("#", (Object) Util.colorChangeAlpha(color, alpha)));
    }

    // Renders the view into a bitmap and reads the color at (x, y); white on failure.
    public final int getViewPixel(@NotNull View v, int x, int y) {
        Intrinsics.checkNotNullParameter(v, "v");
        try {
            // Sizing the bitmap to x + 1 by y + 1 makes (x, y) its bottom-right pixel, so only the
            // part of the view up to that point is kept and the rest of the drawing is clipped. A
            // negative x or y makes createBitmap or getPixel throw, which lands in the catch.
            Bitmap bitmap = Bitmap.createBitmap(x + 1, y + 1, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            // getPixel returns the color as a non-premultiplied ARGB int.
            int pixel = bitmap.getPixel(x, y);
            // BitmapUtil.recycle is called only after the pixel has been copied into an int, so
            // the returned value does not depend on the bitmap.
            BitmapUtil.recycle(bitmap);
            return pixel;
        }
        catch (Exception e) {
            // Logs under the colorTRst tag and returns the white resource color, so a failed read
            // looks like a white pixel to the caller.
            e.printStackTrace();
            LOG.E("colorTRst", " Error " + e + " } ");
            return APP.getResColor(R.color.white);
        }
    }

    // Draws color2 over color1 and returns the resulting pixel.
    public final int blendColors(int color1, int color2) {
        // A new ARGB_8888 bitmap starts fully transparent, so after the first draw pixel (0,0)
        // carries color1 with nothing beneath it.
        Bitmap bitma = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitma, "createBitmap(2,2,Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(bitma);
        Paint paint = new Paint();
        // The rect covers only pixel (0,0), the one read back; the other three pixels stay
        // transparent.
        Rect rect = new Rect(0, 0, 1, 1);
        paint.setColor(color1);
        canvas.drawRect(rect, paint);
        // Paint draws with source-over by default, so an opaque color2 replaces color1, a fully
        // transparent color2 leaves color1, and alphas in between mix the two.
        paint.setColor(color2);
        canvas.drawRect(rect, paint);
        // For example, color1 0xFFFF0000 and color2 0xFF0000FF give 0xFF0000FF, because the second
        // color is opaque.
        return bitma.getPixel(0, 0);
    }
}
