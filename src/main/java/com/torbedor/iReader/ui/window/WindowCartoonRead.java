/*
 * Builds and animates the reading menu overlay for the comic reader. The overlay has a title bar
 * with four tagged buttons, a bottom area holding a chapter-jump slider and then rows of menu item
 * views, a floating night-mode toggle and a jump reminder panel. The owner must supply the menu
 * items, column count, listeners, night state and chapter click listener through the setters
 * before build runs, because build reads them while creating the views. User actions are passed
 * outward: title-bar taps go to the ListenerMenuBar with the tapped view's position, item taps
 * close the menu and then reach the MenuItemCallback, and chapter, reset and slider events go to
 * listeners the owner installed.
 */
package com.torbedor.iReader.ui.window;

import android.graphics.Rect;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.callback.MenuItemCallback;

/**
 * 类说明：漫画阅读菜单
 */
public class WindowCartoonRead extends WindowBase {

    /**
     * Multiplier between page indexes and slider values. For example, an image count of 12 gives a
     * slider maximum of 1200, and page 5 is slider value 500.
     */
    public final int scale = 100;
    /**
     * Written only by the four-argument setJumpRange.
     */
    public int mode = 1;
    /**
     * Current night state. Build picks the toggle's icon from it, and each toggle tap flips it
     * right after notifying brightnessListener.
     */
    public boolean nightMode;
    public ImageView nightButton;
    public ActivityCartoon activity;
    public MenuItemCallback menuCallback;
    public ListenerBright brightnessListener;
    public ListenerMenuBar menuBarListener;
    public View.OnClickListener chapterClickListener;
    /**
     * Posted on backButton by build when the menu guide should show. It is kept so
     * onCloseAnimation can remove it if the menu closes before the delay runs out.
     */
    public Runnable guideRunnable;

    /**
     * Must be nonzero before build, which divides the menu item count by it.
     */
    public int columnCount;
    /**
     * Must be set through setMenus before build, which calls size() on it.
     */
    public ArrayList<MenuItem> menuItems;
    public int redPointCount = 0;
    /**
     * Set while the enter or close animation runs, so a second request in that time is ignored.
     * The enter animation's listener clears it when the slide-in ends.
     */
    public boolean animating = false;
    public PopupWindow popupWindow;
    public PopupWindow secondPopup;
    public LinearLayout rowLayout;

    public TextView titleText;
    public ImageView backButton;
    public ImageView moreButton;
    public ImageView downloadButton;
    public ImageView bbsButton;

    public TextView nextChapter;
    public TextView preChapter;
    public TextView chapterNameView;
    public TextView jumpTextView;
    public Slider jumpSlider;
    public ImageView resetView;
    public View jumpRemindView;
    public AlphaAnimation remindAlpha;
    public int jumpMin;
    public int jumpMax;
    /**
     * Slider value in scaled units. It stays -1 until a setJumpRange call stores a real position.
     */
    public int currentJump = -1;

    /**
     * Kept so that a title set before build is applied once titleText exists.
     */
    public String pendingTitle;

