/*
 * Drives the reading page's vertical pull gesture. Dragging down past SHOW_THRESHOLD and releasing
 * adds a bookmark to the current page, or removes the one already there. Dragging up shifts the
 * page toward the back-to-bookshelf area. onPullMove moves the book view with damping and updates
 * the arrow, hint text and mark icons. onPullRelease and onPullReset spring the views back, but
 * only onPullRelease toggles the bookmark. The three methods share state through the book view's
 * translation and the highlighter's bookmark-animating flag: the flag is set when a downward pull
 * starts and cleared on release or reset.
 */
package popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import sync.BookSyncUtil;
import sync.BookmarkSyncManager;

import fk.BookReader;
import bookcore.Bookmark;

import util.StringUtil;

import java.util.ArrayList;

/**
 * 书签下拉/上拉交互Helper类
 */
public class BookmarkPullHelper {
    public static final float ARROW_SIZE = Util.dipToPixel3(APP.getAppContext(), 13.3f);
    public static final float PULL_THRESHOLD = Util.dipToPixel3(APP.getAppContext(), 60);
    /**
     * Centres the arrow inside the pull band: with PULL_THRESHOLD at 120 px and ARROW_SIZE at 26.6
     * px, the offset is (120 - 26.6) / 2 = 46.7 px, and ARROW_SHIFT is 26.6 + 46.7 = 73.3 px.
     */
    public static final float ARROW_OFFSET = (PULL_THRESHOLD - ARROW_SIZE) / 2;
    public static final float ARROW_SHIFT = ARROW_SIZE + ARROW_OFFSET;
    /**
     * Downward translation beyond which a release toggles the bookmark; beyond it the drag is
     * damped to a quarter of the finger movement.
     */
    public static final int SHOW_THRESHOLD = Util.dipToPixel(APP.getAppContext(), 30);
    public static final int ANIM_DURATION = 150;

    /**
     * Read from the read config in initViews and overridable through setPullUpBackEnabled; when
     * false, an upward drag from rest is ignored and the page cannot move above zero inside the
     * band.
     */
    public boolean pullUpBackEnabled;

    public Activity_BookBrowser_TXT hostActivity;
    public BookView bookView;
    public HighLighter highlighter;
    public LayoutCore layoutCore;
    public BookReader reader;
    public ReadCloseAnimView closeAnimView;
    public View arrowView;
    public View markLayout;
    public View markOffView;
    public View markOnView;
    public TextView markText;
    public View backshelfLayout;
    public TextView backshelfText;
    /**
     * Both arrow rotations keep their end angle (fillAfter), so the arrow stays flipped until the
     * opposite animation plays.
     */
    public Animation arrowUpAnim;
    public Animation arrowDownAnim;

    public BookmarkPullHelper(Activity_BookBrowser_TXT host, BookView bookView,
                              HighLighter highlighter, LayoutCore layoutCore, BookReader reader) {
        hostActivity = host;
        this.bookView = bookView;
        this.highlighter = highlighter;
        this.layoutCore = layoutCore;
        this.reader = reader;
        // Views are looked up here once, so the host's content layout must already be inflated
        // when the helper is built.
        initViews();
    }

