/*
 * Base dialog that stretches its window to full width and pads the content by insetDp through an
 * InsetDrawable background. insetDp, fullHeight and background are read only inside show(), so
 * setters must run before it. show() returns silently when the underlying Activity is finishing.
 */
package app.reader.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

public abstract class InsetDialog extends BaseDialog implements View.OnClickListener
{

    /**
     * Margin in dp on every side, turned into pixels with Util.dipToPixel when show() runs.
     */
    public int           insetDp    = 30;
    public boolean       fullHeight = false;
    public ColorDrawable background;

    public InsetDialog(@NonNull Context context)
    {
        super(context, R.style.DialogYesDimEnabledLight2);
        setCanceledOnTouchOutside(true);
    }

    public void setBackground(ColorDrawable drawable)
    {
        background = drawable;
    }


    @Override
    public void show()
    {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper)
        {
            // A theme wrapper is unwrapped so a finishing Activity behind it is still detected.
            context = ((ContextThemeWrapper) context).getBaseContext();
        }

        if ((context instanceof Activity) && ((Activity) context).isFinishing())
            return;

        Window sWindow = getWindow();
        if (sWindow != null)
        {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = fullHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            sWindow.setWindowAnimations(R.style.dialog_style);
            // Because the window is full width, the InsetDrawable's padding is what leaves insetDp
            // of margin around the content; without a background a transparent colour is inset.
            sWindow.setBackgroundDrawable(new InsetDrawable(background == null ? new ColorDrawable(Color.TRANSPARENT) : background, Util.dipToPixel(getContext(), insetDp)));
        }
        super.show();
    }

    public void setInset(int insetDp)
    {
        this.insetDp = insetDp;
    }

    public void setFullHeight(boolean fullHeight)
    {
        // Full height also drops the inset to 0; a later setInset call brings margins back.
        this.fullHeight = fullHeight;
        this.insetDp = 0;
    }


    @Override
    public void onClick(View v)
    {

    }
}
