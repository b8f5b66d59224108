/*
 * Contract for building a view tree in code from a supplied context.
 */
package comment.view;

import android.content.Context;
import android.view.View;

public interface ViewCreator {

	View createView(Context rootViewContext);
}
