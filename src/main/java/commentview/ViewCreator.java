/*
 * Contract for objects that build a new view for a given context.
 */
package commentview;

import android.content.Context;
import android.view.View;

public interface ViewCreator {
    /**
     * 创建view
     */
    View createView(Context context);
}
