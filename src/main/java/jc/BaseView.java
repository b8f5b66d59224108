/*
 * Callbacks a view receives when shown, hidden, made visible or enabled.
 */
package jc;

public interface BaseView {

    void onShow();

    void onHide();

    void onVisibilityChanged(boolean enabled);

    void onEnabledChanged(boolean enabled);
}
