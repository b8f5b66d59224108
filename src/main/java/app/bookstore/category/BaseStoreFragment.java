/*
 * Common base for book store fragments: it takes the host activity's handler in onCreate, tracks
 * started and visible state through the lifecycle, and can wrap the content view in a gesture
 * layout. Back navigation goes either to that gesture layout or to the shared store fragment
 * manager. Subclasses look views up through findViewSafe, which searches rootView.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

public abstract class BaseStoreFragment extends Fragment {
    /**
     * Taken from the host activity in onCreate and null before that; the posted UI runnables all
     * go through it.
     */
    public Handler handler;
    /**
     * The view returned from attachGuesture, which is the gesture wrapper when gestures are on.
     */
    public View rootView;

    private boolean guestureEnabled = true;

    //标记当前Fragment是否可见，onPause和onResume的时候利用isHidden()判断
    protected boolean visible = false;
    /** 当前是否处于stop */
    protected boolean stopped;
    protected String pageName;
    public WindowControl windowControl;
    public void setGuestureEnabled(boolean b) {
        this.guestureEnabled = b;
    }
    /**
     * With gestures enabled, rootView becomes the wrapping GuestureLayout, which goBack later
     * detects; otherwise the view itself becomes rootView.
     */
    protected View attachGuesture(View view) {
        if (guestureEnabled) {
            rootView = new GuestureLayout(getContext(), new AccelerateDecelerateInterpolator()).attachFragment(getActivity(), view);
        } else {
            rootView = view;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the back key is handled. If the click filter reports a repeat, the press is consumed
     * without navigating; otherwise it is consumed only when the fragment manager could go back.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0L)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean isStopped() {
        return stopped;
    }

    @SuppressWarnings({"unchecked", "hiding"})
    public <V extends View> V findViewSafe(int id) {
        if (rootView == null) {
            return null;
        }
        return (V) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The host must be a FragmentActivityBase; any other activity throws ClassCastException
        // here.
        handler = ((FragmentActivityBase) getActivity()).mHandler;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment keeps its visible flag unchanged across resume and pause.
        if (!isHidden()) {
            visible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            visible = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, isStopped returns false again.
        this.stopped = false;
    }

    public boolean isHostFinishing() {
        // True when there is no context or activity, or when the activity is finishing; posted
        // runnables check this before touching views.
        return getContext() == null || getActivity() == null || getActivity().isFinishing();
    }

    public boolean isPageDestroyed() {
        return isHostFinishing();
    }

    public void setPageName(String path) {
        this.pageName = path;
    }

    public String getPageName() {
        return pageName;
    }

    protected void initWindowControl() {
        if (windowControl == null) {
            windowControl = new WindowControl(getActivity());
        }
    }

    public void handleMessage(Message msg) {
    }

    public abstract String getPageId();
    public String getScreenName() {
        return "CommonFragmentBase";
    }

    /**
     * 透传当前Fragment显示、隐藏状态  *
     */
    public void onVisibilityChanged(boolean visible) {
    }
    public void goBack() {
        // A gesture-wrapped page lets the layout run its own back handling; otherwise the shared
        // manager goes back.
        if (rootView instanceof GuestureLayout) {
            ((GuestureLayout) rootView).handleBack();
        } else {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    public void trackPageStart() {
        // Pages with a null or empty id are not tracked.
        if (!TextUtils.isEmpty(getPageId())) {
            BEvent.umOnPageStart(getPageId());
        }
    }
}
