/*
 * Contract for a UI panel that takes data, attaches to a container view, shows, refreshes, closes,
 * releases and reports an int type.
 */
package panel;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Panel {

    void setData(@Nullable Object data);

    void attach(@NotNull ViewGroup container);

    void close();

    void show();

    boolean isReady();

    void refresh();

    void release();

    boolean isShowing();

    int getType();
}
