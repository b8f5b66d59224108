/*
 * Promotional dialog: showAdLinePay inflates one fixed layout, makes a tap anywhere on it dismiss
 * the dialog, and shows it. Showing is skipped unless the context is an Activity that is not
 * finishing, after which InsetDialog applies its window sizing.
 */
package app.reader.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.torbedor.read.R;

public class AdLinePayDialog extends InsetDialog
{
    public Context context;

    public AdLinePayDialog(Context context)
    {
        super(context);
        this.context = context;

        Window window = getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialog_style);

        setCancelable(true);
    }

    private void showLayout(@LayoutRes int layoutId)
    {
        // Inflated with no parent, so the root view's click listener covers the whole content;
        // setContentView must come before show.
        View view = View.inflate(getContext(), layoutId, null);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        setContentView(view);
        show();
    }

    public void showAdLinePay()
    {
        showLayout(R.layout.dialog_ad_line_pay);
    }

    @Override
    public void onClick(View v)
    {
        cancel();
    }

    @Override
    public void show()
    {
        // Only shown while hosted by a live Activity
        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;
        super.show();
    }
}
