/*
 * Shows a full-screen overlay over the activity with two panels that slide up when shown and down
 * when hidden, and routes clicks on them. show() inflates and attaches the overlay once, then
 * animateIn() plays the create panel's entrance and, 100 ms later through the shared handler, the
 * seek panel's. hide() reverses that order and detaches the root view only when the create panel's
 * exit animation ends, clearing rootView so the next show() inflates a fresh copy. Each animation
 * is built on first use and reused afterwards.
 */
package booklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListEntry implements View.OnClickListener {
    public Activity activity;
    public View rootView;
    public View createLayout;
    public View seekLayout;
    /**
     * Built with the no-argument constructor, so delayed steps run on the looper of the thread
     * that creates this entry.
     */
    public Handler handler = new Handler();
    public Animation createHideAnim;
    public Animation seekHideAnim;
    public Animation createShowAnim;
    public Animation seekShowAnim;

    public BookListEntry(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only while the overlay is inflated and attached; once hide() has finished, rootView is
     * null and this returns false.
     */
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    @Override
    public void onClick(View v) {
        // A click on create_all_rl hides the overlay; create_booklist_ll opens the book list
        // creator with CreateType 0 and applies the push-left transition to APP.getCurrActivity().
        if (v.getId() == R.id.create_all_rl) {
            hide();
        } else if (v.getId() == R.id.create_booklist_ll) {
            Intent intent = new Intent(activity, ActivityBookListCreater.class);
            intent.putExtra("CreateType", 0);
            startActivityChecked(activity, intent);
            Util.overridePendingTransition(APP.getCurrActivity(),
                    R.anim.push_left_in, R.anim.push_left_out);
        } else if (v.getId() == R.id.seek_booklist_ll) {
        }
    }

    private void animateIn() {
        if (createShowAnim == null) {
            // Starts Util.dipToPixel(activity, 150) pixels below its place and settles over 400 ms
            // with overshoot tension 1.5, so the panel runs slightly past its place before
            // settling.
            createShowAnim = new TranslateAnimation(0, 0,
                    Util.dipToPixel(activity, 150), 0);
            createShowAnim.setInterpolator(new OvershootInterpolator(1.5f));
            createShowAnim.setDuration(400);
        }
        if (seekShowAnim == null) {
            seekShowAnim = new TranslateAnimation(0, 0,
                    Util.dipToPixel(activity, 150), 0);
            seekShowAnim.setInterpolator(new OvershootInterpolator(1.5f));
            seekShowAnim.setDuration(400);
        }

        // Both panels were left INVISIBLE by show(), so each becomes visible only as its animation
        // starts; the seek panel follows 100 ms later.
        if (createLayout != null) {
            createLayout.startAnimation(createShowAnim);
            createLayout.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seekLayout != null) {
                    seekLayout.startAnimation(seekShowAnim);
                    seekLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    public void show() {
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.create_booklist_view, null);
            rootView.setOnClickListener(this);
        }
        // Skips everything when already attached, so a repeated call neither adds the view twice
        // nor replays the animation.
        if (rootView.getParent() == null) {
            createLayout = rootView.findViewById(R.id.create_booklist_ll);
            seekLayout = rootView.findViewById(R.id.seek_booklist_ll);
            createLayout.setOnClickListener(this);
            seekLayout.setOnClickListener(this);
            createLayout.setVisibility(View.INVISIBLE);
            seekLayout.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Added on top of the window content at full size, so the overlay covers the screen
            // and receives clicks on the root view.
            activity.getWindow().addContentView(rootView, lp);
            animateIn();
        }
    }

    public void hide() {
        if (createHideAnim == null) {
            // Moves the panel down by half the display height plus 80 dp; if DisplayHeight()
            // returns 1920 and dipToPixel(activity, 80) returns 240, the offset is 960 + 240 =
            // 1200 px. setFillAfter keeps the panel at that offset until the overlay is removed.
            createHideAnim = new TranslateAnimation(0, 0, 0,
                    DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
            createHideAnim.setDuration(200);
            createHideAnim.setFillAfter(true);
        }
        if (seekHideAnim == null) {
            seekHideAnim = new TranslateAnimation(0, 0, 0,
                    DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
            seekHideAnim.setDuration(200);
            seekHideAnim.setFillAfter(true);
        }

        // seekLayout must already be set by show(); the seek panel leaves first, the reverse of
        // the entrance order.
        seekLayout.startAnimation(seekHideAnim);
        seekLayout.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seekLayout != null && createLayout != null) {
                    createLayout.startAnimation(createHideAnim);
                    // The listener sits on the shared createHideAnim, so detaching waits for the
                    // create panel, the last panel to leave.
                    createHideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // detach the overlay once the hide animation has finished
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (rootView != null) {
                                        ViewParent parent = rootView.getParent();
                                        if (parent != null) {
                                            ((ViewGroup) parent).removeView(rootView);
                                            // Clearing the reference makes isShowing() false and
                                            // makes show() inflate a new root view next time.
                                            rootView = null;
                                        }
                                    }
                                }
                            });
                        }
                    });
                    createLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    /**
     * Logs the call, then starts the activity; a null intent is ignored.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
        	return;
    	activity.startActivity(intent);
    }

}
