/*
 * Abstract base for one ad, holding a mutable int state that starts at AdConstants.getStateReady()
 * (12). Subclasses supply the view and extra data, either of which may be null.
 */
package ad;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * 广告条目基类，保存状态并提供广告视图和附加数据
 */
public abstract class AdItem {
    public int state = AdConstants.getStateReady();

    public final void setState(int in) {
        this.state = in;
    }

    public final int getState() {
        return this.state;
    }

    @Nullable
    public abstract View getView();

    @Nullable
    public abstract Bundle getExtras();
}
