/*
 * Reports each text change to an optional BookListDetailAdapter.OnTextChangedListener and passes
 * itself along, so one listener can serve several fields and tell them apart.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ViewEditText extends AppCompatEditText {

    public BookListDetailAdapter.OnTextChangedListener listener;

    public ViewEditText(Context context) {
        super(context);
    }

    public ViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Changes made while no listener is set are not reported.
        if(listener!=null){
            listener.onTextChanged(this,text);
        }
    }

    public void setListener(BookListDetailAdapter.OnTextChangedListener listener) {
        this.listener = listener;
    }
}