    /**
     * Slides the title bar in from the top. Only when that ends does it reveal the night button
     * and bounce it up from 170 dp below its place with an overshoot. It also recreates the 200 ms
     * fade-in used by setRemindVisible and hides the reminder panel, so each opening starts
     * without it.
     */
    @Override
    public void onEnterAnimation() {

        if (animating)
            return;

        animating = true;

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // The button has been GONE since build, so it first appears only after the title
                // bar has landed.
                nightButton.setVisibility(VISIBLE);
                int pixel = Util.dipToPixel(getContext(), 170);
                Animation animation2 = new TranslateAnimation(0, 0, pixel, 0);
                animation2.setInterpolator(new OvershootInterpolator(2));
                animation2.setDuration(500);
                nightButton.startAnimation(animation2);
            }
        });
        super.onEnterAnimation();
        onStartTitleAnimation(anim);

        remindAlpha = new AlphaAnimation(0, 1);
        remindAlpha.setFillAfter(true);
        remindAlpha.setDuration(200);
        jumpRemindView.setVisibility(GONE);

    }

    /**
     * Cancels a pending guide and dismisses both popups before the animating check, so they go
     * away even while a close is already running. It then slides the title bar out with
     * mAnimationListener, plays the night button's exit animation, fades out the reminder panel
     * and reports a close event.
     */
    @Override
    public void onCloseAnimation() {

        if (guideRunnable != null) {
            backButton.removeCallbacks(guideRunnable);
        }

        if (secondPopup != null)
            secondPopup.dismiss();
        if (popupWindow != null)
            popupWindow.dismiss();

        if (animating)
            return;

        animating = true;

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        anim.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(anim);
        if (nightButton != null) {
            Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            anim1.setFillAfter(true);
            nightButton.startAnimation(anim1);
        }

        // FillAfter keeps the panel at zero alpha once the 200 ms fade ends.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        onCloseAnimation(jumpRemindView, animation);


        if (nightButton != null) {
            Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            anim1.setFillAfter(true);
            nightButton.startAnimation(anim1);
        }

        // The event carries the comic id and book name from the owning activity, so it is sent
        // only when an activity was given.
        if (activity != null) {
            BEvent.firebaseEvent("comic_read_click", "comic_close_menu", activity.cartoonId, activity.bookName);
        }

    }

    /**
     * Replaces all of the title bar's padding: only the top gets the value, and left, right and
     * bottom become zero.
     */
    public void setBarPadding(int padding) {
        mTitleBarLayout.setPadding(0, padding, 0, 0);
    }

    public interface MenuStateListener {

        void onMenuOpened();

        void onMenuClosed();

    }

    /**
     * Each constructor keeps the ActivityCartoon so that close events can read its comic id and
     * book name.
     */
    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        activity = context;
    }

    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs) {
        super(context, attrs);
        activity = context;
    }

    public WindowCartoonRead(ActivityCartoon context) {
        super(context);
        activity = context;
    }

    /**
     * Creates the child views in a fixed order: the night button first, then the jump slider as
     * bottom entry 0, the item rows as entries 1 and up, the title bar and the reminder panel.
     * Last it applies a pending title and may schedule the guide. Listeners held in fields are
     * read here, so they must be set beforehand.
     */
    @Override
    public void build(int options) {
        enableAnimation();
        super.build(options);

        nightButton = new ImageView(getContext());
        if (nightMode) {
            nightButton.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(nightButton, "daylight_mode_button");
        } else {
            nightButton.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(nightButton, "night_mode_button");
        }
        nightButton.setOnClickListener(nightClickListener);
        RelativeLayout.LayoutParams night_lp = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(),
                45));
        night_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        night_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        night_lp.rightMargin = Util.dipToPixel(getContext(), 10);
        night_lp.bottomMargin = Util.dipToPixel(getContext(), 140);
        // Inserted at child index 0 and anchored 10 dp from the right and 140 dp from the bottom.
        addView(nightButton, 0, night_lp);
        nightButton.setVisibility(GONE);

        LinearLayout.LayoutParams itemLayoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutPrams.weight = 1.0f;
        int margin = Util.dipToPixel(getContext(), 5);

        int size = menuItems.size();
        int bottomMenuIndex = 0;
        // Rounds the row count up. For example, 5 items in 4 columns gives 5/4 = 1, and the
        // remainder of 1 adds a second row.
        int row_total = menuItems.size() / columnCount;
        if (menuItems.size() % columnCount != 0)
            row_total++;

        ViewGroup jumpLayout = (ViewGroup) mInflater.inflate(R.layout.cartoon_pop_adjust_view, null);
        jumpSlider = (Slider) jumpLayout.findViewById(R.id.read_jump_group_id);
        jumpSlider.setValueRange(jumpMin, jumpMax);

        jumpSlider.setValue(currentJump, false);
        jumpSlider.setOnPositionChangeDetailListener(seekListener);
        nextChapter = (TextView) jumpLayout.findViewById(R.id.read_next_Chap);
        preChapter = (TextView) jumpLayout.findViewById(R.id.read_pre_Chap);

        // The listener is read at this moment, so one passed to setOnClickListener after build
        // never reaches these buttons.
        nextChapter.setOnClickListener(chapterClickListener);
        preChapter.setOnClickListener(chapterClickListener);
        // The string tags let one shared chapter listener tell previous, next and the reminder's
        // "Reset" apart.
        preChapter.setTag("Pre");
        nextChapter.setTag("Next");

        setButtonDescriptions();

        // The jump slider takes bottom entry 0, so the item rows start at entry 1.
        addButtom(jumpLayout, bottomMenuIndex);
        bottomMenuIndex++;

        for (int i = 0; i < row_total; i++) {

            // The field is overwritten on each pass and ends up holding the last row.
            rowLayout = new LinearLayout(getContext());
            rowLayout.setLayoutParams(itemLayoutPrams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Every row gets a top margin, and only the last one also gets a bottom margin. With 2
            // rows and a 5 dp margin, the rows are spaced 5 dp apart, with 5 dp above the first
            // and below the last.
            rowLayout.setPadding(0, margin, 0, i == row_total - 1 ? margin : 0);

            // Covers this row's slice of the list. For row 1 with 4 columns and 5 items, j runs
            // only over index 4.
            for (int j = i * columnCount; j < (i + 1) * columnCount && j < size; j++) {
                View item = createMenuItemView(menuItems.get(j));
                // The view id is the item's index in menuItems, not its mId.
                item.setId(j);
                item.setOnClickListener(menuItemClickListener);
                rowLayout.addView(item, itemLayoutPrams);
                int itemId = menuItems.get(j).mId;
                // Accessibility labels are chosen by the item's mId. Ids other than 1, 2 and 4 get
                // no label.
                switch (itemId) {
                    case 1:
                        Util.setContentDesc(item, "catalogue_button");
                        break;
                    case 2:
                        Util.setContentDesc(item, "settings_button");
                        break;
                    case 4:
                        Util.setContentDesc(item, "more_settings_button");
                        break;
                    default:
                        break;
                }
            }

            addButtom(rowLayout, bottomMenuIndex);
            bottomMenuIndex++;

        }

        ViewGroup barLayout = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_menu_head, null);

        titleText = (TextView) barLayout.findViewById(R.id.menu_paint_title);
        backButton = (ImageView) barLayout.findViewById(R.id.read_back);
        moreButton = (ImageView) barLayout.findViewById(R.id.read_more);
        downloadButton = (ImageView) barLayout.findViewById(R.id.menu_head_item_download);
        bbsButton = (ImageView) barLayout.findViewById(R.id.menu_head_item_bbs);

        backButton.setOnClickListener(menuClickListener);
        moreButton.setOnClickListener(menuClickListener);
        downloadButton.setOnClickListener(menuClickListener);
        bbsButton.setOnClickListener(menuClickListener);
        // menuClickListener casts these Integer tags back and passes them to menuBarListener as
        // the button id.
        backButton.setTag(Integer.valueOf(33));
        moreButton.setTag(Integer.valueOf(36));
        downloadButton.setTag(Integer.valueOf(34));
        bbsButton.setTag(Integer.valueOf(35));

        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addTitleBar(barLayout, barParams);


        jumpRemindView = View.inflate(getContext(), R.layout.read_jump_remind, null);
        jumpRemindView.setVisibility(GONE);

        // These lookups go to bindRemindViews, which stores them in the fields that setPageText
        // and setChapName write to.
        ImageView resetView = (ImageView) jumpRemindView.findViewById(R.id.read_jump_reset);
        TextView jumpTextView = (TextView) jumpRemindView.findViewById(R.id.read_chap_currJump);
        TextView jumpNameView = (TextView) jumpRemindView.findViewById(R.id.read_chap_Name);
        bindRemindViews(jumpRemindView, resetView, jumpNameView, jumpTextView);

        // The panel is 200 dp wide, centered, and 180 dp above the bottom, which keeps it above
        // the night button's 140 dp margin.
        RelativeLayout.LayoutParams jumpParams = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200), LayoutParams.WRAP_CONTENT);
        jumpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        jumpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        jumpParams.bottomMargin = Util.dipToPixel(getContext(), 180);
        addView(jumpRemindView, jumpParams);

        if (!TextUtils.isEmpty(pendingTitle)) {
            titleText.setText(pendingTitle);
        }


        // The guide runs 500 ms after build on backButton's queue. The saved flag is written only
        // if onGuideShown returns without throwing, and exceptions are printed instead of thrown
        // out of the posted task.
        if (GuideUtil.isGuideEnabled() && CartoonHelper.shouldShowMenuGuide()) {
            guideRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        onGuideShown();
                        CartoonHelper.saveMenuGuideFunction(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            backButton.postDelayed(guideRunnable, 500);
        }
    }

    private void setButtonDescriptions() {
        Util.setContentDesc(nextChapter, "next_chapter_button");
        Util.setContentDesc(preChapter, "pre_chapter_button");
    }

    /**
     * Stores the reminder widgets in fields and wires the reset image to chapterClickListener
     * under the "Reset" tag. That listener must already be set when this runs.
     */
    public void bindRemindViews(View contentView, ImageView vres, TextView name, TextView progress) {
        resetView = vres;
        chapterNameView = name;
        jumpTextView = progress;
        resetView.setTag("Reset");
        resetView.setOnClickListener(chapterClickListener);
    }


    /**
     * The fade plays only when the panel goes from GONE to VISIBLE, so INVISIBLE to VISIBLE shows
     * it with no fade. The remindAlpha it plays is created in onEnterAnimation.
     */
    public void setRemindVisible(int visible) {
        if (jumpRemindView != null && jumpRemindView.getVisibility() == GONE && visible == VISIBLE) {
            jumpRemindView.startAnimation(remindAlpha);
        }
        if (jumpRemindView != null)
            jumpRemindView.setVisibility(visible);
    }

    /**
     * Scales all three inputs and pushes them to the slider built in build, so build must already
     * have run. For example, 20 images, minimum 1 and current 5 give a range of 100 to 2000 with
     * value 500.
     */
    public void setJumpRange(int imageCount, int min, int current) {
        jumpMax = imageCount * scale;
        currentJump = current * scale;

        jumpMin = min * scale;

        jumpSlider.setValueRange(jumpMin, jumpMax);
        jumpSlider.setValue(currentJump, true);
    }

    /**
     * Stores the scaled values and the mode without touching the slider. Build reads these fields,
     * so they set the slider the next time build runs.
     */
    public void setJumpRange(int imageCount, int min, int current, int mode) {
        jumpMax = imageCount * scale;
        currentJump = current * scale;
        this.mode = mode;
        jumpMin = min * scale;


    }

    /**
     * Scales a page index the same way, so 7 becomes 700, and passes false where setJumpRange
     * passes true.
     */
    public void setProgress(int value) {
        jumpSlider.setValue(value * scale, false);
    }

    /**
     * Shows progress as current over total, such as "3/20". Before build there is no view and the
     * call does nothing.
     */
    public void setPageText(int currPage, int totalPage) {
        if (jumpTextView == null) {
            return;
        }
        jumpTextView.setText(currPage + "/" + totalPage);
    }

    public void setChapName(String chapName) {
        if (chapterNameView != null) {
            chapterNameView.setText(chapName);
        }
    }

    /**
     * When the item has mId 1 and redPointCount is positive, the red-point layout is used instead
     * of the plain one. The label text is hidden, so only the tinted icon shows. Mutate gives this
     * view its own drawable state, so the tint does not carry over to other users of the same
     * resource.
     */
    private View createMenuItemView(MenuItem item) {
        if (item == null)
            return null;
        LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);

        if (item.mId == 1 && redPointCount > 0) {
            ll = (LinearLayout) mInflater.inflate(R.layout.menu_item_red_point, null);
        }

        TextView text = (TextView) ll.findViewById(R.id.menu_item_text);
        ImageView imageView = (ImageView_TH) ll.findViewById(R.id.menu_item_image);

        text.setText(item.mName);
        text.setVisibility(GONE);

        Drawable mDrawable = ContextCompat.getDrawable(getContext(), item.mImageId);

        if (mDrawable != null) {
            Drawable wrappedDrawable = mDrawable.mutate();
            wrappedDrawable.setTint(APP.getResColor(R.color.general_share_color__c8c8c8));
            mDrawable = wrappedDrawable;
        }

        imageView.setBackground(mDrawable);

        ll.setTag(item);
        // Visibility comes from the item itself, so hidden items still take up a place in their
        // row's index range.
        ll.setVisibility(item.mVISIBLE);

        return ll;
    }

    /**
     * Safe to call before build: the text is kept in pendingTitle and applied when the title view
     * is created.
     */
    public void setTitle(String title) {
        pendingTitle = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setCol(int count) {
        columnCount = count;
    }

    public void setMenus(ArrayList<MenuItem> items) {
        menuItems = items;
    }

    /**
     * Does not register a click on this window. It stores the listener for the previous, next and
     * reset controls, which pick it up in build and bindRemindViews.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        chapterClickListener = l;
    }

    /**
     * Notifies brightnessListener, which must be set, with the new state and then flips nightMode.
     * The button then slides 170 dp down with anticipation and stays disabled. When that ends, the
     * icon and label are swapped to match the new state and the button bounces back up. It is
     * re-enabled only after the return animation, so repeat taps during the swap are ignored.
     */
    public OnClickListener nightClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (nightButton != null) {
                brightnessListener.onSwitchNight(!nightMode);
                nightMode = !nightMode;// 更新在日间模式

                int pixel = Util.dipToPixel(getContext(), 170);
                Animation animation = new TranslateAnimation(0, 0, 0, pixel);
                animation.setInterpolator(new AnticipateOvershootInterpolator(2));
                // FillAfter holds the button at its lowered spot until the return animation starts
                // from there.
                animation.setFillAfter(true);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        nightButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (nightMode) {
                            nightButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightButton, "daylight_mode_button");
                        } else {
                            nightButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightButton, "night_mode_button");
                        }

                        int pixel = Util.dipToPixel(getContext(), 170);
                        Animation animation2 = new TranslateAnimation(0, 0, pixel, 0);
                        animation2.setInterpolator(new OvershootInterpolator(2));
                        animation2.setDuration(500);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                nightButton.setEnabled(true);
                            }
                        });
                        nightButton.startAnimation(animation2);
                    }
                });
                animation.setDuration(500);
                nightButton.startAnimation(animation);
            }
        }
    };

    /**
     * Sends this window's id, the tapped button's Integer tag, the button's left edge in screen
     * coordinates and the title bar's bottom edge. This lets the listener place something under
     * the tapped button.
     */
    public OnClickListener menuClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = (Integer) v.getTag();
            int y = mTitleBarLayout.getBottom();
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), id, rect.left, y);
            }
        }
    };

    public Slider.onPositionChangeDetailListener seekListener;

    public void setIWindowMenu(MenuItemCallback callback) {
        menuCallback = callback;
    }

    public void setListenerBright(ListenerBright listener) {
        brightnessListener = listener;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        menuBarListener = listener;
    }

    public void setListenerSeek(Slider.onPositionChangeDetailListener listener) {
        seekListener = listener;
    }

    public void setNightCheck(boolean mode) {
        nightMode = mode;
    }

    /**
     * Closes the menu before calling the callback, so the item's action runs with the menu already
     * dismissing. The item comes from the tag set in createMenuItemView.
     */
    public OnClickListener menuItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            close();
            if (menuCallback != null) {
                menuCallback.onMenuItemClick(item, v);
            }
        }
    };

    private void onGuideShown() {
    }

}
