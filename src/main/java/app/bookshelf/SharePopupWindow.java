/*
 * Shows a full-screen, transparent share menu with four choices and reports the chosen target to a
 * UIListenerShare. show builds and positions the window and fades its content in. Every click,
 * including one on the root area, first starts the fade-out dismiss and then, if a listener is
 * set, maps the clicked view id to a ShareEnum value. The real window dismissal waits for the
 * fade-out to end and is posted to the application handler.
 */
package app.bookshelf;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.UIListenerShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;

public class SharePopupWindow extends BasePopupWindow implements OnClickListener {

    /**
     * Length in milliseconds of both the fade-in and the fade-out.
     */
    public static final int ANIM_DURATION = 180;
    public LinearLayout fbLayout;
    public LinearLayout wxLayout;
    public LinearLayout lineLayout;
    public LinearLayout lineMoreLayout;
    public UIListenerShare listener;

    public SharePopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * initView must run before showAtLocation so the content view exists. The window is anchored
     * top-right and pushed down by the current activity's status bar height.
     */
    public static SharePopupWindow show(View v) {
        SharePopupWindow menu = new SharePopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        menu.initView();
        menu.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        menu.setFocusable(true);
        // With a full-screen window, taps land on share_window_root, whose click listener closes
        // the menu.
        menu.setOutsideTouchable(false);
        menu.showAtLocation(v, Gravity.TOP|Gravity.RIGHT, 0, Util.getStatusBarHeight(APP.getCurrActivity()));
        final Animation showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(ANIM_DURATION);
        menu.getContentView().startAnimation(showAnimation);
        return menu;
    }

    @Override
    public void dismiss() {
        // Cancels any fade-in still running before the fade-out is started.
        getContentView().clearAnimation();
        AlphaAnimation showAnimation = new AlphaAnimation(1, 0);
        showAnimation.setDuration(ANIM_DURATION);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // super.dismiss is posted rather than called inside the animation callback. It is
                // skipped when there is no current activity or that activity is finishing, and the
                // window is then left as it is.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
                            SharePopupWindow.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getContentView().startAnimation(showAnimation);
    }

    @Override
    public void onClick(View v) {
        // The menu closes on every click, even when no listener is set or the id matches none of
        // the four targets, as with share_window_root.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.fb_share_layout) {
            listener.onUIShare(ShareEnum.FB);
        } else if (v.getId() == R.id.wx_share_layout) {
            listener.onUIShare(ShareEnum.WEIXIN);
        } else if (v.getId() == R.id.line_share_layout) {
            listener.onUIShare(ShareEnum.LINE);
        } else if (v.getId() == R.id.line_more_layout) {
            listener.onUIShare(ShareEnum.OTHER);
        }

    }

    public void setListener(UIListenerShare listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    private void initView() {
        View view = null;
        view = LayoutInflater.from(APP.getCurrActivity()).inflate(R.layout.share_window_layout, null);
        // On Lollipop and later the menu box gets a top margin of IMenu.MENU_HEAD_HEI plus 4 dp
        // and a 4 dp right margin. Older versions keep the layout's own margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout root = (LinearLayout) view.findViewById(R.id.root_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            int top = IMenu.MENU_HEAD_HEI + Util.dipToPixel(APP.getAppContext(), 4);
            params.setMargins(0, top, Util.dipToPixel(APP.getAppContext(), 4), 0);
            root.setLayoutParams(params);
        }
        setContentView(view);
        fbLayout = (LinearLayout) view.findViewById(R.id.fb_share_layout);
        wxLayout = (LinearLayout) view.findViewById(R.id.wx_share_layout);
        lineLayout = (LinearLayout) view.findViewById(R.id.line_share_layout);
        lineMoreLayout = (LinearLayout) view.findViewById(R.id.line_more_layout);
        // The full-screen root also listens, so a tap on it that no child handles closes the
        // window.
        view.findViewById(R.id.share_window_root).setOnClickListener(this);
        fbLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        lineMoreLayout.setOnClickListener(this);
    }

}
