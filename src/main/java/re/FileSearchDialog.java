/*
 * Shows a file-search progress message with a single cancel button, built on GroupButtonDialog.
 * initContentView inflates the file_search_wait layout and keeps its text view. onCreate installs
 * the cancel button labels and a listener that dismisses the dialog.
 */
package re;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

/**
 * 搜索文件 进度显示
 *
 */
public class FileSearchDialog extends GroupButtonDialog {
	public FileSearchDialog(Context context) {
		super(context);
	}
	public FileSearchDialog(Context context, int theme,
                   int style, int effectStyle) {
		super(context, theme, style, effectStyle);
	}
	public FileSearchDialog(Context context, int theme,
                   int style) {
		super(context, theme, style);
	}
	public FileSearchDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener, int backgroundStyle) {
		super(context, cancelable, cancelListener, backgroundStyle);
	}
	public FileSearchDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Any change reported by the button group dismisses the dialog, whatever item or value comes
	 * with it.
	 */
	public Listener_CompoundChange cancelListener = new Listener_CompoundChange() {
		
		@Override
		public void onCompoundChangeListener(View arg0, CharSequence arg1, int arg2,
				Object arg3) {
			dismiss();
		}
	};
	

	public TextView searchText;
	
	
	@Override
	public void initContentView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.file_search_wait, null);
		searchText = (TextView) contentView.findViewById(R.id.fileSearch);
		setCustomContent(contentView);
	}
	/**
	 * 设置提示信息
	 * @param msg
	 */
	public void setSearchText(CharSequence msg) {
		// searchText exists only after initContentView has run, so this must not be called before
		// that.
		searchText.setText(msg);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Labels come from the cancel string array and no item values are given; the backgrounds
		// are passed as left, middle and right.
		setButtons(R.array.cancel, null, R.drawable.common_buttons_l_selector, R.drawable.common_buttons_r_selector, R.drawable.common_buttons_r_selector);
		// The listener reaches the group only if setupButtons found it; otherwise it is just
		// stored.
		setCompoundListener(cancelListener);
	}
}
