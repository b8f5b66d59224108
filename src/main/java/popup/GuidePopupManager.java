/*
 * Shows one guide overlay at a time over a parent view, either a scrolling guide or a center
 * guide, and records in SPHelperTemp that it was shown. Both show methods create a fresh
 * AnimatedPopup. setupListeners then makes any touch on it close it, and forwards dismissType to
 * the DismissListener when it closes. isShowing keeps the show methods from stacking overlays, and
 * dismiss lets callers close the current guide.
 */
package popup;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.reader.session.EventTracker;

public class GuidePopupManager {
    public AnimatedPopup popup;
    public DismissListener listener;

    public void showScrollingGuide(View parentView, final int dismissType) {
        if (isShowing())
            return;

        View guideView = ReaderPopup.inflate(APP.getAppContext(), R.layout.guide_read_scroling_remind);

        // animationEnabled is never set here, so AnimatedPopup starts no frame animation for
        // guides.
        popup = new AnimatedPopup(guideView);
        popup.setClippingEnabled(false);
        popup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // The flag is written right after the show call, under its own key for each guide.
        SPHelperTemp.getInstance().setBoolean("guideNew14", true);
        setupListeners(dismissType);
    }

    public void showCenterGuide(View parentView, final int dismissType) {
        if (isShowing())
            return;

        View guideView = ReaderPopup.inflate(APP.getAppContext(), R.layout.guide_read_center_remind);

        popup = new AnimatedPopup(guideView);
        popup.setClippingEnabled(false);
        popup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        SPHelperTemp.getInstance().setBoolean("guideNew3", true);
        setupListeners(dismissType);
        // 埋点
        EventTracker.INSTANCE.log("set_up", new Object[]{"is_new_guide", Boolean.valueOf(true)});
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void setupListeners(final int dismissType) {
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Known types 3, 4, 6, 7, 9, 12, 16 and 20 are passed on as they are; any other
                // value is reported as 0, e.g. 5 gives onDismissed(0). The listener is read when
                // the popup closes, so one set after showing still takes effect.
                switch (dismissType) {
                    case 3:
                        if (listener != null)
                            listener.onDismissed(3);
                        break;
                    case 4:
                        if (listener != null)
                            listener.onDismissed(4);
                        break;
                    case 6:
                        if (listener != null)
                            listener.onDismissed(6);
                        break;
                    case 7:
                        if (listener != null)
                            listener.onDismissed(7);
                        break;
                    case 9:
                        if (listener != null)
                            listener.onDismissed(9);
                        break;
                    case 12:
                        if (listener != null)
                            listener.onDismissed(12);
                        break;
                    case 16:
                        if (listener != null)
                            listener.onDismissed(16);
                        break;
                    case 20:
                        if (listener != null)
                            listener.onDismissed(20);
                        break;
                    default:
                        if (listener != null)
                            listener.onDismissed(0);
                        break;
                }
            }
        });
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event closes the guide; returning false leaves the event to normal
                // handling.
                dismiss();
                return false;
            }
        });
    }

    /**
     * Returns true only when a showing guide was closed by this call.
     */
    public boolean dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        } else {
            return false;
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismissed(int type);
    }
}
