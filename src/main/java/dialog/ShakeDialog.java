/*
 * A switch dialog whose content comes from the shake layout; it fills the title and switch fields
 * the base class relies on and logs an analytics event each time it is shown.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public class ShakeDialog extends dialog.SwitchDialog {

    public ShakeDialog(Context context, int style) {
        super(context, style);
        // Runs after the base constructor, so switchButton and titleView are still null while the
        // base applies its style.
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.shake_dialog_conent, null);
        titleView = (TextView) contentView.findViewById(R.id.shake_tv);

        switchButton = (Line_SwitchButton) contentView.findViewById(R.id.shake_switch);
        switchButton.setSubjectColor(context.getResources().getColor(R.color.night_color));

        setMenuView(contentView);
        switchButton.setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.bg_list_selector));
    }

    @Override
    public void show() {
        super.show();
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_show", null);
    }
}
