package ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The confirm dialog of the video screen (com.torbedor.ad.ui.video.AdVideoActivity): a message and
 * up to three buttons whose texts the screen passes in its own language. The dialog listener is
 * told the index of the tapped button in the array given to setButtons (0 = the first), and the
 * dialog closes, as an AlertDialog does.
 */
public class ConfirmDialog extends AlertDialog {

	private static final int FLAG_SET = 1;

	private int[] buttonFlags;
	private String[] buttonTexts;
	private DialogInterface.OnClickListener dialogListener;

	public ConfirmDialog(Context context) {
		super(context);
	}

	/**
	 * flags[i] marks button i: the one with FLAG_SET is the positive (default) button, the others
	 * become the negative and then the neutral one.
	 */
	public void setButtons(int[] flags, String[] texts) {
		buttonFlags = flags;
		buttonTexts = texts;
		applyButtons();
	}

	public void setDialogListener(DialogInterface.OnClickListener listener) {
		dialogListener = listener;
		applyButtons();
	}

	private void applyButtons() {
		if (buttonTexts == null) {
			return;
		}
		boolean negativeUsed = false;
		for (int i = 0; i < buttonTexts.length; i++) {
			final int index = i;
			int which;
			if (buttonFlags[i] == FLAG_SET) {
				which = BUTTON_POSITIVE;
			} else if (!negativeUsed) {
				which = BUTTON_NEGATIVE;
				negativeUsed = true;
			} else {
				which = BUTTON_NEUTRAL;
			}
			setButton(which, buttonTexts[i], new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int button) {
					if (dialogListener != null) {
						dialogListener.onClick(dialog, index);
					}
				}
			});
		}
	}
}
