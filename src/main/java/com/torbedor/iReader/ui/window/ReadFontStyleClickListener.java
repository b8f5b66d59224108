/*
 * Handles two toggle buttons of WindowReadFont, told apart by view id. The language button flips
 * mIsSpecialBook and the layout button moves mHvLayoutMode between 1 and 2; in both, the new state
 * is stored first and passed to mFontStyleCallback, and the button's text color and background
 * change only when the callback returns true. Layout changes also send a "change_y" event for a
 * book item whose mBookID is above 0.
 */
package com.torbedor.iReader.ui.window;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class ReadFontStyleClickListener
    implements android.view.View.OnClickListener
{

    final WindowReadFont owner;

    @Override
    public void onClick(View view)
    {
        int id1 = view.getId();
        R.id ids = ResourceIds.viewIds;
        if(id1 == R.id.read_style_language)
        {
            // Without mFontStyleCallback the language click is ignored and mIsSpecialBook keeps
            // its value.
            if(owner.mFontStyleCallback != null)
                if(owner.mIsSpecialBook)
                {
                    // The flag is set before the callback runs, so a false return leaves the
                    // button's look unchanged while the field keeps the new value.
                    owner.mIsSpecialBook = false;
                    if(owner.mFontStyleCallback.onSwitchLanguage(owner.mIsSpecialBook))
                    {
                        // Off look: the fixed "#999999" text color with the
                        // read_style_language_bg1 background.
                        owner.mLanguageButton.setTextColor(Color.parseColor("#999999"));
                        WindowReadFont windowreadfont = owner;
                        R.drawable drawable1 = ResourceIds.drawableIds;
                        windowreadfont.mLanguageButton.setBackgroundResource(R.drawable.read_style_language_bg1);
                    }
                } else
                {
                    owner.mIsSpecialBook = true;
                    if(owner.mFontStyleCallback.onSwitchLanguage(owner.mIsSpecialBook))
                    {
                        // On look: the color_font_Subject_Selector color resource with the
                        // read_style_language_bg2 background, the same pair the layout button uses
                        // when vertical is on.
                        WindowReadFont windowreadfont1 = owner;
                        Resources resources = owner.getResources();
                        R.color color1 = ResourceIds.colorIds;
                        windowreadfont1.mLanguageButton.setTextColor(resources.getColor(R.color.color_font_Subject_Selector));
                        WindowReadFont windowreadfont2 = owner;
                        R.drawable drawable = ResourceIds.drawableIds;
                        windowreadfont2.mLanguageButton.setBackgroundResource(R.drawable.read_style_language_bg2);
                    }
                }
        } else
        {
            int id2 = view.getId();
            R.id ids1 = ResourceIds.viewIds;
            // With mHvLayoutMode 0 or no callback the click does nothing; mode 1 moves to 2 with
            // vertical on, and any other nonzero mode moves to 1 with vertical off.
            if(id2 == R.id.read_style_h_v_layout && owner.mFontStyleCallback != null && owner.mHvLayoutMode != 0)
                if(owner.mHvLayoutMode == 1)
                {
                    owner.mHvLayoutMode = 2;
                    if(owner.mFontStyleCallback.onSwitchVertical(true))
                    {
                        WindowReadFont windowreadfont3 = owner;
                        Resources resources1 = owner.getResources();
                        R.color color2 = ResourceIds.colorIds;
                        windowreadfont3.mHvLayoutButton.setTextColor(resources1.getColor(R.color.color_font_Subject_Selector));
                        TextView textview = owner.mHvLayoutButton;
                        R.drawable drawable2 = ResourceIds.drawableIds;
                        textview.setBackgroundResource(R.drawable.read_style_language_bg2);
                        // The content description is "open" when vertical is on and "close" when
                        // it is off.
                        Util.setContentDesc(owner.mHvLayoutButton, "open");
                        // Same book check as the size events: no event without a book item whose
                        // mBookID is above 0.
                        if(owner.mBook != null && owner.mBook.getBookItem() != null && owner.mBook.getBookItem().mBookID > 0)
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
                    }
                } else
                {
                    owner.mHvLayoutMode = 1;
                    if(owner.mFontStyleCallback.onSwitchVertical(false))
                    {
                        owner.mHvLayoutButton.setTextColor(Color.parseColor("#999999"));
                        TextView textview1 = owner.mHvLayoutButton;
                        R.drawable drawable3 = ResourceIds.drawableIds;
                        textview1.setBackgroundResource(R.drawable.read_style_language_bg1);
                        Util.setContentDesc(owner.mHvLayoutButton, "close");
                        if(owner.mBook != null && owner.mBook.getBookItem() != null && owner.mBook.getBookItem().mBookID > 0)
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
                    }
                }
        }
    }

    ReadFontStyleClickListener(WindowReadFont font)
    {
        owner = font;
    }
}
