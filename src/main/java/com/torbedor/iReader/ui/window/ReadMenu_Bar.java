/*
 * Builds the reading menu's title bar on top of the WindowReadMenu base: a head row with back,
 * order, discount, TTS, more and add-to-shelf controls, a floating day/night toggle, and a
 * jump-reminder panel. Setters such as setNightCheck, setInBookEndRecommendPage,
 * setIRedPointListener and the add-to-shelf flags must run before build, which reads them once.
 * Head taps pass through menuClickListener, which sends the tapped view's integer tag, its left
 * edge and the title bar's bottom to the ListenerMenuBar. The night toggle reports to
 * ListenerBright. The closing flag guards both the open and the close animation, and refreshTheme
 * recolours everything from the current read config.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * Uses inherited members such as mInflater, mTitleBarLayout, mButtomLayout, nextChapterView,
 * prevChapterView and resetButton, and touches the first two only after calling super.build.
 */
public class ReadMenu_Bar extends WindowReadMenu {
    public View remindView;
    public AppCompatTextView packageOrderText;
    /**
     * Local night state that picks the toggle's icon. setNightCheck seeds it and each tap on the
     * toggle flips it. It is not reread from the general config.
     */
    public boolean nightMode;
    /**
     * True while a title slide-in or slide-out runs. Both onEnterAnimation and onCloseAnimation
     * return at once while it is set, so open and close cannot overlap. The end listener of each
     * title animation clears it.
     */
    public boolean closing = false;
    public boolean pending = false;
    public ViewGroup headView;
    public AppCompatTextView addToShelfText;
    public ImageView backButton;
    public AppCompatTextView packageOrderDiscountText;
    public ConstraintLayout titleBarRoot;
    public ImageView moreButton;
    public ImageView ttsButton;
    public ListenerBright brightListener;
    public ListenerMenuBar menuBarListener;
    public MenuOpenCloseListener menuOpenCloseListener;
    public ImageView nightButton;
    /**
     * Created again on each onEnterAnimation. setRemindVisible plays it when the reminder goes
     * from GONE to VISIBLE.
     */
    public AlphaAnimation fadeInAnimation;
    /**
     * Read only inside build to decorate the TTS button, so it must be set before build.
     */
    public WindowMenu_Bar.ImageUpdateListener redPointListener;
    public BookItem bookItem;

    public ReadMenu_Bar(Activity activity, boolean isAdd) {
        super(activity);
    }

    public ReadMenu_Bar(Activity activity) {
        super(activity);
    }

