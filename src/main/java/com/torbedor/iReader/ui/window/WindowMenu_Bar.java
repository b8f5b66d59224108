/*
 * Builds the reader's top menu bar and a floating day/night toggle, and animates both in and out.
 * build inflates the header and tags the back, title and more views, so that one click listener
 * can report which was tapped to the ListenerMenuBar. It also adds the toggle: a 45dp square
 * pinned bottom-right, 170dp up, which starts GONE. onEnterAnimation shows the toggle only when
 * nightViewShown is set, after the bar's slide-in ends, and onCloseAnimation slides it out again.
 * nightCheck must be set through setNightCheck before build, because build picks the toggle's icon
 * from it.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;


public class WindowMenu_Bar extends WindowMenu {

    public interface ImageUpdateListener {
        void onImageUpdate(int tag, ImageView imageView);
    }

    /**
     * 日夜间
     **/
    public boolean nightCheck;
    /**
     * Told the new night state on each toggle tap; when null, the tap still flips nightCheck and
     * swaps the icon locally.
     */
    public ListenerBright brightListener;
    public ListenerMenuBar menuBarListener;
    public boolean barShown = false;
    /**
     * Set when a close animation or the night-view enter animation starts; both return early while
     * it is true. The enter path clears it when the title slide-in ends.
     */
    public boolean animationRunning = false;
    public ImageView ttsIcon, moreIcon, backIcon, nightModeIcon;
    public AppCompatTextView titleText;
    /**
     * When true, the enter animation also brings in the day/night toggle and the close animation
     * slides it out; set through setNightViewShow.
     */
    public boolean nightViewShown = false;

    public OnClickListener menuClickListener = new OnClickListener() {
        // tag: 1 back, 4 more, 6 title
        @Override
        public void onClick(View v) {
            // The tag set in build is the menu type (1 back, 6 title, 4 more); the cast unboxes
            // it, so only views given an Integer tag may share this listener.
            int type = (Integer) v.getTag();
            // The bar's bottom edge and the tapped view's left edge, each in its parent's
            // coordinates, are passed as the position under the tapped icon.
            int top = mTitleBarLayout.getBottom();
            int left = v.getLeft();
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), type, left, top);
            }
        }
    };

    public OnClickListener nightClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The listener hears the flipped value before nightCheck itself flips; the icon is
            // swapped only when the out-animation ends, so it changes while moved off below.
            if (nightModeIcon != null) {
                if (brightListener != null) {
                    brightListener.onSwitchNight(!nightCheck);
                }
                nightCheck = !nightCheck;
                // Slides the toggle 170dp down, the same as its bottom margin from build, with a
                // tension-2 anticipate-overshoot over 500 ms; fillAfter holds it there until the
                // in-animation starts.
                Animation animOut = new TranslateAnimation(0, 0, 0,
                        Util.dipToPixel(getContext(), 170));
                animOut.setInterpolator(new AnticipateOvershootInterpolator(2));
                animOut.setFillAfter(true);
                animOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Disabled for the whole out-and-in sequence, so a second tap can't start
                        // another flip mid-way.
                        nightModeIcon.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // refreshViews reads the already flipped nightCheck; for example, going
                        // from day (false) to night (true) swaps in the day icon.
                        refreshViews();
                        // Brings the toggle back up from 170dp below to its laid-out place,
                        // overshooting over 500 ms.
                        Animation animIn = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        animIn.setInterpolator(new OvershootInterpolator(2));
                        animIn.setDuration(500);
                        animIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only here, once both halves are done, can the toggle take taps
                                // again.
                                nightModeIcon.setEnabled(true);
                            }

                        });
                        nightModeIcon.startAnimation(animIn);
                    }

                });
                animOut.setDuration(500);
                nightModeIcon.startAnimation(animOut);
            }

        }
    };

    public WindowMenu_Bar(Activity activity) {
        super(activity);
    }

    public WindowMenu_Bar(Activity activity, boolean flag) {
        super(activity);
    }

    public WindowMenu_Bar(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public WindowMenu_Bar(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
    }

    public void onNovelMode() {

    }

    public void onReadMode() {

    }

    @Override
    public void build(int type) {
        super.build(type);
        // Inflated without a parent; addTitleBar supplies the match-parent params.
        ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
        backIcon = (ImageView) group.findViewById(R.id.read_back);
        moreIcon = (ImageView) group.findViewById(R.id.title_more_id);
        titleText = (AppCompatTextView) group.findViewById(R.id.menu_head_item_packageOrder);
        backIcon.setOnClickListener(menuClickListener);
        titleText.setOnClickListener(menuClickListener);
        moreIcon.setOnClickListener(menuClickListener);
        // These tags are the type values menuClickListener forwards.
        backIcon.setTag(1);
        titleText.setTag(6);
        moreIcon.setTag(4);

        // mutate gives this drawable its own state, so tinting it white does not carry over to
        // other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_back).mutate();
        drawable.setTint(APP.getColor(R.color.white));
        backIcon.setImageDrawable(drawable);

        drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_style_more).mutate();
        drawable.setTint(APP.getColor(R.color.white));
        moreIcon.setImageDrawable(drawable);

        // Gets no listener here; hideTtsIcon is its only use in this class.
        ttsIcon = (ImageView) group.findViewById(R.id.menu_head_item_tts);

        LinearLayout.LayoutParams group_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addTitleBar(group, group_lp);
        // 添加按键--日间模式按钮
        nightModeIcon = new ImageView(getContext());
        // Same rule as refreshViews: in night mode the toggle shows the day icon, which offers the
        // switch back.
        if (nightCheck) {
            nightModeIcon.setImageResource(R.drawable.menu_day_icon);
        } else {
            nightModeIcon.setImageResource(R.drawable.menu_night_icon);
        }
        nightModeIcon.setOnClickListener(nightClickListener);
        // 10dp from the right and 170dp from the bottom; the 170dp matches the slide distance used
        // by the toggle animations.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = Util.dipToPixel(getContext(), 10);
        lp.bottomMargin = Util.dipToPixel(getContext(), 170);
        // Index 0 adds it before the other children, so it is drawn beneath them.
        addView(nightModeIcon, 0, lp);
        // Stays hidden until onEnterAnimation runs with nightViewShown set.
        nightModeIcon.setVisibility(View.GONE);

        group.setBackgroundColor(APP.getColor(R.color.read_menu_bg));

    }

    @Override
    public void onCloseAnimation() {
        // A second close request is dropped while one is running.
        if (animationRunning) {
            return;
        }
        animationRunning = true;
        // The slide-out runs on the title bar with the base class's animation listener attached.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        animation.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(animation);

        // The toggle is slid out only if the enter animation brought it in.
        if (nightViewShown) {
            if (nightModeIcon != null) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                anim.setFillAfter(true);
                nightModeIcon.startAnimation(anim);
            }

            if (nightModeIcon != null) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                anim.setFillAfter(true);
                nightModeIcon.startAnimation(anim);
            }
        }

    }

    public void showTitleText() {
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleText() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * The title text is the package order entry (menu_head_item_packageOrder).
     */
    public void hidePackageOrder() {
        hideTitleText();
    }

    public void hideTts() {
        hideTtsIcon();
    }

    public void hideMoreIcon() {
        if (moreIcon != null) {
            moreIcon.setVisibility(View.GONE);
        }
    }

    public void hideTtsIcon() {
        if (ttsIcon != null) {
            ttsIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnterAnimation() {
        // Always loaded for the title slide-in; the end listener is attached only in the
        // night-view case.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        if (nightViewShown) {
            // Returning here also skips super.onEnterAnimation and the title animation, so the bar
            // does not slide in at all.
            if (animationRunning) {
                return;
            }
            animationRunning = true;

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the bar has slid in, the toggle appears and rises 170dp into place.
                    animationRunning = false;
                    nightModeIcon.setVisibility(View.VISIBLE);
                    Animation animIn = new TranslateAnimation(0, 0,
                            Util.dipToPixel(getContext(), 170), 0);
                    animIn.setInterpolator(new OvershootInterpolator(2));
                    animIn.setDuration(500);
                    nightModeIcon.startAnimation(animIn);

                }

            });

        }
        super.onEnterAnimation();
        onStartTitleAnimation(animation);

    }

    public void setEyeProctectBg(int alpha) {
    }


    public void setBarPadding(int topPadding) {
        // Only the top padding is set; left, right and bottom are reset to 0.
        mTitleBarLayout.setPadding(0, topPadding, 0, 0);
    }

    public void setListenerBright(ListenerBright listener) {
        this.brightListener = listener;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        this.menuBarListener = listener;
    }

    public void setNightCheck(boolean isNight) {
        // Read by build and refreshViews only; changing it after build does not redraw the icon
        // until refreshViews runs.
        this.nightCheck = isNight;
    }

    public void setNightViewShow(boolean isShow) {
        nightViewShown = isShow;
    }

    /**
     * Folds the shown bar away with its slide-out animation; close() drops a second request while
     * one is running.
     */
    public void collapse() {
        close();
    }

    /**
     * Called once the bar is shown. The HTML reader has no package order or TTS entry, so both are
     * hidden each time.
     */
    public void onShow() {
        hidePackageOrder();
        hideTts();
    }

    /**
     * Sets the day/night toggle's icon from nightCheck, as build does. Night shows the day icon.
     */
    public void refreshViews() {
        // No toggle exists before build, so nothing happens.
        if (nightModeIcon == null) {
            return;
        }
        if (nightCheck) {
            nightModeIcon.setImageResource(R.drawable.menu_day_icon);
            // 日间模式按钮
            Util.setContentDesc(nightModeIcon, "daylight_mode_button");
        } else {
            nightModeIcon.setImageResource(R.drawable.menu_night_icon);
            // 夜间模式按钮
            Util.setContentDesc(nightModeIcon, "night_mode_button");
        }
    }

    /**
     * Applies each bottom item's MenuItem (the item view's tag) to its view: visibility and enabled
     * state. Before build there are no item views, so nothing changes.
     */
    public void updateMenus() {
        // Walks two levels only, rows and then their items; non-group rows are skipped and deeper
        // views are not visited.
        for (int i = 0; i < mButtomLayout.getChildCount(); i++) {
            View row = mButtomLayout.getChildAt(i);
            if (!(row instanceof ViewGroup)) {
                continue;
            }
            for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                View item = ((ViewGroup) row).getChildAt(j);
                if (item.getTag() instanceof com.torbedor.iReader.ui.extension.pop.item.MenuItem) {
                    com.torbedor.iReader.ui.extension.pop.item.MenuItem menuItem =
                            (com.torbedor.iReader.ui.extension.pop.item.MenuItem) item.getTag();
                    // mVISIBLE goes straight to setVisibility, so it must hold a View visibility
                    // constant such as View.GONE.
                    item.setVisibility(menuItem.mVISIBLE);
                    item.setEnabled(menuItem.mEnable);
                }
            }
        }
    }
}
