/*
 * A reading menu panel built on WindowBase that shows reading progress on a slider and a grid of
 * menu item buttons below it. setReadInfo reads progress from the core: the page index in novel
 * mode, otherwise the position fraction times 10000. setMenus and setCol supply the items and
 * columns, and build inflates the progress strip and the item rows. bindViews attaches the outside
 * tip, reset, chapter name and page info views, then calls refresh to sync them. setReadInfo,
 * setMenus and setOnClickListener must run before build, and build before bindViews, because build
 * and bindViews read those fields and refresh uses the slider and bar that build creates.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.region.DecimalFormatUtil;

import listener.ChangeSeekListener;

import app.reader.callback.MenuItemCallback;

public class WindowReadMenu extends WindowBase {
    public View                                        tipView;
    public TextView                                    chapterNameView, pageInfoView;
    public ImageView                                   resetButton;
    public View.OnClickListener                        clickListener;
    public core                                        readCore;
    public boolean                                     novelMode;
    public ArrayList<MenuItem>                         menuItems;
    public TextView                                    nextChapterView;
    public TextView                                    prevChapterView;
    public Slider                                      progressSlider;
    public SeekBar                                     progressBar;
    /**
     * Slider bounds: rangeStart is set to 0 by setReadInfo, and rangeEnd is the last page index
     * (page count minus 1) in novel mode or percentScale otherwise.
     */
    public int                                         rangeStart, rangeEnd;
    /**
     * In percent mode a 0..1 position maps to 0..10000, which keeps two decimals of percent; for
     * example 0.4567 becomes 4567 and is shown as 45.67%.
     */
    public final int                                   percentScale    = 10000;
    public String                                      chapterName;
    public DecimalFormat                               percentFormat;
    public MenuItemCallback                            menuListener;
    public ChangeSeekListener                          changeSeekListener;
    public ListenerSeekBtnClick                        seekBtnClickListener;
    /**
     * Items per menu row; setCol must change it before build for it to take effect.
     */
    public int                                         columnCount     = 4;
    public int                                         aliquotStep     = 1;
    /**
     * Stays -1 until setReadInfo or refresh sets it; it holds a page index in novel mode and a
     * scaled percent otherwise.
     */
    public int                                         currentPosition = -1;
    /**
     * Mirrors readCore.isDividePageFinished(); while false, onAdjust skips page info, and in novel
     * mode refresh swaps the slider for the disabled progress bar.
     */
    public boolean                                     pageDivided     = true;

    /**
     * Does nothing if the view is not bound yet; when the read config's mLanguage flag is set, a
     * non-empty name passes through convertStrFanJian with mode 1 before display.
     */
    private void setChapName(String name) {
        if (chapterNameView != null) {
            if (!TextUtils.isEmpty(name) && ConfigMgr.getInstance().getReadConfig().mLanguage) {
                name = core.convertStrFanJian(name, 1);
            }
            chapterNameView.setText(name);
        }
    }

    @Override
    public void build(int rowNum) {
        super.build(rowNum);
        enableAnimation();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        int padding = Util.dipToPixel(getContext(), 5);
        final int size = menuItems.size();

        // The rowNum argument is replaced by a ceiling division of item count by columns, for
        // example 7 items in 4 columns gives 1 row plus 1, so 2 rows; super.build above still got
        // the caller's value.
        rowNum = menuItems.size() / columnCount;
        if (menuItems.size() % columnCount != 0) {
            rowNum++;
        }
        LinearLayout l = null;

        ViewGroup v = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        progressSlider = (Slider) v.findViewById(R.id.read_jump_group_id);
        Aliquot al = new Aliquot(0, 0, 1);
        al.mAliquotValue = -1 * aliquotStep;
        Aliquot ar = new Aliquot(0, 0, 0);
        ar.mAliquotValue = 1 * aliquotStep;
        progressBar = (SeekBar) v.findViewById(R.id.disable_skbProgress);
        // The slider takes the range and position computed by setReadInfo, so that call must come
        // first.
        progressSlider.setValueRange(rangeStart, rangeEnd, false);
        progressSlider.setValue(currentPosition, false);
        progressSlider.setOnPositionChangeDetailListener(positionListener);
        // The seek bar gets a transparent thumb and is disabled so it only displays paging
        // progress, which refresh fills in.
        progressBar.setThumb(new ColorDrawable(Color.TRANSPARENT));
        progressBar.setEnabled(false);

        nextChapterView = (TextView) v.findViewById(R.id.read_next_Chap);
        prevChapterView = (TextView) v.findViewById(R.id.read_pre_Chap);
        nextChapterView.setOnClickListener(clickListener);
        prevChapterView.setOnClickListener(clickListener);
        // All three buttons (previous, next and the reset button from bindViews) share
        // clickListener, and these tags are what tell the views passed to it apart.
        prevChapterView.setTag("Pre");
        nextChapterView.setTag("Next");

        v.setOnClickListener(view -> { // 阻断事件处理
            LOG.E("menu", "click");
        });

        // The progress strip goes in at index 0, and each menu row at row + 1, so the rows sit
        // below it.
        addButtom(v, 0);

        // Runs after addButtom so mButtomLayout and the chapter buttons exist when their
        // descriptions are set.
        setContentDescs();

        for (int row = 0; row < rowNum; row++) {
            l = new LinearLayout(getContext());
            l.setLayoutParams(params);
            l.setOrientation(LinearLayout.HORIZONTAL);
            // Only the last row gets bottom padding, so rows are spaced by top padding alone.
            l.setPadding(0, padding, 0, (row == rowNum - 1) ? padding : 0);

            // Covers indices from row*columnCount up to the smaller of (row+1)*columnCount and
            // size; for 7 items, row 1 takes indices 4 to 6.
            for (int i = row * columnCount; i < (row + 1) * columnCount && i < size; i++) {
                View view = createMenuItemView(menuItems.get(i));
                // The view id is the item's index in menuItems.
                view.setId(i);
                view.setOnClickListener(itemClickListener);
                l.addView(view, params);
                switch (menuItems.get(i).mId) {
                    case 5:
                        Util.setContentDesc(view, "catalogue_button");
                        break;
                    case 1:
                        Util.setContentDesc(view, "settings_button");
                        break;
                    case 7:
                        Util.setContentDesc(view, "more_settings_button");
                        break;
                    default:
                        break;
                }
            }
            l.setId(R.id.tag_setting_night);
            addButtom(l, row + 1);

            l.setOnClickListener(view -> { // 阻断事件处理
                LOG.E("menu", "layout click");
            });
        }
    }

    public void setCol(int col) {
        columnCount = col;
    }

    public void setIWindowMenu(MenuItemCallback l) {
        menuListener = l;
    }

    public void setListenerChangeSeek(ChangeSeekListener l) {
        changeSeekListener = l;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick l) {
        seekBtnClickListener = l;
    }

    public void setMenus(ArrayList<MenuItem> menuItemList) {
        menuItems = menuItemList;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    private void setContentDescs() {
        Util.setContentDesc(mButtomLayout, "window_bottom_bar");
        Util.setContentDesc(nextChapterView, "next_chapter_button");
        Util.setContentDesc(prevChapterView, "pre_chapter_button");
    }

    public void bindViews(View tipView, ImageView resetButton, TextView chapterNameView, TextView pageInfoView) {
        this.tipView = tipView;
        this.resetButton = resetButton;
        this.chapterNameView = chapterNameView;
        this.pageInfoView = pageInfoView;

        // The reset button gets whatever clickListener holds now; refresh(0) then syncs slider,
        // page info and chapter name with the core.
        this.resetButton.setTag("Reset");
        this.resetButton.setOnClickListener(clickListener);

        refresh(0);
    }

    public WindowReadMenu(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
    }

    public WindowReadMenu(Context context, AttributeSet atrs) {
        super(context, atrs);
    }

    public WindowReadMenu(Context context) {
        super(context);
    }

    // The settings (1) and more (7) items keep the menu open
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        // The item comes from the tag set in createMenuItemView; every other id closes the menu
        // before the callback, and the callback runs for all ids.
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (item.mId != 1 && item.mId != 7) {
                close();
            }
            if (menuListener != null) {
                menuListener.onMenuItemClick(item, v);
            }
        }
    };

    public Slider.onPositionChangeDetailListener positionListener = new Slider.onPositionChangeDetailListener() {
        @Override
        public void onAdjust(Slider slider, boolean fromUser, int min, int max, int oldValue, int value) {
            // Only user-driven moves update the display; other value changes return at once.
            if (!fromUser) {
                return;
            }
            // Needs a non-negative value and a positive max, so a range ending at 0 (a one-page
            // book in novel mode) updates nothing.
            if (value >= 0 && max > 0) {
                if (pageDivided) {
                    updatePageInfo(value, max);
                    // The tip fades in over 400 ms only when the value leaves 0 while the tip is
                    // GONE; fill-after keeps it fully opaque.
                    if (value != 0 && tipView != null && tipView.getVisibility() == View.GONE) {
                        tipView.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setFillAfter(true);
                        animation.setDuration(400);
                        tipView.startAnimation(animation);
                    }
                }
                String name;
                // Novel mode looks the chapter up by page index; otherwise the value is turned
                // back into a fraction, for example 2500 / 10000 = 0.25.
                if (novelMode) {
                    name = readCore.getChapterNameByPageIndex(value);
                } else {
                    name = readCore.getChapterNameByPercent(value / (float) percentScale);
                }
                if (name != null) {
                    chapterName = name;
                    setChapName(name);
                } else {
                    setChapName("");
                }
            }
        }

        @Override
        public void onSeek(Slider slider, boolean fromUser, int min, int max, int oldValue, int value) {
            if (!fromUser) {
                return;
            }
            // Stores the released position and passes it to the seek listener; the chapter name is
            // read from the core only after that call returns.
            currentPosition = value;
            if (changeSeekListener != null) {
                changeSeekListener.onSeekChanged(slider, currentPosition);
            }
            String name = readCore.getChapterNameCur();
            if (name != null) {
                chapterName = name;
                setChapName(name);
            } else {
                setChapName("");
            }
        }
    };

    public void refresh(int percent) {
        // Range and position are recomputed exactly as in setReadInfo; percent is only used for
        // the paging progress bar.
        if (novelMode) {
            rangeEnd = readCore.getBookPageCount() - 1;
            currentPosition = readCore.getPageIndexCur();
        } else {
            rangeEnd = percentScale;
            currentPosition = (int) (readCore.getPositionPercent() * percentScale);
        }
        pageDivided = readCore.isDividePageFinished();
        // While paging is unfinished in novel mode, the disabled bar shows percent out of a
        // maximum of 99 and the page info shows the being-paged text.
        if (!pageDivided && novelMode) {
            progressSlider.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            pageInfoView.setVisibility(View.VISIBLE);
            pageInfoView.setText(APP.getString(R.string.being_paged));
            progressBar.setMax(99);
            progressBar.setProgress(percent);
        } else {
            progressSlider.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            boolean temp = readCore.isTempChapterCur();
            // For a temp chapter the page info is hidden and the name shows the no-chapter text;
            // the slider keeps its old range and value.
            if (temp) {
                pageInfoView.setVisibility(View.GONE);
                setChapName(APP.getString(R.string.chap_name_none));
            } else {
                updatePageInfo(currentPosition, rangeEnd);
                progressSlider.setValueRange(rangeStart, rangeEnd);
                progressSlider.setValue(currentPosition, true);
                chapterName = readCore.getChapterNameCur();
                if (chapterName == null) {
                    chapterName = APP.getString(R.string.chap_name_none);
                }
                setChapName(chapterName);
                progressSlider.setVisibility(View.VISIBLE);
                chapterNameView.setVisibility(View.VISIBLE);
                // rangeEnd is negative when the core reports zero pages in novel mode; INVISIBLE
                // hides the label but keeps its layout space.
                if (rangeEnd >= 0) {
                    pageInfoView.setVisibility(View.VISIBLE);
                } else {
                    pageInfoView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Items are shown as icons only, since the label text is set but hidden; a null item gives
     * null.
     */
    private View createMenuItemView(MenuItem item) {
        if (item == null) {
            return null;
        }

        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        TextView t = (TextView) v.findViewById(R.id.menu_item_text);
        ImageView_TH im = (ImageView_TH) v.findViewById(R.id.menu_item_image);
        t.setText(item.mName);
        t.setVisibility(View.GONE);
        // The settings item is found by matching its name against the settings string, and its
        // icon follows the night setting: the day icon while night mode is enabled, the night icon
        // otherwise.
        if (item.mName.equals(APP.getString(R.string.menu_read_settings))) {
            im.setTag("Settings");
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                im.setImageResource(R.drawable.icon_setting_switch_day);
            } else {
                im.setImageResource(R.drawable.icon_setting_switch_night);
            }
        } else {
            im.setImageResource(item.mImageId);
        }
        v.setTag(item);
        v.setVisibility(item.mVISIBLE);
        return v;
    }

    /**
     * Novel mode shows 1-based text, for example index 4 with count 99 gives "5/100". Percent mode
     * floors index*10000/count and divides by 100 before formatting, so 4567 of 10000 gives
     * "45.67%". That branch needs percentFormat from setReadInfo.
     */
    private void updatePageInfo(int index, int count) {
        if (pageInfoView != null) {
            if (novelMode) {
                pageInfoView.setText(index + 1 + "/" + (count + 1));
            } else {
                double percent = Math.floor(index * (float) percentScale / count);
                pageInfoView.setText(percentFormat.format(percent / 100) + "%");
            }
        }
    }

    /**
     * Must run before build and refresh; it creates the two-decimal format, stores the core and
     * computes the range and starting position the slider will use.
     */
    public void setReadInfo(core readCore, boolean novelMode, int currentPosition, int aliquotStep) {
        percentFormat = DecimalFormatUtil.newFormat("0.00");
        this.readCore = readCore;
        this.novelMode = novelMode;
        if (novelMode) {
            rangeEnd = readCore.getBookPageCount() - 1;
            this.currentPosition = readCore.getPageIndexCur();
        } else {
            rangeEnd = percentScale;
            this.currentPosition = (int) (readCore.getPositionPercent() * percentScale);
        }
        pageDivided = readCore.isDividePageFinished();
        this.aliquotStep = aliquotStep;
        // The lower bound is always 0.
        rangeStart = 0;
    }

}