    private void initViews() {
        // If the host is null or finishing, every view and animation field stays null and
        // pullUpBackEnabled stays false.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            arrowView = hostActivity.findViewById(R.id.read_mark_arrow);
            markLayout = hostActivity.findViewById(R.id.read_mark_ll);
            markOffView = hostActivity.findViewById(R.id.read_mark1);
            markOnView = hostActivity.findViewById(R.id.read_mark2);
            markText = (TextView) hostActivity.findViewById(R.id.read_mark_text);
            backshelfLayout = hostActivity.findViewById(R.id.read_back_bookshelf_ll);
            backshelfText = (TextView) hostActivity.findViewById(R.id.read_back_bookshelf_text);
            closeAnimView = (ReadCloseAnimView) hostActivity.findViewById(R.id.read_back_anim_view);
            // The pivot is given in absolute pixels within the arrow view, so the arrow turns
            // about a fixed point 3.75 dp by 5.25 dp from its top-left corner.
            arrowUpAnim = new RotateAnimation(0, 180, Util.dipToPixel(hostActivity, 3.75f),
                    Util.dipToPixel(hostActivity, 5.25f));
            arrowDownAnim = new RotateAnimation(180, 0, Util.dipToPixel(hostActivity, 3.75f),
                    Util.dipToPixel(hostActivity, 5.25f));
            arrowUpAnim.setDuration(200);
            arrowUpAnim.setFillAfter(true);
            arrowDownAnim.setDuration(200);
            arrowDownAnim.setFillAfter(true);
            pullUpBackEnabled = ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack;
        }
    }

    /**
     * 拖动
     */
    public void onPullMove(int scrool, int deltaY) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // Translation is truncated to int, so sub-pixel offsets count as zero in the rest checks
        // below.
        int offsetY = (int) bookView.getTranslationY();
        if (deltaY < 0 && offsetY == 0 && !pullUpBackEnabled) {
            return;
        }
        // Past either threshold each move adds a quarter of deltaY, otherwise half: at offset 40
        // with deltaY 8 and a 30 px SHOW_THRESHOLD the page goes to 42, and at offset 10 it goes
        // to 14.
        if (offsetY > SHOW_THRESHOLD || offsetY < -PULL_THRESHOLD) {
            // 到达阈值后,减少偏移量
            bookView.setTranslationY(offsetY + (float) deltaY / 4);
        } else {
            float itemY = offsetY + (float) deltaY / 2;
            // In this branch the translation is clamped at 0 unless pull-up back is enabled, so
            // a pull-up within the threshold band only moves the page upward when it is enabled.
            if (itemY > 0 || pullUpBackEnabled) {
                bookView.setTranslationY(itemY);
            } else {
                bookView.setTranslationY(0);
            }
        }
        // Re-read after the move so the hint logic below reacts to the new position, not the old
        // one.
        offsetY = (int) bookView.getTranslationY();
        boolean currPageIsHasBookMark = highlighter.currPageIsHasBookMark();
        // Runs on the first downward frame of a pull: the animating flag blocks repeats until
        // release or reset clears it, and the page refresh redraws it with the filled mark shown
        // when a bookmark exists.
        if (offsetY > 0 && highlighter != null && !highlighter.getBookMarkAniming()) {
            highlighter.setBookMarkAniming(true);
            if (currPageIsHasBookMark) {
                markOnView.setVisibility(View.VISIBLE);
            } else
                markOnView.setVisibility(View.INVISIBLE);
            layoutCore.onRefreshPage(false);
        }
        // The hint text doubles as state: the new string, arrow flip and icon swap are applied
        // only when the text differs, so the arrow animation is not restarted on every move event.
        if (offsetY > SHOW_THRESHOLD) {
            // 大于加书签阈值
            if (!currPageIsHasBookMark &&
                    !APP.getString(R.string.book_release_add_bookmark).equals(markText.getText().toString())) {
                markText.setText(APP.getString(R.string.book_release_add_bookmark));
                arrowView.startAnimation(arrowUpAnim);
                // Pins the mark layout at the threshold while the page keeps sliding further.
                markLayout.setTranslationY(SHOW_THRESHOLD);
                markOnView.setVisibility(View.VISIBLE);
                markOffView.setVisibility(View.INVISIBLE);
            }
            if (currPageIsHasBookMark&&
                    !APP.getString(R.string.book_release_remove_bookmark).equals(markText.getText().toString())) {
                markText.setText(APP.getString(R.string.book_release_remove_bookmark));
                arrowView.startAnimation(arrowUpAnim);
                markLayout.setTranslationY(SHOW_THRESHOLD);
                markOffView.setVisibility(View.VISIBLE);
                markOnView.setVisibility(View.INVISIBLE);
            }
        } else if (offsetY > 0 && offsetY <= SHOW_THRESHOLD) {
            if (!currPageIsHasBookMark &&
                    !APP.getString(R.string.book_pull_down_add_bookmark).equals(markText.getText().toString())) {
                markText.setText(APP.getString(R.string.book_pull_down_add_bookmark));
                arrowView.startAnimation(arrowDownAnim);
                markOnView.setVisibility(View.INVISIBLE);
                markOffView.setVisibility(View.VISIBLE);
            }
            if (currPageIsHasBookMark &&
                    !APP.getString(R.string.book_pull_down_remove_bookmark).equals(markText.getText().toString())) {
                markText.setText(APP.getString(R.string.book_pull_down_remove_bookmark));
                arrowView.startAnimation(arrowDownAnim);
                markOffView.setVisibility(View.INVISIBLE);
                markOnView.setVisibility(View.VISIBLE);
            }
            // Uses the mark layout's own translation, which stops at SHOW_THRESHOLD, rather than
            // the page offset.
            offsetY = (int) markLayout.getTranslationY();
            markLayout.setTranslationY(offsetY + (float) deltaY / 2);
        } else if ((float) offsetY < -PULL_THRESHOLD) {
            // 小于返回书架阈值
        }
    }

    /**
     * 手指抬起
     */
    public void onPullRelease(int scrool) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // Captured before the animations start, because the deferred runnable runs after the book
        // view has been reset to zero and needs the position at release.
        final float translationY = bookView.getTranslationY();
        // Past the upward threshold the page is left where it is; nothing here springs it back.
        if ((float) translationY < -PULL_THRESHOLD) {
            // 小于返回书架阈值
            return;
        }
        // Upward pull short of the threshold: the page and bookshelf layout spring back, then the
        // page is refreshed and the mark icon hidden 100 ms later.
        if (translationY < 0) {
            // 上拉但没有达到返回书架阈值
            if (highlighter.getBookMarkAniming()) {
                highlighter.setBookMarkAniming(false);
            }
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION, false, null);

            AnimationHelper.translateViewY(backshelfLayout, backshelfLayout.getTranslationY(), 0, ANIM_DURATION, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted to the host handler so the page refresh runs after the animation
                    // callback returns.
                    hostActivity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutCore.onRefreshPage(false);
                            hostActivity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (markOnView != null) {
                                        markOnView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }
        // Downward pull, or none at all: the bookmark decision waits until the mark layout's
        // spring-back ends.
        AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION, false, null);
        AnimationHelper.translateViewY(markLayout, markLayout.getTranslationY(), 0, ANIM_DURATION, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                hostActivity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A release at exactly zero skips the bookmark logic and only hides the
                        // mark icon.
                        if (reader != null && layoutCore != null && highlighter != null) {
                            if (translationY > 0) {
                                if (translationY > SHOW_THRESHOLD) {
                                    // 大于加书签阈值
                                    Bookmark mark = null;
                                    // Keeps the last bookmark in list order whose position lies on
                                    // the current page, so with several on one page only that one
                                    // is removed.
                                    for (Bookmark temp : highlighter.getBookMarks()) {
                                        if (layoutCore.isPositionInCurPage(temp.position)) {
                                            mark = temp;
                                        }
                                    }
                                    // No bookmark on the page: a feature task is recorded, a
                                    // bookmark is added at the current position, and the
                                    // highlighter reloads the full list so its state matches the
                                    // reader.
                                    if (mark == null) {
                                        TaskMgr.getInstance().addFeatureTask(7);
                                        reader.addBookmark(null, 0, 0);
                                        highlighter.setBookMarks(reader.getBookmarks());
                                    } else {
                                        // 删除本地书签
                                        if (reader.removeBookmark(mark)) {
                                            highlighter.getBookMarks().remove(mark);
                                            syncBookmark(mark);
                                        } else {
                                            highlighter.setBookMarks(reader.getBookmarks());
                                        }
                                    }
                                }
                                // Clearing the flag here lets the next downward pull run the
                                // first-frame setup again.
                                if (highlighter.getBookMarkAniming()) {
                                    highlighter.setBookMarkAniming(false);
                                }
                                layoutCore.onRefreshPage(false);
                            }
                        }
                        hostActivity.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                markOnView.setVisibility(View.INVISIBLE);
                            }
                        }, 100);
                    }
                });
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 回弹
     */
    public void onPullReset() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        final float translationY = bookView.getTranslationY();
        if (translationY < 0) {
            if (highlighter.getBookMarkAniming()) {
                highlighter.setBookMarkAniming(false);
            }
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION, false, null);

            AnimationHelper.translateViewY(backshelfLayout, backshelfLayout.getTranslationY(), 0, ANIM_DURATION, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    hostActivity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutCore.onRefreshPage(false);
                            hostActivity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (markOnView != null) {
                                        markOnView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (translationY > 0) {
            if (highlighter.getBookMarkAniming()) {
                highlighter.setBookMarkAniming(false);
            }
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION, false, null);
            AnimationHelper.translateViewY(markLayout, markLayout.getTranslationY(), 0, ANIM_DURATION, false, null);
        }
    }

    /**
     * 同步书签
     */
    private void syncBookmark(final Bookmark mark) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        int bookType = reader.getBookItem().mType;
        // Books of type 3 or 4 are not synced, and neither are books whose sync id is empty.
        if (bookType == 3 ||
                bookType == 4) {
            return;
        }
        final String bookId = BookSyncUtil.getBookId(reader.getBookItem());
        if (StringUtil.isEmptyString(bookId)) {
            return;
        }
        // Only the chapter that contains the removed bookmark's position is sent, as a one-element
        // list.
        final String chapterId = BookSyncUtil.getChapterId(bookId, mark.position);
        ArrayList<String> chapteridlist = new ArrayList<String>();
        chapteridlist.add(chapterId);
        BookmarkSyncManager.getInstance().sync(1, bookId, chapteridlist);
    }

    /**
     * Takes effect on the next move event, since onPullMove reads the field each time.
     */
    public void setPullUpBackEnabled(boolean enabled) {
        pullUpBackEnabled = enabled;
    }

}
