/*
 * Lets the user edit the remark on a highlight that arrives in the launching intent under
 * "HighLight", and always hands that highlight back with result code 5 when the screen closes.
 * onCreate binds the views and then calls init, which reads the highlight, fills the editor, and
 * wires up the title-bar back icon and a one-item button group. The save item copies the edited
 * text into the highlight's remark before finishing. The back icon and the back key clear the
 * highlight first, so the returned extra holds null instead.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import util.StringUtils;

public class ActivityEditNote extends ActivityBase {
    public EditText noteEdit;
    public BookHighLight highlight;

    public ZYTitleBar titleBar;

    public GroupButtonUnSelected buttonGroup;

    /**
     * Depends on onCreate having already bound noteEdit and titleBar. If there is no intent or no
     * highlight, it finishes at once and wires nothing.
     */
    private void init() {

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            highlight = (BookHighLight) bundle.getSerializable("HighLight");
        }


        // A missing extras bundle and a missing "HighLight" entry both end up here, and finish
        // still returns result 5 with a null extra.
        if (highlight == null) {
            finish();
            return;
        }
        // 将光标放在结尾
        int pos = 0;
        // pos stays 0 for a null or empty remark, and then setSelection is skipped. For example,
        // the remark "abc" gives pos 3, which puts the cursor after the last character.
        if (!StringUtils.isEmpty(highlight.remark))
            pos = highlight.remark.length();

        noteEdit.setText(highlight.remark);
        if (pos > 0)
            noteEdit.setSelection(pos);

        titleBar.setTitleText(R.string.cloud_my_notebook_item);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        // The change listener below acts only on a tag equal to 1, the single item value given
        // here.
        Integer[] integers = new Integer[]{1};
        buttonGroup = (GroupButtonUnSelected) this.findViewById(R.id.buttom_unselected);
        buttonGroup.setColor(R.color.public_white);
        buttonGroup.setBackgroundResources(R.drawable.select_btn_selector,
                R.drawable.select_btn_selector,
                R.drawable.select_btn_selector
        );
        buttonGroup.setItems(R.array.cloudSave);

        buttonGroup.setItemValue(integers);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing highlight before finish makes the result carry null rather than the
                // highlight, so the typed text is dropped.
                ActivityEditNote.this.highlight = null;
                ActivityEditNote.this.finish();
            }
        });

        buttonGroup.setCompoundChangeListener((view, text, position, tag) -> {
            // The tag is cast to Integer. Only tag 1 stores the editor text into remark and closes
            // the screen; any other tag does nothing.
            if (((Integer) tag).intValue() == 1) {
                if (ActivityEditNote.this.highlight != null && noteEdit.getText() != null)
                    highlight.remark = noteEdit.getText().toString();
                finish();
            }
        });
    }

    /**
     * Every exit, including the early returns in init, packs the current highlight (possibly null)
     * under "HighLight" with result code 5 before the exit transition runs.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HighLight", highlight);

        intent.putExtras(bundle);
        setResult(5, intent);

        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_note_book_edit);
        noteEdit = (EditText) findViewById(R.id.editNoteUpdate);
        buttonGroup = (GroupButtonUnSelected) this.findViewById(R.id.buttom_unselected);
        titleBar = (ZYTitleBar) this.findViewById(R.id.cloud_titleBar);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Nulling highlight here means any finish that the back key leads to returns no highlight,
        // the same as the title-bar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            highlight = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityEditNote");
    }
}