    public ReadMenu_Bar(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public ReadMenu_Bar(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
    }

    /**
     * build unboxes both flags, so they must stay non-null. Changes made after build take effect
     * only on the next build.
     */
    public Boolean addToShelfEnabled = false;
    public Boolean addToShelfHidden = false;
    /**
     * Reports the new state to brightListener before flipping nightMode, so brightListener must be
     * set. The button then slides 170dp down over 500 ms, swaps its icon, and slides back up. It
     * stays disabled from the start of the slide-out to the end of the slide-up, so repeated taps
     * cannot interleave the two phases.
     */
    public View.OnClickListener nightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (nightButton != null) {
                brightListener.onSwitchNight(!nightMode);
                nightMode = !nightMode;

                final Animation animationOut = new TranslateAnimation(0, 0, 0, Util.dipToPixel(getContext(), 170));
                animationOut.setInterpolator(new AnticipateOvershootInterpolator(2));
                // fillAfter holds the button at its lowered position until animationUp replaces
                // the animation, so the icon swap happens out of view.
                animationOut.setFillAfter(true);
                animationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        nightButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The icon shows the mode a tap would switch to. Example: nightMode starts
                        // false; a tap calls onSwitchNight(true), nightMode becomes true, and the
                        // icon becomes menu_day_icon with the daylight description.
                        if (nightMode) {
                            nightButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightButton, "daylight_mode_button");

                        } else {
                            nightButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightButton, "night_mode_button");

                        }
                        // Starts 170dp down, the same distance animationOut moved, and ends at the
                        // button's laid-out position.
                        final Animation animationUp = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
                        animationUp.setInterpolator(new OvershootInterpolator(2));
                        animationUp.setDuration(500);
                        animationUp.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                nightButton.setEnabled(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        nightButton.startAnimation(animationUp);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationOut.setDuration(500);
                nightButton.startAnimation(animationOut);
            }
        }
    };

    @Override
    public void build(int _Id) {
        nightButton = new ImageView(getContext());
        // The initial icon follows nightMode, so setNightCheck has to be called before build for
        // the toggle to match.
        if (nightMode) {
            nightButton.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(nightButton, "daylight_mode_button");
        } else {
            nightButton.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(nightButton, "night_mode_button");
        }
        nightButton.setOnClickListener(nightClickListener);
        // A 45dp square pinned to the bottom-right corner, 10dp from the right edge and 140dp from
        // the bottom. It starts GONE and becomes visible only when the enter title animation ends.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = Util.dipToPixel(getContext(), 10);
        layoutParams.bottomMargin = Util.dipToPixel(getContext(), 140);
        nightButton.setVisibility(GONE);

        // super.build runs between configuring the toggle and adding it. The code below depends on
        // mInflater, mTitleBarLayout and addTitleBar being usable after this call.
        super.build(_Id);
        addView(nightButton, layoutParams);

        // Inflated with no parent, so its layout params come from the addTitleBar call further
        // down.
        headView = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);

        backButton = (ImageView) headView.findViewById(R.id.read_back);
        packageOrderText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_packageOrder);
        moreButton = (ImageView) headView.findViewById(R.id.title_more_id);
        titleBarRoot = (ConstraintLayout) headView.findViewById(R.id.layoutRoot);
        addToShelfText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_add_to_bookshelf);

        // The entry shows only when it is enabled, not hidden, and the bar is not on the book-end
        // recommend page. All three values are read once, here.
        if (addToShelfEnabled && !inBookEndRecommendPage && !addToShelfHidden) {
            addToShelfText.setVisibility(View.VISIBLE);
        } else {
            addToShelfText.setVisibility(View.GONE);
        }

        // In short mode or order-hidden mode, the order entry, its discount label and its guide
        // are removed. showPackageOrder and setPackageOrderDiscount repeat this test so they do
        // not bring them back.
        if (APP.isShortMode() || APP.isOrderHiddenMode()) {
            headView.findViewById(R.id.menu_head_item_packageOrder).setVisibility(View.GONE);
            headView.findViewById(R.id.guide_packageOrder_discount).setVisibility(View.GONE);
            headView.findViewById(R.id.menu_head_item_packageOrder_discount).setVisibility(View.GONE);
        }

        packageOrderDiscountText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_packageOrder_discount);
        ttsButton = (ImageView) headView.findViewById(R.id.menu_head_item_tts);
        ttsButton.setOnClickListener(menuClickListener);

        setContentDescriptions();

        // The more button is hidden on the book-end recommend page and shown everywhere else.
        if (inBookEndRecommendPage) {
            moreButton.setVisibility(GONE);
        } else {
            moreButton.setVisibility(VISIBLE);
        }

        backButton.setOnClickListener(menuClickListener);
        packageOrderText.setOnClickListener(menuClickListener);
        packageOrderDiscountText.setOnClickListener(menuClickListener);
        moreButton.setOnClickListener(menuClickListener);
        addToShelfText.setOnClickListener(menuClickListener);

        // tags are the menu action ids passed to ListenerMenuBar.onMenuBar
        backButton.setTag(1);
        // Both order views carry tag 6, so either one reports the same action. menuClickListener
        // casts tags to int, so every view wired to it needs an Integer tag.
        packageOrderText.setTag(6);
        packageOrderDiscountText.setTag(6);
        ttsButton.setTag(9);
        // The listener receives action id 9 together with the TTS button, after that button's tag
        // is set.
        if (redPointListener != null) {
            redPointListener.onImageUpdate(9, ttsButton);
        }
        moreButton.setTag(4);
        addToShelfText.setTag(22);

        addTitleBar(headView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // These handlers only log. Setting a click listener makes the head and title bar
        // clickable, so taps on their empty areas are consumed here instead of reaching the page
        // behind.
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.E("menu", "click");
            }
        });

        mTitleBarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.E("menu", "click title");
            }
        });

        // The reminder is 200dp wide, centred horizontally and 180dp above the bottom. It stays
        // GONE until setRemindVisible shows it. Any Throwable here is caught, so build still
        // reaches the theming below.
        try {
            remindView = View.inflate(getContext(), R.layout.read_jump_remind, null);
            remindView.setVisibility(GONE);

            final ImageView resetView = (ImageView) remindView.findViewById(R.id.read_jump_reset);
            final TextView currJumpView = (TextView) remindView.findViewById(R.id.read_chap_currJump);
            final TextView readChapName = (TextView) remindView.findViewById(R.id.read_chap_Name);
            // Stores the reset button and labels in the inherited fields, which lets
            // hideHistoryButton reach the reset button later.
            initJumpRemindView(remindView, resetView, readChapName, currJumpView);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = Util.dipToPixel(getContext(), 180);
            this.addView(remindView, params);

            Util.setContentDesc(resetView, "progress_restore_button");


        } catch (Throwable e) {
        }

        setTitleBarBackground(R.drawable.wifi_bg);

        // Runs last, so head and bottom colours reflect the current config whatever the earlier
        // background calls set.
        refreshTheme();
    }

    @Override
    public boolean isClosing() {
        // Reports busy while this class's own title animation runs, even when the base class
        // reports idle.
        return super.isClosing() || closing;
    }

    private void setContentDescriptions() {
        Util.setContentDesc(backButton, "back_button");
        Util.setContentDesc(packageOrderText, "order");
        Util.setContentDesc(moreButton, "more_button");
        Util.setContentDesc(titleBarRoot, "window_title_bar");
    }

    /**
     * Needs build to have run, because it touches headView, the buttons and mButtomLayout without
     * null checks. Call it again after the theme or night setting changes.
     */
    public void refreshTheme() {
        applyBackgroundTheme();
        applyReadTextColors();
    }

    private void applyBackgroundTheme() {
        // Night mode takes priority over the background theme. Otherwise Util.getThemeTypeByPath
        // maps the background image path to a theme number from 1 to 6, and any other value falls
        // back to theme one. Example: a result of 3 paints both head and bottom with
        // color_setting_theme_three.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_night));
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_night));
        } else {
            switch (Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath())) {
                case 1:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                    break;
                case 2:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_two));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_two));
                    break;
                case 3:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_three));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_three));
                    break;
                case 4:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_four));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_four));
                    break;
                case 5:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_five));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_five));
                    break;
                case 6:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_six));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_six));
                    break;
                default:
                    headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                    mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));

            }
        }
    }

    private void applyReadTextColors() {
        // Every icon and label colour here is the read config's font colour passed through
        // getFontColorWithTrans(0.7f).
        backButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        addToShelfText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        packageOrderText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        // On API 23 and above, the compat tint list recolours the existing compound drawables.
        // Older builds load fresh drawables, tint them, and give them bounds at their minimum
        // size, because setCompoundDrawables does not size drawables itself.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            addToShelfText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            packageOrderText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        } else {
            Drawable leftDrawable1 = getContext().getResources().getDrawable(R.drawable.ic_icon_item_add_to_bookshelf);
            leftDrawable1.setBounds(0, 0, leftDrawable1.getMinimumWidth(), leftDrawable1.getMinimumHeight());
            leftDrawable1.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            addToShelfText.setCompoundDrawables(leftDrawable1, null, null, null);
            Drawable leftDrawable2 = getContext().getResources().getDrawable(R.drawable.ic_icon_item_buy);
            leftDrawable2.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            leftDrawable2.setBounds(0, 0, leftDrawable2.getMinimumWidth(), leftDrawable2.getMinimumHeight());
            packageOrderText.setCompoundDrawables(leftDrawable2, null, null, null);
        }

        moreButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        ttsButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        // The chapter labels are reset to 0.7 here, which overrides a 0.2 set by
        // setNextTextViewEnable or setPreTextViewEnable. Re-apply those after a refresh if needed.
        if (nextChapterView != null) {
            nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        }

        if (prevChapterView != null) {
            prevChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        }

        // Looked up from the root view, so the slider is found only once this bar is attached to a
        // hierarchy that contains it. If it is absent, its colours are skipped. The theme number
        // comes from the same path mapping as the background.
        Slider slider = (Slider) getRootView().findViewById(R.id.read_jump_group_id);
        if (slider != null) {
            switch (Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath())) {
                case 1:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
                default:
                    slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
            }
        }
        // The tools group's children are found by ids 0, 1 and 2. If the group or any of the three
        // children is missing, the method stops without tinting any of them.
        ViewGroup toolsView = (ViewGroup) getRootView().findViewById(R.id.tag_setting_night);
        if (toolsView == null) {
            return;
        }
        ViewGroup nightModeBtn = (ViewGroup) toolsView.findViewById(0);
        ViewGroup eyeModeBtn = (ViewGroup) toolsView.findViewById(1);
        ViewGroup landcapeModeBtn = (ViewGroup) toolsView.findViewById(2);
        if (nightModeBtn == null || eyeModeBtn == null || landcapeModeBtn == null) {
            return;
        }
        ImageView_TH nightModeBtnImg = (ImageView_TH) nightModeBtn.findViewById(R.id.menu_item_image);
        ImageView_TH eyeModeBtnImg = (ImageView_TH) eyeModeBtn.findViewById(R.id.menu_item_image);
        ImageView_TH landcapeModeBtnImg = (ImageView_TH) landcapeModeBtn.findViewById(R.id.menu_item_image);
        if (nightModeBtnImg != null) {
            nightModeBtnImg.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        }
        if (eyeModeBtnImg != null) {
            eyeModeBtnImg.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        }
        if (landcapeModeBtnImg != null) {
            landcapeModeBtnImg.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        }
    }

    /**
     * Safe to call before build: if the view does not exist yet, nothing happens.
     */
    public void hideMorePackageOrderButton() {
        if (packageOrderText != null) {
            packageOrderText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the package order entry, except in short mode or order-hidden mode, where build hides it.
     */
    public void showPackageOrder() {
        if (packageOrderText != null && !APP.isShortMode() && !APP.isOrderHiddenMode()) {
            packageOrderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set before the bar is shown from the book's bookmark test at the current position
     * (BaseBook.onLongPress).
     */
    public boolean enableBdcloud = false;

    /**
     * The history button is the jump reminder's reset button, which returns to the position read
     * before the jump. Call after build.
     */
    public void hideHistoryButton(boolean hide) {
        if (resetButton != null) {
            resetButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the head's BBS icon (menu_head_item_bbs), as for books without a book id. Call after
     * build.
     */
    public void hideBbsIcon() {
        View bbsIcon = headView == null ? null : headView.findViewById(R.id.menu_head_item_bbs);
        if (bbsIcon != null) {
            bbsIcon.setVisibility(View.GONE);
        }
    }

    public void updateNightSwitchIcon() {
        // Reads the night state from the general config, not from the nightMode field it shadows.
        // When night is on, the switch shows the day icon.
        boolean nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        ViewGroup toolsView = (ViewGroup) getRootView().findViewById(R.id.tag_setting_night);
        if (toolsView == null) {
            return;
        }
        ViewGroup nightModeBtn = (ViewGroup) toolsView.findViewById(0);
        if (nightModeBtn == null) {
            return;
        }
        ImageView_TH image = (ImageView_TH) nightModeBtn.findViewById(R.id.menu_item_image);
        if (image == null) {
            return;
        }
        if (nightMode) {
            image.setBackgroundResource(R.drawable.icon_setting_switch_day);
        } else {
            image.setBackgroundResource(R.drawable.icon_setting_switch_night);
        }
        // Sets the background and re-applies the 0.7 font tint, so the switch matches
        // refreshTheme.
        image.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
    }

    @Override
    public void onCloseAnimation() {
        if (closing) {
            return;
        }

        closing = true;
        menuOpenCloseListener.onMenuClosed();

        Animation titleMenuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        // The end listener is attached before the animation goes to onCloseTitleAnimation, so it
        // is in place when playback begins.
        titleMenuAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                closing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        super.onCloseTitleAnimation(titleMenuAnim);

        // fillAfter keeps the reminder fully transparent after the fade, until a later animation
        // replaces it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(200);
        super.onCloseAnimation(remindView, alphaAnimation);

        if (nightButton != null) {
            Animation nightMenuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            // fillAfter holds the night button at the end of its exit animation until the next
            // open starts a new one.
            nightMenuAnim.setFillAfter(true);
            nightButton.startAnimation(nightMenuAnim);
        }

        // Sends book_close_menu with the book id and name only when a bookItem has been set.
        if (bookItem != null) {
            BEvent.firebaseEvent("book_read_click", "book_close_menu", String.valueOf(bookItem.mBookID), bookItem.mName);
        }

    }

    @Override
    public void onEnterAnimation() {
        if (closing) {
            return;
        }
        closing = true;
        menuOpenCloseListener.onMenuOpened();

        Animation titleMenuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        titleMenuAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closing = false;
                nightButton.setVisibility(VISIBLE);
                final Animation nightAnim = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
                nightAnim.setInterpolator(new OvershootInterpolator(2));
                nightAnim.setDuration(500);
                nightButton.startAnimation(nightAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        super.onEnterAnimation();
        super.onStartTitleAnimation(titleMenuAnim);

        // The fade-in is rebuilt and the reminder hidden on every open, so the next
        // setRemindVisible(VISIBLE) fades it in.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(200);
        remindView.setVisibility(GONE);
    }

    public void hideTtsButton() {
        if (ttsButton != null) {
            ttsButton.setVisibility(View.GONE);
        }
    }

    public void setBarPadding(int padding) {
        // Only the top padding is set. The left, right and bottom padding are replaced with 0.
        mTitleBarLayout.setPadding(0, padding, 0, 0);
    }

    public void setIRedPointListener(WindowMenu_Bar.ImageUpdateListener redPointListener) {
        this.redPointListener = redPointListener;
    }

    /**
     * Read by build for the more button and add-to-shelf entry, and by setPackageOrderDiscount at
     * call time.
     */
    public boolean inBookEndRecommendPage = false;

    public void setInBookEndRecommendPage(boolean inBookEndRecommendPage) {
        this.inBookEndRecommendPage = inBookEndRecommendPage;
    }

    public void setListenerBright(ListenerBright brightListener) {
        this.brightListener = brightListener;
    }

    public void setListenerMenuBar(ListenerMenuBar menuBarListener) {
        this.menuBarListener = menuBarListener;
    }

    public void setMenuOpenCloseListener(MenuOpenCloseListener menuOpenCloseListener) {
        this.menuOpenCloseListener = menuOpenCloseListener;
    }

    public void setNextTextViewEnable(boolean isEnable) {
        if (nextChapterView != null) {
            // An enabled label is drawn at 0.7 of the font colour and a disabled one at 0.2.
            float alpha = isEnable ? 0.7f : 0.2f;
            nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
        }
    }

    public void setNightCheck(boolean nightCheck) {
        // Only seeds the field. After build, the toggle's icon changes only through its own click
        // animation.
        this.nightMode = nightCheck;
    }

    /**
     * Hidden when the discount is null or empty, or on the book-end recommend page. Otherwise it
     * is shown with the text, except in short or order-hidden mode, where it stays as build left
     * it. Example: "-20%" on a normal page becomes visible with that text.
     */
    public void setPackageOrderDiscount(String discount) {
        if (TextUtils.isEmpty(discount) || inBookEndRecommendPage) {
            packageOrderDiscountText.setVisibility(View.GONE);
        } else {
            if (!APP.isShortMode() && !APP.isOrderHiddenMode()) {
                packageOrderDiscountText.setVisibility(View.VISIBLE);
                packageOrderDiscountText.setText(discount);
            }
        }
    }

    public void setPreTextViewEnable(boolean isEnable) {
        if (prevChapterView != null) {
            float alpha = isEnable ? 0.7f : 0.2f;
            prevChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
        }
    }

    /**
     * Keeps the jump reminder's views in the menu's fields and wires its reset button, as
     * WindowReadMenu.bindViews does, without the progress refresh: the title bar has no read core
     * or progress slider.
     */
    public void initJumpRemindView(View tipView, ImageView resetButton, TextView chapterNameView, TextView pageInfoView) {
        // The reset button's tag is the String "Reset", and it is wired to the inherited
        // clickListener. It must not be given to menuClickListener, which casts tags to int.
        this.tipView = tipView;
        this.resetButton = resetButton;
        this.chapterNameView = chapterNameView;
        this.pageInfoView = pageInfoView;

        this.resetButton.setTag("Reset");
        this.resetButton.setOnClickListener(clickListener);
    }

    public void setRemindVisible(int visible) {
        // The fade plays only on a GONE-to-VISIBLE change. Going from INVISIBLE to VISIBLE shows
        // the reminder without it.
        if (remindView != null && remindView.getVisibility() == GONE && visible == View.VISIBLE) {
            remindView.startAnimation(fadeInAnimation);
        }

        if (remindView != null) {
            remindView.setVisibility(visible);
        }
    }

    public void showPackageOrderText() {
        if (packageOrderText != null) {
            packageOrderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onMenuOpened fires at the start of onEnterAnimation and onMenuClosed at the start of
     * onCloseAnimation, before any animation, and only when the closing guard is not set.
     */
    public interface MenuOpenCloseListener {

        void onMenuOpened();

        void onMenuClosed();
    }

    public View.OnClickListener menuClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // When Util.doubleClickFilter returns true, the tap is dropped before any tag is read.
            if (Util.doubleClickFilter(0L)) {
                return;
            }

            // Example: a tap on the more button (tag 4) calls onMenuBar with this bar's id, 4, the
            // button's left edge in its parent's coordinates, and the title bar's bottom edge.
            int tag = (int) v.getTag();
            int bottom = mTitleBarLayout.getBottom();
            int left = v.getLeft();
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), tag, left, bottom);
            }
        }
    };

    public void onReading() {

    }

    public void onNightChanged(boolean isNight) {

    }

    public void onBookChanged() {

    }
}
