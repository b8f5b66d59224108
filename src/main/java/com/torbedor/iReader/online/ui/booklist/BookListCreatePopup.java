/*
 * Shows a full-window overlay with create and seek panels over an Activity and animates them in
 * and out. show() inflates the overlay once, attaches it with addContentView and slides the create
 * panel up; ShowListAnimRunnable slides the seek panel in 100 ms later. Dismissal runs the other
 * way: showSeekView slides the seek panel down, and HideListAnimRunnable slides the create panel
 * down 100 ms later. That runnable's AnimEndListener then posts RemoveViewRunnable, which detaches
 * the overlay and clears rootView. The helper runnables read and write the package-visible fields
 * here, so they share this object's state.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListCreatePopup implements View.OnClickListener {

    /**
     * Bound to the thread that builds the popup; both staggered animation steps and the final
     * removal are posted to it.
     */
    Handler handler = new Handler();

    private Activity activity;

    View rootView;

    View createLayout;

    View seekLayout;

    private Animation showCreateAnim;

    Animation showSeekAnim;

    Animation hideCreateAnim;

    private Animation hideSeekAnim;

    public BookListCreatePopup(Activity activity) {

        this.activity = activity;
    }

    public void show() {

        // rootView is inflated only while null. RemoveViewRunnable sets it back to null, so a
        // later show() inflates a new one.
        if (rootView == null) {

            rootView = View.inflate(activity, R.layout.create_booklist_view, null);
            rootView.setOnClickListener(this);
        }
        // The parent check stops a second show() from adding the overlay again while it is
        // attached.
        if (rootView.getParent() == null) {

            createLayout = rootView.findViewById(R.id.create_booklist_ll);
            seekLayout = rootView.findViewById(R.id.seek_booklist_ll);
            createLayout.setOnClickListener(this);
            seekLayout.setOnClickListener(this);
            // Both panels start invisible so they are not seen before their slide-in animations
            // begin.
            createLayout.setVisibility(View.INVISIBLE);
            seekLayout.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            activity.getWindow().addContentView(rootView, layoutParams);
            animateCreateIn();
        }

    }

    private void animateCreateIn() {

        if (showCreateAnim == null) {

            // Each panel starts 150 dp below its place and overshoots slightly on arrival, over
            // 400 ms.
            showCreateAnim = new TranslateAnimation(0, 0, Util.dipToPixel(activity, 150), 0);
            showCreateAnim.setInterpolator(new OvershootInterpolator(1.5f));
            showCreateAnim.setDuration(400);
        }

        if (showSeekAnim == null) {

            showSeekAnim = new TranslateAnimation(0, 0, Util.dipToPixel(activity, 150), 0);
            showSeekAnim.setInterpolator(new OvershootInterpolator(1.5f));
            showSeekAnim.setDuration(400);
        }

        if (createLayout != null) {

            createLayout.startAnimation(showCreateAnim);
            createLayout.setVisibility(View.VISIBLE);
        }
        // The 100 ms delay staggers the seek panel after the create panel.
        handler.postDelayed(new ShowListAnimRunnable(this), 100);
    }

    public boolean isShowing() {

        // Counts as showing only when the overlay exists and is attached to a parent.
        return rootView != null && rootView.getParent() != null;
    }

    public void showSeekView() {

        if (hideCreateAnim == null) {
            // Moves a panel down by half the display height plus 80 dp over 200 ms. fillAfter
            // keeps the panel at the end position instead of snapping back before the overlay is
            // removed.
            hideCreateAnim = new TranslateAnimation(0, 0, 0, DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
            hideCreateAnim.setDuration(200);
            hideCreateAnim.setFillAfter(true);

        }

        if (hideSeekAnim == null) {
            hideSeekAnim = new TranslateAnimation(0, 0, 0, DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
            hideSeekAnim.setDuration(200);
            hideSeekAnim.setFillAfter(true);
        }

        // Keeps the panel visible so it is drawn while it slides out.
        seekLayout.startAnimation(hideSeekAnim);
        seekLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(new HideListAnimRunnable(this), 100);
    }

    @Override
    public void onClick(View v) {
        // A click on a view with id create_all_rl starts the dismissal. A click on the create
        // panel opens ActivityBookListCreater with CreateType 0 and a push-left transition. Other
        // clicks do nothing.
        if (v.getId() == R.id.create_all_rl) {
            showSeekView();
        } else if (v.getId() == R.id.create_booklist_ll) {
            Intent intent = new Intent(activity, ActivityBookListCreater.class);
            intent.putExtra("CreateType", 0);
            activity.startActivity(intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        } else {
            v.getId();
        }
    }

}
