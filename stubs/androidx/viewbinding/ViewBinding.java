// Stand-in for androidx.viewbinding (the view binding runtime, not served by the registry): the one interface
// that the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
