/*
 * Shows a panel at the end of a chapter or of the whole book, inflating its layout lazily on the
 * first show() and handing the root view to a host Listener, which attaches it in onShow and
 * detaches it in onHide. The back key and a rightward swipe both route to hide(), and touches
 * reach the swipe detector through the root view's touch listener. Clicks either subscribe to
 * chapter updates over HTTP, share the current book, or defer to the host through onMoreClick,
 * depending on the button and on isFinalChapter.
 */
package popup;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.net.HttpChannel;
import app.http.HttpRequest;

public final class BookEndPanel {

    public LayoutInflater inflater;
    public ViewGroup rootView;
    public TextView titleView;
    public BookEndPanel.Listener listener;
    /**
     * Tracks whether onShow has been sent without a later hide(), so repeated show() calls do not
     * animate or add the view again.
     */
    public boolean isShowing = false;
    public BaseBook bookReader;
    public BookGestureDetector gestureDetector;
    public BackKeyListener keyListener;
    /**
     * True when the book has ended; then the read button leads to more books instead of
     * subscribing to chapter updates.
     */
    public boolean isFinalChapter;
    public Button readButton;
    public TextView moreBookView;
    public TextView shareView;

    /**
     * Defaults to the end-of-book mode.
     */
    public BookEndPanel(LayoutInflater inflater, BaseBook reader) {
        this.inflater = inflater;
        this.bookReader = reader;
        this.isFinalChapter = true;
    }

    public BookEndPanel(LayoutInflater inflater, BaseBook reader, boolean isFinalChapter) {
        this.inflater = inflater;
        this.bookReader = reader;
        this.isFinalChapter = isFinalChapter;
    }

    public void setListener(BookEndPanel.Listener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while the root view holds an animation that has started, so a swipe or back press
     * cannot detach the view during that animation.
     */
    public void hide() {
        Animation animation;
        if ((animation = this.rootView.getAnimation()) != null) {
            boolean started = animation.hasStarted();
            if (started) {
                return;
            }
        }

        this.isShowing = false;
        if (this.listener != null) {
            this.listener.onHide(this.rootView);
        }

    }

    /**
     * Requires an inflater able to load the panel layout; view lookups and listener wiring happen
     * only on the first call, while the gesture detector and key listener are replaced on each
     * call.
     */
    public void show() {
        if (this.rootView == null) {
            this.rootView = (ViewGroup) this.inflater.inflate(R.layout.read_more_book, null);
            this.titleView = (TextView) this.rootView.findViewById(R.id.cui_s_id);
            this.readButton = (Button) this.rootView.findViewById(R.id.more_good_book_id);
            this.moreBookView = (TextView) this.rootView.findViewById(R.id.more_book);
            this.shareView = (TextView) this.rootView.findViewById(R.id.weixin_share);
            this.moreBookView.setOnClickListener(this.clickListener);
            this.shareView.setOnClickListener(this.clickListener);
            this.moreBookView.setOnClickListener(this.clickListener);
            this.readButton.setOnClickListener(this.clickListener);
            this.rootView.setOnTouchListener(this.touchListener);
        }

        this.gestureDetector = new BookEndPanel.BookGestureDetector(new BookEndPanel.SwipeGestureListener());
        this.keyListener = new BookEndPanel.BackKeyListener();
        this.rootView.setOnKeyListener(this.keyListener);
        // The chapter-end title is set first and replaced below in end-of-book mode, where the
        // more-books link is also hidden.
        this.titleView.setText(APP.getString(R.string.read_book_end_chap));
        if (this.isFinalChapter) {
            this.readButton.setText(R.string.more_book_other_read);
            this.moreBookView.setVisibility(View.GONE);
            this.titleView.setText(APP.getString(R.string.read_book_end));
        }

        // The slide-in animation is set before onShow so the host attaches an already animated
        // view.
        if (!this.isShowing && this.listener != null) {
            this.rootView.setAnimation(AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.push_left_in));
            this.listener.onShow(this.rootView);
        }

        this.isShowing = true;
    }

    public android.view.View.OnKeyListener getKeyListener() {
        return this.keyListener;
    }

    /**
     * Turns horizontal scrolls into a close gesture.
     */
    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
            try {
                // a horizontal swipe to the right closes the panel
                if (start.getX() < end.getX() && Math.abs(end.getX() - start.getX()) > 50.0F && Math.abs(end.getY() - start.getY()) < 50.0F) {
                    hide();
                }
            } catch (Exception ignored) {

            }
            return super.onScroll(start, end, distanceX, distanceY);
        }
    }

    public class BackKeyListener implements android.view.View.OnKeyListener {
        public BackKeyListener() {
        }

        /**
         * Every key is reported as consumed, so no key reaches other handlers while this listener
         * is set.
         */
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hide();
            }

            return true;
        }
    }

    /**
     * Thin subclass that forwards touches to GestureDetector unchanged.
     */
    public class BookGestureDetector extends GestureDetector {
        public BookGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Read button in chapter mode subscribes to updates and returns; in end-of-book mode it falls
     * through to onMoreClick, as the more-books link does; share returns after sharing; other ids
     * do nothing.
     */
    public android.view.View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.more_good_book_id) {
                if (!isFinalChapter) {
                    // A net type of -1 stops the request with the failure toast before the panel
                    // is hidden.
                    if (Device.getNetType() == 0xffffffff) {
                        APP.showToast(R.string.reminder_update_fail);
                        return;
                    }

                    hide();
                    HttpRequest request = new HttpRequest();
                    request.setListener(new OnHttpEventListener() {
                        public void onHttpEvent(HttpChannel channel, int event, Object data) {
                            // Event 0 shows the failure toast and event 4 the success toast; other
                            // events are ignored.
                            switch (event) {
                                case 0:
                                    APP.showToast(R.string.reminder_update_fail);
                                    break;
                                case 4:
                                    APP.showToast(R.string.reminder_update_ok);
                            }

                        }
                    });
                    // The subscribe URL is the chapter update address followed by the book id,
                    // then passed through URL.appendParams.
                    request.get(URL.appendParams(URL.CHAPTER_UPDATE_ADD + bookReader.getBookItem().mBookID));
                    return;
                }
            } else if (id != R.id.more_book && id != R.id.more_good_book_id) {
                if (id == R.id.weixin_share) {

                    BookItem nowBook = bookReader.getBookItem();
                    ShareStatusBook shareBook = new ShareStatusBook();
                    shareBook.onShareBook(nowBook, APP.getCurrActivity(), ShareUtil.getPosReadinglast());
                }

                return;
            }

            if (listener != null) {
                listener.onMoreClick();
            }
        }
    };


    /**
     * Consumes every touch so nothing under the panel receives it; relies on show() having created
     * gestureDetector.
     */
    public android.view.View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };


    /**
     * The host owns adding and removing the panel; onShow and onHide receive the root view.
     */
    public interface Listener {
        void onMoreClick();

        void onShow(ViewGroup view);

        void onHide(ViewGroup view);
    }
}
