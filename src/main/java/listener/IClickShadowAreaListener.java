package listener;

import android.view.View;

public interface IClickShadowAreaListener {
    /**
     * Called when the shaded area around an open folder (the given view) is tapped.
     */
    void onClickShadowArea(View view);
}
