/*
 * Builds a vertical list of rows from Aliquot items. Each row is a FrameLayout with a selector
 * background that wraps one ToogleAbleRadioButton; the button's text, checked state, id and tag
 * come from its Aliquot. Its content description is picked by matching the text against the app's
 * option strings. Every button gets a MenuVerticalsCheckedListener holding this view.
 * updateCheckState unchecks every button except a given one while listeners are detached, then
 * attaches one shared listener. paddingSpace is read while rows are built, so setPaddingSpace must
 * come before addAliquots to affect them.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.resources.ResourceIds;

public class MenuVerticals extends LinearLayout {

    /**
     * Left padding given to each row's frame in addAliquots; rows already built keep the value
     * they got when created.
     */
    private int paddingSpace;//设置左边空出的控件

    ListenerSlideText listener;
    private int drawablePadding = 0;

    public MenuVerticals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuVerticals(Context context) {
        this(context, null);
    }

    public void setPaddingSpace(int paddingSpace) {
        this.paddingSpace = paddingSpace;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    /**
     * Appends one row per Aliquot and never removes existing children, so calling it twice leaves
     * both sets of rows in place. A null list counts as empty and adds nothing.
     */
    public void addAliquots(ArrayList<Aliquot> aData, int layout_gravity) {
        int len = aData == null ? 0 : aData.size();

        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < len; i++) {
            Aliquot aliquot = aData.get(i);
            // Rows fill the width and take the height their button needs.
            LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.CENTER;

            FrameLayout frameLayout = new FrameLayout(APP.getAppContext());
            // The frame takes its pressed and focused states from the button, so its
            // bg_list_selector background reacts when the button is touched.
            frameLayout.setAddStatesFromChildren(true);
            ToogleAbleRadioButton toogleAbleRadioButton = new ToogleAbleRadioButton(
                    APP.getCurrActivity());
            frameLayout.setBackgroundDrawable(APP.getResources().getDrawable(
                    ResourceIds.drawableIds.bg_list_selector));

            frameLayout.setPadding(paddingSpace, 0, 0, 0);
            // Clearing the button's own background leaves the frame's selector as the only
            // highlight.
            toogleAbleRadioButton.setBackgroundDrawable(null);
            // Padding of 8 left, 13 top, 24 right and 13 bottom, each passed through
            // Util.dipToPixel with the current activity.
            toogleAbleRadioButton.setPadding(Util.dipToPixel(APP.getCurrActivity(), 8), Util.dipToPixel(APP.
                    getCurrActivity(), 13), Util.dipToPixel(APP.getCurrActivity(), 24), Util.dipToPixel
                    (APP.getCurrActivity(), 13));
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            toogleAbleRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds
                    .dimenIds.cloud_note_null));
            toogleAbleRadioButton.setTextColor(getResources().getColor(ResourceIds.colorIds
                    .setting_dialog_title_text_color));
            toogleAbleRadioButton.setText(aliquot.mContent);
            // An item is checked only when its right drawable id is exactly switch_on; any other
            // id, zero included, builds an unchecked button. The branches below try the option
            // strings in order, and the first one equal to mContent sets the content description;
            // text matching none of them leaves the description unset.
            if (aliquot.mSrcRightDrawableId == ResourceIds.drawableIds.switch_on) {
                toogleAbleRadioButton.setChecked(true);
                //无-开
                if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_null)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_none/on");
                    //实-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_page)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_real/on");
                    //覆盖-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_full)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_override/on");
                    //滑动-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_scroll)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_slide/on");
                    //45分钟-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_45m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "45_minites/on");
                    //90分钟-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_90m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "90_minites/on");
                    //120分钟-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_120m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "120_minites/on");
                    //关闭-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_close)) {
                    Util.setContentDesc(toogleAbleRadioButton, "reminder_off/on");
                    //跟随系统-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_Sys)) {
                    Util.setContentDesc(toogleAbleRadioButton, "system/on");
                    //5分钟-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_5m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "5_minites/on");
                    //15分钟-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_15m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "15_minites/on");
                    //永久-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_Continus)) {
                    Util.setContentDesc(toogleAbleRadioButton, "always_on/on");
                    //最近看过排序-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_time)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_time/on");
                    //书籍大小排序-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_size)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_size/on");
                    //书名排序-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_name)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_name/on");
                    //书籍分组排序-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_folder)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_folder_priority/on");
                    //本地导入优先排序-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_local)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_import_priority/on");
                    //摇一摇换色-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_color)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_color/on");
                    //摇一摇换类型-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_type)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_type/on");
                    //摇一摇换时间-开
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_time)) {
                    // The shake time mode gets the same description as the bookshelf time sort, so
                    // the two cannot be told apart by it.
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_time/on");
                }
            } else {
                // This branch also covers two export items whose descriptions carry no /off
                // suffix; in the checked branch those texts match nothing.
                toogleAbleRadioButton.setChecked(false);
                //无-关
                if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_null)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_none/off");
                    //实-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_page)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_real/off");
                    //覆盖-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_full)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_override/off");
                    //滑动-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.pageturn_effect_scroll)) {
                    Util.setContentDesc(toogleAbleRadioButton, "paging_effect_slide/off");
                    //45分钟-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_45m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "45_minites/off");
                    //90分钟-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_90m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "90_minites/off");
                    //120分钟-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_120m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "120_minites/off");
                    //关闭-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Sleep_close)) {
                    Util.setContentDesc(toogleAbleRadioButton, "reminder_off/off");
                    //跟随系统-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_Sys)) {
                    Util.setContentDesc(toogleAbleRadioButton, "system/off");
                    //5分钟-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_5m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "5_minites/off");
                    //15分钟-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_15m)) {
                    Util.setContentDesc(toogleAbleRadioButton, "15_minites/off");
                    //永久-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.Light_Continus)) {
                    Util.setContentDesc(toogleAbleRadioButton, "always_on/off");
                    //最近看过排序-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_time)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_time/off");
                    //书名排序-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_name)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_name/off");
                    //书籍大小排序-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_size)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_size/off");
                    //书籍分组排序-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_folder)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_folder_priority/off");
                    //本地导入优先排序-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.bookshelf_sort_by_local)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_import_priority/off");
                    //摇一摇换色-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_color)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_color/off");
                    //摇一摇换类型-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_type)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_type/off");
                    //摇一摇换时间-关
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.settings_shake_sort_book_mode_time)) {
                    Util.setContentDesc(toogleAbleRadioButton, "sort_by_time/off");
                    //导出到本地
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.cloud_my_notebook_daochu_local)) {
                    Util.setContentDesc(toogleAbleRadioButton, "export_to_local");
                    //导出到其他
                } else if (aliquot.mContent == APP.getString(ResourceIds.stringIds.cloud_my_notebook_daochu_other)) {
                    Util.setContentDesc(toogleAbleRadioButton, "export_by_other_ways");
                }
            }

            // Each button gets its own listener instance tied to this view; updateCheckState later
            // replaces these with the one listener it is given.
            toogleAbleRadioButton.setOnCheckedChangeListener(new MenuVerticalsCheckedListener(this));
            // The Aliquot rides along as the tag and its mAliquotId becomes the view id, so two
            // items sharing an id give buttons that findViewById cannot tell apart.
            toogleAbleRadioButton.setTag(aliquot);
            toogleAbleRadioButton.setId(aliquot.mAliquotId);
            frameLayout.addView(toogleAbleRadioButton);
            addView(frameLayout, layoutParam);
        }
    }

    /**
     * Unchecks every button but v. Each child must be a ViewGroup whose first child is a radio
     * button. The listener is removed before setChecked(false) so unchecking does not fire it,
     * then the given listener is set on every button, v included. With three rows and v the second
     * button, rows one and three end unchecked and row two keeps its state. Any exception, such as
     * a child of another shape, is printed and ends the loop, leaving later rows unchanged.
     */
    void updateCheckState(View v, CompoundButton.OnCheckedChangeListener listener) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                AppCompatRadioButton viw = (AppCompatRadioButton) ((ViewGroup) getChildAt(i)).getChildAt(0);
                viw.setOnCheckedChangeListener(null);
                if (viw != v) {
                    viw.setChecked(false);
                }
                viw.setOnCheckedChangeListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListenerSlideText(ListenerSlideText listener) {
        this.listener = listener;
    }

}
