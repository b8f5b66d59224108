/*
 * Resizes an activity's content view when the soft keyboard appears or hides, by listening for
 * global layouts on the first child of the content frame. On each layout, resize compares the
 * visible window height with the root view height and sets the child's layout height to match.
 * attach creates and registers the watcher; detach unregisters it and drops the view references.
 */
package app.widget2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightWatcher {

    public View contentView;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Last visible height acted on; it starts at 0, so the first layout always applies a height.
     */
    public int previousHeight;

    public ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                resize();
            }catch (Exception e){

            }
        }
    };

    public KeyboardHeightWatcher(Activity activity){
        if (activity == null) {
            return;
        }

        try{
            contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }catch (Exception e){

        }
    }

    private void resize() throws Exception {
        if(contentView == null || layoutParams == null) return;

        int newResizedHeight = computeUsableHeight();
        if(newResizedHeight != previousHeight){
            int rootViewHeight = contentView.getRootView().getHeight();
            int resizedHeightDifference = rootViewHeight - newResizedHeight;

            // A gap above a quarter of the root counts as a keyboard: root 2000 with 1200 visible
            // gives 800 > 500, so height 1200; 1900 visible gives 100, so height 2000.
            if(resizedHeightDifference > rootViewHeight / 4){
                layoutParams.height = newResizedHeight;
            }else{
                layoutParams.height = rootViewHeight;
            }

            contentView.requestLayout();
            previousHeight = newResizedHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom  - r.top;
    }

    public static KeyboardHeightWatcher attach(Activity activity) {
        return new KeyboardHeightWatcher(activity);
    }

    public void detach(){
        try{
            if(contentView != null){
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                contentView = null;
            }
            layoutParams = null;
        }catch (Exception e){

        }

    }
}
