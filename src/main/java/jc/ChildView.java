/*
 * Show, hide, visibility and enabled-state callbacks for a child view.
 */
package jc;

public interface ChildView {

    void onShow();

    void onHide();

    void onVisibilityChanged(boolean enabled);

    void onEnabledChanged(boolean enabled);
}
