/*
 * Shows prevText, content and postText on one line and, when that is too wide, shortens only the
 * content and adds "..." while keeping the prefix and suffix whole. setContent sets the full
 * string and arms pendingTruncate; the next measure pass with an AT_MOST width does the fitting
 * once and clears the flag.
 */
package com.torbedor.iReader.wifi;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.LOG;

public class SingleLineTextViewEx extends AppCompatTextView
{
	public String prevText;
	public String postText;
	public String content;
	public boolean pendingTruncate = false;

	public SingleLineTextViewEx(Context context) {
		super(context);
		setSingleLine(true);
	}

	public SingleLineTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fitting runs only after setContent has supplied non-empty content and before it has been
		// done.
		if (!TextUtils.isEmpty(content) && pendingTruncate) {
			int mode = View.MeasureSpec.getMode(widthMeasureSpec);
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// With an EXACTLY or UNSPECIFIED width, or a width of 0, the flag stays set, so a
			// later AT_MOST pass can still fit the text.
			if (mode == View.MeasureSpec.AT_MOST && width != 0) {
				TextPaint textPaint = getPaint();
				String tmpString= prevText+content+postText;
				float fWidth = textPaint.measureText(tmpString);
				if(fWidth <= width){
					setText(tmpString);
				}else {
					tmpString = prevText+content+"..."+postText;
					float[] widths = new float[tmpString.length()];
					fWidth = textPaint.measureText(tmpString);
					textPaint.getTextWidths(tmpString, widths);
					// Walks back from the last content character and subtracts each width from the
					// total until it fits; the loop stops at the prefix length, so the prefix is
					// never cut.
					int index = prevText.length()+content.length() - 1;
					int maxIndex = prevText.length();
					while (fWidth > width && index > maxIndex) {
						fWidth -= widths[index];
						index--;
					}
					LOG.E("MLEE", index+"tmpSting " + tmpString);
					tmpString = tmpString.substring(0, index)+"..."+postText;
					LOG.E("MLEE", "last tmpSting " + tmpString);
					setText(tmpString);
				}
				// Cleared so later measure passes keep the fitted text until setContent is called
				// again.
				pendingTruncate = false;
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setContent(String content) {
		this.content = content;
		pendingTruncate = true;
		// setPrevText and setPostText should be called first; Java concatenates a null part as the
		// word null.
		setText(prevText+content+postText);
	}


	public void setPrevText(String text) {
		prevText = text;
	}

	public void setPostText(String text) {
		postText = text;
	}

}
