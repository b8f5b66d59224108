package app.banner.invite;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * An invitation banner placed in a parent view: it inflates its layout, binds its data, shows,
 * hides and closes itself, and tells its listener when it does.
 */
public interface Banner<D> {

    void inflate();

    void setData(@Nullable D data);

    @Nullable
    D getData();

    void setListener(@Nullable Listener listener);

    void show();

    void hide();

    void close();

    boolean isShowing();

    View getView();

    void release();

    void trackEnter();

    void trackClick();

    /**
     * Told when the banner is shown, hidden or closed by the user; hide and click are optional.
     */
    interface Listener {

        void onShow();

        default void onHide() {
        }

        void onClose();

        default void onClick() {
        }
    }
}
